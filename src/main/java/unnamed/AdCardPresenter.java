package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/** Asks the ad card for the ad of its cube's source id. */
public class AdCardPresenter extends CubePresenter<AdCardView> {
    public AdCardPresenter(AdCardView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        view.loadAd(cube.getAdSourceId());
    }
}
