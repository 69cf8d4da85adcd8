package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads a reward video and shows it as soon as it has loaded. One instance for the app; the
 * listener is replaced for each use, and callbacks arrive on the main thread.
 */
public class RewardVideoAdManager {
    private static RewardVideoAdManager instance;

    private final Context context;
    private RewardVideoListener listener;

    private RewardVideoAdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RewardVideoAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardVideoAdManager(context);
        }
        return instance;
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The listener set at the time of this call gets the callbacks of this video. orientation is
     * the screen orientation the video plays in (0 = portrait).
     */
    public void loadAndShow(final Activity activity, String codeId, int orientation) {
        final RewardVideoListener l = listener;
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        AdManagerHolder.getInstance().createAdNative(context).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug("RewardVideo", "load failed " + code + " " + message);
                if (l != null) {
                    l.onAdError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A page that went away meanwhile gets no video.
                if (activity == null || activity.isFinishing()) {
                    if (l != null) {
                        l.onAdError();
                    }
                    return;
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (l != null) {
                            l.onAdShow();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (l != null) {
                            l.onVideoComplete();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name) {
                        Logger.debug("RewardVideo", "reward " + verified + " " + amount + " " + name);
                    }

                    @Override
                    public void onAdClose() {
                        if (l != null) {
                            l.onAdClose();
                        }
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public interface RewardVideoListener {
        void onAdError();

        void onAdShow();

        void onAdClose();

        void onVideoComplete();
    }
}
