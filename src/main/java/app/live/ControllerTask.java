package app.live;

import com.google.android.gms.internal.ads.ag_2;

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
                    ag_2.a(playbackSession);
                    break;
            }
        }
    }
