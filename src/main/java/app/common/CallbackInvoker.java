package app.common;

import app.live.SessionCallback;

/**
 * Runnable over a captured callback; the int picks the call. Kind 21: a live session's player
 * reported a track or video-size change, so the screen refreshes its player controls
 * (SessionCallback.onPlaybackStarted).
 */
public final class CallbackInvoker implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackInvoker(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 21) {
            ((SessionCallback) target).onPlaybackStarted();
        }
    }
}
