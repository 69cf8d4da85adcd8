/*
 * A plain data holder pairing a game id with its last play time; the setters accept any value
 * without checks.
 */
package com.cmcm.cmgame.bean;

/** One recently played game, as LastPlayGames stores it. */
public class PlayGameBean {
    private String gameId;
    private long lastPlayTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }
}
