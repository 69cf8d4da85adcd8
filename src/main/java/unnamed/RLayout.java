package unnamed;

/** Layout ids of the app's R under the name its callers use. */
public class RLayout {
    public static final int fragment_blindbox = com.lorleza.jibubao.R.layout.fragment_blindbox;
}
