/*
 * Binds the notify detail layout: an included title bar, an action row with refuse and agree
 * texts, and two texts filled from a NotifyDetailBean.Notify. setNotifyDetail stores the object,
 * registers it as observed local field 1 and marks it dirty. Later property events from that
 * object arrive through onFieldChange and set narrower bits. executeBindings takes and clears the
 * flag word under the lock, rewrites only the texts whose bits are set, and finishes by rebinding
 * the title bar. The action row, refuse and agree are only looked up by id and get no bound values
 * here.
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
import com.vellalin.mogooece.bean.NotifyDetailBean;

public class ActivityNotifyDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CustomTopTitleBarBinding includeCustomBar;
    @NonNull
    public final LinearLayout llOperateNotify;
    @Nullable
    private NotifyDetailBean.Notify mNotifyDetail;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvNotifyContent;
    @NonNull
    public final TextView tvNotifyTime;
    @NonNull
    public final TextView tvRefused;

    static {
        // Seven slots: root 0, time text 1, content text 2, included title bar 3, then the action
        // row, refuse and agree at 4, 5 and 6 by their ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] { "custom_top_title_bar" }, new int[] { 3 }, new int[] { R.layout.custom_top_title_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llOperateNotify, 4);
        sViewsWithIds.put(R.id.tvRefused, 5);
        sViewsWithIds.put(R.id.tvAgree, 6);
    }

    public ActivityNotifyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: 0 is the title bar, 1 is the notify object set through
        // setNotifyDetail.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeCustomBar = (CustomTopTitleBarBinding) bindings[3];
        setContainedBinding(this.includeCustomBar);
        this.llOperateNotify = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgree = (TextView) bindings[6];
        this.tvNotifyContent = (TextView) bindings[2];
        // Only the root and the two bound texts have their layout marker tags cleared here.
        this.tvNotifyContent.setTag(null);
        this.tvNotifyTime = (TextView) bindings[1];
        this.tvNotifyTime.setTag(null);
        this.tvRefused = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_notify_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_notify_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNotifyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotifyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, throws instead of being cast by slot.
        if (!"layout/activity_notify_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityNotifyDetailBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full invalidation bit; it lies inside both the 22 and 26 masks in
            // executeBindings, so the next pass rewrites both texts.
            this.mDirtyFlags = 16L;
        }

        this.includeCustomBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags first under the lock, then the title bar's pending state.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.notifyDetail is the only variable accepted. Any other id returns false and changes
        // nothing.
        switch (variableId) {
            case BR.notifyDetail:
                this.setNotifyDetail((NotifyDetailBean.Notify) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    public void setNotifyDetail(@Nullable NotifyDetailBean.Notify notifyDetail) {
        // Moves the observer at local field 1 onto the new object before storing it, so later
        // property changes on that object reach onChangeNotifyDetail.
        this.updateRegistration(1, notifyDetail);
        this.mNotifyDetail = notifyDetail;
        synchronized (this) {
            // Bit 2 falls inside both text masks, so a new object refreshes time and content
            // together.
            this.mDirtyFlags |= 2L;
        }

        // Tells observers of this binding that notifyDetail changed, then schedules
        // executeBindings.
        this.notifyPropertyChanged(BR.notifyDetail);
        super.requestRebind();
    }

    @Nullable
    public NotifyDetailBean.Notify getNotifyDetail() {
        return this.mNotifyDetail;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeIncludeCustomBar((CustomTopTitleBarBinding) object, fieldId);
            // Local field 1 is the notify object registered in setNotifyDetail.
            case 1:
                return this.onChangeNotifyDetail((NotifyDetailBean.Notify) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeCustomBar(CustomTopTitleBarBinding includeCustomBar, int fieldId) {
        // A whole change on the title bar sets bit 1, which no text mask includes, so it only
        // leads to executeBindingsOn for the bar.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeNotifyDetail(NotifyDetailBean.Notify notifyDetail, int fieldId) {
        // BR._all means the whole object changed and dirties both texts. BR.recDate and BR.content
        // each dirty only one text.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.recDate) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.content) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        String notifyDetailRecDate;
        String notifyDetailContent;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Dirty bits: 2 = notify object, 4 = its recDate, 8 = its content, 16 = full rebind
        NotifyDetailBean.Notify notifyDetail = this.mNotifyDetail;
        // 30 is bits 2, 4, 8 and 16 together; if none is set, only the title bar bit can be dirty
        // and neither getter is called.
        if ((dirtyFlags & 30L) != 0) {
            // Example: only recDate changed, so dirtyFlags is 4; 4 & 22 is 4, so the date is read,
            // while 4 & 26 is 0, so content stays null and its text is left alone below. A null
            // notify object gives null for any text that is dirty.
            notifyDetailRecDate = (dirtyFlags & 22L) != 0 ? notifyDetail != null ? notifyDetail.getRecDate() : null : null;
            notifyDetailContent = (dirtyFlags & 26L) != 0 ? notifyDetail != null ? notifyDetail.getContent() : null : null;
        } else {
            notifyDetailRecDate = null;
            notifyDetailContent = null;
        }

        if ((dirtyFlags & 26L) != 0) {
            // Content is written only under its own mask, so a null left by an unrelated change
            // never overwrites the shown text.
            TextViewBindingAdapter.setText(this.tvNotifyContent, notifyDetailContent);
        }

        if ((dirtyFlags & 22L) != 0) {
            TextViewBindingAdapter.setText(this.tvNotifyTime, notifyDetailRecDate);
        }

        // Runs after this layout's texts, and runs even when no notify bit was dirty, so the
        // included bar always gets its pass.
        executeBindingsOn(this.includeCustomBar);
    }
}
