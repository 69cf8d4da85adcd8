/*
 * Thin wrappers over android.util.Log: log writes debug lines under the fixed app tag, and the
 * others use the caller's tag at debug, info or error level.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static final String TAG = "jibubao";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
