/*
 * Holds one game's fields as the loader reads them. Two fields change at run time: the exposure
 * flag and the last play time, which are the only ones with setters.
 */
package com.cmcm.cmgame.gamedata.bean;

import android.graphics.Point;

import java.util.List;

/**
 * One game of the game list (the "games" of assets/cmgame_data.json, read by
 * unnamed.GameInfoLoader).
 */
public class GameInfo {
    private String gameId;
    private String name;
    private String iconUrl;
    private String iconUrlSquare;
    private String slogan;
    private List<String> typeTagList;
    /** 100 = a title row in the game lists. */
    private int showType;
    /**
     * The url an H5 game page loads is not held directly here but one level down, in H5Game.
     */
    private H5Game h5Game;
    private Point point;
    /** Exposure is reported once per game, so it starts true. */
    private boolean needReportVisible = true;
    private long lastPlayTime;

    public static class H5Game {
        private String h5_game_url;

        public String getH5_game_url() {
            return h5_game_url;
        }
    }

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<String> getTypeTagList() {
        return typeTagList;
    }

    public int getShowType() {
        return showType;
    }

    public H5Game getH5Game() {
        return h5Game;
    }

    public Point getPoint() {
        return point;
    }

    /**
     * Stays true until setNeedReportVisible(false) is called; nothing in this class sets it back.
     */
    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }
}
