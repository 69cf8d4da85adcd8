package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Drives one cube holder (its view): the holder hands it the page and then each cube it binds.
 */
public class CubePresenter<V> {
    public final V view;
    public CubeContext cubeContext;

    public CubePresenter(V view) {
        this.view = view;
    }

    public void setTabInfo(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public CubeContext getCubeContext() {
        return cubeContext;
    }

    /** Each cube type's presenter fills its view from the cube. */
    public void bindData(CubeLayoutInfo cube, int position) {
    }

    public void release() {
    }
}
