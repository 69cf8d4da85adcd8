/*
 * Gathers device, app and locale attributes for a given Context and packs them into a
 * ContentValues map with underscore-prefixed keys. getValues builds that map on its first call and
 * returns the same instance afterwards, so channel and uid must be set before it is first read.
 * clearValues drops the cached map to force a rebuild. Most attributes come from DeviceHelper, the
 * SDK version from ReportSdk and the app id from ReportConfig.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.lorleza.base.BaseApplication;

import java.util.TimeZone;

public class DeviceInfo {

    public Context context;

    /**
     * Set by callers and read only when getValues builds the map.
     */
    public String channel;

    public String uid;

    public ContentValues values;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getCmid() {
        return "";
    }

    public byte getOs() {
        return 1;
    }

    /**
     * Seconds since the epoch, truncated to an int; for example, 5999 ms gives 5.
     */
    public int getTimestamp() {
        return (int)(System.currentTimeMillis() / 1000);
    }

    public int getAppVersionCode() {
        return DeviceHelper.getAppVersionCode(context);
    }

    public short getApiLevel() {
        return (short) DeviceHelper.getApiLevel();
    }

    public String getModel() {
        return DeviceHelper.getModel();
    }

    public String getBrand() {
        return DeviceHelper.getBrand();
    }

    public String getSdkVersion() {
        return ReportSdk.getVersion();
    }

    public String getOsVersion() {
        return DeviceHelper.getOsVersion();
    }

    public String getXaid() {
        return DeviceHelper.getXaid(context);
    }

    public short getMcc() {
        return 0;
    }

    public short getMnc() {
        return DeviceHelper.getMnc(context);
    }

    public String getAppId() {
        return ReportConfig.getInstance().appId;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getChannel() {
        return channel;
    }

    public String getLanguage() {
        return DeviceHelper.getLanguage(context);
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getUid() {
        return uid;
    }

    /**
     * The next getValues call rebuilds the map and picks up any changed channel or uid.
     */
    public void clearValues() {
        values = null;
    }

    /**
     * Every attribute is read once, at build time, so later changes to device state are not
     * reflected until clearValues is called.
     */
    public ContentValues getValues() {
        if (values == null) {
            values = new ContentValues();
            values.put("_cmid", getCmid());
            values.put("_xaid", getXaid());
            values.put("_mcc", getMcc());
            values.put("_mnc", getMnc());
            values.put("_version_sdk", getSdkVersion());
            values.put("_version_app", getAppVersionCode());
            values.put("_channel", getChannel());
            values.put("_language", getLanguage());
            values.put("_brand", getBrand());
            values.put("_model", getModel());
            values.put("_timezone", getTimezone());
            values.put("_package", getPackageName());
            values.put("_osver", getOsVersion());
            values.put("_os", getOs());
            values.put("_api_level", getApiLevel());
            values.put("_uid", getUid());
        }
        return values;
    }

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(BaseApplication.getAppContext());
    }
}
