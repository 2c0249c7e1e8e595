/*
 * Binds the user-info edit screen's layout, and no variables are bound. An included title bar, an
 * avatar row with its image and caption, a nickname EditText and a save Button are placed in seven
 * array slots under the root and exposed as fields. Shared dirty bits connect the methods.
 * invalidateAll and the included bar's change callback set them, hasPendingBindings reads them
 * together with the bar's own state, and executeBindings clears them and then runs the bar's
 * pending bindings.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.vellalin.mogooece.BR;

public class ActivityEditUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the root in slot 0 holds one include of custom_top_title_bar, whose binding
        // object is placed in slot 1 rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"custom_top_title_bar"},
            new int[] {1},
            new int[] {com.vellalin.mogooece.R.layout.custom_top_title_bar});
        // Mapped views take slots 2 to 6, after the root and the include, and the constructor
        // reads them by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vellalin.mogooece.R.id.llUpdateAvatar, 2);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.ivUserAvatar, 3);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.tvChangeAvatar, 4);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.edtNickName, 5);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.btnSave, 6);
    }
    @android.support.annotation.NonNull
    public final android.widget.Button btnSave;
    @android.support.annotation.NonNull
    public final android.widget.EditText edtNickName;
    @android.support.annotation.Nullable
    public final com.vellalin.mogooece.databinding.CustomTopTitleBarBinding includeCustomBar;
    @android.support.annotation.NonNull
    public final com.vellalin.mogooece.view.RoundImageView ivUserAvatar;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llUpdateAvatar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvChangeAvatar;

    /**
     * 0x1 is the included bar's change bit and 0x2 the rebind-everything bit; the initial -1 holds
     * every bit until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1;

    public ActivityEditUserInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // One observed local field, id 0, carries change notices from the included bar to
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSave = (android.widget.Button) bindings[6];
        this.edtNickName = (android.widget.EditText) bindings[5];
        this.includeCustomBar = (com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) bindings[1];
        // Registers this binding as the bar's container, so rebinds that the bar requests are
        // handled through this binding.
        setContainedBinding(this.includeCustomBar);
        this.ivUserAvatar = (com.vellalin.mogooece.view.RoundImageView) bindings[3];
        this.llUpdateAvatar = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain layout tag that mapBindings relied on; a repeat static bind on the same
        // root then throws.
        this.mboundView0.setTag(null);
        this.tvChangeAvatar = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: e.g. a pending 0x1 becomes 0x2, because rebinding
                // everything already covers the included bar's change.
                mDirtyFlags = 0x2L;
        }
        // The bar is invalidated as well, so its next pass also rebinds everything.
        includeCustomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's bits at zero, the bar may have its own pending work, which
        // counts as pending here.
        if (includeCustomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included bar, is handled; any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCustomBar((com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCustomBar(com.vellalin.mogooece.databinding.CustomTopTitleBarBinding IncludeCustomBar, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks the bar as changed; bits already set stay set.
                    mDirtyFlags |= 0x1L;
            }
            // True makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so updates landing mid-pass survive as
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of the pass: the included bar runs its own pending bindings.
        executeBindingsOn(includeCustomBar);
    }

    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityEditUserInfoBinding>inflate(inflater, com.vellalin.mogooece.R.layout.activity_edit_user_info, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then validates through bind.
        return bind(inflater.inflate(com.vellalin.mogooece.R.layout.activity_edit_user_info, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityEditUserInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Requires this layout's root tag; a null tag or one from another layout makes this throw.
        if (!"layout/activity_edit_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeCustomBar
        flag 1 (0x2L): null
    flag mapping end*/
}
