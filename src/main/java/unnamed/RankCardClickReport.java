package unnamed;

/** A tap on a game of a rank card. */
public class RankCardClickReport extends StatEvent {
    public RankCardClickReport() {
        super("gamesdk_rank_card_click");
    }

    public void report(String gameName, String tabId, String templateId) {
        putString("gamename", gameName);
        putString("tab_id", tabId);
        putString("template_id", templateId);
        report();
    }
}
