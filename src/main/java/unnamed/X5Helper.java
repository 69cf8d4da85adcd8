/*
 * Loads the optional X5 web engine through reflection and creates X5 web views and modules only
 * after it has started. initX5 queues a TaskRunner task that calls X5CmGameSdk.initX5Sdk when the
 * all_use_x5 cloud setting, which defaults to true, is on or the API level is 22 or lower.
 * createWebView and createWebViewModule return null until that call has set initialized.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public class X5Helper {

    /**
     * Volatile because the queued task writes it and the create methods read it. If initialization
     * throws, it keeps its previous value.
     */
    public static volatile boolean initialized;
    public static boolean enabled;

    /**
     * synchronized covers only the queuing of the task; the initialization itself runs later,
     * inside the task.
     */
    public synchronized static void initX5(final Application application) {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public String getName() {
                return "initX5";
            }

            @Override
            public void run() {
                try {
                    boolean allUseX5 = CloudConfig.getValue("", "all_use_x5", true, boolean.class);
                    // LOLLIPOP_MR1 is API 22, so devices at that level or older use X5 regardless
                    // of the cloud setting.
                    if (allUseX5 || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Logger.debug("gamesdk_X5", "initqqx5");
                        Class cls = Class.forName("com.cmgame.x5fit.X5CmGameSdk");
                        Method m = cls.getMethod("initX5Sdk", Application.class);
                        m.invoke(null, application);
                        initialized = true;
                    } else {
                        initialized = false;
                    }
                } catch (Exception e) {
                    Logger.debug("gamesdk_X5", "initX5 error: " + e.getMessage());
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        X5Helper.enabled = enabled;
    }

    public static View createWebView(Context context) {
        // Returns null when X5 is not ready or the class cannot be built, so callers must fall
        // back to another view.
        if (!X5Helper.isInitialized()) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName("com.tencent.smtt.sdk.WebView");
            return (View) clazz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Log.e("gamesdk_X5", "context", e);
        }
        return null;
    }

    public static WebViewModule createWebViewModule(View view) {
        if (!X5Helper.isInitialized()) {
            return null;
        }
        if (view == null) {
            return null;
        }
        try {
            @SuppressWarnings("rawtypes")
            Class x5WebViewModuleClass =
                    Class.forName("com.cmgame.x5fit.X5WebViewModule", false, view.getClass().getClassLoader());

            return (WebViewModule) x5WebViewModuleClass.getConstructor(view.getClass()).newInstance(view);
        } catch (Exception e) {
            Log.e("gamesdk_X5", "context", e);
        }
        return null;
    }
}
