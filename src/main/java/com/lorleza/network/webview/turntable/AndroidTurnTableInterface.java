/*
 * JavaScript bridge object for the turntable page, whose methods the page calls by name; WebView
 * runs such calls on its own background thread, so each method posts its work to the main thread
 * through the shared handler. The turnTime method passes a spin result three ways: it posts a
 * RequestTurnTableEvent on EventBus, calls the listener (the activity uses it to start the spin
 * request), and records a tracking event chosen by the value of num. The turnClickSwtch method
 * only records tracking.
 */
package com.lorleza.network.webview.turntable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.lorleza.network.webview.turntable.bean.RequestTurnTableEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdPlacement;
import unnamed.ClickTracker;

public class AndroidTurnTableInterface implements Serializable
{

    public AgentWeb agent;
    public Context context;
    /**
     * Bound to the main Looper, so every Runnable posted here runs on the UI thread, not the
     * WebView thread that invoked the bridge method.
     */
    public Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Can be null; turnTime checks it before calling, so a bridge built without a listener still
     * posts the event and tracking.
     */
    public TurnTableWebViewActivity.TurnTableDataListener requestDataLisenter;

    public AndroidTurnTableInterface(AgentWeb agent, Context context, TurnTableWebViewActivity.TurnTableDataListener requestDataLisenter)
    {
        this.agent = agent;
        this.context = context;
        this.requestDataLisenter = requestDataLisenter;
    }

    @JavascriptInterface
    public String getAndroid()
    {
        // Returns a constant, so the page can check which host platform it is running in.
        return "Android";
    }

    @JavascriptInterface
    public void callAndroid(final String msg)
    {
        // Logs the thread inside the posted Runnable and again after posting, so the log shows the
        // hop from the bridge thread to the main thread.
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                Log.i("Info", "main Thread:" + Thread.currentThread());
            }
        });
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

    @JavascriptInterface
    public void turnClickSwtch(final boolean anim)
    {
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Tracks a different placement for each switch state, so true and false record
                // separate events.
                ClickTracker.track(anim ? AdPlacement.TURNTABLE_SWITCH_ON : AdPlacement.TURNTABLE_SWITCH_OFF);
            }
        });
    }

    @JavascriptInterface
    public void turnTime(final int num, final int rotorId)
    {
        deliver.post(new Runnable()
        {
            @Override
            public void run()
            {
                EventBus.getDefault().post(new RequestTurnTableEvent(num, rotorId));

                if (requestDataLisenter != null) {
                    requestDataLisenter.onTurnResult(num, rotorId);
                }

                // The boundary is strict: num 60 records the within-60 placement and num 61
                // records the over-60 one.
                if (num > 60){
                    ClickTracker.track(AdPlacement.TURNTABLE_TIME_OVER_60);
                }else {
                    ClickTracker.track(AdPlacement.TURNTABLE_TIME_WITHIN_60);
                }


            }
        });
    }
}
