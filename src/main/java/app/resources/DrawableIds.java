/*
 * Holds a table of named int constants with no behaviour of its own, and nothing here changes a
 * value after the class loads. Every field except tt_history_placeholder has a constant
 * initializer, so javac copies its number into each class that reads it instead of reading this
 * class at run time. Values rise strictly in declaration order from 2131230763 to 2131231430 with
 * several jumps, so callers must treat each one as an opaque key and never work one out from
 * another. The static block at the end sets the one field that is not a constant.
 */
package app.resources;

/**
 * Declared abstract so it cannot be created with new. Every member is static, so callers read
 * fields through the class name and never need an instance; a subclass would only inherit these
 * fields.
 */
public abstract class DrawableIds
{

	/**
	 * Each initialized value is a compile-time constant, so it can appear in switch case labels
	 * and annotation arguments. After editing any number, every class that uses it must be
	 * recompiled, because the old number stays inlined in their bytecode. Neighbouring fields here
	 * differ by one, 2131230763 then 2131230764, but that pattern breaks further down.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
    
    public static final int abc_action_bar_item_background_material = 2131230764;
    
    public static final int abc_btn_borderless_material = 2131230765;
    
    public static final int abc_btn_check_material = 2131230766;
    
    public static final int abc_btn_check_material_anim = 2131230767;
    
    /**
     * The suffixes _000 and _015 are part of the names, not offsets: the two values are 2131230768
     * and 2131230769. Adding 15 to the _000 value gives 2131230783, which is
     * abc_edit_text_material.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
    
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
    
    public static final int abc_btn_colored_material = 2131230770;
    
    public static final int abc_btn_default_mtrl_shape = 2131230771;
    
    public static final int abc_btn_radio_material = 2131230772;
    
    public static final int abc_btn_radio_material_anim = 2131230773;
    
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    
    /**
     * Same rule for _00001 and _00012, whose values are 2131230776 and 2131230777, one apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    
    public static final int abc_cab_background_internal_bg = 2131230778;
    
    public static final int abc_cab_background_top_material = 2131230779;
    
    public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
    
    public static final int abc_control_background_material = 2131230781;
    
    public static final int abc_dialog_material_background = 2131230782;
    
    /**
     * Field order follows the values, not any grouping by name. abc_edit_text_material at
     * 2131230783 sits between the dialog background and the back icon.
     */
    public static final int abc_edit_text_material = 2131230783;
    
    public static final int abc_ic_ab_back_material = 2131230784;
    
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    
    public static final int abc_ic_clear_material = 2131230786;
    
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    
    public static final int abc_ic_go_search_api_material = 2131230788;
    
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    
    public static final int abc_ic_menu_overflow_material = 2131230791;
    
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
    
    public static final int abc_ic_search_api_material = 2131230795;
    
    public static final int abc_ic_voice_search_api_material = 2131230796;
    
    public static final int abc_item_background_holo_dark = 2131230797;
    
    public static final int abc_item_background_holo_light = 2131230798;
    
    public static final int abc_list_divider_material = 2131230799;
    
    public static final int abc_list_divider_mtrl_alpha = 2131230800;
    
    public static final int abc_list_focused_holo = 2131230801;
    
    public static final int abc_list_longpressed_holo = 2131230802;
    
    public static final int abc_list_pressed_holo_dark = 2131230803;
    
    public static final int abc_list_pressed_holo_light = 2131230804;
    
    public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
    
    public static final int abc_list_selector_background_transition_holo_light = 2131230806;
    
    public static final int abc_list_selector_disabled_holo_dark = 2131230807;
    
    public static final int abc_list_selector_disabled_holo_light = 2131230808;
    
    public static final int abc_list_selector_holo_dark = 2131230809;
    
    public static final int abc_list_selector_holo_light = 2131230810;
    
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
    
    public static final int abc_popup_background_mtrl_mult = 2131230812;
    
    public static final int abc_ratingbar_indicator_material = 2131230813;
    
    public static final int abc_ratingbar_material = 2131230814;
    
    public static final int abc_ratingbar_small_material = 2131230815;
    
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
    
