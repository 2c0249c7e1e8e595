/*
 * Binds a list of user applications into data-bound rows and always adds one footer row after
 * them. getItemCount reports the list size plus one, and getItemViewType marks the last position
 * as the footer, so onCreateViewHolder inflates either the footer layout or the row layout. Each
 * row gets its bean through its binding. The footer's visibility follows loadState, which
 * setLoadState changes and then redraws. setItems swaps the list without notifying, so the rows
 * change only on the next refresh, such as the one setLoadState triggers.
 */
package com.vellalin.mogooece.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.databinding.FooterItemCameraBinding;
import com.vellalin.mogooece.databinding.ItemCheckStatusBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's store applications with a footer, as CourseAdapter does. The applications come
 * whole, so the footer only shows or hides: load state 3 hides it.
 */
public class CheckStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the footer, kept apart from 0, which every data row uses.
     */
    private static final int FOOTER_TYPE = -2;
    private static final int LOAD_FOOTER_HIDE = 3;

    private Context context;
    private List<UserApplicationListBean.UserApplication> items = new ArrayList<>();
    private int loadState = 1;//上拉加载 的状态，3隐藏

    public CheckStatusAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 4, so position 3 is the footer and 0..2 are rows;
        // with no items, position 0 is the footer.
        return (position + 1 == getItemCount()) ? FOOTER_TYPE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            FooterItemCameraBinding bindingFooter = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.footer_item_camera, parent, false);
            return new FooterViewHolder(bindingFooter.getRoot());
        }
        ItemCheckStatusBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_check_status, parent, false);
        return new CheckStatusViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // GONE also frees the footer's space; any other state, including the initial 1, shows
            // it.
            holder.itemView.setVisibility(loadState == LOAD_FOOTER_HIDE ? View.GONE : View.VISIBLE);
        } else {
            ItemCheckStatusBinding binding = ((CheckStatusViewHolder) holder).binding;
            // position is always below items.size() here, because the last position goes to the
            // footer.
            binding.setCheckStatus(items.get(position));
            // Applies the bean now rather than on the next frame, so a recycled row does not
            // briefly show its previous bean.
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer.
        return items.size() + 1;
    }

    /**
     * 设置上拉加载状态
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public void setItems(List<UserApplicationListBean.UserApplication> items) {
        // A null list becomes an empty one, so getItemCount is 1 and only the footer is bound.
        this.items = items == null ? new ArrayList<UserApplicationListBean.UserApplication>() : items;
    }

    private class CheckStatusViewHolder extends RecyclerView.ViewHolder {
        ItemCheckStatusBinding binding;

        CheckStatusViewHolder(View itemView) {
            super(itemView);
            // getBinding returns the binding that DataBindingUtil.inflate attached to this root
            // view in onCreateViewHolder.
            binding = DataBindingUtil.getBinding(itemView);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            ((FooterItemCameraBinding) DataBindingUtil.getBinding(itemView)).rlMore.setGravity(Gravity.CENTER);
        }
    }
}
