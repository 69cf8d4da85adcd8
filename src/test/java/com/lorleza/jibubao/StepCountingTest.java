/*
 * Checks step counting against Robolectric shadows. A shadow step-counter sensor is registered
 * before each test, and TodayStepService is launched through the app's own starter. Readings
 * pushed through the shadow SensorManager are then read back through the service's binder or
 * through the home-screen widget. The step tool page is driven by clicks against a shadow
 * AppWidgetManager, and the formatters are checked alone. Tests that start the service rely on the
 * after-test step to destroy it.
 */
package com.lorleza.jibubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorleza.jibubao.activity.StepToolActivity;
import com.lorleza.jibubao.widget.StepAppWidget;
import com.today.step.lib.TodayStepService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import unnamed.NumberFormatter;
import unnamed.StepCounterService;
import unnamed.StepFormatter;
import unnamed.StepServiceStarter;

/**
 * The step service counting sensor steps, the step tool page pinning the widget, the widget
 * showing today's steps, and the step formatters.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A shadow TYPE_STEP_COUNTER sensor, which reports the count since boot, so every reading
     * passed to walk is an absolute value and not an increment.
     */
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ServiceController<TodayStepService> service;
    private StepCounterService steps;

    @Before
    public void stepSensor() {
        // Registered before every test so that the service finds a step counter when it is
        // created; without it, nothing would receive the events sent by walk.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
    }

    @After
    public void stopService() {
        // Null when a test never started the service, as in the pin and formatter tests.
        if (service != null) {
            service.destroy();
        }
        TodayStepService.a(new int[0]);
    }

    /** Starts the service as the app does, and reads it through its binder. */
    private void startService() {
        // Starting through StepServiceStarter checks that the app's start path targets
        // TodayStepService. The shadow only records the intent, so the service is then built and
        // started by hand with that same intent.
        StepServiceStarter.startStepService(app);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TodayStepService.class.getName(), intent.getComponent().getClassName());
        service = Robolectric.buildService(TodayStepService.class, intent).create().startCommand(0, 1);
        steps = StepCounterService.Stub.asInterface(service.get().onBind(intent));
    }

    /**
     * Sends one reading of sinceBoot steps, with a fixed timestamp, to every listener registered
     * for the sensor.
     */
    private void walk(int sinceBoot) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{sinceBoot}).setTimestamp(1).build());
    }

    @Test
    public void serviceCountsTodaysStepsInTheForeground() throws Exception {
        startService();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertFalse(shadowOf(service.get()).isForegroundStopped());
        walk(1000);
        // The first reading becomes the day's baseline, so 1000 counts as 0 and the next reading,
        // 1250, gives 1250 - 1000 = 250.
        assertEquals(0, steps.getCurrentStep());
        walk(1250);
        assertEquals(250, steps.getCurrentStep());
        // A reboot starts the sensor again from 0: the day's steps stay and grow.
        walk(40);
        // 40 is below the last reading of 1250, so it is added whole: 250 + 40 = 290.
        assertEquals(290, steps.getCurrentStep());
        // Yesterday's count: today starts from zero at the sensor's present value.
        app.getSharedPreferences("today_step", Context.MODE_PRIVATE).edit().putString("day", "2000-01-01").commit();
        assertEquals(0, steps.getCurrentStep());
        walk(100);
        walk(160);
        // The first reading after the day changes, 100, becomes the new baseline, so 160 gives 60.
        assertEquals(60, steps.getCurrentStep());
    }

    @Test
    public void stepToolPagePinsTheWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName widget = new ComponentName(app, StepAppWidget.class);
        StepToolActivity page = Robolectric.setupActivity(StepToolActivity.class);
        page.findViewById(R.id.iv_add_widget).performClick();
        // The pin request is finished on the main looper, so the looper is drained before the
        // widget ids and the toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.getAppWidgetIds(widget).length);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Until the shadow manager reports pin support, the click adds no widget and shows no
        // toast.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        page.findViewById(R.id.iv_add_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getAppWidgetIds(widget).length);
        assertEquals("计步宝步数小工具添加成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void widgetShowsTodaysStepsAndRedraws() {
        startService();
        walk(500);
        walk(620);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update for a new id, so the text shows the service's
        // count: 620 - 500 = 120.
        int id = widgets.createWidget(StepAppWidget.class, R.layout.step_widget);
        TextView count = widgets.getViewFor(id).findViewById(R.id.tv_widget_steps);
        assertEquals("120", count.getText().toString());
        walk(700);
        // The view is looked up again after one more reading; 700 - 500 = 200 shows that the
        // widget follows new sensor events without another createWidget.
        assertEquals("200", ((TextView) widgets.getViewFor(id).findViewById(R.id.tv_widget_steps)).getText().toString());
    }

    @Test
    public void formattersGiveDistanceEnergyAndLaps() {
        assertEquals("0.00", NumberFormatter.format(0));
        // The pairs fit 0.0007 per step at two decimals: 8000 gives 5.60 and 1000000 gives 700.00.
        assertEquals("5.60", NumberFormatter.format(8000));
        assertEquals("700.00", NumberFormatter.format(1000000));
        assertEquals("消耗了0千卡", StepFormatter.formatCalories(0));
        assertEquals("消耗了320千卡", StepFormatter.formatCalories(8000));
        assertEquals("0.0", StepFormatter.formatLaps(NumberFormatter.format(0)));
        // formatLaps takes the distance text, not a step count. 5.60 and 700.00 give 7.9 and
        // 988.7, which is the same ratio of about 1.412, rounded to one decimal.
        assertEquals("7.9", StepFormatter.formatLaps(NumberFormatter.format(8000)));
        assertEquals("988.7", StepFormatter.formatLaps(NumberFormatter.format(1000000)));
    }
}
