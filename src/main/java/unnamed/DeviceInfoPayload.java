/*
 * Builds a JSON string that describes the device, network, screen, user, push registration and
 * location. Values come from DeviceHelper, NetworkUtils, PreferenceStore, AppState, JPushInterface
 * and the application instance. Optional fields are left out rather than sent empty. A
 * JSONException stops the filling, and the partly built object is still returned as a string.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorleza.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoPayload implements ApiConstants {
    /**
     * Only appended to the debug log lines below.
     */
    public static String tag = "";

    public static String buildDeviceInfo() {
        JSONObject js = new JSONObject();
        try {
            js.put("model", DeviceHelper.getModel());
            js.put("brand", DeviceHelper.getBrand());
            js.put("os", Build.VERSION.RELEASE); // 系统版本
            js.put("from", DeviceHelper.getPlatform()); // 安卓 、ios
            Log.e("yyyhahaha", "from:" + DeviceHelper.getPlatform());
            String version = AppInfoUtil.getVersionName(BaseApplication.getAppContext());
            js.put("version", version);

            // netState is left out when the device is on neither Wi-Fi nor mobile data.
            if (NetworkUtils.isWifi(BaseApplication.getAppContext())) {
                // 当前为wifi
                js.put("netState", 4);
            } else if (NetworkUtils.isMobile(BaseApplication.getAppContext())) {
                // 移动网络
                js.put("netState", 6);
            }
            DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();
            // Width by height in pixels, for example 1080*2340.
            String screen = String.format("%d*%d", dm.widthPixels, dm.heightPixels);
            js.put("screen", screen);

            // -1 marks that no user is known; a zero value, in memory or in prefs, counts as
            // unset.
            int userId = -1;

            // 先取内存中的 userId，再取 Prefs
            Logger.debug("pwpU...", AppState.userId + "   0000 " + tag);
            if (AppState.userId != 0) {
                userId = AppState.userId;
                Logger.debug("pwpU...", userId + " BaseApplication =-111111 " + tag);
            } else if (PreferenceStore.getInt("user_id") != 0) {
                userId = PreferenceStore.getInt("user_id");
                Logger.debug("pwpU....", userId + " Prefs =-2222222 " + tag);
            } else {
                Logger.debug("pwpU....", "-1 else  =-333333333333  " + tag);
            }
            js.put("userId", userId);
            Logger.debug("pwpU....", userId + "  after  =-4444444444 " + tag);
            js.put("screen", screen);
            /**
             * 设备唯一表识
             */
            String deviceId = DeviceHelper.getDeviceId(BaseApplication.getAppContext().getApplicationContext());
            // The field is sent only when an id is available.
            if (!TextUtils.isEmpty(deviceId)) {
                js.put("imei", deviceId);
            }

            Logger.debug("pwpU....", "pushid00000::" + JPushInterface.getRegistrationID(BaseApplication.getAppContext()));
            // The registration id is fetched again for each use and is added only when it is
            // non-empty.
            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(BaseApplication.getAppContext()))) {
                Logger.debug("pwpU....", "pushid11111::" + JPushInterface.getRegistrationID(BaseApplication.getAppContext()));

                js.put("jpushRegId", JPushInterface.getRegistrationID(BaseApplication.getAppContext()));
            }

            /**
             * 设备ip
             */
            String deviceIp = NetworkUtils.getIpAddress(BaseApplication.getAppContext());
            js.put("ip", deviceIp);
            String latitude = BaseApplication.getInstance().latitude;
            String longitude = BaseApplication.getInstance().longitude;
            // Falls back to the saved coordinates, defaulting to "0", when either in-memory value
            // is empty or parses to zero. For example, latitude "0.0" with longitude "120.1"
            // replaces both values.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || (!TextUtils.isEmpty(latitude) && Double.valueOf(latitude) == 0) || (!TextUtils.isEmpty(longitude) && Double.valueOf(longitude) == 0)) {
                latitude = PreferenceStore.getString("latitude", "0");
                longitude = PreferenceStore.getString("longitude", "0");
            }

            js.put("latitude", latitude);
            js.put("longitude", longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }
}
