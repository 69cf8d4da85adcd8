/*
 * Robolectric tests for the ad layer: a reward video played through RewardVideoAdManager, and
 * express and banner ads loaded through AdLoader and BannerAdHelper into FrameLayout containers.
 * Every callback appends a word to the shared calls list, so each assertion checks both which
 * callbacks fired and their order. After each load, the main looper is idled so that work posted
 * to it has run before anything is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each of the four callbacks appends one fixed word, so a run's callback order can be compared
     * as a plain list.
     */
    private RewardVideoAdManager.RewardVideoListener record() {
        return new RewardVideoAdManager.RewardVideoListener() {
            @Override
            public void onAdError() {
                calls.add("error");
            }

            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdClose() {
                calls.add("close");
            }

            @Override
            public void onVideoComplete() {
                calls.add("complete");
            }
        };
    }

    @Test
    public void aRewardVideoReportsShownCompleteAndCloseAndOneWithoutCodeIdFails() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RewardVideoAdManager manager = RewardVideoAdManager.getInstance(activity);
        manager.setListener(record());
        manager.loadAndShow(activity, "945000001", 0);
        // the listener in place at the call keeps the callbacks of its video
        manager.setListener(null);
        // Running the main looper's queued tasks lets callbacks posted there arrive before the
        // assertion, even though the listener field was cleared in between.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "complete", "close"), calls);

        // Cleared so the failing case is judged on its own callbacks only.
        calls.clear();
        manager.setListener(record());
        // An empty code id yields a single "error" and none of the show, complete or close
        // callbacks.
        manager.loadAndShow(activity, "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), calls);
    }

    @Test
    public void anExpressAdShowsAPlaceholderInItsContainerAndATapClosesIt() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout container = new FrameLayout(activity);
        // The close callback given here must not fire on load; only the tap further down triggers
        // it.
        AdLoader.getInstance(activity).loadAd("945000002", 300, 0f, container, () -> calls.add("closed"));
        BannerAdHelper.getInstance(activity).loadBanner("945000003", 300, 0f, new FrameLayout(activity), () -> calls.add("banner"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // The banner's callback has already run without any tap, while the express ad's close
        // callback has not.
        assertEquals(List.of("banner"), calls);

        // The placeholder is the container's only child; tapping it both removes it and runs the
        // close callback.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("banner", "closed"), calls);

        // the mini-game card's way: an AdInfo whose view the caller places, closed the same way
        new AdLoader(activity).load("945000004", info -> {
            // Here show only gets the config and close callback; the next line adds the view to
            // the container.
            info.show(activity, AdConfig.builder().setContainer(container).setWidth(300).build(), () -> calls.add("card closed"));
            container.addView(info.getView());
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The container was emptied by the earlier tap, so index 0 is the card's view.
        container.getChildAt(0).performClick();
        assertTrue(calls.contains("card closed"));
    }
}
