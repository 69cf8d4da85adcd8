package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for Umeng's WeChat callback page (com.umeng.socialize, not served). WeChat starts the
 * app's wxapi.WXEntryActivity with its answer; this reads the answer with the WeChat SDK, hands it
 * to the handler the app set in {@link #responseHandler}, then finishes.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    public static IWXAPIEventHandler responseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, null, true).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (responseHandler != null) {
            responseHandler.onReq(req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (responseHandler != null) {
            responseHandler.onResp(resp);
        }
    }
}
