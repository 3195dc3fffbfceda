package com.bumptech.glide.load.engine;

import xyz.zenvevik.feature.vod.player.PlayerActivity;

/**
 * The app's small holder (not Glide): a kind, a flag and an object. As the audio survey's callback,
 * the object is the screen, the flag whether playback was running and kind 13 marks the player screen.
 */
public final class ScreenCallback {
    public final int kind;
    public final boolean wasPlaying;
    public final Object screen;

    public ScreenCallback(Object screen, boolean wasPlaying, int kind) {
        this.kind = kind;
        this.wasPlaying = wasPlaying;
        this.screen = screen;
    }

    /**
     * Holds only the object, as the camera screen's settings do.
     */
    public ScreenCallback(Object screen) {
        this(screen, false, 0);
    }

    /**
     * The survey closed without an answer: playback resumes if it was running and the screen is
     * still alive.
     */
    public final void onSurveyClosed() {
        if (!this.wasPlaying) {
            return;
        }
        // Only the player screen (kind 13) makes this callback.
        if (this.kind == 13) {
            PlayerActivity playerActivity = (PlayerActivity) this.screen;
            if (!playerActivity.isFinishing() && !playerActivity.isDestroyed() && playerActivity.playerController != null) {
                playerActivity.playerController.play();
            }
        }
    }
}
