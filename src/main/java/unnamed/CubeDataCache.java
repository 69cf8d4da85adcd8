package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Cube data of the shown pages, kept by page key and cube id. */
public class CubeDataCache {
    private static final CubeDataCache instance = new CubeDataCache();
    private final Map<String, Object> data = new HashMap<>();

    public static CubeDataCache getInstance() {
        return instance;
    }

    public synchronized void put(String pageKey, String cubeId, Object value) {
        data.put(pageKey + "/" + cubeId, value);
    }

    public synchronized Object get(String pageKey, String cubeId) {
        return data.get(pageKey + "/" + cubeId);
    }
}
