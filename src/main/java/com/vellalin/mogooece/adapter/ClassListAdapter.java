/*
 * Shows a child's course list followed by one footer row that reports paging state, for use inside
 * RecordActivity. The adapter row count is always the course count plus one, and the last position
 * is the footer. Callers hand over a list with setCourses and change the footer with setLoadState,
 * which rebinds every row. Each course row shows one of two layouts: active, or used up or
 * expired. Each row's buttons open either the class record screen or a web page. Rows slide in
 * once as the user scrolls forward, tracked by the highest position already animated.
 */
package com.vellalin.mogooece.adapter;

import android.animation.Animator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.gson.Gson;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.ClassRecordActivity;
import com.vellalin.mogooece.activity.RecordActivity;
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.ChildrenDetail;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemClassBinding;
import com.vellalin.mogooece.listener.DebouncedClickListener;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.ImageLoader;
import com.vellalin.mogooece.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecordActivity activity;
    // 0: loading, 1: ready to load more, 2: no more data, 3: footer hidden
    private int loadState = 1;
    private List<ChildrenDetail.DataBean.CourseListBean> courses;
    private AnimatorProvider animatorFactory;
    /**
     * Highest layout position that has played its entry animation. It starts at -1 so position 0
     * animates, and it is never reset, even by setCourses.
     */
    private int lastAnimatedPosition = -1;
    private Interpolator interpolator = new LinearInterpolator();
    private int animDuration = 300;
    /**
     * Passed through to WebViewActivity when the finished-course page opens. It stays empty until
     * setReferrer is called.
     */
    private String referrer = "";
    private String json;
    Gson gson;

    public ClassListAdapter(Context context, AnimatorProvider animatorFactory) {
        // The context must be a RecordActivity, or this cast throws ClassCastException. The cast
        // activity is later used to load images and start screens.
        this.activity = (RecordActivity) context;
        courses = new ArrayList<>();
        this.animatorFactory = animatorFactory;
        gson = new Gson();
    }

    /**
     * The footer is the last position. With 3 courses, getItemCount is 4, so position 3 returns -2
     * and positions 0 to 2 return -4.
     */
    @Override
    public int getItemViewType(int position) {
        // -2: footer, -4: course item
        return position + 1 == getItemCount() ? -2 : -4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case -2:
                FooterItemCameraBinding footerBinding = DataBindingUtil.inflate(inflater,
                        R.layout.footer_item_camera, parent, false);
                holder = new ClassFooterHolder(footerBinding.getRoot());
                break;
            default:
                ItemClassBinding classBinding = DataBindingUtil.inflate(inflater,
                        R.layout.item_class, parent, false);
                // All three sections start hidden, and bind shows the right ones. A row whose bind
                // is skipped because the list is empty stays blank.
                classBinding.L1.setVisibility(View.GONE);
                classBinding.L2.setVisibility(View.GONE);
                classBinding.rl.setVisibility(View.GONE);
                holder = new ClassItemHolder(classBinding.getRoot());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassFooterHolder) {
            ClassFooterHolder footerHolder = (ClassFooterHolder) holder;
            footerHolder.updateFooterState();
        } else if (holder instanceof ClassListAdapter.ClassItemHolder) {
            ClassItemHolder classHolder = (ClassItemHolder) holder;
            // Guards against an empty list. In that case only the footer exists, so this branch is
            // not normally reached.
            if (courses != null && courses.size() > 0) {
                classHolder.bind(courses.get(position), position);
            }
            // Runs even when nothing was bound. animateItem decides by position whether anything
            // plays.
            animateItem(classHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return courses.size() + 1;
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
                    // In a grid, both position 0 and the footer take the full row width. With 3
                    // spans and 5 courses, the first course and the footer use 3 spans each and
                    // the other courses use 1.
                    if (isFirstPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The same full-width rule as the grid lookup, applied through a
        // StaggeredGridLayoutManager's per-view layout params when the row attaches.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFirstPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams stag = (StaggeredGridLayoutManager.LayoutParams) lp;
                stag.setFullSpan(true);
            }
        }
    }

    private boolean isFirstPosition(int position) {
        // True only for position 0.
        return position >= 0 && position < 1;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds all rows, not just the footer, so newly set courses also appear through this
        // call.
        notifyDataSetChanged();
    }

    private class ClassItemHolder extends RecyclerView.ViewHolder {
        private final ItemClassBinding binding;

        ClassItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        /**
         * Recycled holders keep the visibility of their last course, so every branch sets L1, L2
         * and rl explicitly. Both L1 branches also set tvclassTime and tvTimeLeft.
         */
        private void bind(final ChildrenDetail.DataBean.CourseListBean course, int position) {
            binding.tvClassName.setText(course.getCourseName());
            binding.tvClassName2.setText(course.getCourseName());
            binding.tvclassTime.setText(course.getRemainCourse());
            if (course.getCourseType() == 0) {
                // For course type 0, the remaining count must be a numeric string, or
                // Integer.valueOf throws NumberFormatException. A count of 0 shows the used-up
                // layout with coverIv2. Any other count shows L1 with the count and coverIv.
                if (Integer.valueOf(course.getRemainCourse()) == 0) {
                    binding.L1.setVisibility(View.GONE);
                    binding.L2.setVisibility(View.VISIBLE);
                    binding.rl.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(activity, binding.coverIv2, course.getPoster());
                } else {
                    binding.L2.setVisibility(View.GONE);
                    binding.rl.setVisibility(View.GONE);
                    binding.L1.setVisibility(View.VISIBLE);
                    binding.tvclassTime.setVisibility(View.VISIBLE);
                    binding.tvTimeLeft.setVisibility(View.VISIBLE);
                    binding.tvTime.setText("课时");
                    ImageLoader.getInstance().display(activity, binding.coverIv, course.getPoster());
                }
            } else {
                // Other course types expire at the end of their expiry day. The converted value is
                // parsed as a long and compared with System.currentTimeMillis(), so
                // AppUtils.dateToTimestamp must return a numeric string in that same unit. A
                // non-numeric result throws NumberFormatException.
                String expireTime = AppUtils.dateToTimestamp(course.getExpireTime() + " 23:59:59");
                long t = Long.parseLong(expireTime);
                if (System.currentTimeMillis() > t) {
                    binding.L1.setVisibility(View.GONE);
                    binding.L2.setVisibility(View.VISIBLE);
                    binding.rl.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(activity, binding.coverIv2, course.getPoster());
                } else {
                    binding.L2.setVisibility(View.GONE);
                    binding.rl.setVisibility(View.GONE);
                    binding.L1.setVisibility(View.VISIBLE);
                    binding.tvclassTime.setVisibility(View.GONE);
                    binding.tvTimeLeft.setVisibility(View.GONE);
                    binding.tvTime.setText(course.getExpireTime());
                    ImageLoader.getInstance().display(activity, binding.coverIv, course.getPoster());
                }
            }
            // A new listener replaces the previous one on each bind, so a recycled row always acts
            // on its current course.
            binding.btnRecord.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    ClassRecordActivity.start(activity, course.getScheduleId() + "");
                }
            });
            binding.btnRecord2.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    int scheduleId = course.getScheduleId();
                    // A schedule id of -1 makes the button do nothing. Any other id opens the
                    // finished-course page with that id and the referrer.
                    if (scheduleId != -1) {
                        ApiClient.getInstance().getBaseUrl();
                        String url = "http://www.kidsapp.example/app_share/finished.html?id=" + scheduleId;
                        WebViewActivity.start(activity, url, "成长记录", referrer);
                        WebViewActivity.afterLaunch();
                    }
                }
            });
        }
    }

    private class ClassFooterHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        ClassFooterHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
            binding.rlMore.setGravity(Gravity.CENTER);
        }

        private void updateFooterState() {
            // Mirrors the loadState codes: 0 shows the spinner, 1 and 2 hide it with different
            // prompts, and 3 hides the whole footer. Any other value leaves the footer as it was.
            switch (loadState) {
                case 0:
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.tvLoadPrompt.setText("正在加载...");
                    itemView.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    binding.progress.setVisibility(View.GONE);
                    binding.tvLoadPrompt.setText("上拉加载更多");
                    itemView.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    System.out.println("LOAD_NONE----");
                    binding.progress.setVisibility(View.GONE);
                    binding.tvLoadPrompt.setText("没有更多内容了");
                    itemView.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    itemView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setCourses(List<ChildrenDetail.DataBean.CourseListBean> courses) {
        // Replacing with a different list empties the old list object before dropping it, which
        // also empties it for any other code that still holds it. Passing the same list keeps its
        // contents. No notify happens here, so a later setLoadState or notify call is needed to
        // show the change.
        if (this.courses != courses) {
            this.courses.clear();
        }
        this.courses = courses;
        json = gson.toJson(courses);
    }

    protected void playAnimator(Animator animator, int duration, Interpolator interpolator) {
        animator.setDuration(duration).start();
        animator.setInterpolator(interpolator);
    }

    public void animateItem(RecyclerView.ViewHolder holder) {
        // Only a position past every one animated so far plays, so scrolling back does not replay.
        // For example, after positions 0 to 4 have animated, rebinding position 2 does nothing and
        // position 5 plays. Every animator from the provider for the row gets animDuration and an
        // AnticipateOvershootInterpolator.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorFactory.getAnimators(holder.itemView)) {
                playAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
