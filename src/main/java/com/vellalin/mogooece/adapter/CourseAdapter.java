/*
 * Feeds a RecyclerView with one course per row, followed by one footer row that reports a load
 * state. The last adapter position is always the footer, so course positions run from 0 to size -
 * 1 and map straight to the course list. Callers replace the list with setCourses and then call
 * setLoadState, whose notifyDataSetChanged redraws every row. Each course row is drawn through its
 * data binding variable rather than by setting views one by one.
 */
package com.vellalin.mogooece.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.StoreDetailActivity;
import com.vellalin.mogooece.bean.CourseListBean;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemCourseBinding;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tags the footer view type; it only needs to differ from the -4 given to course rows.
     */
    private static final int FOOTER_TYPE = -2;
    private static final int FIRST = 0;
    private static final int LOAD_LOADING = 0;
    private static final int LOAD_PULL_TO = 1;
    private static final int LOAD_NONE = 2;
    private static final int LOAD_FOOTER_HIDE = 3;

    private StoreDetailActivity activity;
    private List<CourseListBean.Course> courses;
    private int loadState = 1;//上拉加载 的状态  0正在加载中，1上拉加载更多，2没有更多数据，3隐藏

    public CourseAdapter(Context context) {
        // The context must be a StoreDetailActivity, or this cast throws ClassCastException.
        activity = (StoreDetailActivity) context;
        // Starting with an empty list lets getItemCount work before setCourses, giving only the
        // footer.
        courses = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. Other rows get -4, which the default branch
        // inflates.
        return (position + 1 == getItemCount()) ? FOOTER_TYPE : -4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only the footer type is matched, so every other view type inflates a course row.
        switch (viewType) {
            case FOOTER_TYPE:
                FooterItemCameraBinding bindingFooter = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                viewHolder = new CourseFooterViewHolder(bindingFooter.getRoot());
                break;

            default:
                ItemCourseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_course, parent, false);
                viewHolder = new CourseViewHolder(binding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseFooterViewHolder) {
            CourseFooterViewHolder footerHolder = (CourseFooterViewHolder) holder;
            footerHolder.updateFooterState();
        } else if (holder instanceof CourseViewHolder) {
            CourseViewHolder courseHolder = (CourseViewHolder) holder;
            // Non-footer positions exist only when there are courses, and each is below the list
            // size, so get(position) stays in range.
            if (courses != null && courses.size() > 0) {
                courseHolder.bindCourse(courses.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = courses.size();
        // One row per course plus the footer: 3 courses give 4 items with the footer at position
        // 3, and an empty list gives only the footer.
        return size + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 and the footer fill the whole row, the rest one span each. With 3
                    // courses and a span count of 2, positions 1 and 2 share a row between the
                    // full-width course 0 and the footer at 3.
                    return (isFirstPosition(position) || isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams laParams = holder.itemView.getLayoutParams();
        // Staggered layouts have no span lookup, so full width is set on each view's layout params
        // as it attaches.
        if (laParams != null && laParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFirstPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) laParams).setFullSpan(true);
            }
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is the last position; with no courses that is position 0, which is then both
        // first and footer.
        return position == getItemCount() - 1;
    }

    private boolean isFirstPosition(int position) {
        // True only for position 0.
        return (position >= FIRST && position < 1);
    }


    /**
     * 设置上拉加载状态
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Redraws every row, which is also what shows a list given to setCourses, since setCourses
        // does not notify.
        notifyDataSetChanged();
    }

    public void setCourses(List<CourseListBean.Course> courses) {
        // A different list empties the one held so far before the field is replaced; the adapter
        // then keeps the caller's list object, so the caller's later changes show on the next
        // notify.
        if (this.courses != courses) {
            this.courses.clear();
        }
        this.courses = courses;
    }

    private class CourseViewHolder extends RecyclerView.ViewHolder {
        ItemCourseBinding binding;


        CourseViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bindCourse(final CourseListBean.Course info, final int position) {
            // Sets the binding variable that the row layout reads its course fields from.
            binding.setCourseInfo(info);
            // Runs the pending bindings now, so the row has its new content before RecyclerView
            // measures it instead of on the next frame.
            binding.executePendingBindings();
        }
    }

    private class CourseFooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        CourseFooterViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
            binding.rlMore.setGravity(Gravity.CENTER);
        }

        /**
         * 根据Footer的状态，更新footer的提示语
         */
        private void updateFooterState() {
            // Reads the adapter's loadState at bind time; a value outside 0 to 3 matches no case
            // and leaves the footer as last drawn.
            switch (loadState) {
                case LOAD_LOADING:
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.tvLoadPrompt.setText("正在加载...");
                    // Each shown state sets VISIBLE again because this footer may have been hidden
                    // by LOAD_FOOTER_HIDE in an earlier bind.
                    this.itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_PULL_TO:
                    binding.progress.setVisibility(View.GONE);
                    binding.tvLoadPrompt.setText("上拉加载更多");
                    this.itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_NONE:
                    System.out.println("LOAD_NONE----");
                    binding.progress.setVisibility(View.GONE);
                    binding.tvLoadPrompt.setText("没有更多内容了");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_FOOTER_HIDE:
                    // GONE hides the footer view, but it still counts as an adapter position in
                    // getItemCount and the span rules.
                    this.itemView.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
