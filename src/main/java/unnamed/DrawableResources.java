/*
 * Holds a flat table of named int constants with no methods and no mutable state, so callers only
 * read its fields. Most fields get their value in their own declaration, which makes them
 * compile-time constants that the Java compiler copies into every class that reads them. Five
 * fields are blank finals assigned in the static initializer at the end, so they are not constants
 * in that sense: readers fetch them from this class at run time, and the first such read triggers
 * this class's initialization. The values increase from each field to the next in declaration
 * order, including the five set in the static block. The sequence skips some numbers, and no field
 * here holds those numbers.
 */
package unnamed;

/**
 * Final, and it holds nothing but static fields, so the table is used only through the class name,
 * as in DrawableResources.gold_icon, and subclassing cannot add to it. Every value is a positive
 * int between 2131165192 and 2131165759, well below Integer.MAX_VALUE (2147483647). Adding a small
 * offset to any of them cannot overflow. Lookups are plain field reads that involve no map or
 * search.
 */
public final class DrawableResources {
    /**
     * The first and smallest value in the table. Because the initializer is a literal, the
     * compiler inlines 2131165192 wherever this field is read. Changing the number here therefore
     * has no effect on already compiled readers until they are recompiled as well. The abc_ fields
     * from here through abc_vector_test take every value from 2131165192 to 2131165277 with no
     * gaps: 86 fields for 86 consecutive numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;

    public static final int abc_action_bar_item_background_material = 2131165193;

    public static final int abc_btn_borderless_material = 2131165194;

    public static final int abc_btn_check_material = 2131165195;

    public static final int abc_btn_check_material_anim = 2131165196;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;

    public static final int abc_btn_colored_material = 2131165199;

    public static final int abc_btn_default_mtrl_shape = 2131165200;

    public static final int abc_btn_radio_material = 2131165201;

    public static final int abc_btn_radio_material_anim = 2131165202;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;

    public static final int abc_cab_background_internal_bg = 2131165207;

    public static final int abc_cab_background_top_material = 2131165208;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165209;

    public static final int abc_control_background_material = 2131165210;

    public static final int abc_dialog_material_background = 2131165211;

    public static final int abc_edit_text_material = 2131165212;

    public static final int abc_ic_ab_back_material = 2131165213;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;

    public static final int abc_ic_clear_material = 2131165215;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;

    public static final int abc_ic_go_search_api_material = 2131165217;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;

    public static final int abc_ic_menu_overflow_material = 2131165220;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;

    public static final int abc_ic_search_api_material = 2131165224;

    public static final int abc_ic_star_black_16dp = 2131165225;

    public static final int abc_ic_star_black_36dp = 2131165226;

    public static final int abc_ic_star_black_48dp = 2131165227;

    public static final int abc_ic_star_half_black_16dp = 2131165228;

    public static final int abc_ic_star_half_black_36dp = 2131165229;

    public static final int abc_ic_star_half_black_48dp = 2131165230;

    public static final int abc_ic_voice_search_api_material = 2131165231;

    public static final int abc_item_background_holo_dark = 2131165232;

    public static final int abc_item_background_holo_light = 2131165233;

    public static final int abc_list_divider_material = 2131165234;

    public static final int abc_list_divider_mtrl_alpha = 2131165235;

    public static final int abc_list_focused_holo = 2131165236;

    public static final int abc_list_longpressed_holo = 2131165237;

    public static final int abc_list_pressed_holo_dark = 2131165238;

    public static final int abc_list_pressed_holo_light = 2131165239;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165240;

    public static final int abc_list_selector_background_transition_holo_light = 2131165241;

    public static final int abc_list_selector_disabled_holo_dark = 2131165242;

    public static final int abc_list_selector_disabled_holo_light = 2131165243;

    public static final int abc_list_selector_holo_dark = 2131165244;

    public static final int abc_list_selector_holo_light = 2131165245;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165246;

    public static final int abc_popup_background_mtrl_mult = 2131165247;

    public static final int abc_ratingbar_indicator_material = 2131165248;

    public static final int abc_ratingbar_material = 2131165249;

    public static final int abc_ratingbar_small_material = 2131165250;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165251;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165254;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165255;

    public static final int abc_seekbar_thumb_material = 2131165256;

    public static final int abc_seekbar_tick_mark_material = 2131165257;

    public static final int abc_seekbar_track_material = 2131165258;

    public static final int abc_spinner_mtrl_am_alpha = 2131165259;

    public static final int abc_spinner_textfield_background_material = 2131165260;

    public static final int abc_switch_thumb_material = 2131165261;

    public static final int abc_switch_track_mtrl_alpha = 2131165262;

    public static final int abc_tab_indicator_material = 2131165263;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165264;

    public static final int abc_text_cursor_material = 2131165265;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131165266;

    public static final int abc_text_select_handle_left_mtrl_light = 2131165267;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165268;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131165269;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131165270;

    public static final int abc_text_select_handle_right_mtrl_light = 2131165271;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165272;

    public static final int abc_textfield_default_mtrl_alpha = 2131165273;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165274;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165275;

    public static final int abc_textfield_search_material = 2131165276;

    public static final int abc_vector_test = 2131165277;

    /**
     * The appdownloader_ run starts at 2131165282, so no field here holds 2131165278 through
     * 2131165281. Its seven fields then take 2131165282 through 2131165288 one after another. The
     * next field, avd_hide_password, starts at 2131165290, so 2131165289 is skipped as well.
     */
    public static final int appdownloader_action_bg = 2131165282;

