package unnamed;

/** View ids of the app's R under the name its callers use (one per line, sorted by name). */
public class HomeIds {
    public static final int iv_ad_icon = com.lorleza.jibubao.R.id.iv_ad_icon;
    public static final int tv_gold_coin = com.lorleza.jibubao.R.id.tv_gold_coin;
    public static final int tv_sub_title = com.lorleza.jibubao.R.id.tv_sub_title;
    public static final int tv_title = com.lorleza.jibubao.R.id.tv_title;
}
