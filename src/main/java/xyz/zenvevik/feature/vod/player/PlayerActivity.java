/*
 * Plays one on-demand video full screen. initView reads the intent and either reuses the player
 * that PreloadManager already holds or creates a new one. initData then builds the
 * VodPlayerController, wires the control buttons, and either offers a resume dialog or calls
 * startPlay. startPlay hands stream resolution to a single-thread executor; onVideoUrlResult
 * attaches the returned URL, and startPlayback fills the subtitle and audio track lists and starts
 * the status timers. requestId is a generation counter shared by these steps, so results from a
 * superseded request are dropped; initData depends on fields initView sets, and initListener on
 * the controller initData builds.
 */
package xyz.zenvevik.feature.vod.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.dialog.AppDialogs;
import app.stream.player.PlayerHelper;
import app.ui.binding.ActivityPlayerBinding;
import app.ui.binding.PlayerBackBinding;
import app.player.dialog.SeekDialogHelper;
import app.player.dialog.SurveyDialogs;
import focus.FocusRequester;
import app.dispatch.MultiKeyListener;
import app.epg.listener.DismissListener;
import app.iptv.ui.DispatchRunnable;
import app.runnable.DetailRequest;
import app.runnable.PlayRunnable;
import app.player.PlayerUrlHelper;
import app.sdk.IptvSdk;
import app.roles.util.CompareUtils;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.CacheManager;
import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.PlaybackScheduler;
import xyz.zenvevik.feature.vod.mobile.VodTaskRunnable;
import xyz.zenvevik.core.player.PlayerUpdateTask;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;
import xyz.dortavo.api.database.live.LiveActionTask;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.AudioEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.api.state.WatchNextTask;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.listener.SeekListener;
import xyz.dortavo.view.listener.TimeBar;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.CategoryRequestTask;
import xyz.dortavo.utils.LanguageManager;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PlayEventTask;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ProgramChannelManager;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.entity.ProgramEntity;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.base.BaseViewModel;

public class PlayerActivity extends BaseActivity<BaseViewModel, ActivityPlayerBinding> {
    public final PlayerUrlHelper sourceResolver = PlayerUrlHelper.INSTANCE;
    public final SubtitleManager playerManager = SubtitleManager.getInstance();
    public VodPlayerController playerController;
    public PlayerHelper audioManager;
    /**
     * Cleared by releasePlayer; onPlayerInfo only sends the pending play event while this is true.
     */
    public boolean isPlayerReady = false;
    /**
     * Reset to false by startPlay and releasePlayer. onPlayerInfo ignores every call while it is
     * false, and startPlayback keeps the loading view visible until it is true.
     */
    public boolean isPrepared = false;
    public SpanishAudioSurvey playbackReporter;
    /**
     * Stamped by startPlay and sent by releasePlayer as the start of the session in
     * VodTaskRunnable.
     */
    public String startTimeText = "";
    public PlaybackScheduler heartbeatTask;
    /**
     * Both error codes are written into the log line in onPlayFailure. extraErrorCode also picks
     * its branch: MEDIA_ERROR_UNSUPPORTED retries with software decoding, and any other value
     * shows an error dialog.
     */
    public int playerErrorCode;
    public int extraErrorCode;
    public String playId;
    /**
     * Starts as the intent extra seekAtStart. A value above 1000 makes initData show the resume
     * dialog instead of playing at once. saveProgress, onVideoSourceSelect and onSeekResume
     * overwrite it, and startPlayback passes it to player.start when asked to seek.
     */
    public int seekPosition;
    public String url;
    /**
     * True only while the resume dialog created by initData exists; onSeekResume, releaseResources
     * and onDestroy clear it.
     */
    public boolean isPendingPlay = false;
    public boolean isLocalFile = false;
    public int seriesId;
    public int videoId;
    public String playUrl;
    public boolean adShown = false;
    /**
     * Cleared by every startPlay, so onPlayFailure shows at most one error dialog per play
     * attempt.
     */
    public boolean hasReportedError = false;
    public BasePlayerView player;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs VideoPlayDataLoader jobs one at a time in submission order; onDestroy calls
     * shutdownNow, which also interrupts a loader that is still running.
     */
    public final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Generation counter. startPlay takes the next value and gives it to the loader, and
     * releasePlayer and releaseResources bump it. onVideoUrlResult drops any result whose id no
     * longer matches. Example: startPlay gives the loader 3, then a source switch runs
     * releasePlayer (4) and startPlay (5); the late result tagged 3 is ignored.
     */
    public int requestId = 0;
    public AlertDialog seekDialog;
    /**
     * Makes the main body of releaseResources run once; initData also refuses to open the resume
     * dialog or start playback once it is set.
     */
    public boolean isReleased = false;

    /**
     * Kept as fields so these exact Runnable instances can later be removed from mainHandler by
     * releaseResources, onPlayerInfo and startPlayback; a fresh instance would not match
     * removeCallbacks.
     */
    public final PlayerTask hideControllerTask = new PlayerTask(this, 8);
    public final FocusRequester updateSubtitleTask = new FocusRequester(this, 12);
    public final PlayerEventListener playerListener = new PlayerEventListener(this);
    public final PlayerCallbackAdapter heartbeatCallback = new PlayerCallbackAdapter(this, 0);
    public final ItemAndDialogListener seekDialogListener = new ItemAndDialogListener(this, 25);

    public final PlayErrorConfirmListener prefsHelper = new PlayErrorConfirmListener(this);
    public final MultiKeyListener keyListener = new MultiKeyListener(this, 12);
    public final androidx.compose.runtime.snapshots.ScreenItemListener gestureListener = new androidx.compose.runtime.snapshots.ScreenItemListener(this, 23);
    public final PlayerCallbacks playerStateListener = new PlayerCallbacks(this);
    public final PlayerActionRunner subtitleListener = new PlayerActionRunner(this, 0);
    public final PlayerGestureHandler videoGestureListener = new PlayerGestureHandler(this);

    /**
     * onPlayerInfo treats a non-empty value as the start of an interval that ends at the current
     * timestamp. It clears the value after one check, so each value is checked at most once.
     */
    public String lastReportedUrl = "";
    /**
     * Starts at -1. The first prepared onPlayerInfo call stores 702 here, so reportPlaying is sent
     * once and later calls skip it.
     */
    public int lastStatusCode = -1;
    public static final int NO_ERROR_CODE = 0;
    private static final int MEDIA_ERROR_UNSUPPORTED = -666;
    /**
     * Two back presses closer together than this many milliseconds exit the player; see onKeyDown.
     */
    private static final int BACK_PRESS_RESET_MS = 2000;
    public int backPressCount = 0;
    public long lastBackPressTime = 0;

