package unnamed;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** The rank card's view: its title and its games in rank order. */
public interface RankCardView {
    void showTitle(String title);

    void showGames(List<GameInfo> games);
}
