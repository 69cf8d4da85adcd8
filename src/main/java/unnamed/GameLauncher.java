package unnamed;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

/** Starts a game picked in the game home or search, through the launcher. */
public class GameLauncher {
    /** The item says where the game was picked; a rank card gives none. */
    public static void startGame(GameInfo game, ReportManager.ReportItem item) {
        Logger.debug("GameLauncher", "start " + game.getGameId() + (item == null ? "" : " from " + item.page));
        MiniGameLauncher.prepare();
        MiniGameLauncher.launch(game.getGameId());
    }
}
