package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/** Puts the cube's video group where its holder reads it: the cache, under page key and cube id. */
public class VideoGroupPresenter extends CubePresenter<VideoGroupView> {
    public VideoGroupPresenter(VideoGroupView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        CubeDataCache.getInstance().put(cubeContext.getPageKey(), cube.getId(), cube.getVideoGroup());
    }
}
