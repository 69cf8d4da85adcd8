/*
 * Holds the activity between with() and permissions(). build() adds no settings and returns the
 * same instance. The static check can be used on its own with any Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions: a check, and a request that delivers its own result
 * (PermissionManager.with(activity).build().permissions(...)).
 */
public class PermissionManager {
    private final Activity activity;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * An empty list passes, because the loop never runs; it stops at the first permission not
     * granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager build() {
        return this;
    }

    /**
     * The activity must be a FragmentActivity, or this cast throws ClassCastException.
     */
    public PermissionRequest permissions(String... permissions) {
        return new PermissionRequest((FragmentActivity) activity, permissions);
    }
}