    public static final int appdownloader_action_new_bg = 2131165283;

    public static final int appdownloader_ad_detail_download_progress = 2131165284;

    public static final int appdownloader_detail_download_success_bg = 2131165285;

    public static final int appdownloader_download_progress_bar_horizontal = 2131165286;

    public static final int appdownloader_download_progress_bar_horizontal_new = 2131165287;

    public static final int appdownloader_download_progress_bar_horizontal_night = 2131165288;

    /**
     * These two fields take 2131165290 and 2131165291. The brvah_ pair that follows starts at
     * 2131165303, so eleven numbers, 2131165292 through 2131165302, belong to no field here.
     */
    public static final int avd_hide_password = 2131165290;

    public static final int avd_show_password = 2131165291;

    public static final int brvah_sample_footer_loading = 2131165303;

    public static final int brvah_sample_footer_loading_progress = 2131165304;

    /**
     * The btn_ fields take the eight consecutive values 2131165305 to 2131165312, with 2131165304
     * used just above by the last brvah_ field. can_get_cash_tip_bg then continues the count at
     * 2131165313 with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165305;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165306;

    public static final int btn_checkbox_unchecked_mtrl = 2131165307;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165308;

    public static final int btn_radio_off_mtrl = 2131165309;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165310;

    public static final int btn_radio_on_mtrl = 2131165311;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165312;

    public static final int can_get_cash_tip_bg = 2131165313;

    /**
     * The cmgame_sdk_ fields from here through cmgame_sdk_view_blue_dot take every value from
     * 2131165314 to 2131165404 without a gap: 91 fields for 91 consecutive numbers. Inserting a
     * field in this block with a value already in use would give two names the same int. Any code
     * that tells drawables apart by value could then not distinguish them.
     */
    public static final int cmgame_sdk_ad_logo_new = 2131165314;

    public static final int cmgame_sdk_baoqu_logo = 2131165315;

    public static final int cmgame_sdk_bg_ad_close = 2131165316;

    public static final int cmgame_sdk_bg_bottom_dialog = 2131165317;

    public static final int cmgame_sdk_bg_btn_grag_selector = 2131165318;

    public static final int cmgame_sdk_bg_common_dialog = 2131165319;

    public static final int cmgame_sdk_bg_edit_text = 2131165320;

    public static final int cmgame_sdk_bg_game_play_bt = 2131165321;

    public static final int cmgame_sdk_bg_loading_progress = 2131165322;

    public static final int cmgame_sdk_bg_login_dialog = 2131165323;

    public static final int cmgame_sdk_bg_more_list = 2131165324;

    public static final int cmgame_sdk_bg_play_game_selector = 2131165325;

    public static final int cmgame_sdk_bg_quit_cancel_2_selector = 2131165326;

    public static final int cmgame_sdk_bg_quit_cancel_selector = 2131165327;

    public static final int cmgame_sdk_bg_quit_confirm_2_selector = 2131165328;

    public static final int cmgame_sdk_bg_quit_confirm_selector = 2131165329;

    public static final int cmgame_sdk_bg_quit_none_ad_cancel_selector = 2131165330;

    public static final int cmgame_sdk_bg_quit_none_ad_confirm_selector = 2131165331;

    public static final int cmgame_sdk_bg_quit_start_btn_selector = 2131165332;

    public static final int cmgame_sdk_bg_rank_blue = 2131165333;

    public static final int cmgame_sdk_bg_rank_red = 2131165334;

    public static final int cmgame_sdk_bg_rank_to_play = 2131165335;

