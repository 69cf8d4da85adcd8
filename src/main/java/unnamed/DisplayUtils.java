package unnamed;

import android.content.res.Resources;

/** Screen unit conversion with the display's density. */
public class DisplayUtils {
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
