package unnamed;

/** A video cube event (16 preview played, 17 click) with its game, tab and cube. */
public class CubeEventReport extends StatEvent {
    public CubeEventReport() {
        super("gamesdk_cube_event");
    }

    public void setAction(int action) {
        putInt("action", action);
    }

    public void setGameId(String gameId) {
        putString("gameid", gameId);
    }

    public void setTabId(String tabId) {
        putString("tab_id", tabId);
    }

    public void setTemplateId(String templateId) {
        putString("template_id", templateId);
    }
}
