/*
 * Loads ads for one activity in two ways. loadAd hands the work to this loader's own
 * ExpressAdManager, which places the ad in a container and reports a close. load asks
 * AdManagerHolder's shared SDK loader directly and passes the first ad, wrapped in an AdInfo, to a
 * Callback.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads express ads: straight into a container (loadAd, the agreement dialog's ad strip), or as an
 * AdInfo the caller shows itself (load, the mini-game ad card).
 */
public class AdLoader {
    private static AdLoader instance;

    private final Activity activity;
    private final ExpressAdManager loader;

    public AdLoader(Activity activity) {
        this.activity = activity;
        loader = new ExpressAdManager(activity);
    }

    /**
     * Keeps one loader per activity: asking with another activity replaces the instance, so its
     * ExpressAdManager, and the ad that manager shows, belong to the new activity.
     */
    public static synchronized AdLoader getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AdLoader(activity);
        }
        return instance;
    }

    public void loadAd(String codeId, float widthDp, float heightDp, FrameLayout container,
                       final OnAdCloseListener listener) {
        // No load listener is passed; the Runnable runs after the user closes the ad and the
        // container has been emptied.
        loader.load(codeId, widthDp, heightDp, container, null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    /** Nothing is handed on when no ad loads. */
    public void load(String codeId, final Callback callback) {
        // Unlike ExpressAdManager, no express size is set, so the slot carries only the code id.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        AdManagerHolder.getInstance().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("AdLoader", "load failed " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty() && callback != null) {
                    // Only the first ad of the list is used; any others are dropped.
                    callback.onLoaded(new AdInfo<>(ads.get(0)));
                }
            }
        });
    }

    public interface OnAdCloseListener {
        void onAdClose();
    }

    public interface Callback {
        void onLoaded(AdInfo<?> adInfo);
    }
}
