/*
 * Binds the activity_share_camera layout in both directions to three ObservableField<String>
 * values of a SharePresenter: monitorStatus, relation and phone. It also hosts an included
 * custom_top_title_bar binding. From model to view, setShareCameraModel or a change in one of the
 * fields sets a bit in mDirtyFlags and requests a rebind. executeBindings then re-reads only the
 * fields whose bits are set, re-registers them and sets the view text. From view to model, three
 * InverseBindingListeners are attached as text watchers on a full bind and copy each view's text
 * back into the matching field.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.model.SharePresenter;

public class ActivityShareCameraBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Button btnEnter;
    /**
     * The three listener fields are created in the constructor before mapBindings runs and are
     * attached to their views only in executeBindings.
     */
    private InverseBindingListener edtParentTelandroidTextAttrChanged;
    public final EditText edtParentTel;
    private InverseBindingListener edtRelationshipandroidTextAttrChanged;
    public final TextView edtRelationship;
    @Nullable
    public final CustomTopTitleBarBinding includeCustomBar;
    public final LinearLayout llShareMonitor;
    /**
     * Bits: 1 included bar changed, 2 monitorStatus, 4 relation, 8 phone, 16 new presenter, 32
     * full invalidate. Outside the constructor it is accessed only inside synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private SharePresenter mShareCameraModel;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvSelectCameraState;
    private InverseBindingListener tvSelectCameraStateandroidTextAttrChanged;

    static {
        sIncludes.setIncludes(0,
                new String[]{"custom_top_title_bar"},
                new int[]{4},
                new int[]{R.layout.custom_top_title_bar});
        // Slots 5 and 6 are found by view ID; slots 1 to 3 are the tagged views that carry text
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llShareMonitor, 5);
        sViewsWithIds.put(R.id.btnEnter, 6);
    }

    public ActivityShareCameraBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 is the number of observable slots, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        // Runs when edtParentTel's text changes; it reads the text as a String and stores it in
        // the presenter's phone field, and does nothing if the presenter or that field is null.
        this.edtParentTelandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String shareCameraModelPhoneNumberJavaLangStringEdtParentTelgetText = TextViewBindingAdapter
                        .getTextString(
                                ActivityShareCameraBinding.this.edtParentTel);
                SharePresenter shareCameraModel = ActivityShareCameraBinding.this.mShareCameraModel;
                if (shareCameraModel != null) {
                    ObservableField<String> phoneNumber = shareCameraModel.phone;
                    if (phoneNumber != null) {
                        // Setting the field notifies this binding through slot 3, so the next pass
                        // writes the same text back to edtParentTel.
                        phoneNumber.set(shareCameraModelPhoneNumberJavaLangStringEdtParentTelgetText);
                    }
                }
            }
        };
        // Same pattern for edtRelationship into relation; note that edtRelationship is declared as
        // a TextView despite its name.
        this.edtRelationshipandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String shareCameraModelRelationshipJavaLangStringEdtRelationshipgetText = TextViewBindingAdapter
                        .getTextString(
                                ActivityShareCameraBinding.this.edtRelationship);
                SharePresenter shareCameraModel = ActivityShareCameraBinding.this.mShareCameraModel;
                if (shareCameraModel != null) {
                    ObservableField<String> relationship = shareCameraModel.relation;
                    if (relationship != null) {
                        relationship.set(
                                shareCameraModelRelationshipJavaLangStringEdtRelationshipgetText);
                    }
                }
            }
        };
        // Same pattern again, copying tvSelectCameraState's text into monitorStatus.
        this.tvSelectCameraStateandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String shareCameraModelCameraStateJavaLangStringTvSelectCameraStategetText = TextViewBindingAdapter
                        .getTextString(
                                ActivityShareCameraBinding.this.tvSelectCameraState);
                SharePresenter shareCameraModel = ActivityShareCameraBinding.this.mShareCameraModel;
                if (shareCameraModel != null) {
                    ObservableField<String> cameraState = shareCameraModel.monitorStatus;
                    if (cameraState != null) {
                        cameraState.set(shareCameraModelCameraStateJavaLangStringTvSelectCameraStategetText);
                    }
                }
            }
        };
        // -1 sets every bit until the invalidateAll call below replaces it with 32.
        this.mDirtyFlags = -1;
        // mapBindings also creates the included bar's binding and places it in slot 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds);
        this.btnEnter = (Button) bindings[6];
        this.edtParentTel = (EditText) bindings[2];
        this.edtParentTel.setTag(null);
        this.edtRelationship = (TextView) bindings[1];
        this.edtRelationship.setTag(null);
        this.includeCustomBar = (CustomTopTitleBarBinding) bindings[4];
        // Makes this binding the container of the bar, so rebind requests from the bar are handled
        // through this binding.
        setContainedBinding(this.includeCustomBar);
        this.llShareMonitor = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectCameraState = (TextView) bindings[3];
        this.tvSelectCameraState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 falls inside all three field masks (50, 52, 56) and also gates the text
            // watcher setup, so a full invalidate re-reads every field and reattaches the
            // listeners.
            this.mDirtyFlags = 32;
        }
        // The bar keeps its own dirty flags, so it must be invalidated separately.
        this.includeCustomBar.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bar counts as pending even when this binding's own flags are clear.
        if (this.includeCustomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any ID other than BR.shareCameraModel returns false.
        if (BR.shareCameraModel == variableId) {
            setShareCameraModel((SharePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShareCameraModel(@Nullable SharePresenter ShareCameraModel) {
        this.mShareCameraModel = ShareCameraModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.shareCameraModel);
        super.requestRebind();
    }

    @Nullable
    public SharePresenter getShareCameraModel() {
        return this.mShareCameraModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. In each handler, BR._all means
        // the whole observable changed, and any other property ID is ignored.
        switch (localFieldId) {
            case 0:
                // A true return tells the base class that a rebind is needed; each handler sets
                // exactly one dirty bit.
                return onChangeIncludeCustomBar((CustomTopTitleBarBinding) object, fieldId);
            case 1:
                return onChangeShareCameraModelCameraState((ObservableField) object, fieldId);
            case 2:
                return onChangeShareCameraModelRelationship((ObservableField) object, fieldId);
            case 3:
                return onChangeShareCameraModelPhoneNumber((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeCustomBar(CustomTopTitleBarBinding IncludeCustomBar, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeShareCameraModelCameraState(ObservableField<String> ShareCameraModelCameraState,
            int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 2 makes the next executeBindings re-read monitorStatus and update
                    // tvSelectCameraState.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeShareCameraModelRelationship(ObservableField<String> ShareCameraModelRelationship,
            int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 4 makes the next pass re-read relation and update edtRelationship.
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeShareCameraModelPhoneNumber(ObservableField<String> ShareCameraModelPhoneNumber,
            int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    // Bit 8 makes the next pass re-read phone and update edtParentTel.
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps any change that arrives during
        // the update for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<String> shareCameraModelCameraState = null;
        String shareCameraModelCameraStateJavaLangStringTvSelectCameraStateAndroidTextTvSelectCameraStateAndroidTextGet = null;
        SharePresenter shareCameraModel = this.mShareCameraModel;
        ObservableField<String> shareCameraModelRelationship = null;
        String shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidTextEdtRelationshipAndroidTextGet = null;
        ObservableField<String> shareCameraModelPhoneNumber = null;
        String shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidTextEdtParentTelAndroidTextGet = null;
        String shareCameraModelCameraStateJavaLangStringTvSelectCameraState = null;
        String shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidText = null;
        String shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidText = null;
        // 62 is every bit except 1, so this block runs for any presenter, field or full change.
        if ((62 & dirtyFlags) != 0) {
            // 50 = 32 | 16 | 2: monitorStatus is re-read on a full invalidate, on a new presenter
            // or on its own change. Example: if only phone changed, flags are 8, so this test and
            // the next fail and only the phone block runs.
            if ((50 & dirtyFlags) != 0) {
                if (shareCameraModel != null) {
                    shareCameraModelCameraState = shareCameraModel.monitorStatus;
                }
                // Puts the current monitorStatus field into slot 1, replacing whatever was
                // registered there; with a null presenter it passes null, which empties the slot
                // and leaves the text null.
                updateRegistration(1, shareCameraModelCameraState);
                if (shareCameraModelCameraState != null) {
                    shareCameraModelCameraStateJavaLangStringTvSelectCameraState = shareCameraModelCameraState
                            .get();
                }
                shareCameraModelCameraStateJavaLangStringTvSelectCameraStateAndroidTextTvSelectCameraStateAndroidTextGet = shareCameraModelCameraStateJavaLangStringTvSelectCameraState;
            }
            // 52 = 32 | 16 | 4, the same rule for relation in slot 2.
            if ((52 & dirtyFlags) != 0) {
                if (shareCameraModel != null) {
                    shareCameraModelRelationship = shareCameraModel.relation;
                }
                updateRegistration(2, shareCameraModelRelationship);
                if (shareCameraModelRelationship != null) {
                    shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidText = shareCameraModelRelationship
                            .get();
                }
                shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidTextEdtRelationshipAndroidTextGet = shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidText;
            }
            // 56 = 32 | 16 | 8, the same rule for phone in slot 3.
            if ((56 & dirtyFlags) != 0) {
                if (shareCameraModel != null) {
                    shareCameraModelPhoneNumber = shareCameraModel.phone;
                }
                updateRegistration(3, shareCameraModelPhoneNumber);
                if (shareCameraModelPhoneNumber != null) {
                    shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidText = shareCameraModelPhoneNumber
                            .get();
                }
                shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidTextEdtParentTelAndroidTextGet = shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidText;
            }
        }
        // A view's text is set only under the same mask that read its value, so views whose field
        // did not change keep their current text.
        if ((56 & dirtyFlags) != 0) {
            TextViewBindingAdapter
                    .setText(this.edtParentTel,
                            shareCameraModelPhoneNumberJavaLangStringEdtParentTelAndroidTextEdtParentTelAndroidTextGet);
        }
        // Watchers are attached only when bit 32 is set, after the constructor's invalidateAll or
        // a later one; each call replaces the watcher added before, and other passes leave them in
        // place.
        if ((32 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.edtParentTel, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.edtParentTelandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtRelationship, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.edtRelationshipandroidTextAttrChanged);
            TextViewBindingAdapter
                    .setTextWatcher(this.tvSelectCameraState, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                            this.tvSelectCameraStateandroidTextAttrChanged);
        }
        if ((52 & dirtyFlags) != 0) {
            TextViewBindingAdapter
                    .setText(this.edtRelationship,
                            shareCameraModelRelationshipJavaLangStringEdtRelationshipAndroidTextEdtRelationshipAndroidTextGet);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter
                    .setText(this.tvSelectCameraState,
                            shareCameraModelCameraStateJavaLangStringTvSelectCameraStateAndroidTextTvSelectCameraStateAndroidTextGet);
        }
        // Runs the included bar's pending bindings after this binding's own views are updated.
        executeBindingsOn(this.includeCustomBar);
    }

    @NonNull
    public static ActivityShareCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding
        // created for its root.
        return DataBindingUtil
                .inflate(inflater, R.layout.activity_share_camera, root, attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static ActivityShareCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_share_camera, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShareCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareCameraBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_share_camera carries this tag; any other view leads to the
        // RuntimeException.
        if ("layout/activity_share_camera_0".equals(view.getTag())) {
            return new ActivityShareCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
