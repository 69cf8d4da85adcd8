package unnamed;

/** String ids of the app's R under the name its callers use (one per line, sorted by name). */
public class StringIds {
    public static final int cmgame_sdk_format_online_num = com.lorleza.jibubao.R.string.cmgame_sdk_format_online_num;
}
