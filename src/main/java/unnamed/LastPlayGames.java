/*
 * Keeps a list of the last six games played, stored as Gson JSON in PreferenceStore with the
 * oldest entry first. recordPlay moves or appends a game to the end, trims the list to six, saves
 * it and broadcasts "cmgamesdk_notifychange". getRecentPlayed reads the tail of the saved list.
 * loadRecentGames asks GameInfoLoader for those games, newest first, and stamps each one with its
 * last play time through setLastPlayTimes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorleza.base.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LastPlayGames {
    //记录游戏最近游玩时间
    public static List withLastPlayTime(List list,List listPlays) {
        setLastPlayTimes(list, listPlays);
        return list;
    }

    /**
     * Copies each game's time from the first play with the same id. Games with no match keep their
     * time, and an empty list on either side leaves the games untouched.
     */
    public static List<GameInfo>setLastPlayTimes(List<GameInfo> games, List<PlayGameBean> plays) {
        if (!CollectionUtil.isEmpty(games) && !CollectionUtil.isEmpty(plays)) {
            Iterator gameIterator = games.iterator();

            while (gameIterator.hasNext()) {
                GameInfo game = (GameInfo) gameIterator.next();
                Iterator playIterator = plays.iterator();

                while (playIterator.hasNext()) {
                    PlayGameBean play = (PlayGameBean) playIterator.next();
                    if (TextUtils.equals(play.getGameId(), game.getGameId())) {
                        game.setLastPlayTime(play.getLastPlayTime());
                        break;
                    }
                }
            }
        }

        return games;
    }
    //加载最近游玩游戏
    public static void loadRecentGames(GameInfoLoader.Callback callback) {
        final List<PlayGameBean> recent = getRecentPlayed(6);
        if (recent != null && !recent.isEmpty()) {
            int size = recent.size();
            List<String> gameIds = new ArrayList(size);

            // Reverses the stored oldest-first order so the newest game is requested first; for
            // example, stored [A,B,C] asks for [C,B,A].
            for (int i = size - 1; i >= 0; --i) {
                gameIds.add(recent.get(i).getGameId());
            }

            GameInfoLoader.loadGames(gameIds, new GameInfoLoader.Callback() {
                @Override
                public void onGamesLoaded(List<GameInfo> list) {
                    // Play times are applied before the caller sees the list.
                    LastPlayGames.withLastPlayTime(list, recent);
                    if (callback != null) {
                        callback.onGamesLoaded(list);
                    }

                }
            });
        } else if (callback != null) {
            // With no history the callback still fires, with an empty list.
            callback.onGamesLoaded(new ArrayList());
        }

    }

    //获取最近游玩游戏
    public static List<PlayGameBean> getRecentPlayed(int max) {
        try {
            String jsonArrayStr = PreferenceStore.getString(LastPlayGames.LASTPLAY_GAMELIST_KEY, "");
            if (!TextUtils.isEmpty(jsonArrayStr)) {
                List<PlayGameBean> lastPlayGameList = (new Gson()).fromJson(jsonArrayStr, (new TypeToken<List<PlayGameBean>>() {
                }).getType());
                // Keeps only the newest max entries. For example, 8 stored entries with max 6
                // return indexes 2 to 7, as a view of the parsed list.
                if (lastPlayGameList != null && lastPlayGameList.size() > max) {
                    int size = lastPlayGameList.size();
                    return lastPlayGameList.subList(size - max, size);
                } else {
                    return lastPlayGameList;
                }
            }
        } catch (Exception e) {
            Logger.error("gamesdk_GameData", "fetch last play games error", e);
        }

        // Reached when nothing is saved or parsing throws, so callers get an empty list in those
        // cases.
        return new ArrayList();
    }

    //记录游玩
    public static void recordPlay(String gameId, int duration) {
        // Null ids and durations under 5 are not recorded.
        if (gameId != null && duration >= 5) {
            List<PlayGameBean> lastPlayGameList = getRecentPlayed(6);
            // Guards against a parse that yields null.
            if (lastPlayGameList == null) {
                return;
            }

            if (lastPlayGameList.isEmpty()) {
                PlayGameBean bean = new PlayGameBean();
                bean.setGameId(gameId);
                bean.setLastPlayTime(System.currentTimeMillis());
                lastPlayGameList.add(bean);
            } else {
                int foundPos = -1;

                for (int i = 0; i < lastPlayGameList.size(); ++i) {
                    if (TextUtils.equals(lastPlayGameList.get(i).getGameId(), gameId)) {
                        foundPos = i;
                        break;
                    }
                }

                // A replayed game is removed first so it appears only once, at the newest end; for
                // example, playing B on [A,B,C] gives [A,C,B].
                if (foundPos != -1) {
                    lastPlayGameList.remove(foundPos);
                }

                PlayGameBean bean = new PlayGameBean();
                bean.setGameId(gameId);
                bean.setLastPlayTime(System.currentTimeMillis());
                lastPlayGameList.add(bean);
            }

            // Drops the oldest entries from the front until six remain.
            while (lastPlayGameList.size() > 6) {
                lastPlayGameList.remove(0);
            }

            if (lastPlayGameList.size() > 0) {
                // Saved before the broadcast, so listeners that read prefs see the new list.
                PreferenceStore.putString(LastPlayGames.LASTPLAY_GAMELIST_KEY, (new Gson()).toJson(lastPlayGameList));
                Context context = BaseApplication.getAppContext();
                if (context != null) {
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
                    manager.sendBroadcast(new Intent("cmgamesdk_notifychange"));
                }

                Iterator iterator = lastPlayGameList.iterator();

                while (iterator.hasNext()) {
                    PlayGameBean item = (PlayGameBean) iterator.next();
                    Logger.debug("gamesdk_GameData", "gameId: " + item.getGameId());
                }
            }

        }
    }

    private static final String LASTPLAY_GAMELIST_KEY = "LASTPLAY_GAMELIST";
}
