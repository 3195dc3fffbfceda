/*
 * Runs one video playback screen around an IjkVideoView that is built in code and answers player,
 * key, gesture, dialog and event-bus callbacks. initWindow reads the intent extras and attaches
 * the view before initViews builds the presenter and then the controller, because both take
 * videoView and the controller also takes url. Every start or restart goes through loadVideo,
 * which gets the stream address from the repository and hands it to the view; onPrepared then
 * leads to showPlayingState. Errors, decoder switches, URL changes and dialog confirmations call
 * releasePlayer and then loadVideo, while destroyPlayer tears everything down. The errorHandled,
 * cancelled and bufferingCode flags link these paths.
 */
package xyz.zenvevik.ui.main.sport.playback;

import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AppLogger;
import ai.ControlClickListener;
import ai.GestureListener;
import ai.PlaybackControlListener;
import ai.PlayerEventListener;
import ai.SubtitleClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import fg.PlaybackBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import lh.PlayerConfigManager;

import nh.RetryHelper;

import org.drive_hunter.R;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import th.SeekListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.ui.player.controller.PlaybackController;
import xyz.zenvevik.utils.AdTracker;
import org.greenrobot.eventbus.EventBus;
import xyz.zenvevik.view.VideoGestureFrameLayout;
import xyz.zenvevik.view.DialogHelper;
import xyz.zenvevik.view.base.BaseActivity;
import xyz.zenvevik.view.base.BaseViewModel;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.VideoRepository;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.AppContextHolder;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PlayerCache;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.LogoutEvent;