    public static final int cmgame_sdk_bg_rank_yellow = 2131165336;

    public static final int cmgame_sdk_bg_rectangle_blue = 2131165337;

    public static final int cmgame_sdk_bg_rectangle_gray = 2131165338;

    public static final int cmgame_sdk_bg_remove_ad = 2131165339;

    public static final int cmgame_sdk_bg_search = 2131165340;

    public static final int cmgame_sdk_bind_success_icon = 2131165341;

    public static final int cmgame_sdk_close_small = 2131165342;

    public static final int cmgame_sdk_common_cancel = 2131165343;

    public static final int cmgame_sdk_common_submit = 2131165344;

    public static final int cmgame_sdk_common_submit_selector = 2131165345;

    public static final int cmgame_sdk_common_submit_selector_no_enable = 2131165346;

    public static final int cmgame_sdk_create_shortcut_btn = 2131165347;

    public static final int cmgame_sdk_create_shortcut_cancel_btn = 2131165348;

    public static final int cmgame_sdk_create_shortcut_dialog_bg = 2131165349;

    public static final int cmgame_sdk_create_shortcut_tip_bg = 2131165350;

    public static final int cmgame_sdk_cube_data_loading_img = 2131165351;

    public static final int cmgame_sdk_default_loading_game = 2131165352;

    public static final int cmgame_sdk_dialog_add_to_shortcut = 2131165353;

    public static final int cmgame_sdk_dialog_bind = 2131165354;

    public static final int cmgame_sdk_dialog_close = 2131165355;

    public static final int cmgame_sdk_dialog_feedback = 2131165356;

    public static final int cmgame_sdk_dialog_reload = 2131165357;

    public static final int cmgame_sdk_dialog_share_qq = 2131165358;

    public static final int cmgame_sdk_dialog_share_qzone = 2131165359;

    public static final int cmgame_sdk_dialog_share_wechat = 2131165360;

    public static final int cmgame_sdk_dialog_share_wechat_circle = 2131165361;

    public static final int cmgame_sdk_game_default = 2131165362;

    public static final int cmgame_sdk_game_default_2 = 2131165363;

    public static final int cmgame_sdk_game_menu = 2131165364;

    public static final int cmgame_sdk_h5_close_button_new = 2131165365;

    public static final int cmgame_sdk_h5_game_refresh_bg = 2131165366;

    public static final int cmgame_sdk_h5_refresh = 2131165367;

    public static final int cmgame_sdk_ic_more = 2131165368;

    public static final int cmgame_sdk_icon_dialog_close = 2131165369;

    public static final int cmgame_sdk_icon_quit_game = 2131165370;

    public static final int cmgame_sdk_item_half_playbtn_bg = 2131165371;

    public static final int cmgame_sdk_item_last_play_bg = 2131165372;

    public static final int cmgame_sdk_item_last_play_more = 2131165373;

    public static final int cmgame_sdk_last_play_more_ic = 2131165374;

    public static final int cmgame_sdk_loading = 2131165375;

    public static final int cmgame_sdk_loading_process = 2131165376;

    public static final int cmgame_sdk_login_tips_icon = 2131165377;

    public static final int cmgame_sdk_membership_on = 2131165378;

    public static final int cmgame_sdk_more_menu_close = 2131165379;

    public static final int cmgame_sdk_more_menu_feedback = 2131165380;

    public static final int cmgame_sdk_more_menu_login = 2131165381;

    public static final int cmgame_sdk_more_menu_refresh = 2131165382;

    public static final int cmgame_sdk_navigation_back_btn_dark = 2131165383;

    public static final int cmgame_sdk_navigation_back_btn_light = 2131165384;

    public static final int cmgame_sdk_net_error_icon = 2131165385;

    public static final int cmgame_sdk_pan_bg = 2131165386;

    public static final int cmgame_sdk_pan_clear_text = 2131165387;

    public static final int cmgame_sdk_pan_close_top = 2131165388;

    public static final int cmgame_sdk_pan_detail_bg = 2131165389;

    public static final int cmgame_sdk_pan_download_button = 2131165390;

    public static final int cmgame_sdk_pan_press = 2131165391;

    public static final int cmgame_sdk_pan_unpress = 2131165392;

    public static final int cmgame_sdk_rank_first_head = 2131165393;

    public static final int cmgame_sdk_rank_second_head = 2131165394;

    public static final int cmgame_sdk_rank_third_head = 2131165395;

    public static final int cmgame_sdk_redpoint = 2131165396;

    public static final int cmgame_sdk_search_empty = 2131165397;

