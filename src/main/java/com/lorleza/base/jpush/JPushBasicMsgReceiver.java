/*
 * Abstract base for a JPush message receiver that logs SDK callbacks under the JPush tag and
 * forwards the main ones to five abstract hooks, which a subclass must implement. Custom messages,
 * opened and arrived notifications, registration and connection changes each reach their own hook.
 * Dismissals and command results are only logged. Tag, alias and mobile-number results and
 * settings checks defer to the SDK superclass, and settings checks are logged as well. On
 * registration the id is also stored on BaseApplication and announced through the default
 * EventBus.
 */
package com.lorleza.base.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.GetJPushIdEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;

/**
 * Classname JPushBasicMsgReceiver
 * Description jpush 基本信息接收器
 */
public abstract class JPushBasicMsgReceiver extends JPushMessageReceiver {

    /**
     * The hook runs before the log line, so an exception thrown by handleCustomMessage skips the
     * log.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        handleCustomMessage(context, customMessage);
        Logger.debug("JPush", "[onMessage 接收到推送下来的自定义消息:] " + customMessage);
    }

    /**
     * Here the order is reversed: the opened notification is logged first, then passed to
     * handleNotificationOpened.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.debug("JPush", "[onNotifyMessageOpened：通知消息打开] " + notificationMessage);
        handleNotificationOpened(context, notificationMessage);
    }

    /**
     * 接收到推送下来的通知
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Arrived notifications reach their hook before logging, in the same order as onMessage.
        handleNotificationArrived(context, notificationMessage);
        Logger.debug("JPush", "[onNotifyMessageArrived 接收到推送下来的通知消息：] " + notificationMessage);
    }

    /**
     * Dismissal has no abstract hook; a subclass sees it only by overriding this method.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logger.debug("JPush", "[onNotifyMessageDismiss 通知消息消失：] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        // The id is stored on BaseApplication first, because GetJPushIdEvent carries no
        // id and subscribers have to read it from there.
        BaseApplication.registrationId = registrationId;
        // The subclass hook runs before GetJPushIdEvent is posted, so whatever it does happens
        // ahead of the post.
        handleRegistrationId(registrationId);
        EventBus.getDefault().post(new GetJPushIdEvent());
        Logger.debug("JPush", "[onRegister 接收Registration Id：] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        // The flag is logged and then forwarded unchanged to handleConnectionState.
        Logger.debug("JPush", "[onConnected连接状态：] " + connected);
        handleConnectionState(connected);
    }

    /**
     * Command results get no hook and no handling beyond this debug line.
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.debug("JPush", "[onCommandResult透传消息：] " + cmdMessage);
    }

    /**
     * This callback and the three operator-result callbacks below add nothing and just call the
     * superclass.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs first, and isOn and source are then only logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.debug("JPush", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:"
                + source);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // Dispatches on the action extra of a clicked notification button; every branch only logs.
        Logger.debug("JPush", "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The extra names which button was pressed; Bundle.getString returns null when the key is
        // absent.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Logger.logError("JPush", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Matching uses equals after the null check; for example "my_extra2" logs button two, and
        // any unlisted value falls through to the undefined branch.
        if (nActionExtra.equals("my_extra1")) {
            Logger.debug("JPush", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logger.debug("JPush", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logger.debug("JPush", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logger.debug("JPush", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * 处理自定义消息
     */
    public abstract void handleCustomMessage(Context context, CustomMessage customMessage);

    /**
     * 处理通知被打开的事件
     */
    public abstract void handleNotificationOpened(Context context, NotificationMessage notificationMessage);

    /**
     * 处理通知被接收的事件
     */
    public abstract void handleNotificationArrived(Context context, NotificationMessage notificationMessage);

    /**
     * 处理注册后获得的registrationId
     */
    public abstract void handleRegistrationId(String registrationId);

    /**
     * 处理JPush的连接状态
     */
    public abstract void handleConnectionState(boolean connected);

}
