package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lorleza.home.HomeFragment;
import com.lorleza.home.Market1HomeFragment;

/**
 * The app's own FragmentFactory: the cash home for type one, the phone-credit home for type two.
 */
public class FragmentFactoryImpl implements FragmentFactory {
    @Override
    public Fragment createTypeOneHome(Activity activity) {
        return new HomeFragment();
    }

    @Override
    public Fragment createTypeTwoHome(Activity activity) {
        return new Market1HomeFragment();
    }
}
