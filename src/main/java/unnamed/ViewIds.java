package unnamed;

/** View ids of the app's R under the name its callers use (one per line, sorted by name). */
public class ViewIds {
    public static final int btn_bottom_tip = com.lorleza.jibubao.R.id.btn_bottom_tip;
    public static final int cdv = com.lorleza.jibubao.R.id.cdv;
    public static final int rl_bottom_bg = com.lorleza.jibubao.R.id.rl_bottom_bg;
    public static final int rl_middle_bg = com.lorleza.jibubao.R.id.rl_middle_bg;
    public static final int rl_top_bg = com.lorleza.jibubao.R.id.rl_top_bg;
    public static final int rv_blind_box = com.lorleza.jibubao.R.id.rv_blind_box;
    public static final int tv_rmb = com.lorleza.jibubao.R.id.tv_rmb;
    public static final int tv_total_gold_coins = com.lorleza.jibubao.R.id.tv_total_gold_coins;
}
