/*
 * Named int color constants. The two call notification colors are assigned in the static block, so
 * unlike the inline ones they are not copied into callers at compile time.
 */
package app.resources;

public abstract class ColorResources {
    public static final int androidx_core_ripple_material_light =
            2131099675;
    public static final int androidx_core_secondary_text_default_material_light =
            2131099676;
    public static final int call_notification_answer_color;
    public static final int call_notification_decline_color;
    public static final int notification_action_color_filter = 2131100620;
    public static final int notification_icon_bg_color = 2131100621;

    static {
        call_notification_answer_color = 2131099703;
        call_notification_decline_color = 2131099704;
    }
}
