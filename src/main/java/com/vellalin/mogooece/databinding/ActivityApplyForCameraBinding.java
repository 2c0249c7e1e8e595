/*
 * Data binding for the apply-for-camera screen, built from four included bindings under a
 * LinearLayout root. The constructor maps five slots, sets this binding as container of each
 * include and marks everything dirty. setApplyForCameraModel stores a ChildBindPresenter and
 * requests a rebind. Each executeBindings pass clears the flags under the lock, hands the model to
 * the form include when bit 16 or 32 is set, and then runs the pending bindings of all four
 * includes in a fixed order. Change notices from an include arrive through onFieldChange, keyed by
 * observed slots 0 to 3.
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

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.model.ChildBindPresenter;

/**
 * Binding for activity_apply_for_camera: the title bar and the three states of the application
 * (form, failure, in progress), each an included layout. The model is handed on to the form,
 * the only include with a variable. Dirty bits: 1, 2, 4 and 8 are the four included bindings,
 * 16 a replaced model and 32 a full rebind.
 */
public class ActivityApplyForCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutApplyForCameraBinding includeApplyForCamera;
    @Nullable
    public final LayoutApplyFailureBinding includeApplyForCameraFailure;
    @Nullable
    public final LayoutApplyingBinding includeApplyingForCamera;
    @Nullable
    public final CustomTopTitleBarBinding includeCustomBar;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChildBindPresenter mApplyForCameraModel;

    public ActivityApplyForCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed slots, one for each included binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor resets the
        // flags to 32.
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0 and the four includes at 1..4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast must match the slot given in setIncludes: the title bar is 1, the form 2, the
        // failure 3 and the in-progress layout 4.
        this.includeApplyForCamera = (LayoutApplyForCameraBinding) bindings[2];
        this.setContainedBinding(this.includeApplyForCamera);
        this.includeApplyForCameraFailure = (LayoutApplyFailureBinding) bindings[3];
        this.setContainedBinding(this.includeApplyForCameraFailure);
        this.includeApplyingForCamera = (LayoutApplyingBinding) bindings[4];
        this.setContainedBinding(this.includeApplyingForCamera);
        this.includeCustomBar = (CustomTopTitleBarBinding) bindings[1];
        this.setContainedBinding(this.includeCustomBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 32 alone already forces the model handoff, so the
            // earlier bits need not be kept.
            this.mDirtyFlags = 32L;
        }

        // Each include keeps its own flags, so each is invalidated as well.
        this.includeCustomBar.invalidateAll();
        this.includeApplyForCamera.invalidateAll();
        this.includeApplyForCameraFailure.invalidateAll();
        this.includeApplyingForCamera.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dirty if this binding or any include has pending work; the includes are checked only after
     * the lock is released.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeCustomBar.hasPendingBindings()) {
            return true;
        }
        if (this.includeApplyForCamera.hasPendingBindings()) {
            return true;
        }
        if (this.includeApplyForCameraFailure.hasPendingBindings()) {
            return true;
        }
        if (this.includeApplyingForCamera.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the applyForCameraModel id is accepted; any other id returns false and changes
        // nothing.
        if (BR.applyForCameraModel == variableId) {
            this.setApplyForCameraModel((ChildBindPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 16 makes the next pass hand the new model to includeApplyForCamera.
     */
    public void setApplyForCameraModel(@Nullable ChildBindPresenter ApplyForCameraModel) {
        // null is accepted and is passed to the form include as null on the next pass.
        this.mApplyForCameraModel = ApplyForCameraModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        // notifyPropertyChanged informs this binding's own observers, and requestRebind schedules
        // executeBindings.
        this.notifyPropertyChanged(BR.applyForCameraModel);
        super.requestRebind();
    }

    @Nullable
    public ChildBindPresenter getApplyForCameraModel() {
        return this.mApplyForCameraModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases are observed-field indices, not mapBindings slots: case 0 is the title bar,
        // which sits at bindings[1].
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeCustomBar((CustomTopTitleBarBinding) object, fieldId);
            case 1:
                return this.onChangeIncludeApplyForCamera((LayoutApplyForCameraBinding) object, fieldId);
            case 2:
                return this.onChangeIncludeApplyForCameraFailure((LayoutApplyFailureBinding) object, fieldId);
            case 3:
                return this.onChangeIncludeApplyingForCamera((LayoutApplyingBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeCustomBar(CustomTopTitleBarBinding IncludeCustomBar, int fieldId) {
        // Only BR._all sets bit 1; any other id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIncludeApplyForCamera(LayoutApplyForCameraBinding IncludeApplyForCamera, int fieldId) {
        // Same rule with bit 2.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIncludeApplyForCameraFailure(LayoutApplyFailureBinding IncludeApplyForCameraFailure, int fieldId) {
        // Same rule with bit 4.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeIncludeApplyingForCamera(LayoutApplyingBinding IncludeApplyingForCamera, int fieldId) {
        // Same rule with bit 8.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Read and cleared under the lock, so a change made during this pass is kept for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ChildBindPresenter applyForCameraModel = this.mApplyForCameraModel;
        // 48 = 32|16: a full rebind or a replaced model.
        if ((dirtyFlags & 48L) != 0L) {
            // Example: after setApplyForCameraModel(p) the flags are 16, 16 & 48 = 16, so the form
            // receives p. A title-bar change alone sets 1, 1 & 48 = 0, so the model is not passed
            // again.
            this.includeApplyForCamera.setApplyForCameraModel(applyForCameraModel);
        }

        // The includes run after the handoff, so the form binds the new model in this same pass.
        executeBindingsOn(this.includeCustomBar);
        executeBindingsOn(this.includeApplyForCamera);
        executeBindingsOn(this.includeApplyForCameraFailure);
        executeBindingsOn(this.includeApplyingForCamera);
    }

    @NonNull
    public static ActivityApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which calls bind on the new root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_apply_for_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplyForCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyForCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_apply_for_camera, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApplyForCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyForCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_apply_for_camera carries this tag; any other view is rejected.
        if (!"layout/activity_apply_for_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityApplyForCameraBinding(bindingComponent, view);
        }
    }

    static {
        // All four includes are direct children of the root (slot 0), in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"custom_top_title_bar", "layout_apply_for_camera", "layout_apply_failure", "layout_applying"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.custom_top_title_bar, R.layout.layout_apply_for_camera, R.layout.layout_apply_failure, R.layout.layout_applying});
        // No views are looked up by id; every slot is either the root or an include.
        sViewsWithIds = null;
    }
}
