/*
 * Pulls the title bar's back image, title and right-hand text out of an inflated tree and keeps
 * them as fields. Each inflate overload reaches bind or DataBindingUtil, which checks the layout
 * tag before the constructor maps the views. The constructor then clears the root's tag and
 * schedules a pass. No fields are observed, so that pass only resets the dirty flag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.R;

/**
 * Binding for custom_top_title_bar, the title bar included by most screens: a back button, a
 * title and a right-hand action text. It has no variables; the screens set text and click
 * listeners on these views themselves.
 */
public class CustomTopTitleBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 3 for the back image, title and right text, and is filled by the static
     * block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ImageView btnBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTopTitle;
    /**
     * Begins with every bit set, so hasPendingBindings is true before the first pass;
     * invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvTopTitle, 2);
        sViewsWithIds.put(R.id.tvRight, 3);
    }

    public CustomTopTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then the three views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView)bindings[1];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The root's layout tag is cleared once checked; the child views found by id are left as
        // they are.
        this.mboundView0.setTag(null);
        this.tvRight = (TextView)bindings[3];
        this.tvTopTitle = (TextView)bindings[2];
        this.setRootTag(root);
        // Schedules the single pass that clears the flag.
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
        // Reports success for any id, though nothing is stored.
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
            // No view expressions follow, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static CustomTopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomTopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.custom_top_title_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomTopTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomTopTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then calls bind so the tag check still applies; the caller
        // attaches the returned root itself.
        return bind(inflater.inflate(R.layout.custom_top_title_bar, null, false), bindingComponent);
    }

    @NonNull
    public static CustomTopTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomTopTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout, including views with a null tag, without a
        // NullPointerException.
        if(!"layout/custom_top_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new CustomTopTitleBarBinding(bindingComponent, view);
        }
    }
}
