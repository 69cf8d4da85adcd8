package unnamed;

import com.lorleza.base.BaseApplication;

/** Screen unit conversion with the app's display density. */
public class DisplayUtils {
    public static int pxToDp(int px) {
        return ScreenUtils.px2dp(BaseApplication.getAppContext(), px);
    }
}
