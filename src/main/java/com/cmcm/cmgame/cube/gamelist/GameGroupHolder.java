/*
 * Shows a cube row holding a vertical list of games, with an optional title, link text and link
 * icon above it. The constructor finds the views and sets up the RecyclerView, but the
 * GameListAdapter is only attached in onBindData. onBindData also stores the layout info, passes
 * the cube context and cube id to the adapter, and hides the title and links. The GameGroupView
 * methods fill the row afterwards: setGames fills the list, and setTitle, setRightText and
 * setRightImage each make one view visible again. A click on either link opens its Uri and reports
 * a cube action.
 */
package com.cmcm.cmgame.cube.gamelist;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.cmcm.cmgame.utils.ItemSpacingDecoration;
import com.lorleza.jibubao.R;

import java.util.List;

import unnamed.CubeContext;
import unnamed.CubePresenter;
import unnamed.CubeReport;
import unnamed.GameGroupPresenter;
import unnamed.GameGroupView;
import unnamed.ImageLoader;
import unnamed.VisibilityUtils;

public class GameGroupHolder extends BaseCubeHolder implements GameGroupView {
    public TextView textTitle;
    public TextView rightText;
    public ImageView rightImage;
    public View titleContainer;

    public RecyclerView gameList;
    public GameListAdapter adapter;
    /**
     * Set in onBindData; reportLinkClick reads its id, so link clicks depend on an earlier bind.
     */
    public CubeLayoutInfo layoutInfo;
    public LinearLayoutManager layoutManager;

    public GameGroupHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
        initRecycler();
    }

    public final void initViews() {
        textTitle = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightText = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImage = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    public final void initRecycler() {
        Context context = itemView.getContext();
        gameList = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        gameList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(context);
        gameList.setLayoutManager(layoutManager);

        // The spacing comes from a dimension resource and is passed with a second argument of 0,
        // while the grid in VideoGroupHolder passes the margin for both.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        gameList.addItemDecoration(new ItemSpacingDecoration(margin, 0));
        // Created once per holder and reused across binds; onBindData attaches it to the list and
        // release detaches it.
        adapter = new GameListAdapter();
    }


    /**
     * Called at each bind, so links from an earlier binding of this recycled row do not show;
     * titleContainer itself is not touched here.
     */
    public final void hideLinks() {
        textTitle.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
    }

    @Override
    public boolean isAtLeastVisible() {
        return VisibilityUtils.isPartlyVisible(itemView, 0.1f);
    }

    @Override
    public CubePresenter createPresenter() {
        return newPresenter();
    }

    public GameGroupPresenter newPresenter() {
        return new GameGroupPresenter(this);
    }

    public final void reportLinkClick() {
        CubeContext cubeContext = ((GameGroupPresenter) getPresenter()).getCubeContext();
        // Reports action code 21 with an empty item name, tagged with the page name from the
        // presenter's cube context and the id of the bound layout.
        new CubeReport().reportAction(21, "", cubeContext.getPageName(), layoutInfo.getId());
    }

    @Override
    public void onBindData(CubeLayoutInfo data, CubeContext tabInfo, int position) {
        layoutInfo = data;

        hideLinks();
        adapter.setCubeContext(tabInfo);
        adapter.setSource(data.getId());
        gameList.setAdapter(adapter);
    }

    @Override
    public void setGames(List<GameInfo> result) {
        adapter.setGames(result);
    }

    @Override
    public void setTitle(String title) {
        textTitle.setVisibility(View.VISIBLE);
        textTitle.setText(title);
    }

    @Override
    public void setRightText(String text, final Uri uri) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUri(uri);
                reportLinkClick();
            }
        });
    }

    @Override
    public void setRightImage(String iconUrl, final Uri uri) {
        rightImage.setVisibility(View.VISIBLE);
        ImageLoader.load(itemView.getContext(), iconUrl, rightImage);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUri(uri);
                reportLinkClick();
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // The base release runs first, and then the adapter is detached; onBindData attaches it
        // again if the holder is bound later.
        gameList.setAdapter(null);
    }

    @Override
    public void hideTitleContainer() {
        // Only a visible container is switched to GONE, and nothing in this class shows it again.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }
}
