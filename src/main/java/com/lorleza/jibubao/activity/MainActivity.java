/*
 * Runs the main screen: a ViewPager2 with three pages, driven by three bottom tab views. Tab
 * clicks and JumpFragmentEvent both move the pager, and the page-change callback then restyles the
 * labels, icons and status bar for the chosen page. The content, label and icon of the second tab
 * depend on AppState.userType. When it is 0, that value is loaded from the "user_type" preference.
 * Types 1 and 2 choose specific pages, and other values fall back to PersonalFragment. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.lorleza.jibubao.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorleza.base.BaseActivity;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.jibubao.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPlacement;
import unnamed.AppState;
import unnamed.StatusBarUtils;
import unnamed.EventBusUtils;
import unnamed.FragmentFactory;
import unnamed.FragmentProvider;
import unnamed.PageTracker;
import unnamed.PreferenceStore;
import unnamed.ServiceFactory;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面（带底部 Tab）
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    int selectedTextColor = Color.parseColor("#ff678f");
    int unSelectedTextColor = Color.parseColor("#666666");

    /**
     * Both sizes are 14, so a selected tab differs from the others only in its bold typeface and
     * its icon.
     */
    int selectedTextSize = 14;
    int unselectedTextSize = 14;

    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;
    private LinearLayout homeTab;
    private LinearLayout blindboxTab;
    private LinearLayout meTab;
    private TextView homeLabel;
    private TextView blindboxLabel;
    private TextView meLabel;
    private ImageView homeIcon;
    private ImageView blindboxIcon;
    private ImageView meIcon;

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(MainActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity against the stored views. Each switch also reports a
        // placement to PageTracker, which the event-driven jumps do not do.
        if (v == homeTab) {
            viewPager.setCurrentItem(0, true);
            PageTracker.trackPage(AdPlacement.homeTab);
        } else if (v == blindboxTab) {
            viewPager.setCurrentItem(1, true);
            PageTracker.trackPage(AdPlacement.blindboxTab);
        } else if (v == meTab) {
            viewPager.setCurrentItem(2, true);
            PageTracker.trackPage(AdPlacement.meTab);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBusUtils.register(this);

        viewPager = findViewById(R.id.view_pager);
        homeTab = findViewById(R.id.index_bottom_bar_home);
        homeTab.setOnClickListener(this);
        blindboxTab = findViewById(R.id.index_bottom_bar_blindbox);
        blindboxTab.setOnClickListener(this);
        meTab = findViewById(R.id.index_bottom_bar_me);
        meTab.setOnClickListener(this);

        homeLabel = findViewById(R.id.tv_home);
        blindboxLabel = findViewById(R.id.tv_blindbox);
        // Only types 1 and 2 replace the label. For any other value, including a 0 that has not
        // been loaded yet, the label from the layout stays.
        if (AppState.userType == 1) {
            blindboxLabel.setText("抽盲盒");
        } else if (AppState.userType == 2) {
            blindboxLabel.setText("小游戏");
        }

        meLabel = findViewById(R.id.tv_me);

        homeIcon = findViewById(R.id.index_bottom_bar_home_image);
        blindboxIcon = findViewById(R.id.index_bottom_bar_blindbox_image);
        meIcon = findViewById(R.id.index_bottom_bar_me_image);

        // createFragment makes a new fragment each time the pager asks for a page, as
        // FragmentStateAdapter requires.
        FragmentFactory fragmentFactory = ServiceFactory.getService(FragmentFactory.class);

        // OFFSCREEN_PAGE_LIMIT_DEFAULT (-1) leaves off-screen page retention to RecyclerView's own
        // caching rather than keeping a fixed number of pages.
        viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);

        // Create adapter for 3 fragments: Home, Blindbox/Game, Me
        pagerAdapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Load the user type if it is not known yet
                if (AppState.userType == 0) {
                    // Lazy load of the type, repeated in updateTabStyles so that whichever runs
                    // first fills the shared AppState value.
                    AppState.userType = PreferenceStore.getInt("user_type");
                }

                // Example: with type 2, position 0 gives createTypeTwoHome and position 1 gives
                // CmGameFragment. If the type is still neither 1 nor 2 after loading, positions 0
                // and 1 also become PersonalFragment.
                switch (position) {
                    case 0:
                        return AppState.userType == 1 ? fragmentFactory.createTypeOneHome(MainActivity.this) :
                                (AppState.userType == 2 ? fragmentFactory.createTypeTwoHome(MainActivity.this) : PersonalFragment.newInstance());
                    case 1:
                        return AppState.userType == 1 ? ServiceFactory.getService(FragmentProvider.class).createBlindboxFragment() :
                                (AppState.userType == 2 ? CmGameFragment.newInstance() : PersonalFragment.newInstance());
                    case 2:
                        return PersonalFragment.newInstance();
                    default:
                        return PersonalFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                // The count of 3 must match the three tabs, the indices used in onClick and
                // onEventJumpFragment, and the cases in updateTabStyles.
                return 3;
            }
        };

        viewPager.setAdapter(pagerAdapter);

        // Register page change callback for Tab style updates
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * This field initializer runs when the activity is constructed, so the callback already exists
     * when onCreate registers it. The first onPageSelected sets the initial tab styles.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }
    };

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * 接收界面跳转 Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(JumpFragmentEvent event) {
        // Event types 1 and 2 go to pages 0 and 1. Any other type is ignored, so no event can open
        // page 2.
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            viewPager.setCurrentItem(0, true);
        } else if (event.getType() == 2) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Each case sets all three labels and the home and me icons, so the previous selection leaves
     * no trace. The middle icon changes only for types 1 and 2. The status bar is dark on page 0
     * and white on page 2. On page 1 it is white for type 1, dark for type 2, and left unchanged
     * for other types. Positions outside 0 to 2 change nothing.
     */
    private void updateTabStyles(int position) {
        switch (position) {
            case 0:
                homeLabel.setTextSize(selectedTextSize);
                homeLabel.setTypeface(Typeface.DEFAULT_BOLD);
                blindboxLabel.setTextSize(unselectedTextSize);
                blindboxLabel.setTypeface(Typeface.DEFAULT);
                meLabel.setTextSize(unselectedTextSize);
                meLabel.setTypeface(Typeface.DEFAULT);

                homeIcon.setBackgroundResource(R.drawable.home_walk_tab_select_icon);
                if (AppState.userType == 0) {
                    AppState.userType = PreferenceStore.getInt("user_type");
                }
                if (AppState.userType == 1) {
                    blindboxIcon.setBackgroundResource(R.drawable.blindbox_tab_unselect_icon);
                } else if (AppState.userType == 2) {
                    blindboxIcon.setBackgroundResource(R.drawable.game_tab_unselect_icon);
                }
                meIcon.setBackgroundResource(R.drawable.mine_tab_unselect_icon);
                StatusBarUtils.applyDarkBar(this);
                break;
            case 1:
                homeLabel.setTextSize(unselectedTextSize);
                homeLabel.setTypeface(Typeface.DEFAULT);
                blindboxLabel.setTextSize(selectedTextSize);
                blindboxLabel.setTypeface(Typeface.DEFAULT_BOLD);
                meLabel.setTextSize(unselectedTextSize);
                meLabel.setTypeface(Typeface.DEFAULT);

                homeIcon.setBackgroundResource(R.drawable.home_walk_tab_unselect_icon);
                if (AppState.userType == 0) {
                    AppState.userType = PreferenceStore.getInt("user_type");
                }
                if (AppState.userType == 1) {
                    blindboxIcon.setBackgroundResource(R.drawable.blindbox_tab_select_icon);
                    StatusBarUtils.applyWhiteBar(this);
                } else if (AppState.userType == 2) {
                    blindboxIcon.setBackgroundResource(R.drawable.game_tab_selected_icon);
                    StatusBarUtils.applyDarkBar(this);
                }
                meIcon.setBackgroundResource(R.drawable.mine_tab_unselect_icon);
                break;
            case 2:
                homeLabel.setTextSize(unselectedTextSize);
                homeLabel.setTypeface(Typeface.DEFAULT);
                blindboxLabel.setTextSize(unselectedTextSize);
                blindboxLabel.setTypeface(Typeface.DEFAULT);
                meLabel.setTextSize(selectedTextSize);
                meLabel.setTypeface(Typeface.DEFAULT_BOLD);

                homeIcon.setBackgroundResource(R.drawable.home_walk_tab_unselect_icon);
                if (AppState.userType == 0) {
                    AppState.userType = PreferenceStore.getInt("user_type");
                }
                if (AppState.userType == 1) {
                    blindboxIcon.setBackgroundResource(R.drawable.blindbox_tab_unselect_icon);
                } else if (AppState.userType == 2) {
                    blindboxIcon.setBackgroundResource(R.drawable.game_tab_unselect_icon);
                }
                meIcon.setBackgroundResource(R.drawable.mine_tab_select_icon);
                StatusBarUtils.applyWhiteBar(this);
                break;
        }
    }
}
