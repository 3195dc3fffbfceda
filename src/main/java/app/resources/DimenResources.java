/*
 * Named int constants for dimensions. Inline-initialized fields are compile-time constants copied
 * into callers. The ten assigned in the static block are blank finals, so callers read them from
 * this class at run time, and the first such read initializes the class.
 */
package app.resources;

public abstract class DimenResources {
    public static final int compat_button_inset_horizontal_material = 2131165272;
    public static final int compat_button_inset_vertical_material = 2131165273;
    public static final int compat_button_padding_horizontal_material = 2131165274;
    public static final int compat_button_padding_vertical_material = 2131165275;
    public static final int compat_control_corner_material = 2131165276;
    /**
     * Blank final: the static block must assign it exactly once, or the class does not compile.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131166234;
    public static final int notification_action_text_size = 2131166235;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start = 2131166237;
    public static final int notification_large_icon_height = 2131166238;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top = 2131166240;
    public static final int notification_media_narrow_margin = 2131166241;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top = 2131166243;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;

    static {
        // Each assignment here pairs with a blank final above; adding a blank final without
        // assigning it here is a compile error.
        compat_notification_large_icon_max_height = 2131165277;
        compat_notification_large_icon_max_width = 2131165278;
        notification_big_circle_margin = 2131166236;
        notification_large_icon_width = 2131166239;
        notification_right_icon_size = 2131166242;
        notification_small_icon_background_padding = 2131166244;
        notification_small_icon_size_as_large = 2131166245;
        // Changing an inline value needs dependent code recompiled to see it, while values set
        // here are picked up without that.
        notification_subtext_size = 2131166246;
        notification_top_pad = 2131166247;
        notification_top_pad_large_text = 2131166248;
    }
}
