/*
 * Takes the search text straight from the cube layout and hands it, wrapped in a SearchCardInfo,
 * to the view on each bind.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/** Hands the search card its hint text. */
public class SearchCardPresenter extends CubePresenter<SearchCardView> {
    public SearchCardPresenter(SearchCardView view) {
        super(view);
    }

    @Override
    public void bindData(CubeLayoutInfo cube, int position) {
        view.bindSearchInfo(new SearchCardInfo(cube.getSearchText()));
    }
}
