package notification;

/** Posted after the unread-notification flag is written to the preferences. */
public class UnreadChangedEvent {
}
