package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Status bar setup of the content pages: transparent, drawn over the layout; and its icon style
 * per tab (dark icons on a light page, white icons on a dark one).
 */
public class BottomBarUtils {
    public static void setTransparent(Activity activity, View fakeStatusBar) {
        StatusBarUtils.setTransparent(activity);
    }

    public static void applyDarkBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyWhiteBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
