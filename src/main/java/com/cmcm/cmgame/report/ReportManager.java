/*
 * Sends game show and click stats through one shared instance. Both public methods pass every
 * argument unchanged to a single private builder, and only the event name differs. So a show and a
 * click of the same game give events with identical fields. ReportItem groups page, section,
 * version, rank and position for callers.
 */
package com.cmcm.cmgame.report;

import java.util.List;

import unnamed.StatEvent;

/** Reports which games the lists show and which the user taps, with where they stand. */
public class ReportManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    public void reportShow(String gameId, String keyword, List<String> tags, String page, String section,
                           String version, int rank, int position) {
        report("show", gameId, keyword, tags, page, section, version, rank, position);
    }

    public void reportClick(String gameId, String keyword, List<String> tags, String page, String section,
                            String version, int rank, int position) {
        report("click", gameId, keyword, tags, page, section, version, rank, position);
    }

    private void report(String action, String gameId, String keyword, List<String> tags, String page,
                        String section, String version, int rank, int position) {
        // This gives the event names "gamesdk_game_show" and "gamesdk_game_click".
        StatEvent event = new StatEvent("gamesdk_game_" + action);
        event.putString("gameid", gameId);
        event.putString("keyword", keyword);
        // String.valueOf turns the list into its toString form, e.g. "[puzzle, casual]". A null
        // list becomes "null" instead of throwing.
        event.putString("tags", String.valueOf(tags));
        event.putString("page", page);
        event.putString("section", section);
        event.putString("version", version);
        event.putInt("rank", rank);
        event.putInt("position", position);
        event.report();
    }

    /** Where a game was picked: page, section, style version, and its rank and position there. */
    public static class ReportItem {
        public String page;
        public String section;
        public String version;
        public int rank;
        public int position;

        public ReportItem(String page, String section, String version, int rank, int position) {
            this.page = page;
            this.section = section;
            this.version = version;
            this.rank = rank;
            this.position = position;
        }
    }
}
