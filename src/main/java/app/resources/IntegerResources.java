/*
 * One named int constant, set in the static block rather than inline.
 */
package app.resources;

public abstract class IntegerResources {
    public static final int status_bar_notification_info_maxnum;

    static {
        status_bar_notification_info_maxnum = 2131427401;
    }
}
