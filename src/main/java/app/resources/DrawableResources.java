/*
 * Named int drawable constants. Four are assigned in the static block and so are not compile-time
 * constants: the three call icons without the low suffix and notification_icon_background. The
 * rest are copied into each place that references them.
 */
package app.resources;

public abstract class DrawableResources {
    public static final int ic_call_answer;
    public static final int ic_call_answer_low = 2131231008;
    public static final int ic_call_answer_video;
    public static final int ic_call_answer_video_low = 2131231010;
    public static final int ic_call_decline;
    public static final int ic_call_decline_low = 2131231012;
    public static final int notification_action_background = 2131231399;
    public static final int notification_bg = 2131231400;
    public static final int notification_bg_low = 2131231401;
    public static final int notification_bg_low_normal = 2131231402;
    public static final int notification_bg_low_pressed = 2131231403;
    public static final int notification_bg_normal = 2131231404;
    public static final int notification_bg_normal_pressed = 2131231405;
    public static final int notification_icon_background;
    public static final int notification_oversize_large_icon_bg = 2131231407;
    public static final int notification_template_icon_bg = 2131231408;
    public static final int notification_template_icon_low_bg = 2131231409;
    public static final int notification_tile_bg = 2131231410;
    public static final int notify_panel_notification_icon_bg = 2131231411;

    static {
        // Moving a value between inline and static-block form changes whether dependent code must
        // be recompiled to see a new value.
        ic_call_answer = 2131231007;
        ic_call_answer_video = 2131231009;
        ic_call_decline = 2131231011;
        notification_icon_background = 2131231406;
    }
}
