/*
 * Binds the check-status screen's layout: the root LinearLayout, an included title-bar binding, a
 * SwipeRefreshLayout and a RecyclerView are placed in fixed array slots and exposed as fields, and
 * no variables are bound. One long of dirty bits links the methods. invalidateAll and the included
 * bar's change callback set bits, hasPendingBindings reads them, and executeBindings clears them
 * before running the bar's pending bindings. Every static inflate and bind path ends in the
 * constructor.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.vellalin.mogooece.BR;

public class ActivityCheckStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the four slots; setIncludes(0, …) declares that the root, in slot 0, holds one
        // include of custom_top_title_bar whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"custom_top_title_bar"},
            new int[] {1},
            new int[] {com.vellalin.mogooece.R.layout.custom_top_title_bar});
        // Maps view ids to slots 2 and 3, after the root and the include; these numbers must match
        // the indexes cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vellalin.mogooece.R.id.srlCheckType, 2);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.xrvCheck, 3);
    }
    @android.support.annotation.Nullable
    public final com.vellalin.mogooece.databinding.CustomTopTitleBarBinding includeCustomBar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srlCheckType;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView xrvCheck;

    /**
     * Bit 0 marks the included bar as changed and bit 1 means rebind everything; -1 sets every bit
     * until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityCheckStatusBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 is the count of observed local fields, here the included bar, which reaches
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeCustomBar = (com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) bindings[1];
        setContainedBinding(this.includeCustomBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain layout tag once mapBindings has used it, so a second static bind
        // on this same root fails the tag check.
        this.mboundView0.setTag(null);
        this.srlCheckType = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.xrvCheck = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, so a pending included-bar bit gives way to
                // rebind-everything.
                mDirtyFlags = 0x2L;
        }
        // The included bar is invalidated too, so its next pass also rebinds everything.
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
                    mDirtyFlags |= 0x1L;
            }
            // True tells the base class to schedule a rebind; any fieldId other than BR._all is
            // ignored and returns false.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // No expressions are bound here, so the pass only runs the included bar's bindings.
        executeBindingsOn(includeCustomBar);
    }

    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCheckStatusBinding>inflate(inflater, com.vellalin.mogooece.R.layout.activity_check_status, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.vellalin.mogooece.R.layout.activity_check_status, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityCheckStatusBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, e.g. one tagged layout/activity_feedback_0, throws here
        // instead of having its children cast into the wrong slots.
        if (!"layout/activity_check_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCheckStatusBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeCustomBar
        flag 1 (0x2L): null
    flag mapping end*/
}
