package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.common.adapter.TypedListAdapter;
import com.cmcm.cmgame.cube.ad.AdCardHolder;
import com.cmcm.cmgame.cube.classify.GameClassifyAdapter;
import com.cmcm.cmgame.cube.gamelist.GameGroupHolder;
import com.cmcm.cmgame.cube.rankcard.RankCardViewHolder;
import com.cmcm.cmgame.cube.reward.RewardCardHolder;
import com.cmcm.cmgame.cube.search.SearchCardHolder;
import com.cmcm.cmgame.cube.video.VideoSectionHolder;
import com.cmcm.cmgame.cube.video2.VideoGroupHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.lorleza.jibubao.R;

import java.util.function.Function;

import unnamed.AdLoader;
import unnamed.CubeContext;
import unnamed.GameInfoLoader;
import unnamed.MiniGameLauncher;
import unnamed.ViewTypeDefinition;
import unnamed.VisibilityDispatcher;
import unnamed.VisibilityNotifier;

/**
 * The game home: the cubes of the page in the game data file ("page"), one row per cube in a list,
 * each cube type shown by its holder. Its scrolling drives the rows' visibility checks.
 */
public class GameView extends FrameLayout {
    private static Activity activity;

    public final RecyclerView cubeList;
    public final TypedListAdapter<CubeLayoutInfo> adapter = new TypedListAdapter<>();
    public CubeContext page;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cubeList = new RecyclerView(context);
        cubeList.setLayoutManager(new LinearLayoutManager(context));
        addView(cubeList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        VisibilityNotifier.getInstance().watch(cubeList);
    }

    /** The activity the game home is attached to; the search card opens its page from it. */
    public static Activity getActivity() {
        return activity;
    }

    /**
     * Shows the game home in the activity. It runs on every resume; the page is loaded once and
     * shown after the view's current pass, then the launcher tells the host the list is ready.
     */
    public void attach(Activity host) {
        activity = host;
        if (page != null) {
            return;
        }
        page = GameInfoLoader.loadPage();
        registerCubes(host);
        cubeList.setAdapter(adapter);
        post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(page.getCubes());
                MiniGameLauncher.onGameListReady();
            }
        });
    }

    private void registerCubes(final Activity host) {
        adapter.registerType(new CubeType("search_card", R.layout.cmgame_sdk_cube_search, SearchCardHolder::new));
        adapter.registerType(new CubeType("reward_card", R.layout.cmgame_sdk_cube_reward, RewardCardHolder::new));
        adapter.registerType(new CubeType("game_group", R.layout.cmgame_sdk_cube_game_group, GameGroupHolder::new));
        adapter.registerType(new CubeType("rank_card", R.layout.cmgame_sdk_cube_rank_card, RankCardViewHolder::new));
        adapter.registerType(new CubeType("ad_card", R.layout.cmgame_sdk_cube_ad,
                view -> new AdCardHolder(view, new AdLoader(host))));
        adapter.registerType(new CubeType("video_card", R.layout.cmgame_sdk_cube_game_group, VideoSectionHolder::new));
        adapter.registerType(new CubeType("video_group", R.layout.cmgame_sdk_cube_list, VideoGroupHolder::new));
        // The classify grid has no cube holder of its own: a grid of game tiles.
        adapter.registerType(new CubeType("classify", R.layout.cmgame_sdk_cube_list, view -> {
            RecyclerView grid = (RecyclerView) view;
            grid.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            grid.setAdapter(new GameClassifyAdapter());
            return new TypedListAdapter.EmptyHolder(view);
        }) {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, CubeLayoutInfo item, int position) {
                GameClassifyAdapter grid = (GameClassifyAdapter) ((RecyclerView) holder.itemView).getAdapter();
                grid.setTabInfo(page);
                grid.setTabId(page.getTabId());
                GameInfoLoader.loadGames(item.getGameIds(), grid::setGames);
            }

            @Override
            public void recycleViewHolder(RecyclerView.ViewHolder holder, CubeLayoutInfo item) {
            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        VisibilityDispatcher.getInstance().dispatch(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (activity == getContext()) {
            activity = null;
        }
    }

    /** One cube type: the cubes of that type, shown with its layout and bound by its holder. */
    private class CubeType implements ViewTypeDefinition<CubeLayoutInfo> {
        private final String type;
        private final int layoutId;
        private final Function<View, RecyclerView.ViewHolder> holderFactory;

        CubeType(String type, int layoutId, Function<View, RecyclerView.ViewHolder> holderFactory) {
            this.type = type;
            this.layoutId = layoutId;
            this.holderFactory = holderFactory;
        }

        @Override
        public boolean isForViewType(CubeLayoutInfo item, int position) {
            return type.equals(item.getType());
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return holderFactory.apply(view);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, CubeLayoutInfo item, int position) {
            ((BaseCubeHolder) holder).bind(item, page, position);
        }

        @Override
        public void recycleViewHolder(RecyclerView.ViewHolder holder, CubeLayoutInfo item) {
            ((BaseCubeHolder) holder).release();
        }
    }
}
