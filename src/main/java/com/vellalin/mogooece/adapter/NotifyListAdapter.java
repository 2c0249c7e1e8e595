/*
 * Lists notification messages for NotifyListActivity, with a trailing footer row that shows
 * loading progress or the end of the list. The row count is the message count plus one, and the
 * last position is always the footer. The activity supplies data with setNotifies or addNotifies
 * and then calls setLoadState, which rebinds every row. Each message row shows an unread marker
 * from its status and opens NotifyDetailActivity on tap. Rows animate in once, the first time each
 * new highest position is bound.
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
import com.vellalin.mogooece.activity.NotifyDetailActivity;
import com.vellalin.mogooece.activity.NotifyListActivity;
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.NotifyListBean;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemNotifyBinding;
import com.vellalin.mogooece.listener.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class NotifyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private NotifyListActivity activity;
    // 0: loading, 1: ready to load more, 2: no more data, 3: footer hidden
    private int loadState = 1;
    private List<NotifyListBean.Notify> notifies;
    private AnimatorProvider animatorFactory;
    /**
     * Highest layout position already animated, starting at -1 so position 0 plays. Nothing resets
     * it.
     */
    private int lastAnimatedPosition = -1;
    private Interpolator interpolator = new LinearInterpolator();
    private int animDuration = 300;

    public NotifyListAdapter(Context context, AnimatorProvider animatorFactory) {
        // Throws ClassCastException unless the context is a NotifyListActivity. The cast activity
        // is used to start the detail screen.
        this.activity = (NotifyListActivity) context;
        notifies = new ArrayList<>();
        this.animatorFactory = animatorFactory;
    }

    /**
     * With 4 messages, getItemCount is 5, so position 4 is the footer (-2) and positions 0 to 3
     * are messages (-4).
     */
    @Override
    public int getItemViewType(int position) {
        // -2: footer, -4: notify item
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
                holder = new NotifyFooterHolder(footerBinding.getRoot());
                break;
            default:
                ItemNotifyBinding notifyItem = DataBindingUtil.inflate(inflater,
                        R.layout.item_notify, parent, false);
                holder = new NotifyItemHolder(notifyItem.getRoot());
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotifyFooterHolder) {
            NotifyFooterHolder footerHolder = (NotifyFooterHolder) holder;
            footerHolder.updateFooterState();
        } else if (holder instanceof NotifyListAdapter.NotifyItemHolder) {
            NotifyItemHolder notifyHolder = (NotifyItemHolder) holder;
            // An empty list leaves only the footer, so this check covers an empty list reaching a
            // message row.
            if (notifies != null && notifies.size() > 0) {
                notifyHolder.bind(notifies.get(position), position);
            }
            animateItem(notifyHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, which exists even with no messages.
        return notifies.size() + 1;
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
                    // Position 0 and the footer fill the whole grid row. Every other position
                    // takes a single span.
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
        // For a StaggeredGridLayoutManager, full width is set per view on attach, using the same
        // first-or-footer rule.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFirstPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams stag = (StaggeredGridLayoutManager.LayoutParams) lp;
                stag.setFullSpan(true);
            }
        }
    }

    private boolean isFirstPosition(int position) {
        // Matches only position 0.
        return position >= 0 && position < 1;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // notifyDataSetChanged rebinds every row, so this also publishes any list change from
        // setNotifies or addNotifies.
        notifyDataSetChanged();
    }

    public void setNotifies(List<NotifyListBean.Notify> notifies) {
        // A different list causes the old list object to be emptied before the reference is
        // replaced. Passing the current list again leaves it intact. Nothing is redrawn until a
        // notify call.
        if (this.notifies != notifies) {
            this.notifies.clear();
        }
        this.notifies = notifies;
    }

    public void addNotifies(List<NotifyListBean.Notify> list) {
        // Appends to whatever list setNotifies last stored, so that caller-owned list grows too.
        // Nothing is redrawn until a notify call.
        notifies.addAll(list);
    }

    private class NotifyItemHolder extends RecyclerView.ViewHolder {
        ItemNotifyBinding binding;

        NotifyItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bind(final NotifyListBean.Notify notify, int position) {
            // A status equal to "未读" shows the tvMsgIsRead marker. Any other status, including
            // null, hides it.
            boolean isNotRead = "未读".equals(notify.getStatus());
            binding.setNotify(notify);
            // Applies the bound notify at once rather than on the next frame, so a recycled row
            // does not briefly show the previous message.
            binding.executePendingBindings();
            binding.tvMsgIsRead.setVisibility(isNotRead ? View.VISIBLE : View.GONE);
            // A fresh listener on each bind ties the tap to this row's current message id.
            binding.rlNotify.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    NotifyDetailActivity.start(activity, notify.getMessageId());
                }
            });
        }
    }

    private class NotifyFooterHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        NotifyFooterHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
            binding.rlMore.setGravity(Gravity.CENTER);
        }

        /**
         * A value outside 0 to 3 changes nothing.
         */
        private void updateFooterState() {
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

    protected void playAnimator(Animator animator, int duration, Interpolator interpolator) {
        animator.setDuration(duration).start();
        animator.setInterpolator(interpolator);
    }

    public void animateItem(RecyclerView.ViewHolder holder) {
        // Plays the provider's animators only when the row's position is beyond every earlier one.
        // With lastAnimatedPosition at 6, binding position 3 is skipped and position 7 plays and
        // becomes the new mark.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorFactory.getAnimators(holder.itemView)) {
                playAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
