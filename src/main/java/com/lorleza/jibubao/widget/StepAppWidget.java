/*
 * Widget provider for the step widget. Each update logs TodayStepService.o and passes the full
 * array of widget IDs to TodayStepService.a. Enable and disable only log, and onReceive defers to
 * the base class, which routes the widget broadcasts to these callbacks.
 */
package com.lorleza.jibubao.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.today.step.lib.TodayStepService;

import unnamed.Logger;

/**
 * 实现 计步宝步数小工具
 *
 */
public class StepAppWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.debug("hyhy", "stepAppWidget onUpdate.." + TodayStepService.o);
        // Receives every ID the manager supplied for this update, not only newly added widgets.
        TodayStepService.a(appWidgetIds);
    }

    //当最后一个appWidget被删除时调用，即onDelete()被最后调用
    @Override
    public void onDisabled(Context context) {
        Logger.debug("hyhy", "stepAppWidget onDisabled..");
    }

    //当创建第一个appWidget时会调用，如果已创建appWidget，再添加将不会调用该方法
    @Override
    public void onEnabled(Context context) {
        Logger.debug("hyhy", "stepAppWidget onEnabled..");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
