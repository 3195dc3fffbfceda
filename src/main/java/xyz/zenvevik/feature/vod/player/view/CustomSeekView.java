/*
 * Builds the player's seek overlay. It inflates its layout, gives the buttons their drawables,
 * wires focus and key listeners, and keeps the time bar and time text in step with the attached
 * BasePlayerView. progressRunnable is posted from the constructor. updateProgress reads duration,
 * position and buffered position, redraws only what changed and reposts progressRunnable with a
 * delay worked out from position and speed. While the user drags, the scrubbing flag holds those
 * redraws off; onScrubStop then seeks the player and refreshes at once. Nothing is shown until
 * setVideoView supplies a player, and a SeekListener, if set, receives every scrub event.
 */
package xyz.zenvevik.feature.vod.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.CustomSeekBinding;
import app.player.dialog.PlaybackHost;
import app.player.DispatchRunnable;
import app.playback.DpadKeyListener;

import app.player.dialog.SeekViewFocusListener;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.DefaultTimeBar;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.listener.SeekListener;
import xyz.dortavo.view.listener.TimeBar;

public class CustomSeekView extends FrameLayout implements TimeBar.OnScrubListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The binding is inflated with no parent and added to this frame in the constructor, so every
     * getter below returns views from this one binding.
     */
    public final CustomSeekBinding binding;
    public final DispatchRunnable progressRunnable;
    /**
     * duration and lastPosition hold the values read by the previous updateProgress call;
     * comparing against them lets that method skip redrawing values that did not change.
     */
    public long duration;
    public long lastPosition;
    public boolean playing;
    /**
     * True between onScrubStart and onScrubStop; while it is set, updateProgress leaves the time
     * bar position and time text to the scrub callbacks.
     */
    public boolean scrubbing;
    public SeekListener seekListener;
    public BasePlayerView videoView;
    public PlaybackHost controllerListener;

    public CustomSeekView(Context context) {
        this(context, null);
    }

    public CustomSeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent is false, so the addView on the next line is what places the layout
        // inside this frame; without it the overlay would stay empty.
        binding = CustomSeekBinding.inflate(LayoutInflater.from(context), null, false);
        addView(binding.rootView);
        getBtnSubtitle().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_subtitle_white));
        getBtnRatio().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ratio_white));
        getBtnSeries().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_series_white));
        getBtnSpeed().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_speed_white));
        getBtnFeedback().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.play_feedback_white));
        getBtnNext().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_next_white));
        getBtnAudio().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.btn_audio_white));
        getBtnTvSetting().setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.mobile_settings));
        // This must be created before restartProgressUpdates runs at the end of the constructor,
        // which removes and posts it.
        this.progressRunnable = new DispatchRunnable(this, 1);
        DefaultTimeBar timeBar = binding.timeBar;
        // Sets the key step to 10,000 ms, the same milliseconds the player positions below use.
        timeBar.setKeyTimeIncrement(10000L);
        getTimeBar().setOnKeyListener(new DpadKeyListener(2));
        // The time bar's SeekViewFocusListener is built with mode 0, while every button passed to
        // setFocusChangeListener gets mode 1.
        getTimeBar().setOnFocusChangeListener(new SeekViewFocusListener(this, 0));
        setFocusChangeListener(getBtnPlay(), getBtnNext(), getBtnSeries(), getBtnSpeed(), getBtnFeedback(), getBtnSubtitle(), getBtnAudio(), getBtnRatio(), getBtnTvSetting());
        //根据模式设置按钮的可聚焦性和设置按钮的显示隐藏
        boolean isPirP = AppState.getInstance().paused;
        ImageView btnTvSetting = binding.btnTvSetting;
        ImageView btnSetting = binding.btnSetting;
        // The flag is read once, here; a later change in AppState does not re-run this block. When
        // it is set, the time bar and the playback buttons become unfocusable and btnSetting is
        // shown in place of btnTvSetting. Neither settings button has its focusability changed in
        // either case.
        if (isPirP) {
            UiUtils.setUnFocusable(timeBar);
            UiUtils.setUnFocusable(binding.btnPlay);
            UiUtils.setUnFocusable(binding.btnNext);
            UiUtils.setUnFocusable(binding.btnFeedback);
            UiUtils.setUnFocusable(binding.btnSubtitle);
            UiUtils.setUnFocusable(binding.btnAudio);
            UiUtils.setUnFocusable(binding.btnSeries);
            UiUtils.setUnFocusable(binding.btnQuality);
            UiUtils.setUnFocusable(binding.btnSpeed);
            UiUtils.setUnFocusable(binding.btnRatio);

            btnSetting.setVisibility(View.VISIBLE);
            btnTvSetting.setVisibility(View.GONE);
        } else {
            btnSetting.setVisibility(View.GONE);
            btnTvSetting.setVisibility(View.VISIBLE);
        }
        // Drags on the time bar come back to this view's onScrub methods from here on.
        timeBar.addListener(this);
        // This starts the first tick. Because it is called before the view is attached, View.post
        // queues the runnable until attachment.
        restartProgressUpdates();
    }

    private void setFocusChangeListener(View... views) {
        for (View view : views) {
            view.setOnFocusChangeListener(new SeekViewFocusListener(this, 1));
        }
    }

    /**
     * Removing before posting leaves exactly one pending progressRunnable, so repeated calls do
     * not stack up parallel update loops.
     */
    public final void restartProgressUpdates() {
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick so the posted chain stops once the view leaves the window.
        removeCallbacks(progressRunnable);
    }

    public void setControllerListener(PlaybackHost controllerListener) {
        this.controllerListener = controllerListener;
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        // Setting this first makes later progress ticks leave the bar and the text alone until
        // onScrubStop clears it.
        scrubbing = true;
        binding.tvTime.setText(String.format("%s / %s",
            UiUtils.stringToTime(position),
            UiUtils.stringToTime(duration))
        );
        if (seekListener != null)
            seekListener.onSeekStart(timeBar, position);
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        binding.tvTime.setText(String.format("%s / %s",
            UiUtils.stringToTime(position),
            UiUtils.stringToTime(duration))
        );
        if (seekListener != null)
            seekListener.onSeekMove(timeBar, position);
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        // A cancelled scrub, or one with no player attached, seeks nothing. The flag is still
        // cleared above, so normal ticks resume.
        if (!canceled && videoView != null) {
            AppLogger.getInstance().debug("seekToTimeBarPosition: positionMs = " + position);
            videoView.seekTo(position);
            // Refreshes right after the seek so the new position shows without waiting for the
            // next tick; this call also reschedules progressRunnable.
            updateProgress();
        }
        // The listener hears about every stop, cancelled or not, after any seek has been issued.
        if (seekListener != null)
            seekListener.onSeekStop(timeBar, position, canceled);
    }


    public final void updateProgress() {
        // videoView is used through MediaController.MediaPlayerControl. With no player the method
        // returns before rescheduling, so the tick chain stops until restartProgressUpdates posts
        // it again.
        MediaController.MediaPlayerControl player = videoView;
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = videoView.getCurrentPosition();
        long bufferedPosition = videoView.getBufferedPosition();

        // Both tests compare against the values cached by the previous call, so they must run
        // before the fields are overwritten just below.
        boolean durationUpdated = (duration != this.duration);
        boolean positionUpdated = (position != this.lastPosition);

        this.duration = duration;
        this.lastPosition = position;

        // 更新时间显示
        if (durationUpdated) {
            binding.timeBar.setDuration(duration);
            // Negative durations are clamped to 0 before formatting. If the position also changed
            // and no scrub is under way, this text is replaced a few lines down by the "position /
            // duration" form.
            binding.tvTime.setText(UiUtils.stringToTime(Math.max(duration, 0)));
        }

        // 更新进度条和时间显示
        if (positionUpdated && !scrubbing) {
            // This is skipped while scrubbing so the player's position does not fight the user's
            // drag. The buffered position is only pushed together with a position change.
            binding.timeBar.setPosition(position);
            binding.timeBar.setBufferedPosition(bufferedPosition);
            binding.tvTime.setText(
                String.format("%s / %s", UiUtils.stringToTime(position), UiUtils.stringToTime(duration))
            );
        }

        // 重置定时更新任务
        removeCallbacks(progressRunnable);

        // 动态调整更新间隔（播放时更频繁，暂停时降低频率）
        if (videoView.isPlaying()) {
            // 计算下一次更新延迟（距离下一个整秒的毫秒数）
            long millisUntilNextSecond = 1000 - (position % 1000);
            // Aims the next tick at the next whole second of position unless the time bar asks for
            // sooner. At position 12,300 ms this is 1000 − 300 = 700 ms, or less if
            // getPreferredUpdateDelay returns less.
            long delayMs = Math.min(binding.timeBar.getPreferredUpdateDelay(), millisUntilNextSecond);
            // 根据播放速度调整延迟
            float speed = videoView.getSpeed();
            // The delay is divided by speed because position advances faster than wall time: 700
            // ms at speed 2.0 becomes 350 ms. The next line clamps the result to 200–1000 ms, so
            // at speed 0.5, where 700 becomes 1,400, the delay ends up at 1000. The division is
            // done in float, so a speed of 0 gives infinity, which casts to Long.MAX_VALUE and is
            // then clamped to 1000.
            delayMs = (long)(delayMs / speed);
            // 确保最小延迟为 200 毫秒，最大延迟为 1 秒
            delayMs = Math.max(200, Math.min(delayMs, 1000));
            // 提交下一次更新任务
            postDelayed(this.progressRunnable, delayMs);
        } else {
            // 暂停时使用较长延迟（1 秒）
            postDelayed(this.progressRunnable, 1000);
        }
    }

    /**
     * Picks the black icon when the play button has focus and the white one otherwise. The choice
     * is made only when this is called, so a later focus change keeps the old icon until the next
     * call.
     */
    public void setPlayButtonIcon(boolean playing) {
        this.playing = playing;
        if (playing) {
            getBtnPlay().setImageDrawable(ContextCompat.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_pause_black : R.mipmap.live_pause_white));
        } else {
            getBtnPlay().setImageDrawable(ContextCompat.getDrawable(getContext(), getBtnPlay().isFocused() ? R.mipmap.live_play_black : R.mipmap.live_play_white));
        }
    }

    /**
     * Shows zero over zero but keeps the cached duration and lastPosition, so the next
     * updateProgress redraws only values that differ from them.
     */
    public void setVideoView(BasePlayerView videoView) {
        this.videoView = videoView;
        binding.tvTime.setText(String.format("%s / %s", UiUtils.stringToTime(0L), UiUtils.stringToTime(0L)));
    }

    public ConstraintLayout getBottomLayout() {
        return binding.bottomLayout;
    }

    public DefaultTimeBar getTimeBar() {
        return binding.timeBar;
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    public ImageView getBtnPlay() {
        return binding.btnPlay;
    }

    public ImageView getBtnNext() {
        return binding.btnNext;
    }

    public ImageView getBtnFeedback() {
        return binding.btnFeedback;
    }

    public ImageView getBtnSeries() {
        return binding.btnSeries;
    }

    public ImageView getBtnSpeed() {
        return binding.btnSpeed;
    }

    /**
     * btnQuality is a TextView, unlike the other buttons; the constructor gives it no drawable and
     * no focus listener and only makes it unfocusable in the paused case.
     */
    public TextView getBtnQuality() {
        return binding.btnQuality;
    }

    public ImageView getBtnSubtitle() {
        return binding.btnSubtitle;
    }

    public ImageView getBtnAudio() {
        return binding.btnAudio;
    }

    public ImageView getBtnRatio() {
        return binding.btnRatio;
    }

    public ImageView getBtnSetting() {
        return binding.btnSetting;
    }

    public ImageView getBtnTvSetting() {
        return binding.btnTvSetting;
    }

    public TextView getTitleView() {
        return binding.tvTitle;
    }

    public TextView getSecondTitleView() {
        return binding.tvSecondTitle;
    }

    public TextView getSubtitleProgressView() {
        return binding.tvSubtitleProgress;
    }

    /**
     * This is optional: every scrub callback checks it for null, and a replacement takes effect
     * from the next scrub event.
     */
    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }
}