    public static final int cmgame_sdk_search_icon = 2131165398;

    public static final int cmgame_sdk_search_real_bg = 2131165399;

    public static final int cmgame_sdk_selector_item = 2131165400;

    public static final int cmgame_sdk_shortcut_open_setting_btn_bg = 2131165401;

    public static final int cmgame_sdk_tab_newgame = 2131165402;

    public static final int cmgame_sdk_tab_vip_tip = 2131165403;

    public static final int cmgame_sdk_view_blue_dot = 2131165404;

    /**
     * Starts at 2131165409, so 2131165405 through 2131165408 belong to no field here. The pair of
     * common_ fields takes 2131165409 and 2131165410.
     */
    public static final int common_shape_bg_corner_6dp_solid_white = 2131165409;

    public static final int common_shape_bg_corner_8dp_solid_white = 2131165410;

    /**
     * custom_btn_bg and custom_title_bg take 2131165414 and 2131165415, after a skip of 2131165411
     * through 2131165413. The design_ fields then begin at 2131165417, leaving 2131165416 unused
     * here.
     */
    public static final int custom_btn_bg = 2131165414;

    public static final int custom_title_bg = 2131165415;

    /**
     * The six design_ fields take 2131165417 through 2131165422 consecutively, and
     * dialog_ad_default_bg follows directly at 2131165423.
     */
    public static final int design_bottom_navigation_item_background = 2131165417;

    public static final int design_fab_background = 2131165418;

    public static final int design_ic_visibility = 2131165419;

    public static final int design_ic_visibility_off = 2131165420;

    public static final int design_password_eye = 2131165421;

    public static final int design_snackbar_background = 2131165422;

    public static final int dialog_ad_default_bg = 2131165423;

    /**
     * The dialog_ fields from here to dialog_user_agreement_top_bg cover 2131165427 through
     * 2131165458 without a gap. That holds only when the four sign fields assigned in the static
     * block are counted at their assigned values. 2131165424 through 2131165426 sit between
     * dialog_ad_default_bg and this field and belong to no field here.
     */
    public static final int dialog_get_gold_coin = 2131165427;

    public static final int dialog_get_gold_coin_light_bg = 2131165428;

    public static final int dialog_insert_screen_blindbox_bg = 2131165429;

    public static final int dialog_insert_screen_game_console_bg = 2131165430;

    public static final int dialog_insert_screen_game_console_btn_bg = 2131165431;

    public static final int dialog_insert_screen_game_console_btn_close = 2131165432;

    public static final int dialog_insert_screen_turn_table_bg = 2131165433;

    public static final int dialog_make_more_money_bg = 2131165434;

    public static final int dialog_make_more_money_btn_bg = 2131165435;

    public static final int dialog_mk_money_close = 2131165436;

    public static final int dialog_my_gold_coin_bg = 2131165437;

    public static final int dialog_real_name_bg = 2131165438;

    public static final int dialog_red_bag_bg = 2131165439;

    public static final int dialog_red_bag_keep_make_money_btn_bg = 2131165440;

    public static final int dialog_red_bag_open_bg = 2131165441;

    public static final int dialog_red_bag_open_bottom_cover = 2131165442;

    public static final int dialog_red_bag_open_coupon_bottom_bg = 2131165443;

    public static final int dialog_red_bag_open_coupon_top_bg = 2131165444;

    public static final int dialog_red_bag_open_icon = 2131165445;

    public static final int dialog_red_bag_open_light_bg = 2131165446;

    public static final int dialog_sign_btn_bg = 2131165447;

    public static final int dialog_sign_btn_bubble_bg = 2131165448;

    /**
     * Declared with no initializer, so the static block at the end must assign it exactly once. It
     * gets 2131165449 there, which fits between dialog_sign_btn_bubble_bg (2131165448) and
     * dialog_sign_top_bg (2131165451). As a blank final it is not a constant expression. It cannot
     * serve as a switch case label, and each reader loads it from this class instead of carrying a
     * copied literal.
     */
    public static final int dialog_sign_signed_bg;

    /**
     * Also a blank final, assigned 2131165450 in the static block. Together with the field above,
     * it fills the two numbers between 2131165448 and 2131165451.
     */
    public static final int dialog_sign_signed_red_bag_bg;

    /**
     * Initialized inline to 2131165451, so this one is a compile-time constant even though its
     * neighbours are not. A switch may use it as a case label, while the sign fields on either
     * side may not.
     */
    public static final int dialog_sign_top_bg = 2131165451;

