package unnamed;

/** Layout ids of the app's R under the name its callers use (one per line, sorted by name). */
public class Layouts {
    public static final int cmgame_sdk_item_half_card = com.lorleza.jibubao.R.layout.cmgame_sdk_item_half_card;
    public static final int cmgame_sdk_search_item_layout = com.lorleza.jibubao.R.layout.cmgame_sdk_search_item_layout;
    public static final int dialog_make_more_money = com.lorleza.jibubao.R.layout.dialog_make_more_money;
    public static final int dialog_phone_charges_exchange = com.lorleza.jibubao.R.layout.dialog_phone_charges_exchange;
    public static final int dialog_realname_tip = com.lorleza.jibubao.R.layout.dialog_realname_tip;
    public static final int dialog_red_bag = com.lorleza.jibubao.R.layout.dialog_red_bag;
}
