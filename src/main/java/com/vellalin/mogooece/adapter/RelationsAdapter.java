/*
 * Binds each relation's name into a data-bound row and forwards row clicks to an optional
 * ItemClickListener. The list is held by reference exactly as passed in, and getItemCount treats a
 * null list as empty. The listener field is read when a click happens, not when the row is bound,
 * so a listener set after binding still receives the clicks.
 */
package com.vellalin.mogooece.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.databinding.ItemRelationsBinding;
import com.vellalin.mogooece.listener.ItemClickListener;

import java.util.List;

/**
 * Lists the relations to pick from. Each row view carries its relation's Integer id as its tag,
 * and a click hands the row view and its position to the listener.
 */
public class RelationsAdapter extends RecyclerView.Adapter<RelationsAdapter.RelationViewHolder> {

    private Context context;
    private List<RelationsBean.Relations> relations;
    private ItemClickListener listener;

    public RelationsAdapter(Context context, List<RelationsBean.Relations> relations) {
        this.context = context;
        this.relations = relations;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRelationsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_relations, parent, false);
        return new RelationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RelationViewHolder holder, int position) {
        RelationsBean.Relations relation = relations.get(position);
        holder.binding.tvRelation.setText(relation.getName());
        // Set again on every bind, so a recycled row never keeps an earlier relation's id.
        holder.itemView.setTag(relation.getId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from bind time, so it
                    // stays right after rows move. It can be RecyclerView.NO_POSITION (-1) while a
                    // layout is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return relations == null ? 0 : relations.size();
    }

    /**
     * Keeps the binding so onBindViewHolder reaches tvRelation without a view lookup.
     */
    static class RelationViewHolder extends RecyclerView.ViewHolder {
        ItemRelationsBinding binding;

        RelationViewHolder(ItemRelationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
