/*
 * Binds the item_camera layout to one StoreCameraListBean.Data and shows that object's photo in a
 * RoundImageView through ImageLoader. setStoreCamera registers the object for property events,
 * marks it dirty and schedules a rebind. onChangeStoreCamera turns later BR._all and BR.photo
 * events into dirty bits. executeBindings then re-reads the photo and hands it to the image view
 * whenever any bit is set.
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
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.util.ImageLoader;
import com.vellalin.mogooece.view.RoundImageView;

/**
 * Shows the photo of one StoreCameraListBean.Data in ivStoreCamera. Dirty bits: 1 is object
 * replaced or a BR._all change, 2 is a BR.photo change, and 4 is a full rebind.
 */
public class ItemCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundImageView ivStoreCamera;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private StoreCameraListBean.Data mStoreCamera;

    public ItemCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field: slot 0 is the object passed to setStoreCamera.
        super(bindingComponent, root, 1);
        // Every bit starts set, and invalidateAll at the end of the constructor narrows this to
        // bit 4.
        this.mDirtyFlags = -1L;
        // Two slots: 0 is the root LinearLayout and 1 the image view. Both are found by their
        // tags, because sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivStoreCamera = (RoundImageView) bindings[1];
        // Each tag is cleared once its view is mapped.
        this.ivStoreCamera.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, so the tag check there
        // still applies.
        return bind(inflater.inflate(R.layout.item_camera, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws, and so does
        // one with no tag, because equals is called on the literal.
        if (!"layout/item_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCameraBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.storeCamera goes to setStoreCamera, and other ids return false. A value of the wrong
        // type fails with ClassCastException.
        if (BR.storeCamera == variableId) {
            this.setStoreCamera((StoreCameraListBean.Data) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setStoreCamera(@Nullable StoreCameraListBean.Data StoreCamera) {
        // Moves change tracking in slot 0 from the previous object to the new one. Passing null
        // removes the listener.
        this.updateRegistration(0, StoreCamera);
        this.mStoreCamera = StoreCamera;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding that its storeCamera property changed, then schedules
        // the rebind.
        this.notifyPropertyChanged(BR.storeCamera);
        super.requestRebind();
    }

    @Nullable
    public StoreCameraListBean.Data getStoreCamera() {
        return this.mStoreCamera;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration in setStoreCamera.
        switch (localFieldId) {
            case 0:
                return this.onChangeStoreCamera((StoreCameraListBean.Data) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStoreCamera(StoreCameraListBean.Data StoreCamera, int fieldId) {
        // Any other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.photo) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during the pass
        // sets new bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StoreCameraListBean.Data storeCamera = this.mStoreCamera;
        String storeCameraPhoto = null;
        // 7 = 1|2|4, so every dirty bit leads to a fresh read of the photo. Example: a BR.photo
        // event sets 2, and 2 & 7 is 2. With no object bound, the photo stays null.
        if ((dirtyFlags & 7L) != 0L && storeCamera != null) {
            storeCameraPhoto = storeCamera.getPhoto();
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Called even when the photo is null, so clearing the object also passes null to the
            // image view.
            ImageLoader.setCameraPoster(this.ivStoreCamera, storeCameraPhoto);
        }

    }

    static {
        // There are no includes and no views found by id, so both views are located by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
