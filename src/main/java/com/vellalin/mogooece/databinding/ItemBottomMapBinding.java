/*
 * Binds the item_bottom_map layout and only gives typed access to its root LinearLayout and its
 * two text views. No variables or observable fields are bound, so setVariable, onFieldChange and
 * executeBindings have no values to apply. The only state is the dirty flag word, which
 * invalidateAll sets and executeBindings clears.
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

public class ItemBottomMapBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvBaiduMap;
    @NonNull
    public final TextView tvGaodeMap;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemBottomMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange has only its default case.
        super(bindingComponent, root, 0);
        // Every bit starts set, and invalidateAll at the end of the constructor narrows this to
        // bit 1.
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root and 1 and 2 are the text views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root was located by its tag, which is cleared once it is mapped.
        this.mboundView0.setTag(null);
        this.tvBaiduMap = (TextView) bindings[1];
        this.tvGaodeMap = (TextView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemBottomMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBottomMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_bottom_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBottomMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBottomMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, so the tag check there
        // still applies.
        return bind(inflater.inflate(R.layout.item_bottom_map, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBottomMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBottomMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws, and so does
        // one with no tag, because equals is called on the literal.
        if (!"layout/item_bottom_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemBottomMapBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used and stands for a full rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // After the first pass clears the flags, this stays false until invalidateAll is
            // called again.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every event returns false and causes no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are cleared under the lock. No views have bound values, so nothing else
        // happens in the pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        // Both text views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBaiduMap, 1);
        sViewsWithIds.put(R.id.tvGaodeMap, 2);
    }
}
