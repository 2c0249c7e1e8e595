/*
 * Wraps an inflated camera-live layout and exposes its player view as a field. Every static
 * inflate and bind overload ends in the constructor, which pulls the root and the player out of
 * the view tree, clears the root's layout tag and schedules a first pass. With no variables and no
 * observed fields, a rebind pass only resets the dirty flag.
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
import android.widget.RelativeLayout;

import com.ezvizuikit.open.EZUIPlayer;
import com.vellalin.mogooece.R;

/**
 * Binding for activity_camera_live: the EZUIPlayer filling the screen, with no variables.
 */
public class ActivityCameraLiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the player's view id to slot 1 of the bindings array; the static block fills it before
     * any instance is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EZUIPlayer player;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; invalidateAll
     * then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.player, 1);
    }

    public ActivityCameraLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the player, found by id, at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The layout tag that bind checked is cleared here, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        this.player = (EZUIPlayer)bindings[1];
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
        // Returns true for any id, even though the binding holds no variables.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                // The super call registers zero observable slots, so no field can report a change
                // here.
                changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // There are no view expressions, so the pass only clears the flag and
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityCameraLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_camera_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCameraLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.activity_camera_live, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCameraLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the constant side means a view with no tag fails with this exception, not
        // a NullPointerException.
        if(!"layout/activity_camera_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityCameraLiveBinding(bindingComponent, view);
        }
    }
}
