/*
 * Posting state: queued events, whether posting is under way or on the main thread, and the
 * current event.
 */
package app.eventbus;

import java.util.ArrayList;

public final class PostingThreadState{
    public final ArrayList eventQueue = new ArrayList();
    public boolean isPosting;
    public boolean isMainThread;
    public Object event;
}
