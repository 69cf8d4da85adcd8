/*
 * Every read and write reopens the same private preferences file through the application context.
 * Writes use apply, so they are saved in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorleza.base.BaseApplication;

/**
 * The app's preferences, one file on the application context; an absent int reads as 0.
 */
public class PreferenceStore {
    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences("jibubao", Context.MODE_PRIVATE);
    }

    /**
     * A stored 0 and a missing key read the same.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
