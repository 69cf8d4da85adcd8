/*
 * Adapts a list of items of type T to a RecyclerView by handing each view type's layout, holder
 * creation, binding and recycling to definitions held in a ViewTypeRegistry. Definitions are
 * registered first through registerType. The registry then maps each item and position to a view
 * type, and onCreateViewHolder inflates the matching definition's layout. The adapter keeps its
 * own copy of the items, which setItems replaces and addItems appends to.
 */
package com.cmcm.cmgame.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewTypeDefinition;
import unnamed.ViewTypeRegistry;

/**
 * 一个通用的 {@link RecyclerView.Adapter} ，可以通过
 * {@link TypedListAdapter#registerType(ViewTypeDefinition)} 注册视图类型。
 */
public class TypedListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();
    public ViewTypeRegistry viewRegistry;

    public TypedListAdapter() {
        this(new ArrayList<T>());
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     */
    public TypedListAdapter(List<T> list) {
        items.clear();
        items.addAll(list);
        viewRegistry = new ViewTypeRegistry<>();
        notifyDataSetChanged();
    }

    /**
     * 用来注册 adapter 用到的不同类型的 {@link RecyclerView.ViewHolder}
     *
     * @param type 视图类型定义
     */
    public void registerType(ViewTypeDefinition type) {
        viewRegistry.register(type);
    }

    /**
     * 用来注册 adapter 用到的不同类型的 {@link RecyclerView.ViewHolder}
     *
     * @param viewType 视图类型。必须和 {@link #getItemViewType(int)}
     *                 返回的结果保持一致。
     * @param type 定义一个视图的行为
     */
    public void registerType(int viewType, ViewTypeDefinition type) {
        viewRegistry.registerForType(viewType, type);
    }

    /**
     * A null list is ignored and leaves the current items in place; any other list replaces them
     * all and redraws the whole list.
     */
    public void setItems(List<T> items) {
        if (items == null) return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(List<T> incrementItems) {
        if (incrementItems == null) {
            return;
        }

        // The insert position is the old size: appending 2 items to 3 notifies a range starting at
        // 3 with count 2, which covers positions 3 and 4.
        int position = items.size();
        items.addAll(incrementItems);
        notifyItemRangeInserted(position, incrementItems.size());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Both the item and its position go to the registry, so one item class can map to
        // different view types depending on where it sits.
        return viewRegistry.getViewType(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        viewRegistry.bindViewHolder(holder, items.get(position), holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewTypeDefinition holderDefinition = viewRegistry.getDefinition(viewType);
        RecyclerView.ViewHolder viewHolder;
        // When no definition is registered for this type, an empty FrameLayout holder is returned,
        // so the list still renders instead of needing a layout id.
        if (holderDefinition != null) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(holderDefinition.getLayoutId(), parent, false);
            viewHolder = viewRegistry.getDefinition(viewType).createViewHolder(v);
        } else {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            viewHolder = new EmptyHolder(frameLayout);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // getAdapterPosition is -1 once the holder is detached from the data, and the list may
        // have shrunk since binding; both cases skip the recycle callback rather than indexing out
        // of range.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0 || adapterPosition >= items.size()) {
            return;
        }
        viewRegistry.recycleViewHolder(holder, items.get(holder.getAdapterPosition()));
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
