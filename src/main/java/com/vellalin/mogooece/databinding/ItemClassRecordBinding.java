/*
 * Exposes the root RelativeLayout and the two TextViews of the item_class_record layout as public
 * fields for the caller to fill. The SignHistory.DataBean variable is only stored and returned; no
 * view reads it. There is no observer registration and no dirty bit, and executeBindings just
 * clears the flags. The inflate and bind factories check the root's layout tag before
 * constructing.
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
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.SignHistory;

public class ItemClassRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of tv1 and tv2 to slots 1 and 2. The root takes slot 0 without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private SignHistory.DataBean mDataBean;
    @NonNull
    public final RelativeLayout rlNotify;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    /**
     * Only invalidateAll sets a bit, namely 2. executeBindings clears it without touching any
     * view.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.tv2, 2);
    }

    public ItemClassRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Three entries: rlNotify, the root, at 0, and tv1 and tv2 at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlNotify = (RelativeLayout)bindings[0];
        // Only the root's tag is cleared, because tv1 and tv2 are located by id.
        this.rlNotify.setTag(null);
        this.tv1 = (TextView)bindings[1];
        this.tv2 = (TextView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 2 and schedules a pass that only resets the flags.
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
            // BR.dataBean is the only accepted variable. Others return false.
            case BR.dataBean:
                // A non-null value of another type fails this cast with a ClassCastException.
                this.setDataBean((SignHistory.DataBean)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setDataBean(@Nullable SignHistory.DataBean DataBean) {
        // Only stores the reference. The bean is never observed and never triggers a rebind.
        this.mDataBean = DataBean;
    }

    @Nullable
    public SignHistory.DataBean getDataBean() {
        return this.mDataBean;
    }

    /**
     * There is no slot to dispatch on, so every callback reports no change.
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
     * Nothing is bound from the bean, so the pass only zeroes the flags and hasPendingBindings
     * turns false.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ItemClassRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The caller chooses the parent and whether to attach. The generic result is returned as
        // this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_class_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemClassRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_class_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemClassRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this exact string, null included, raises a RuntimeException that
        // names the tag.
        if(!"layout/item_class_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemClassRecordBinding(bindingComponent, view);
        }
    }
}
