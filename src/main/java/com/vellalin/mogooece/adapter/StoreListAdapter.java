/*
 * Shows a store's cameras as RecyclerView rows followed by one footer row, and filters the rows by
 * a selected store name. The list is held by reference, and a fixed extra footer slot decides both
 * the item count and the view types. A content row hides itself when its camera name differs from
 * storeName, shows its live or offline icon, and on click either opens the live view or shows a
 * snackbar. The footer's look comes from status, which updateLoadStatus sets. Animators from the
 * BaseAnimation start on each row the first time a higher position binds.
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

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.adapter.animation.BaseAnimation;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemCameraBinding;
import com.vellalin.mogooece.utils.PerfectClickListener;
import com.vellalin.mogooece.utils.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states read by FooterViewHolder.bindItem, numbered 0 to 3 in this order.
     */
    public static final int LOAD_MORE = 0;
    public static final int LOAD_PULL_TO = LOAD_MORE + 1;
    public static final int LOAD_NONE = LOAD_PULL_TO + 1;
    public static final int LOAD_END = LOAD_NONE + 1;

    /**
     * The view types are -2 (footer) and -4 (content). Only the footer value is matched, and any
     * other value builds a camera row.
     */
    private static final int TYPE_FOOTER_BOOK = -2;
    private static final int TYPE_CONTENT_BOOK = TYPE_FOOTER_BOOK - 2;
    /**
     * A start value of 1 is LOAD_PULL_TO, so the footer says it can load more until
     * updateLoadStatus changes it.
     */
    private int status = 1;
    private MainActivity context;
    private List<StoreCameraListBean.Data> list;

    /**
     * Must be set before any camera row binds, because bindItem calls equals on it and a null
     * value throws NullPointerException.
     */
    String storeName;

    /**
     * Highest layout position animated so far. The start value of -1 lets position 0 animate.
     */
    private int mLastPosition = -1;

    private Interpolator mInterpolator = new LinearInterpolator();
    private int mDuration = 300;

    private BaseAnimation mSelectAnimation;

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException. It is later used
     * to load drawables and start the live view.
     */
    public StoreListAdapter(Context context, BaseAnimation mBaseAnimation) {
        this.context = (MainActivity) context;
        list = new ArrayList<>();
        this.mSelectAnimation = mBaseAnimation;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer. With 3 cameras the count is 4, so position 3 is the
        // footer and positions 0 to 2 are cameras.
        return position + 1 == getItemCount() ? TYPE_FOOTER_BOOK : TYPE_CONTENT_BOOK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER_BOOK:
                FooterItemCameraBinding mBindFooter = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_item_camera, parent, false);
                holder = new FooterViewHolder(mBindFooter.getRoot());
                break;
            default:
                ItemCameraBinding mBindBook = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_camera, parent, false);
                holder = new CameraViewHolder(mBindBook.getRoot());
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bindItem();
        } else if (holder instanceof CameraViewHolder) {
            CameraViewHolder viewHolder = (CameraViewHolder) holder;
            // A camera holder exists only when the list has items, since the single slot of an
            // empty list is the footer, so this check guards against a list emptied between layout
            // and binding.
            if (list != null && list.size() > 0) {
                viewHolder.bindItem(list.get(position), position);
            }
            addAnimation(viewHolder);
        }
    }


    @Override
    public int getItemCount() {
        // Always one more than the list, so an empty list still shows the footer.
        return list.size() + 1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer rows take the full span count while others take one span.
                    // Position 0 counts as a header, so the first camera also fills a whole grid
                    // row.
                    return (isHeader(position) || isFooter(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // With a staggered grid, full span has to be set on each attached view's layout params,
        // because there is no span lookup.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    private boolean isHeader(int position) {
        // True only for position 0.
        return position >= 0 && position < 1;
    }

    private boolean isFooter(int position) {
        return position == getItemCount() - 1;
    }


    public void updateLoadStatus(int status) {
        this.status = status;
        // Rebinds every row, not just the footer, so camera rows are also re-filtered and may
        // replay their animation check.
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return this.status;
    }


    private class CameraViewHolder extends RecyclerView.ViewHolder {

        ItemCameraBinding itemCameraBinding;

        CameraViewHolder(View view) {
            super(view);
            itemCameraBinding = DataBindingUtil.getBinding(view);
        }

        /**
         * Holders are recycled, so size and visibility are reset to shown every time. Without the
         * reset, a row hidden for one store would stay collapsed when it is reused for another
         * camera.
         */
        private void bindItem(final StoreCameraListBean.Data camera, int position) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);

            // The same literal that HomeFragment sets first and puts first in its popup matches
            // every camera. Any other value keeps only cameras whose name equals it, and collapses
            // the rest to GONE and 0×0 so that they take no space.
            if (storeName.equals("全部")) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else if (!storeName.equals(camera.getName())) {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }

            itemView.setLayoutParams(param);

            itemCameraBinding.setStoreCamera(camera);
            // Binding runs at once, so the row has the new camera's data before it is measured and
            // before the icon below is set.
            itemCameraBinding.executePendingBindings();

            // The icon is set by hand after binding, so it overrides whatever the layout binding
            // gives ivIsLive.
            if (camera.isIsLive()) {
                itemCameraBinding.ivIsLive.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_live));
            } else {
                itemCameraBinding.ivIsLive.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_live_gray));
            }

            itemCameraBinding.ivStoreCamera.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The live flag is read at click time from the camera bound here.
                    if (camera.isIsLive()) {
                        LiveCameraListActivity.start(context, camera);
                    } else {
                        SnackbarUtil.info(itemView, "门店监控设备正在升级...");
                    }
                }
            });
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterItemCameraBinding mBindFooter;

        FooterViewHolder(View itemView) {
            super(itemView);
            mBindFooter = DataBindingUtil.getBinding(itemView);
            mBindFooter.rlMore.setGravity(Gravity.CENTER);
        }

        private void bindItem() {
            // Status values outside 0 to 3 match no case and leave the footer as it was last
            // bound. LOAD_END hides the footer view but keeps its slot in the count.
            switch (status) {
                case LOAD_MORE:
                    mBindFooter.progress.setVisibility(View.VISIBLE);
                    mBindFooter.tvLoadPrompt.setText("正在加载...");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_PULL_TO:
                    mBindFooter.progress.setVisibility(View.GONE);
                    mBindFooter.tvLoadPrompt.setText("上拉加载更多");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_NONE:
                    System.out.println("LOAD_NONE----");
                    mBindFooter.progress.setVisibility(View.GONE);
                    mBindFooter.tvLoadPrompt.setText("没有更多内容了");
                    itemView.setVisibility(View.VISIBLE);
                    break;
                case LOAD_END:
                    itemView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Returns the adapter's own list, so changing it changes the rows, but nothing is redrawn
     * until a notify call.
     */
    public List<StoreCameraListBean.Data> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object and does not notify, so the caller must call
     * notifyDataSetChanged. A different old list is cleared first.
     */
    public void setList(List<StoreCameraListBean.Data> list) {
        if (this.list != list) {
            this.list.clear();
        }
        this.list = list;
    }

    /**
     * Replaces the contents: clear empties the list first, then the given items are added and the
     * rows redrawn.
     */
    public void addAll(List<StoreCameraListBean.Data> list) {
        clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list with this one item rather than appending it.
     */
    public void add(StoreCameraListBean.Data data) {
        clear();
        list.add(data);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the footer slot, since getItemCount becomes 1.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    protected void startAnim(Animator anim, int duration, Interpolator anmInterpolator) {
        // The interpolator is set after start is called on the animator.
        anim.setDuration(duration).start();
        anim.setInterpolator(anmInterpolator);
    }

    public void addAnimation(RecyclerView.ViewHolder holder) {
        // Positions at or below the highest already animated are skipped, so scrolling back up
        // does not replay the effect. Example: after rows 0 to 5 have animated, row 3 coming back
        // does nothing, while row 6 animates and raises the mark to 6.
        if (holder.getLayoutPosition() > mLastPosition) {
            for (Animator anim : mSelectAnimation.getAnimators(holder.itemView)) {
                startAnim(anim, mDuration, new AnticipateOvershootInterpolator());
            }
            mLastPosition = holder.getLayoutPosition();
        }
    }

    /**
     * Does not notify by itself. The caller must call notifyDataSetChanged so that bound rows are
     * filtered again, as HomeFragment does after a popup pick.
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
