package unnamed;

public interface GameViewListener {
    /** The exit info of a closed game page, as JSON. */
    void onGameExitInfo(String gameInfo);
}
