package unnamed;

/** The game SDK's cloud switches. No cloud config server here, so each reads its default. */
public class CloudConfig {
    public static <T> T getValue(String section, String key, T defaultValue, Class<T> type) {
        return defaultValue;
    }
}
