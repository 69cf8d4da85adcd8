package com.lorleza.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import unnamed.CountDownTask;

/**
 * Application base: holds the running instance and the state the screens share.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** The push registration id, stored by JPushBasicMsgReceiver.onRegister. */
    public static String registrationId;

    /** The current step count, shared by the home and personal tabs. */
    public static int stepCount;

    public String latitude;
    public String longitude;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JPushInterface.init(this);
    }

    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    public void startCountDown(CountDownTask task) {
        task.start();
    }
}
