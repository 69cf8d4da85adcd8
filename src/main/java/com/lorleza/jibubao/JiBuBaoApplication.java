/*
 * Installs MultiDex once the base context is attached, and runs the rest of startup only in the
 * main process. In that order, it reports an application page event, sets the hidden API warning
 * flag by reflection, logs app info, stores a random device ID and initializes the mini game SDK.
 */
package com.lorleza.jibubao;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.lorleza.base.BaseApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import unnamed.StatisticsManager;
import unnamed.PageEvent;
import unnamed.PreferenceStore;
import unnamed.Logger;
import unnamed.AppInfoUtil;
import unnamed.MiniGameSdkInitializer;

public class JiBuBaoApplication extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext, so the base context is in place when MultiDex
        // installs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes stop here, after BaseApplication.onCreate has run.
        if (!isMainProcess()) {
            return;
        }
        StatisticsManager.report(new PageEvent("application"));
        //禁用反射限制
        disableHiddenApiWarning();
        Logger.log(AppInfoUtil.getAppInfo(getApplicationContext()));
        //生成设备ID
        generateDeviceId();
        MiniGameSdkInitializer.initSdk();
    }

    /**
     * The two try blocks are independent: a failure in one is printed and the other still runs.
     * The second gets the current ActivityThread through its static currentActivityThread method
     * and sets its mHiddenApiWarningShown field to true.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成设备ID
     */
    public final void generateDeviceId() {
        // Each of the 16 digits comes from nextInt(16), a value from 0 to 15, so the ID is always
        // 16 hex characters. It is overwritten on every main-process start.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            stringBuffer.append(Integer.toHexString(new Random().nextInt(16)));
        }
        PreferenceStore.putString("jibubao.device.id", stringBuffer.toString().toLowerCase());
    }
}
