package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** Fills a rank card with its title and its games, looked up by id in rank order. */
public class RankCardPresenter extends CubePresenter<RankCardView> {
    public RankCardPresenter(RankCardView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        view.showTitle(cube.getTitle());
        GameInfoLoader.loadGames(cube.getGameIds(), new GameInfoLoader.Callback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                view.showGames(games);
            }
        });
    }
}
