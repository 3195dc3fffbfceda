/*
 * Full-screen playback screen: it turns the launching intent's playback list into video sources,
 * picks one, and plays it in a video view. A controller holds the on-screen controls. initView
 * creates the video view, and initData and initListener both use it, so initView must run first.
 * Player callbacks (prepared, info, error, completion) drive the loading indicator, the controls
 * and the seek-gesture state, while key, tap and back events show or hide the controls or leave
 * the screen. hasError, the back-press counters and the shared PreloadManager decode setting are
 * the state these paths share.
 */
package xyz.zenvevik.player.playback;

import xyz.dortavo.utils.AppUtils;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ShowLoadingTask;

import seeking.PlaybackListenerAdapter;

import callback.PlayerDecodeCallback;
import callback.PlayerControlCallback;
import callback.PlayerSourceCallback;

import java.util.ArrayList;
import java.util.HashMap;

import databinding.ActivityPlaybackBinding;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import control.ControlClickListener;
import control.PlaybackController;
import control.PlaybackRunnable;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.ui.CacheManager;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.PreloadManager;

import settings.Prefs;

import xyz.zenvevik.mobile.view.ErrorDialogRunnable;
import xyz.dortavo.api.entity.CmsVideoSource;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import org.greenrobot.eventbus.EventBus;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.VideoGestureFrameLayout;
import xyz.dortavo.view.autosize.AutoSizeConfig;

import navigation.ActivityNavigator;

