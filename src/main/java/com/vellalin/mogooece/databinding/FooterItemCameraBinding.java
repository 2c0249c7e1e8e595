/*
 * Holds typed references to the views of the footer_item_camera layout and connects them to the
 * data binding framework. The static inflate and bind methods produce a root view, bind checks its
 * layout tag, and the constructor maps the tree into fields and marks the binding dirty. The
 * layout declares no variables or observed fields, so a rebind only clears the dirty flag.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.R;

public class FooterItemCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final TextView tvLoadPrompt;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.tvLoadPrompt, 2);
    }

    public FooterItemCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root slot plus the two entries in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.progress = (ProgressBar)bindings[1];
        this.rlMore = (RelativeLayout)bindings[0];
        // Clears the root's layout string tag once mapBindings has used it, so passing the same
        // view to bind again fails the tag check.
        this.rlMore.setTag(null);
        this.tvLoadPrompt = (TextView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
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
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock as invalidateAll makes hasPendingBindings false
            // afterward; no view is updated.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FooterItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the binding
        // DataBindingUtil builds.
        return DataBindingUtil.inflate(inflater, R.layout.footer_item_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FooterItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.footer_item_camera, null, false), bindingComponent);
    }

    @NonNull
    public static FooterItemCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterItemCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails this check and raises the
        // RuntimeException.
        if(!"layout/footer_item_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FooterItemCameraBinding(bindingComponent, view);
        }
    }
}
