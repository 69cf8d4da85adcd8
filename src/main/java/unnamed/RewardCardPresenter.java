package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/** Shows the cube's reward entries; a cube without them hides the card. */
public class RewardCardPresenter extends CubePresenter<RewardCardView> {
    public RewardCardPresenter(RewardCardView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        if (cube.getReward() == null) {
            view.hideRewardCards();
        } else {
            view.showRewardCards(cube.getReward().getData());
        }
    }
}
