package unnamed;

import android.os.SystemClock;

/**
 * True when a click comes too soon after the last accepted one; the caller then ignores it.
 */
public class FastClickGuard {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClick;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
