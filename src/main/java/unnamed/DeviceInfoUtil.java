/*
 * Static readers for device attributes: timezone, locale, Android ID, battery capacity, and
 * identifiers taken from the ISdkInfo returned by com.pgl.sys.ces.b.e(). Failures inside the
 * guarded reads are swallowed, and a null result becomes an empty string. Battery capacity is read
 * once through reflection and kept in a static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.pgl.sys.ces.out.ISdkInfo;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtil {

    /**
     * -1 means the capacity has not been read yet. Any other value is the cached capacity,
     * including 0 after a failed read.
     */
    public static double batteryCapacity = -1;

    /**
     * Short standard-time name of the default zone, or empty if it cannot be read.
     */
    public static String getTimezoneName() {
        String timezoneName = null;
        try {
            timezoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        } catch (Throwable t) {
            // IGNORE
        }
        return timezoneName == null ? "" : timezoneName.trim();
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        ISdkInfo sdkInfo = com.pgl.sys.ces.b.e();
        try {
            if (sdkInfo != null) {
                deviceId = sdkInfo.getDeviceId();
            }
        } catch (Throwable t) {
            // IGNORE
        }

        return deviceId == null ? "" : deviceId.trim();
    }

    public static String getMacAddress() {
        String mac = "";
        try {
            ISdkInfo sdkInfo = com.pgl.sys.ces.b.e();
            if (sdkInfo != null) {
                mac = sdkInfo.getHardwareAddress();
            }
        } catch (Throwable t) {
            // IGNORE
        }
        // Unlike the other readers, this one does not trim the address.
        return mac == null ? "" : mac;
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        String subscriberId = null;
        ISdkInfo sdkInfo = com.pgl.sys.ces.b.e();
        try {
            if (sdkInfo != null) {
                subscriberId = sdkInfo.getSubscriberId();
            }
        } catch (Throwable t) {
            // IGNORE
        }
        return subscriberId == null ? "" : subscriberId.trim();
    }

    public static String getLocale(Context context) {
        String locale = null;
        try {
            // Joins language and country with an underscore, for example en_US; an empty country
            // gives en_.
            locale = context.getResources().getConfiguration().locale.getLanguage() + "_" + context.getResources().getConfiguration().locale.getCountry();
        } catch (Throwable e) {
            // IGNORE
        }
        return locale == null ? "" : locale.trim();
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            // IGNORE
        }
        return androidId == null ? "" : androidId.trim();
    }

    public static String getBatteryCapacityText(Context context) {
        int value = 0;
        // The cached value skips the reflective lookup on later calls.
        if (batteryCapacity >= 0) {
            value  = (int) batteryCapacity;
        } else {
            double capacity = 0;
            try {
                String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
                Class powerProfileClass = Class.forName(POWER_PROFILE_CLASS);
                Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);

                Method getAveragePower = powerProfileClass.getDeclaredMethod("getAveragePower", String.class);
                getAveragePower.setAccessible(true);
                // Asks the hidden PowerProfile class, by reflection, for its battery.capacity
                // entry; for example, 3000.0 becomes "3000".
                capacity = (Double) getAveragePower.invoke(powerProfile, "battery.capacity");
            } catch (Throwable e) {
                // IGNORE
            }
            // Stores 0 when the lookup fails, so a failure is not retried.
            batteryCapacity = capacity;
            value  = (int) capacity;
        }
        return Integer.toString(value);
    }
}
