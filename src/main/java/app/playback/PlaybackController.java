/*
 * Keeps the playback view, icons and seek control of a PlaybackActivity and manages play, pause
 * and control visibility. One Handler and one hideRunnable form an auto-hide timer: showing
 * controls or resuming playback restarts it, while hiding or pausing cancels it. seekControl,
 * videoView and playPauseIcon are assigned from outside and must be set before any method here
 * runs, since each dereferences them.
 */
package app.playback;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import app.camera.DeferredWorkRunnable;

import xyz.zenvevik.feature.live.playback.PlaybackActivity;
import xyz.zenvevik.feature.live.playback.PlaybackSeekControl;

public final class PlaybackController implements PlaybackControl {
    public PlaybackSeekControl seekControl;
    public PlaybackActivity activity;
    public IjkVideoView videoView;
    public ImageView playPauseIcon;
    public PlaybackActivity hostActivity;
    public final Handler handler = new Handler();
    /**
     * The list has a fixed size; speedIndex 2 points at "1.0x(Normal)".
     */
    public final List<String> speedLabels = Arrays.asList(
            "0.5x", "0.75x", "1.0x(Normal)", "1.25x", "1.5x", "2.0x"
    );
    public int speedIndex = 2;
    public int selectedIndex = 0;
    public final ArrayList<String> ratioOptions = new ArrayList<>();

    /**
     * The same instance is always removed before posting, so at most one hide is pending.
     */
    public final DeferredWorkRunnable hideRunnable = new DeferredWorkRunnable(this, 25);

    public final void hideControls() {
        handler.removeCallbacks(hideRunnable);
        seekControl.setVisibility(View.GONE);
    }

    public final void pausePlayback() {
        videoView.pause();
        playPauseIcon.setImageResource(R.mipmap.play);
        seekControl.setPlayButtonIcon(false);
        // The large play icon is shown only while paused and hidden again when playback resumes.
        playPauseIcon.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
    }

    // Restarts the timer that hides the controls after 5 seconds.
    public final void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    public final void showControls() {
        scheduleHide();
        seekControl.setVisibility(View.VISIBLE);
        seekControl.getBtnPlay().requestFocus();
    }

    public final void togglePlayback() {
        // Toggles are ignored while getPlaybackState() returns 2 or less.
        if (videoView.getPlaybackState() <= 2) {
            return;
        }
        if (videoView.isPlaying()) {
            pausePlayback();
            return;
        }
        videoView.start();
        playPauseIcon.setImageResource(R.mipmap.pause);
        seekControl.setPlayButtonIcon(true);
        playPauseIcon.setVisibility(View.GONE);
        scheduleHide();
    }
}
