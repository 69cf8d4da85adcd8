/*
 * Lays out blind-box rows in a RecyclerView. Each new row is sized in pixels as a fraction of the
 * screen width, which is read once in the constructor. Each bound row loads either the opened or
 * the closed picture of its list item and shows at most one login-streak tip. The adapter reads
 * the list passed to its constructor directly, so getItemCount and onBindViewHolder see whatever
 * that list holds. Clicks on the bubble go to the listener given through setListener, if one is
 * set.
 */
package com.lorleza.blindbox.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.view.BubbleView;
import com.lorleza.blindbox.response.BlindboxListResponse.BlindboxListItem;
import com.lorleza.jibubao.R;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.ScreenUtils;

public class BlindBoxAdapter extends RecyclerView.Adapter<BlindBoxAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy. It must not be null, because
     * getItemCount calls size() on it.
     */
    public ArrayList<BlindboxListItem> items;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Screen width captured once in the constructor. Every row created later scales from this
     * stored value.
     */
    public int screenWidth;

    public BlindBoxAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blind_box_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each size is value/720 of screenWidth in px. With screenWidth 1080, the row is
        // 1080/720*238 = 357 px high and the tip text is 30 px.
        layoutParams.height = (int)(screenWidth / 720f * 238);
        view.setLayoutParams(layoutParams);
        // The spacer view gets 42/720 of the screen width, which is 63 px at width 1080.
        View fakeLineView = view.findViewById(R.id.view_fake_line);
        layoutParams = fakeLineView.getLayoutParams();
        layoutParams.height = (int)(screenWidth / 720f * 42);
        fakeLineView.setLayoutParams(layoutParams);
        TextView textView = view.findViewById(R.id.tv_keep_login);
        // The tip label is sized 150/720 by 37/720 of the width, which is 225 by 55 px at width
        // 1080. These sizes are written into the label's existing layout params object.
        ViewGroup.LayoutParams linearLayoutParams = textView.getLayoutParams();
        linearLayoutParams.width = (int)(screenWidth / 720f * 150);
        linearLayoutParams.height = (int)(screenWidth / 720f * 37);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(screenWidth / 720f * 20));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BlindboxListItem item = items.get(position);
        // A null item leaves the recycled row with whatever image and tip it showed before. The
        // click listener below is still set.
        if (item != null) {
            int boxId = item.getBoxId();
            String bubbleUrl = item.getBoxPic();
            String bubbleOpenUrl = item.getBoxOpenPic();
            boolean isOpen = item.isOpen();
            boolean isThreeDay = item.isThreeDayUnlock();
            boolean isSevenDay = item.isSevenDayUnlock();
            if (isOpen) {
                ImageLoader.load(context, bubbleOpenUrl, holder.bubbleView);
            } else {
                ImageLoader.load(context, bubbleUrl, holder.bubbleView);
            }

            // The three-day flag is checked first, so an item with both flags set shows only the
            // three-day text. With neither flag set, the tip is hidden.
            if (isThreeDay) {
                holder.tipText.setText("\u8fde\u7eed\u767b\u5f553\u5929");
                holder.tipText.setVisibility(isThreeDay ? View.VISIBLE : View.GONE);
            } else if (isSevenDay) {
                holder.tipText.setVisibility(isSevenDay ? View.VISIBLE : View.GONE);
                holder.tipText.setText("\u8fde\u7eed\u767b\u5f5510\u5929");
            } else {
                holder.tipText.setVisibility(View.GONE);
            }

        }
        // Each bind replaces the previous listener. At click time it reports the item at the bound
        // position, which may be null.
        holder.bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public BubbleView bubbleView;
        public TextView tipText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bubbleView = itemView.findViewById(R.id.bubble_view);
            tipText = itemView.findViewById(R.id.tv_keep_login);

        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(BlindboxListItem item, int position);
    }
}
