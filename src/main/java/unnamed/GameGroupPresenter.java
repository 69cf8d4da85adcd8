package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * Fills a game group: its title (the title row is hidden without one), the text and icon links that
 * the cube has, and its games looked up by id.
 */
public class GameGroupPresenter extends CubePresenter<GameGroupView> {
    public GameGroupPresenter(GameGroupView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        if (TextUtils.isEmpty(cube.getTitle())) {
            view.hideTitleContainer();
        } else {
            view.setTitle(cube.getTitle());
        }
        if (!TextUtils.isEmpty(cube.getRightText())) {
            view.setRightText(cube.getRightText(), Uri.parse(cube.getRightUri()));
        }
        if (!TextUtils.isEmpty(cube.getRightIconUrl())) {
            view.setRightImage(cube.getRightIconUrl(), Uri.parse(cube.getRightIconUri()));
        }
        GameInfoLoader.loadGames(cube.getGameIds(), new GameInfoLoader.Callback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                view.setGames(games);
            }
        });
    }
}
