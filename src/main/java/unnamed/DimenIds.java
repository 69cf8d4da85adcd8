package unnamed;

/** Dimension ids of the app's R under the name its callers use (one per line, sorted by name). */
public class DimenIds {
    public static final int cmgame_sdk_video_card_margin = com.lorleza.jibubao.R.dimen.cmgame_sdk_video_card_margin;
    public static final int cmgame_sdk_video_card_radius = com.lorleza.jibubao.R.dimen.cmgame_sdk_video_card_radius;
}
