/*
 * Binds a list of home ad tasks to rows built in code. Each row shows the task's icon, loaded
 * through ImageLoader, plus its title, subtitle and button text. A tap is handed to the listener
 * set through setListener, together with the row's position at the time of the tap. A null task
 * list counts as empty.
 */
package com.lorleza.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.home.response.HomeResponse;
import com.lorleza.home.view.HomeItemAdView;

import java.util.ArrayList;

import unnamed.ImageLoader;

/**
 * Shows each home task as a HomeItemAdView row: icon, title, subtitle and the coin button text.
 * A tap on a row goes to the listener set through setListener, with the row's position.
 */
public class HomeAdItemAdapter extends RecyclerView.Adapter<HomeAdItemAdapter.ViewHolder> {

    public Context context;
    public ArrayList<HomeResponse.AdTask> tasks;
    public OnItemClickListener listener;

    /**
     * The list is kept by reference; the server may send none, which shows no rows.
     */
    public HomeAdItemAdapter(Context context, ArrayList<HomeResponse.AdTask> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are created in code rather than inflated: full width, height wrapped to their
        // content.
        HomeItemAdView view = new HomeItemAdView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this runs only when tasks is non-null.
        HomeResponse.AdTask task = tasks.get(position);
        HomeItemAdView row = holder.row;
        ImageLoader.load(context, task.getTaskIcon(), row.iconView);
        row.titleView.setText(task.getTitle());
        row.subTitleView.setText(task.getSubTitle());
        row.goldCoinView.setText(task.getBtnStr());
        // Each bind sets a new click listener, replacing the one a recycled row had for its old
        // task.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so
                    // rows that moved since they were bound still report their current index.
                    // During a layout pass, RecyclerView can return NO_POSITION (-1) here.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    /**
     * The listener is read only on a tap, so it can be set or replaced after the adapter is
     * attached.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public HomeItemAdView row;

        public ViewHolder(@NonNull HomeItemAdView itemView) {
            super(itemView);
            row = itemView;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
