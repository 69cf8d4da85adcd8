/*
 * Handles the broadcast sent when the step widget is added. It shows a success toast only when the
 * intent carries a non-null extras bundle, and it only logs the "rmb" extra; every other case just
 * logs.
 */
package com.lorleza.jibubao.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ToastHelper;
import unnamed.Logger;

/**
 * 添加计步宝步数小工具的广播
 *
 */
public class AddStepWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("heihei", "addStepWidgetReceiver00...");
        if (intent != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                ToastHelper.show("计步宝步数小工具添加成功");
                Logger.debug("heihei", "addStepWidgetReceiver11..." + bundle.getString("rmb"));
            }
        }
    }
}
