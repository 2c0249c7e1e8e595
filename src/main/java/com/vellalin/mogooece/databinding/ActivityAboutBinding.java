/*
 * Data binding class for the about screen. mapBindings walks the inflated tree once and fills a
 * slot array, which the constructor casts into the view fields. The title bar is a nested binding,
 * so invalidateAll, hasPendingBindings and executeBindings all forward to it, and a whole-object
 * change from it marks this binding dirty. executeBindings binds no variables of its own and only
 * runs the title bar's pending work. The static inflate and bind helpers all end in the
 * constructor after the layout tag check.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.vellalin.mogooece.BR;

/**
 * Binding for activity_about. It has a root, an included title bar, the version text and the user
 * agreement link, and no variables.
 */
public class ActivityAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the include, 2 and 3 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"custom_top_title_bar"},
            new int[] {1},
            new int[] {com.vellalin.mogooece.R.layout.custom_top_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indices cast in the constructor.
        sViewsWithIds.put(com.vellalin.mogooece.R.id.aboutAppVersionTv, 2);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.tvUserAgreement, 3);
    }
    @android.support.annotation.NonNull
    public final android.widget.TextView aboutAppVersionTv;
    @android.support.annotation.Nullable
    public final com.vellalin.mogooece.databinding.CustomTopTitleBarBinding llTopBar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUserAgreement;

    /**
     * -1 sets every bit, so the binding counts as dirty from creation; invalidateAll then narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityAboutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // The 1 is the observed-field count. Field 0 is llTopBar, dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // bindings[1] holds the included CustomTopTitleBarBinding, not a View.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.aboutAppVersionTv = (android.widget.TextView) bindings[2];
        this.llTopBar = (com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) bindings[1];
        // Makes this binding the include's container, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.llTopBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        this.tvUserAgreement = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit (flag 1 in the mapping below); 0x1 stays free for
                // title-bar changes.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so without this call it would skip its own rebind.
        llTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the title bar counts as pending here too.
        if (llTopBar.hasPendingBindings()) {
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
                return onChangeLlTopBar((com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlTopBar(com.vellalin.mogooece.databinding.CustomTopTitleBarBinding LlTopBar, int fieldId) {
        // Only a whole-object notice (BR._all) sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change arriving during this pass sets bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings, if it has any.
        executeBindingsOn(llTopBar);
    }

    @android.support.annotation.NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAboutBinding>inflate(inflater, com.vellalin.mogooece.R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityAboutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly.
        return bind(inflater.inflate(com.vellalin.mogooece.R.layout.activity_about, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityAboutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityAboutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_about carries the tag "layout/activity_about_0"; any other
        // view is rejected.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): llTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
