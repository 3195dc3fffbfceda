/*
 * Receives three callbacks for the live player activity: closing the screen finishes it, the end
 * of an ad brings the player back, and a screen event sends an adult channel back to home. After
 * an ad, the volume is restored and the video is shown. A player in error state (-1) reschedules
 * the activity's retry task, and one at state 2 or higher hides the loading view; states 0 and 1
 * leave the loading view as it is.
 */
package app.live.ui;

import android.content.Intent;
import android.view.View;

import app.binding.ActivityLivePlayBinding;

import callbacks.ActionCallback;

import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.ScreenEventListener;

public final class LiveAdListener implements ScreenEventListener, ActionCallback, AdCallback {
    public final LivePlayActivity activity;

    public LiveAdListener(LivePlayActivity livePlayActivity) {
        this.activity = livePlayActivity;
    }

    @Override // xyz.dortavo.utils.ScreenEventListener
    public final void onScreenClosed() {
        this.activity.finish();
    }

    @Override // xyz.zenvevik.feature.ads.AdCallback
    public final void onAdFinished() {
        LivePlayActivity livePlayActivity = this.activity;
        // The time is recorded before the guards, so it updates even when the activity is closing.
        livePlayActivity.lastPlayTime = System.currentTimeMillis();
        if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed() || livePlayActivity.binding == null || livePlayActivity.videoView == null) {
            return;
        }
        // If restoring the volume throws, the method logs and returns without showing the video or
        // touching the loading view.
        try {
            livePlayActivity.videoView.setVolume(1.0f, 1.0f);
        } catch (Throwable throwable) {
            ApkInstaller.logWarning("restore live volume after ad error: " + throwable.getMessage());
            return;
        }
        livePlayActivity.videoView.setVisibility(View.VISIBLE);
        if (livePlayActivity.videoView.getPlaybackState() == -1) {
            // Removing the pending task first keeps a single retry queued, one second out.
            livePlayActivity.errorHandler.removeCallbacks(livePlayActivity.errorRetryTask);
            livePlayActivity.errorHandler.postDelayed(livePlayActivity.errorRetryTask, 1000L);
        } else if (livePlayActivity.videoView.getPlaybackState() >= 2) {
            ((ActivityLivePlayBinding) livePlayActivity.binding).loadingView.setVisibility(View.GONE);
        }
    }

    @Override // callbacks.ActionCallback
    public final void onScreenEvent() {
        LivePlayActivity livePlayActivity = this.activity;
        if (livePlayActivity.isFinishing() || livePlayActivity.isDestroyed()) {
            return;
        }
        LiveChannelEntity channel = livePlayActivity.channel;
        if (channel == null || channel.getIsAdult() != 1) {
            return;
        }
        Intent intent = new Intent(livePlayActivity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        livePlayActivity.startActivity(intent);
        livePlayActivity.finish();
    }
}