public class PlaybackActivity extends BaseActivity<ActivityPlaybackBinding>
        implements IMediaPlayer.Listener, View.OnKeyListener, PlayerSourceCallback, PlayerDecodeCallback, PlayerControlCallback,
        VideoGestureFrameLayout.VideoGestureListener {
    public static final int INITIAL_STATE = 0;
    public IjkVideoView videoView;
    /**
     * URL of the current source; every startPlayback reads it, so it must be assigned before any
     * start or restart.
     */
    public String videoUrl;
    /**
     * Set by onError so that only the first failure shows the error dialog; startPlayback clears
     * it for each new attempt.
     */
    public boolean hasError = false;
    /**
     * Created with the looper of the thread that constructs the activity; onInfo uses it to post
     * and cancel hideRunnable.
     */
    public final Handler handler = new Handler();
    public final ShowLoadingTask hideRunnable = new ShowLoadingTask(this, 14);
    public int lastInfoCode = -1;
    /**
     * backPressCount and lastBackPressTime together implement the two-second double-back exit in
     * onKeyDown.
     */
    public int backPressCount = 0;
    public long lastBackPressTime = 0;
    public PlaybackController controller;

    /**
     * Returns early once the activity is finishing or destroyed, so a late posted start cannot
     * open a player on a dead screen.
     */
    public final void startPlayback() {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        hasError = false;
        // The play icon and bottom bar stay hidden until onPrepared shows them again.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.playIcon.setVisibility(View.GONE);
        binding.playbackControl.getBottomLayout().setVisibility(View.GONE);
        binding.gestureLayout.requestFocus();
        binding.gestureLayout.setFocusable(true);
        binding.gestureLayout.setFocusableInTouchMode(true);
        videoView.setPlayer(4);
        videoView.decode(1);
        // Resize mode comes from the stored preference, with 0 when nothing is stored.
        int aspectRatio = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
        videoView.setResizeMode(aspectRatio);
        videoView.setMediaSourceLive(new MediaSource(new HashMap<>(), Uri.parse(videoUrl.replace("http://", "https://"))));
        updateSeekState();
    }

    /**
     * Null-safe stop and release; switchSource, restartPlayback, setDecodeMode and onError call it
     * before starting again, so the old stream does not keep playing.
     */
    public final void releasePlayer() {
        if(videoView != null) {
            videoView.stop();
            videoView.release();
        }
    }

    /**
     * Runs from onCompletion, back handling, onPlayerRelease and onDestroy, so it can run more
     * than once for one activity. Any exception is logged and swallowed rather than crashing the
     * teardown.
     */
    public final void destroyPlayer() {
        try {
            videoView.addListener(null);
            if (videoView != null) {
                videoView.removeListener();
            }
            if (binding.videoContainer.isAttachedToWindow()) {
                if (binding.videoContainer.getChildCount() > 0) {
                    binding.videoContainer.removeAllViews();
                }
            }
            // Clearing the controller's callback stops the controller from calling back into this
            // activity after teardown.
            controller.callback = null;
            releasePlayer();
            AppLogger.getInstance().log("destroyPlayer: videoPlayId: " + videoUrl);
        } catch (Exception e){
            AppUtils.logMessage(e.getMessage());
        }
    }

    @Override
    public final void onInit() {
        super.onInit();
        if (AppConfig.getInstance().isMobileUi) {
            // On the mobile UI, auto-sizing is set to a 1920x1080 dp design. requestWindowFeature
            // only takes effect before content is added to the window.
            AutoSizeConfig.getInstance().setDesignWidthInDp(1920)
                    .setDesignHeightInDp(1080);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Prefs.setPageName("MobilePlaybackActivity");
            UiUtils.setUpActivity(this, null);
        }
    }

    @Override
    public final ActivityPlaybackBinding getViewBinding() {
        return ActivityPlaybackBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Builds one CmsVideoSource per playback entry, using the channel name for both name fields
     * and zero for the two numeric fields.
     */
    @Override
    public final void initData() {
        controller = new PlaybackController();
        MatchEntity match_entity = getIntent().getParcelableExtra("matchBean");
        int videoId = getIntent().getIntExtra("id", 0);
        controller.controlView = binding.playbackControl;
        controller.callback = this;
        ArrayList<CmsVideoSource> sources = controller.sources;
        sources.clear();
        controller.controlView.setVideoView(videoView);
        controller.controlView.setControllerListener(controller);
        controller.videoView = videoView;
        controller.playIcon = binding.playIcon;
        Integer zero = 0;
        if (match_entity != null && match_entity.getPlaybackList() != null
                && !match_entity.getPlaybackList().isEmpty()) {
            for (MatchEntity.PlaybackListEntity entity : match_entity.getPlaybackList()) {
                sources.add(new CmsVideoSource(entity.getId(), entity.getPlaybackUrl(), entity.getChannelName(),
                        entity.getChannelName(), zero, zero));
            }
            // The source button only appears when there is more than one source to switch between.
            controller.controlView.getBtnSource().setVisibility(sources.size() > 1 ? View.VISIBLE : View.GONE);
            if (!sources.isEmpty()) {
                // select the source matching the requested id, falling back to the first one
                for (int index = 0; index < sources.size(); index++) {
                    if (sources.get(index).getVideoId() != null
                            && sources.get(index).getVideoId().intValue() == videoId) {
                        controller.currentIndex = index;
                        break;
                    }
                }
                // If no id matches, currentIndex keeps the controller's earlier value and is reset
                // to 0 only when it is out of range. Example: with ids [5, 7, 9], id 7 selects
                // index 1; id 8 matches nothing.
                if (controller.currentIndex < 0 || controller.currentIndex >= sources.size()) {
                    controller.currentIndex = 0;
                }
                // setVideoSource stores the URL and hands the rest to the UI thread; the button
                // text shows the chosen source's name.
                setVideoSource(sources.get(controller.currentIndex).getVideoSource());
                controller.controlView.getBtnSource().setText(sources.get(controller.currentIndex).getSourceName());
            }
        }
        if (AppConfig.getInstance().isTouchDevice || AppConfig.getInstance().isMobileUi) {
            controller.controlView.getIvBack().setVisibility(View.VISIBLE);
        }
        // Each control gets its own ControlClickListener built with a distinct integer, and all of
        // them share the same controller.
        controller.playIcon.setOnClickListener(new ControlClickListener(controller, 0));
        controller.controlView.getBtnPlay().setOnClickListener(new ControlClickListener(controller, 1));
        controller.controlView.getBtnSource().setOnClickListener(new ControlClickListener(controller, 2));
        controller.controlView.getBtnSpeed().setOnClickListener(new ControlClickListener(controller, 3));
        controller.controlView.getBtnRatio().setOnClickListener(new ControlClickListener(controller, 4));
        controller.controlView.getBtnFeedback().setOnClickListener(new ControlClickListener(controller, 5));
        controller.controlView.setSeekListener(new PlaybackListenerAdapter(controller));
    }

    @Override
    public final void initView() {
        // Keeps the screen awake during playback; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.gestureLayout.post(new PlaybackRunnable(this, 1));
        binding.playIcon.setImageResource(R.mipmap.play);
        videoView = new IjkVideoView(this);
        // addView throws if the child already has a parent, so any existing parent is detached
        // first.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        binding.videoContainer.addView(videoView);
        binding.gestureLayout.initView(this);
        updateSeekState();
    }

    @Override
    public final void initListener() {
        videoView.addListener(this);
        binding.gestureLayout.setOnKeyListener(this);
        binding.gestureLayout.setVideoGestureListener(this);
        // The back icon only calls finish; the player is released later by destroyPlayer in
        // onDestroy.
        controller.listener = this;
        binding.playbackControl.getIvBack().setOnClickListener(v -> finish());
    }

    @Override
    public final void setVideoSource(String url) {
        videoUrl = url;
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts
        // it.
        runOnUiThread(new PlaybackRunnable(this, 0));
    }

    @Override
    public final void restartPlayback() {
        releasePlayer();
        startPlayback();
    }

    @Override
    public final void setDecodeMode(int decoder) {
        // Selecting the decoder that is already active does nothing, which avoids a needless
        // release and restart.
        if(decoder == PreloadManager.getInstance().hardwareDecode) {
            return;
        }
        // The decoder choice is stored on the shared PreloadManager instance, not on this
        // activity.
        PreloadManager.getInstance().hardwareDecode = decoder;
        releasePlayer();
        runOnUiThread(new PlaybackRunnable(this, 4));
    }

    @Override
    public final void switchSource(String url) {
        releasePlayer();
        videoUrl = url;
        startPlayback();
    }

    @Override
    public final void onPlayerRelease() {
        destroyPlayer();
    }

    @Override
    public final void onMessage(int what, int extra, String extraMsg) {

    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        AppLogger.getInstance().log("onPrepared");
        binding.loadingView.setVisibility(View.GONE);
        // Removing before posting leaves at most one pending progress callback, even if the player
        // is prepared again after a restart or switch.
        controller.controlView.removeCallbacks(controller.controlView.progressRunnable);
        controller.controlView.post(controller.controlView.progressRunnable);
        controller.controlView.setPlayButtonIcon(true);
        binding.playIcon.setImageResource(R.mipmap.pause);
        binding.playbackControl.getBottomLayout().setVisibility(View.VISIBLE);
        updateSeekState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with result code 100 restarts the controls' auto-hide
        // timer.
        if(requestCode == 100 && resultCode == 100){
            controller.resetAutoHide();
        }
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        // At the end of the stream the player is torn down and the screen closes.
        destroyPlayer();
        finish();
    }

    /**
     * Seeking is allowed only when the duration is positive and the playback state is above 2. For
     * example, a duration of 0 disables it in every state, and before initView has run it is
     * disabled outright.
     */
    public final void updateSeekState() {
        long duration;
        long position;
        boolean canSeek;
        if(videoView == null) {
            binding.gestureLayout.setSeekGestureState(0,0, false);
            return;
        }
        duration = videoView.getDuration();
        position = videoView.getCurrentPosition();
        canSeek = duration > 0 && videoView.getPlaybackState() > 2;
        binding.gestureLayout.setSeekGestureState(position, duration, canSeek);
    }

    /**
     * Three branches: centre/enter, left/right, and every other key. Left/right are always
     * consumed, even when seeking is impossible.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // DPAD_CENTER and ENTER: the down event is consumed and shows the
        // controls. The up event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (binding.playbackControl.getVisibility() != View.VISIBLE) {
                    controller.showControls();
                }
                return true;
            }
            return false;
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                    && binding.playbackControl.getVisibility() != View.VISIBLE) {
                if (controller.controlView.getVisibility() == View.VISIBLE) {
                    controller.hideControls();
                } else if (controller.videoView.getPlaybackState() > 0) {
                    controller.showControls();
                }
                return true;
            }
            return false;
        } else {
            // With no known duration, left/right presses are swallowed without moving the
            // playback.
            if (videoView.getDuration() <= 0) {
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                controller.resetAutoHide();
                controller.controlView.setVisibility(View.VISIBLE);
                // Focusing the time bar makes later left/right presses go to it;
                // PlaybackSeekControl sets its key increment to 10 000 ms.
                controller.controlView.getTimeBar().requestFocus();
            }
            return true;
        }
    }

    @Override
    public final void onSeekGestureCommit(long positionMs) {
        // Uses the same guard as updateSeekState, so gestures made before the player is ready are
        // dropped.
        if (videoView == null || videoView.getDuration() <= 0 || videoView.getPlaybackState() <= 2) {
            return;
        }
        videoView.seekTo(positionMs);
    }

    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        if (controller.controlView.getVisibility() == View.VISIBLE) {
            controller.hideControls();
        } else if (controller.videoView.getPlaybackState() > 0) {
            controller.showControls();
        }
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
        controller.togglePlayPause();
    }

    @Override
    public void OnBtnAudioClickListener(View v) {
        // Cancels the pending auto-hide so the controls stay visible while the audio choice is
        // open.
        controller.handler.removeCallbacks(controller.hideControlsRunnable);
    }

    @Override
    public void OnBtnSubtitleClickListener(View v) {
        // Same as the audio handler: the controls stay up while the subtitle choice is open.
        controller.handler.removeCallbacks(controller.hideControlsRunnable);
    }

    @Override
    public final void onInfo(IMediaPlayer mp, int info, int extra) {
        // 701 starts buffering; 702 and 10008 end the loading state
        if (info == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // The task is cancelled if buffering ends within 200 ms, so short stalls never run it.
            handler.postDelayed(hideRunnable, 200);
        } else if (info == IMediaPlayer.MEDIA_INFO_BUFFERING_END || info == 10008) {
            handler.removeCallbacks(hideRunnable);
            binding.loadingView.setVisibility(View.GONE);
            if (lastInfoCode != IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                lastInfoCode = IMediaPlayer.MEDIA_INFO_BUFFERING_END;
            }
        }
        // Every info event refreshes the seek-gesture state, because duration and state can change
        // while buffering.
        updateSeekState();
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra, String extraMsg) {
        // Synchronized on the activity, so that checking and setting hasError happen as one step.
        synchronized (this) {
            // The hardware-decode failure returns before the cache delete and the error latch, so
            // a software-decode retry can still report its own error.
            if (extra == -666) {
                AppUtils.logMessage("Hardware decode error, switching to software decode");
                PreloadManager.getInstance().hardwareDecode = 0;
                releasePlayer();
                runOnUiThread(new PlaybackRunnable(this, 2));
                return true;
            }
            // The cached file for the URL is deleted on every non-hardware error, including
            // repeats that the latch then ignores.
            CacheManager.getInstance().deleteCacheFile(videoUrl);
            if (hasError) {
                // ignore multiple error callbacks.
                return true;
            }
            hasError = true;
            AppLogger.getInstance().log("play error: " + what + " extra: " + extra + " url: " + videoUrl);
            runOnUiThread(new ErrorDialogRunnable(this, this, 1));
            return true;
        }
    }

    @Override
    public final void onLog(IMediaPlayer player, String message) {

    }

    /**
     * Because the subscription is sticky, a logout event posted before this subscriber registered
     * is still delivered, on the main thread; playback is paused before the logout flow takes
     * over.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        controller.pausePlayback();
        ActivityNavigator.handleLogout(this, new com.google.gson.internal.CapturedCallback(this, 14));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 先检查是否有播控菜单显示
            if (binding.playbackControl.getVisibility() == View.VISIBLE) {
                controller.hideControls();
                return true;
            } else {
                // Touch devices leave on the first back press.
                if (AppConfig.getInstance().isTouchDevice) {
                    destroyPlayer();
                    finish();
                    return true;
                }
                // Two presses within 2000 ms are needed to leave. Example: a press at t=0 gives
                // count 1 and shows the hint; a press at t=1500 gives count 2 and exits; a press
                // at t=2500 instead would have reset the count to 1.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 2000) {
                    backPressCount = 1;
                } else {
                    backPressCount++;
                }
                lastBackPressTime = currentTime;
                if (backPressCount > 1) {
                    destroyPlayer();
                    finish();
                    return true;
                }
                if (backPressCount == 1) {
                    binding.exitHint.root.setVisibility(View.VISIBLE);
                    // The hint is shown and a runnable is posted to run 2000 ms later, matching
                    // the length of the press window.
                    binding.exitHint.root.postDelayed(new PlaybackRunnable(this, 3), 2000);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses only when the screen is merely going to the background; when it is finishing,
        // onDestroy tears the player down instead.
        if (!this.isFinishing() && !this.isDestroyed()) {
            controller.pausePlayback();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Resumes only from the paused state, at the current position clamped to at least 0, and
        // restores the pause icons and the auto-hide timer.
        if (this.videoView.getPlaybackState() == BasePlayerView.STATE_PAUSED) {
            if (controller != null) {
                videoView.start(Math.max(videoView.getCurrentPosition(), 0));
                binding.playIcon.setImageResource(R.mipmap.pause);
                controller.controlView.setPlayButtonIcon(true);
                binding.playIcon.setVisibility(View.GONE);
                controller.resetAutoHide();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Releases the player, stops EventBus delivery to this activity and clears the
        // keep-screen-on flag that initView set.
        super.onDestroy();
        destroyPlayer();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
