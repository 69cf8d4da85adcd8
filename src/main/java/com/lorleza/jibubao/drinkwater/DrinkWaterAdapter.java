/*
 * Shows a list of DrinkTip values in a RecyclerView, inflating one item row per element with its
 * time and content texts. The adapter keeps the caller's list reference rather than a copy.
 * Changes to that list appear on screen only after the caller notifies the adapter.
 */
package com.lorleza.jibubao.drinkwater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.jibubao.R;

import java.util.List;

import unnamed.DrinkTip;

/**
 * The drinking tips, one row each in list order: the time and the tip.
 */
public class DrinkWaterAdapter extends RecyclerView.Adapter<DrinkWaterAdapter.TipHolder> {
    private final Context context;
    private final List<DrinkTip> tips;

    public DrinkWaterAdapter(Context context, List<DrinkTip> tips) {
        this.context = context;
        this.tips = tips;
    }

    @NonNull
    @Override
    public TipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the parent's layout params apply while
        // leaving the attaching to RecyclerView.
        return new TipHolder(LayoutInflater.from(context).inflate(R.layout.item_drink_water, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TipHolder holder, int position) {
        DrinkTip tip = tips.get(position);
        holder.timeText.setText(tip.getTime());
        holder.contentText.setText(tip.getContent());
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    /**
     * The holder looks up both text views once, so binding a recycled row needs no further id
     * searches.
     */
    static class TipHolder extends RecyclerView.ViewHolder {
        final TextView timeText;
        final TextView contentText;

        TipHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.tv_content);
        }
    }
}
