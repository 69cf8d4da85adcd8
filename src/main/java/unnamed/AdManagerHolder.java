package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's loader. The splash screen creates it first; the ad helpers reuse it.
 */
public class AdManagerHolder {
    private static final AdManagerHolder INSTANCE = new AdManagerHolder();

    private TTAdNative adNative;

    public static AdManagerHolder getInstance() {
        return INSTANCE;
    }

    public synchronized TTAdNative createAdNative(Context context) {
        if (adNative == null) {
            adNative = TTAdSdk.getAdManager().createAdNative(context.getApplicationContext());
        }
        return adNative;
    }
}
