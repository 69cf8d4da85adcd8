/*
 * Stand-in for TodayStepService of the TodayStepCounter library (com.today.step.lib), which no
 * registry serves. A foreground service that counts today's steps from the step counter sensor
 * (steps since boot) with a per-day base kept in preferences, answers the count through its binder
 * (unnamed.StepCounterService) and draws it into the step widgets handed to a(int[]).
 */
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lorleza.jibubao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.StepCounterService;

public class TodayStepService extends Service implements SensorEventListener {
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 1;

    /** Today's steps as last drawn. */
    public static int o;
    private static int[] widgetIds = new int[0];
    private static TodayStepService running;

    private SharedPreferences prefs;

    private final StepCounterService.Stub binder = new StepCounterService.Stub() {
        @Override
        public int getCurrentStep() {
            return todaySteps();
        }
    };

    /** Draws today's steps into these widgets: now when the service runs, else when it starts. */
    public static void a(int[] appWidgetIds) {
        widgetIds = appWidgetIds;
        if (running != null) {
            running.drawWidgets();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        prefs = getSharedPreferences("today_step", MODE_PRIVATE);
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        drawWidgets();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.step_widget_icon)
                .setContentTitle("正在为您计步")
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        running = null;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int value = (int) event.values[0];
        String today = today();
        int steps = todaySteps();
        int base = prefs.getInt("base", 0);
        if (!today.equals(prefs.getString("day", null))) {
            // A new day counts from the sensor's present value.
            base = value;
        } else if (value < base + steps) {
            // The sensor started again from 0 at a reboot; today's steps stay.
            base = -steps;
        }
        prefs.edit().putString("day", today).putInt("base", base).putInt("steps", value - base).apply();
        if (value - base != o) {
            drawWidgets();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int todaySteps() {
        return today().equals(prefs.getString("day", null)) ? prefs.getInt("steps", 0) : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private void drawWidgets() {
        o = todaySteps();
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.step_widget);
        views.setTextViewText(R.id.tv_widget_steps, String.valueOf(o));
        AppWidgetManager.getInstance(this).updateAppWidget(widgetIds, views);
    }
}
