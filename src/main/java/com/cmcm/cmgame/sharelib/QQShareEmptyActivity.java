package com.cmcm.cmgame.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Logger;

/**
 * Hosts a QQ or QZone share. The QQ share SDK is not part of the app, so the page opens and
 * finishes with no share.
 */
public class QQShareEmptyActivity extends Activity {

    public static void startQQShareEmptyActivity(Context context, CmShareBean bean) {
        Intent intent = new Intent(context, QQShareEmptyActivity.class);
        intent.putExtra("media", String.valueOf(bean.getMedia()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(WechatSDKUtil.TAG, "no QQ share for " + getIntent().getStringExtra("media"));
        finish();
    }
}
