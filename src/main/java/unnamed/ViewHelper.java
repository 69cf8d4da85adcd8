package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Small view operations. */
public class ViewHelper {
    /**
     * A null view, or one with no ViewGroup parent, is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
