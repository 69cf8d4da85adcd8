package unnamed;

import android.net.Uri;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/** The game-group cube's view: a title row with its links, and the games. */
public interface GameGroupView {
    boolean isAtLeastVisible();

    void setGames(List<GameInfo> games);

    void setTitle(String title);

    void setRightText(String text, Uri uri);

    void setRightImage(String iconUrl, Uri uri);

    void hideTitleContainer();
}
