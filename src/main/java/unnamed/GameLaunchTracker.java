package unnamed;

/** When the last game launch was asked for, and whether it used the game's first package. */
public class GameLaunchTracker {
    private static final GameLaunchTracker instance = new GameLaunchTracker();
    public long clickTime;
    public boolean firstPacketUsed;

    public static GameLaunchTracker getInstance() {
        return instance;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public void setFirstPacketUsed(boolean firstPacketUsed) {
        this.firstPacketUsed = firstPacketUsed;
    }
}
