/*
 * Named int resource constants, one for each sign-in button text color state: dark and light, each
 * with default, disabled, focused and pressed variants. There is also a tint. The class is
 * abstract, so it is never instantiated directly.
 */
package app.res;

public abstract class ButtonResources {
    public static final int common_google_signin_btn_text_dark = 2131099715;
    public static final int common_google_signin_btn_text_dark_default = 2131099716;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099717;
    public static final int common_google_signin_btn_text_dark_focused = 2131099718;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099719;
    public static final int common_google_signin_btn_text_light = 2131099720;
    public static final int common_google_signin_btn_text_light_default = 2131099721;
    public static final int common_google_signin_btn_text_light_disabled = 2131099722;
    public static final int common_google_signin_btn_text_light_focused = 2131099723;
    public static final int common_google_signin_btn_text_light_pressed = 2131099724;
    public static final int common_google_signin_btn_tint = 2131099725;
}
