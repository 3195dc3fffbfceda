/*
 * Holds integer resource identifiers for card view background and shadow colors as static
 * constants.
 */
package app.theme;

public abstract class CardViewColors {
    public static final int cardview_dark_background;
    public static final int cardview_light_background;
    public static final int cardview_shadow_end_color = 2131099707;
    public static final int cardview_shadow_start_color = 2131099708;

    static {
        cardview_dark_background = 2131099705;
        cardview_light_background = 2131099706;
    }
}
