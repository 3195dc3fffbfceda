package messaging;

/**
 * Something that forwards a message to a listener on the other side; MobilePlugin sends it to the
 * update event stream.
 */
public interface MessagePoster {
    void postMessage(Object msg);

    void postString(String msg);
}
