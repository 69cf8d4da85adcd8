// Stand-in for the Pangle (TT) ad SDK's express (template) ad, banners included. Its view is a
// plain grey placeholder of the size asked for; tapping it closes the ad, as the ad's own close
// mark does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private TextView view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText("AD " + slot.getCodeId());
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        float heightDp = slot.getExpressViewAcceptedHeight() > 0 ? slot.getExpressViewAcceptedHeight() : 60;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (heightDp * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder view, or null once the ad is destroyed. */
    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
        listener = null;
    }

    public interface AdInteractionListener {
        void onAdDismiss();
    }
}
