/*
 * Wraps the views of the activity_record layout and shows one DataBean's name, store name and
 * in-class state in three text views. The constructor maps the inflated view tree into fields,
 * then invalidateAll marks everything dirty and schedules a rebind. setDataBean stores a new bean,
 * sets its own dirty bit and requests another rebind. executeBindings, run by the base class after
 * a rebind request, takes and clears mDirtyFlags under the lock and pushes the bean's values into
 * the views. The static inflate and bind methods are the entry points, and all of them end in the
 * constructor.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.ChildrenDetail.DataBean;

public class ActivityRecordBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout Live;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final RelativeLayout llTopBar;
    /**
     * Bit 1 marks a new DataBean and bit 2 a full invalidate; executeBindings acts when either is
     * set (mask 3). Outside the constructor it is read and written only inside synchronized
     * (this).
     */
    private long mDirtyFlags;
    @Nullable
    private DataBean mDataBean;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NestedScrollView nsv;
    @NonNull
    public final RecyclerView rvClass;
    @NonNull
    public final RecyclerView rvStoreDetail;
    @NonNull
    public final SwipeRefreshLayout srlLiveCameraList;
    @NonNull
    public final TextView tvLive;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvSchool;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTopTitle;

    static {
        sIncludes = null;
        // Maps each layout view ID to its slot in the array built by mapBindings: slots 4 to 14
        // are found by ID, slot 0 is the root, and slots 1 to 3 are the tagged text views that
        // executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTopBar, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.tvTopTitle, 6);
        sViewsWithIds.put(R.id.tvRight, 7);
        sViewsWithIds.put(R.id.ivLive, 8);
        sViewsWithIds.put(R.id.Live, 9);
        sViewsWithIds.put(R.id.tvLive, 10);
        sViewsWithIds.put(R.id.srlLiveCameraList, 11);
        sViewsWithIds.put(R.id.nsv, 12);
        sViewsWithIds.put(R.id.rvClass, 13);
        sViewsWithIds.put(R.id.rvStoreDetail, 14);
    }

    public ActivityRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; the invalidateAll call at the end of the constructor then overwrites
        // it with 2.
        this.mDirtyFlags = -1;
        // 15 is the slot count, the root plus 14 views, matching the highest index 14 used in
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds);
        this.Live = (LinearLayout) bindings[9];
        this.btnBack = (ImageView) bindings[5];
        this.ivLive = (ImageView) bindings[8];
        this.llTopBar = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags on the root and on the three bound text views removes the markers that
        // mapBindings used to locate them.
        this.mboundView0.setTag(null);
        this.nsv = (NestedScrollView) bindings[12];
        this.rvClass = (RecyclerView) bindings[13];
        this.rvStoreDetail = (RecyclerView) bindings[14];
        this.srlLiveCameraList = (SwipeRefreshLayout) bindings[11];
        this.tvLive = (TextView) bindings[10];
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvRight = (TextView) bindings[7];
        this.tvSchool = (TextView) bindings[3];
        this.tvSchool.setTag(null);
        this.tvStatus = (TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.tvTopTitle = (TextView) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; 2 still falls inside the mask
            // 3 that executeBindings checks.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any ID other than BR.dataBean returns false, so the caller can tell this binding has no
        // such variable.
        if (BR.dataBean == variableId) {
            setDataBean((DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataBean(@Nullable DataBean DataBean) {
        this.mDataBean = DataBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Lets listeners on this binding know that the dataBean variable changed.
        notifyPropertyChanged(BR.dataBean);
        super.requestRebind();
    }

    @Nullable
    public DataBean getDataBean() {
        return this.mDataBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change made while the views
            // update sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String tvStoreNameAndroidStringTvSchoolJavaLangObjectNull = null;
        String tvSchoolStringInClassCharOnClass = null;
        String tvNameString = null;
        DataBean dataBean = this.mDataBean;
        // Stays false when the bean is null, so a null bean leaves the name and store text null
        // and picks the not-in-class label.
        boolean dataBeanIsInClass = false;
        if ((dirtyFlags & 3) != 0) {
            if (dataBean != null) {
                tvStoreNameAndroidStringTvSchoolJavaLangObjectNull = dataBean
                        .getStoreName();
                dataBeanIsInClass = dataBean.isInClass();
                tvNameString = dataBean.getName();
            }
            if ((dirtyFlags & 3) != 0) {
                if (dataBeanIsInClass) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Worked case: a bean whose isInClass() is true gets "在校"; one with false, or a null
            // bean, gets "离校".
            tvSchoolStringInClassCharOnClass = dataBeanIsInClass ? "在校" : "离校";
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameString);
            // tvSchool receives the store name from getStoreName, whatever the view's name
            // suggests.
            TextViewBindingAdapter.setText(this.tvSchool,
                    tvStoreNameAndroidStringTvSchoolJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.tvStatus, tvSchoolStringInClassCharOnClass);
        }
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the same holds for the other overloads that take no
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding
        // created for its root.
        return DataBindingUtil
                .inflate(inflater, R.layout.activity_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then builds the binding through bind, so
        // the root tag check below still applies.
        return bind(inflater.inflate(R.layout.activity_record, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, including the root of a different
        // layout, leads to the RuntimeException.
        if ("layout/activity_record_0".equals(view.getTag())) {
            return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
