/*
 * Feeds a grid of video cards. Each card shows a title, subtitle and icon, and gets a new
 * VideoPlayerView placed in the card's ratio-sized container. The player is tagged with the game
 * id, tab id and template id. Tapping a card opens its jump URL through UriHandler and reports a
 * click event with the same ids. The owner supplies the items, aspect ratio, cube context and
 * template id. The cube context must be set before any card binds, because binding reads its tab
 * id.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.common.view.RatioFrameLayout;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CubeContext;
import unnamed.CubeEventReport;
import unnamed.DrawableIds;
import unnamed.ImageLoader;
import unnamed.UriHandler;
import unnamed.VideoCardData;

/**
 * 一组视频的列表，包括视频封面、视频描述等内容
 */
public class VideoListAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoCardData.VideoItem> items = new ArrayList<>();
    /**
     * Width divided by height for the player container; 0 means no ratio was set, and then binding
     * leaves the container's own ratio alone.
     */
    public float aspectRatio = 0.0f;

    public CubeContext cubeContext;
    public String templateId;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindVideoHolder((VideoCardHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    @NonNull
    public VideoCardHolder createVideoHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_item_video, parent, false);
        return new VideoCardHolder(view);
    }

    /**
     * Returns everything after the first '=': "key=abc" gives "abc". With no '=', indexOf is -1,
     * so the substring starts at 0 and the whole string comes back; null gives "".
     */
    public final String extractValue(String gameIdExtra) {
        if (gameIdExtra == null) {
            return "";
        }
        return gameIdExtra.substring(gameIdExtra.indexOf('=') + 1, gameIdExtra.length());
    }

    public void bindVideoHolder(@NonNull VideoCardHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (aspectRatio != 0.0f) {
            holder.setRatio(aspectRatio);
        }
        final VideoCardData.VideoItem item = items.get(position);
        holder.titleText.setText(item.getTitle());
        holder.subtitleText.setText(item.getSubtitle());
        ImageLoader.load(context, item.getIconUrl(), holder.iconImage);

        // 播放
        final VideoPlayerView playerView = new VideoPlayerView(context);
        final String gameId = extractValue(item.getJumpUrl());
        playerView.setGameId(gameId);
        playerView.setTabId(cubeContext.getTabId());
        playerView.setTemplateId(templateId);
        playerView.setRootView(holder.playerContainer);
        // Context.getDrawable needs API 21, so older devices get no gray placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 灰色占位封面
            playerView.setPreviewImage(context.getDrawable(DrawableIds.cmgame_sdk_bg_rectangle_gray));
        }

        // Playback starts only when a video URL exists; without one the card still shows its text
        // and icon.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            playerView.setVideoUrl(item.getVideoUrl());
            playerView.start();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gameId was extracted from this same jump URL during binding, so the click report
                // and the player's preview report carry the same id.
                UriHandler.handle(v.getContext(), item.getJumpUrl());
                // 点击插入
                CubeEventReport event = new CubeEventReport();
                // Action 17 is sent on click, while VideoPlayerView sends 16 for the preview.
                event.setAction(17);
                event.setGameId(gameId);
                event.setTabId(cubeContext.getTabId());
                event.setTemplateId(templateId);
                event.report();
            }
        });
    }

    public void setItems(List<VideoCardData.VideoItem> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A height of 0 is ignored and keeps the previous ratio; a width of 16 and height of 9 gives
     * about 1.78.
     */
    public void setAspectRatio(int width, int height) {
        if (height != 0) {
            aspectRatio = width * 1.0f / height;
        }
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Clips the card to rounded corners on API 21 and later, using an outline the size of the view
     * with the card radius dimension.
     */
    public static class VideoCardHolder extends RecyclerView.ViewHolder {
        public RatioFrameLayout playerContainer;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView iconImage;

        public VideoCardHolder(@NonNull View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.video_player_container);
            titleText = itemView.findViewById(R.id.title_tv);
            subtitleText = itemView.findViewById(R.id.subtitle_tv);
            iconImage = itemView.findViewById(R.id.icon_img);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final int radius = (int) itemView.getContext().getResources().getDimension(R.dimen.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            playerContainer.setRatio(ratio);
        }
    }

}
