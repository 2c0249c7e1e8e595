/*
 * Binds one CourseListBean.Course to the two TextViews of the item_course layout: getName fills
 * tvCourseName and getInfo fills tvDayCourseResume. setCourseInfo, called directly or via
 * setVariable, registers the bean in observable slot 0, sets bit 1 and requests a rebind. Later
 * name or info callbacks reach onFieldChange and set bit 2 or bit 4. executeBindings takes the
 * collected bits, clears them and sets only the TextViews whose mask overlaps them.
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
import com.vellalin.mogooece.bean.CourseListBean;

public class ItemCourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private CourseListBean.Course mCourseInfo;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvDayCourseResume;
    /**
     * Bit 1 means the bean was replaced or reported all properties, 2 means the name changed, 4
     * means the info changed, and 8 is set by invalidateAll. The constructor's invalidateAll
     * replaces the starting value of -1 with 8.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, id 0, for the Course bean.
        super(bindingComponent, root, 1);
        // Three entries found through the layout's binding tags: the root at 0, tvCourseName at 1
        // and tvDayCourseResume at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourseName = (TextView)bindings[1];
        this.tvCourseName.setTag(null);
        this.tvDayCourseResume = (TextView)bindings[2];
        this.tvDayCourseResume.setTag(null);
        // Attaches the binding to the root view, then schedules a first pass that fills both
        // TextViews.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 8 is in both masks 11 and 13, so the next pass rewrites both TextViews.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.courseInfo is accepted. Any other id returns false with nothing changed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.courseInfo:
                this.setCourseInfo((CourseListBean.Course)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setCourseInfo(@Nullable CourseListBean.Course CourseInfo) {
        // Registers the new bean under slot 0 first, so that its name and info callbacks arrive at
        // onFieldChange as localFieldId 0.
        this.updateRegistration(0, CourseInfo);
        this.mCourseInfo = CourseInfo;
        synchronized(this) {
            // Bit 1 belongs to both masks, so a new bean refreshes both TextViews at the next
            // pass.
            this.mDirtyFlags |= 1L;
        }

        // The same id that setVariable handles.
        this.notifyPropertyChanged(BR.courseInfo);
        super.requestRebind();
    }

    @Nullable
    public CourseListBean.Course getCourseInfo() {
        return this.mCourseInfo;
    }

    /**
     * Slot 0 is the only slot. Any other id returns false, and a true result leads the framework
     * to schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeCourseInfo((CourseListBean.Course)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Each recognised id ORs in one bit and returns true, which lets a single property change
     * update a single TextView.
     */
    private boolean onChangeCourseInfo(CourseListBean.Course CourseInfo, int fieldId) {
        // BR._all dirties the whole variable. BR.name sets bit 2 for the name (mask 11 = 8|2|1),
        // and BR.info sets bit 4 for the info (mask 13 = 8|4|1). Other ids return false and cause
        // no rebind.
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if(fieldId == BR.name) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if(fieldId == BR.info) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The flags are copied and zeroed under the lock, so changes made during the pass are kept for
     * the next one. For example, an info callback leaves 4: 15 & 4 is non-zero and 13 & 4 is 4, so
     * getInfo is read and tvDayCourseResume is set, while 11 & 4 is 0, so the name view is left
     * alone.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String courseInfoInfo = null;
        String courseInfoName = null;
        CourseListBean.Course courseInfo = this.mCourseInfo;
        if((15L & dirtyFlags) != 0L) {
            // With a null bean both strings stay null, so the matching views receive null text.
            if((13L & dirtyFlags) != 0L && courseInfo != null) {
                courseInfoInfo = courseInfo.getInfo();
            }

            if((11L & dirtyFlags) != 0L && courseInfo != null) {
                courseInfoName = courseInfo.getName();
            }
        }

        // Each setText reuses the mask of its computation above, so a view is written only when
        // its value was recomputed in this pass.
        if((11L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCourseName, courseInfoName);
        }

        if((13L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvDayCourseResume, courseInfoInfo);
        }

    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The caller picks the parent and whether to attach. The generic result is returned as
        // this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so container layout params are not applied, then relies on bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.item_course, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, null included, raises a RuntimeException that names the tag
        // instead of being bound.
        if(!"layout/item_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemCourseBinding(bindingComponent, view);
        }
    }
}
