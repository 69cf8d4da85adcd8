/*
 * Fills a RecyclerView with one row per GameItem, showing its icon resource, name, category and a
 * formatted rating. Click handling is optional. A listener set through setOnItemClickListener
 * receives the tapped item and its current adapter position, and taps made while no listener is
 * set do nothing. The item list is the caller's own reference, so the caller must notify the
 * adapter after changing it.
 */
package com.lorleza.jibubao.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.jibubao.R;

import java.util.List;

import unnamed.GameItem;

/** The tiles of GameFragment's grid: icon, name, category and rating; a tap goes to the listener. */
public class CustomGameAdapter extends RecyclerView.Adapter<CustomGameAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(GameItem item, int position);
    }

    private final Context context;
    private final List<GameItem> items;
    private OnItemClickListener onItemClickListener;

    public CustomGameAdapter(Context context, List<GameItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * This can be called at any time. Each row's click handler reads the field at tap time, so
     * rows bound earlier also use the new listener, and passing null turns clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_custom_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GameItem item = items.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        holder.category.setText(item.getCategory());
        // The rating is passed as the format argument of the custom_game_rating string, so that
        // string's placeholder must match the type getRating returns.
        holder.rating.setText(context.getString(R.string.custom_game_rating, item.getRating()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at tap time, which can differ
                    // from the position it was bound at. It returns NO_POSITION (-1) while a
                    // layout is still pending after a data change.
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView category;
        final TextView rating;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_game_icon);
            name = itemView.findViewById(R.id.tv_game_name);
            category = itemView.findViewById(R.id.tv_game_category);
            rating = itemView.findViewById(R.id.tv_game_rating);
        }
    }
}