    /**
     * Request code 100 is the one checkAndPlay uses to open LoginActivity. When the result code is
     * also 100, the controls are set to hide again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            playerController.scheduleHide();
        }
    }

    /**
     * Each failed check returns false before anything is launched. A user who is not logged in is
     * sent to LoginActivity for result 100. The subscription counts as valid only when both
     * timestamps exist and expiredAt is strictly greater than nowTs, so expiredAt 1000 with nowTs
     * 1000 shows the limit dialog. On success the method returns true only if a playUrl was
     * passed, even though the launch task is posted either way.
     */
    public static boolean checkAndPlay(int contentType, int contentId, int positionMs, int quality,
                                       Activity activity, Double subtitleDelay, @Nullable String playUrl,
                                       @Nullable String extraId, ShowcaseItems showcaseItem) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if (activity.isDestroyed()) {
            return false;
        }

        // 检查存储空间
        if (UiUtils.checkNoSpace(activity, null)) {
            return false;
        }

        // 检查登录状态和订阅
        CheckResultEntity checkResultEntity = AppState.getInstance().getCheckResult();
        if (!AppState.isLoggedIn()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(loginIntent, 100);
            return false;
        }

        if (checkResultEntity == null || checkResultEntity.getExpiredAt() == null || checkResultEntity.getNowTs() == null || checkResultEntity.getExpiredAt() <= checkResultEntity.getNowTs()) {
            CompareUtils.showSubscriptionLimitDialog(activity);
            return false;
        }