    /**
     * The _000 and _005 scrubber entries are 2131230817 and 2131230818, again one apart whatever
     * the suffix says.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
    
    public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
    
    public static final int abc_seekbar_thumb_material = 2131230821;
    
    public static final int abc_seekbar_tick_mark_material = 2131230822;
    
    public static final int abc_seekbar_track_material = 2131230823;
    
    public static final int abc_spinner_mtrl_am_alpha = 2131230824;
    
    public static final int abc_spinner_textfield_background_material = 2131230825;
    
    public static final int abc_star_black_48dp = 2131230826;
    
    public static final int abc_star_half_black_48dp = 2131230827;
    
    public static final int abc_switch_thumb_material = 2131230828;
    
    public static final int abc_switch_track_mtrl_alpha = 2131230829;
    
    public static final int abc_tab_indicator_material = 2131230830;
    
    public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
    
    public static final int abc_text_cursor_material = 2131230832;
    
    public static final int abc_text_select_handle_left_mtrl = 2131230833;
    
    public static final int abc_text_select_handle_middle_mtrl = 2131230834;
    
    public static final int abc_text_select_handle_right_mtrl = 2131230835;
    
    public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
    
    public static final int abc_textfield_default_mtrl_alpha = 2131230837;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;

    public static final int abc_textfield_search_material = 2131230840;
    
    /**
     * abc_vector_test at 2131230841 ends the run that climbs by exactly one from the first field.
     * The next value declared is 2131230843.
     */
    public static final int abc_vector_test = 2131230841;
    
    /**
     * Restarts two above the previous field. The close-button pair ends at 2131230844, and the
     * next field jumps to 2131230865, so stepping from one value by increments reaches numbers
     * that match none of these fields.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230843;

    public static final int admob_close_button_white_circle_black_cross = 2131230844;
    
    /**
     * Checkbox and radio entries fill 2131230865 through 2131230872 without a break. State images
     * and transition animations alternate, so each state or animation needs its own field rather
     * than an offset from a base.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230865;
    
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;
    
    public static final int btn_checkbox_unchecked_mtrl = 2131230867;
    
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;
    
    public static final int btn_radio_off_mtrl = 2131230869;
    
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;
    
    public static final int btn_radio_on_mtrl = 2131230871;
    
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;
    
    /**
     * Jumps from 2131230872 to 2131230877. The sign-in entries that follow fill 2131230878 through
     * 2131230895 in order: icon variants, then text variants, each as base, focused, normal,
     * normal_background, with one disabled entry between the dark and light sets.
     */
    public static final int common_full_open_on_phone = 2131230877;
    
    public static final int common_google_signin_btn_icon_dark = 2131230878;
    
    public static final int common_google_signin_btn_icon_dark_focused = 2131230879;
    
    public static final int common_google_signin_btn_icon_dark_normal = 2131230880;
    
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230881;
    
    public static final int common_google_signin_btn_icon_disabled = 2131230882;
    
    public static final int common_google_signin_btn_icon_light = 2131230883;
    
    public static final int common_google_signin_btn_icon_light_focused = 2131230884;
    
    public static final int common_google_signin_btn_icon_light_normal = 2131230885;
    
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230886;
    
    public static final int common_google_signin_btn_text_dark = 2131230887;
    
    public static final int common_google_signin_btn_text_dark_focused = 2131230888;
    
    public static final int common_google_signin_btn_text_dark_normal = 2131230889;
    
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230890;
    
    public static final int common_google_signin_btn_text_disabled = 2131230891;
    
    public static final int common_google_signin_btn_text_light = 2131230892;
    
    public static final int common_google_signin_btn_text_light_focused = 2131230893;
    
    public static final int common_google_signin_btn_text_light_normal = 2131230894;
    
    public static final int common_google_signin_btn_text_light_normal_background = 2131230895;
    
    /**
     * A jump of 96 from 2131230895 to 2131230991. The two googleg entries then sit at 2131230991
     * and 2131230992.
     */
    public static final int googleg_disabled_color_18 = 2131230991;
    
    public static final int googleg_standard_color_18 = 2131230992;
    
    /**
     * Call icons span 2131231002 to 2131231007. Each _low name is exactly one above its base name,
     * but only inside this group.
     */
    public static final int ic_call_answer = 2131231002;
    
    public static final int ic_call_answer_low = 2131231003;
    
    public static final int ic_call_answer_video = 2131231004;
    
    public static final int ic_call_answer_video_low = 2131231005;
    
    public static final int ic_call_decline = 2131231006;
    
    public static final int ic_call_decline_low = 2131231007;
    
    /**
     * Jumps from 2131231007 to 2131231138. The notification entries then climb by one until
     * notification_icon_background at 2131231145.
     */
    public static final int notification_action_background = 2131231138;
    
    public static final int notification_bg = 2131231139;
    
    public static final int notification_bg_low = 2131231140;
    
    public static final int notification_bg_low_normal = 2131231141;
    
