/*
 * Renders a rank card: a title, the top three games in fixed slots, and the remaining games in a
 * nested list driven by RankCardAdapter. showTitle and showGames implement RankCardView, the
 * interface handed to the RankCardPresenter this holder creates. showGames copies the games and
 * bindGames splits them by position. The tab and template ids captured in bind reach every slot,
 * the nested adapter and each click report. Tapping a slot launches its game and reports it, and
 * release detaches the nested adapter.
 */
package com.cmcm.cmgame.cube.rankcard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.cube.rankcard.adapter.RankCardAdapter;
import com.cmcm.cmgame.cube.rankcard.reportview.RankCardReportLayout;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CubePresenter;
import unnamed.CollectionUtil;
import unnamed.DrawableIds;
import unnamed.FastClickGuard;
import unnamed.GameLauncher;
import unnamed.OnlineNumStore;
import unnamed.ImageLoader;
import unnamed.RandomUtils;
import unnamed.RankCardClickReport;
import unnamed.RankCardPresenter;
import unnamed.RankCardView;
import unnamed.CubeContext;

public class RankCardViewHolder extends BaseCubeHolder implements RankCardView {

  public TextView titleView;
  public RecyclerView recyclerView;
  public RankCardAdapter adapter;

  public RankCardReportLayout firstLayout;
  public RankCardReportLayout secondLayout;
  public RankCardReportLayout thirdLayout;

  public ImageView firstIcon;
  public ImageView secondIcon;
  public ImageView thirdIcon;
  public TextView firstName;
  public TextView secondName;
  public TextView thirdName;

  public TextView firstOnline;
  public TextView secondOnline;
  public TextView thirdOnline;

  public List<GameInfo> games = new ArrayList<>();

  public String tabId;
  public String templateId;

  /**
   * Views are looked up and the adapter is created here, so this happens once per holder and not
   * on every bind.
   */
  public RankCardViewHolder(@NonNull View itemView) {
    super(itemView);

    bindViews();
  }

  @Override
  public CubePresenter createPresenter() {
    return newPresenter();
  }

  public RankCardPresenter newPresenter() {
    return new RankCardPresenter(this);
  }

  public final void bindViews() {
    firstLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_first_item);
    secondLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_second_item);
    thirdLayout = itemView.findViewById(R.id.cmgame_sdk_rank_rl_third_item);

    firstIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_first);
    secondIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_second);
    thirdIcon = itemView.findViewById(R.id.cmgame_sdk_rank_game_icon_circle_bg_third);
    firstName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_first);
    secondName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_second);
    thirdName = itemView.findViewById(R.id.cmgame_sdk_rank_game_name_third);

    firstOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_first);
    secondOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_second);
    thirdOnline = itemView.findViewById(R.id.cmgame_sdk_rank_game_online_num_third);

    titleView = itemView.findViewById(R.id.cmgame_sdk_rank_title_tv);

    initRecycler();
  }

  public final void initRecycler() {
    recyclerView = itemView.findViewById(R.id.rankingRecyclerView);
    // Vertical scrolling is turned off so the nested list doesn't scroll on its own inside the
    // card.
    recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    initAdapter();
  }

  public final void initAdapter() {
    adapter = new RankCardAdapter();
  }

  @Override
  public void bind(CubeLayoutInfo info, CubeContext tab, int position) {
    // The ids are stored before the base bind, so any bindGames that follows uses this card's ids.
    tabId = tab.getTabId();
    templateId = info.getId();

    // The adapter is attached again on each bind because release sets it to null.
    recyclerView.setAdapter(adapter);
    super.bind(info, tab, position);
  }

  @Override
  public void showTitle(String title) {
    // An empty title leaves the title view as it was, visible or not.
    if (TextUtils.isEmpty(title)) {
      return;
    }

    if (titleView.getVisibility() != View.VISIBLE) {
      titleView.setVisibility(View.VISIBLE);
    }

    titleView.setText(title);
  }

  @Override
  public void showGames(List<GameInfo> gameInfos) {
    // An empty list is ignored, leaving the previous games on the card.
    if (CollectionUtil.isEmpty(gameInfos)) {
      return;
    }

    games.clear();
    games.addAll(gameInfos);
    bindGames();
  }

  // 数据就绪后，绑定数据到Holder
  public final void bindGames() {
    if (this.games == null || this.games.size() == 0) {
      itemView.setVisibility(View.GONE);
      return;
    }

    this.itemView.setVisibility(View.VISIBLE);
    final List<GameInfo> listGames = new ArrayList<>();

    // 场景前三
    final RankCardReportLayout containers[] = new RankCardReportLayout[] {firstLayout, secondLayout,
        thirdLayout};
    final ImageView icons[] = new ImageView[] {firstIcon, secondIcon, thirdIcon};
    final TextView names[] = new TextView[] {firstName, secondName, thirdName};
    final TextView onlineNums[] = new TextView[] {firstOnline, secondOnline, thirdOnline};

    // Example: with five games, indexes 0 to 2 fill the top slots and the games at 3 and 4 become
    // the first two rows of the nested list.
    for (int i = 0; i < games.size(); i++) {
      GameInfo game = games.get(i);
      if (i >= 3) {
        listGames.add(game);
      } else {
        ImageLoader.load(icons[i].getContext(), game.getIconUrlSquare(), icons[i],
            DrawableIds.cmgame_sdk_default_loading_game);
        names[i].setText(game.getName());
        bindOnlineNum(game, onlineNums[i]);

        final RankCardReportLayout container = containers[i];
        container.setGameInfo(game);
        container.setTabId(tabId);
        container.setTemplateId(templateId);
        container.setVisibility(View.VISIBLE);

        // Setting the listener replaces any listener from an earlier bind, so the slot launches
        // the game it now shows.
        bindClick(container, game);

      }
    }
    // Slots without a game go back to hidden, so a shorter list shows none of the earlier games.
    for (int i = games.size(); i < containers.length; i++) {
      containers[i].setVisibility(View.INVISIBLE);
    }

    // The ids go to the nested adapter before its games, since setGames triggers the rebind that
    // reads them.
    adapter.setTabId(tabId);
    adapter.setTemplateId(templateId);
    adapter.setGames(listGames);
  }

  public final void bindClick(RelativeLayout container, GameInfo game) {
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A game without a name is neither launched nor reported. The name is also the value the
        // report records.
        String title = game.getName();
        if (TextUtils.isEmpty(title)) {
          return;
        }
        // FastClickGuard is checked before launching; when it flags a fast click, nothing is
        // launched or reported.
        if (FastClickGuard.isFastClick()) {
          return;
        }

        GameLauncher.startGame(game, null);
        reportGame(title);
      }
    });
  }

  public final void reportGame(String title) {
    // Each report carries the game name together with this card's tab and template ids.
    new RankCardClickReport().report(title, tabId, templateId);
  }

  public final void bindOnlineNum(GameInfo game, TextView textView) {
    // The shown number is taken from OnlineNumStore.getOnlineNum, with a random default in the
    // 10,000–20,000 range. A further random amount up to 50 is added, so the count can differ from
    // one bind to the next.
    int num = OnlineNumStore.getOnlineNum(game.getGameId(), RandomUtils.randomBetween(10 * 1000, 20 * 1000))
        + RandomUtils.random(50);

    // The count is put into the format string from resources, so the wording follows the app's
    // localized text.
    textView.setText(
        String.format(
            textView.getResources().getString(R.string.cmgame_sdk_format_online_num),
            num));
  }

  @Override
  public void release() {
    super.release();

    recyclerView.setAdapter(null);
  }
}
