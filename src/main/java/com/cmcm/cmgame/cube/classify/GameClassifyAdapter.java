/*
 * Shows a grid of games for one tab in a RecyclerView. setGames replaces the list and redraws it.
 * Each GameHolder gets the tab context and tab id along with its game, and holders are released
 * through recycle when the RecyclerView reuses them. The tab fields should be set before binding,
 * because bindHolder reads them at the moment a row is bound.
 */
package com.cmcm.cmgame.cube.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.GameHolder;
import com.lorleza.jibubao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CubeContext;

public class GameClassifyAdapter extends RecyclerView.Adapter {

  public List<GameInfo> games = new ArrayList<>();
  
  public CubeContext tabInfo;
  
  public String tabId;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindHolder((GameHolder) holder, position);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    recycleHolder((GameHolder) holder);
  }

  @Override
  public int getItemCount() {
    return this.games.size();
  }

  /**
   * A null or empty list is ignored, so the grid keeps the games it already shows rather than
   * going blank.
   */
  public void setGames(List<GameInfo> newGames) {
    if (newGames == null || newGames.size() == 0) {
      return;
    }
    // The games are copied into the adapter's own list, so later changes to the caller's list
    // don't change what is shown until setGames runs again.
    games.clear();
    games.addAll(newGames);
    notifyDataSetChanged();
  }

  @NonNull
  public GameHolder createHolder(@NonNull ViewGroup parent, int type) {
    Context context = parent.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.cmgame_sdk_item_game_classify_grid, parent, false);
    
    return new GameHolder(view);
  }

  public void bindHolder(@NonNull GameHolder holder, int position) {
    // tabInfo and tabId are read at bind time, so changing them affects only rows bound
    // afterwards.
    GameInfo game = games.get(position);
    holder.setTabInfo(tabInfo);
    holder.setThemeName(tabId);
    holder.bindGame(game);
  }

  public void recycleHolder(@NonNull GameHolder holder) {
    holder.recycle();
  }

  public void setTabInfo(CubeContext tab) {
    this.tabInfo = tab;
  }

  public void setTabId(String tabId) {
    this.tabId = tabId;
  }
}
