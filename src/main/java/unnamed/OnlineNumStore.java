package unnamed;

/** The online count last shown for each game, kept in the preferences. */
public class OnlineNumStore {
    private static final String KEY = "cmgame_online_num_";

    /** The stored count, or the fallback when none is stored yet. */
    public static int getOnlineNum(String gameId, int fallback) {
        int num = PreferenceStore.getInt(KEY + gameId);
        return num > 0 ? num : fallback;
    }

    public static void saveOnlineNum(String gameId, int num) {
        PreferenceStore.putInt(KEY + gameId, num);
    }
}
