/*
 * Shows a titled video section inside a cube list. The constructor finds the header views and sets
 * up a two-column grid RecyclerView backed by a VideoListAdapter that this holder owns.
 * createPresenter builds a VideoCardPresenter with this holder as its view. The title, aspect
 * ratio and video list arrive through the view methods and are forwarded to the title view or the
 * adapter. onBindData passes the cube context and template id to the adapter, which needs them
 * when its cards bind.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.cmcm.cmgame.utils.ItemSpacingDecoration;
import com.lorleza.jibubao.R;

import java.util.List;

import unnamed.CubeContext;
import unnamed.CubePresenter;
import unnamed.VideoCardData;
import unnamed.VideoCardPresenter;
import unnamed.VideoCardView;

/**
 * 视频列表，包括视频区块标题、视频列表 {@link VideoListAdapter}
 */
public class VideoSectionHolder extends BaseCubeHolder implements VideoCardView {
    public TextView titleText;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public GridLayoutManager layoutManager;

    public VideoSectionHolder(@NonNull View itemView) {
        super(itemView);
        bindHeader();
        setupRecyclerView();
    }

    /**
     * 设置视频列表数据
     */
    @Override
    public void setVideoList(List<VideoCardData.VideoItem> videoList) {
        adapter.setItems(videoList);
    }

    public final void bindHeader() {
        titleText = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        TextView rightText = itemView.findViewById(R.id.cmgame_sdk_right_text);
        ImageView rightImage = itemView.findViewById(R.id.cmgame_sdk_right_img);
        itemView.findViewById(R.id.title_container);
    }

    @Override
    public CubePresenter createPresenter() {
        return createVideoPresenter();
    }

    public final void setupRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns, so the cards are laid out in pairs per row.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        // The same pixel margin is passed for both spacing arguments.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(margin, margin));
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public VideoCardPresenter createVideoPresenter() {
        return new VideoCardPresenter(this);
    }

    @Override
    public void setAspectRatio(int aspectWidth, int aspectHeight) {
        adapter.setAspectRatio(aspectWidth, aspectHeight);
    }

    @Override
    public void setTitle(String title) {
        // The title is made visible only here, so a section that never receives a title keeps the
        // layout's default visibility.
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }


    @Override
    public void onBindData(CubeLayoutInfo model, CubeContext context, int positionInCube) {
        adapter.setCubeContext(context);
        adapter.setTemplateId(model.getId());
    }
}