    public static final int notification_bg_low_pressed = 2131231142;
    
    public static final int notification_bg_normal = 2131231143;
    
    public static final int notification_bg_normal_pressed = 2131231144;
    
    public static final int notification_icon_background = 2131231145;
    
    /**
     * Value 2131231146 is skipped between notification_icon_background and this field at
     * 2131231147. It is the only one-step break inside the notification group.
     */
    public static final int notification_template_icon_bg = 2131231147;
    
    public static final int notification_template_icon_low_bg = 2131231148;
    
    public static final int notification_tile_bg = 2131231149;
    
    public static final int notify_panel_notification_icon_bg = 2131231150;
    
    /**
     * Jumps from 2131231150 to 2131231325. From the tooltip pair onward, values run without a
     * break through 2131231430, the last field.
     */
    public static final int tooltip_frame_dark = 2131231325;
    
    public static final int tooltip_frame_light = 2131231326;
    
    public static final int tt_ad_arrow_backward = 2131231327;
    
    public static final int tt_ad_arrow_forward = 2131231328;
    
    public static final int tt_ad_arrow_right = 2131231329;
    
    public static final int tt_ad_bg_header_gradient = 2131231330;
    
    public static final int tt_ad_close_backup = 2131231331;
    
    /**
     * The numbers 300_250 and 320_50 are part of the names only. The values are 2131231332 and
     * 2131231333.
     */
    public static final int tt_ad_closed_background_300_250 = 2131231332;
    
    public static final int tt_ad_closed_background_320_50 = 2131231333;
    
    public static final int tt_ad_feedback = 2131231334;
    
    public static final int tt_ad_feedback_new = 2131231335;
    
    public static final int tt_ad_link = 2131231336;
    
    public static final int tt_ad_logo = 2131231337;
    
    public static final int tt_ad_refresh = 2131231338;
    
    public static final int tt_ad_threedots = 2131231339;
    
    public static final int tt_ad_xmark = 2131231340;
    
    public static final int tt_ad_zoom_down = 2131231341;
    
    public static final int tt_ad_zoom_up = 2131231342;
    
    public static final int tt_app_open_top_bg = 2131231343;
    
    public static final int tt_back = 2131231344;
    
    public static final int tt_blue_hand = 2131231345;
    
    public static final int tt_button_back = 2131231346;
    
    public static final int tt_button_blue_back = 2131231347;
    
    public static final int tt_close_btn = 2131231348;
    
    public static final int tt_close_move_details_normal = 2131231349;
    
    public static final int tt_close_move_details_pressed = 2131231350;
    
    public static final int tt_dislike_icon = 2131231351;
    
    public static final int tt_dislike_icon2 = 2131231352;
    
    public static final int tt_dislike_toast = 2131231353;
    
    public static final int tt_enlarge_video = 2131231354;
    
    /**
     * tt_history_empty_icon is 2131231355 and tt_history_titlebar_delete is 2131231357. The value
     * between them belongs to tt_history_placeholder, which keeps the run unbroken even though it
     * is set later in the static block.
     */
    public static final int tt_history_empty_icon = 2131231355;
    
    // Assigned in the static initializer, so it is not a compile-time constant.
    public static final int tt_history_placeholder;
    
    public static final int tt_history_titlebar_delete = 2131231357;
    
    public static final int tt_item_background_material = 2131231358;
    
    public static final int tt_lefterbackicon_titlebar = 2131231359;
    
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231360;
    
    public static final int tt_lefterbackicon_titlebar_press = 2131231361;
    
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231362;
    
    public static final int tt_loading = 2131231363;
    
    public static final int tt_more_browser_icon = 2131231364;
    
    public static final int tt_more_copy_icon = 2131231365;
    
    public static final int tt_more_history_icon = 2131231366;
    
    public static final int tt_more_privacy_icon = 2131231367;
    
    public static final int tt_more_report_icon = 2131231368;
    
    public static final int tt_more_retry_icon = 2131231369;
    
    /**
     * tt_mute is 2131231370 and tt_unmute is 2131231419, so paired names need not be neighbours.
     * tt_reward_full_mute and tt_reward_full_unmute, by contrast, are 2131231380 and 2131231381.
     */
    public static final int tt_mute = 2131231370;
    
    public static final int tt_new_pause_video = 2131231371;
    
    public static final int tt_new_pause_video_press = 2131231372;
    
    public static final int tt_new_play_video = 2131231373;
    
    public static final int tt_normalscreen_loading = 2131231374;
    
