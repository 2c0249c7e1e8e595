/*
 * Ties an apply-for-camera form to a ChildBindPresenter with two-way text binding for the parent
 * name, child name and relationship fields. setApplyForCameraModel stores the presenter and sets a
 * dirty bit. executeBindings then reads the presenter's three ObservableField<String> values,
 * registers listeners on them under local ids 0, 1 and 2, and writes their text into the matching
 * EditTexts. When one of those fields changes, onFieldChange routes by local id to a handler that
 * sets that field's own dirty bit, so the next pass rewrites only that EditText. In the other
 * direction, three InverseBindingListener instances attached as text watchers copy what the user
 * types back into the presenter's fields. The store text views and the button are exposed but not
 * bound.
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
import com.vellalin.mogooece.model.ChildBindPresenter;

public class LayoutApplyForCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnApplyForCamera;
    @NonNull
    public final EditText edtChildName;
    @NonNull
    public final EditText edtParentName;
    @NonNull
    public final EditText edtRelationship;
    @NonNull
    public final TextView tvStoreAddress;
    @NonNull
    public final TextView tvStoreContact;
    @NonNull
    public final TextView tvStoreResume;
    /**
     * Five dirty bits: 1 parentName changed, 2 relation changed, 4 childName changed, 8 presenter
     * replaced, and 16 full refresh requested by invalidateAll.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChildBindPresenter mApplyForCameraModel;
    /**
     * Each listener runs when its EditText's text changes and copies that text into the
     * presenter's field of the same name. If the presenter or that field is null, the typed text
     * is not stored anywhere.
     */
    private InverseBindingListener edtChildNameandroidTextAttrChanged;
    private InverseBindingListener edtParentNameandroidTextAttrChanged;
    private InverseBindingListener edtRelationshipandroidTextAttrChanged;

    public LayoutApplyForCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of local observable slots, matching ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // These listeners must exist before invalidateAll at the end of the constructor, because
        // the first binding pass attaches them as text watchers.
        this.edtChildNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                // The presenter is fetched when the text changes, not when the listener is built,
                // so a later setApplyForCameraModel redirects input to the new presenter without
                // re-attaching the watcher.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LayoutApplyForCameraBinding.this.edtChildName);
                ChildBindPresenter applyForCameraModel = LayoutApplyForCameraBinding.this.mApplyForCameraModel;
                boolean applyForCameraModelJavaLangObjectNull = false;
                applyForCameraModelJavaLangObjectNull = applyForCameraModel != null;
                boolean applyForCameraModelChildNameJavaLangObjectNull = false;
                if (applyForCameraModelJavaLangObjectNull) {
                    ObservableField<String> applyForCameraModelChildName = applyForCameraModel.childName;
                    applyForCameraModelChildNameJavaLangObjectNull = applyForCameraModelChildName != null;
                    if (applyForCameraModelChildNameJavaLangObjectNull) {
                        // Setting the field notifies the listener registered for slot 2 with
                        // BR._all. That sets bit 4 and schedules a pass that writes the value back
                        // to edtChildName.
                        applyForCameraModelChildName.set(callbackArg_0);
                    }
                }

            }
        };
        this.edtParentNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LayoutApplyForCameraBinding.this.edtParentName);
                ChildBindPresenter applyForCameraModel = LayoutApplyForCameraBinding.this.mApplyForCameraModel;
                boolean applyForCameraModelJavaLangObjectNull = false;
                applyForCameraModelJavaLangObjectNull = applyForCameraModel != null;
                boolean applyForCameraModelParentNameJavaLangObjectNull = false;
                if (applyForCameraModelJavaLangObjectNull) {
                    ObservableField<String> applyForCameraModelParentName = applyForCameraModel.parentName;
                    applyForCameraModelParentNameJavaLangObjectNull = applyForCameraModelParentName != null;
                    if (applyForCameraModelParentNameJavaLangObjectNull) {
                        applyForCameraModelParentName.set(callbackArg_0);
                    }
                }

            }
        };
        this.edtRelationshipandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(LayoutApplyForCameraBinding.this.edtRelationship);
                ChildBindPresenter applyForCameraModel = LayoutApplyForCameraBinding.this.mApplyForCameraModel;
                boolean applyForCameraModelJavaLangObjectNull = false;
                applyForCameraModelJavaLangObjectNull = applyForCameraModel != null;
                boolean applyForCameraModelRelationJavaLangObjectNull = false;
                if (applyForCameraModelJavaLangObjectNull) {
                    ObservableField<String> applyForCameraModelRelation = applyForCameraModel.relation;
                    applyForCameraModelRelationJavaLangObjectNull = applyForCameraModelRelation != null;
                    if (applyForCameraModelRelationJavaLangObjectNull) {
                        applyForCameraModelRelation.set(callbackArg_0);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        // Collects 8 views: slots 0 to 3 by binding tag, and slots 4 to 7 by the ids registered in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnApplyForCamera = (Button) bindings[7];
        this.edtChildName = (EditText) bindings[2];
        this.edtChildName.setTag(null);
        this.edtParentName = (EditText) bindings[1];
        this.edtParentName.setTag(null);
        this.edtRelationship = (EditText) bindings[3];
        this.edtRelationship.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStoreAddress = (TextView) bindings[5];
        this.tvStoreContact = (TextView) bindings[6];
        this.tvStoreResume = (TextView) bindings[4];
        this.setRootTag(root);
        // Overwrites the -1 with bit 16, so the first pass both installs the text watchers and
        // copies all three fields.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. Bit 16 belongs to all three field masks (25, 26, 28), so
            // any pending per-field bit is still covered.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.applyForCameraModel == variableId) {
            this.setApplyForCameraModel((ChildBindPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setApplyForCameraModel(@Nullable ChildBindPresenter ApplyForCameraModel) {
        this.mApplyForCameraModel = ApplyForCameraModel;
        synchronized(this) {
            // Bit 8 is part of each field mask, so replacing the presenter re-reads and
            // re-registers all three fields. It leaves the watchers in place, because they depend
            // on bit 16 alone.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.applyForCameraModel);
        super.requestRebind();
    }

    @Nullable
    public ChildBindPresenter getApplyForCameraModel() {
        return this.mApplyForCameraModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // The local id is the one given to updateRegistration in executeBindings: 0 parentName, 1
        // relation, 2 childName. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeApplyForCameraModelParentName((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeApplyForCameraModelRelation((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeApplyForCameraModelChildName((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeApplyForCameraModelParentName(ObservableField<String> ApplyForCameraModelParentName, int fieldId) {
        boolean changed;
        // ObservableField.set notifies with BR._all, so only that id marks the field dirty. Any
        // other property id returns false, and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeApplyForCameraModelRelation(ObservableField<String> ApplyForCameraModelRelation, int fieldId) {
        boolean changed;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeApplyForCameraModelChildName(ObservableField<String> ApplyForCameraModelChildName, int fieldId) {
        boolean changed;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reads and resets the flags under the lock; a change arriving during this pass sets a
            // new bit that a later pass handles.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ChildBindPresenter applyForCameraModel = this.mApplyForCameraModel;
        ObservableField<String> applyForCameraModelParentName = null;
        String applyForCameraModelParentNameGet = null;
        ObservableField<String> applyForCameraModelRelation = null;
        String applyForCameraModelRelationGet = null;
        ObservableField<String> applyForCameraModelChildName = null;
        String applyForCameraModelChildNameGet = null;
        // Mask 31 covers all five bits. The inner masks pick out each field: 25 = 16|8|1 for
        // parentName, 26 = 16|8|2 for relation, 28 = 16|8|4 for childName. After childName.set the
        // flags are 4, so 4 & 25 and 4 & 26 are 0 while 4 & 28 is 4, and only the child name is
        // re-read.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                if (applyForCameraModel != null) {
                    applyForCameraModelParentName = applyForCameraModel.parentName;
                }

                // This runs even when the field is null, which drops the listener left on a
                // previous presenter's field; otherwise slot 0 now tracks the new parentName
                // field.
                this.updateRegistration(0, applyForCameraModelParentName);
                if (applyForCameraModelParentName != null) {
                    applyForCameraModelParentNameGet = applyForCameraModelParentName.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (applyForCameraModel != null) {
                    applyForCameraModelRelation = applyForCameraModel.relation;
                }

                this.updateRegistration(1, applyForCameraModelRelation);
                if (applyForCameraModelRelation != null) {
                    applyForCameraModelRelationGet = applyForCameraModelRelation.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (applyForCameraModel != null) {
                    applyForCameraModelChildName = applyForCameraModel.childName;
                }

                this.updateRegistration(2, applyForCameraModelChildName);
                if (applyForCameraModelChildName != null) {
                    applyForCameraModelChildNameGet = applyForCameraModelChildName.get();
                }
            }
        }

        // Each EditText is written only under the same mask that read its value above, so a local
        // is never used without being computed in this pass.
        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.edtChildName, applyForCameraModelChildNameGet);
        }

        // Only bit 16 installs the watchers, so they are attached once per full refresh and not on
        // every presenter or field change.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.edtChildName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtChildNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtParentName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtParentNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtRelationship, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtRelationshipandroidTextAttrChanged);
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.edtParentName, applyForCameraModelParentNameGet);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.edtRelationship, applyForCameraModelRelationGet);
        }

    }

    @NonNull
    public static LayoutApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads taking a parent delegate to DataBindingUtil.inflate with the layout id.
        // Overloads without a parent inflate the layout detached and then call bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_apply_for_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutApplyForCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_apply_for_camera, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutApplyForCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyForCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view tagged with this layout's root tag string is accepted; any other view
        // throws RuntimeException.
        if (!"layout/layout_apply_for_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutApplyForCameraBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the four id-carrying views to slots 4 to 7; slots 0 to 3 come from binding tags,
        // which the constructor clears after mapping.
        sViewsWithIds.put(R.id.tvStoreResume, 4);
        sViewsWithIds.put(R.id.tvStoreAddress, 5);
        sViewsWithIds.put(R.id.tvStoreContact, 6);
        sViewsWithIds.put(R.id.btnApplyForCamera, 7);
    }
}
