package xyz.dortavo.utils.event;

/**
 * Carries the type of a push data message; the type may be null.
 */
public class MessageEvent {
    public String type;

    public MessageEvent(String type) {
        this.type = type;
    }
}
