/*
 * Shows a cube row of video cards in a two-column grid. On each bind it reads this cube's
 * VideoGroupData from CubeDataCache by page key and cube id. When data is present, it applies the
 * "width:height" scale to the adapter and then sets the cube context, source and items, which
 * triggers the rebind. A missing cache entry leaves the grid as it was.
 */
package com.cmcm.cmgame.cube.video2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.cmcm.cmgame.utils.ItemSpacingDecoration;
import com.lorleza.jibubao.R;

import unnamed.CubeContext;
import unnamed.CubeDataCache;
import unnamed.CubePresenter;
import unnamed.Logger;
import unnamed.VideoGroupData;
import unnamed.VideoGroupPresenter;
import unnamed.VideoGroupView;

public class VideoGroupHolder extends BaseCubeHolder implements VideoGroupView {
    public VideoCardAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public VideoGroupHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
    }

    @Override
    public void bind(CubeLayoutInfo data, CubeContext tabInfo, int position) {
        super.bind(data, tabInfo, position);

        // The cached value is cast to VideoGroupData, so the cache must hold that type under this
        // page key and cube id.
        VideoGroupData result = (VideoGroupData) CubeDataCache.getInstance().get(tabInfo.getPageKey(), data.getId());

        if (result == null) {
            return;
        }

        Logger.debug("VideoGroupHolder", "onResult() called with: result = [" + result + "]");
        // The ratio and the context are set before setItems, because setItems calls
        // notifyDataSetChanged and the rebinds read both.
        refreshScale(result);
        adapter.setCubeContext(tabInfo);
        adapter.setSource(data.getId());
        adapter.setItems(result.getItems());
    }

    @Override
    public CubePresenter createPresenter() {
        return newPresenter();
    }

    public VideoGroupPresenter newPresenter() {
        return new VideoGroupPresenter(this);
    }

    public final void initViews() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        int margin = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(margin, margin));
        adapter = new VideoCardAdapter();
        // Unlike GameGroupHolder, the adapter is attached once here and kept for the life of the
        // holder.
        recyclerView.setAdapter(adapter);
    }

    public final void refreshScale(VideoGroupData result) {
        if (result != null) {
            try {
                // 比例格式为 "宽:高"，缺少高时按 0 处理
                String[] scales = result.getScale().split(":");
                String left = scales[0];
                String right = "0";

                // Example: "16:9" gives width 16 and height 9, while "4" gives height 0, which
                // setRatio ignores.
                if (scales.length >= 2) {
                    right = scales[1];
                }

                int width = Integer.parseInt(left);
                int height = Integer.parseInt(right);
                adapter.setRatio(width, height);
            } catch (Exception e) {
                Logger.error("VideoGroupHolder", "BannerCardItemPresenter#refreshScale", e);
            }
        }
    }
}
