package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class LayoutRes {
    public static final int fragment_home_market1 = com.lorleza.jibubao.R.layout.fragment_home_market1;
}
