/*
 * Binds one record list item's layout to a RecordBean.DataBean, copying its course name, teacher
 * name, report time, appetite and sleep quality into text views. Callers get an instance through
 * inflate or bind and then pass it a bean with setDataBean or setVariable. Either call marks a
 * dirty bit and requests a rebind, and executeBindings later reads the bean and writes the texts.
 * The dirty-flag long, guarded by synchronizing on the binding, is the only state the setter and
 * the binding pass share. The radio buttons, content text and multi-image view are exposed as
 * fields but never written here.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.RecordBean;
import com.vellalin.mogooece.view.MultiImageView;

public class ItemRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView lineee;
    @NonNull
    public final MultiImageView multiImage;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView tvClassName;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvEat;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvTeacherName;
    @NonNull
    public final TextView tvTime;
    /**
     * Bit 1 means the bean was replaced and bit 2 means a full refresh was requested;
     * executeBindings acts when either bit is set (mask 3).
     */
    private long mDirtyFlags;
    @Nullable
    private RecordBean.DataBean mDataBean;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the inflated tree and collects 13 views. Slots 0 to 5 are located by their binding
        // tags, and slots 6 to 12 by the ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.lineee = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiImage = (MultiImageView) bindings[12];
        this.radioButton1 = (RadioButton) bindings[8];
        this.radioButton2 = (RadioButton) bindings[9];
        this.radioButton3 = (RadioButton) bindings[10];
        this.radioGroup = (RadioGroup) bindings[7];
        this.tvClassName = (TextView) bindings[2];
        this.tvClassName.setTag(null);
        this.tvContent = (TextView) bindings[11];
        this.tvEat = (TextView) bindings[4];
        this.tvEat.setTag(null);
        this.tvQuality = (TextView) bindings[5];
        this.tvQuality.setTag(null);
        this.tvTeacherName = (TextView) bindings[3];
        this.tvTeacherName.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 above with bit 2 alone, so the first binding pass writes every text even
        // before any bean is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bean bit is dropped; bit 2 alone still matches
            // mask 3, so the next pass still re-reads the bean.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.dataBean is accepted. Any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dataBean == variableId) {
            this.setDataBean((RecordBean.DataBean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setDataBean(@Nullable RecordBean.DataBean DataBean) {
        // The bean reference is stored outside the lock; only the flag update is synchronized.
        this.mDataBean = DataBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.dataBean);
        // Asks for a later binding pass instead of writing the views inside this call, so the
        // texts change when executeBindings runs.
        super.requestRebind();
    }

    @Nullable
    public RecordBean.DataBean getDataBean() {
        return this.mDataBean;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registers no observable slots (it passes 0), so
        // only the setter and invalidateAll can dirty this binding.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Takes and clears the flags together under the lock. A setDataBean arriving during
            // this pass sets a fresh bit and is picked up by a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String appetite = null;
        String sleepQuality = null;
        RecordBean.DataBean dataBean = this.mDataBean;
        String courseName = null;
        String reportTime = null;
        String teacherName = null;
        String appetiteText = null;
        String sleepQualityText = null;
        // Bits 1 and 2 both fall in mask 3, so either one re-reads all five values; for example
        // flags 1 gives 1 & 3 = 1.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null bean every getter value stays null. The three plain views then receive
            // null, while the two labelled strings become the fixed label prefix followed by the
            // literal text null, through Java string concatenation.
            if (dataBean != null) {
                appetite = dataBean.getAppetite();
                courseName = dataBean.getCourseName();
                sleepQuality = dataBean.getSleepQuality();
                reportTime = dataBean.getReportTime();
                teacherName = dataBean.getTeacherName();
            }

            appetiteText = "食欲：" + appetite;
            sleepQualityText = "睡眠质量：" + sleepQuality;
        }

        // Uses the same mask as the read step, so views are written only in a pass whose values
        // were just computed.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tvClassName, courseName);
            TextViewBindingAdapter.setText(this.tvEat, appetiteText);
            TextViewBindingAdapter.setText(this.tvQuality, sleepQualityText);
            TextViewBindingAdapter.setText(this.tvTeacherName, teacherName);
            TextViewBindingAdapter.setText(this.tvTime, reportTime);
        }

    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads taking a parent delegate to DataBindingUtil.inflate with the item_record
        // layout. Overloads without a parent inflate the layout detached, with a null parent, and
        // then call bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view whose tag equals this layout's root tag string is accepted. Any other
        // view, including one with no tag, throws RuntimeException before a binding is built.
        if (!"layout/item_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemRecordBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Maps the seven views that carry ids to slots 6 to 12 of the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineee, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.radioButton1, 8);
        sViewsWithIds.put(R.id.radioButton2, 9);
        sViewsWithIds.put(R.id.radioButton3, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.multi_image, 12);
    }
}