    /**
     * A blank final assigned 2131165452 in the static block. Reading it before this class has
     * finished initializing is not possible from outside, because the first read runs that
     * initialization.
     */
    public static final int dialog_sign_unsigned_bg;

    /**
     * A blank final assigned 2131165453 in the static block. This closes the run up to
     * dialog_user_agreement_bottom_bg at 2131165454.
     */
    public static final int dialog_sign_unsigned_red_bag_bg;

    public static final int dialog_user_agreement_bottom_bg = 2131165454;

    public static final int dialog_user_agreement_could_get_cash_bg = 2131165455;

    public static final int dialog_user_agreement_get_reward_bg = 2131165456;

    public static final int dialog_user_agreement_new_user_reward_bg = 2131165457;

    public static final int dialog_user_agreement_top_bg = 2131165458;

    /**
     * Jumps to 2131165466 from 2131165458, skipping seven numbers. gold_icon then skips twelve
     * more to 2131165479, and the ic_ run starts at 2131165495, after a further skip of fifteen.
     */
    public static final int error_icon = 2131165466;

    public static final int gold_icon = 2131165479;

    /**
     * The four ic_ fields and the two ic_mtrl_chip_ fields take 2131165495 through 2131165500
     * consecutively. icon_input_phone_num comes next at 2131165502, so 2131165501 is skipped.
     */
    public static final int ic_left_black_24dp = 2131165495;

    public static final int ic_left_white_24dp = 2131165496;

    public static final int ic_mtrl_checked_circle = 2131165497;

    public static final int ic_mtrl_chip_checked_black = 2131165498;

    public static final int ic_mtrl_chip_checked_circle = 2131165499;

    public static final int ic_mtrl_chip_close_circle = 2131165500;

    public static final int icon_input_phone_num = 2131165502;

    /**
     * The jpush_ fields take the seven values 2131165505 through 2131165511. 2131165503 and
     * 2131165504, between icon_input_phone_num and here, belong to no field here.
     */
    public static final int jpush_ic_action_cancle = 2131165505;

    public static final int jpush_ic_action_close = 2131165506;

    public static final int jpush_ic_action_close2 = 2131165507;

    public static final int jpush_ic_richpush_actionbar_back = 2131165508;

    public static final int jpush_ic_richpush_actionbar_divider = 2131165509;

    public static final int jpush_richpush_btn_selector = 2131165510;

    public static final int jpush_richpush_progressbar = 2131165511;

    /**
     * A blank final whose value, 2131165513, is set in the static block. It sits between the last
     * jpush_ value (2131165511) and material_ic_calendar_black_24dp (2131165520), with 2131165512
     * and 2131165514 through 2131165519 unused here. Since it is not a constant expression, code
     * that switches on a drawable value cannot list this field as a case.
     */
    public static final int loading;

    /**
     * The material_ic_ fields take 2131165520 through 2131165526 in a row. The mtrl_ run then
     * resumes at 2131165529, skipping 2131165527 and 2131165528.
     */
    public static final int material_ic_calendar_black_24dp = 2131165520;

    public static final int material_ic_clear_black_24dp = 2131165521;

    public static final int material_ic_edit_black_24dp = 2131165522;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165523;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165524;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131165525;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131165526;

    /**
     * From here through notify_panel_notification_icon_bg, the mtrl_, navigation_, notification_
     * and notify_ fields cover 2131165529 through 2131165550 without a gap: 22 fields for 22
     * numbers.
     */
    public static final int mtrl_dialog_background = 2131165529;

    public static final int mtrl_dropdown_arrow = 2131165530;

    public static final int mtrl_ic_arrow_drop_down = 2131165531;

    public static final int mtrl_ic_arrow_drop_up = 2131165532;

    public static final int mtrl_ic_cancel = 2131165533;

    public static final int mtrl_ic_error = 2131165534;

    public static final int mtrl_popupmenu_background = 2131165535;

    public static final int mtrl_popupmenu_background_dark = 2131165536;

    public static final int mtrl_tabs_default_indicator = 2131165537;

    public static final int navigation_empty_icon = 2131165538;

    public static final int notification_action_background = 2131165539;

    public static final int notification_bg = 2131165540;

    public static final int notification_bg_low = 2131165541;

    public static final int notification_bg_low_normal = 2131165542;

    public static final int notification_bg_low_pressed = 2131165543;

    public static final int notification_bg_normal = 2131165544;

    public static final int notification_bg_normal_pressed = 2131165545;

    public static final int notification_icon_background = 2131165546;

    public static final int notification_template_icon_bg = 2131165547;

    public static final int notification_template_icon_low_bg = 2131165548;

