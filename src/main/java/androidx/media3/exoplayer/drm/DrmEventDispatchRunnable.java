/*
 * A Runnable that captures an EventDispatcher and a listener and, when run, passes both to one of
 * four static EventDispatcher helpers chosen by taskType. Type 0 calls deliverEvent, 1
 * notifyListener, 2 forwardEvent, and any other value postEvent. All fields are fixed at
 * construction, so one instance always performs the same delivery.
 */
package androidx.media3.exoplayer.drm;

public final class DrmEventDispatchRunnable implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int taskType;

    public DrmEventDispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.taskType = i;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                DrmSessionEventListener.EventDispatcher.deliverEvent(this.dispatcher, this.listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.notifyListener(this.dispatcher, this.listener);
                return;
            case 2:
                DrmSessionEventListener.EventDispatcher.forwardEvent(this.dispatcher, this.listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.postEvent(this.dispatcher, this.listener);
                return;
        }
    }
}
