package unnamed;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

/** The reward card's view: the reward entries, or nothing. */
public interface RewardCardView {
    void showRewardCards(List<RewardCardDescInfo.Data> data);

    void hideRewardCards();
}
