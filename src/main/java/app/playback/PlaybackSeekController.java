/*
 * Holds the playback screen's control state and drives the IjkVideoView and the seek-control
 * overlay. The overlay hides itself through hideRunnable on handler: scheduleHide restarts a
 * 5-second timer, while pausePlayback and hideControls cancel it, so a paused player keeps its
 * controls up. activity, videoView, seekControl and playPauseIcon are not set in this class and
 * must be assigned before these methods run.
 */
package app.playback;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;

public final class PlaybackSeekController implements PlaybackControl {
  public Activity activity;
  public xyz.zenvevik.feature.live.playback.PlaybackActivity playbackInfo;
  public PlaybackSeekControl seekControl;
  public IjkVideoView videoView;
  public final Handler handler = new Handler();
  public final List speedLabels =
      Arrays.asList(
          new String[] {
              "0.5x", "0.75x", "1.0x(Normal)", "1.25x", "1.5x", "2.0x",
          });
  /**
   * Index 2 is "1.0x(Normal)" in speedLabels, so playback starts at normal speed.
   */
  public int speedIndex = 2;
  public int selectedIndex = 0;
  public final ViewActionRunnable hideRunnable = new ViewActionRunnable(this, 11);
  public final ArrayList choices = new ArrayList<>();
  public ImageView playPauseIcon;

  public final void pausePlayback() {
    this.videoView.pause();
    this.playPauseIcon.setImageResource(R.mipmap.play);
    this.seekControl.setPlayButtonIcon(false);
    this.playPauseIcon.setVisibility(View.VISIBLE);
    this.handler.removeCallbacks(this.hideRunnable);
  }

  /**
   * Removing before posting leaves only one pending hide, so each call moves the deadline to 5000
   * ms from now.
   */
  public final void scheduleHide() {
    this.handler.removeCallbacks(this.hideRunnable);
    this.handler.postDelayed(this.hideRunnable, 5000L);
  }

  public final void showControls() {
    scheduleHide();
    this.seekControl.setVisibility(View.VISIBLE);
    this.seekControl.getBtnPlay().requestFocus();
  }

  public final void hideControls() {
    this.handler.removeCallbacks(this.hideRunnable);
    this.seekControl.setVisibility(View.GONE);
  }

  public final void togglePlayPause() {
    int playbackState = this.videoView.getPlaybackState();
    // Playback states of 2 or below are ignored, so the toggle does nothing until the player
    // reports a state above 2.
    if (playbackState <= 2) {
      return;
    }
    if (this.videoView.isPlaying()) {
      pausePlayback();
    } else {
      // Resuming hides playPauseIcon and restarts the hide timer that pausePlayback cancelled.
      this.videoView.start();
      this.playPauseIcon.setImageResource(R.mipmap.pause);
      this.seekControl.setPlayButtonIcon(true);
      this.playPauseIcon.setVisibility(View.GONE);
      scheduleHide();
    }
  }

}
