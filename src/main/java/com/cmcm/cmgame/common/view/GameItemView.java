package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * A game tile of the classify grid. Besides its views it carries what the tile's reports name: the
 * game, theme, style version, tab and its place in the grid.
 */
public class GameItemView extends FrameLayout {
    public GameInfo gameInfo;
    public String themeName;
    public String styleVer;
    public String tabId;
    public int recycleViewIndexX;
    public int recycleViewIndexY;

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the tile for the game it now carries. */
    public void refresh() {
        setContentDescription(gameInfo == null ? null : gameInfo.getName());
        invalidate();
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setStyleVer(String styleVer) {
        this.styleVer = styleVer;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setRecycleViewIndexX(int x) {
        recycleViewIndexX = x;
    }

    public void setRecycleViewIndexY(int y) {
        recycleViewIndexY = y;
    }
}