    public static final int notification_tile_bg = 2131165549;

    public static final int notify_panel_notification_icon_bg = 2131165550;

    /**
     * The om_ fields take the sixteen consecutive values 2131165552 through 2131165567, after
     * 2131165551 is skipped.
     */
    public static final int om_seektime_info_ly_bg = 2131165552;

    public static final int om_video_bottom_progress_bg = 2131165553;

    public static final int om_video_bottom_secondprogress_bg = 2131165554;

    public static final int om_video_bottom_seekbar_bg = 2131165555;

    public static final int om_video_centerinfo_bg = 2131165556;

    public static final int om_video_player_ic_close = 2131165557;

    public static final int om_video_player_ic_float = 2131165558;

    public static final int om_video_player_ic_light = 2131165559;

    public static final int om_video_player_ic_pause = 2131165560;

    public static final int om_video_player_ic_play = 2131165561;

    public static final int om_video_player_ic_volume = 2131165562;

    public static final int om_video_player_playpause = 2131165563;

    public static final int om_video_player_progress = 2131165564;

    public static final int om_video_player_rotate = 2131165565;

    public static final int om_video_seekbar_bg = 2131165566;

    public static final int om_video_seekbar_progress_bg = 2131165567;

    /**
     * Jumps from 2131165567 to 2131165571 and then to 2131165578 for progress_bg. real_name_btn_bg
     * and selection_band_overlay follow at 2131165579 and 2131165580.
     */
    public static final int permission_shape_wait_background = 2131165571;

    public static final int progress_bg = 2131165578;

    public static final int real_name_btn_bg = 2131165579;

    public static final int selection_band_overlay = 2131165580;

    /**
     * The shape_ fields take 2131165586 through 2131165591, six in a row, after 2131165581 through
     * 2131165585 are skipped.
     */
    public static final int shape_blindbox_goldcoin_corner_100 = 2131165586;

    public static final int shape_home_bubble_text_bg_corner_100 = 2131165587;

    public static final int shape_home_get_cash_corner_50 = 2131165588;

    public static final int shape_input_phone_corner_50 = 2131165589;

    public static final int shape_pink_left_corner_50 = 2131165590;

    public static final int shape_sign_dialog_bottom_bg = 2131165591;

    /**
     * From step_widget_bg through the last umeng_socialize_ field, the values run unbroken from
     * 2131165603 to 2131165753: 151 fields for 151 numbers. The skip just before this covers
     * 2131165592 through 2131165602.
     */
    public static final int step_widget_bg = 2131165603;

    public static final int step_widget_icon = 2131165604;

    public static final int test_custom_background = 2131165605;

    public static final int title_back_icon = 2131165606;

    public static final int title_back_icon_black = 2131165607;

    public static final int tooltip_frame_dark = 2131165608;

    public static final int tooltip_frame_light = 2131165609;

    /**
     * The tt_ fields span 2131165610 to 2131165722 inside that unbroken run, so each tt_ name maps
     * to a distinct int. Several come in plain, press and selector variants with separate values,
     * such as tt_seek_thumb_normal (2131165690), tt_seek_thumb_press (2131165691) and
     * tt_seek_thumb_fullscreen_selector (2131165689).
     */
    public static final int tt_ad_backup_bk = 2131165610;

    public static final int tt_ad_backup_bk2 = 2131165611;

    public static final int tt_ad_cover_btn_begin_bg = 2131165612;

    public static final int tt_ad_cover_btn_draw_begin_bg = 2131165613;

    public static final int tt_ad_download_progress_bar_horizontal = 2131165614;

    public static final int tt_ad_logo = 2131165615;

    public static final int tt_ad_logo_background = 2131165616;

    public static final int tt_ad_logo_reward_full = 2131165617;

    public static final int tt_ad_logo_small = 2131165618;

    public static final int tt_ad_logo_small_rectangle = 2131165619;

    public static final int tt_ad_skip_btn_bg = 2131165620;

    public static final int tt_app_detail_back_btn = 2131165621;

    public static final int tt_app_detail_bg = 2131165622;

    public static final int tt_app_detail_black = 2131165623;

    public static final int tt_app_detail_info = 2131165624;

    public static final int tt_back_video = 2131165625;

    public static final int tt_backup_btn_1 = 2131165626;

    public static final int tt_backup_btn_2 = 2131165627;

    public static final int tt_browser_download_selector = 2131165628;

    public static final int tt_browser_progress_style = 2131165629;

    public static final int tt_circle_solid_mian = 2131165630;