    public static final int tt_pangle_ad_close_drawable = 2131231375;
    
    public static final int tt_refreshing_video_textpage_normal = 2131231376;
    
    public static final int tt_refreshing_video_textpage_pressed = 2131231377;
    
    public static final int tt_report_ad_arrow = 2131231378;
    
    public static final int tt_reward_full_feedback = 2131231379;
    
    public static final int tt_reward_full_mute = 2131231380;
    
    public static final int tt_reward_full_unmute = 2131231381;
    
    public static final int tt_shadow_fullscreen_top = 2131231382;
    
    public static final int tt_shadow_lefterback_titlebar = 2131231383;
    
    public static final int tt_shadow_lefterback_titlebar_press = 2131231384;
    
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231385;
    
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231386;
    
    public static final int tt_shrink_fullscreen = 2131231387;
    
    public static final int tt_shrink_video = 2131231388;
    
    public static final int tt_skip_btn = 2131231389;
    
    public static final int tt_splash_hand = 2131231390;
    
    public static final int tt_splash_hand2 = 2131231391;
    
    public static final int tt_splash_rock = 2131231392;
    
    public static final int tt_splash_shake_hand = 2131231393;

	/**
	 * The splash slide, unlock and twist entries run from 2131231394 to 2131231405. The 10 in
	 * tt_splash_slide_up_10 is part of the name; its value is 2131231396.
	 */
	public static final int tt_splash_slide_right_bg = 2131231394;

	public static final int tt_splash_slide_right_circle = 2131231395;

	public static final int tt_splash_slide_up_10 = 2131231396;

	public static final int tt_splash_slide_up_arrow = 2131231397;

	public static final int tt_splash_slide_up_bg = 2131231398;

	public static final int tt_splash_slide_up_circle = 2131231399;

	public static final int tt_splash_slide_up_finger = 2131231400;

	public static final int tt_splash_twist = 2131231401;

	public static final int tt_splash_unlock_btn_bg = 2131231402;

	public static final int tt_splash_unlock_icon_empty = 2131231403;

	public static final int tt_splash_unlock_image_arrow = 2131231404;

	public static final int tt_splash_unlock_image_go = 2131231405;

	/**
	 * tt_star, tt_star_thick and tt_star_thick_dark are 2131231406 to 2131231408.
	 * tt_ugen_rating_star is at 2131231418, so a shared word in names gives no contiguous range.
	 */
	public static final int tt_star = 2131231406;

	public static final int tt_star_thick = 2131231407;

	public static final int tt_star_thick_dark = 2131231408;

	public static final int tt_suggestion_logo = 2131231409;

	public static final int tt_titlebar_backward = 2131231410;

	public static final int tt_titlebar_close_drawable = 2131231411;

	public static final int tt_titlebar_close_for_dark = 2131231412;

	public static final int tt_titlebar_close_new = 2131231413;

	public static final int tt_titlebar_close_press = 2131231414;

	public static final int tt_titlebar_close_press_for_dark = 2131231415;

	public static final int tt_titlebar_forward = 2131231416;

	public static final int tt_titlebar_lock = 2131231417;

	public static final int tt_ugen_rating_star = 2131231418;

	public static final int tt_unmute = 2131231419;

	public static final int tt_up_slide = 2131231420;

	public static final int tt_user = 2131231421;

	public static final int tt_user_info = 2131231422;

	public static final int tt_video_close_drawable = 2131231423;

	public static final int tt_white_hand = 2131231424;

	public static final int tt_white_lefterbackicon_titlebar = 2131231425;

	public static final int tt_white_lefterbackicon_titlebar_press = 2131231426;

	public static final int tt_white_righterbackicon_titlebar = 2131231427;

	public static final int tt_white_slide_up = 2131231428;

	public static final int tt_wriggle_union = 2131231429;

	/**
	 * The highest value in the class. A bounds check from 2131230763 to 2131231430 would still
	 * admit the jumped-over numbers, so membership has to be tested against the fields themselves.
	 */
	public static final int tt_wriggle_union_white = 2131231430;

	static {
		// Runs once, during class initialization, before any code can observe
		// tt_history_placeholder. Callers read this field through a run-time field access instead
		// of an inlined number. Editing 2131231356 here therefore takes effect without recompiling
		// them, unlike every other field. It cannot be a case label or annotation argument, and
		// its first read from another class triggers this class's initialization. The value sits
		// between 2131231355 and 2131231357, which keeps the whole table in ascending order.
		tt_history_placeholder = 2131231356;
	}
}
