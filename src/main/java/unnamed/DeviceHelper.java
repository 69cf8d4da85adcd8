package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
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
        return id == null ? "" : id;
    }
}
