package unnamed;

import android.text.TextUtils;

import java.util.List;

/** A tap on a game tile of the game home, with the tile's place, tags and theme. */
public class GameClickReport extends StatEvent {
    public GameClickReport() {
        super("gamesdk_game_click");
    }

    public void report(int action, String gameName, int x, int y, String tags, String theme, int source,
                       int style, String tabId) {
        putInt("action", action);
        putString("gamename", gameName);
        putInt("x", x);
        putInt("y", y);
        putString("tags", tags);
        putString("theme", theme);
        putInt("source", source);
        putInt("style", style);
        putString("tab_id", tabId);
        report();
    }

    public static String formatTypeTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join(",", tags);
    }
}
