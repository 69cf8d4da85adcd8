package unnamed;

public interface GameAccountListener {
    /** The game account, for the host to keep and hand back. */
    void onGameAccount(String loginInfo);
}
