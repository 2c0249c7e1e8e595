/*
 * Binds the class-record screen's layout by placing the root LinearLayout, a top bar with back
 * button, title and right-hand text, a SwipeRefreshLayout and a RecyclerView in seven array slots
 * and exposing them as fields. Nothing is included, observed or bound by expression, so the dirty
 * flags only record that a pass is due. invalidateAll sets them, hasPendingBindings reads them and
 * executeBindings clears them. Each static inflate and bind path ends in the constructor.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

public class ActivityClassRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no slot holds a nested binding and a pass has nothing to
        // forward.
        sIncludes = null;
        // Ids map to slots 1 to 6, with slot 0 left to the root; the constructor's casts read the
        // same indexes, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vellalin.mogooece.R.id.llTopBar, 1);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.btnBack, 2);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.tvTopTitle, 3);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.tvRight, 4);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.srl, 5);
        sViewsWithIds.put(com.vellalin.mogooece.R.id.xrvNotify, 6);
    }
    @android.support.annotation.NonNull
    public final android.widget.ImageView btnBack;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout llTopBar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout srl;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvRight;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTopTitle;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView xrvNotify;

    /**
     * A single bit is in use, 0x1 for rebind-everything; -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityClassRecordBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // Zero observed local fields, which is why onFieldChange has no ids to route and always
        // returns false.
        super(bindingComponent, root, 0);
        // The 7 is the slot count: the root plus the six mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[2];
        this.llTopBar = (android.widget.RelativeLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's plain layout tag after mapping, so calling the static bind again on
        // this root throws.
        this.mboundView0.setTag(null);
        this.srl = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.tvRight = (android.widget.TextView) bindings[4];
        this.tvTopTitle = (android.widget.TextView) bindings[3];
        this.xrvNotify = (android.support.v7.widget.RecyclerView) bindings[6];
        setRootTag(root);
        // Queues the first pass; with no expressions it only clears the flag, but
        // hasPendingBindings reports true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass rather than running executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are only cleared; after this, hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given root; the three-argument overload
        // reaches here with the default component.
        return android.databinding.DataBindingUtil.<ActivityClassRecordBinding>inflate(inflater, com.vellalin.mogooece.R.layout.activity_class_record, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind before the constructor
        // runs.
        return bind(inflater.inflate(com.vellalin.mogooece.R.layout.activity_class_record, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityClassRecordBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must name this layout with the root's _0 suffix; any other tag, null included,
        // raises a RuntimeException.
        if (!"layout/activity_class_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassRecordBinding(bindingComponent, view);
    }
}
