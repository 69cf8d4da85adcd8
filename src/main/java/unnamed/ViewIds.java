package unnamed;

/** View ids of the app's R under the name its callers use (one per line, sorted by name). */
public class ViewIds {
    public static final int btn_bottom_tip = com.lorleza.jibubao.R.id.btn_bottom_tip;
    public static final int btn_exchange = com.lorleza.jibubao.R.id.btn_exchange;
    public static final int btn_get_more = com.lorleza.jibubao.R.id.btn_get_more;
    public static final int btn_input_real_name = com.lorleza.jibubao.R.id.btn_input_real_name;
    public static final int bubble_view = com.lorleza.jibubao.R.id.bubble_view;
    public static final int cdv = com.lorleza.jibubao.R.id.cdv;
    public static final int container = com.lorleza.jibubao.R.id.container;
    public static final int et_phone = com.lorleza.jibubao.R.id.et_phone;
    public static final int express_container = com.lorleza.jibubao.R.id.express_container;
    public static final int iv_close = com.lorleza.jibubao.R.id.iv_close;
    public static final int iv_light_bg = com.lorleza.jibubao.R.id.iv_light_bg;
    public static final int ll_red_bag = com.lorleza.jibubao.R.id.ll_red_bag;
    public static final int ll_red_bag_layout = com.lorleza.jibubao.R.id.ll_red_bag_layout;
    public static final int rl_bottom_bg = com.lorleza.jibubao.R.id.rl_bottom_bg;
    public static final int rl_middle_bg = com.lorleza.jibubao.R.id.rl_middle_bg;
    public static final int rl_top_bg = com.lorleza.jibubao.R.id.rl_top_bg;
    public static final int rv_blind_box = com.lorleza.jibubao.R.id.rv_blind_box;
    public static final int toolbar = com.lorleza.jibubao.R.id.toolbar;
    public static final int toolbar_title = com.lorleza.jibubao.R.id.toolbar_title;
    public static final int tv_get_gold_coins = com.lorleza.jibubao.R.id.tv_get_gold_coins;
    public static final int tv_keep_login = com.lorleza.jibubao.R.id.tv_keep_login;
    public static final int tv_red_bag_open = com.lorleza.jibubao.R.id.tv_red_bag_open;
    public static final int tv_rmb = com.lorleza.jibubao.R.id.tv_rmb;
    public static final int tv_total_gold_coins = com.lorleza.jibubao.R.id.tv_total_gold_coins;
    public static final int view_fake_line = com.lorleza.jibubao.R.id.view_fake_line;
}

