package unnamed;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * One page (tab) of the game home: its tab id, report name, cache key and cubes, as the game data
 * file gives them.
 */
public class CubeContext {
    private String tabId;
    private String pageName;
    private String pageKey;
    private List<CubeLayoutInfo> cubes;

    public String getTabId() {
        return tabId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageKey() {
        return pageKey;
    }

    public List<CubeLayoutInfo> getCubes() {
        return cubes;
    }
}
