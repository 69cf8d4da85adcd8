package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cmcm.cmgame.H5GameActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.lorleza.base.BaseApplication;

import java.util.Collections;
import java.util.List;

/**
 * The mini-game SDK's entry: set up once by MiniGameSdkInitializer, prepare() before a launch,
 * launch(gameId) opens the game page. It keeps the host's listeners and calls them.
 */
public class MiniGameLauncher {
    private static final String TAG = "MiniGameLauncher";

    private static MiniGameConfig config;
    private static MiniGameListener listener;
    private static GameEventListener gameEventListener;
    private static GamePlayListener gamePlayListener;
    private static GameAdListener gameAdListener;
    private static GameAccountListener gameAccountListener;
    private static GameReadyListener gameReadyListener;
    private static GameViewListener gameViewListener;
    private static GameCallback gameCallback;

    public static void init(Application application, MiniGameConfig miniGameConfig, MiniGameListener miniGameListener) {
        config = miniGameConfig;
        listener = miniGameListener;
        ReportConfig.getInstance().appId = miniGameConfig.getAppId();
        X5Helper.initX5(application);
    }

    /**
     * The step before a launch: sets the SDK up if the application has not, and hands the host
     * its game account (the one it keeps under "gameInfo", else a guest account of this device).
     */
    public static void prepare() {
        if (config == null) {
            MiniGameSdkInitializer.initSdk();
        }
        String account = PreferenceStore.getString("gameInfo", "");
        if (TextUtils.isEmpty(account)) {
            account = "{\"uid\":\"" + DeviceHelper.getDeviceId(BaseApplication.getAppContext()) + "\"}";
        }
        if (gameAccountListener != null) {
            gameAccountListener.onGameAccount(account);
        }
    }

    /** Opens the game page on the game's H5 url, once its first package is in place. */
    public static void launch(final String gameId) {
        GameInfoLoader.loadGames(Collections.singletonList(gameId), new GameInfoLoader.Callback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                if (games.isEmpty()) {
                    Logger.logError(TAG, "launch: no game " + gameId);
                    return;
                }
                GameInfo game = games.get(0);
                Context context = BaseApplication.getAppContext();
                new FirstPacketManager(context).prepare(game.getH5Game().getH5_game_url());
                Intent intent = new Intent(context, H5GameActivity.class);
                intent.putExtra(H5GameActivity.EXTRA_GAME_ID, game.getGameId());
                intent.putExtra(H5GameActivity.EXTRA_GAME_NAME, game.getName());
                intent.putExtra(H5GameActivity.EXTRA_GAME_URL, game.getH5Game().getH5_game_url());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /** Called by the game page when it closes. */
    public static void onGameExit(String gameId, int playTimeInSeconds, String exitInfo) {
        if (gamePlayListener != null) {
            gamePlayListener.onGamePlayTime(gameId, playTimeInSeconds);
        }
        if (gameViewListener != null) {
            gameViewListener.onGameExitInfo(exitInfo);
        }
    }

    /** Called by the game home once it shows its page. */
    public static void onGameListReady() {
        if (gameReadyListener != null) {
            gameReadyListener.onGameListReady();
        }
    }

    public static void setGameEventListener(GameEventListener l) {
        gameEventListener = l;
    }

    public static void removeGameEventListener() {
        gameEventListener = null;
    }

    public static void setGamePlayListener(GamePlayListener l) {
        gamePlayListener = l;
    }

    public static void removeGamePlayListener() {
        gamePlayListener = null;
    }

    public static void setGameAdListener(GameAdListener l) {
        gameAdListener = l;
    }

    public static void removeGameAdListener() {
        gameAdListener = null;
    }

    public static void setGameAccountListener(GameAccountListener l) {
        gameAccountListener = l;
    }

    public static void removeGameAccountListener() {
        gameAccountListener = null;
    }

    public static void setGameReadyListener(GameReadyListener l) {
        gameReadyListener = l;
    }

    public static void removeGameReadyListener() {
        gameReadyListener = null;
    }

    public static void setGameViewListener(GameViewListener l) {
        gameViewListener = l;
    }

    public static void removeGameViewListener() {
        gameViewListener = null;
    }

    public static void setGameCallback(GameCallback callback) {
        gameCallback = callback;
    }
}
