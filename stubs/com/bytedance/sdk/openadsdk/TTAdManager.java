// Stand-in for the Pangle (TT) ad SDK's manager: hands out the loader and tells its version.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public static final String SDK_VERSION = "stand-in-1.0";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
