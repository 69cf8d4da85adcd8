// Stand-in for the Pangle (TT) ad SDK's loader. A request with a code id loads at once (answered on
// the main thread, as the SDK answers); one without a code id fails. No network, no real ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * In this stub a load makes no network request: after a main-thread post it fails only for an
 * empty code id and otherwise yields exactly one ad, unlike the real Pangle SDK, which fetches ads
 * from its servers.
 */
public class TTAdNative {
    public static final int ERROR_NO_CODE_ID = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                }
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                } else {
                    List<TTNativeExpressAd> ads =
                            Collections.singletonList(new TTNativeExpressAd(context, slot));
                    listener.onNativeExpressAdLoad(ads);
                }
            }
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
