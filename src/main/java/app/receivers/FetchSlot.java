package app.receivers;

/**
 * One caller's hold on an EPG fetch: the shared wait result, and whether this caller owns the
 * server request (the others only wait on it).
 */
public final class FetchSlot {
    public final Object waitResult;
    public final boolean owner;

    public FetchSlot(Object waitResult, boolean owner) {
        this.waitResult = waitResult;
        this.owner = owner;
    }
}