public class PlaybackActivity extends BaseActivity<BaseViewModel, PlaybackBinding>
        implements IMediaPlayer.Listener, PlayerEventListener, View.OnKeyListener, PlaybackControlListener, SubtitleClickListener,
        ControlClickListener, GestureListener, SeekListener, VideoGestureFrameLayout.VideoGestureListener {
    /**
     * Got once from VideoRepository.l(); loadVideo asks it for the stream map, and releasePlayer
     * hands it the current playId.
     */
    public final VideoRepository repository =  VideoRepository.l();
    public IjkVideoView videoView;
    public PlaybackController controller;
    /**
     * Cleared by releasePlayer; bufferingTimeoutTask reads it to decide whether to take a new
     * sessionId.
     */
    public boolean playerPrepared = false;
    /**
     * Lets RetryHelper.g run at most once per load, whether onError or onLog sees the failure
     * first; loadVideo resets it to false.
     */
    public boolean errorHandled = false;
    public String playId;
    /**
     * While true, onPrepared and onPlayUrlReceived return before playback starts; onCancelClick
     * and onConfirmSeek set it back to false.
     */
    public boolean cancelled = false;
    /**
     * url is the input address from the intent, onUrlChanged or onPlayUrlReceived; videoUrl is the
     * "url" entry the repository resolves from it.
     */
    public String videoUrl, url;
    /**
     * Comes from the intent extra, default 0, and is then updated by savePosition, onUrlChanged
     * and onConfirmSeek, or reset to 0 by onCancelClick.
     */
    public int seekAtStart;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * bufferingTimeoutTask runs on the main thread.
     */
    public final Handler handler = new Handler();
    public PlaybackPresenter presenter;
    public long lastBackPressTime = 0;
    public String sessionId = "";
    /**
     * Starts at -1 and then holds the last buffering code handled, 701 or 702, so a repeat of the
     * same code returns early.
     */
    public int bufferingCode = -1;
    /**
     * Together with lastBackPressTime this counts back presses that fall within 2000 ms of each
     * other.
     */
    public int backPressCount = 0;
    /**
     * Posted 200 ms after info 701 and removed on 702 or 10008, so a stall shorter than that shows
     * nothing: 701 at t=0 and 702 at t=150 cancels the task before it runs.
     */
    public final Runnable bufferingTimeoutTask = () -> {
        // The task is queued on the handler and can still fire after the screen has started
        // finishing.
        if (isFinishing() || isDestroyed()) return;
        if (bufferingCode == 701) return;
        bufferingCode = 701;
        binding.e.setVisibility(View.VISIBLE);
        binding.h.setVisibility(View.GONE);

        if (playerPrepared) {
            sessionId = DateUtils.v();
        }
        controller.p();
    };
    @Override
    public void initViews() {
        // The presenter is given videoView, so attachVideoView must already have run.
        initPresenter();
        initController();
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled here; every other key goes to the base
        // class.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        // While binding.c is visible, back goes to presenter.u and does not count toward leaving.
        if (binding.c.getVisibility() == View.VISIBLE) {
            presenter.u();
            return true;
        }

        // When the AppConfig.b().b flag is set, one back press leaves at once.
        if (AppConfig.b().b) {
            destroyPlayer();
            finish();
            return true;
        }

        long now = System.currentTimeMillis();
        // Presses more than 2000 ms apart start the count again: a press at t=0 gives 1 and shows
        // the hint, a press at t=1500 gives 2 and leaves, but a press at t=2500 gives 1 again.
        if (now - lastBackPressTime > 2000) {
            backPressCount = 1;
        } else {
            backPressCount++;
        }
        lastBackPressTime = now;

        if (backPressCount > 1) {
            destroyPlayer();
            finish();
        } else if (backPressCount == 1) {
            binding.d.b().setVisibility(View.VISIBLE);
            // hideBackHint hides the hint after 2000 ms and also sets the count back to 0.
            binding.d.b().postDelayed(this::hideBackHint, 2000);
        }

        return true;
    }

    private void initController() {
        // url may still be null here; onPlayUrlReceived builds the controller again once an
        // address arrives.
        controller = new PlaybackController(videoView, url);
        controller.q(this);
    }

    private void initPresenter() {
        presenter = new PlaybackPresenter();
        // A missing "matchBean" extra gives null, and a missing "id" gives type 0.
        MatchEntity matchEntity = getIntent().getParcelableExtra("matchBean");
        int type = getIntent().getIntExtra("id", 0);
        this.presenter.v(this, binding, videoView, matchEntity, type, this);
    }

    private void attachVideoView() {
        videoView = new IjkVideoView(this);
        if (videoView.getParent() != null) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            parent.removeView(videoView);
        }
        binding.i.addView(videoView);
        binding.b.E(this, videoView);
    }

    /**
     * These helpers exist so the runOnUiThread calls can pass them as method references.
     */
    private void startPlayback() {
        loadVideo(true);
    }

    private void reloadPlayback() {
        loadVideo(false);
    }

    private void onBackClick(View view) {
        destroyPlayer();
        finish();
    }

    private void retryAfterHardwareError() {
        loadVideo(true);
    }

    private void finishOnLogout() {
        destroyPlayer();
        finish();
    }

    private void setTitleText(String title) {
        binding.g.setText(title);
    }

    private void mirrorLayoutForRtl() {
        // Mirroring happens only when the string from AppContextHolder.g().h() contains "ar";
        // scaleX -1 flips the back icon and the time bar horizontally.
        if (!AppContextHolder.g().h().contains("ar")) return;
        binding.c.getIvBack().setScaleX(-1f);
        binding.b.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        View timeBar = binding.c.getTimeBar();
        timeBar.setScaleX(-1f);
        timeBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Reached from onPrepared through startPlayAfterPrepare, and only while cancelled is false.
     */
    private void showPlayingState() {
        binding.e.setVisibility(View.GONE);
        presenter.P();
        presenter.M(true);
        binding.h.setImageResource(R.mipmap.pause);
        binding.c.getBottomLayout().setVisibility(View.VISIBLE);

        controller.g();
        controller.h();
        controller.s(playId);
    }

    private void releasePlayer() {
        if (videoView != null) {
            videoView.stop();
            videoView.release();
            playerPrepared = false;
        }
        PlayerCache.g().d();
        PlayerConfigManager.g().f();
        // The repository must be told about playId before the next line clears it; the next
        // loadVideo then resolves without a playId.
        repository.f(playId);
        playId = null;
    }

    private void onPlayerReadyHook() {
    }

    @Override
    public void bindListeners() {
        videoView.addListener(this);
        binding.b.setOnKeyListener(this);
        binding.b.setVideoGestureListener(this);
        presenter.L(this);
        binding.c.getIvBack().setOnClickListener(this::onBackClick);
    }

    @Override
    public PlaybackBinding createBinding() {
        return PlaybackBinding.d(getLayoutInflater());
    }

    @Override
    public void initWindow() {
        // Keeps the screen on while playing; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mirrorLayoutLater();
        readIntentExtras();
        attachVideoView();
    }

    private void readIntentExtras() {
        binding.h.setImageResource(R.mipmap.play);
        playId = getIntent().getStringExtra("play_id");
        url = getIntent().getStringExtra("url");
        // Missing string extras give null; a missing seek extra gives 0.
        seekAtStart = getIntent().getIntExtra("seekAtStart", 0);
    }

    private void mirrorLayoutLater() {
        // post defers mirroring to the view's message queue, after the current setup pass.
        binding.b.post(this::mirrorLayoutForRtl);
    }

    @Override
    public void onErrorConfirmClick() {
        AppLogger.getInstance().log("onErrorConfirmClick: retry play");
        // The player is released before reloading so the new source starts on a stopped view.
        releasePlayer();
        loadVideo(true);
    }

    @Override
    public void onSubtitleSelected(SubtitlePlayEntity subtitle) {
    }

    @Override
    public void onCancelClick() {
        cancelled = false;
        playId = null;
        AppLogger.getInstance().log("onCancelClick: seek at start reset to 0");
        seekAtStart = 0;
        // reset seek position to beginning
        if (url != null && !url.isEmpty()) {
            if (videoView != null) videoView.seekTo(0);
            loadVideo(true);
        }
    }

    @Override
    public void onDecodeTypeChanged(int decode) {
        // Choosing the decoder already in use does nothing, which avoids a needless restart.
        if (decode == PlayerConfigManager.g().e) return;
        PlayerConfigManager.g().e = decode;
        releasePlayer();
        // runOnUiThread runs the reload at once on the main thread, or queues it there from any
        // other thread.
        runOnUiThread(this::reloadPlayback);
    }

    public final void hideBackHint() {
        binding.d.b().setVisibility(View.GONE);
        backPressCount = 0;
    }

    @Override
    public void onReplayRequested() {
        presenter.Q();
    }

    @Override
    public void onCloseRequested() {
        destroyPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // presenter.K runs only when both the request code and the result code are 100.
        if (requestCode == 100 && resultCode == 100) {
            presenter.K();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        destroyPlayer();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyPlayer catches its own exceptions, so the unregister and the flag clearing after
        // it still run.
        destroyPlayer();
        EventBus.getDefault().unregister(this);
        PlayerConfigManager.g().d = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra, String message) {
        // Uses the same lock as the block in onLog, so checking and setting errorHandled cannot
        // interleave between the two callbacks.
        synchronized (this) {
            // An extra of -666 switches the decode setting to 0 and reloads, and it skips the
            // errorHandled guard.
            if (extra == -666) {
                AppUtils.logMessage("Hardware decode error, switching to software decode");
                PlayerConfigManager.g().e = 0;
                releasePlayer();
                runOnUiThread(this::retryAfterHardwareError);
                return true;
            }

            // This call happens on every other error, even after the failure has already been
            // handled.
            PlayerCache.g().e(videoUrl);
            if (errorHandled) return true;
            errorHandled = true;
            AppLogger.getInstance().log("play error: " + what + " extra: " + extra + " url: " + videoUrl);
            RetryHelper.g(this, this);
            return true;
        }
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
        // 701 and 702 match the Android media info codes for buffering start and end, and 3
        // matches video rendering start.
        if (what == 701) {
            handler.postDelayed(bufferingTimeoutTask, 200);
        } else if (what == 702 || what == 10008) {
            handler.removeCallbacks(bufferingTimeoutTask);
            binding.e.setVisibility(View.GONE);
            controller.g();

            if (bufferingCode == 702) return;
            // Recording 702 lets a later 701 pass the duplicate check in bufferingTimeoutTask
            // again.
            bufferingCode = 702;
        } else if (what == 3) {
            onPlayerReadyHook();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Left and right are always consumed, but they do nothing while the duration is zero or
        // unknown.
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if(videoView.getDuration() <= 0) return true;
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                presenter.O();
            }
            return true;
        } else if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(binding.c.getVisibility() != View.VISIBLE) presenter.N();
            return true;
        }

        // Back is left out, so it returns false here and reaches onKeyDown.
        if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && binding.c.getVisibility() != View.VISIBLE) {
            presenter.R();
            return true;
        }
        return false;
    }

    @Override
    public void onLog(IMediaPlayer mp,String message) {
        // Only log lines containing "HTTP error" start the retry path, and they share the
        // once-per-load errorHandled guard with onError.
        if (message == null) return;
        if (message.contains("HTTP error")) {
            synchronized (this) {
                if (errorHandled) return;
                AppLogger.getInstance().log("ijkPlayer", message.trim().replace("jordan ", "").replace("\n", ""));
                errorHandled = true;
                RetryHelper.g(this, this);

                // nextInt(10) returns 0 to 9, and % 5 == 0 holds only for 0 and 5, so this fires
                // for 2 values in 10, about 20%.
                if(new Random().nextInt(10) % 5 == 0) AdTracker.d().i();
            }
        }
    }

    /**
     * Sticky delivery means a LogoutEvent posted before this subscriber registered is still
     * received, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        presenter.E();
        DialogHelper.J1(this, this::finishOnLogout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Back, completion and onDestroy can all reach this method; any exception stops the rest of
     * the teardown, and is only logged.
     */
    public void destroyPlayer() {
        try {
            videoView.addListener(null);
            if(videoView != null) {
                videoView.removeListener();
            }
            // Children are removed only while the container is attached and not empty.
            if (binding.i.isAttachedToWindow() && binding.i.getChildCount() > 0) {
                binding.i.removeAllViews();
            }

            controller.j();
            presenter.s();

            releasePlayer();
            AppLogger.getInstance().log("destroyPlayer: videoPlayId: " + videoUrl);
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        AppLogger.getInstance().log("onPrepared");
        if (cancelled) {
            return;
        }
        startPlayAfterPrepare();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only from the paused state and with a presenter, from the current
        // position clamped at 0.
        if (videoView.getPlaybackState() == BasePlayerView.STATE_PAUSED && presenter != null) {
            videoView.start(Math.max(videoView.getCurrentPosition(), 0));
            binding.h.setImageResource(R.mipmap.pause);
            presenter.M(true);
            binding.h.setVisibility(View.GONE);
            presenter.K();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the screen is finishing, onDestroy's teardown covers this instead.
        if(isFinishing() || isDestroyed()) return;
        presenter.E();
    }

    private void loadVideo(boolean fromStart) {
        if (isFinishing() || isDestroyed()) return;
        // Reset so that a failure in this new load is reported again.
        errorHandled = false;
        binding.e.setVisibility(View.VISIBLE);
        binding.h.setVisibility(View.GONE);
        binding.c.getBottomLayout().setVisibility(View.GONE);
        binding.b.requestFocus();
        binding.b.setFocusable(true);
        binding.b.setFocusableInTouchMode(true);

        // Uri.parse below needs a non-null string, so the map must hold a "url" entry.
        Map<String, String> urisMap = repository.p(playId, url);
        videoUrl = urisMap.get("url");
        controller.t();

        videoView.setPlayer(4);
        videoView.decode(PlayerConfigManager.g().e);

        // The resize mode comes from the stored "sp_vod_video_ratio" preference, default 0.
        int resizeMode = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0);
        videoView.setResizeMode(resizeMode);
        videoView.setMediaSourceLive(new MediaSource(new HashMap<>(), Uri.parse(videoUrl)));
    }

    private void startPlayAfterPrepare() {
        AppLogger.getInstance().log("startPlay: seek to: " + seekAtStart);
        showPlayingState();
        onPlayerReadyHook();
    }

    @Override
    public void onConfirmSeek(int position) {
        AppLogger.getInstance().log("onConfirmClick: seek to: " + position);
        this.seekAtStart = position;
        cancelled = false;
        if (url != null && !url.isEmpty()) {
            loadVideo(true);
        }
    }

    @Override
    public void savePosition() {
        if(videoView != null) {
            // Only a positive position taken while playing is kept, so a paused or stopped player
            // leaves the earlier value.
            if(videoView.getCurrentPosition() > 0 && videoView.getPlaybackState() == BasePlayerView.STATE_PLAYING) {
                seekAtStart = videoView.getCurrentPosition();
            }
        }
    }

    @Override
    public void onSeekIdle() {

    }

    @Override
    public void onUrlChanged(String url) {
        // The position is read before releasePlayer stops the view; playId is then cleared so the
        // new url is resolved on its own.
        seekAtStart = videoView.getCurrentPosition();
        releasePlayer();
        this.url = url;
        playId = null;
        loadVideo(false);
    }

    @Override
    public void onLoadProgress(String message, int percentage) {

    }

    @Override
    public void onTouchMove(MotionEvent event) {
        presenter.R();
    }

    @Override
    public void onPlaybackRecord(int position, String totalDuration, int positionDiff, int playbackState, int type) {

    }

    @Override
    public void onVideoCleared() {

    }

    @Override
    public void onGestureEnd(MotionEvent event) {
        presenter.S();
    }

    @Override
    public void onVideoTrackSelect(ITrackInfo info) {
        IMediaPlayer.Listener.super.onVideoTrackSelect(info);
        if(isFinishing() || isDestroyed()) return;
    }

    @Override
    public void OnBtnSubtitleClickListener(View view) {
        presenter.J();
    }

    @Override
    public void OnBtnAudioClickListener(View view) {
        presenter.J();
    }

    @Override
    public void onPauseRequested() {
        presenter.E();
    }

    @Override
    public void onTitleChanged(String title) {
        runOnUiThread(() -> setTitleText(title));
    }

    @Override
    public void onPlayUrlReceived(String url) {
        // Only the first address is taken; once url is set, later calls are ignored.
        if (this.url == null || this.url.isEmpty()) {
            this.url = url;
            initController();
            if (cancelled) {
                return;
            }

            runOnUiThread(this::startPlayback);
        }
    }
}
