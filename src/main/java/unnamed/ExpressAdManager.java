/*
 * load asks AdManagerHolder's shared SDK loader for an ad sized in dp. When the ad arrives, the
 * previous ad is destroyed, and the new one is stored with its container, given a dismiss listener
 * and added as the container's only child; then the listener is told. The fields ad and container
 * hold the one ad this manager shows, so two ads wanted side by side need two managers, as
 * BannerAdHelper and AdLoader each keep.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads an express (template) ad into the container it is given. One instance per activity; a new
 * load replaces the ad shown before, destroy() removes it.
 */
public class ExpressAdManager {
    private static ExpressAdManager instance;

    private final Activity activity;
    private TTNativeExpressAd ad;
    /**
     * Where the current ad's view sits; null when no ad is shown.
     */
    private FrameLayout container;

    ExpressAdManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ExpressAdManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ExpressAdManager(activity);
        }
        return instance;
    }

    /** Sizes are in dp; a height of 0 lets the ad pick its own. */
    public void loadExpressAd(String codeId, float widthDp, float heightDp, final FrameLayout container,
                              final ExpressAdListener listener) {
        load(codeId, widthDp, heightDp, container, listener, null);
    }

    /** onClose runs when the user closes the ad; the container is emptied first. */
    void load(String codeId, float widthDp, float heightDp, final FrameLayout container,
              final ExpressAdListener listener, final Runnable onClose) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(widthDp, heightDp).build();
        AdManagerHolder.getInstance().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; the listener hears nothing and any ad already
                // shown stays.
                Logger.debug("ExpressAd", "load failed " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result or a null container leaves the ad already shown in place.
                if (ads == null || ads.isEmpty() || container == null) {
                    return;
                }
                // Frees the ad shown before and empties its container, which may differ from the
                // new one.
                destroy();
                ad = ads.get(0);
                ExpressAdManager.this.container = container;
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        destroy();
                        if (onClose != null) {
                            onClose.run();
                        }
                    }
                });
                View view = ad.getExpressAdView();
                // The new container may hold other children; clearing it keeps the ad its only
                // child.
                container.removeAllViews();
                container.addView(view);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Views are removed before the ad is destroyed; both fields end null, so calling it twice is
     * harmless.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    public interface ExpressAdListener {
        void onAdLoaded();
    }
}
