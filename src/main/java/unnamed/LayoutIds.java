package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class LayoutIds {
    public static final int activity_web = com.lorleza.jibubao.R.layout.activity_web;
    public static final int blind_box_item = com.lorleza.jibubao.R.layout.blind_box_item;
    public static final int cmgame_sdk_item_game_classify_grid = com.lorleza.jibubao.R.layout.cmgame_sdk_item_game_classify_grid;
    public static final int cmgame_sdk_item_video = com.lorleza.jibubao.R.layout.cmgame_sdk_item_video;
    public static final int cmgame_sdk_item_video_player_controller = com.lorleza.jibubao.R.layout.cmgame_sdk_item_video_player_controller;
    public static final int cmgame_sdk_ranking_adapter_item = com.lorleza.jibubao.R.layout.cmgame_sdk_ranking_adapter_item;
}
