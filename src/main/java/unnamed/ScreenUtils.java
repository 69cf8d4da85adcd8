/*
 * Every method reads the current display metrics of the given context.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp/px conversions from the display metrics; numbers are px unless named dp.
 */
public class ScreenUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density 2.75
     * is 27.5 + 0.5, which gives 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /**
     * The result is rounded the same way: 100 px at density 3 is 33.33 + 0.5, which gives 33 dp.
     */
    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    /**
     * Unlike px2dp, the fraction is kept.
     */
    public static float pxToDp(Context context, float px) {
        return px / metrics(context).density;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** The second argument, the density, does not change the width. */
    public static int getScreenWidth(Context context, float unused) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Returns the width unchanged.
     */
    public static int adaptWidth(Context context, int width) {
        return width;
    }

    /**
     * Returns the margin unchanged.
     */
    public static int setLayoutMargin(Context context, int margin) {
        return margin;
    }
}
