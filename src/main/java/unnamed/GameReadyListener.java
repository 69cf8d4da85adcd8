package unnamed;

public interface GameReadyListener {
    /** Sent when the game home shows its list. */
    void onGameListReady();
}
