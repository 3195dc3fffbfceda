/*
 * Full-screen control panel with the same seek-bar refresh chain, driven by updateProgress and
 * updateRunnable, plus a close button, a title and rows for episode, audio, next, subtitle, ratio,
 * quality and speed. Callers reach those rows through the getters and fill their labels through
 * the setters. Time is shown in a single label as position / duration, formatted by
 * UiUtils.stringToTime. Construction, attaching and setVideoView restart the chain, and detaching
 * stops it.
 */
package xyz.zenvevik.mobile.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.mobile.list.ActionRunnable;

import app.ui.binding.VideoDetailFullControlBinding;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.api.PlaybackReporter;

import xyz.dortavo.view.UiUtils;

public class VideoDetailFullControl extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public final VideoDetailFullControlBinding binding;

    public static final int DEFAULT_CODE = 0;

    public VideoDetailFullControl(Context context) {
        this(context,null);
    }

    public VideoDetailFullControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,  0);
    }
    public VideoDetailFullControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = VideoDetailFullControlBinding.inflate(inflater, this, true);
        binding.seekBar.setOnSeekBarChangeListener(this);

        // updateRunnable is set by its field initialiser before this body runs; removing it before
        // posting keeps a single copy queued.
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }

    /**
     * tracking marks a drag in progress; duration and lastPosition hold the last values read, so
     * each pass redraws only what changed.
     */
    public boolean tracking;
    public BasePlayerView videoView;
    public long duration;
    public long lastPosition;

    public final void updateProgress() {
        if (videoView == null) {
            return;
        }
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        long bufferPosition = videoView.getBufferedPosition();

        final boolean positionChanged = position != lastPosition;
        final boolean durationChanged = duration != this.duration;

        this.duration = duration;
        this.lastPosition = position;

        if (durationChanged) {
            // This shows the total alone; if the position also changed in this pass, the combined
            // text written below replaces it.
            binding.duration.setText(UiUtils.stringToTime(duration < 0 ? 0 : duration));
        }

        final int percent;
        if (duration == 0) {
            percent = 0;
        } else {
            // Example: 45 000 ms buffered of 50 000 ms gives 90 and a secondary progress of 900;
            // 95 or more draws the buffer bar full.
            percent = (int) (bufferPosition * 100 / duration);
        }
        // Not moved while the user drags. Example: 90 000 of 360 000 ms with a max of 1000 gives
        // 250.
        if (positionChanged && !tracking) {
            binding.seekBar.setProgress(duration == 0 ? 0 : (int) (binding.seekBar.getMax() * position / duration));
            if (percent >= 95) {
                binding.seekBar.setSecondaryProgress(binding.seekBar.getMax());
            } else {
                binding.seekBar.setSecondaryProgress(percent * 10);
            }
            binding.duration.setText(UiUtils.stringToTime(position) + " / " + UiUtils.stringToTime(duration));
        }
        // Previous needs at least 15 s played and next needs more than 15 s left. With duration 0,
        // next turns off as soon as the position passes zero.
        if (lastPosition < 15 * 1000L) {
            binding.pre.setEnabled(false);
            binding.pre.setAlpha(.5f);
        } else {
            binding.pre.setEnabled(true);
            binding.pre.setAlpha(1.f);
        }
        if (lastPosition > duration - 15 * 1000L) {
            binding.next.setEnabled(false);
            binding.next.setAlpha(.5f);
        } else {
            binding.next.setEnabled(true);
            binding.next.setAlpha(1.f);
        }

        // Cleared first so calls from both the chain and a seek still leave only one refresh
        // queued.
        removeCallbacks(updateRunnable);

        if (videoView.isPlaying()) {
            // Refresh at the next full second of playback, between 200 ms and 1 s
            long delay;
            // Example: position 4 250 ms at speed 1 waits 750 ms and at speed 1.5 waits 500 ms;
            // the wait never drops below 200 ms or rises above 1 000 ms.
            delay = (long) ((1000 - (position % 1000)) / videoView.getSpeed());
            this.postDelayed(updateRunnable,  Math.max(200, Math.min(delay, 1000)));
        } else {
            this.postDelayed(updateRunnable, 1000);
        }
    }

    /**
     * The task that the constructor, attachment, setVideoView and updateProgress post and remove.
     */
    public final ActionRunnable updateRunnable = new ActionRunnable(this, 29);

    public ImageView getBtnBack() {
        return binding.btnClose;
    }

    public ImageView getBtnPlay() {
        return binding.playCenterBtn;
    }

    public ImageView getBtnNext() {
        return binding.next;
    }

    public ImageView getBtnPre() {
        return binding.pre;
    }

    public TextView getTitle(){
        return binding.title;
    }

    public SeekBar getSeekBar(){
        return binding.seekBar;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching ends the chain until the view is attached again.
        removeCallbacks(updateRunnable);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long duination = videoView.getDuration();
        // Example: duration 120 000 ms with progress 500 of 1000 gives a target of 60 000 ms.
        long newposition = (duination * progress) / seekBar.getMax();
        binding.duration.setText(UiUtils.stringToTime(newposition) + " / " + UiUtils.stringToTime(duration));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duination = videoView.getDuration();
        long newposition = (duination * seekBar.getProgress()) / seekBar.getMax();
        // tracking is cleared before updateProgress, so that pass may move the bar to the new
        // position. The seek is reported before it is sent to the player.
        tracking = false;
        PlaybackReporter.getInstance().reportSeeking();
        videoView.seekTo(newposition);

        updateProgress();
    }

    /**
     * Binds a new player, resets the label to zero over zero and restarts the chain; with null,
     * updateProgress returns without scheduling again.
     */
    public void setVideoView(BasePlayerView videoView) {
        this.videoView = videoView;
        binding.duration.setText(UiUtils.stringToTime(0) + " / " + UiUtils.stringToTime(0));
        removeCallbacks(updateRunnable);
        this.post(updateRunnable);
    }

    /**
     * The getters below return the bound rows, labels and buttons themselves, and the set*Text
     * methods write the given strings into their labels unchanged.
     */
    public LinearLayout getEpisode() {
        return binding.llPlayEpisode;
    }

    public LinearLayout getAudio() {
        return binding.llPlayAudio;
    }

    public LinearLayout getNext() {
        return binding.llPlayNext;
    }

    public LinearLayout getSubtitle() {
        return binding.llPlaySubtitle;
    }

    public LinearLayout getVideoRatio() {
        return binding.llRatio;
    }

    public LinearLayout getBtnQuality() {
        return binding.llPlayQuality;
    }

    public LinearLayout getSpeed() {
        return binding.llPlaySpeed;
    }

    public void setEpisodeText(final String epsSname) {
        binding.tvEpisode.setText(epsSname);
    }

    public void setNextText(final String nextName) {
        binding.tvNext.setText(nextName);
    }

    public void setAudioText(final String audio) {
        binding.tvAudio.setText(audio);
    }

    public void setSubtitleText(final String subtitle) {
        binding.tvSubtitle.setText(subtitle);
    }

    public TextView getQualityText() {
        return binding.tvQuality;
    }

    public TextView getSubtitleProgressView(){
        return binding.subtitleProgress;
    }

    public void setRatioText(final String ratio) {
        binding.tvRatio.setText(ratio);
    }

    public TextView getSpeedText() {
        return binding.tvSpeed;
    }

    public void setSpeedText(final String speed) {
        binding.tvSpeed.setText(speed);
    }

    public ImageView getBtnAirplay() {
        return binding.btnAirplay;
    }

    public ImageView getBtnPip() {
        return binding.ivPip;
    }

    public ImageView getBtnFeed() {
        return binding.ivFeed;
    }

    public ImageView getSetting() {
        return binding.ivSettings;
    }

    public ImageView getLock() {
        return binding.ivLock;
    }
}
