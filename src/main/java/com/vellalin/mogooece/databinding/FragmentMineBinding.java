/*
 * Holds the views of the profile page and binds two variables, userApplication and userInfo, of
 * which only userInfo drives views. setUserInfo registers the object for change events, marks a
 * dirty bit and schedules a rebind. onChangeUserInfo turns later property events into narrower
 * bits, so executeBindings can refresh only the avatar, only the name, or both. Edits typed into
 * tvUserName travel back through an inverse listener into the bound UserInfo's nickname. That
 * listener is attached to the view only on a full rebind.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.util.ImageLoader;
import com.vellalin.mogooece.view.RoundImageView;

/**
 * Binds UserInfo to the avatar and name views and writes edits to the name back into it. Dirty
 * bits: 1 is a userApplication change, 2 is userInfo replaced or a BR._all change, 4 is userInfo
 * BR.photo, 8 is userInfo BR.nickname, and 16 is a full rebind.
 */
public class FragmentMineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAbout;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final ImageView ivEceCenter;
    @NonNull
    public final ImageView ivFeedback;
    @NonNull
    public final ImageView ivLoginOut;
    @NonNull
    public final ImageView ivNotify;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final RelativeLayout rlEceCenter;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlLoginOut;
    @NonNull
    public final RelativeLayout rlNotify;
    @NonNull
    public final RelativeLayout rlShare;
    @NonNull
    public final TextView tvApplicationStatus;
    @NonNull
    public final TextView tvMsgNumber;
    @NonNull
    public final TextView tvUserName;
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollView mboundView0;
    @Nullable
    private UserApplicationListBean.UserApplication mUserApplication;
    @Nullable
    private UserInfoBean.UserInfo mUserInfo;
    private InverseBindingListener tvUserNameandroidTextAttrChanged;

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable local fields: 0 is userApplication and 1 is userInfo, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2);
        // Inverse binding: on a text change it reads the current text and writes it to the bound
        // object's nickname. With no userInfo set, the edit is dropped.
        this.tvUserNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String tvUserNameVal = TextViewBindingAdapter.getTextString(FragmentMineBinding.this.tvUserName);
                UserInfoBean.UserInfo userInfo = FragmentMineBinding.this.mUserInfo;
                boolean userInfoJavaLangObjectNull = userInfo != null;
                if (userInfoJavaLangObjectNull) {
                    userInfo.setNickname(tvUserNameVal);
                }

            }
        };
        // Every bit starts set, and invalidateAll at the end of the constructor narrows this to
        // bit 16.
        this.mDirtyFlags = -1L;
        // Seventeen slots: 0 is the root, 1 the avatar, 2 the name, and 3 to 16 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The slot numbers for these views come from sViewsWithIds in the static block.
        this.ivAbout = (ImageView) bindings[9];
        this.ivAvatar = (RoundImageView) bindings[1];
        // The avatar, the name and the root are the views whose values are bound, and their tags
        // are cleared after mapping.
        this.ivAvatar.setTag(null);
        this.ivEceCenter = (ImageView) bindings[15];
        this.ivFeedback = (ImageView) bindings[11];
        this.ivLoginOut = (ImageView) bindings[13];
        this.ivNotify = (ImageView) bindings[4];
        this.ivShare = (ImageView) bindings[7];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[8];
        this.rlEceCenter = (RelativeLayout) bindings[14];
        this.rlFeedback = (RelativeLayout) bindings[10];
        this.rlLoginOut = (RelativeLayout) bindings[12];
        this.rlNotify = (RelativeLayout) bindings[3];
        this.rlShare = (RelativeLayout) bindings[6];
        this.tvApplicationStatus = (TextView) bindings[16];
        this.tvMsgNumber = (TextView) bindings[5];
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, which returns this type
        // for fragment_mine.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, so the tag check there
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws, and so does
        // one with no tag, because equals is called on the literal.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMineBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 refreshes both views and also reattaches the text watcher in executeBindings.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.userApplication and BR.userInfo select the two setters. Any other id returns false,
        // so the caller knows the variable is not part of this layout. A value of the wrong type
        // fails with ClassCastException.
        if (BR.userApplication == variableId) {
            this.setUserApplication((UserApplicationListBean.UserApplication) variable);
        } else if (BR.userInfo == variableId) {
            this.setUserInfo((UserInfoBean.UserInfo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setUserApplication(@Nullable UserApplicationListBean.UserApplication UserApplication) {
        // Only stores the value. Unlike setUserInfo, it registers no listener, sets no dirty bit
        // and requests no rebind.
        this.mUserApplication = UserApplication;
    }

    @Nullable
    public UserApplicationListBean.UserApplication getUserApplication() {
        return this.mUserApplication;
    }

    public void setUserInfo(@Nullable UserInfoBean.UserInfo UserInfo) {
        // Moves change tracking in slot 1 from the previous object to the new one. Passing null
        // removes the listener.
        this.updateRegistration(1, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // Bit 2 means the object was replaced, so executeBindings re-reads both the photo and
            // the nickname.
            this.mDirtyFlags |= 2L;
        }

        // Tells observers of this binding that its userInfo property changed, then schedules the
        // rebind.
        this.notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Nullable
    public UserInfoBean.UserInfo getUserInfo() {
        return this.mUserInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration, so 1 is the object set by
        // setUserInfo.
        switch (localFieldId) {
            case 0:
                return this.onChangeUserApplication((UserApplicationListBean.UserApplication) object, fieldId);
            case 1:
                return this.onChangeUserInfo((UserInfoBean.UserInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserApplication(UserApplicationListBean.UserApplication UserApplication, int fieldId) {
        // Only a BR._all change sets bit 1 and asks for a rebind. Any other field returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeUserInfo(UserInfoBean.UserInfo UserInfo, int fieldId) {
        // BR._all is treated like replacing the whole object (bit 2). BR.photo and BR.nickname
        // each refresh only their own view.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == BR.photo) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == BR.nickname) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during the pass
        // sets fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        UserInfoBean.UserInfo userInfo = this.mUserInfo;
        String userInfoNickname = null;
        String userInfoPhoto = null;
        // 30 = 2|4|8|16, every bit tied to userInfo. Example: a nickname event sets 8, and 8 & 30
        // is 8, so this block is entered. 8 & 22 is 0, so the photo is not read and the avatar is
        // skipped. 8 & 26 is 8, so only the name is set. A lone bit 1 enters nothing.
        if ((dirtyFlags & 30L) != 0L) {
            // 22 = 2|4|16: the avatar follows replacement, BR.photo or a full rebind. With a null
            // userInfo the photo stays null, and null is still passed to the avatar.
            if ((dirtyFlags & 22L) != 0L && userInfo != null) {
                userInfoPhoto = userInfo.getPhoto();
            }

            // 26 = 2|8|16: the name follows replacement, BR.nickname or a full rebind. A null
            // userInfo sets null text.
            if ((dirtyFlags & 26L) != 0L && userInfo != null) {
                userInfoNickname = userInfo.getNickname();
            }
        }

        if ((dirtyFlags & 22L) != 0L) {
            ImageLoader.setUserAvatar(this.ivAvatar, userInfoPhoto);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.tvUserName, userInfoNickname);
        }

        // Only the full rebind attaches the watcher. From then on, text edits reach the inverse
        // listener above, which writes them into userInfo.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.tvUserName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.tvUserNameandroidTextAttrChanged);
        }

    }

    static {
        // This layout has no include, so there are no nested bindings.
        sIncludes = null;
        // Slots 3 to 16 are views found by id. Slots 0 to 2 are the tagged views with bound
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlNotify, 3);
        sViewsWithIds.put(R.id.ivNotify, 4);
        sViewsWithIds.put(R.id.tvMsgNumber, 5);
        sViewsWithIds.put(R.id.rlShare, 6);
        sViewsWithIds.put(R.id.ivShare, 7);
        sViewsWithIds.put(R.id.rlAbout, 8);
        sViewsWithIds.put(R.id.ivAbout, 9);
        sViewsWithIds.put(R.id.rlFeedback, 10);
        sViewsWithIds.put(R.id.ivFeedback, 11);
        sViewsWithIds.put(R.id.rlLoginOut, 12);
        sViewsWithIds.put(R.id.ivLoginOut, 13);
        sViewsWithIds.put(R.id.rlEceCenter, 14);
        sViewsWithIds.put(R.id.ivEceCenter, 15);
        sViewsWithIds.put(R.id.tvApplicationStatus, 16);
    }
}
