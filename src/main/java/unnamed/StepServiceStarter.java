/*
 * Starts TodayStepService as a foreground service for the given Application, printing and
 * swallowing any Exception the start attempt throws.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.today.step.lib.TodayStepService;

public class StepServiceStarter {
    public static void startStepService(Application app) {
        try {
            ContextCompat.startForegroundService(app, new Intent(app, TodayStepService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
