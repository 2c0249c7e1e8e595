/*
 * Binds the login form to a LoginPresenter in both directions. setLoginModel and the two field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the bits, re-registers observers on the model's phone and smsCode fields, copies their
 * values into the edit boxes, and installs or clears the two click listeners. Typing flows back
 * through the two InverseBindingListeners, which are hooked up as text watchers on the first full
 * pass. The setter, the field callbacks and the pass all share mDirtyFlags, so every read and
 * write of it happens inside synchronized(this).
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.model.LoginPresenter;

/**
 * Login form binding. edtPhone and edtCode show LoginPresenter's phone and smsCode and write edits
 * back; the login button calls login and the agreement check box calls toggleAgreement. Dirty
 * bits: 1 is a phone value change, 2 a smsCode value change, 4 a replaced model and 8 a full
 * rebind. Masks in executeBindings: 13 = 8|4|1, 14 = 8|4|2, 12 = 8|4, and 15 covers all four bits.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled in the static block at the end. Its slots 5 to 7 sit after the expression views 1 to
     * 4, so no index is shared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnGetCode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final TextView tvUserAgreement;
    @NonNull
    public final VideoView videoView;
    /**
     * Set to -1 in the constructor and replaced by 8 in invalidateAll, so the first pass runs as a
     * full rebind.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private LoginPresenter mLoginModel;
    /**
     * Created on the first pass that has a model and reused after that; each later pass only swaps
     * the model inside it with setValue.
     */
    private OnClickListenerImpl mLoginModelLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mLoginModelToggleAgreementAndroidViewViewOnClickListener;
    /**
     * Built once in the constructor and never replaced; each one looks up mLoginModel when it
     * fires, so it follows later setLoginModel calls.
     */
    private InverseBindingListener edtCodeandroidTextAttrChanged;
    private InverseBindingListener edtPhoneandroidTextAttrChanged;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observable slots: 0 is phone, 1 is smsCode.
        super(bindingComponent, root, 2);
        // Runs on every edit of the code box and copies the text into the current model's
        // smsCode. With no model, or a null smsCode field, the edit stays only in the view.
        this.edtCodeandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.edtCode);
                LoginPresenter loginModel = ActivityLoginBinding.this.mLoginModel;
                boolean loginModelJavaLangObjectNull = false;
                loginModelJavaLangObjectNull = loginModel != null;
                boolean loginModelSmsCodeJavaLangObjectNull = false;
                if (loginModelJavaLangObjectNull) {
                    ObservableField<String> loginModelSmsCode = loginModel.smsCode;
                    loginModelSmsCodeJavaLangObjectNull = loginModelSmsCode != null;
                    if (loginModelSmsCodeJavaLangObjectNull) {
                        // ObservableField.set notifies this binding, which sets bit 2 and
                        // schedules a pass; that pass writes the same text back and the adapter
                        // skips it.
                        loginModelSmsCode.set(callbackArg_0);
                    }
                }

            }
        };
        // Same as the code listener, but writes into phone.
        this.edtPhoneandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.edtPhone);
                LoginPresenter loginModel = ActivityLoginBinding.this.mLoginModel;
                boolean loginModelJavaLangObjectNull = false;
                loginModelJavaLangObjectNull = loginModel != null;
                boolean loginModelPhoneJavaLangObjectNull = false;
                if (loginModelJavaLangObjectNull) {
                    ObservableField<String> loginModelPhone = loginModel.phone;
                    loginModelPhoneJavaLangObjectNull = loginModelPhone != null;
                    if (loginModelPhoneJavaLangObjectNull) {
                        loginModelPhone.set(callbackArg_0);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        // 8 slots: the root, the four views with expressions (1..4) and the three found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Views found only by id carry no binding tag, so only the expression views have theirs
        // cleared.
        this.btnGetCode = (Button) bindings[6];
        this.btnLogin = (Button) bindings[3];
        this.btnLogin.setTag(null);
        this.cbAgreement = (CheckBox) bindings[4];
        this.cbAgreement.setTag(null);
        this.edtCode = (EditText) bindings[2];
        this.edtCode.setTag(null);
        this.edtPhone = (EditText) bindings[1];
        this.edtPhone.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserAgreement = (TextView) bindings[7];
        this.videoView = (VideoView) bindings[5];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because bit 8 alone is enough: 8 & 13, 8 & 14 and 8 & 12 are
            // all nonzero, so every branch of executeBindings runs.
            this.mDirtyFlags = 8L;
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
        // loginModel is the only variable; any other id leaves the binding untouched and returns
        // false.
        if (BR.loginModel == variableId) {
            this.setLoginModel((LoginPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 4 makes the next pass redo both ObservableField registrations and the click listeners.
     */
    public void setLoginModel(@Nullable LoginPresenter LoginModel) {
        this.mLoginModel = LoginModel;
        synchronized(this) {
            // ORed in so that bits already set by field changes since the last pass are kept.
            this.mDirtyFlags |= 4L;
        }

        // Tells observers of the binding itself that the loginModel property changed; the views
        // are updated by the rebind requested next.
        this.notifyPropertyChanged(BR.loginModel);
        super.requestRebind();
    }

    @Nullable
    public LoginPresenter getLoginModel() {
        return this.mLoginModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                // localFieldId is the slot given to updateRegistration: 0 holds phone and 1 holds
                // smsCode.
                changed = this.onChangeLoginModelPhone((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeLoginModelSmsCode((ObservableField) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    private boolean onChangeLoginModelPhone(ObservableField<String> LoginModelPhone, int fieldId) {
        boolean changed;
        // A field's set notifies with BR._all; any other id is ignored, returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            // Returning true has the base class request a rebind.
            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeLoginModelSmsCode(ObservableField<String> LoginModelSmsCode, int fieldId) {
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

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoginPresenter loginModel = this.mLoginModel;
        ObservableField<String> loginModelPhone = null;
        String loginModelPhoneGet = null;
        ObservableField<String> loginModelSmsCode = null;
        String loginModelSmsCodeGet = null;
        View.OnClickListener loginModelLoginAndroidViewViewOnClickListener = null;
        View.OnClickListener loginModelToggleAgreementAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 15L) != 0L) {
            // Example: a phone edit alone leaves flags at 1. Then 1 & 13 runs this block, 1 & 14
            // is 0 so smsCode is not re-read, and 1 & 12 is 0 so the click listeners stay as they
            // are.
            if ((dirtyFlags & 13L) != 0L) {
                if (loginModel != null) {
                    loginModelPhone = loginModel.phone;
                }

                // Registering a null field drops the listener on the previous model's field.
                this.updateRegistration(0, loginModelPhone);
                // With no model or a null field, the value stays null and is still passed to
                // setText below.
                if (loginModelPhone != null) {
                    loginModelPhoneGet = loginModelPhone.get();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (loginModel != null) {
                    loginModelSmsCode = loginModel.smsCode;
                }

                // Slot 1 is tracked the same way phone is tracked in slot 0.
                this.updateRegistration(1, loginModelSmsCode);
                if (loginModelSmsCode != null) {
                    loginModelSmsCodeGet = loginModelSmsCode.get();
                }
            }

            // Without a model both listener locals stay null, and the setters below install them
            // as null, leaving the button and check box with no click handling.
            if ((dirtyFlags & 12L) != 0L && loginModel != null) {
                // setValue returns the same instance here because the model is non-null.
                loginModelLoginAndroidViewViewOnClickListener = (this.mLoginModelLoginAndroidViewViewOnClickListener == null ? (this.mLoginModelLoginAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mLoginModelLoginAndroidViewViewOnClickListener).setValue(loginModel);
                loginModelToggleAgreementAndroidViewViewOnClickListener = (this.mLoginModelToggleAgreementAndroidViewViewOnClickListener == null ? (this.mLoginModelToggleAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mLoginModelToggleAgreementAndroidViewViewOnClickListener).setValue(loginModel);
            }
        }

        // Runs on a model replacement or a full rebind even when the locals are null, so clearing
        // the model also clears the old handlers.
        if ((dirtyFlags & 12L) != 0L) {
            this.btnLogin.setOnClickListener(loginModelLoginAndroidViewViewOnClickListener);
            this.cbAgreement.setOnClickListener(loginModelToggleAgreementAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // Equal text leaves the view untouched, so typing is not disturbed.
            TextViewBindingAdapter.setText(this.edtCode, loginModelSmsCodeGet);
        }

        // Watchers are attached only on a full rebind. Each listener fetches the current model
        // itself.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.edtCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.edtPhoneandroidTextAttrChanged);
        }

        // Uses the same mask as the phone read, so the box is written only when loginModelPhoneGet
        // was actually recomputed; otherwise its null default would wipe the box.
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.edtPhone, loginModelPhoneGet);
        }

    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag, or with another layout's tag, is rejected; comparing from the
        // literal keeps a null tag from throwing a NullPointerException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginBinding(bindingComponent, view);
        }
    }

    /**
     * Click listener for btnLogin. setValue returns null for a null model, so the button then has
     * no listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings calls
            // setValue only with a non-null model and otherwise installs null on the button.
            this.value.login(arg0);
        }
    }

    /**
     * Click listener for cbAgreement, calling toggleAgreement.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private LoginPresenter value;

        public OnClickListenerImpl1 setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The same holds here as for the login listener: it is installed only when the model
            // is non-null.
            this.value.toggleAgreement(arg0);
        }
    }

    static {
        sIncludes = null;
        // Views with an id but no expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.btnGetCode, 6);
        sViewsWithIds.put(R.id.tvUserAgreement, 7);
    }
}
