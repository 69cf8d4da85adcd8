package unnamed;

/** View ids of the app's R under the name its callers use (one per line, sorted by name). */
public class IdResources {
    public static final int btn_keep_make_money = com.lorleza.jibubao.R.id.btn_keep_make_money;
    public static final int fl_ad_bg = com.lorleza.jibubao.R.id.fl_ad_bg;
    public static final int iv_light_bg = com.lorleza.jibubao.R.id.iv_light_bg;
    public static final int rl_red_bag_open_bg = com.lorleza.jibubao.R.id.rl_red_bag_open_bg;
    public static final int rl_reward_top = com.lorleza.jibubao.R.id.rl_reward_top;
    public static final int rl_sign_1 = com.lorleza.jibubao.R.id.rl_sign_1;
    public static final int rl_sign_2 = com.lorleza.jibubao.R.id.rl_sign_2;
    public static final int rl_sign_3 = com.lorleza.jibubao.R.id.rl_sign_3;
    public static final int rl_sign_4 = com.lorleza.jibubao.R.id.rl_sign_4;
    public static final int rl_sign_5 = com.lorleza.jibubao.R.id.rl_sign_5;
    public static final int rl_sign_6 = com.lorleza.jibubao.R.id.rl_sign_6;
    public static final int rl_sign_7 = com.lorleza.jibubao.R.id.rl_sign_7;
    public static final int tv_few_days_get_redbag = com.lorleza.jibubao.R.id.tv_few_days_get_redbag;
    public static final int tv_get_cash_need_cash = com.lorleza.jibubao.R.id.tv_get_cash_need_cash;
    public static final int tv_get_gold_coins = com.lorleza.jibubao.R.id.tv_get_gold_coins;
    public static final int tv_get_gold_coins_layout = com.lorleza.jibubao.R.id.tv_get_gold_coins_layout;
    public static final int tv_high_sign = com.lorleza.jibubao.R.id.tv_high_sign;
    public static final int tv_my_gold_coins_info = com.lorleza.jibubao.R.id.tv_my_gold_coins_info;
    public static final int tv_top_title = com.lorleza.jibubao.R.id.tv_top_title;
    public static final int tv_total_gold_coins_layout = com.lorleza.jibubao.R.id.tv_total_gold_coins_layout;
}
