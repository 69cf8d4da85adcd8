/*
 * Static readers of build, settings, telephony and package facts. getDeviceId, getXaid and getMnc
 * substitute an empty string or 0 where the system has none, and getAppVersionCode returns 0 when
 * the lookup fails, so callers can send these values without checks.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device facts sent with every request.
 */
public class DeviceHelper {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPlatform() {
        return "android";
    }

    /**
     * The id the application stores at start ("jibubao.device.id"), else the Android id.
     */
    public static String getDeviceId(Context context) {
        String id = PreferenceStore.getString("jibubao.device.id", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Settings may return null, hence the empty string; the result is never null.
        return id == null ? "" : id;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 marks a package that could not be found.
            return 0;
        }
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The Android id. */
    public static String getXaid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The network code of the SIM's operator, 0 without one. */
    public static short getMnc(Context context) {
        String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        // The operator string is the 3-digit country code followed by the network code, so e.g.
        // "12345" gives 45; shorter strings, such as the empty one without a SIM, give 0.
        return operator == null || operator.length() < 4 ? 0 : Short.parseShort(operator.substring(3));
    }

    public static String getLanguage(Context context) {
        // Language code only, e.g. "en", without the region.
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
