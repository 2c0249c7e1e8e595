/*
 * Binds the feedback screen's layout: the root LinearLayout, an included title bar, a feedback
 * EditText and a submit Button are placed in four array slots and exposed as fields, with no
 * variables bound. Dirty bits shared under the object's lock connect the methods. invalidateAll
 * and the bar's change callback set them, hasPendingBindings reads them and the bar's state, and
 * executeBindings clears them and forwards to the bar. Static inflate and bind overloads all lead
 * to the constructor.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.vellalin.mogooece.BR;

public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root is 0, the included custom_top_title_bar binding is 1, and the two
        // mapped views are 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"custom_top_title_bar"},
            new int[] {1},
            new int[] {com.vellalin.mogooece.R.layout.custom_top_title_bar});
        // Ids fix each view's slot; changing a number here means changing the matching cast in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vellalin.mogooece.R.id.edtFeedback, 2);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.btnSubmit, 3);
    }
    @android.support.annotation.NonNull
    public final android.widget.Button btnSubmit;
    @android.support.annotation.NonNull
    public final android.widget.EditText edtFeedback;
    @android.support.annotation.Nullable
    public final com.vellalin.mogooece.databinding.CustomTopTitleBarBinding includeCustomBar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits follow the flag mapping at the end; -1 sets them all until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedbackBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // One observed field: the included bar, reported to onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[3];
        this.edtFeedback = (android.widget.EditText) bindings[2];
        this.includeCustomBar = (com.vellalin.mogooece.databinding.CustomTopTitleBarBinding) bindings[1];
        // Links the included bar to this binding as its container.
        setContainedBinding(this.includeCustomBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which runs the bar's bindings; hasPendingBindings is true until
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with rebind-everything, dropping any separate included-bar
                // bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the bar as well, so its next pass also rebinds everything.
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
        // The bar's own pending work counts, even when this binding's bits are zero.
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
        // Ids other than 0 return false and schedule nothing.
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
                    // ORed in, so other set bits survive.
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
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock before the bar runs, so changes during the pass set bits for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeCustomBar);
    }

    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent and attach choice; the three-argument
        // overload uses the default component.
        return android.databinding.DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, com.vellalin.mogooece.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.vellalin.mogooece.R.layout.activity_feedback, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityFeedbackBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, null included, throws rather than being mapped
        // into the wrong slots.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeCustomBar
        flag 1 (0x2L): null
    flag mapping end*/
}
