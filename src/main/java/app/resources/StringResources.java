/*
 * Named int constants for strings. All eight are blank finals assigned in the static block, so
 * none is a compile-time constant. Callers cannot use them in switch case labels or annotation
 * values, and each read goes through this class at run time.
 */
package app.resources;

public abstract class StringResources {
    public static final int call_notification_answer_action;
    public static final int call_notification_answer_video_action;
    public static final int call_notification_decline_action;
    public static final int call_notification_hang_up_action;
    public static final int call_notification_incoming_text;
    public static final int call_notification_ongoing_text;
    public static final int call_notification_screening_text;
    public static final int status_bar_notification_info_overflow;

    static {
        call_notification_answer_action = 2131886158;
        call_notification_answer_video_action = 2131886159;
        call_notification_decline_action = 2131886160;
        call_notification_hang_up_action = 2131886161;
        call_notification_incoming_text = 2131886162;
        call_notification_ongoing_text = 2131886163;
        call_notification_screening_text = 2131886164;
        status_bar_notification_info_overflow = 2131887194;
    }
}
