package app.notification;

/** Posted after the notification cache is replaced. */
public class NotificationsChangedEvent {
}
