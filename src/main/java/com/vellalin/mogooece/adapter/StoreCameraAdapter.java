/*
 * Shows either a store camera list or a list of children with their courses, chosen by listType,
 * always followed by one footer row that reports paging state. getItemCount, getItemViewType and
 * onBindViewHolder all read listType, and each indexes into whichever list it selects. setListType
 * and setLoadState refresh the whole list, while the two list setters only swap references.
 * Tapping a store opens its detail screen. Tapping a child opens its records, and its share button
 * opens sharing. Rows animate in once as positions grow.
 */
package com.vellalin.mogooece.adapter;

import android.animation.Animator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.activity.RecordActivity;
import com.vellalin.mogooece.activity.ShareCameraActivity;
import com.vellalin.mogooece.activity.StoreDetailActivity;
import com.vellalin.mogooece.adapter.animation.AnimatorProvider;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemHomeVipBinding;
import com.vellalin.mogooece.listener.DebouncedClickListener;
import com.vellalin.mogooece.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StoreCameraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MainActivity activity;
    private List<StoreCameraListBean.Data> storeCameraList;
    private List<ChildrenBean.Children> childrenList;
    /**
     * Starts at 1, so the footer shows "pull up to load more" until setLoadState changes it.
     */
    private int loadState = 1;
    /**
     * Only -4 selects the children list and the VIP row layout. Any other value, including the
     * starting 1, selects the store camera list.
     */
    private int listType = 1;

    // 记录已播放动画的item项，保证每个项动画播放特定的次数
    private int lastAnimatedPosition = -1;
    // 过渡
    private Interpolator interpolator = new LinearInterpolator();
    // 持续时间
    private int animDuration = 300;
    private AnimatorProvider animatorProvider;
    /**
     * The context is cast to MainActivity, so any other context throws ClassCastException. Both
     * lists start empty, so the first count is 1 (the footer alone).
     */
    public StoreCameraAdapter(Context context, AnimatorProvider animatorProvider) {
        this.activity = (MainActivity)context;
        storeCameraList = new ArrayList<>();
        childrenList = new ArrayList<>();
        this.animatorProvider = animatorProvider;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With listType -4 and 2 children, the count is 3: positions 0 and 1 get type -4 and
        // position 2 gets -2. With any other listType, the non-footer rows get -3 and fall to the
        // default case in onCreateViewHolder.
        if (position + 1 == getItemCount()) {
            viewType = -2;
        } else {
            if (listType == -4) {
                viewType = -4;
            } else {
                viewType = -3;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Type -3 is handled by the default branch, which inflates the store camera layout.
        switch (viewType) {
            case -4:
                ItemHomeVipBinding vipBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_vip, parent, false);
                holder = new VipViewHolder(vipBinding.getRoot());
                break;
            case -2:
                FooterItemCameraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                holder = new FooterViewHolder(binding.getRoot());
                break;
            default:
                ItemCameraBinding cameraBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_camera, parent, false);
                holder = new CameraViewHolder(cameraBinding.getRoot());
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.bindLoadState();
        } else if (holder instanceof CameraViewHolder) {
            CameraViewHolder cameraHolder = (CameraViewHolder) holder;
            if (storeCameraList != null && storeCameraList.size() > 0) {
                // The row position indexes straight into the store list because the footer is the
                // only extra row and it comes last.
                cameraHolder.bind(storeCameraList.get(position), position);
            }
            animateItem(cameraHolder);
        } else if (holder instanceof VipViewHolder) {
            VipViewHolder vipHolder = (VipViewHolder) holder;
            if (childrenList != null && childrenList.size() > 0) {
                // Uses the same position-as-index rule as the store branch, applied to
                // childrenList.
                vipHolder.bind(childrenList.get(position), position);
            }
            animateItem(vipHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one row to whichever list listType selects, so an empty list still shows
        // the footer.
        int count = 0;
        // 末尾多出的一项为Footer
        switch (listType) {
            case -4:
                count = childrenList.size() + 1;
                break;
            default:
                count = storeCameraList.size() + 1;
        }
        return count;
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
        // For staggered grids, position 0 and the footer are made full-span as they attach.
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

    private class VipViewHolder extends RecyclerView.ViewHolder {
        ItemHomeVipBinding binding;

        VipViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bind(final ChildrenBean.Children children, int position) {
            binding.setChildren(children);
            binding.executePendingBindings();
            // The in-school flag drives three things together: the status label, the green or gray
            // dot, and the label colour.
            String isInClass = children.isInClass() ? "在校" : "离校";
            ImageLoader.getInstance().displayWithBorder(activity, binding.ivAvatar, children.getAvatar());
            if (children.isInClass()) {
                binding.ivLive.setImageResource(R.drawable.shape_circle_green_bg);
                binding.tvIsInClass.setTextColor(ContextCompat.getColor(activity, R.color.colorGreen));
            } else {
                binding.ivLive.setImageResource(R.drawable.shape_circle_gray_bg);
                binding.tvIsInClass.setTextColor(ContextCompat.getColor(activity, R.color.itemBackground));
            }
            binding.tvIsInClass.setText(isInClass);

            /** 课程2 */
            if (children.getCourseList().size() < 2) {
                binding.rlCourseTwo.setVisibility(View.GONE);
            }
            if (children.getCourseList().size() > 1) {
                binding.rlCourseTwo.setVisibility(View.VISIBLE);
                binding.tvCourseTwo.setText(children.getCourseList().get(1).getCourseName());
                String remainCourseTwo = children.getCourseList().get(1).getRemainCourse();
                // Course type 1 shows an expiry time. Any other type shows the remaining class
                // count.
                if (children.getCourseList().get(1).getCourseType() == 1) {
                    binding.tvRemainCourseTwo.setText(children.getCourseList().get(1).getExpireTime());
                } else {
                    // 定义字符串
                    String amountText = "剩余" + remainCourseTwo + "课时";
                    final SpannableString ss = new SpannableString(amountText);
                    // 给数值大小设置
                    ss.setSpan(new RelativeSizeSpan(1.5f),2, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvRemainCourseTwo.setText(ss);
                }

            }

            /** 课程1 */
            binding.rlCourseOne.setVisibility(children.getCourseList().isEmpty() ? View.GONE : View.VISIBLE);
            if (!children.getCourseList().isEmpty()) {
                String remainCourseOne = children.getCourseList().get(0).getRemainCourse();
                binding.tvCourseOne.setText(children.getCourseList().get(0).getCourseName());
                if (children.getCourseList().get(0).getCourseType() == 1) {
                    binding.tvRemainCourseOne.setText(children.getCourseList().get(0).getExpireTime());
                } else {
                    // 定义字符串
                    String amountText = "剩余" + remainCourseOne + "课时";
                    final SpannableString ss = new SpannableString(amountText);
                    // 给数值大小设置
                    ss.setSpan(new RelativeSizeSpan(1.5f),2, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvRemainCourseOne.setText(ss);
                }
            }

            // 点击item，打开RecordActivity
            binding.ivStoreCamera.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    RecordActivity.start(activity, children);
                }
            });
            // 分享
            binding.btnShareCamera.setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ShareCameraActivity.start(activity, children.getChildrenId(), children.isIsCanSharedMonitor());
                }
            });
        }
    }

    private class CameraViewHolder extends RecyclerView.ViewHolder {
        ItemCameraBinding binding;

        CameraViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.getBinding(itemView);
        }

        private void bind(final StoreCameraListBean.Data storeCamera, int position) {
            binding.setStoreCamera(storeCamera);
            binding.executePendingBindings();

            // 点击按钮item，查看门店详情
            binding.ivStoreCamera.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                     StoreDetailActivity.start(activity, storeCamera.getName(), storeCamera.getResume(), storeCamera.getBusinessTel(), storeCamera.getAddress(), storeCamera.getEl(), storeCamera.getNl(), storeCamera.getShareUrl());
                }
            });
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding binding;

        FooterViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.getBinding(view);
            binding.rlMore.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // 居中
        }

        private void bindLoadState() {
            // 0 shows a progress bar with "Loading...", 1 shows "pull up to load more", 2 shows
            // "no more content", 3 hides the footer, and any other value leaves it as it was.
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

    public void setLoadState(int state) {
        // Rebinds every row rather than just the footer.
        loadState = state;
        notifyDataSetChanged();
    }

    public void setListType(int type) {
        // Refreshes everything because the count, view types and data source all change with
        // listType.
        listType = type;
        notifyDataSetChanged();
    }

    public void setChildrenList(List<ChildrenBean.Children> childrenList) {
        // A different list empties the old one before replacing the reference, while passing the
        // same list keeps its contents. No notification is raised, so rows update on the next
        // refresh.
        if (this.childrenList != childrenList) {
            this.childrenList.clear();
        }
        this.childrenList = childrenList;
    }

    public void setStoreCameraList(List<StoreCameraListBean.Data> storeCameraList) {
        // Follows the same replace rule as setChildrenList, and also raises no notification
        // itself.
        if (this.storeCameraList != storeCameraList) {
            this.storeCameraList.clear();
        }
        this.storeCameraList = storeCameraList;
    }

    protected void startAnimator(Animator anim, int duration, Interpolator interpolator) {
        // Gets 300 ms and a fresh AnticipateOvershootInterpolator from animateItem on each call.
        anim.setDuration(duration).start();
        anim.setInterpolator(interpolator);
    }

    // 只对尚未播放过动画的位置播放入场动画
    public void animateItem(RecyclerView.ViewHolder holder) {
        // Animates only positions beyond the highest one already played. Store and VIP rows share
        // one counter, so after a list switch, positions at or below that counter do not animate.
        if (holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator anim : animatorProvider.getAnimators(holder.itemView)) {
                startAnimator(anim, animDuration, new AnticipateOvershootInterpolator());
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
