package app.live;

import java.util.concurrent.ThreadFactory;

/** Creates the named worker thread for SDK calls and records it on the session. */
public final class SdkThreadFactory implements ThreadFactory {
    public final LivePlaybackSession owner;

    public SdkThreadFactory(LivePlaybackSession playbackSession) {
        this.owner = playbackSession;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        LivePlaybackSession playbackSession = this.owner;
        // Fails fast with a NullPointerException if no session was supplied.
        playbackSession.getClass();
        // The last created thread is recorded so callers can detect running on the SDK worker.
        playbackSession.worker = new Thread(runnable, "tvapp-mobile-live-sdk");
        return playbackSession.worker;
    }
}
