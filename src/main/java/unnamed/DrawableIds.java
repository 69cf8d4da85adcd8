/*
 * Holds integer ids for drawable images as public static final int fields, grouped by name prefix,
 * with values that rise strictly in declaration order. The class has no methods and no run-time
 * state, so callers just read the fields. Each field is a constant variable set from a literal, so
 * javac copies its value into every class that reads it. A changed number therefore reaches only
 * callers that are recompiled. The values do not form one unbroken run, so no id should be worked
 * out by adding an offset to another.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed. Every field below is fixed at compile time, so
 * reading them needs no initialisation order or synchronisation.
 */
public final class DrawableIds {
    /**
     * The first prefix group starts here at 2131165192 and ends at 2131165277. Each value is one
     * above the field before, except at the two skipped numbers noted below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;
    public static final int abc_action_bar_item_background_material = 2131165193;
    public static final int abc_btn_borderless_material = 2131165194;
    public static final int abc_btn_check_material = 2131165195;
    /**
     * Here the value jumps from 2131165195 on the previous line to 2131165197, leaving 2131165196
     * unused. Code that steps from one field to the next by adding one would land on a number that
     * has no field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;
    public static final int abc_btn_colored_material = 2131165199;
    public static final int abc_btn_default_mtrl_shape = 2131165200;
    public static final int abc_btn_radio_material = 2131165201;
    /**
     * A second skipped number: the previous field is 2131165201 and this one is 2131165203, so
     * 2131165202 has no field in this class.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;
    /**
     * From here to the end of the group, values rise by exactly one per line. The run 2131165205
     * through 2131165277 covers 73 fields (2131165277 - 2131165205 + 1 = 73).
     */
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
    /**
     * Dark and light variants sit on adjacent values, as with 2131165232 and 2131165233 here.
     * Nothing in this class links the two members of a pair, so each must be referenced by its own
     * name.
     */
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
    /**
     * Numeric name suffixes such as _000 and _005 do not track the values: these two differ by one
     * (2131165252 and 2131165253). Each is an independent id like any other field.
     */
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
    /**
     * The six text_select_handle fields cover left, middle and right, each in a dark and a light
     * form, at the consecutive values 2131165266 to 2131165271.
     */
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
    /**
     * Last field of the first group. The next declared value, 2131165314, is 37 higher, so the 36
     * numbers in between belong to no field here.
     */
    public static final int abc_vector_test = 2131165277;
    /**
     * Second prefix group: 91 fields from 2131165314 to 2131165404, each one greater than the
     * field before with no gaps. The field count therefore equals the value span (2131165404 -
     * 2131165314 + 1 = 91).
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
    /**
     * A name ending in _2 is a separate id, one above its unsuffixed neighbour (2131165362 and
     * 2131165363). It is not a variant that can be derived from that neighbour.
     */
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
     * Third group: 12 consecutive fields, 2131165539 to 2131165550. The step from the previous
     * group's last value, 2131165404, leaves 134 numbers with no field.
     */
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
     * 2131165551 is skipped. This group's 16 fields run consecutively from 2131165552 to
     * 2131165567.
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
     * The last three fields stand apart. 2131165578 comes after ten unused numbers following
     * 2131165567, and the next field, 2131165608, comes after 29 more.
     */
    public static final int progress_bg = 2131165578;
    public static final int tooltip_frame_dark = 2131165608;
    /**
     * Largest value in the class. The span from the first field is 2131165609 - 2131165192 = 417,
     * about twice the 206 fields declared. An array indexed by id minus the first value would
     * therefore be mostly empty slots.
     */
    public static final int tooltip_frame_light = 2131165609;
}
