/*
 * Checks BaseFragment inside an activity. The page's binding becomes its shown content, initData
 * runs once, the page holds its activity, and a page with an @Subscribe method is on EventBus
 * until it is destroyed. A page without one is never registered. The error state replaces the
 * content, a tap on it calls reload, and success brings the content back.
 */
package com.lorleza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentCustomGameBinding;
import com.lorleza.jibubao.databinding.FragmentPersonalMarketBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ErrorCallback;
import unnamed.LoadingHelper;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * Counts loads, reloads and bus events, so each hook can be checked for how often it ran.
     */
    public static class Page extends BaseFragment<FragmentCustomGameBinding> {
        int loads, reloads, events;

        @Override
        public int getLayoutId() {
            return R.layout.fragment_custom_game;
        }

        @Override
        public void initData() {
            loads++;
        }

        @Override
        public void reload(View v) {
            reloads++;
        }

        @Subscribe
        public void onJump(JumpFragmentEvent event) {
            events++;
        }
    }

    /** A page with no subscriber method. */
    public static class QuietPage extends BaseFragment<FragmentPersonalMarketBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.fragment_personal_market;
        }

        @Override
        public void initData() {
        }

        @Override
        public void reload(View v) {
        }
    }

    /**
     * setup takes the host to resumed before any fragment is added.
     */
    private final ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final Page page = new Page();

    private void show(BaseFragment<?>... pages) {
        // All pages go into one transaction, committed at once so their views exist when the test
        // goes on.
        androidx.fragment.app.FragmentTransaction tx = host.get().getSupportFragmentManager().beginTransaction();
        for (BaseFragment<?> p : pages) {
            tx.add(android.R.id.content, p);
        }
        tx.commitNow();
    }

    @After
    public void close() {
        // Tests that have already destroyed the host are not destroyed twice.
        if (!host.get().isDestroyed()) {
            host.destroy();
        }
    }

    @Test
    public void pageShowsItsBindingLoadsOnceAndIsOnTheBusWhileItsViewLives() {
        QuietPage quiet = new QuietPage();
        show(page, quiet);

        assertTrue(page.binding.getRoot().isShown());
        assertSame(page.binding.rvGameList, page.getView().findViewById(R.id.rv_game_list));
        assertSame(host.get(), page.activity);
        assertEquals(1, page.loads);
        // The event is delivered at once on the posting thread, so the count rises before the next
        // line.
        EventBus.getDefault().post(new JumpFragmentEvent(1));
        assertEquals(1, page.events);
        assertFalse(EventBus.getDefault().isRegistered(quiet));

        // Destroying the host tears down the page's view, which takes the page off the bus.
        host.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void errorStateTakesTheContentsPlaceAndATapOnItReloads() {
        show(page);
        LoadingHelper.showCallback(page.loadService, ErrorCallback.class);
        assertFalse(page.binding.getRoot().isShown());
        ViewGroup layout = (ViewGroup) page.getView();
        // The error view is added as the last child of the fragment's root view, over the
        // binding's content.
        View error = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(error.isShown());

        // A tap on the error view calls the page's reload with that view.
        error.performClick();
        assertEquals(1, page.reloads);
        LoadingHelper.showSuccess(page.loadService);
        assertTrue(page.binding.getRoot().isShown());
        assertFalse(error.isShown());
    }
}
