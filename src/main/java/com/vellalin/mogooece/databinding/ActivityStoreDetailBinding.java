/*
 * Binds the store detail screen's layout and holds typed references to its views and to the
 * included custom_top_title_bar layout. The included layout gets a nested binding of its own. No
 * variables are bound here, so executeBindings only forwards the pass to that nested binding. The
 * screen itself has two dirty bits: 1 for a BR._all change on the title bar binding and 2 for a
 * full rebind. invalidateAll and hasPendingBindings also take the nested binding into account.
 * Construction maps the views, clears their tags, tags the root and schedules the first bind.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;

public class ActivityStoreDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CustomTopTitleBarBinding includeCustomBar;
    @NonNull
    public final RecyclerView rvStoreDetail;
    @NonNull
    public final TextView tvStoreAddress;
    @NonNull
    public final TextView tvStoreContact;
    @NonNull
    public final TextView tvStoreResume;
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityStoreDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable local fields. Slot 0 is the title bar
        // binding, which is the only case handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Every bit starts set, and invalidateAll at the end of the constructor narrows this to
        // the full-rebind bit 2.
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is the scroll view root, 1 the LinearLayout holding the include, 2 the
        // title bar binding, and 3 to 6 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeCustomBar = (CustomTopTitleBarBinding) bindings[2];
        // Registers the title bar binding as a child of this one, so it is treated as part of this
        // binding's tree.
        this.setContainedBinding(this.includeCustomBar);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The root and its LinearLayout were located by their tags, which are cleared once they
        // are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvStoreDetail = (RecyclerView) bindings[6];
        this.tvStoreAddress = (TextView) bindings[5];
        this.tvStoreContact = (TextView) bindings[4];
        this.tvStoreResume = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, which returns this type
        // for activity_store_detail.
        return DataBindingUtil.inflate(inflater, R.layout.activity_store_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind, so the tag check there
        // still applies.
        return bind(inflater.inflate(R.layout.activity_store_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStoreDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStoreDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws, and so does
        // one with no tag, because equals is called on the literal and a null tag is never equal.
        if (!"layout/activity_store_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityStoreDetailBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind for this screen.
            this.mDirtyFlags = 2L;
        }

        // The nested binding is invalidated too, so a full rebind also refreshes the title bar.
        this.includeCustomBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A pending bind counts here even when it exists only in the title bar binding.
        return this.includeCustomBar.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeCustomBar((CustomTopTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeCustomBar(CustomTopTitleBarBinding IncludeCustomBar, int fieldId) {
        // Only a BR._all change sets bit 1 and asks for a rebind. Any other field id returns false
        // and is ignored.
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
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // sets new bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs the title bar binding's pending bindings inside this pass.
        executeBindingsOn(this.includeCustomBar);
    }

    static {
        // One entry is needed for each of the seven binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 contains one include of custom_top_title_bar, and its binding goes
        // into slot 2.
        sIncludes.setIncludes(1, new String[]{"custom_top_title_bar"}, new int[]{2}, new int[]{R.layout.custom_top_title_bar});
        // Maps view ids to binding slots for the views that mapBindings finds by id rather than by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStoreResume, 3);
        sViewsWithIds.put(R.id.tvStoreContact, 4);
        sViewsWithIds.put(R.id.tvStoreAddress, 5);
        sViewsWithIds.put(R.id.rvStoreDetail, 6);
    }
}
