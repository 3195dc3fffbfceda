// Stand-in for Google Mobile Ads (play-services-ads, not served): only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

public class VideoController {
    public void play() {
    }

    public void pause() {
    }

    public void mute(boolean mute) {
    }

    public boolean isMuted() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
