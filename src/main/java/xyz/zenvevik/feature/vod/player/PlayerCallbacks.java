/*
 * Forwards callbacks from five listener interfaces to one PlayerActivity. A generic event pauses
 * playback and shows the controls. A screen event may send the user back to home. Ad completion
 * resumes or restarts playback. A source selection or a dialog item selection is passed to the
 * activity's helpers. The class reads and writes activity fields directly (adShown, isPendingPlay,
 * player, playerController, audioManager), so it shares the activity's state rather than keeping
 * any of its own.
 */
package xyz.zenvevik.feature.vod.player;

import android.content.Intent;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.player.SourceListener;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.home.HomeActivity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.ScreenEventListener;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class PlayerCallbacks implements PlaybackCallback, OnDialogSelectListener, ScreenEventListener, AdCallback, SourceListener {
    public final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        PlayerActivity.pauseAndShowControls(activity);
    }

    @Override
    public void onScreenEvent() {
        PlayerActivity activity = this.activity;
        // A finishing or destroyed activity is left alone, so no new activity is started from one
        // that is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            VodPlayerController playerController = activity.playerController;
            if (playerController != null) {
                VideoInfoEntity videoInfo = playerController.videoInfo;
                // Only videos with the adult tag go back to home.
                if (videoInfo != null && PlayerActivity.hasAdultTag(videoInfo.getTags())) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and
                    // the activities above it are cleared, instead of a second home being stacked
                    // on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    // The player is released before finish so playback stops as the user is sent
                    // home.
                    activity.releasePlayer();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onAdFinished() {
        PlayerActivity activity = this.activity;
        // adShown is set first, even when nothing is resumed below, so later code sees the ad as
        // done.
        activity.adShown = true;
        // While isPendingPlay is set, this callback only records adShown and starts nothing.
        if (!activity.isPendingPlay) {
            BasePlayerView playerView = activity.player;
            if (playerView != null) {
                int playbackState = playerView.getPlaybackState();
                // An error state restarts through startPlay(false), and a state at or above
                // STATE_PREPARED resumes through startPlayback(false). Lower states such as idle
                // or preparing are left untouched.
                if (playbackState == BasePlayerView.STATE_ERROR) {
                    activity.startPlay(false);
                } else if (playbackState >= BasePlayerView.STATE_PREPARED) {
                    activity.startPlayback(false);
                }
            }
        }
    }

    @Override
    public void onSourceSelected(String sourceContent) {
        PlayerActivity.onVideoSourceSelect(activity, sourceContent);
    }

    @Override
    public void onItemSelected(int position) {
        // The dialog position is passed unchanged as the audio track index.
        activity.audioManager.selectAudioTrack(position);
    }
}
