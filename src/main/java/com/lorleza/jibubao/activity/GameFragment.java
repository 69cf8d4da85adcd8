/*
 * Shows a fixed two-column grid of four mini-games and launches the one tapped. When the view is
 * created, setupGameGrid sizes the grid's container from the screen dimensions, builds the
 * hard-coded game list and wires the click handler. initData and reload then only switch the
 * loading service to its success state. The grid itself does not scroll.
 */
package com.lorleza.jibubao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorleza.base.BaseFragment;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentCustomGameBinding;
import com.lorleza.jibubao.game.CustomGameAdapter;
import com.lorleza.jibubao.game.GridSpacingItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FastClickGuard;
import unnamed.GameItem;
import unnamed.LoadingHelper;
import unnamed.MiniGameLauncher;
import unnamed.ScreenUtils;
import org.greenrobot.eventbus.Subscribe;

public class GameFragment extends BaseFragment<FragmentCustomGameBinding> {

    public CustomGameAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_game;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGameGrid();
        loadData();
    }

    @Override
    public void reload(View v) {
        // The grid is filled in setupGameGrid(), so both reload and initData show it.
        LoadingHelper.showSuccess(loadService);
    }

    @Override
    public void initData() {
        LoadingHelper.showSuccess(loadService);
    }

    public final void loadData() {
    }

    public final void setupGameGrid() {
        // The screen's width and height in px, like the dimensions the margin formula below
        // subtracts.
        float displayWidthPx = ScreenUtils.getScreenWidth(getActivity());
        float displayHeightPx = ScreenUtils.getScreenHeight(getActivity());
        int displayWidth = (int) displayWidthPx;

        // Vertical scrolling is turned off, so the RecyclerView lays out its rows without
        // scrolling them; the two spans here match the span count given to the spacing decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        int space = getResources().getDimensionPixelOffset(R.dimen.qb_px_40);
        binding.rvGameList.addItemDecoration(new GridSpacingItemDecoration(2, space, false));
        binding.rvGameList.setLayoutManager(gridLayoutManager);

        // The top margin is computed with integer math first: the width minus one dimension is
        // scaled by 353/287 using integer division, and that result and another dimension are
        // taken off the screen height. With a 2340×1080 px screen and dimensions of 154 and 140
        // px, (1080 − 154) × 353 / 287 = 1138, so topMargin = 2340 − 1138 − 140 = 1062; with a 124
        // px dimension the width becomes 1080 − 124 = 956.
        RelativeLayout.LayoutParams layoutParamsGame = ((RelativeLayout.LayoutParams) binding.rlGameLayout.getLayoutParams());
        // 按屏幕尺寸计算游戏区域的上边距和宽度
        layoutParamsGame.topMargin = (int) (displayHeightPx - (displayWidth - activity.getResources().getDimensionPixelSize(R.dimen.qb_px_154)) * 353 / 287 - getResources().getDimensionPixelOffset(R.dimen.qb_px_140));
        layoutParamsGame.width = displayWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_124);
        binding.rlGameLayout.setLayoutParams(layoutParamsGame);

        // The list is rebuilt in code each time the grid is set up; each item's code is the value
        // the click handler passes to the launcher.
        ArrayList<GameItem> itemsBeans = new ArrayList<>();
        GameItem item = new GameItem();
        item.setIcon(R.drawable.game_shaonaochengyu_item_bg);
        item.setCategory("休闲益智");
        item.setName("欢乐猜字");
        item.setRating(1.2);
        item.setCode("huanlecaizi");
        itemsBeans.add(item);

        GameItem item1 = new GameItem();
        item1.setIcon(R.drawable.game_xiaochufannao_item_bg);
        item1.setCategory("休闲益智");
        item1.setName("美美消消乐");
        item1.setRating(1.3);
        item1.setCode("meimeixiaoxiaole");
        itemsBeans.add(item1);

        GameItem item2 = new GameItem();
        item2.setIcon(R.drawable.game_zuoyaocaiche_item_bg);
        item2.setCategory("反应力");
        item2.setName("马路飞车");
        item2.setRating(1.8);
        item2.setCode("malufeiche");
        itemsBeans.add(item2);

        GameItem item3 = new GameItem();
        item3.setIcon(R.drawable.game_juejiacanting_item_bg);
        item3.setCategory("其他经营");
        item3.setName("幸福餐厅");
        item3.setRating(2.1);
        item3.setCode("xingfucanting");
        itemsBeans.add(item3);

        adapter = new CustomGameAdapter(getActivity(), itemsBeans);
        adapter.setOnItemClickListener(new CustomGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GameItem item, int position) {
                // A click inside the guard's window is dropped before prepare() runs, so quick
                // repeated taps do not launch games more than once.
                if (FastClickGuard.isFastClick()) {
                    return;
                }

                // prepare() runs before every launch; the game is launched by its code.
                MiniGameLauncher.prepare();
                MiniGameLauncher.launch(item.getCode());
            }
        });
        binding.rvGameList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameFragment(String message) {//运行在主线程
    }
}
