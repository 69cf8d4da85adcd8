package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Loads a banner ad into the container it is given. A banner is an express ad of the SDK, so the
 * work is ExpressAdManager's, with a loader of its own so that a banner and an express ad shown
 * together do not remove each other.
 */
public class BannerAdHelper {
    private static BannerAdHelper instance;

    private final Activity activity;
    private final ExpressAdManager loader;

    private BannerAdHelper(Activity activity) {
        this.activity = activity;
        loader = new ExpressAdManager(activity);
    }

    public static synchronized BannerAdHelper getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new BannerAdHelper(activity);
        }
        return instance;
    }

    public void loadBanner(String codeId, float widthDp, float heightDp, FrameLayout container,
                           final LoadListener listener) {
        loader.load(codeId, widthDp, heightDp, container, new ExpressAdManager.ExpressAdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }, null);
    }

    public void destroy() {
        loader.destroy();
    }

    public interface LoadListener {
        void onAdLoaded();
    }
}
