package unnamed;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorleza.base.BaseApplication;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The game server can't be had, so the games come from the data file shipped in assets,
 * {@link #DATA_FILE}: one JSON object whose "games" array holds the games (GameInfo fields:
 * gameId, name, typeTagList, slogan, h5Game.h5_game_url, ...); the game home's page (its tab and
 * cubes, CubeContext) goes in a "page" section beside it.
 */
public class GameInfoLoader {
    public static final String DATA_FILE = "cmgame_data.json";

    public interface Callback {
        void onGamesLoaded(List<GameInfo> games);
    }

    /** The games with these ids, in the order asked; unknown ids are left out. */
    public static void loadGames(List<String> ids, Callback callback) {
        List<GameInfo> all = allGames();
        List<GameInfo> games = new ArrayList<>();
        for (String id : ids) {
            for (GameInfo game : all) {
                if (game.getGameId().equals(id)) {
                    games.add(game);
                    break;
                }
            }
        }
        callback.onGamesLoaded(games);
    }

    /** Every game of the data file. */
    public static List<GameInfo> allGames() {
        return new Gson().fromJson(readData().get("games"), new TypeToken<List<GameInfo>>() {
        }.getType());
    }

    /** The game home's page: its tab, names and cubes. */
    public static CubeContext loadPage() {
        return new Gson().fromJson(readData().get("page"), CubeContext.class);
    }

    public static JsonObject readData() {
        try (Reader reader = new InputStreamReader(BaseApplication.getAppContext().getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("the game data file " + DATA_FILE + " is missing", e);
        }
    }
}
