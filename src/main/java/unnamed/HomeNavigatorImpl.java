package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lorleza.jibubao.activity.GetCashActivity;
import com.lorleza.jibubao.activity.LoveDrinkWaterActivity;
import com.lorleza.jibubao.activity.MyPhoneChargesActivity;
import com.lorleza.jibubao.activity.PrivacyPolicyActivity;
import com.lorleza.jibubao.activity.UserAgreementActivity;

/**
 * The app's own HomeNavigator: cash-out goes where the personal tab sends it (phone credit for a
 * type-two user, else cash), with the same extras; the reward task is the drink-water page.
 */
public class HomeNavigatorImpl implements HomeNavigator {
    @Override
    public void openCashOut(Activity activity, double cash, boolean gotCash, String openId) {
        Intent intent = new Intent(activity, GetCashActivity.class);
        if (AppState.userType == 2) {
            intent = new Intent(activity, MyPhoneChargesActivity.class);
        }
        intent.putExtra("cash", cash);
        intent.putExtra("getCashed", gotCash);
        intent.putExtra("open_id", openId);
        activity.startActivity(intent);
    }

    @Override
    public void openUserAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, UserAgreementActivity.class));
    }

    @Override
    public void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

    @Override
    public void openRewardTask(Activity activity) {
        activity.startActivity(new Intent(activity, LoveDrinkWaterActivity.class));
    }
}
