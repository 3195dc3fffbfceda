package com.bumptech.glide.load.engine;

import xyz.zenvevik.feature.vod.player.PlayerActivity;

/**
 * The app's small holder (not Glide): a kind a, a flag b and an object c. As the audio survey's
 * callback, c is the screen, b whether playback was running and a = 13 marks the player screen.
 */
public final class f0_2 {
    public final int a;
    public final boolean b;
    public final Object c;

    public f0_2(Object c, boolean b, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /**
     * Holds only the object, as the camera screen's settings do.
     */
    public f0_2(Object c) {
        this(c, false, 0);
    }

    /**
     * The survey closed without an answer: playback resumes if it was running and the screen is
     * still alive.
     */
    public final void c() {
        if (!this.b) {
            return;
        }
        // Only the player screen (kind 13) makes this callback.
        if (this.a == 13) {
            PlayerActivity playerActivity = (PlayerActivity) this.c;
            if (!playerActivity.isFinishing() && !playerActivity.isDestroyed() && playerActivity.playerController != null) {
                playerActivity.playerController.play();
            }
        }
    }
}
