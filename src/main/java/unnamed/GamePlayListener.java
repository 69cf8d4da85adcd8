package unnamed;

public interface GamePlayListener {
    /** Sent when a game page closes. */
    void onGamePlayTime(String gameId, int playTimeInSeconds);
}
