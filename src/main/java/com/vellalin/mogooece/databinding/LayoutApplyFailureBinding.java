/*
 * Binds the layout_apply_failure layout. It gives public access to the tel text view and the
 * btnApplyForCameraAgain button and keeps the root LinearLayout private. Views come through the
 * inflate or bind factories into the constructor, which fills the fields from a single tree walk
 * and requests a rebind. Nothing is data-bound, so setVariable, onFieldChange and executeBindings
 * change no view state.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.R;

public class LayoutApplyFailureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final Button btnApplyForCameraAgain;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tel;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tel, 1);
        sViewsWithIds.put(R.id.btnApplyForCameraAgain, 2);
    }

    public LayoutApplyFailureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array holds three entries: the root at index 0 and the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnApplyForCameraAgain = (Button)bindings[2];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Removes the layout string tag from the root after mapping; setRootTag then links the
        // view to this binding.
        this.mboundView0.setTag(null);
        this.tel = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }

        // requestRebind schedules executeBindings, which clears the flag set just above.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and value, returning true without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                // No observable field is bound, so changed stays false for every id.
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // After this reset, hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static LayoutApplyFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_apply_failure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutApplyFailureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_apply_failure, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutApplyFailureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyFailureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout with suffix 0; a different or null tag makes equals
        // false and throws.
        if(!"layout/layout_apply_failure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LayoutApplyFailureBinding(bindingComponent, view);
        }
    }
}
