/*
 * Picks the newest last-known fix among the enabled location providers and hands its coordinates
 * to LocationCallback, which stores and announces them. With no fix at all, the callback is never
 * called.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.lorleza.base.BaseApplication;

/**
 * One location fix for the app: the device's last known location, handed to the callback.
 */
public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Without a granted location permission, getLastKnownLocation throws SecurityException; the
     * lint warning is only suppressed.
     */
    @SuppressLint("MissingPermission")
    public void getBaiduMapLocation(LocationCallback callback) {
        android.location.LocationManager manager = (android.location.LocationManager)
                BaseApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the latest timestamp, so a stale provider does not win.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            callback.onReceiveLocation(best.getLatitude(), best.getLongitude());
        }
    }
}
