/*
 * Shows the reward card inside a cube list item. The holder looks up its root and header views
 * once, and createPresenter builds a RewardCardPresenter that receives this holder as its view.
 * showRewardCards and hideRewardCards switch the root's visibility, and onBindData passes the cube
 * context and template id to the header view.
 */
package com.cmcm.cmgame.cube.reward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.common.view.CmGameHeaderView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeHolder;
import com.lorleza.jibubao.R;

import java.util.List;

import unnamed.CubeContext;
import unnamed.CubePresenter;
import unnamed.CollectionUtil;
import unnamed.RewardCardPresenter;
import unnamed.RewardCardView;
import unnamed.SdkConfig;

/**
 * 福利卡片，展示激励计划数据。
 */
public class RewardCardHolder extends BaseCubeHolder implements RewardCardView {
    public ViewGroup vgIncentivesRoot;
    public CmGameHeaderView headerView;

    public RewardCardHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
    }

    /**
     * 绑定激励计划数据
     */
    @Override
    public void showRewardCards(List<RewardCardDescInfo.Data> dataList) {
        // The card appears only when the SDK setting allows reward cards and there is at least one
        // entry; otherwise the whole root is set to GONE so it takes no space.
        if (SdkConfig.isRewardCardEnabled() && !CollectionUtil.isEmpty(dataList)) {
            vgIncentivesRoot.setVisibility(View.VISIBLE);
            headerView.setRewardData(dataList);
        } else {
            hideRewardCards();
        }
    }

    public RewardCardPresenter createRewardPresenter() {
        return new RewardCardPresenter(this);
    }

    @Override
    public CubePresenter createPresenter() {
        return createRewardPresenter();
    }

    public final void bindViews() {
        vgIncentivesRoot = itemView.findViewById(R.id.cmgame_sdk_incentives_root);
        // The header is searched for inside the incentives root, so the layout must nest it there.
        headerView = vgIncentivesRoot.findViewById(R.id.cmgame_sdk_header_view);
    }

    @Override
    public void hideRewardCards() {
        vgIncentivesRoot.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(CubeLayoutInfo model, CubeContext context, int positionInCube) {
        headerView.setCubeContext(context);
        headerView.setTemplateId(model.getId());
    }
}
