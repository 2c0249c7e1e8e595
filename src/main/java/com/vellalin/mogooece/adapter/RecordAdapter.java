/*
 * Feeds a RecyclerView with one record card per row, followed by one footer row that reports a
 * load state. Each card shows one of three texts of its record, chosen by a radio group, and the
 * choice is written back into the record so the row shows the same tab when it is bound again. An
 * optional comma-separated list of image URLs fills a multi-image view whose taps open a pager at
 * the tapped image. Callers fill the list with setData or addData and then call setLoadState to
 * redraw; record rows also play an entrance animation once per new furthest position.
 */
package com.vellalin.mogooece.adapter;

import android.animation.Animator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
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
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.RecordActivity;
import com.vellalin.mogooece.activity.ViewPagerActivity;
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.RecordBean;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemRecordBinding;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.view.MultiImageView;
import com.vellalin.mogooece.view.RoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public  class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tags the footer view type; it only needs to differ from the -4 given to record rows.
     */
    private static final int FOOTER_TYPE = -2;
    private static final int FIRST = 0;
    private static final int LOAD_LOADING = 0;
    private static final int LOAD_PULL_TO = 1;
    private static final int LOAD_NONE = 2;
    private static final int LOAD_FOOTER_HIDE = 3;

    private RecordActivity activity;
    private List<RecordBean.DataBean> data;
    private int loadState = 1;//上拉加载 的状态  0正在加载中，1上拉加载更多，2没有更多数据，3隐藏
    /**
     * Gson form of the list last passed to setData; addData does not update it.
     */
    private String dataJson;
    private AnimatorProvider animatorProvider;
    /**
     * Created once here and reused by every setData call.
     */
    Gson gson;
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

    public RecordAdapter(Context context, AnimatorProvider provider) {
        // The context must be a RecordActivity, or this cast throws ClassCastException; the
        // activity later resolves the footer color and starts the image pager.
        activity = (RecordActivity) context;
        // Starting with an empty list lets getItemCount work before setData, giving only the
        // footer.
        data = new ArrayList<>();
        this.animatorProvider = provider;
        gson = new Gson();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. Every other row gets -4, which differs from
        // FOOTER_TYPE, so it falls to the default branch in onCreateViewHolder.
        return (position + 1 == getItemCount()) ? FOOTER_TYPE : -4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case FOOTER_TYPE:
                FooterItemCameraBinding bindingFooter = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                // The footer background is set in code when the holder is created, so each footer
                // holder gets colorGay2 once.
                bindingFooter.rlMore.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorGay2));
                viewHolder = new RecordFooterViewHolder(bindingFooter.getRoot());
                break;

            // Every view type other than the footer, including -4, inflates a record card.
            default:
                ItemRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_record, parent, false);
                viewHolder = new RecordViewHolder(binding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordFooterViewHolder) {
            RecordFooterViewHolder footerHolder = (RecordFooterViewHolder) holder;
            footerHolder.updateFooterState();
        } else if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            // Record positions exist only when data is non-empty and stay below its size, so
            // get(position) is in range.
            if (data != null && data.size() > 0) {
                recordHolder.bindRecord(data.get(position), position);
            }
            // Runs after binding so the card animates with its new content; runEntranceAnimation
            // decides whether this position still needs it.
            runEntranceAnimation(recordHolder);
        }
    }

    @Override
    public int getItemCount() {
        int size = data.size();
        // One row per record plus the footer: 4 records give 5 items, the footer at position 4.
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
                    // Position 0 and the footer fill the whole row, the rest one span each; with 4
                    // records and a span count of 2, records 1 and 2 share a row and record 3 sits
                    // alone before the footer.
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
        // The footer is the last position; with no records that is position 0, which is then both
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
        // Redraws every row, which is also what shows records added through setData or addData,
        // since they do not notify.
        notifyDataSetChanged();
    }

    public void setData(List<RecordBean.DataBean> data) {
        // A different list empties the one held so far before the field is replaced; the adapter
        // then keeps the caller's list object, so addData appends into it.
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        // Serializes the whole new list on every call.
        dataJson = gson.toJson(data);
    }

    public void addData(List<RecordBean.DataBean> data) {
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
        // Positions at or below the mark are skipped, so scrolling back up does not replay; after
        // rows 0 to 4 have animated, row 3 is skipped and row 5 animates and becomes the new mark.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorProvider.getAnimators(holder.itemView)) {
                startItemAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }

    private class RecordViewHolder extends RecyclerView.ViewHolder {
        private final ItemRecordBinding binding;
        private RoundImageView[] roundImages;
        private final static int MAX = 3;

        RecordViewHolder(View itemView) {
            super(itemView);
            roundImages = new RoundImageView[MAX];
            // getBinding returns the binding that DataBindingUtil.inflate attached to this root in
            // onCreateViewHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bindRecord(final RecordBean.DataBean bean, final int position) {
            binding.setDataBean(bean);
            // Only the first card hides lineee; INVISIBLE rather than GONE keeps the space it
            // takes, so the first card's layout matches the others.
            if (position == 0) {
                binding.lineee.setVisibility(View.INVISIBLE);
            } else {
                // Set back to VISIBLE because a recycled holder may last have shown row 0.
                binding.lineee.setVisibility(View.VISIBLE);
            }
            // The listener of this row's previous bind is detached first, so the setChecked calls
            // below do not write into the record the row showed before.
            binding.radioGroup.setOnCheckedChangeListener(null);
            // Restores the stored tab: 0 and 1 pick the first two buttons, and any other value,
            // not only 2, shows the counselling text on the third.
            if (bean.getTabSelected() == 0) {
                binding.tvContent.setText(bean.getState());
                binding.radioButton1.setChecked(true);

            } else if (bean.getTabSelected() == 1) {
                binding.tvContent.setText(bean.getReferenceInfo());
                binding.radioButton2.setChecked(true);
            } else {
                binding.tvContent.setText(bean.getCounselling());
                binding.radioButton3.setChecked(true);
            }
            String photos = bean.getImgUrls();
            // Final so the click listener below can capture it.
            final String[] urls;
            // When AppUtils.isEmpty reports no image string, the image grid is hidden and its
            // earlier list stays unseen.
            if (AppUtils.isEmpty(photos)) {
                binding.multiImage.setVisibility(View.GONE);
            } else {
                binding.multiImage.setVisibility(View.VISIBLE);
                // Split on commas, so a value with two commas gives three URLs in order.
                urls = photos.split(",");
                MultiImageView multi = binding.multiImage;
                multi.setList(Arrays.asList(urls));
                // The listener is replaced on every bind, so a tap opens the URLs of the record
                // now shown.
                multi.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Here position is the tapped image's index from MultiImageView, not the
                        // row position, so the pager opens at that image.
                        ViewPagerActivity.start(activity, urls, position);
                    }
                });
            }
            // Attached only after the tab has been restored, so only later changes reach it.
            binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioButton1:
                            // Stores the choice on the record at this row's bind-time position,
                            // which the restore above reads on the next bind; when bound from
                            // onBindViewHolder that record is the same object as bean.
                            data.get(position).setTabSelected(0);
                            binding.tvContent.setText(bean.getState());
                            break;
                        case R.id.radioButton2:
                            data.get(position).setTabSelected(1);
                            binding.tvContent.setText(bean.getReferenceInfo());
                            break;
                        case R.id.radioButton3:
                            data.get(position).setTabSelected(2);
                            binding.tvContent.setText(bean.getCounselling());
                            break;
                    }
                }
            });
        }
    }

    private class RecordFooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        RecordFooterViewHolder(View itemView) {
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
