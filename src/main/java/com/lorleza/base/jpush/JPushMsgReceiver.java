/*
 * Implements the hooks of JPushBasicMsgReceiver. Custom messages, arrived notifications, the
 * registration id and connection changes are only logged. Opening a notification brings up the
 * app's launcher activity.
 */
package com.lorleza.base.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import unnamed.Logger;

/**
 * The app's push receiver, registered in the manifest: logs what arrives and opens the app when a
 * notification is opened.
 */
public class JPushMsgReceiver extends JPushBasicMsgReceiver {
    @Override
    public void handleCustomMessage(Context context, CustomMessage customMessage) {
        Logger.debug("JPush", "custom message " + customMessage);
    }

    @Override
    public void handleNotificationOpened(Context context, NotificationMessage notificationMessage) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // A receiver's context is not an activity, so the launch needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void handleNotificationArrived(Context context, NotificationMessage notificationMessage) {
        Logger.debug("JPush", "notification " + notificationMessage);
    }

    @Override
    public void handleRegistrationId(String registrationId) {
        Logger.debug("JPush", "registration id " + registrationId);
    }

    @Override
    public void handleConnectionState(boolean connected) {
        Logger.debug("JPush", "connected " + connected);
    }
}