    public static final int tt_close_move_detail = 2131165631;

    public static final int tt_close_move_details_normal = 2131165632;

    public static final int tt_close_move_details_pressed = 2131165633;

    public static final int tt_comment_tv = 2131165634;

    public static final int tt_common_download_bg = 2131165635;

    public static final int tt_common_download_btn_bg = 2131165636;

    public static final int tt_custom_dialog_bg = 2131165637;

    public static final int tt_detail_video_btn_bg = 2131165638;

    public static final int tt_dislike_bottom_seletor = 2131165639;

    public static final int tt_dislike_cancle_bg_selector = 2131165640;

    public static final int tt_dislike_dialog_bg = 2131165641;

    public static final int tt_dislike_flowlayout_tv_bg = 2131165642;

    public static final int tt_dislike_icon = 2131165643;

    public static final int tt_dislike_icon2 = 2131165644;

    public static final int tt_dislike_middle_seletor = 2131165645;

    public static final int tt_dislike_son_tag = 2131165646;

    public static final int tt_dislike_top_bg = 2131165647;

    public static final int tt_dislike_top_seletor = 2131165648;

    public static final int tt_download_btn_bg = 2131165649;

    public static final int tt_download_corner_bg = 2131165650;

    public static final int tt_download_dialog_btn_bg = 2131165651;

    public static final int tt_draw_back_bg = 2131165652;

    public static final int tt_enlarge_video = 2131165653;

    public static final int tt_forward_video = 2131165654;

    public static final int tt_install_bk = 2131165655;

    public static final int tt_install_btn_bk = 2131165656;

    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165657;

    public static final int tt_leftbackicon_selector = 2131165658;

    public static final int tt_leftbackicon_selector_for_dark = 2131165659;

    public static final int tt_lefterbackicon_titlebar = 2131165660;

    public static final int tt_lefterbackicon_titlebar_for_dark = 2131165661;

    public static final int tt_lefterbackicon_titlebar_press = 2131165662;

    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165663;

    public static final int tt_mute = 2131165664;

    public static final int tt_mute_btn_bg = 2131165665;

    public static final int tt_new_pause_video = 2131165666;

    public static final int tt_new_pause_video_press = 2131165667;

    public static final int tt_new_play_video = 2131165668;

    public static final int tt_normalscreen_loading = 2131165669;

    public static final int tt_open_app_detail_download_btn_bg = 2131165670;

    public static final int tt_open_app_detail_list_item = 2131165671;

    public static final int tt_play_movebar_textpage = 2131165672;

    public static final int tt_playable_btn_bk = 2131165673;

    public static final int tt_playable_l_logo = 2131165674;

    public static final int tt_playable_progress_style = 2131165675;

    public static final int tt_refreshing_video_textpage = 2131165676;

    public static final int tt_refreshing_video_textpage_normal = 2131165677;

    public static final int tt_refreshing_video_textpage_pressed = 2131165678;

    public static final int tt_reward_countdown_bg = 2131165679;

    public static final int tt_reward_dislike_icon = 2131165680;

    public static final int tt_reward_full_new_bar_bg = 2131165681;

    public static final int tt_reward_full_new_bar_btn_bg = 2131165682;

    public static final int tt_reward_full_video_backup_btn_bg = 2131165683;

    public static final int tt_reward_video_download_btn_bg = 2131165684;

    public static final int tt_seek_progress = 2131165685;

    public static final int tt_seek_thumb = 2131165686;

    public static final int tt_seek_thumb_fullscreen = 2131165687;

    public static final int tt_seek_thumb_fullscreen_press = 2131165688;

    public static final int tt_seek_thumb_fullscreen_selector = 2131165689;

    public static final int tt_seek_thumb_normal = 2131165690;

    public static final int tt_seek_thumb_press = 2131165691;

    public static final int tt_shadow_btn_back = 2131165692;

    public static final int tt_shadow_btn_back_withoutnight = 2131165693;

    public static final int tt_shadow_fullscreen_top = 2131165694;

    public static final int tt_shadow_lefterback_titlebar = 2131165695;

    public static final int tt_shadow_lefterback_titlebar_press = 2131165696;

    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165697;

    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165698;

    public static final int tt_shrink_fullscreen = 2131165699;

    public static final int tt_shrink_video = 2131165700;

    public static final int tt_skip_text_bg = 2131165701;

    public static final int tt_splash_ad_logo = 2131165702;

    public static final int tt_splash_mute = 2131165703;

    public static final int tt_splash_unmute = 2131165704;

    public static final int tt_star_empty_bg = 2131165705;

