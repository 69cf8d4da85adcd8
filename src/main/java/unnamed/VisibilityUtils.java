package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Whether a view is on screen: at all, or with at least a share of its area. */
public class VisibilityUtils {
    public static boolean isVisible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isPartlyVisible(View view, float share) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && (long) rect.width() * rect.height() >= share * area;
    }
}
