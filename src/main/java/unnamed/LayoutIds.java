package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class LayoutIds {
    public static final int activity_web = com.lorleza.jibubao.R.layout.activity_web;
    public static final int blind_box_item = com.lorleza.jibubao.R.layout.blind_box_item;
}
