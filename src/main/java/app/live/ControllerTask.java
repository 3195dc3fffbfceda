package app.live;

public final class ControllerTask implements Runnable {
        public final LivePlaybackSession owner;
        public final int kind;

        public ControllerTask(LivePlaybackSession playbackSession, int kind) {
            this.kind = kind;
            this.owner = playbackSession;
        }

        @Override
        public void run() {
            LivePlaybackSession playbackSession = this.owner;
            switch (this.kind) {
                case 0:

                    playbackSession.pause();
                    break;
                default:
                    // Kind 1 went to a helper that is absent here and no caller uses this kind: it does nothing.
                    break;
            }
        }
    }
