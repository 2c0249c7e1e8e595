/*
 * Binds the notify list layout: a root linear layout with an included title bar binding, a swipe
 * refresh container and a recycler view, and no data variables of its own. The constructor maps
 * four slots through the static tables, casts them into fields, links the title bar as a contained
 * child and marks everything dirty. Every inflate and bind factory reaches that constructor only
 * after the root's layout tag matches. One flag word under the instance lock records a whole title
 * bar change as bit 1 and full invalidation as bit 2, and executeBindings just clears it and
 * rebinds the bar.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;

public class ActivityNotifyListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CustomTopTitleBarBinding includeCustomBar;
    @NonNull
    public final SwipeRefreshLayout srl;
    @NonNull
    public final RecyclerView xrvNotify;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Root is slot 0 and includes custom_top_title_bar at slot 1; the refresh container and
        // recycler view take slots 2 and 3 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "custom_top_title_bar" }, new int[] { 1 }, new int[] { R.layout.custom_top_title_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 2);
        sViewsWithIds.put(R.id.xrvNotify, 3);
    }

    public ActivityNotifyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, number 0, which is the included title bar that onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeCustomBar = (CustomTopTitleBarBinding) bindings[1];
        // Links the title bar as a child so its rebinds run through this binding.
        setContainedBinding(this.includeCustomBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srl = (SwipeRefreshLayout) bindings[2];
        this.xrvNotify = (RecyclerView) bindings[3];
        setRootTag(root);
        // First pass starts fully dirty, so the title bar is bound along with this layout.
        invalidateAll();
    }

    @NonNull
    public static ActivityNotifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_notify_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotifyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_notify_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotifyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including a missing one, throws before slots could be
        // cast to the wrong types.
        if (!"layout/activity_notify_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityNotifyListBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 2 alone replaces the -1 start value or older bits.
            this.mDirtyFlags = 2L;
        }

        this.includeCustomBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding's flags or the title bar makes the whole binding
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.includeCustomBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The layout declares no variables, so any id gets true back and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeCustomBar((CustomTopTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeCustomBar(CustomTopTitleBarBinding includeCustomBar, int fieldId) {
        // Any field id other than a whole-object change returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        // Reading and clearing under the lock means a change during the pass sets new bits for the
        // next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // With no bound views here, the pass consists only of rebinding the included title bar.
        executeBindingsOn(this.includeCustomBar);
    }
}
