/*
 * Binds video card items into rounded cards that show a background image, an optional icon, and a
 * title block with a subtitle and button. The card's aspect ratio is computed once in setRatio
 * from a width and height and applied at each bind. Every bind reports an exposure event with
 * action code 14. A card with a title opens its target through UriHandler when clicked and reports
 * action code 15. setCubeContext and setSource must run before items are bound, because both
 * events read them.
 */
package com.cmcm.cmgame.cube.video2;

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
import unnamed.CubeReport;
import unnamed.ImageLoader;
import unnamed.UriHandler;
import unnamed.VideoGroupData;

public class VideoCardAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoGroupData.Item> items = new ArrayList<>();
    /**
     * 0 means no ratio has been set, and bindHolder then leaves the card's own ratio as it is.
     */
    public float ratio = 0;

    public String source;
    public CubeContext cubeContext;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoCardHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItems(List<VideoGroupData.Item> result) {
        // A null list keeps the current items, while an empty one clears them.
        if (result == null) {
            return;
        }

        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
    }

    @NonNull
    public VideoCardHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cmgame_sdk_item_half_card, parent, false);
        return new VideoCardHolder(itemView);
    }

    public void bindHolder(@NonNull VideoCardHolder holder, int position) {
        final VideoGroupData.Item item = items.get(position);

        // A null entry is skipped, with no bind and no exposure report.
        if (item == null) {
            return;
        }

        if (ratio != 0) {
            holder.setRatio(ratio);
        }

        // An empty title hides the whole text block, and the card takes no click.
        if (TextUtils.isEmpty(item.getTitle()) ) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getTitle());
            holder.subtitleText.setText(item.getSubtitle());
            holder.targetButton.setText(item.getButtonText());
            // The button text is set first, and the button is hidden only when that text is empty.
            if (TextUtils.isEmpty(item.getButtonText())) {
                holder.targetButton.setVisibility(View.GONE);
            } else {
                holder.targetButton.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UriHandler.handle(v.getContext(), item.getTarget());

                    CubeReport event = new CubeReport();
                    event.setAction(15);
                    event.setItemName(item.getTarget());
                    // cubeContext must be set through setCubeContext before any bind or click,
                    // because both events read the page name from it.
                    event.setPageName(cubeContext.getPageName());
                    event.setCubeId(source);
                    event.report();
                }
            });
        }

        ImageLoader.load(holder.itemView.getContext(), item.getBackgroundUrl(), holder.backgroundImage);

        // The icon is loaded only for a non-empty URL, while the background is loaded whatever its
        // value.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.load(holder.itemView.getContext(), item.getIconUrl(), holder.iconImage);
        }

        // This exposure report runs on every bind, including rebinds caused by scrolling or
        // notifyDataSetChanged.
        CubeReport event = new CubeReport();
        event.setAction(14);
        event.setItemName(item.getTarget());
        event.setPageName(cubeContext.getPageName());
        event.setCubeId(source);
        event.report();
    }

    public void setRatio(int width, int height) {
        if (height != 0) {
            // The float multiply avoids integer division: 16 and 9 give about 1.78 instead of 1. A
            // zero height leaves the previous ratio in place.
            ratio = width * 1.0f / height;
        }
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static class VideoCardHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public TextView targetButton;
        public ImageView iconImage;
        public ImageView backgroundImage;
        public View contentLayout;
        public RatioFrameLayout cardRoot;

        public VideoCardHolder(@NonNull final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);
            subtitleText = itemView.findViewById(R.id.subtitle_tv);
            targetButton = itemView.findViewById(R.id.target_btn);
            iconImage = itemView.findViewById(R.id.icon_img);
            backgroundImage = itemView.findViewById(R.id.background_img);
            contentLayout = itemView.findViewById(R.id.content_layout);
            cardRoot = itemView.findViewById(R.id.game_card_root);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The radius is read once per holder and truncated to an int.
                final int radius =
                        (int)
                                itemView.getContext().getResources()
                                        .getDimension(R.dimen.cmgame_sdk_video_card_radius);
                itemView.setOutlineProvider(
                        new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                // The outline uses the view's current size on each call, so the
                                // rounded corners follow any resize.
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                            }
                        });
                // Clipping to the outline also rounds the images, not only the background; this
                // runs only on API 21 and up, so older devices get square corners.
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            cardRoot.setRatio(ratio);
        }
    }
}
