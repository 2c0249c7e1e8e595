/*
 * Feeds a RecyclerView with sign-in history records laid out two per row, followed by one footer
 * row whose spinner and text follow a load state. getItemCount, getItemViewType and
 * onBindViewHolder use the same row arithmetic: row p reads records 2p and 2p+1, and the last
 * position is always the footer. Callers fill the list with setData or addData and then call
 * setLoadState, whose notifyDataSetChanged redraws every row. A record row plays an entrance
 * animation from the supplied AnimatorProvider only when its position is beyond the furthest one
 * animated so far.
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

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.ClassRecordActivity;
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.SignHistory;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemClassRecordBinding;

import java.util.ArrayList;
import java.util.List;

public class ClassRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tags the footer view type; it only needs to differ from the -4 that getItemViewType gives
     * record rows.
     */
    private static final int FOOTER_TYPE = -2;
    private static final int FIRST = 0;
    /**
     * The four LOAD_ values are the only loadState values that updateFooterState acts on.
     */
    private static final int LOAD_LOADING = 0;
    private static final int LOAD_PULL_TO = 1;
    private static final int LOAD_NONE = 2;
    private static final int LOAD_FOOTER_HIDE = 3;

    private ClassRecordActivity activity;
    private List<SignHistory.DataBean> data;
    private int loadState = 1;//上拉加载 的状态  0正在加载中，1上拉加载更多，2没有更多数据，3隐藏
    private AnimatorProvider animatorProvider;
    /**
     * Highest layout position that has already played its entrance animation; starting at -1 lets
     * position 0 animate on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Duration in milliseconds given to every entrance animator.
     */
    private int animDuration = 300;

    public ClassRecordAdapter(Context context, AnimatorProvider provider) {
        // The context must be a ClassRecordActivity, or this cast throws ClassCastException.
        activity = (ClassRecordActivity) context;
        // Starting with an empty list lets getItemCount work before setData, giving only the
        // footer.
        data = new ArrayList<>();
        this.animatorProvider = provider;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. Other rows get -4, which reaches the default
        // branch in onCreateViewHolder.
        return (position + 1 == getItemCount()) ? FOOTER_TYPE : -4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only the footer type is matched, so every other view type, including -4, inflates a
        // record row.
        switch (viewType) {
            case FOOTER_TYPE:
                FooterItemCameraBinding bindingFooter = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                viewHolder = new ClassRecordFooterViewHolder(bindingFooter.getRoot());
                break;
            default:
                ItemClassRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_class_record, parent, false);
                viewHolder = new ClassRecordViewHolder(binding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassRecordFooterViewHolder) {
            ClassRecordFooterViewHolder footerHolder = (ClassRecordFooterViewHolder) holder;
            footerHolder.updateFooterState();
        } else if (holder instanceof ClassRecordViewHolder) {
            ClassRecordViewHolder recordHolder = (ClassRecordViewHolder) holder;
            // Rows number (size+1)/2, so data.get(position) always exists here.
            if (data != null && data.size() > 0) {
                recordHolder.bindSignDate(data.get(position), position);
            }
            // Runs after binding so the row animates with its new content; runEntranceAnimation
            // decides whether this position still needs it.
            runEntranceAnimation(recordHolder);
        }
    }

    @Override
    public int getItemCount() {
        // An odd last record gets a row of its own: 5 records give 3 rows plus the footer, 4
        // items. An empty list still yields the footer.
        int size = data.size();
        // 每行显示两条签到记录
        return (size + 1)/2 + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup here; a StaggeredGridLayoutManager is
        // handled per view in onViewAttachedToWindow.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 and the footer fill the whole row, every other row one span. With
                    // 3 records and a span count of 2 there are rows 0 and 1 and the footer at 2,
                    // so only row 1 takes a single span.
                    return (isFirstPosition(position) || isFooterPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams laParams = holder.itemView.getLayoutParams();
        // Staggered layouts have no span lookup, so full width has to be set on each view's own
        // layout params as it attaches.
        if (laParams != null && laParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFirstPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) laParams).setFullSpan(true);
            }
        }
    }

    private boolean isFooterPosition(int position) {
        // The footer is position getItemCount() - 1; with no records that is position 0, which is
        // then both first and footer.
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
        // Redraws every row, not only the footer, so this is also what shows records added through
        // setData or addData, which do not notify.
        notifyDataSetChanged();
    }

    public void setData(List<SignHistory.DataBean> data) {
        // A different list empties the one held so far before the field is replaced. The adapter
        // then keeps the caller's list object, so addData appends into it.
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
    }

    public void addData(List<SignHistory.DataBean> data) {
        // The new records show on the next notify, for example from setLoadState.
        this.data.addAll(data);
    }

    protected void startItemAnimator(Animator anim, int dur, Interpolator in) {
        // setDuration returns the same Animator, so the chained start runs the animator just
        // configured.
        anim.setDuration(dur).start();
        anim.setInterpolator(in);
    }

    public void runEntranceAnimation(RecyclerView.ViewHolder holder) {
        // Positions at or below the mark are skipped, so scrolling back up does not replay. After
        // rows 0 to 4 have animated, rebinding row 3 does nothing, while row 5 animates and
        // becomes the new mark.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorProvider.getAnimators(holder.itemView)) {
                startItemAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    private class ClassRecordViewHolder extends RecyclerView.ViewHolder {
        ItemClassRecordBinding binding;


        ClassRecordViewHolder(View itemView) {
            super(itemView);
            // getBinding returns the binding that DataBindingUtil.inflate attached to this root in
            // onCreateViewHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }

        /**
         * Reads both records from data by row index; the bean argument is not used.
         */
        private void bindSignDate(final SignHistory.DataBean bean, final int position) {
            // Row p shows record 2p in tv2 and record 2p+1, when there is one, in tv1. For
            // example, with 5 records, row 2 shows record 4 alone.
            SignHistory.DataBean bean1 = data.get(position*2);
            binding.tv2.setText(bean1.getSignDate());
            // A new empty DataBean is used when the row has no second record, so tv1 is still set
            // and does not keep text from an earlier bind of this recycled view.
            SignHistory.DataBean bean2 = position * 2 + 1 < data.size() ? data.get(position * 2+1) : new SignHistory.DataBean();
            binding.tv1.setText(bean2.getSignDate());


        }

    }

    private class ClassRecordFooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        ClassRecordFooterViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
            // Centers the footer content once at creation; only the text and visibility change
            // later.
            binding.rlMore.setGravity(Gravity.CENTER);
        }

        /**
         * 根据Footer的状态，更新footer的提示语
         */
        private void updateFooterState() {
            // Reads the adapter's loadState at bind time; a value outside 0 to 3 matches no case
            // and leaves the footer as it was last drawn.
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
