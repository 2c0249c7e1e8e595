/*
 * Shows live cameras as a list of cards followed by one footer row that reports paging state, and
 * opens a camera when its card is tapped. setLiveCameras replaces the backing list and rebuilds a
 * Gson JSON copy of it, so list positions and JSON indexes stay aligned. setLiveCameraList
 * supplies the app key and access token that each card's click handler reads later. setLoadState
 * changes the footer text and refreshes the whole list. New rows animate in once as positions
 * grow.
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
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.LiveCameraListBean;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.camera.ScrollCameraLiveActivity;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemLiveCameraBinding;
import com.vellalin.mogooece.listener.DebouncedClickListener;
import com.vellalin.mogooece.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveCameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LiveCameraListActivity activity;
    private List<LiveCameraListBean.LiveCamera> liveCameras;
    /**
     * Starts at 1, so the footer shows the "pull up to load more" prompt until setLoadState is
     * called.
     */
    private int loadState = 1;
    Gson gson;

    /**
     * Rebuilt together with liveCameras in setLiveCameras, so a row's position indexes into
     * this JSON too.
     */
    private String cameraListJson;// 直播摄像头列表
    /**
     * Read only inside the card click handler, for its app key and access token, so
     * setLiveCameraList must run before the first card is tapped.
     */
    private LiveCameraListBean.LiveCameraList liveCameraList;

    /**
     * Highest layout position that has already run its entry animation. It starts at -1 so that
     * position 0 also animates.
     */
    private int lastAnimatedPosition = -1;
    // 过渡
    private Interpolator interpolator = new LinearInterpolator();
    // 持续时间
    private int animDuration = 300;
    private AnimatorProvider animatorProvider;
    /**
     * The context is cast to LiveCameraListActivity, so any other context type throws
     * ClassCastException here. The activity is then used for image loading and for starting the
     * player screen.
     */
    public LiveCameraAdapter(Context context, AnimatorProvider animatorProvider) {
        this.activity = (LiveCameraListActivity) context;
        liveCameras = new ArrayList<>();
        this.animatorProvider = animatorProvider;
        gson = new Gson();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The last position is always the footer (-2) and every earlier one is a camera card (-4).
        // With 3 cameras the count is 4, so position 3 is the footer and positions 0 to 2 are
        // cards.
        if (position + 1 == getItemCount()) {
            viewType = -2;
        } else {
            viewType = -4;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case -2:
                FooterItemCameraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                holder = new LiveFooterViewHolder(binding.getRoot());
                break;
            default:
                ItemLiveCameraBinding cameraBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_live_camera, parent, false);
                holder = new LiveCameraViewHolder(cameraBinding.getRoot());
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveFooterViewHolder) {
            LiveFooterViewHolder footerHolder = (LiveFooterViewHolder) holder;
            footerHolder.bindLoadState();
        } else if (holder instanceof LiveCameraViewHolder) {
            LiveCameraViewHolder cameraHolder = (LiveCameraViewHolder) holder;
            if (liveCameras != null && liveCameras.size() > 0) {
                // Card positions map one-to-one onto liveCameras because the footer is the only
                // extra row and it comes last.
                cameraHolder.bind(liveCameras.get(position), position);
            }
            animateItem(cameraHolder);
        }
    }

    /**
     * The count is never below 1, so an empty list still shows the footer alone.
     */
    @Override
    public int getItemCount() {
        // 末尾多出的一项为Footer
        return liveCameras.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid, position 0 and the footer take a full row and every other item
                    // takes one span.
                    return (isHeaderPosition(position) || isFooterPosition(position))
                            ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // For staggered grids the span cannot be set by a lookup, so each position-0 or footer
        // view is marked full-span as it attaches.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition())
                || isFooterPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    private boolean isHeaderPosition(int position) {
        // Only position 0 counts as a header.
        return position >= 0 && position < 1;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    private class LiveCameraViewHolder extends RecyclerView.ViewHolder {
        ItemLiveCameraBinding binding;

        LiveCameraViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bind(final LiveCameraListBean.LiveCamera liveCamera, final int position) {
            binding.setLiveCamera(liveCamera);
            binding.executePendingBindings();
            // The card's poster comes from the camera's screenshot, while the other fields are
            // filled by data binding.
            ImageLoader.getInstance().display(activity, binding.ivCameraPoster, liveCamera.getScreenshot());
            binding.llLiveCamera.setOnClickListener(new DebouncedClickListener(){
                @Override
                protected void onDebouncedClick(View v) {
                    // Passes the whole camera list as JSON together with this row's position, so
                    // the player screen can start at the tapped camera and scroll to the others.
                    ScrollCameraLiveActivity.start(activity, liveCameraList.getAppKey().trim(), liveCameraList.getAccessToken().trim(), cameraListJson, position);
                }
            });
        }
    }

    private class LiveFooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        LiveFooterViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.getBinding(view);
            binding.rlMore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // 居中
        }

        /**
         * Same state mapping as the store adapter's footer.
         */
        private void bindLoadState() {
            // Unknown state values leave the footer exactly as it was last bound.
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
                default:
                    break;
            }
        }
    }

    public void setLiveCameraList(LiveCameraListBean.LiveCameraList liveCameraList) {
        this.liveCameraList = liveCameraList;
    }

    public void setLoadState(int state) {
        // Rebinds every row rather than just the footer.
        loadState = state;
        notifyDataSetChanged();
    }

    public void setLiveCameras(List<LiveCameraListBean.LiveCamera> liveCameras) {
        // When a different list is passed, the old list is emptied before the reference is
        // replaced. Passing the same list again keeps its contents. The JSON is always rebuilt
        // from the new list, and no change notification is raised here.
        if (this.liveCameras != liveCameras) {
            this.liveCameras.clear();
        }
        this.liveCameras = liveCameras;
        cameraListJson = gson.toJson(liveCameras);
    }

    protected void startAnimator(Animator anim, int duration, Interpolator interpolator) {
        // Each call gets the duration and interpolator passed in by animateItem, which are 300 ms
        // and a fresh AnticipateOvershootInterpolator.
        anim.setDuration(duration).start();
        anim.setInterpolator(interpolator);
    }

    // 只对尚未播放过动画的位置播放入场动画
    public void animateItem(RecyclerView.ViewHolder holder) {
        // Positions only animate when they are past the highest animated one. After positions 0 to
        // 5 have played, lastAnimatedPosition is 5, so scrolling back and rebinding position 3
        // plays nothing.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorProvider.getAnimators(holder.itemView)) {
                startAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
