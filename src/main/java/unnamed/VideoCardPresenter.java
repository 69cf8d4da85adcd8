/*
 * Binds one cube's video section to its view: the title always, then the ratio and videos only
 * when the cube carries video data.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/** Fills a video section: title, the players' "w:h" ratio (kept when unreadable) and videos. */
public class VideoCardPresenter extends CubePresenter<VideoCardView> {
    public VideoCardPresenter(VideoCardView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        view.setTitle(cube.getTitle());
        VideoCardData data = cube.getVideoCard();
        if (data == null) {
            return;
        }
        // String.valueOf turns a null ratio into "null". "16:9" gives 16 and 9; "null" or "16"
        // throws, is caught, and leaves the previous ratio while the videos still bind.
        String[] ratio = String.valueOf(data.getRatio()).split(":");
        try {
            view.setAspectRatio(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
        } catch (RuntimeException e) {
            Logger.debug("VideoCardPresenter", "no ratio in " + data.getRatio());
        }
        view.setVideoList(data.getItems());
    }
}
