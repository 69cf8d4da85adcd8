/*
 * Shows msg as a short toast on the application context.
 */
package unnamed;

import android.widget.Toast;

import com.lorleza.base.BaseApplication;

public class ToastHelper {
    public static void show(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
