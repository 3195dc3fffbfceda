/*
 * Runs a video player screen for a match's playback sources, driving an IjkVideoView through a
 * shared PlaybackController. initData turns the intent's match into the controller's source list
 * and picks the entry whose id equals the requested id; it copies videoView into the controller,
 * so it relies on initView having created the view first, and initListener in turn relies on the
 * controller that initData builds. startPlayback configures and starts the view with videoUrl, and
 * player callbacks then update the loading indicator, the controls and the seek-gesture state.
 * Source changes and retries run resetPlayer then startPlayback, while releasePlayer tears
 * everything down on completion, on the second back press or in onDestroy.
 */
package xyz.zenvevik.feature.live.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import listener.ConfirmListener;
import listener.VideoSourceListener;

import app.runnable.DetailRequest;

import app.sports.ActionClickListener;

import app.dialog.AppDialogs;

import callback.LogoutCallback;

import app.ui.binding.PlayBackActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;

import focus.FocusRequester;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import control.ControllerClickListener;
import control.PlaybackController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.ui.CacheManager;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.autosize.AutoSizeConfig;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public class PlaybackActivity extends BaseActivity<PlayBackActivityBinding> implements IMediaPlayer.Listener, View.OnKeyListener, ConfirmListener, VideoSourceListener, VideoGestureFrameLayout.VideoGestureListener {

    @Override
    public PlayBackActivityBinding getViewBinding() {
        return PlayBackActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Shared with every click listener built in initData; its activity pointer is cleared in
     * releasePlayer.
     */
    public PlaybackController controller;
    public IjkVideoView videoView;
    /**
     * URL of the current source, also used as the cache key in onError and in the teardown log.
     */
    public String videoUrl;
    /**
     * Lets only the first ordinary error of a playback attempt be logged and reported;
     * startPlayback resets it.
     */
    public boolean errorReported = false;
    public final Handler handler = new Handler();
    /**
     * Posted 200 ms after buffering starts and cancelled when buffering ends or rendering starts,
     * so it only runs when buffering lasts longer than that.
     */
    public final FocusRequester hideControlsRunnable = new FocusRequester(this,9);
    public int lastPlaybackState = -1;
    /**
     * Back presses counted within a two-second window; see onKeyDown.
     */
    public int backPressCount = 0;
    public long lastBackPressTime = 0;

    @Override
    public void onStop() {
        super.onStop();
        // Pause only when the activity merely goes to the background; when it is finishing,
        // onDestroy releases the player instead.
        if (!isFinishing() && !isDestroyed()) {
            controller.pausePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        ReceiverRegistry.getInstance().unregister(this);
        // Undoes the keep-screen-on flag added in initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return with the player in state 4, resume from the current position (clamped at 0),
        // switch both play icons to pause, hide the centre button and restart the auto-hide timer.
        if (videoView.getPlaybackState() == 4 && controller != null) {
            videoView.start(Math.max(videoView.getCurrentPosition(), 0));
            binding.playCenterButton.setImageResource(R.mipmap.pause);
            controller.seekControl.setPlayButtonIcon(true);
            binding.playCenterButton.setVisibility(View.GONE);
            controller.resetHideTimer();
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        if (AppState.getInstance().isMobilePlayer) {
            // Mobile-player mode lays out against a 1920 x 1080 design size.
            AutoSizeConfig.getInstance().setDesignWidthInDp(1920).setDesignHeightInDp(1080);
            requestWindowFeature(1);
            AppUtils.logScreenView("MobilePlaybackActivity");
            UiUtils.setUpActivity(this, null);
        }
    }

    @Override
    public void initData() {
        controller = new PlaybackController();
        var matchEntity = getIntent().getParcelableExtra("matchBean");
        // Requested source id; it defaults to 0 when the extra is absent.
        int videoId = getIntent().getIntExtra("id", 0);
        controller.seekControl = binding.controller;
        controller.activity = this;
        // Cleared first so that entries from any earlier call do not pile up.
        controller.videoSources.clear();
        controller.seekControl.setVideoView(videoView);
        controller.seekControl.setControllerListener(controller);
        controller.videoView = videoView;
        controller.centerPlayButton = binding.playCenterButton;
        if (matchEntity != null) {
            MatchEntity infoBean = (MatchEntity) matchEntity;
            if (infoBean.getPlaybackList() != null && !infoBean.getPlaybackList().isEmpty()) {
                for (var playbackEntity : infoBean.getPlaybackList()) {
                    // Each playback entry becomes one source, carrying its id, URL and channel
                    // name.
                    controller.videoSources.add(new ContentVideoSource(playbackEntity.getId(),playbackEntity.getPlaybackUrl(),playbackEntity.getChannelName(),playbackEntity.getChannelName(),0,0));
                }
                // The source button is only shown when there is more than one source to switch
                // between.
                binding.controller.getBtnSource().setVisibility(controller.videoSources.size() > 1 ? View.VISIBLE : View.GONE);
                if (!controller.videoSources.isEmpty()) {
                    for (int i = 0; i < controller.videoSources.size(); i++) {
                        // Takes the first source whose id equals the requested one; null ids are
                        // skipped before unboxing. Example: ids [5, 7, 9] with id 7 give
                        // sourceIndex 1.
                        if (controller.videoSources.get(i).getVideoId() != null && controller.videoSources.get(i).getVideoId() == videoId) {
                            controller.sourceIndex = i;
                            break;
                        }
                    }

                    // 确保索引有效：如果找不到匹配或索引越界，使用第一个源
                    if (controller.sourceIndex < 0 || controller.sourceIndex >= controller.videoSources.size()) {
                        controller.sourceIndex = 0;
                    }

                    // 使用修正后的索引获取视频URL
                    videoUrl = controller.videoSources
                            .get(controller.sourceIndex)
                            .getVideoSource();

                    runOnUiThread(() -> {
                        // 使用修正后的索引获取媒体项
                        controller.currentSource = controller.videoSources.get(controller.sourceIndex);
                        controller.currentSource.setCurrentSource(videoUrl);

                    });

                    // 使用修正后的索引更新UI
                    ArrayList<ContentVideoSource> videoSources = controller.videoSources;
                    binding.controller.getBtnSource().setText(videoSources.get(controller.sourceIndex).getSourceName());
                }
            }
        }

        if (AppState.getInstance().isMobilePlayer) binding.controller.getIvBack().setVisibility(View.VISIBLE);
        // Each button gets its own listener index, and each listener forwards to the same
        // controller.
        binding.playCenterButton.setOnClickListener(new ControllerClickListener(controller, 0));
        binding.controller.getBtnPlay().setOnClickListener(new ControllerClickListener(controller, 1));
        binding.controller.getBtnSource().setOnClickListener(new ControllerClickListener(controller, 2));
        binding.controller.getBtnSpeed().setOnClickListener(new ControllerClickListener(controller, 3));
        binding.controller.getBtnRatio().setOnClickListener(new ControllerClickListener(controller, 4));
        binding.controller.getBtnFeedback().setOnClickListener(new ControllerClickListener(controller, 5));
        binding.controller.setSeekListener(new androidx.compose.ui.node.ScreenCallback(controller, 18));
    }

    public void startPlayback() {
        // Guards against restarts, such as the one posted from onError, arriving after the
        // activity is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // A new attempt may report one error again.
        errorReported = false;
        binding.loading.setVisibility(View.VISIBLE);
        binding.playCenterButton.setVisibility(View.GONE);
        // The bottom bar stays hidden until onPrepared shows it.
        binding.controller.getBottomLayout().setVisibility(View.GONE);
        binding.rootLayout.requestFocus();
        binding.rootLayout.setFocusable(true);
        binding.rootLayout.setFocusableInTouchMode(true);
        videoView.setPlayer(4);
        videoView.decode(1);
        // The saved aspect-ratio preference, default 0, becomes the resize mode.
        int screenScale = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
        videoView.setResizeMode(screenScale);
        videoView.setMediaSourceLive(new MediaSource(new HashMap<>(), Uri.parse(videoUrl.replace("http://", "https://"))));
        // Duration is not known yet here, so seek gestures end up disabled until the player
        // reports it.
        updateSeekState();
    }

    /**
     * Stops and releases the player but leaves the view attached, so startPlayback can reuse the
     * same IjkVideoView.
     */
    public void resetPlayer() {
        if (videoView != null) {
            videoView.stop();
            videoView.release();
        }
    }


    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers the gesture listener again after the next layout pass, in addition to
        // initListener.
        binding.rootLayout.post(() -> binding.rootLayout.setVideoGestureListener(this));
        binding.playCenterButton.setImageResource(R.mipmap.play);
        videoView = new IjkVideoView(PlaybackActivity.this);
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // The view is created in code and placed into the layout's container.
        binding.videoView.addView(videoView);
        binding.rootLayout.initView(this);
        updateSeekState();
    }

    @Override
    public void initListener() {
        videoView.addListener(this);
        binding.rootLayout.setOnKeyListener(this);
        binding.rootLayout.setVideoGestureListener(this);
        // The controller reports source switches back through onSourceChanged.
        controller.sourceListener = this;
        binding.controller.getIvBack().setOnClickListener(new ActionClickListener(this, 16));
    }

    public void OnBtnSubtitleClickListener(View view) {
        // Subtitle and audio clicks only cancel the pending auto-hide, so the controls stay on
        // screen.
        controller.handler.removeCallbacks(controller.hideRunnable);
    }

    public void OnBtnAudioClickListener(View view) {
        controller.handler.removeCallbacks(controller.hideRunnable);
    }

    @Override
    public void onSourceChanged(String url) {
        // The old stream is stopped before the URL is replaced and the new stream is started.
        resetPlayer();
        videoUrl = url;
        startPlayback();
    }

    @Override
    public void onConfirm() {
        // Retries the same URL from scratch.
        resetPlayer();
        startPlayback();
    }

    @Override
    public void onRelease() {
        releasePlayer();
    }

    @Override
    public void onSeekGestureCommit(long positionMs) {
        // Seeks are ignored while the duration is unknown or not positive, or while the player
        // state is 2 or lower.
        if (videoView == null || videoView.getDuration() <= 0) {
            return;
        }

        int playbackState = videoView.getPlaybackState();
        if (playbackState <= 2) {
            return;
        }

        videoView.seekTo(positionMs);
    }


    @Override
    public void onDoubleTapGesture(MotionEvent event) {
       controller.togglePlayPause();
    }

    @Override
    public void onSingleTapGesture(MotionEvent event) {
        // A tap toggles the controls, and they are shown only when the player state is above 0.
        if (controller.seekControl.getVisibility() == View.VISIBLE) {
            controller.hideControls();
        } else if (controller.videoView.getPlaybackState() > 0) {
            controller.showControls();
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Left and right are consumed on both down and up; on down the seek bar is shown and its
        // time bar focused, so it handles the seek.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (videoView.getDuration() <= 0) {
                // 加载中时吞掉方向键
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                controller.resetHideTimer();
                controller.seekControl.setVisibility(View.VISIBLE);
                controller.seekControl.getTimeBar().requestFocus();
            }
            return true;
        }
        // Center/Enter is consumed on down and shows hidden controls; the up event is passed on.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (binding.controller.getVisibility() != View.VISIBLE) {
                    controller.showControls();
                }
                return true;
            }
           return false;
        }

        // While the controller is hidden, any other non-back key press toggles the seek control
        // and is consumed; while it is visible, the key goes to the focused view. Back always
        // falls through to onKeyDown.
        if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.controller.getVisibility() != View.VISIBLE) {
                if (controller.seekControl.getVisibility() == View.VISIBLE) {
                    controller.hideControls();
                } else if (controller.videoView.getPlaybackState() > 0){
                    controller.showControls();
                }
                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides visible controls; only with controls hidden does it count toward
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.controller.getVisibility() == View.VISIBLE) {
                controller.hideControls();
                return true;
            } else {
                // A second back press within two seconds closes the player
                long currentTime = System.currentTimeMillis();
                // Example: a press at 0 ms sets the count to 1 and shows the overlay for 2000 ms;
                // a press at 1500 ms makes it 2 and closes the player; a press at 3000 ms instead
                // resets the count to 1.
                if (currentTime - lastBackPressTime > 2000) {
                    backPressCount = 1;
                } else {
                    backPressCount++;
                }
                lastBackPressTime = currentTime;

                if (backPressCount > 1) {
                    releasePlayer();
                    finish();
                } else if (backPressCount == 1) {
                    binding.backOverlay.root.setVisibility(View.VISIBLE);
                    binding.backOverlay.root.postDelayed(() -> binding.backOverlay.root.setVisibility(View.GONE), 2000);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Feeds position and duration to the root layout's seek gestures, enabling them only with a
     * positive duration and a player state above 2. A null view gives zeros and disables them.
     */
    public void updateSeekState() {
        if (videoView == null) {
            binding.rootLayout.setSeekGestureState(0L, 0L, false);
            return;
        }
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        boolean enabled = duration > 0 && videoView.getPlaybackState() > 2;
        binding.rootLayout.setSeekGestureState(position, duration, enabled);
    }

    /**
     * Listeners are detached before the player is released, so no further callbacks reach the
     * activity. The view is removed only from an attached container that has children. Any
     * exception is logged instead of thrown, so teardown from completion, back or onDestroy never
     * crashes the activity.
     */
    public void releasePlayer() {
        try {
            // 清理播放器
            videoView.addListener(null);
            if (videoView != null) {
                videoView.removeListener();
            }

            // 从布局中移除 videoView
            if (binding.videoView.isAttachedToWindow() && binding.videoView.getChildCount() > 0) {
                binding.videoView.removeAllViews();
            }

            controller.activity = null;
            // 最后释放播放器
            resetPlayer();

            AppLogger.getInstance().log("destroyPlayer: videoPlayId: " + videoUrl);
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }



    /**
     * Sticky delivery means a logout event posted before this subscriber registered is still
     * received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        controller.pausePlayback();
        AppDialogs.showLogoutDialog(this, new LogoutCallback(this,13));
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        AppLogger.getInstance().log("onPrepared");
        binding.loading.setVisibility(View.GONE);
        PlaybackSeekControl seekControl = controller.seekControl;
        // Removing before posting keeps a single update loop queued even if onPrepared fires
        // again.
        seekControl.removeCallbacks(seekControl.updateRunnable);
        seekControl.post(seekControl.updateRunnable);
        controller.seekControl.setPlayButtonIcon(true);
        binding.playCenterButton.setImageResource(R.mipmap.pause);
        binding.controller.getBottomLayout().setVisibility(View.VISIBLE);
        updateSeekState();
    }


    @Override
    public void onCompletion(IMediaPlayer mp) {
        // When the stream ends, the screen closes.
        releasePlayer();
        finish();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra, String io_error) {
        // Locks on the activity so that the errorReported check and set happen as one step.
        synchronized (this) {
            if (extra != -666) {
                StringBuilder errorMessage = new StringBuilder();
                // The cached file is deleted before the duplicate check, so every error clears it,
                // including unreported ones.
                CacheManager.getInstance().deleteCacheFile(videoUrl);
                if (errorReported)
                    return true;
                errorReported = true;
                errorMessage.append("play error: ")
                        .append(what)
                        .append(" extra: ")
                        .append(extra)
                        .append(" url: ")
                        .append(videoUrl);
                AppLogger.getInstance().log(errorMessage.toString());
                runOnUiThread(new DetailRequest(4,this, this));
            } else {
                // Hardware decode error, switch to software decode
                AppUtils.logMessage("Hardware decode error, switching to software decode");
                // The flag lives on the shared PreloadManager instance, so it stays changed after
                // this activity.
                PreloadManager.getInstance().hardwareDecode = 0;
                // Restart playback with software decode
                resetPlayer();
                runOnUiThread(()->{
                    startPlayback();
                });
            }

            // Every error is marked as handled.
            return true;
        }
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 701: // MEDIA_INFO_BUFFERING_START
                handler.postDelayed(hideControlsRunnable, 200);
                break;
            case 702: // MEDIA_INFO_BUFFERING_END
            case 10008: // Rendering start
                handler.removeCallbacks(hideControlsRunnable);
                binding.loading.setVisibility(View.GONE);
                if (lastPlaybackState != 702) {
                    lastPlaybackState = 702;
                }
                break;

        }
        // Refreshed after every info event, so seek gestures turn on once the duration and state
        // allow it.
        updateSeekState();
    }

    @Override
    public void onLog(IMediaPlayer mp, String message) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 100 for request 100 restarts the auto-hide timer.
        if (requestCode == 100 && resultCode == 100) {
            controller.resetHideTimer();
        }
    }


}
