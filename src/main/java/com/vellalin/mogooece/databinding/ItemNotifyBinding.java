/*
 * Binds one NotifyListBean.Notify to the item_notify layout in both directions. Its messageType,
 * recDate and content fill the title, time and content text views. When the text in one of those
 * views changes, an InverseBindingListener writes the new text back through the matching setter.
 * Setters and BR callbacks from the observed notify set per-field bits in mDirtyFlags.
 * executeBindings uses those bits to update only the affected texts, and attaches the three text
 * watchers only on a full rebind. The static inflate and bind helpers all end in the constructor.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.NotifyListBean;

public class ItemNotifyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the type icon (slot 4) and read marker (slot 5) are found by id. Slots 0 to 3 are
        // the root and the three bound texts, found by binding tags, giving the 6 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ivNotifyType, 4);
        sViewsWithIds.put(R.id.tvMsgIsRead, 5);
    }
    // views
    @NonNull
    public final ImageView ivNotifyType;
    @NonNull
    public final RelativeLayout rlNotify;
    @NonNull
    public final TextView tvMsgIsRead;
    @NonNull
    public final TextView tvNotifyContent;
    @NonNull
    public final TextView tvNotifyTime;
    @NonNull
    public final TextView tvNotifyTitle;
    // variables
    @Nullable
    private NotifyListBean.Notify mNotify;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvNotifyContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of notify.content
            //         is notify.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvNotifyContent);
            // localize variables for thread safety
            // notify != null
            boolean notifyJavaLangObjectNull = false;
            // notify
            com.vellalin.mogooece.bean.NotifyListBean.Notify notify = mNotify;



            notifyJavaLangObjectNull = (notify) != (null);
            if (notifyJavaLangObjectNull) {




                // If the bean reports this as BR.content, onChangeNotify sets 0x8 and a pass then
                // re-applies the same text to tvNotifyContent.
                notify.setContent(callbackArg_0);
            }
        }
    };
    /**
     * Writes text changes in tvNotifyTime back to the notify's recDate. It does nothing without a
     * notify.
     */
    private InverseBindingListener tvNotifyTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of notify.recDate
            //         is notify.setRecDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvNotifyTime);
            // localize variables for thread safety
            // notify != null
            boolean notifyJavaLangObjectNull = false;
            // notify
            com.vellalin.mogooece.bean.NotifyListBean.Notify notify = mNotify;



            notifyJavaLangObjectNull = (notify) != (null);
            if (notifyJavaLangObjectNull) {




                notify.setRecDate(callbackArg_0);
            }
        }
    };
    /**
     * Writes text changes in tvNotifyTitle back to the notify's messageType. It does nothing
     * without a notify.
     */
    private InverseBindingListener tvNotifyTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of notify.messageType
            //         is notify.setMessageType((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvNotifyTitle);
            // localize variables for thread safety
            // notify != null
            boolean notifyJavaLangObjectNull = false;
            // notify
            com.vellalin.mogooece.bean.NotifyListBean.Notify notify = mNotify;


            notifyJavaLangObjectNull = (notify) != (null);
            if (notifyJavaLangObjectNull) {




                notify.setMessageType(callbackArg_0);
            }
        }
    };

    /**
     * Dirty bits: 0x1 means notify was replaced, 0x2, 0x4 and 0x8 come from BR.messageType,
     * BR.recDate and BR.content, and 0x10 means a full rebind. Each text uses its own mask: title
     * 0x13, time 0x15, content 0x19.
     */
    private long mDirtyFlags = -1L;

    public ItemNotifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields. notify is field 0, matching
        // updateRegistration(0, …) and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNotifyType = (ImageView) bindings[4];
        this.rlNotify = (RelativeLayout) bindings[0];
        // Clears the binding tags used by mapBindings to find these views, once the references are
        // held.
        this.rlNotify.setTag(null);
        this.tvMsgIsRead = (TextView) bindings[5];
        this.tvNotifyContent = (TextView) bindings[3];
        this.tvNotifyContent.setTag(null);
        this.tvNotifyTime = (TextView) bindings[2];
        this.tvNotifyTime.setTag(null);
        this.tvNotifyTitle = (TextView) bindings[1];
        this.tvNotifyTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that attaches the text watchers, and it also lies inside
                // all three text masks. So this call both rewires the listeners and refreshes
                // every text.
                mDirtyFlags = 0x10L;
        }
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

    private boolean onChangeNotify(NotifyListBean.Notify notify, int fieldId) {
        // BR._all marks all three texts. BR.messageType, BR.recDate and BR.content each mark one
        // (title, time and content respectively), and any other id is unhandled.
        if (fieldId == BR._all) {
            // Sharing bit 0x1 with replacement means BR._all refreshes all three texts, exactly as
            // setting a new notify would.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.messageType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.recDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the notify object, is observed, so any other index returns
                // false.
                return onChangeNotify((NotifyListBean.Notify) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.notify is accepted. Other ids return false so the caller can tell the layout has
        // no such variable.
        if (BR.notify == variableId) {
            setNotify((NotifyListBean.Notify) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotify(@Nullable NotifyListBean.Notify Notify) {
        // Moves the observer from the old notify to the new one, so field callbacks reach
        // onChangeNotify. The inverse listeners read mNotify at call time, so they write into
        // whichever object is current.
        updateRegistration(0, Notify);
        this.mNotify = Notify;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notify);
        // Schedules executeBindings rather than running it, so several calls collapse into one
        // pass.
        super.requestRebind();
    }
    @Nullable
    public NotifyListBean.Notify getNotify() {
        return mNotify;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving mid-pass sets new
            // bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageType = null;
        java.lang.String notifyRecDate = null;
        com.vellalin.mogooece.bean.NotifyListBean.Notify notify = mNotify;
        java.lang.String notifyContent = null;

        // 0x1f is the union of all five bits. If none are set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: BR.recDate sets 0x4. 0x4 & 0x13 = 0 and 0x4 & 0x19 = 0, but 0x4 & 0x15 = 4,
            // so only recDate is read and only tvNotifyTime is updated.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read notify.messageType
                    messageType = notify != null ? notify.getMessageType() : null;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    // read notify.recDate
                    notifyRecDate = notify != null ? notify.getRecDate() : null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    // read notify.content
                    notifyContent = notify != null ? notify.getContent() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvNotifyContent, notifyContent);
        }
        // Only a full rebind, from the constructor or invalidateAll, attaches the watchers.
        // Ordinary field updates never touch them. The three null handlers mean each watcher only
        // reports to its inverse listener.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.tvNotifyContent, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNotifyContentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvNotifyTime, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNotifyTimeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvNotifyTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvNotifyTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no notify, notifyRecDate is null and the time text receives null.
            TextViewBindingAdapter.setText(this.tvNotifyTime, notifyRecDate);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The title shows messageType. A null notify leaves it null.
            TextViewBindingAdapter.setText(this.tvNotifyTitle, messageType);
        }
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_notify against the given parent and returns the binding that
        // DataBindingUtil attaches.
        return DataBindingUtil.<ItemNotifyBinding>inflate(inflater, R.layout.item_notify, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.item_notify, null, false), bindingComponent);
    }

    @NonNull
    public static ItemNotifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNotifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view did not come from
        // item_notify.
        if (!"layout/item_notify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotifyBinding(bindingComponent, view);
    }

}