        // Called on the UI thread, runOnUiThread runs PlayerLaunchTask immediately, so its
        // exceptions land in this catch; called from another thread, the task is only queued and
        // later failures are not seen here.
        try {
            activity.runOnUiThread(new PlayerLaunchTask(contentType, contentId, positionMs, quality, activity, subtitleDelay, playUrl, extraId, showcaseItem));
            return playUrl != null;
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
            return false;
        }
    }

    /**
     * Posts a PlayRunnable after checking only that the activity is alive. Unlike checkAndPlay, it
     * skips the storage, login and subscription checks and returns nothing.
     */
    public static void postPlayAction(int contentType, int contentId, int positionMs, int quality,
                                      Activity activity, Double subtitleDelay, @Nullable String extraId, String photoUrl) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        try {
            activity.runOnUiThread(new PlayRunnable(contentType, contentId, positionMs, quality, activity, subtitleDelay, photoUrl, extraId));
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }

    /**
     * Restores the per-video decoding choice and subtitle delay from a saved record. The record's
     * hardwareDecode value goes both into PreloadManager and into controller.captionEnabled.
     * Without a record, both are set to 1 and the subtitle delay to 0.0.
     */
    private void applyEpisodePlaybackRecord(@Nullable RecordEntity entity) {
        if (playerController == null) {
            return;
        }
        if (entity != null) {
            int hardwareDecode = entity.getHardwareDecode();
            double subtitleDelay = entity.getSubtitleDelay();
            PreloadManager.getInstance().hardwareDecode = hardwareDecode;
            if (playerController != null) {
                playerController.captionEnabled = hardwareDecode;
                playerController.subtitleDelay = subtitleDelay;
            }
        } else {
            PreloadManager.getInstance().hardwareDecode = 1;
            if (playerController != null) {
                playerController.captionEnabled = 1;
                playerController.subtitleDelay = 0.0;
            }
        }
    }

    /**
     * The record is looked up and applied on the calling thread before PlayerReloadTask is handed
     * to the UI thread, so the reload sees the restored decode and subtitle-delay settings.
     */
    public static void loadEpisodeRecord(PlayerActivity activity, int index) {
        activity.applyEpisodePlaybackRecord(RecordRepository.getInstance().getRecordByVideo(activity.videoId));
        activity.runOnUiThread(new PlayerReloadTask(activity, index, 1));
    }

    /**
     * Must run after initData has created playerController, which it dereferences at once. For a
     * download with source type 2 the subtitle path is filesDir/video/<title>; otherwise it is
     * filesDir/video/<title>/<fileName>.
     */
    public final void setupPlayerView() {
        String path = null;
        if (playerController.downloadFile != null) {
            if (playerController.downloadFile.getSourceType() == 2) {
                path = getFilesDir().getAbsolutePath() + "/video/" + playerController.downloadFile.getTitle();
            } else path = getFilesDir().getAbsolutePath() + "/video/" + playerController.downloadFile.getTitle() + File.separator + playerController.downloadFile.getFileName();
        }
        playerManager.init(this, isLocalFile, videoId, false, path);
        playerManager.attach(this, binding.subtitleView, binding.tvSubtitleLoading);
        // The stored size preference, default 50, is converted to pixels once and applied to both
        // the overlay subtitle view and the player's own subtitle rendering, so the two stay the
        // same size.
        int subtitleSize = UiUtils.playerSubtitleSizePx(this, PreferenceStore.getInstance().getInt("sp_subtitle_size", 50));
        binding.subtitleView.setTextSizePx(subtitleSize);
        this.player.setSubtitleSizePx(subtitleSize);
        // The background colour is only set when the preference equals exactly 1; other values
        // leave the view's existing background.
        boolean bgOn = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1;
        if (bgOn) {
            binding.subtitleView.setBackgroundColor(getColor(org.drive_hunter.R.color.subtitle_bg));
        }
        // The subtitle manager keeps only a weak reference to the listener; the activity field
        // subtitleListener is what keeps it alive.
        playerManager.listenerRef = new WeakReference<>(subtitleListener);
        playerController.playerCore = playerManager;
    }

    @Override
    public final ActivityPlayerBinding getViewBinding() {
        return ActivityPlayerBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Runs after initView has set player, videoId, seriesId, url and isLocalFile, all of which are
     * copied into the new controller here.
     */
    @Override
    public final void initData() {
        playerController = new VodPlayerController();
        double subtitleDelay = getIntent().getDoubleExtra("subtitleDelay", 0);

        VodPlayerController controller = playerController;
        // The incremented sessionId is passed to the load task below, and it identifies this setup
        // run.
        int generation = controller.sessionId + 1;
        controller.sessionId = generation;
        // Cancels any pending auto-hide before the controller is rebound to this screen's views.
        controller.mainHandler.removeCallbacks(controller.hideControlsTask);
        controller.releaseArtwork();
        controller.layoutBinding = binding;
        CustomSeekView seekView = controller.seekView = binding.controller;
        controller.activity = this;
        seekView.setVideoView(player);
        controller.seekView.setControllerListener(controller);
        controller.playerView = player;
        controller.subtitleDelay = subtitleDelay;
        controller.playButton = binding.playCenterBtn;
        controller.playingVideoId = videoId;
        controller.silent = isLocalFile;
        controller.captionEnabled = PreloadManager.getInstance().hardwareDecode;
        // Episode list, index, video info, title and download are cleared here so nothing from a
        // previous setup leaks into this one; the load task fills them in.
        controller.seriesList = null;
        controller.currentIndex = -1;
        controller.videoInfo = null;
        controller.videoTitle = null;
        controller.downloadFile = null;
        // initListener later attaches playerStateListener to this selector, so it has to be
        // created here first.
        controller.sourceHolder = new VideoSourceSelector(true);
        // Each button shares the PlayerMenuClickListener type; the integer argument is what tells
        // the actions apart.
        controller.playButton.setOnClickListener(new PlayerMenuClickListener(controller, 5));
        controller.seekView.getBtnPlay().setOnClickListener(new PlayerMenuClickListener(controller, 8));
        controller.seekView.getBtnSubtitle().setOnClickListener(new PlayerMenuClickListener(controller, 9));
        controller.seekView.getBtnAudio().setOnClickListener(new PlayerMenuClickListener(controller, 10));
        controller.seekView.getBtnNext().setOnClickListener(new PlayerMenuClickListener(controller, 11));
        controller.seekView.getBtnSeries().setOnClickListener(new PlayerMenuClickListener(controller, 0));
        controller.seekView.getBtnQuality().setOnClickListener(new PlayerMenuClickListener(controller, 1));
        controller.seekView.getBtnSpeed().setOnClickListener(new PlayerMenuClickListener(controller, 2));
        controller.seekView.getBtnRatio().setOnClickListener(new PlayerMenuClickListener(controller, 3));
        controller.seekView.getBtnFeedback().setOnClickListener(new PlayerMenuClickListener(controller, 4));
        controller.seekView.getBtnSetting().setOnClickListener(new PlayerMenuClickListener(controller, 6));
        controller.seekView.getBtnTvSetting().setOnClickListener(new PlayerMenuClickListener(controller, 7));
        controller.seekView.setSeekListener(new SeekListener() {
            @Override
            public void onSeekStart(TimeBar timeBar, long position) {
                // The pending auto-hide is stopped while the thumb is dragged; onSeekStop
                // schedules it again.
                controller.mainHandler.removeCallbacks(controller.hideControlsTask);
            }

            @Override
            public void onSeekMove(TimeBar timeBar, long position) {
            }

            @Override
            public void onSeekStop(TimeBar timeBar, long position, boolean canceled) {
                controller.scheduleHide();
            }
        });
        // Local files are loaded by a task posted to the main thread. Streamed items are fetched
        // on a new background thread with DispatchRunnable, so network work stays off the UI
        // thread.
        if (isLocalFile) {
            controller.mainHandler.post(new PlayerLoadTask(controller, generation, 0));
        } else {
            new Thread(new DispatchRunnable(controller, seriesId, videoId, generation, 1)).start();
        }

        if (!isLocalFile) {
            setupPlayerView();
        }

        audioManager = new PlayerHelper(player);

        playbackReporter = new SpanishAudioSurvey(new PlayerCallbacks(this));

        heartbeatTask = new PlaybackScheduler(player);
        heartbeatTask.callback = new WeakReference<>(heartbeatCallback);

        // With a saved position above 1000 the user is asked whether to resume, and playback waits
        // for the dialog. isPendingPlay is set only if a dialog was actually created. With a
        // smaller position and a non-empty url, playback starts at once.
        if (!isReleased && !isFinishing() && !isDestroyed()) {
            if (seekPosition > 1000) {
                if (seekDialog == null || !seekDialog.isShowing()) {
                    seekDialog = SeekDialogHelper.showSeekDialog(this, seekPosition, seekDialogListener);
                    isPendingPlay = seekDialog != null;
                    if (seekDialog != null) {
                        // DismissListener is removed again in onDestroy and releaseResources
                        // before those methods dismiss the dialog.
                        seekDialog.setOnDismissListener(new DismissListener(2, this, seekDialog));
                    }
                }
            } else {
                if (url != null && !url.isEmpty()) {
                    startPlay(true);
                }
            }
        }

        // adShown suppresses starting a second ad when setup runs again.
        if (adShown) return;

        AdManager.getInstance().startAd(binding.adPlayer, binding.loading, new PlayerCallbacks(this));
    }

    /**
     * Needs playerController from initData: it dereferences the controller without a null check.
     */
    @Override
    public final void initListener() {
        player.addListener(playerListener);
        binding.controlLayer.setOnKeyListener(keyListener);
        playerController.optionState = gestureListener;
        binding.controlLayer.setVideoGestureListener(videoGestureListener);
        // sourceHolder is only null if initData did not run; the check keeps the listener wiring
        // from throwing in that case.
        VideoSourceSelector options = playerController.sourceHolder;
        if (options != null) {
            options.sourceListener = playerStateListener;
        }
        binding.controller.getIvBack().setOnClickListener(v -> exitPlayer(true));
    }

    /**
     * The screen is kept on until onDestroy clears the flag.
     */
    @Override
    public final void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.controlLayer.post(new PlayerTask(this, 4));
        binding.playCenterBtn.setImageResource(org.drive_hunter.R.mipmap.play);
        playId = getIntent().getStringExtra("play_id");
        url = getIntent().getStringExtra("url");
        seekPosition = getIntent().getIntExtra("seekAtStart", 0);
        videoId = getIntent().getIntExtra("id", 0);
        seriesId = getIntent().getIntExtra("seriesId", 0);
        isLocalFile = getIntent().getBooleanExtra("local", false);
        binding.controlLayer.setGestureSensitivity(0.25f, 0.25f, 0.25f);
        binding.controlLayer.setGestureTriggerSlopDp(18);
        BasePlayerView existingPlayer = PreloadManager.getInstance().getPlayer();
        String existingPlayId = PreloadManager.getInstance().getVideoPlayId();
        String existingUrl = PreloadManager.getInstance().getLastPlayUrl();

        // A preloaded player is reused when its non-empty play id equals the intent's play_id.
        // Without a preloaded play id, it is reused only when its last URL equals the intent url.
        // Example: preloaded id "a" with play_id "a" is reused; preloaded id "a" with play_id "b"
        // gets a new player.
        boolean canReusePlayer = existingPlayer != null && existingPlayId != null && !existingPlayId.isEmpty() && existingPlayId.equals(playId);

        boolean canReuseByUrl = existingPlayer != null && (existingPlayId == null || existingPlayId.isEmpty()) && existingUrl != null && !existingUrl.isEmpty() && existingUrl.equals(url);

        if (canReusePlayer || canReuseByUrl) {
            player = existingPlayer;
        } else {
            // On the fresh-player path, the old stream data is deleted and the preload is dropped
            // before the new player is created. playId is cleared so nothing later treats the new
            // player as the preloaded one.
            releasePlayData();
            PreloadManager.getInstance().releasePreload();
            playId = null;
            player = PreloadManager.getInstance().createPlayer();
            PreloadManager.getInstance().isPreloading = false;
        }
        if (!isLocalFile) {
            PlaybackReporter reporter = PlaybackReporter.getInstance();
            reporter.playerRef = new WeakReference<>(player);
            reporter.disabled = false;
        }
        // A reused player that is in state -1 or 5 is released and replaced, because it could not
        // be started again as is.
        if (player.getPlaybackState() == -1 || player.getPlaybackState() == 5) {
            AppUtils.logMessage("Playback state is error or ended");
            releasePlayer();
            player = PreloadManager.getInstance().createPlayer();
        }
        // A View can only have one parent, so a reused player still attached to another layout is
        // detached before addView; otherwise addView would throw.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        binding.videoView.addView(player);
        binding.controlLayer.initView(this);
        updateSeekGesture();
    }

    /**
     * The dismiss listener is removed first, so dismissing the dialog during teardown does not run
     * its callback.
     */
    @Override
    public final void onDestroy() {
        if (seekDialog != null) {
            seekDialog.setOnDismissListener(null);
            seekDialog.dismiss();
            seekDialog = null;
        }
        isPendingPlay = false;
        super.onDestroy();
        // releaseResources is guarded by isReleased, so it does nothing extra if exitPlayer
        // already ran it.
        if (player != null) {
            releaseResources();
        }
        singleThreadExecutor.shutdownNow();
        AdManager.getInstance().releaseAdPlayer();
        AdEventRouter.getInstance().preload();
        ReceiverRegistry.getInstance().unregister(this);
        // Exit and heartbeat reporting is sent only for streamed items; local playback never
        // reported a start.
        if (!isLocalFile) {
            PlaybackReporter.getInstance().reportExit();
            PlaybackReporter.getInstance().stopHeartbeat();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The seek gesture is enabled only when the duration is positive and the playback state is
     * above 2. With no player, position, duration and enabled are all reset.
     */
    public final void updateSeekGesture() {
        if (player == null) {
            binding.controlLayer.setSeekGestureState(0L, 0L, false);
            return;
        }

        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        boolean enabled = duration > 0 && player.getPlaybackState() > 2;
        binding.controlLayer.setSeekGestureState(position, duration, enabled);
    }

    /**
     * The dialog is closed on every call, but everything after the isReleased check runs only
     * once.
     */
    public final void releaseResources() {
        if (seekDialog != null) {
            seekDialog.setOnDismissListener(null);
            seekDialog.dismiss();
            seekDialog = null;
        }

        isPendingPlay = false;

        if (isReleased) return;
        isReleased = true;

        try {
            // Bumping requestId makes a URL result that is still in flight fail the check in
            // onVideoUrlResult.
            requestId++;
            mainHandler.removeCallbacks(hideControllerTask);
            mainHandler.removeCallbacks(updateSubtitleTask);

            if (player != null) {
                player.removeListener();
            }
            // Child views are only removed while the container is attached and actually has
            // children.
            if (binding.videoView.isAttachedToWindow() && binding.videoView.getChildCount() > 0) {
                binding.videoView.removeAllViews();
            }

            playerManager.release();

            if (audioManager != null) {
                ArrayList<?> tracks = (ArrayList<?>) audioManager.target;
                if (tracks != null) {
                    tracks.clear();
                    audioManager.target = null;
                }
            }

            // Stops both timers, shuts down the five-minute executor, and clears the weak
            // references, so the scheduler can no longer call back into this activity or the
            // released player.
            if (heartbeatTask != null) {
                heartbeatTask.stopProgress();
                heartbeatTask.stopStatus();
                ScheduledExecutorService executor = heartbeatTask.cacheExecutor;
                if (executor != null) {
                    executor.shutdownNow();
                    heartbeatTask.cacheExecutor = null;
                }
                WeakReference<?> callbackRef = (WeakReference<?>) heartbeatTask.callback;
                if (callbackRef != null) {
                    callbackRef.clear();
                    heartbeatTask.callback = null;
                }
                WeakReference<?> playerRef = (WeakReference<?>) heartbeatTask.playerView;
                if (playerRef != null) {
                    playerRef.clear();
                    heartbeatTask.playerView = null;
                }
            }

            if (playerController != null) {
                playerController.release();
            }
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }

        // In its own try, so the player is still released even if an earlier cleanup step threw.
        try {
            releasePlayer();
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
        }
    }

    /**
     * Ignored until preparation. Each accepted call hides the loading view, shows subtitles and
     * stops the progress timer.
     */
    public final void onPlayerInfo(int what) {
        if (!isPrepared) return;
        mainHandler.removeCallbacks(hideControllerTask);
        binding.loading.setVisibility(View.GONE);
        binding.subtitleView.setVisibility(View.VISIBLE);
        if (heartbeatTask != null) {
            heartbeatTask.stopProgress();
        }
        if (lastStatusCode != 702) {
            lastStatusCode = 702;
            if (!isLocalFile) {
                PlaybackReporter.getInstance().reportPlaying();
            }
        }

        // An info code of 10008 additionally reports a completed seek for streamed items.
        if (what == 10008 && !isLocalFile) {
            PlaybackReporter.getInstance().reportSeeked();
        }

        // Sends PlayEventTask only when more than 5000 ms passed between the stored start and now:
        // 6000 is sent, 5000 is not. The stored value is cleared in both cases.
        if (isPlayerReady && !lastReportedUrl.isEmpty() && playerController != null) {
            String endTimeText = DateUtils.nowTimestampMillis();
            if (DateUtils.getDurationMillis(lastReportedUrl, endTimeText) > 5000L) {
                int currentVideoId = videoId;
                VideoInfoEntity detail = playerController.videoInfo;
                String imdbId = detail == null ? "" : detail.getImdbId();
                EventExecutor.executor.execute(new PlayEventTask(lastReportedUrl, imdbId, currentVideoId));
            }
            lastReportedUrl = "";
        }
    }

    /**
     * Results are dropped if the activity is finishing or destroyed, or if the request id is not
     * the current one; see requestId. An empty or missing "url" goes to onPlayFailure.
     */
    public final void onVideoUrlResult(HashMap<String, String> data, int currentRequestId, boolean isSubtitle) {
        if (isFinishing() || isDestroyed() || currentRequestId != requestId) {
            return;
        }

        playUrl = data.get("url");

        if (playUrl == null || playUrl.isEmpty()) {
            onPlayFailure();
            return;
        }

        if (heartbeatTask != null) {
            heartbeatTask.path = playUrl;
            ScheduledExecutorService executor = heartbeatTask.cacheExecutor;
            // The repeating PlayerUpdateTask runs every five minutes, first after five minutes. It
            // is only scheduled when no live executor exists, so repeated results do not stack
            // several timers.
            if (executor == null || executor.isShutdown()) {
                // 每5分钟执行一次
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                heartbeatTask.cacheExecutor = service;
                service.scheduleWithFixedDelay(new PlayerUpdateTask(heartbeatTask, 2), 5L, 5L, TimeUnit.MINUTES);
            }
        }

        if (heartbeatTask != null && player != null) {
            // Three cases. Without a preload, the new URL and play_id are loaded into the player.
            // With a preload in state 0, -1 or 5, the new URL is loaded anyway. Otherwise the
            // preloaded source is kept, and playUrl and playId are taken from PreloadManager to
            // match what the player actually has; state 2 or above starts at once.
            if (!PreloadManager.getInstance().isPreloading) {
                heartbeatTask.startProgress();
                playId = data.get("play_id");

                AppUtils.logErrorMessage("setVideoView for no preload: " + "playUrl: " + playUrl);
                PreloadManager.getInstance().setVideoPlayer(player, playUrl, seekPosition, PlayerUrlHelper.loadKey());
            } else {
                int state = player.getPlaybackState();
                if (state == 0 || state == -1 || state == 5) {
                    heartbeatTask.startProgress();
                    AppUtils.logErrorMessage("setVideoView state error: " + "playUrl: " + playUrl);
                    PreloadManager.getInstance().setVideoPlayer(player, playUrl, seekPosition, PlayerUrlHelper.loadKey());
                } else {
                    playUrl = PreloadManager.getInstance().getLastPlayUrl();
                    playId = PreloadManager.getInstance().getVideoPlayId();
                    if (state >= 2) {
                        startPlayback(true);
                    } else {
                        heartbeatTask.startProgress();
                    }
                }
            }
        }
        // A playback start is reported with a fresh random session id, only when isSubtitle is
        // true for a streamed item with loaded video info.
        if (isSubtitle && !isLocalFile) {
            if (playerController == null || playerController.videoInfo == null) {
                return;
            }
            PlaybackReporter.getInstance().reportStart(playerController.videoInfo.getSourceType(), playerController.videoInfo.getId(), UUID.randomUUID().toString(), playUrl);
        }

    }

    /**
     * Synchronized on the activity, so two concurrent failure reports cannot interleave.
     */
    public final void onPlayFailure() {
        synchronized (this) {
            if (!isLocalFile) {
                PlaybackReporter.getInstance().reportError(extraErrorCode, "Play Error");
            }
            // For MEDIA_ERROR_UNSUPPORTED, hardware decoding is turned off globally, the player is
            // released, and PlayerTask 1 is queued on the UI thread. Any other error deletes the
            // cached file for playUrl and shows the error dialog once per attempt.
            if (extraErrorCode == MEDIA_ERROR_UNSUPPORTED) {
                AppUtils.logMessage("Hardware decode error, switching to software decode");
                PreloadManager.getInstance().hardwareDecode = 0;
                releasePlayer();
                runOnUiThread(new PlayerTask(this, 1));
            } else {
                CacheManager.getInstance().deleteCacheFile(playUrl);
                if (!hasReportedError) {
                    hasReportedError = true;
                    AppLogger.getInstance().log("play error: " + playerErrorCode + " extra: " + extraErrorCode + " url: " + playUrl);
                    runOnUiThread(new DetailRequest(4, this, prefsHelper));
                }
            }
        }
    }

    /**
     * Does nothing while isAdFree reports an ad. The subtitle list is rebuilt from the player's
     * tracks each time, and an empty list is set when there are none.
     */
    public final void startPlayback(boolean isSeek) {
        if (player == null || isAdFree()) {
            return;
        }
        if (player != null) {
            if (player.haveTrack(3)) {
                List<ITrackInfo> subtitleList = player.getTrackInfo();
                if (subtitleList == null) {
                    playerManager.setOnlineSubtitles(new ArrayList<>());
                } else {
                    ArrayList<SubtitlePlayEntity> subtitles = new ArrayList<>();
                    for (int i = 0; i < subtitleList.size(); ++i) {
                        if (subtitleList.get(i).getTrackType() == 3) {
                            // When LanguageManager returns an empty code for a track, the track's
                            // raw language string is used instead.
                            String lang = LanguageManager.getInstance().getLanguageCode(subtitleList.get(i).getLanguage());
                            if (lang.isEmpty()) {
                                lang = subtitleList.get(i).getLanguage();
                            }
                            subtitles.add(new SubtitlePlayEntity(lang, subtitleList.get(i).getGroupIndex(), subtitleList.get(i).getIndex(), 1, null));
                        }
                    }
                    LanguageManager.sortByAppLanguage(subtitles);
                    playerManager.setOnlineSubtitles(subtitles);
                }
            } else {
                playerManager.setOnlineSubtitles(new ArrayList<>());
            }
        }
        // isSeek starts at seekPosition; otherwise playback starts at the player's current
        // position.
        if (isSeek) {
            player.start(seekPosition);
        } else {
            player.start();
        }
        if (seekPosition > 0 && !isLocalFile) {
            PlaybackReporter.getInstance().reportSeeking();
        }
        binding.loading.setVisibility(isPrepared ? View.GONE : View.VISIBLE);
        if (playerController != null) {
            playerController.seekView.restartProgressUpdates();
            playerController.setPlayIcon(true);
        }
        binding.playCenterBtn.setImageResource(org.drive_hunter.R.mipmap.pause);
        binding.controller.getBottomLayout().setVisibility(View.VISIBLE);
        // The progress timer is stopped only once prepared; the status timer is always restarted,
        // so there is never more than one running.
        if (heartbeatTask != null) {
            if (isPrepared) {
                heartbeatTask.stopProgress();
            }
            heartbeatTask.stopStatus();
            heartbeatTask.startStatus();
        }
        if (audioManager != null) {
            audioManager.loadAudioTracks();
            if (audioManager == null) {
                binding.controller.getBtnAudio().setVisibility(View.GONE);
            } else {
                // The audio button is shown only when more than one track exists: two tracks show
                // it, one or zero hide it.
                final int audioCount = ((List) audioManager.target).size();
                binding.controller.getBtnAudio().setVisibility(audioCount > 1 ? View.VISIBLE : View.GONE);
            }
        }
        if (playbackReporter != null) {
            // A positive seriesId takes priority with content type 3; otherwise videoId is used
            // with type 2. Example: seriesId 0 and videoId 42 give id 42, type 2.
            int actualContentId = seriesId > 0 ? seriesId : videoId, actualContentType = seriesId > 0 ? 3 : 2;
            // The survey monitor only runs on TV, for streamed content, with the app
            // language "es" and valid ids; the task is removed first so it never runs twice.
            boolean monitorEnabled = AppState.getInstance().isTv() && !isLocalFile && CategoryRequestTask.languageCodesMatch(AppState.getInstance().getLanguageTag(), "es") && actualContentId > 0 && videoId > 0;
            playbackReporter.configure(actualContentId, videoId, actualContentType, monitorEnabled);
            // The task is always removed first, so it is never queued twice, and it is posted
            // again only when the monitor is enabled.
            mainHandler.removeCallbacks(updateSubtitleTask);
            if (monitorEnabled) mainHandler.post(updateSubtitleTask);
        }
    }

    /**
     * Saves watch progress for streamed items that have video info. Content whose tags include id
     * 100 is never recorded. The argument is stored as the record's duration and also passed to
     * the watch-next and end tasks.
     */
    public final void recordPlayback(int duration) {
        if (player == null || playerController == null || isLocalFile || playerController.videoInfo == null) return;
        int position = player.getCurrentPosition();
        int totalDuration = player.getDuration();
        if (hasAdultTag(playerController.videoInfo.getTags())) return;
        if (position > 0) {
            VideoInfoEntity detail = playerController.videoInfo;
            DownloadFile download = playerController.downloadFile;
            String videoTitle = "", imdbId = null, releaseDate = "";
            int actualContentId = 0, actualContentType = 0;
            if (detail != null) {
                videoTitle = detail.getTitle();
                // A null or 2 source type stores content id 0, and a null type is saved as type 2.
                actualContentId = detail.getSourceType() == null || detail.getSourceType() == 2 ? 0 : detail.getId();
                actualContentType = detail.getSourceType() == null ? 2 : detail.getSourceType();
                imdbId = detail.getImdbId();
                releaseDate = playerController.videoTitle;
            } else if (download != null) {
                videoTitle = download.getTitle();
                actualContentId = playerController.downloadFile.getSourceType() == 2 ? 0 : playerController.downloadFile.getVideoId();
                actualContentType = playerController.downloadFile.getSourceType();
                releaseDate = playerController.downloadFile.getBackdropPath();
                imdbId = "";
            } else {
                return;
            }
            String timeText = DateUtils.nowTimestamp();
            String languages = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
            int subtitlePosition = playerController.captionEnabled;
            int seasonNumber = -1;
            int episodeNumber = -1;
            // Season and episode stay -1 unless the content is not type 2 and currentIndex is a
            // valid position in seriesList.
            if (actualContentType != 2 && playerController.seriesList != null
                    && playerController.currentIndex >= 0 && playerController.currentIndex < playerController.seriesList.size()) {
                SeriesEntity series = (SeriesEntity) playerController.seriesList.get(playerController.currentIndex);
                seasonNumber = series.getSeasonNumber();
            }
            if (actualContentType != 2 && playerController.seriesList != null
                    && playerController.currentIndex >= 0 && playerController.currentIndex < playerController.seriesList.size()) {
                SeriesEntity series = (SeriesEntity) playerController.seriesList.get(playerController.currentIndex);
                episodeNumber = series.getEpisodeNumber();
            }

            RecordEntity item = RecordEntity.make(videoTitle, duration, actualContentId, position, timeText, totalDuration, releaseDate, languages, actualContentType, imdbId, playerController.subtitleDelay, seasonNumber, episodeNumber, subtitlePosition, null, null);
            RecordRepository.getInstance().saveRecord(item);
            if (detail != null) {
                // Poster and backdrop paths that start with "/" get a fixed image-host prefix
                // (w342 for the poster, w780 for the backdrop); other values are used as given,
                // and a null backdrop becomes "".
                ProgramEntity programEntity = new ProgramEntity(detail.getId(), detail.getSourceType(), detail.getTitle(), detail.getDescription(), detail.getVideoPic().startsWith("/") ? "https://image.tmdb.org/t/p/w342" + detail.getVideoPic() : detail.getVideoPic(), detail.getBackdropPath() == null ? "" : detail.getBackdropPath().startsWith("/") ? "https://image.tmdb.org/t/p/w780" + detail.getBackdropPath() : detail.getBackdropPath());
                ProgramChannelManager channelManager = ProgramChannelManager.getInstance();
                if (AppState.getInstance().isTv()) {
                    ProgramChannelManager.executor.execute(new WatchNextTask(channelManager, programEntity, duration, position, totalDuration, 1));
                }
            }
        }
        // When the position equals the total duration, a LiveActionTask is queued, on TV only.
        if (position == totalDuration) {
            ProgramChannelManager channelManager = ProgramChannelManager.getInstance();
            if (AppState.getInstance().isTv()) {
                ProgramChannelManager.executor.execute(new LiveActionTask(13, channelManager, duration));
            }
        }
    }

    /**
     * Returns without doing anything if there is no url or the activity is closing. Otherwise it
     * resets the error and prepared flags and switches the screen to loading with the controls
     * hidden.
     */
    public final void startPlay(boolean isSeekPoint) {
        if (isFinishing() || isDestroyed() || url == null || url.isEmpty()) {
            return;
        }

        hasReportedError = false;
        isPrepared = false;
        binding.loading.setVisibility(View.VISIBLE);
        binding.subtitleView.setVisibility(View.GONE);
        binding.playCenterBtn.setVisibility(View.GONE);
        binding.controller.getBottomLayout().setVisibility(View.GONE);
        binding.controlLayer.requestFocus();
        binding.controlLayer.setFocusable(true);
        binding.controlLayer.setFocusableInTouchMode(true);

        startTimeText = DateUtils.nowTimestampMillis();
        // The loader gets this new id. Example: with requestId 4 it gets 5, and any result still
        // tagged 4 is discarded by onVideoUrlResult.
        int newId = ++requestId;

        singleThreadExecutor.execute(new VideoPlayDataLoader(this, playId, url, newId, isSeekPoint));
    }

    /**
     * Bumps requestId first, so a URL result arriving after the release is ignored. Then it stops
     * the player, deletes the cache and remote play data, drops the preload and clears playId.
     */
    public final void releasePlayer() {
        requestId++;
        if (player != null) {
            player.stop();
            player.release();
            isPlayerReady = false;
            isPrepared = false;
        }
        CacheManager.getInstance().deleteCacheFile();
        releasePlayData();
        PreloadManager.getInstance().releasePreload();
        playId = null;
        // Sends a session summary: the title text shown in the controller, the total bytes
        // received formatted by AppUtils, and the start and end timestamps.
        if (playerController != null && player != null) {
            int currentVideoId = videoId;
            VideoInfoEntity detail = playerController.videoInfo;
            String imdbId = detail == null ? "" : detail.getImdbId();
            String resolution = binding.controller.getTitleView().getText().toString();
            String size = AppUtils.formatBytes(player.getTotalByte());
            String start = startTimeText;
            EventExecutor.executor.execute(new VodTaskRunnable(currentVideoId, imdbId, resolution, start, DateUtils.nowTimestampMillis(), size));
        }
    }

    /**
     * Called from the resume dialog with the chosen position. When shouldSeekToStart is set,
     * playId is cleared and the player is moved to 0 before startPlay(true) starts it at the given
     * position.
     */
    public final void onSeekResume(int position, boolean shouldSeekToStart) {
        seekPosition = position;
        isPendingPlay = false;
        if (shouldSeekToStart) {
            playId = null;
            if (player != null) {
                player.seekTo(0);
            }
        }
        if (url != null && !url.isEmpty()) {
            startPlay(true);
        }
    }

    /**
     * The current position is saved before releasePlayer so the new source resumes there.
     * isPreloading is cleared so onVideoUrlResult takes the no-preload path and loads the new URL
     * into the player.
     */
    public static void onVideoSourceSelect(PlayerActivity activity, String newUrl) {
        if (activity.player == null) {
            return;
        }
        activity.seekPosition = activity.player.getCurrentPosition();
        PreloadManager.getInstance().isPreloading = false;
        activity.releasePlayer();
        activity.url = newUrl;
        activity.playId = null;
        if (!activity.isLocalFile) {
            HashMap<String, Object> playParams = new HashMap<>();
            PlaybackReporter.getInstance().reportRepresentationSwitch(playParams);
        }
        AppUtils.logErrorMessage("onVideoSourceSelect: url: " + newUrl);
        activity.startPlay(false);
    }

    /**
     * Only updates when the state is 3 and the position is positive. Subtitles are resynced to
     * position minus the delay in milliseconds. Example: position 60000 with delay 1.5 gives
     * seekSubtitle(58500); a delay of -0.5 gives 60500.
     */
    public static void saveProgress(PlayerActivity activity) {
        BasePlayerView player = activity.player;
        if (player != null && player.getCurrentPosition() > 0 && player.getPlaybackState() == 3) {
            activity.seekPosition = player.getCurrentPosition();
            int currentTime = player.getCurrentPosition();
            VodPlayerController controller = activity.playerController;
            int delay = controller != null && controller.subtitleDelay != null ? (int) (controller.subtitleDelay * 1000) : 0;
            activity.playerManager.seekSubtitle(currentTime - delay);
        }
        activity.updateSeekGesture();
    }

    /**
     * Prefers the activity's playUrl over PreloadManager's final URL and returns when neither is
     * set. The "ijkio:cache:ffio:" prefix is stripped, turning "ijkio:cache:ffio:<url>" into
     * "<url>", before a DELETE request is sent for it through IptvSdk.
     */
    public final void releasePlayData() {
        String playUrl = PreloadManager.getInstance().getFinalUrl();
        if (this.playUrl != null && !this.playUrl.isEmpty()) {
            playUrl = this.playUrl;
        }

        if (playUrl == null || playUrl.isEmpty()) {
            return;
        }

        IptvSdk client = IptvSdk.getInstance();
        if (!playUrl.isEmpty()) {
            String dataUrl = playUrl.replace("ijkio:cache:ffio:", "");
            AppUtils.logErrorMessage("deletePlayData: " + dataUrl);
            client.executeRequest(dataUrl, "", "DELETE");
        }
    }

    /**
     * An abort is reported for streamed items when the user leaves before state 2, or, for
     * non-user exits, only in state 1. Progress is recorded before releaseResources so the player
     * position is still readable.
     */
    public final void exitPlayer(boolean userInitiated) {
        if (!isLocalFile && player != null) {
            final int playerState = player.getPlaybackState();
            if (userInitiated ? playerState < 2 : playerState == 1) {
                HashMap<String, Object> playParams = new HashMap<>();
                PlaybackReporter.getInstance().report("PLAY_ABORT", playParams);
            }
        }
        recordPlayback(videoId);
        releaseResources();
        finish();
    }

    /**
     * Pauses only if something is playing. shouldResume tells the survey dialog's callback whether
     * playback was running before the dialog opened.
     */
    public static void pauseAndShowControls(PlayerActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed() || activity.playerController == null || activity.audioManager == null) {
            return;
        }

        boolean shouldResume = false;

        if (activity.player != null && activity.player.isPlaying()) {
            shouldResume = true;
            activity.playerController.pause();
        }

        SurveyDialogs.showSurveyDialog(activity, new com.bumptech.glide.load.engine.ScreenCallback(activity, shouldResume, 13));
    }

    /**
     * A player in state 4 is started again from its current position, clamped at 0, and the
     * controls show the pause icon.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (player != null && playerController != null) {
            if (player.getPlaybackState() == 4) {
                player.start(Math.max(player.getCurrentPosition(), 0));
                binding.playCenterBtn.setImageResource(org.drive_hunter.R.mipmap.pause);
                playerController.setPlayIcon(true);
                binding.playCenterBtn.setVisibility(View.GONE);
                playerController.scheduleHide();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ReceiverRegistry.getInstance().register(this, new PlayerCallbacks(this));
    }

    /**
     * Leaves playback running while an ad is showing, and does not pause when the activity is
     * finishing, since teardown handles that case.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (AdEventRouter.getInstance().isAdShowing()) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            if (playerController != null) {
                playerController.pause();
            }
        }
    }

    /**
     * While the controls are visible, the first back press only hides them. Otherwise two presses
     * within BACK_PRESS_RESET_MS exit. Example: a press at t=0 sets count 1 and shows the hint for
     * 2000 ms; a press at t=1500 makes count 2 and exits; a press at t=2500 resets count to 1.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (playerController == null) {
                return super.onKeyDown(keyCode, event);
            }
            if (binding.controller.getVisibility() == View.VISIBLE) {
                playerController.hideControls();
                return true;
            }
            // 连续按两次返回键退出播放
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastBackPressTime > BACK_PRESS_RESET_MS) {
                backPressCount = 1;
            } else {
                backPressCount++;
            }
            lastBackPressTime = currentTimeMillis;
            int count = backPressCount;
            if (count > 1) {
                exitPlayer(false);
                return true;
            }
            if (count == 1) {
                binding.flBack.root.setVisibility(View.VISIBLE);
                PlayerBackBinding exitHint = binding.flBack;
                exitHint.root.postDelayed(new PlayerTask(this, 0), 2000L);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The subscription is sticky, so a LogoutEvent posted before this subscriber registered is
     * still delivered when it registers, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent event) {
        if (playerController != null) playerController.pause();
        AppDialogs.showLoginExpiredDialog(this, new PlayerCloseListener(this));
    }

    /**
     * Turns off the player's embedded subtitles. The CC button is shown only when the manager has
     * titles, and the overlay is resynced using the same delay rule as saveProgress while playing.
     */
    public static void refreshSubtitleButton(PlayerActivity activity) {
        activity.player.closeSubtitleView();
        ImageView cc = activity.binding.controller.getBtnSubtitle();
        SubtitleManager manager = activity.playerManager;
        cc.setVisibility(manager.getTitles().isEmpty() ? View.GONE : View.VISIBLE);
        if (activity.player != null && activity.player.isPlaying()) {
            int currentPosition = activity.player.getCurrentPosition();
            VodPlayerController controller = activity.playerController;
            int delay = controller != null && controller.subtitleDelay != null ? (int) (controller.subtitleDelay * 1000) : 0;
            manager.seekSubtitle(currentPosition - delay);
        }
    }

    /**
     * Switching is skipped in states 0, 1 and -1. A null subtitle closes the embedded subtitle
     * view; otherwise the chosen group and index are shown, keeping the current playing state.
     */
    public static void selectSubtitle(PlayerActivity activity, SubtitlePlayEntity subtitle) {
        BasePlayerView player = activity.player;
        if (player != null) {
            // 播放器未就绪或出错时不切换字幕
            int state = player.getPlaybackState();
            if (state != 0 && state != 1 && state != -1) {
                if (subtitle != null) {
                    activity.player.setInnerSubtitleView(subtitle.getGroupIndex(), subtitle.getIndex(), activity.player.isPlaying());
                } else {
                    activity.player.closeSubtitleView();
                }
            }
        }
    }

    /**
     * Watch time counts as playing only while the player plays, the window has focus and no ad is
     * shown. elapsedRealtime is used because it does not jump when the wall clock changes.
     */
    public static void updateAudioSurvey(PlayerActivity activity) {
        if (activity.playbackReporter != null && activity.audioManager != null) {
            BasePlayerView player = activity.player;
            if (player != null) {
                boolean playing = player.isPlaying() && activity.hasWindowFocus() && !isAdFree();
                long now = SystemClock.elapsedRealtime();
                AudioEntity audio = (AudioEntity) ((List) activity.audioManager.target).get(activity.audioManager.selectedIndex);
                VodPlayerController controller = activity.playerController;
                activity.playbackReporter.trackWatchTime(now, playing, audio, controller == null ? null : controller.getCurrentSource());
            }
        }
    }

    /**
     * Returns true while either AdManager or AdEventRouter reports an ad, so startPlayback and
     * updateAudioSurvey treat that time as ad time.
     */
    public static boolean isAdFree() {
        return AdManager.getInstance().adActive || AdEventRouter.getInstance().isAdShowing();
    }

    /**
     * Null or empty lists give false; any tag with id 100 gives true.
     */
    public static boolean hasAdultTag(List<TagsEntity> tags) {
        if (tags == null || tags.isEmpty()) return false;
        for (TagsEntity tag : tags)
            if (tag.getId() != null && tag.getId() == 100) return true;
        return false;
    }

    /**
     * Returns true when the key was consumed. Left and right are always consumed, but only a
     * key-down with a known duration shows and focuses the seek bar. Enter and center show hidden
     * controls. Any other non-back key-down toggles hidden controls. Back and unhandled key-ups
     * return false.
     */
    public static boolean handleKeyEvent(PlayerActivity activity, int keyCode, KeyEvent event) {
        BasePlayerView player = activity.player;
        VodPlayerController playerController = activity.playerController;
        if (player == null || playerController == null) return false;
        else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (player.getDuration() > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (playerController.seekView != null) {
                    playerController.scheduleHide();
                    playerController.seekView.setVisibility(View.VISIBLE);
                    playerController.seekView.getTimeBar().requestFocus();
                }
            }
        } else if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.binding.controller.getVisibility() != View.VISIBLE) playerController.showControls();
        } else if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.binding.controller.getVisibility() != View.VISIBLE) {
            playerController.toggleControls();
        } else return false;
        return true;
    }

    public static BasePlayerView getPlayerView(PlayerActivity activity) {
        return activity.player;
    }
}
