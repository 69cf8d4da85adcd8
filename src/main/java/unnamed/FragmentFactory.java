package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Creates the home page of each user type: type one (cash, blind boxes), type two (phone credit,
 * mini games).
 */
public interface FragmentFactory {
    Fragment createTypeOneHome(Activity activity);

    Fragment createTypeTwoHome(Activity activity);
}
