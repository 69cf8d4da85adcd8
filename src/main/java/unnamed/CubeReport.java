package unnamed;

/**
 * A cube event of the game home (2 search click, 6 exposure, 14 card shown, 15 card click, 21 link
 * click) with the item, page and cube it concerns.
 */
public class CubeReport extends StatEvent {
    public CubeReport() {
        super("gamesdk_cube");
    }

    public void setAction(int action) {
        putInt("action", action);
    }

    public void setItemName(String itemName) {
        putString("item_name", itemName);
    }

    public void setPageName(String pageName) {
        putString("page_name", pageName);
    }

    public void setCubeId(String cubeId) {
        putString("cube_id", cubeId);
    }

    public void reportAction(int action, String itemName, String pageName, String cubeId) {
        setAction(action);
        setItemName(itemName);
        setPageName(pageName);
        setCubeId(cubeId);
        report();
    }
}
