/*
 * Looks up the twelve views of the item_class layout that have ids, plus its root, and exposes
 * them as public fields. No view is driven by a binding expression. setCourseListBean only stores
 * the ChildrenDetail course bean for the getter: it sets no dirty bit, and executeBindings does
 * nothing but clear flags, so callers fill the views themselves. Instances come from the inflate
 * and bind factories, which check the root's layout tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.ChildrenDetail;
import com.vellalin.mogooece.view.RoundImageView;

public class ItemClassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private ChildrenDetail.DataBean.CourseListBean mCourseListBean;
    @NonNull
    public final LinearLayout L1;
    @NonNull
    public final LinearLayout L2;
    @NonNull
    public final TextView btnRecord;
    @NonNull
    public final TextView btnRecord2;
    @NonNull
    public final RoundImageView coverIv;
    @NonNull
    public final RoundImageView coverIv2;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvClassName2;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeLeft;
    @NonNull
    public final TextView tvclassTime;
    /**
     * Only invalidateAll sets a bit, namely 2. The value is read by hasPendingBindings and reset
     * by executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is kept for the root. For example, R.id.tvTime maps to 6, so tvTime is read from
        // bindings[6].
        sViewsWithIds.put(R.id.L1, 1);
        sViewsWithIds.put(R.id.coverIv, 2);
        sViewsWithIds.put(R.id.tvClassName, 3);
        sViewsWithIds.put(R.id.tvTimeLeft, 4);
        sViewsWithIds.put(R.id.tvclassTime, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.btnRecord, 7);
        sViewsWithIds.put(R.id.L2, 8);
        sViewsWithIds.put(R.id.coverIv2, 9);
        sViewsWithIds.put(R.id.tvClassName2, 10);
        sViewsWithIds.put(R.id.rl, 11);
        sViewsWithIds.put(R.id.btnRecord2, 12);
    }

    public ItemClassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Thirteen entries: the root at index 0 plus the twelve id'd views listed in the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.L1 = (LinearLayout)bindings[1];
        this.L2 = (LinearLayout)bindings[8];
        this.btnRecord = (TextView)bindings[7];
        this.btnRecord2 = (TextView)bindings[12];
        this.coverIv = (RoundImageView)bindings[2];
        this.coverIv2 = (RoundImageView)bindings[9];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Only the root's tag is cleared. The other twelve views are found by id, and their tags
        // are left as they are.
        this.mboundView0.setTag(null);
        this.rl = (RelativeLayout)bindings[11];
        this.tvClassName = (TextView)bindings[3];
        this.tvClassName2 = (TextView)bindings[10];
        this.tvTime = (TextView)bindings[6];
        this.tvTimeLeft = (TextView)bindings[4];
        this.tvclassTime = (TextView)bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 2 and schedules a pass. That pass writes no view, so all it does is clear the
     * flags.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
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
        switch(variableId) {
            // BR.courseListBean is the only variable accepted. Any other id returns false.
            case BR.courseListBean:
                this.setCourseListBean((ChildrenDetail.DataBean.CourseListBean)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the reference. There is no observer registration, no dirty bit and no rebind, so
     * changing the bean alters no view.
     */
    public void setCourseListBean(@Nullable ChildrenDetail.DataBean.CourseListBean CourseListBean) {
        this.mCourseListBean = CourseListBean;
    }

    @Nullable
    public ChildrenDetail.DataBean.CourseListBean getCourseListBean() {
        return this.mCourseListBean;
    }

    /**
     * No observable slots exist, so every call returns false and no rebind follows.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * With no expressions to evaluate, the pass just zeroes the pending flags, so
     * hasPendingBindings becomes false again.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the caller choose a parent and whether to attach to it. The generic result is
        // returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_class, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind for the layout-tag check.
        return bind(inflater.inflate(R.layout.item_class, null, false), bindingComponent);
    }

    @NonNull
    public static ItemClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag, null included, throws a RuntimeException that names the tag.
        if(!"layout/item_class_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemClassBinding(bindingComponent, view);
        }
    }
}
