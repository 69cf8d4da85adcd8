/*
 * Tracks up to maxSize game ids whose files live under dataDir/first, persisted as a
 * semicolon-separated string in PreferenceStore. put takes the id from a file path. When the id is
 * new and the cache is full or storage is low, put deletes the eldest id's folder before recording
 * the new id. save writes the keys back. getInstance lazily creates a single shared instance,
 * using double-checked locking on the volatile field.
 */
package unnamed;

import com.lorleza.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class FirstPacketLru {
    public String baseDir;
    public GameLruCache<String, String> cache;
    public static int maxSize = 10;
    public static String cacheKey = "LRU_GAMELIST";

    public volatile static FirstPacketLru instance;

    public static FirstPacketLru getInstance(){
        if (instance == null) {
            synchronized (FirstPacketLru.class) {
                if (instance == null) {
                    instance = new FirstPacketLru();
                }
            }
        }
        return instance;
    }

    public FirstPacketLru() {
        // The application must have started before the first getInstance call.
        init(BaseApplication.getAppContext().getApplicationInfo().dataDir);
    }

    public void init(String dataDir) {
        baseDir = dataDir + "/first";
        cache = new GameLruCache<String, String>(maxSize);
        String lrus = PreferenceStore.getString(cacheKey, "");
        // Ids are restored in saved order; for example, "a;b;" restores a and then b, because
        // split drops the trailing empty part.
        String[] gameIds = lrus.split(";");
        for (String gameId : gameIds) {
            // Nothing saved splits into one empty id, which would be evicted as the folder itself.
            if (!gameId.isEmpty()) {
                cache.put(gameId, gameId);
            }
        }

        Logger.debug("FirstPacketLRU", "init: " + cache.toString());
    }

    public void put(String filePath) {
        if (filePath == null) {
            return;
        }
        String[] keys = filePath.split("/");
        String gameId = null;
        // The id is the fifth path segment. For example, "x/y/z/w/g1/f.js" gives g1, while paths
        // with five or fewer segments are ignored.
        if (keys.length > 5) {
            gameId = keys[4];
        }

        if (gameId != null && cache.get(gameId) == null) {
            // Frees space before adding when the cache is full or StorageUtils.getFreeSpaceMb
            // reports less than 20.
            if (cache.isFull() || StorageUtils.getFreeSpaceMb() < 20) {
                if (cache.getEldestKey() != null) {
                    String remove = cache.getEldestKey();
                    File removeFile = new File(baseDir + "/" + remove);
                    if (removeFile.exists()) {
                        FileUtils.deleteFile(removeFile);
                        Logger.debug("FirstPacketLRU", "removeLocalRes: " + remove);
                    }
                }
            }

            cache.put(gameId, gameId);
        }
        Logger.debug("FirstPacketLRU", "put: " + cache.toString());
    }

    /**
     * Writes the keys in cache order, each followed by ';', which matches what init parses.
     */
    public void save() {
        ArrayList<String> keys = cache.keys();
        if (keys != null) {
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                sb.append(key);
                sb.append(";");
            }
            PreferenceStore.putString(cacheKey, sb.toString());
            Logger.debug("FirstPacketLRU", "save: " + sb.toString());
        }
    }
}
