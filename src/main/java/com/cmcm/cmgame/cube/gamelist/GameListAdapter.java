/*
 * Binds a list of GameInfo items to rows that show an icon, name, tags and slogan, and reports
 * show, click and exposure events for each game. setGames replaces the whole list. Each bind looks
 * back for the nearest title item to build a ReportManager.ReportItem, reports a show, and sets
 * the row click to report and launch the game. It also registers the row's holder with the shared
 * VisibilityNotifier, which reports a one-time exposure when the row becomes visible. The listener
 * is removed when the row is recycled. The cube context and source must be set before binding,
 * because the click and exposure events read them.
 */
package com.cmcm.cmgame.cube.gamelist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CubeContext;
import unnamed.CubeReport;
import unnamed.GameLauncher;
import unnamed.ImageLoader;
import unnamed.VisibilityNotifier;
import unnamed.VisibilityUtils;

public class GameListAdapter extends RecyclerView.Adapter {
    public String source;
    /**
     * Starts as an empty string, so bindHolder labels reports "search_page" and sends click
     * reports; only a null keyword switches to "favorite_page" and skips them.
     */
    public String keyword = "";
    public CubeContext cubeContext;

    public ArrayList<GameInfo> games = new ArrayList<>();

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        GameInfo item = games.get(position);
        // The show type doubles as the view type, but createHolder inflates the same layout for
        // every type.
        return item.getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((GameViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        unbindHolder((GameViewHolder) holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setGames(List<GameInfo> result) {
        // A null list is ignored and the current games are kept, while an empty list clears them.
        if (result == null) {
            return;
        }

        games.clear();
        games.addAll(result);
        notifyDataSetChanged();
    }

    @NonNull
    public GameViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cmgame_sdk_search_item_layout, null);
        return new GameViewHolder(itemView);
    }

    public void bindHolder(@NonNull GameViewHolder holder, int position) {
        final GameInfo game = games.get(position);
        // The holder keeps the cube context and source for its exposure event.
        holder.cubeContext = cubeContext;
        holder.source = source;

        ImageLoader.load(holder.iconImage.getContext(), game.getIconUrlSquare(), holder.iconImage);
        holder.titleText.setText(game.getName());
        // Only the last row hides its divider.
        holder.divider.setVisibility(position == (games.size() - 1) ? View.GONE : View.VISIBLE);
        StringBuilder tags = new StringBuilder();
        // Tags are joined with " | " and no separator follows the last one: tags [A, B, C] give "A
        // | B | C", and an empty tag list gives an empty string.
        for (int i = 0; i < game.getTypeTagList().size(); i++) {
            tags.append(game.getTypeTagList().get(i));
            if (i < game.getTypeTagList().size() - 1) {
                tags.append(" | ");
            }
        }
        // Example: with a title item at 0 and games at 1 and 2, binding row 2 finds that title and
        // reports position 2; with no title item the title is empty and row 2 is reported as
        // position 1.
        int pos = holder.getAdapterPosition();
        String title = findNearestTitle(pos);
        // 没有标题项时位置前移一位
        if (TextUtils.isEmpty(title)) {
            pos--;
        }
        final ReportManager.ReportItem reportItem =
                new ReportManager.ReportItem(keyword != null ? "search_page" : "favorite_page", title, "v2", 0, pos);

        holder.tagText.setText(tags);
        holder.descText.setText(game.getSlogan());

        holder.rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (keyword != null) {
                            ReportManager.getInstance()
                                    .reportClick(
                                            game.getGameId(),
                                            keyword,
                                            game.getTypeTagList(),
                                            reportItem.page,
                                            reportItem.section,
                                            reportItem.version,
                                            reportItem.rank,
                                            reportItem.position);

                            CubeReport event = new CubeReport();
                            // Action code 2 is reported for the click, with the game name, the
                            // page name and the cube id.
                            event.setAction(2);
                            event.setItemName(game.getName());
                            event.setPageName(cubeContext.getPageName());
                            event.setCubeId(source);
                            event.report();
                        }

                        GameLauncher.startGame(game, reportItem);
                    }
                });

        // The show report runs on every bind, so a row scrolled back into view is reported again.
        ReportManager.getInstance()
                .reportShow(game.getGameId(),
                keyword,
                game.getTypeTagList(),
                reportItem.page,
                reportItem.section,
                reportItem.version,
                reportItem.rank,
                reportItem.position);
        // The listener is registered last, after the holder already holds the cube context and
        // source that its exposure event reads.
        holder.bindGame(game);
    }

    /**
     * Walks back from pos until it finds an item with show type 100 and returns that item's name.
     * It returns an empty string if no such item is found or pos is negative.
     */
    public final String findNearestTitle(int pos) {
        String title = "";
        while (pos >= 0) {
            GameInfo item = games.get(pos);

            // 展示类型 100 为标题项
            if (item.getShowType() == 100) {
                title = games.get(pos).getName();
                break;
            }
            pos--;
        }
        return title;
    }

    public void unbindHolder(@NonNull GameViewHolder holder) {
        // Removing the listener here stops a recycled row from reporting exposure for a game it no
        // longer shows.
        super.onViewRecycled(holder);
        holder.unregisterVisibility();
    }


    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconImage;
        public TextView titleText;
        public TextView tagText;

        public TextView descText;
        public View divider;

        public GameInfo game;
        public String source;
        public CubeContext cubeContext;

        public GameViewHolder(@NonNull final View itemView) {
            super(itemView);
            rootView = itemView;
            iconImage = itemView.findViewById(R.id.game_icon_img);
            titleText = itemView.findViewById(R.id.game_title_tv);
            tagText = itemView.findViewById(R.id.game_tag_tv);
            descText = itemView.findViewById(R.id.game_desc_tv);
            TextView playButton = itemView.findViewById(R.id.play_btn);
            divider = itemView.findViewById(R.id.divider_view);
        }

        public void unregisterVisibility() {
            VisibilityNotifier.getInstance().removeListener(visibilityListener);
        }

        public void bindGame(GameInfo game) {
            // The game is stored before the listener is registered, so the first notification
            // already sees it.
            this.game = game;
            VisibilityNotifier.getInstance().addListener(visibilityListener);
        }

        public VisibilityNotifier.Listener visibilityListener = new VisibilityNotifier.Listener() {
            @Override
            public void onVisibilityChanged() {
                if (game == null) {
                    return;
                }

                // The needReportVisible flag on the GameInfo makes exposure a one-time event for
                // each game object, shared by every row that shows it.
                if (!game.isNeedReportVisible()) {
                    return;
                }

                if (VisibilityUtils.isVisible(itemView)) {
                    CubeReport event = new CubeReport();
                    event.setAction(6);
                    event.setItemName(game.getName());
                    event.setPageName(cubeContext.getPageName());
                    event.setCubeId(source);
                    event.report();
                    // The flag is cleared only after a report with action code 6 is sent, so a
                    // game stays pending while its row is off screen.
                    game.setNeedReportVisible(false);
                }
            }
        };
    }
}
