package unnamed;

import android.app.Activity;

/** The pages the home tabs open in other parts of the app; ServiceFactory hands out the app's own. */
public interface HomeNavigator {
    /** The cash-out page for the user's type, with the cash, whether cash was got before, and the open id. */
    void openCashOut(Activity activity, double cash, boolean gotCash, String openId);

    void openUserAgreement(Activity activity);

    void openPrivacyPolicy(Activity activity);

    void openRewardTask(Activity activity);
}
