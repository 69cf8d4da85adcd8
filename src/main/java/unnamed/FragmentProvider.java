package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Creates the blind-box tab.
 */
public interface FragmentProvider {
    Fragment createBlindboxFragment();
}
