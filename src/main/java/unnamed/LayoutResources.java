package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class LayoutResources {
    public static final int dialog_red_bag_open = com.lorleza.jibubao.R.layout.dialog_red_bag_open;
    public static final int dialog_reward_gold_coin = com.lorleza.jibubao.R.layout.dialog_reward_gold_coin;
    public static final int dialog_sign = com.lorleza.jibubao.R.layout.dialog_sign;
}
