/*
 * Binds one ChildrenBean.Children to the item_home_vip layout. It holds references to fifteen
 * views, but only tvChildrenName shows bound data, the child's name. A setter or a property
 * callback sets bits in mDirtyFlags and schedules a pass. executeBindings then takes and clears
 * those bits and writes the name into the text view. Instances come from the static inflate and
 * bind helpers, which all end in the constructor. The constructor maps the views and forces a
 * first full pass through invalidateAll.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.view.RoundImageView;

public class ItemHomeVipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to slots 2 through 14 of the
        // bindings array. Slots 0 and 1 are the root and tvChildrenName, which mapBindings finds
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStoreCamera, 2);
        sViewsWithIds.put(R.id.ivLive, 3);
        sViewsWithIds.put(R.id.tvIsInClass, 4);
        sViewsWithIds.put(R.id.btnShareCamera, 5);
        sViewsWithIds.put(R.id.rlCourseTwo, 6);
        sViewsWithIds.put(R.id.iv1, 7);
        sViewsWithIds.put(R.id.tvCourseTwo, 8);
        sViewsWithIds.put(R.id.tvRemainCourseTwo, 9);
        sViewsWithIds.put(R.id.rlCourseOne, 10);
        sViewsWithIds.put(R.id.iv2, 11);
        sViewsWithIds.put(R.id.tvCourseOne, 12);
        sViewsWithIds.put(R.id.tvRemainCourseOne, 13);
        sViewsWithIds.put(R.id.ivAvatar, 14);
    }
    // views
    @NonNull
    public final Button btnShareCamera;
    @NonNull
    public final ImageView iv1;
    @NonNull
    public final ImageView iv2;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final RoundImageView ivStoreCamera;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCourseOne;
    @NonNull
    public final RelativeLayout rlCourseTwo;
    @NonNull
    public final TextView tvChildrenName;
    @NonNull
    public final TextView tvCourseOne;
    @NonNull
    public final TextView tvCourseTwo;
    @NonNull
    public final TextView tvIsInClass;
    @NonNull
    public final TextView tvRemainCourseOne;
    @NonNull
    public final TextView tvRemainCourseTwo;
    // variables
    @Nullable
    private ChildrenBean.Children mChildren;

    /**
     * Dirty bits: 0x1 means children was replaced or sent BR._all, 0x2 means BR.name changed, and
     * 0x4 means a full rebind. The field starts as -1, so every bit is set until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. children is field 0, matching
        // updateRegistration(0, …) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // 15 is the slot count, one more than the highest index (14) used in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnShareCamera = (Button) bindings[5];
        this.iv1 = (ImageView) bindings[7];
        this.iv2 = (ImageView) bindings[11];
        this.ivAvatar = (RoundImageView) bindings[14];
        this.ivLive = (ImageView) bindings[3];
        this.ivStoreCamera = (RoundImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, once the reference is
        // held.
        this.mboundView0.setTag(null);
        this.rlCourseOne = (RelativeLayout) bindings[10];
        this.rlCourseTwo = (RelativeLayout) bindings[6];
        this.tvChildrenName = (TextView) bindings[1];
        this.tvChildrenName.setTag(null);
        this.tvCourseOne = (TextView) bindings[12];
        this.tvCourseTwo = (TextView) bindings[8];
        this.tvIsInClass = (TextView) bindings[4];
        this.tvRemainCourseOne = (TextView) bindings[13];
        this.tvRemainCourseTwo = (TextView) bindings[9];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped. 0x4 on its own still
                // falls inside the 0x7 mask and forces the name to be re-read and set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 and bits set during a pass
            // that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChildren(ChildrenBean.Children children, int fieldId) {
        // BR._all and BR.name both end up re-reading the name. Any other id returns false as
        // unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the children object, is observed, so any other index is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeChildren((ChildrenBean.Children) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.children is accepted. Other ids return false so the caller can tell this
        // layout has no such variable.
        if (BR.children == variableId) {
            setChildren((ChildrenBean.Children) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChildren(@Nullable ChildrenBean.Children Children) {
        // Moves the property observer from the previous children object to this one, so later
        // BR.name changes reach onChangeChildren. A null argument leaves nothing observed.
        updateRegistration(0, Children);
        this.mChildren = Children;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its children variable changed. This is
        // separate from the rebind below.
        notifyPropertyChanged(BR.children);
        // Schedules executeBindings instead of running it now, so several setter calls in a row
        // are folded into one pass.
        super.requestRebind();
    }
    @Nullable
    public ChildrenBean.Children getChildren() {
        return mChildren;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. A change arriving while the pass runs sets
            // fresh bits and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String childrenName = null;
        com.vellalin.mogooece.bean.ChildrenBean.Children children = mChildren;

        // Example: a BR.name change sets 0x2, and 0x2 & 0x7 = 2, so the name is read again. If
        // children is null, childrenName stays null and the text view receives null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (children != null) {
                    // read children.name
                    childrenName = children.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvChildrenName, childrenName);
        }
    }

    @NonNull
    public static ItemHomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_home_vip against the given parent and returns the binding that
        // DataBindingUtil attaches to the new views.
        return DataBindingUtil.<ItemHomeVipBinding>inflate(inflater, R.layout.item_home_vip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the layout tag is
        // still checked.
        return bind(inflater.inflate(R.layout.item_home_vip, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, such as a view from another
        // layout, by throwing a RuntimeException that includes the tag it found.
        if (!"layout/item_home_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeVipBinding(bindingComponent, view);
    }

}
