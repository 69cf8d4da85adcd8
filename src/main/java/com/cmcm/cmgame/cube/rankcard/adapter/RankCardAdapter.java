/*
 * Lists the ranked games below a rank card's top three, one row per game showing rank, icon, name,
 * tags and slogan. Each ItemHolder loads its icon lazily. bind shows a placeholder and registers a
 * listener with the shared VisibilityNotifier, the listener loads the real icon once the row is
 * visible, and recycle unregisters it and resets the row. The tab and template ids set on the
 * adapter are passed to each row for click reports, so they should be set before setGames.
 */
package com.cmcm.cmgame.cube.rankcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DrawableIds;
import unnamed.GameLauncher;
import unnamed.ImageLoader;
import unnamed.RankCardClickReport;
import unnamed.VisibilityUtils;
import unnamed.VisibilityNotifier;

public class RankCardAdapter extends RecyclerView.Adapter {

  public ArrayList<GameInfo> games = new ArrayList<>();
  public String tabId;
  public String templateId;

  public void setGames(List<GameInfo> games) {
    // Only null is ignored; an empty list clears every row.
    if (games == null) {
      return;
    }
    this.games.clear();
    this.games.addAll(games);
    notifyDataSetChanged();
  }

  public void setTemplateId(String id) {
    this.templateId = id;
  }

  public int getItemCount() {
    return this.games.size();
  }

  public static class ItemHolder extends RecyclerView.ViewHolder {

    public GameInfo info;
    public TextView titleView;
    public TextView descView;
    public ImageView iconView;
    public TextView rankingNum;
    public TextView tagView;
    public final View dividerLine;
    /**
     * True until the icon has been requested for the current game. bind and recycle set it back so
     * a reused row loads the icon of its new game.
     */
    public boolean iconPending = true;
    public RankCardReportLayout root;
    // Loads the icon once, when the item is shown on screen
    public VisibilityNotifier.Listener mLoadCallback = new VisibilityNotifier.Listener() {
      @Override
      public void onVisibilityChanged() {
        // info stays null until the first bind, so notifications that arrive before then do
        // nothing.
        if (iconView == null || info == null) {
          return;
        }
        if (!iconPending) {
          return;
        }

        if (!VisibilityUtils.isVisible(itemView)) {
          return;
        }

        // The flag is cleared before loading so later notifications don't request the same icon
        // again.
        iconPending = false;

        ImageLoader.load(
            iconView.getContext(), info.getIconUrlSquare(), iconView
        );
      }
    };

    public ItemHolder(@NonNull View itemView) {
      super(itemView);
      root = itemView.findViewById(R.id.root_view);
      rankingNum = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_ranking_num);
      iconView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_icon_img);
      titleView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_title_tv);
      tagView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_tag_tv);
      descView = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_game_desc_tv);
      dividerLine = itemView.findViewById(R.id.cmgame_sdk_rank_adapter_item_divide_line);
    }

    public final void registerCallback() {
      VisibilityNotifier.getInstance().addListener(mLoadCallback);
    }

    public void bind(final GameInfo info, int index,
        final String tabId, final String templateId,
        int itemCount) {
      this.info = info;
      iconPending = true;

      root.setGameInfo(info);
      root.setTabId(tabId);
      root.setTemplateId(templateId);
      // The placeholder covers the previous game's icon until the visibility listener loads the
      // new one.
      iconView.setImageResource(DrawableIds.cmgame_sdk_default_loading_game);

      titleView.setText(info.getName());

      StringBuilder tags = new StringBuilder();
      // Tags are joined with " | ": ["Puzzle", "Casual"] becomes "Puzzle | Casual", and an empty
      // tag list leaves the tag view blank.
      for (int i = 0; i < info.getTypeTagList().size(); i++) {
        String text = info.getTypeTagList().get(i);
        tags.append(text);
        if (i < info.getTypeTagList().size() - 1) {
          tags.append(" | ");
        }
      }


      // The first three ranks are shown above the list, so numbering starts at 4
      rankingNum.setText(String.format(Locale.getDefault(), "%d", index + 4));
      tagView.setText(tags);
      descView.setText(info.getSlogan());
      // A row click sends the report first and then launches the game.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new RankCardClickReport()
              .report(info.getName(), tabId, templateId);
          GameLauncher.startGame(info, null);
        }
      });

      // Only the last row hides its divider: with three rows, index 2 gets INVISIBLE and indexes 0
      // and 1 stay VISIBLE.
      dividerLine.setVisibility(index == itemCount - 1 ? View.INVISIBLE : View.VISIBLE);

      // The listener is registered after info and the placeholder are set, so its first check
      // already sees this row's game.
      registerCallback();
    }

    public final void unregisterCallback() {
      VisibilityNotifier.getInstance().removeListener(mLoadCallback);
    }

    public void recycle() {
      // Unregistering stops notifications for a row that has left the screen. Clearing the image
      // and resetting the flag prepare the holder for its next game.
      unregisterCallback();
      iconView.setImageBitmap(null);
      iconPending = true;
    }


  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindHolder((ItemHolder) holder, position);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    recycleHolder((ItemHolder) holder);
  }

  @NonNull
  public ItemHolder createHolder(@NonNull ViewGroup parent, int type) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.cmgame_sdk_ranking_adapter_item, parent, false);

    return new ItemHolder(view);
  }

  public void bindHolder(@NonNull ItemHolder holder,
      int position) {
    // The item count is passed in so the row can tell whether it is the last one.
    holder.bind(games.get(position), position, tabId, templateId, getItemCount());
  }

  public void setTabId(String tabId) {
    this.tabId = tabId;
  }

  public void recycleHolder(@NonNull ItemHolder holder) {
    super.onViewRecycled(holder);
    holder.recycle();
  }
}
