/*
 * Maps drawable names to int resource ids through public static final constants held in an
 * abstract class that cannot be instantiated directly. Values strictly ascend in declaration order
 * with no duplicates, and form runs of consecutive ids broken by gaps of varying size, so an id
 * must be read by its name rather than computed from a neighbour. Because each is a compile-time
 * constant, Java source that names it is compiled with the literal value, and a changed value
 * reaches such callers only when they are recompiled.
 */
package ads;

/** Drawable resource ids. */
public abstract class DrawableResources {

    /**
     * Starts the longest run in the class: 79 declarations whose values rise by exactly one each,
     * ending at 2131230846 for abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;

    public static final int abc_action_bar_item_background_material = 2131230769;

    public static final int abc_btn_borderless_material = 2131230770;

    public static final int abc_btn_check_material = 2131230771;

    public static final int abc_btn_check_material_anim = 2131230772;

    /**
     * This entry sits five declarations after the first in the run, so its value is 2131230768
     * plus 5, giving 2131230773.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230773;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230774;

    public static final int abc_btn_colored_material = 2131230775;

    public static final int abc_btn_default_mtrl_shape = 2131230776;

    public static final int abc_btn_radio_material = 2131230777;

    public static final int abc_btn_radio_material_anim = 2131230778;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230779;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230780;

    /**
     * These two ids differ by one, as all neighbours in this run do, even though their numeric
     * suffixes 00001 and 00012 differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230781;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230782;

    public static final int abc_cab_background_internal_bg = 2131230783;

    public static final int abc_cab_background_top_material = 2131230784;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230785;

    public static final int abc_control_background_material = 2131230786;

    public static final int abc_dialog_material_background = 2131230787;

    public static final int abc_edit_text_material = 2131230788;

    public static final int abc_ic_ab_back_material = 2131230789;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230790;

    public static final int abc_ic_clear_material = 2131230791;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230792;

    public static final int abc_ic_go_search_api_material = 2131230793;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230794;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230795;

    public static final int abc_ic_menu_overflow_material = 2131230796;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230797;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230798;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230799;

    public static final int abc_ic_search_api_material = 2131230800;

    public static final int abc_ic_voice_search_api_material = 2131230801;

    public static final int abc_item_background_holo_dark = 2131230802;

    public static final int abc_item_background_holo_light = 2131230803;

    public static final int abc_list_divider_material = 2131230804;

    public static final int abc_list_divider_mtrl_alpha = 2131230805;

    public static final int abc_list_focused_holo = 2131230806;

    public static final int abc_list_longpressed_holo = 2131230807;

    public static final int abc_list_pressed_holo_dark = 2131230808;

    public static final int abc_list_pressed_holo_light = 2131230809;

    /**
     * The declaration wraps onto two lines only for width; its value 2131230810 still follows
     * 2131230809 directly.
     */
    public static final int abc_list_selector_background_transition_holo_dark =
            2131230810;

    public static final int abc_list_selector_background_transition_holo_light =
            2131230811;

    public static final int abc_list_selector_disabled_holo_dark = 2131230812;

    public static final int abc_list_selector_disabled_holo_light = 2131230813;

    public static final int abc_list_selector_holo_dark = 2131230814;

    public static final int abc_list_selector_holo_light = 2131230815;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230816;

    public static final int abc_popup_background_mtrl_mult = 2131230817;

    /**
     * The three ratingbar ids take 2131230818 to 2131230820 in declaration order, keeping the run
     * unbroken.
     */
    public static final int abc_ratingbar_indicator_material = 2131230818;

    public static final int abc_ratingbar_material = 2131230819;

    public static final int abc_ratingbar_small_material = 2131230820;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230821;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230822;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230823;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230824;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230825;

    public static final int abc_seekbar_thumb_material = 2131230826;

    public static final int abc_seekbar_tick_mark_material = 2131230827;

    public static final int abc_seekbar_track_material = 2131230828;

    public static final int abc_spinner_mtrl_am_alpha = 2131230829;

    public static final int abc_spinner_textfield_background_material = 2131230830;

    public static final int abc_star_black_48dp = 2131230831;

    public static final int abc_star_half_black_48dp = 2131230832;

    public static final int abc_switch_thumb_material = 2131230833;

    public static final int abc_switch_track_mtrl_alpha = 2131230834;

    public static final int abc_tab_indicator_material = 2131230835;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230836;

    public static final int abc_text_cursor_material = 2131230837;

    /**
     * Left, middle and right handles get 2131230838, 2131230839 and 2131230840 purely by their
     * place in the list.
     */
    public static final int abc_text_select_handle_left_mtrl = 2131230838;

    public static final int abc_text_select_handle_middle_mtrl = 2131230839;

    public static final int abc_text_select_handle_right_mtrl = 2131230840;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230841;

    public static final int abc_textfield_default_mtrl_alpha = 2131230842;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230843;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230844;

    public static final int abc_textfield_search_material = 2131230845;

    public static final int abc_vector_test = 2131230846;

    /**
     * The value jumps by 25, from 2131230846 to 2131230871, starting a new run of eight
     * consecutive ids that ends at 2131230878.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230871;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
            2131230872;

    public static final int btn_checkbox_unchecked_mtrl = 2131230873;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
            2131230874;

    public static final int btn_radio_off_mtrl = 2131230875;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230876;

    public static final int btn_radio_on_mtrl = 2131230877;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230878;

    /**
     * Stands alone between two gaps: 34 above the previous run's last value 2131230878 and 95
     * below the next entry at 2131231007.
     */
    public static final int error_message_icon = 2131230912;

    /**
     * Opens six consecutive ids from 2131231007 to 2131231012, where each plain name is followed
     * directly by its _low variant one higher.
     */
    public static final int ic_call_answer = 2131231007;

    public static final int ic_call_answer_low = 2131231008;

    public static final int ic_call_answer_video = 2131231009;

    public static final int ic_call_answer_video_low = 2131231010;

    public static final int ic_call_decline = 2131231011;

    public static final int ic_call_decline_low = 2131231012;

    /**
     * A two-id run beginning 59 above 2131231012, the last call icon id.
     */
    public static final int long_button = 2131231071;

    public static final int long_button_text_color = 2131231072;

    /**
     * Follows the largest gap in the class, 2131231399 being 327 above 2131231072, and opens a run
     * of 13 consecutive ids through 2131231411.
     */
    public static final int notification_action_background = 2131231399;

    public static final int notification_bg = 2131231400;

    public static final int notification_bg_low = 2131231401;

    public static final int notification_bg_low_normal = 2131231402;

    public static final int notification_bg_low_pressed = 2131231403;

    public static final int notification_bg_normal = 2131231404;

    public static final int notification_bg_normal_pressed = 2131231405;

    public static final int notification_icon_background = 2131231406;

    public static final int notification_oversize_large_icon_bg = 2131231407;

    public static final int notification_template_icon_bg = 2131231408;

    public static final int notification_template_icon_low_bg = 2131231409;

    public static final int notification_tile_bg = 2131231410;

    public static final int notify_panel_notification_icon_bg = 2131231411;

    /**
     * Sits 3 above the end of the notification run at 2131231411 and 178 below the next value
     * 2131231592.
     */
    public static final int placeholder_image = 2131231414;

    /**
     * Opens the final run of three consecutive ids, 2131231592 to 2131231594.
     */
    public static final int test_level_drawable = 2131231592;

    public static final int tooltip_frame_dark = 2131231593;

    /**
     * Highest value in the class, so keeping the ascending order means any constant declared after
     * it needs a value above 2131231594.
     */
    public static final int tooltip_frame_light = 2131231594;
}
