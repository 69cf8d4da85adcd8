package unnamed;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lorleza.jibubao.widget.AddStepWidgetReceiver;
import com.lorleza.jibubao.widget.StepAppWidget;

/**
 * Asks the launcher to pin the step widget. The launcher answers a pinned widget by sending the
 * callback to AddStepWidgetReceiver with the new widget's id as an extra.
 */
public class WidgetHelper {
    public static boolean isWidgetSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createWidget(Context context) {
        PendingIntent callback = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AddStepWidgetReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AppWidgetManager.getInstance(context).requestPinAppWidget(new ComponentName(context, StepAppWidget.class), null, callback);
    }
}