    public static final int tt_star_full_bg = 2131165706;

    public static final int tt_stop_movebar_textpage = 2131165707;

    public static final int tt_suggestion_logo = 2131165708;

    public static final int tt_titlebar_close_drawable = 2131165709;

    public static final int tt_titlebar_close_for_dark = 2131165710;

    public static final int tt_titlebar_close_press = 2131165711;

    public static final int tt_titlebar_close_press_for_dark = 2131165712;

    public static final int tt_titlebar_close_seletor = 2131165713;

    public static final int tt_titlebar_close_seletor_for_dark = 2131165714;

    public static final int tt_unmute = 2131165715;

    public static final int tt_video_black_desc_gradient = 2131165716;

    public static final int tt_video_close_drawable = 2131165717;

    public static final int tt_video_loading_progress_bar = 2131165718;

    public static final int tt_video_progress_drawable = 2131165719;

    public static final int tt_video_traffic_continue_play_bg = 2131165720;

    public static final int tt_white_lefterbackicon_titlebar = 2131165721;

    public static final int tt_white_lefterbackicon_titlebar_press = 2131165722;

    /**
     * The ttdownloader_ fields continue directly from the last tt_ value (2131165722) with
     * 2131165723 through 2131165739.
     */
    public static final int ttdownloader_bg_ad_corner_red_button = 2131165723;

    public static final int ttdownloader_bg_ad_install_vivo = 2131165724;

    public static final int ttdownloader_bg_ad_left_corner_gray = 2131165725;

    public static final int ttdownloader_bg_ad_right_corner_gray = 2131165726;

    public static final int ttdownloader_bg_ad_white_top_corner = 2131165727;

    public static final int ttdownloader_bg_button_blue_corner = 2131165728;

    public static final int ttdownloader_bg_huawei_btn1 = 2131165729;

    public static final int ttdownloader_bg_huawei_btn2 = 2131165730;

    public static final int ttdownloader_bg_kllk_btn1 = 2131165731;

    public static final int ttdownloader_bg_kllk_btn2 = 2131165732;

    public static final int ttdownloader_bg_phone_border = 2131165733;

    public static final int ttdownloader_bg_phone_cover = 2131165734;

    public static final int ttdownloader_bg_transparent = 2131165735;

    public static final int ttdownloader_bg_vivo_btn1 = 2131165736;

    public static final int ttdownloader_bg_vivo_btn2 = 2131165737;

    public static final int ttdownloader_bg_white_corner = 2131165738;

    public static final int ttdownloader_icon_finger = 2131165739;

    /**
     * The umeng_socialize_ fields take 2131165740 through 2131165753, which ends the unbroken run
     * that began at step_widget_bg.
     */
    public static final int umeng_socialize_back_icon = 2131165740;

    public static final int umeng_socialize_btn_bg = 2131165741;

    public static final int umeng_socialize_copy = 2131165742;

    public static final int umeng_socialize_copyurl = 2131165743;

    public static final int umeng_socialize_delete = 2131165744;

    public static final int umeng_socialize_edit_bg = 2131165745;

    public static final int umeng_socialize_fav = 2131165746;

    public static final int umeng_socialize_menu_default = 2131165747;

    public static final int umeng_socialize_more = 2131165748;

    public static final int umeng_socialize_share_music = 2131165749;

    public static final int umeng_socialize_share_video = 2131165750;

    public static final int umeng_socialize_share_web = 2131165751;

    public static final int umeng_socialize_wechat = 2131165752;

    public static final int umeng_socialize_wxcircle = 2131165753;

    /**
     * Skips 2131165754, taking 2131165755. wx_icon then skips 2131165756 through 2131165758 to end
     * the table at 2131165759, its largest value.
     */
    public static final int wx_get_cash_bg = 2131165755;

    public static final int wx_icon = 2131165759;

    static {
        // Runs once, when the class is first initialized. Each of these five lines is the single
        // assignment that its blank final requires, so removing one stops the class from
        // compiling. Each line assigns a literal and reads no other field, so their order within
        // the block does not change any result. The values are chosen to sit in the numeric order
        // of the surrounding declared fields.
        dialog_sign_signed_bg = 2131165449;
        dialog_sign_signed_red_bag_bg = 2131165450;
        dialog_sign_unsigned_bg = 2131165452;
        dialog_sign_unsigned_red_bag_bg = 2131165453;
        // 2131165513 keeps loading in ascending order between the jpush_ values ending at
        // 2131165511 and the material_ic_ values starting at 2131165520.
        loading = 2131165513;
    }
}
