/*
 * Tells whether an activity is null, finishing or destroyed. A null activity returns true before
 * any method is called on it.
 */
package unnamed;

import android.app.Activity;

/** Activity state checks. */
public class ActivityUtils {
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
