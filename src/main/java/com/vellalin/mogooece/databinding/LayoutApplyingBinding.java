/*
 * Wraps the layout_applying layout, publishing its tel text view and keeping the LinearLayout root
 * private. A root reaches the constructor through inflate or bind. There mapBindings fills a
 * two-slot array, the fields are cast from it, and invalidateAll marks the binding dirty. No
 * variables or observed fields are declared, so rebinding only resets the flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.R;

public class LayoutApplyingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tel;
    /**
     * -1 means all bits set; hasPendingBindings reads any nonzero value as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only tel is mapped by id, into slot 1, next to the root in slot 0.
        sViewsWithIds.put(R.id.tel, 1);
    }

    public LayoutApplyingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's layout tag is dropped here, so the same view cannot be passed through bind
        // again.
        this.mboundView0.setTag(null);
        this.tel = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }

        // Runs after the flag is set, so the scheduled executeBindings finds it nonzero.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variableId is accepted and the value is discarded, since the layout declares no
        // variables.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                changed = false;
        }

        // Returns false for every localFieldId because no field is observed.
        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock ends the pending state; no view is updated because nothing is
            // bound.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static LayoutApplyingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching when attachToRoot is true, and returns the
        // binding for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.layout_applying, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutApplyingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_applying, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutApplyingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutApplyingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws a RuntimeException instead of
        // binding.
        if(!"layout/layout_applying_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LayoutApplyingBinding(bindingComponent, view);
        }
    }
}
