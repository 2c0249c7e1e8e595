/*
 * Binds one LiveCameraListBean.LiveCamera to the item_live_camera layout, showing its device name
 * in the layout's only bound text view. setLiveCamera, or a BR callback from the observed camera,
 * sets bits in mDirtyFlags and schedules a pass. executeBindings then takes and clears those bits,
 * reads getDeviceName and sets the text. The static inflate and bind helpers all end in the
 * constructor, which maps three views and forces a first full pass.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.LiveCameraListBean;
import com.vellalin.mogooece.view.RoundImageView;

public class ItemLiveCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the poster image is found by id, at slot 2. Slot 0 (llLiveCamera) and slot 1 (the
        // text view) are found through their binding tags, giving the 3 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ivCameraPoster, 2);
    }
    // views
    @NonNull
    public final RoundImageView ivCameraPoster;
    @NonNull
    public final LinearLayout llLiveCamera;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private LiveCameraListBean.LiveCamera mLiveCamera;

    /**
     * Dirty bits: 0x1 means the camera object was replaced, 0x2 means its BR.deviceName changed,
     * and 0x4 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. liveCamera is field 0 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivCameraPoster = (RoundImageView) bindings[2];
        this.llLiveCamera = (LinearLayout) bindings[0];
        // Clears the binding tags used to locate these views, once the references are held.
        this.llLiveCamera.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every earlier bit with 0x4, which alone is enough to pass the 0x7
                // mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLiveCamera(LiveCameraListBean.LiveCamera liveCamera, int fieldId) {
        // BR._all reuses bit 0x1, the same bit set when the camera is replaced. BR.deviceName sets
        // 0x2, and any other id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed, so any other index returns false.
                return onChangeLiveCamera((LiveCameraListBean.LiveCamera) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.liveCamera is accepted; setLiveCamera announces its change under that same id.
        if (BR.liveCamera == variableId) {
            setLiveCamera((LiveCameraListBean.LiveCamera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveCamera(@Nullable LiveCameraListBean.LiveCamera LiveCamera) {
        // Moves the observer from the previous camera object to this one, so its BR.deviceName
        // callbacks reach onChangeLiveCamera. Null leaves nothing observed.
        updateRegistration(0, LiveCamera);
        this.mLiveCamera = LiveCamera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveCamera);
        // Schedules executeBindings rather than running it, so repeated calls collapse into one
        // pass.
        super.requestRebind();
    }
    @Nullable
    public LiveCameraListBean.LiveCamera getLiveCamera() {
        return mLiveCamera;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes arriving mid-pass set new bits
            // and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveCameraDeviceName = null;
        com.vellalin.mogooece.bean.LiveCameraListBean.LiveCamera liveCamera = mLiveCamera;

        // Example: a BR.deviceName change sets 0x2, and 0x2 & 0x7 = 2, so the name is read again.
        // All three bits fall under the same mask, so any of them refreshes the one text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (liveCamera != null) {
                    // read liveCamera.deviceName
                    liveCameraDeviceName = liveCamera.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no camera set, liveCameraDeviceName stays null and that null is passed to the
            // text view.
            TextViewBindingAdapter.setText(this.mboundView1, liveCameraDeviceName);
        }
    }

    @NonNull
    public static ItemLiveCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_live_camera against the given parent and returns the binding that
        // DataBindingUtil attaches.
        return DataBindingUtil.<ItemLiveCameraBinding>inflate(inflater, R.layout.item_live_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLiveCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_live_camera, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLiveCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLiveCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view was not inflated from
        // item_live_camera.
        if (!"layout/item_live_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveCameraBinding(bindingComponent, view);
    }

}
