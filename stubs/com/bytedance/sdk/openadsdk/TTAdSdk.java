// Stand-in for the Pangle (TT) ad SDK, which no registry serves: the SDK's entry point. It serves no
// real ads and makes no network call; see TTAdNative for what a request gives.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
