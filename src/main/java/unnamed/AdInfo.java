package unnamed;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A loaded ad. T is the SDK's ad object. show() wires the close; the view is added by the caller.
 */
public class AdInfo<T> {
    private final T ad;

    public AdInfo(T ad) {
        this.ad = ad;
    }

    public void show(Activity activity, AdConfig config, final AdCloseListener closeListener) {
        if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
            });
        }
    }

    public View getView() {
        return ad instanceof TTNativeExpressAd ? ((TTNativeExpressAd) ad).getExpressAdView() : null;
    }
}
