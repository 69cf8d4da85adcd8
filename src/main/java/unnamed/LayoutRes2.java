package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class LayoutRes2 {
    public static final int fragment_home = com.lorleza.jibubao.R.layout.fragment_home;
    public static final int home_ad_item_view = com.lorleza.jibubao.R.layout.home_ad_item_view;
}
