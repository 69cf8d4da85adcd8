/*
 * Shows an ad card inside a cube list row. The constructor finds the content and ad container
 * views and collapses the content, so the row takes no space until an ad arrives. loadAd asks the
 * AdLoader for an ad, shows it sized from the screen width, moves its view into adContainer and
 * expands the content. The ad's close callback collapses the content again. bind registers a
 * visibility listener with the shared VisibilityDispatcher, and release unregisters it.
 */
package com.cmcm.cmgame.cube.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.lorleza.jibubao.R;

import unnamed.AdCardPresenter;
import unnamed.AdCardView;
import unnamed.AdCloseListener;
import unnamed.AdConfig;
import unnamed.AdInfo;
import unnamed.AdLoader;
import unnamed.CubeContext;
import unnamed.CubePresenter;
import unnamed.DeviceInfo;
import unnamed.DisplayUtils;
import unnamed.ViewHelper;
import unnamed.VisibilityDispatcher;

public class AdCardHolder extends BaseCubeHolder implements AdCardView {
    // 广告内容展示的容器，手动支持高度的变化
    public ViewGroup contentLayout;
    // 实际广告展示的容器
    public FrameLayout adContainer;

    /**
     * Becomes true once the dispatcher reports any state other than View.VISIBLE; nothing in this
     * class sets it back to false.
     */
    public boolean wasHidden;

    /**
     * May be null, in which case loadAd returns at once and the card stays collapsed.
     */
    public final AdLoader adLoader;

    public AdCardHolder(@NonNull View itemView, AdLoader loader) {
        super(itemView);
        adLoader = loader;
        initViews();
    }

    @Override
    public CubePresenter createPresenter() {
        return newPresenter();
    }

    public AdCardPresenter newPresenter() {
        return new AdCardPresenter(this);
    }

    public final void initViews() {
        contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);
        hideContent();
    }

    @Override
    public void bind(CubeLayoutInfo data, CubeContext tabInfo, int position) {
        super.bind(data, tabInfo, position);

        // Paired with removeListener in release; until then the singleton dispatcher holds this
        // holder through the listener.
        VisibilityDispatcher.getInstance().addListener(visibilityListener);
    }

    @Override
    public void loadAd(String sourceId) {
        if (adLoader == null) {
            return;
        }

        AdConfig.Builder builder = AdConfig.builder();
        builder.setContainer(adContainer);
        // 广告宽度比屏幕宽度少 30
        builder.setWidth(DisplayUtils.pxToDp(DeviceInfo.getScreenWidth()) - 30);
        final AdConfig adSpec = builder.build();

        adLoader.load(sourceId, new AdLoader.Callback() {
            @Override
            public void onLoaded(AdInfo<?> cmAdInfo) {
                // The container's context is cast to Activity, so the holder's views must be
                // inflated with an Activity context. Closing the ad collapses the content again.
                cmAdInfo.show((Activity) adContainer.getContext(), adSpec, new AdCloseListener() {
                    @Override
                    public void onClose() {
                        hideContent();
                    }
                });

                View view = cmAdInfo.getView();
                if (view != null) {
                    // A view that still has a parent cannot be added to another ViewGroup, so it
                    // is detached first, and any earlier ad in the container is cleared before the
                    // new one is added.
                    ViewHelper.removeFromParent(view);
                    adContainer.removeAllViews();
                    adContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Content is expanded only when the ad supplies a view; otherwise it stays
                    // collapsed as initViews left it.
                    showContent();
                }
            }
        });
    }

    public final void showContent() {
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(lp);
    }

    public final void hideContent() {
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        // Zero size plus GONE keeps the collapsed row from taking any space, and setLayoutParams
        // is called so the new size triggers a layout pass.
        lp.width = 0;
        lp.height = 0;
        contentLayout.setVisibility(View.GONE);
        contentLayout.setLayoutParams(lp);
    }

    public VisibilityDispatcher.OnVisibilityChangedListener visibilityListener = new VisibilityDispatcher.OnVisibilityChangedListener() {
        @Override
        public void onVisibilityChanged(int visibility) {
            if (visibility != View.VISIBLE) {
                wasHidden = true;
            }
        }
    };

    @Override
    public void release() {
        VisibilityDispatcher.getInstance().removeListener(visibilityListener);
    }
}
