/*
 * Hosts a video-on-demand player screen and drives it from intent extras through to teardown.
 * initView reads the extras, then either reuses the player view held by PreloadManager or creates
 * a new one, and attaches it. initData builds the PlayerController and the subtitle and track
 * helpers, then either shows a resume dialog or calls preparePlayback. preparePlayback queues a
 * PlaybackLoadTask on a single-thread executor, and onPlayUrlReady applies the result only while
 * its request version still equals sourceVersion. preparePlayback, resetPlayer and releasePlayer
 * all increment that counter, so any later step drops results from earlier requests. The static
 * methods take the activity as an argument, and startPlay and startLocalPlay are the entry points
 * that check the caller before posting a PlaybackStartTask.
 */
package xyz.zenvevik.ui.vod_player;

import xyz.dortavo.utils.AppUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.MiscHelpers;
import com.google.android.play.core.hsdp.service.b0_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import a7.DialogTag;

import ne.ActivityPlayerBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qb.ActivityCallback;

import re.ControlSeekListener;

import te.PlayerKeyListener;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.CacheManager;
import tv.danmaku.ijk.media.player.ui.PreloadManager;

import w1.IptvPlaylist;

import wf.PlayerTask;
import wf.ControllerClickListener;
import wf.ResultRunnable;
import wf.PlayerListener;
import wf.PlayerCallback;
import wf.SubtitleCallback;
import wf.PlayerController;
import wf.GestureListener;
import wf.PlaybackStartTask;
import wf.PlaybackLoadTask;
import wf.ResumeDialogSetup;
import wf.ControllerInitTask;
import wf.AdCallback;
import wf.PlayerEventCallback;

import xf.BackClickListener;

import xyz.zenvevik.ads.AdManager;
import xyz.zenvevik.ads.AdsHelper;
import xyz.zenvevik.api.PlayReportApi;
import xyz.zenvevik.mobile.player.PlayStartTask;
import xyz.zenvevik.player.SubtitleManager;
import xyz.zenvevik.player.PlaybackHelper;
import xyz.zenvevik.player.PlaybackControlListener;
import xyz.zenvevik.ui.login.LoginActivity;
import xyz.zenvevik.ui.vod_player.view.CustomSeekView;
import xyz.zenvevik.mobile.view.ErrorDialogRunnable;
import xyz.dortavo.api.database.RecordRepository;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.entity.ShowcaseItems;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.ImageUrlBuilder;
import xyz.dortavo.utils.AsyncTaskExecutor;
import xyz.dortavo.utils.LanguageUtils;
import xyz.dortavo.utils.ProgramStatsManager;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.entity.ProgramEntity;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.BindingDialogBuilder;
import xyz.dortavo.view.UiUtils;

import zf.ActivityNavigator;

public class PlayerActivity extends BaseActivity {
    /**
     * Intent extra keys read by initView and initData; the local-playback flag is read with the
     * literal key "local" instead.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PLAY_ID = "play_id";
    private static final String EXTRA_SUBTITLE_DELAY = "subtitleDelay";
    private static final String EXTRA_SEEK_POSITION = "seekAtStart";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_SERIES_ID = "seriesId";
    /**
     * Singleton used by releaseCachedUrl to remember the last play url through cachePlayUrl.
     */
    public final ImageUrlBuilder appSettings = ImageUrlBuilder.getInstance();
    public final SubtitleManager subtitleManager = SubtitleManager.getInstance();
    /**
     * Wraps the current player view; it is refreshed in startPlayer to decide whether the audio
     * button shows, and its track list is cleared and nulled on release.
     */
    public IptvPlaylist audioTracks;
    public PlaybackHelper playbackHelper;
    public BasePlayerView playerView;
    /**
     * Resume position passed to playerView.start and shown in the resume dialog through a Date, so
     * it is handled as milliseconds; savePlaybackPosition and switchVideoSource overwrite it with
     * the live position.
     */
    public int startPosition;
    public int contentId;
    public int seriesId;
    /**
     * Makes reportPlayStart send at most once per player; resetPlayer sets it back to false after
     * releasing the view.
     */
    public boolean recordReported = false;
    /**
     * Regenerated by each preparePlayback and sent with both the play-start task and the reset
     * task.
     */
    public String sessionId = "";
    /**
     * Read by handlePlayError for the error report and log, and to choose the decoder-switch
     * branch.
     */
    public int errorWhat;
    public int errorExtra;
    /**
     * sourceUrl is the requested source and playUrl is the url resolved by the load task; playId
     * comes from the intent, the load result or PreloadManager, and is cleared whenever the
     * preload is dropped.
     */
    public String sourceUrl;
    public String playId;
    public String playUrl;
    /**
     * Limits the error dialog to one per preparePlayback call, which clears it again.
     */
    public boolean playErrorShown = false;
    /**
     * While true, pausePlayback returns without starting playback; resumePlaybackAt clears it once
     * the dialog is answered.
     */
    public boolean resumeDialogShowing = false;
    public boolean localPlayback = false;
    /**
     * Set by pausePlayback; initData skips the ad step when it is already true.
     */
    public boolean adsChecked = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so load tasks run in submission order, and onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Generation counter for load requests; onPlayUrlReady drops results whose version no longer
     * matches.
     */
    public int sourceVersion = 0;
    /**
     * Makes releasePlayer run only once, whether it is reached from exitPlayer or from onDestroy.
     */
    public boolean released = false;
    /**
     * Callback objects are built once per activity, each with this activity and a selector number;
     * hideHintRunnable is the one removed from mainHandler during release.
     */
    public final PlayerTask hideHintRunnable = new PlayerTask(this, 0);
    public final PlayerListener playerListener = new PlayerListener(this);
    public final PlayerCallback playerCallback = new PlayerCallback(this);
    public final ControlSeekListener resumeDialogListener = new ControlSeekListener(this, 1);
    public final ActivityCallback errorCallback = new ActivityCallback(this);
    public final PlayerKeyListener keyListener = new PlayerKeyListener(this, 9);
    public final ActivityCallback controllerCallback = new ActivityCallback(this);
    public final PlayerEventCallback eventCallback = new PlayerEventCallback(this);
    public PlayerController playerController;
    public final SubtitleCallback subtitleCallback = new SubtitleCallback(this);
    public final GestureListener gestureListener = new GestureListener(this);
    public static final int DEFAULT_HW_DECODE_MODE = 0;
    public String cacheKey = "";
    public int selectedIndex = -1;
    /**
     * Back-press counter and time of the last press, used by onKeyDown to require a second press
     * within 2000 ms.
     */
    public int backPressCount = 0;
    public long lastBackPressTime = 0;

    @Override
    public final ViewBinding getViewBinding() {
        // Inflates with no parent; the base activity installs the binding returned here.
        return ActivityPlayerBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Enables seek gestures only when the duration is positive and the state is above 2. For
     * example, duration 120000 in state 3 passes position and duration with true, while any
     * duration in state 2 passes false. With no player view, zeros and false are passed.
     */
    public final void updateSeekGesture() {
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        if (playerView == null) {
            binding.gestureView.setSeekGestureState(0L, 0L, false);
            return;
        }
        long duration = playerView.getDuration();
        long position = playerView.getCurrentPosition();
        boolean enabled = duration > 0 && playerView.getPlaybackState() > 2;
        binding.gestureView.setSeekGestureState(position, duration, enabled);
    }

    @Override
    public final void initData() {
        // Uses playerView, contentId, seriesId and localPlayback, which initView assigns, so this
        // expects initView to have run first.
        playerController = new PlayerController();
        double subtitleDelay = getIntent().getDoubleExtra(EXTRA_SUBTITLE_DELAY, 0.0);
        PlayerController controller = playerController;
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        BasePlayerView view = playerView;
        boolean local = localPlayback;
        // Drops any pending hide task and resets the controller before rewiring it, so nothing
        // from an earlier state fires against the new binding.
        controller.handler.removeCallbacks(controller.hideTask);
        controller.reset();
        controller.binding = binding;
        CustomSeekView seekView = controller.seekView = binding.controlView;
        controller.activity = this;
        seekView.setVideoView(view);
        controller.seekView.setControllerListener(controller);
        controller.playerView = view;
        controller.subtitleDelay = subtitleDelay;
        controller.playPauseButton = binding.playPauseButton;
        controller.contentId = contentId;
        controller.localPlayback = local;
        // The decode mode starts from PreloadManager's value; applyEpisodePlaybackRecord and
        // handlePlayError can change it later.
        controller.hardwareDecode = PreloadManager.getInstance().hardwareDecode;
        // Season, video-info, download and item state is cleared here; saveWatchRecord and
        // setupSubtitles read these fields and treat null or an out-of-range index as absent.
        controller.seasons = null;
        controller.seasonIndex = -1;
        controller.videoInfo = null;
        controller.backdropPath = null;
        controller.downloadFile = null;
        controller.currentItem = null;
        controller.currentIndex = 0;
        controller.items = new ArrayList<>();
        controller.controlListener = new PlaybackControlListener(true);
        controller.initViews();
        if (AppConfig.getInstance().isTablet) {
            controller.seekView.getIvBack().setVisibility(View.VISIBLE);
        }
        // Each button gets a ControllerClickListener with its own selector number, so all clicks
        // are routed into the controller.
        controller.playPauseButton.setOnClickListener(new ControllerClickListener(controller, 0));
        controller.seekView.getBtnPlay().setOnClickListener(new ControllerClickListener(controller, 3));
        controller.seekView.getBtnSubtitle().setOnClickListener(new ControllerClickListener(controller, 4));
        controller.seekView.getBtnAudio().setOnClickListener(new ControllerClickListener(controller, 5));
        controller.seekView.getBtnNext().setOnClickListener(new ControllerClickListener(controller, 6));
        controller.seekView.getBtnSeries().setOnClickListener(new ControllerClickListener(controller, 7));
        controller.seekView.getBtnQuality().setOnClickListener(new ControllerClickListener(controller, 8));
        controller.seekView.getBtnSpeed().setOnClickListener(new ControllerClickListener(controller, 9));
        controller.seekView.getBtnRatio().setOnClickListener(new ControllerClickListener(controller, 10));
        controller.seekView.getBtnFeedback().setOnClickListener(new ControllerClickListener(controller, 11));
        controller.seekView.getBtnSetting().setOnClickListener(new ControllerClickListener(controller, 1));
        controller.seekView.getBtnTvSetting().setOnClickListener(new ControllerClickListener(controller, 2));
        controller.seekView.setSeekListener(new io.flutter.view.a_2(controller));
        // Runs on a new plain thread and not on executor, so it does not queue behind load tasks
        // and runs alongside the rest of this method.
        new Thread(new ControllerInitTask(controller, local, seriesId, contentId, binding)).start();
        // Local playback skips subtitle setup here.
        if (!localPlayback) {
            setupSubtitles();
        }
        // Both helpers wrap the same player view; the callback is held only through a
        // WeakReference, and releasePlayer clears it.
        audioTracks = new IptvPlaylist(playerView);
        playbackHelper = new PlaybackHelper(playerView);
        playbackHelper.callbackRef = new WeakReference<>(playerCallback);
        int position = startPosition;
        // Positions above 1000 ask the user whether to resume before anything loads; 1000 or less
        // starts loading at once if a source url exists.
        if (position > 1000) {
            resumeDialogShowing = true;
            // The dialog is built only while the window is still alive; otherwise
            // resumeDialogShowing stays true with no dialog.
            if (!isFinishing() && !isDestroyed()) {
                BindingDialogBuilder builder = BindingDialogBuilder.with(this, new DialogTag(2))
                        .theme(org.drive_hunter.R.style.CustomDialog)
                        .cancelable(false)
                        .width(640)
                        .text(new DialogTag(4),
                                this.getString(org.drive_hunter.R.string.play_continue1) + ": "
                                        + b0_2.z("HH:mm:ss", new Date(position)) + this.getString(org.drive_hunter.R.string.play_continue2))
                        .text(new DialogTag(5), this.getString(xyz.dortavo.view.R.string.cancel))
                        .text(new DialogTag(6), this.getString(xyz.dortavo.view.R.string.confirm))
                        .setup(new ResumeDialogSetup(resumeDialogListener, 1));
                // Tablets get a different confirm style. The two click handlers share
                // resumeDialogListener, and the tag-10 one also carries the position, so the
                // listener can tell which choice was made.
                builder.tabletConfirmStyle(AppConfig.getInstance().isTablet, new DialogTag(7), new DialogTag(8),
                                getColor(org.drive_hunter.R.color.main_text),
                                xyz.dortavo.view.R.drawable.shape_radius_red_select_24)
                        .click(new DialogTag(9), new com.google.gson.internal.CapturedCallback(resumeDialogListener, 28))
                        .click(new DialogTag(10), new androidx.media3.common.PositionConfirmCallback(position, 8, resumeDialogListener))
                        .focus(new DialogTag(3))
                        .show();
            }
        } else {
            // With no resume prompt, loading starts directly in parse mode, so onPlayUrlReady will
            // also report the resolved url.
            if (sourceUrl != null && !sourceUrl.isEmpty()) {
                preparePlayback(true);
            }
        }
        // On tablets, AdCallback can set the one-element flag; if showAd returns false and the
        // flag is still false, pausePlayback runs at once and starts the player if it is ready.
        // Other devices show a banner in the player's ad view instead.
        if (!adsChecked) {
            if (AppConfig.getInstance().isTablet) {
                boolean[] adsFinished = new boolean[]{false};
                if (!AdManager.getInstance().showAd(2, this, new AdCallback(this, adsFinished)) && !adsFinished[0]) {
                    pausePlayback();
                }
            } else {
                AdsHelper.getInstance().showBanner(binding.adPlayerView, binding.loadingView, new PlayerEventCallback(this));
            }
        }
    }

    /**
     * Prefers the resolved playUrl and falls back to PreloadManager's final url; nothing is cached
     * when both are null or empty.
     */
    public final void releaseCachedUrl() {
        String videoUrl = PreloadManager.getInstance().getFinalUrl();
        if (playUrl != null && !playUrl.isEmpty()) {
            videoUrl = playUrl;
        }
        if (videoUrl != null && !videoUrl.isEmpty()) {
            appSettings.cachePlayUrl(videoUrl);
        }
    }

    /**
     * Incrementing sourceVersion first invalidates any load still in flight. The second try block
     * lets resetPlayer run even if the first part throws, and resetPlayer increments the version
     * again.
     */
    public final void releasePlayer() {
        if (released) return;
        released = true;
        try {
            sourceVersion++;
            mainHandler.removeCallbacks(hideHintRunnable);
            if (playerView != null) playerView.removeListener();
            ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
            // Views are removed only from a container that is attached and non-empty.
            if (binding.playerContainer.isAttachedToWindow() && binding.playerContainer.getChildCount() > 0) {
                binding.playerContainer.removeAllViews();
            }
            subtitleManager.reset();
            if (audioTracks != null) {
                if (audioTracks.tracks != null) {
                    audioTracks.tracks.clear();
                    audioTracks.tracks = null;
                }
            }
            // Stops and cancels the helper, shuts its executor down at once, then clears both weak
            // references so the helper holds neither the callback nor the player.
            if (playbackHelper != null) {
                playbackHelper.stop();
                playbackHelper.cancel();
                if (playbackHelper.executor != null) {
                    playbackHelper.executor.shutdownNow();
                    playbackHelper.executor = null;
                }
                if (playbackHelper.callbackRef != null) {
                    playbackHelper.callbackRef.clear();
                    playbackHelper.callbackRef = null;
                }
                if (playbackHelper.playerRef != null) {
                    playbackHelper.playerRef.clear();
                    playbackHelper.playerRef = null;
                }
            }
            if (playerController != null) {
                playerController.release();
            }
        } catch (Exception e) {
            AppUtils.logErrorMessage(e.getMessage());
        }
        try {
            resetPlayer();
        } catch (Exception e) {
            AppUtils.logErrorMessage(e.getMessage());
        }
    }

    /**
     * The flag picks the exit-before-play test: true reports for any state below 2, false only for
     * state 1. onKeyDown passes false, so a back press reports only in state 1. The watch record
     * is saved before release because it reads the position and duration from the view that
     * release stops.
     */
    public final void exitPlayer(boolean active) {
        if (!localPlayback && playerView != null) {
            int state = playerView.getPlaybackState();
            if (active ? state < 2 : state == 1) {
                PlayReportApi.getInstance().reportExitBeforePlay();
            }
        }
        saveWatchRecord(contentId);
        releasePlayer();
        finish();
    }

    /**
     * Despite the name, this marks ads as checked and then either handles a play error (state -1)
     * or starts the player when the state is 2 or higher; it does nothing while the resume dialog
     * is up.
     */
    public final void pausePlayback() {
        adsChecked = true;
        if (resumeDialogShowing) return;
        if (playerView == null) return;
        int state = playerView.getPlaybackState();
        if (state == -1) {
            handlePlayError();
        } else if (state >= 2) {
            startPlayer(false);
        }
    }

    /**
     * The result map carries "url" and "play_id". A missing or empty url goes straight to
     * handlePlayError. Otherwise the helper gets the url and loads, and then one of three paths
     * attaches the player.
     */
    public final void onPlayUrlReady(Map result, int requestVersion, boolean parseMode) {
        // Results of an outdated request (sourceVersion moved on) are ignored
        if (isFinishing() || isDestroyed() || requestVersion != sourceVersion) return;
        playUrl = (String) result.get("url");
        if (playUrl == null || playUrl.isEmpty()) {
            handlePlayError();
            return;
        }
        if (playbackHelper != null) {
            playbackHelper.url = playUrl;
            playbackHelper.load();
        }
        if (playbackHelper != null && playerView != null) {
            // With no preload, the fresh url is set on the view at startPosition. When preloading,
            // states 0, -1 and 5 also reload from the fresh url. Any other state keeps the
            // preloaded source and adopts its url and id, starting at startPosition from state 2
            // upward and only preparing below that.
            if (!PreloadManager.getInstance().isPreloading) {
                playbackHelper.prepare();
                playId = (String) result.get("play_id");
                AppUtils.logMessage("setVideoView for no preload: playUrl: " + playUrl);
                PreloadManager.getInstance().setVideoPlayer(playerView, playUrl, startPosition, ImageUrlBuilder.getDecodeOptions());
            } else {
                int state = playerView.getPlaybackState();
                if (state == 0 ||
                        state == -1 ||
                        state == 5) {
                    playbackHelper.prepare();
                    AppUtils.logMessage("setVideoView state error: playUrl: " + playUrl);
                    PreloadManager.getInstance().setVideoPlayer(playerView, playUrl, startPosition, ImageUrlBuilder.getDecodeOptions());
                } else {
                    playUrl = PreloadManager.getInstance().getLastPlayUrl();
                    playId = PreloadManager.getInstance().getVideoPlayId();
                    if (state >= 2) {
                        startPlayer(true);
                    } else {
                        playbackHelper.prepare();
                    }
                }
            }
        }
        // parseMode false, which switchVideoSource passes, skips the url report; it is also
        // skipped for local playback and without video info.
        if (!parseMode) return;
        if (!localPlayback && playerController != null && playerController.videoInfo != null) {
            PlayReportApi.getInstance().reportPlayUrl(playerController.videoInfo.getSourceType(), playerController.videoInfo.getId(), UUID.randomUUID().toString(), playUrl);
        }
    }

    /**
     * Expects playerController to exist, since it reads downloadFile. A download with source type
     * 2 maps to files/video/<title>; other types map to files/video/<title>/<fileName>; with no
     * download the path stays null.
     */
    public final void setupSubtitles() {
        String localPath = null;
        if (playerController.downloadFile != null) {
            if (playerController.downloadFile.getSourceType() == 2) {
                String fileName = playerController.downloadFile.getTitle();
                localPath = getFilesDir().getAbsolutePath() + "/video/" + fileName;
            } else {
                String fileName = playerController.downloadFile.getFileName();
                localPath = unnamed.PathUtils.join(new StringBuilder().append(getFilesDir().getAbsolutePath()).append("/video/")
                        .append(playerController.downloadFile.getTitle()), File.separator, fileName);
            }
        }
        subtitleManager.init(this, localPlayback, contentId, false, localPath);
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        subtitleManager.bindViews(this, binding.subtitleView, binding.subtitleTextView);
        // The stored size (default 50) is converted to pixels once and applied to both the overlay
        // view and the player's own subtitle rendering, so the two match.
        int sp = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
        int size = UiUtils.playerSubtitleSizePx(this, sp);
        binding.subtitleView.setTextSizePx(size);
        playerView.setSubtitleSizePx(size);
        // The subtitle background is applied only when the preference equals 1; the default is 0.
        if (PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1) {
            binding.subtitleView.setBackgroundColor(getColor(org.drive_hunter.R.color.subtitle_bg));
        }
        subtitleManager.callback = new WeakReference<>(subtitleCallback);
        playerController.subtitleManager = subtitleManager;
    }

    /**
     * Bumps sourceVersion, stops and releases the view, deletes the cache file, records the url,
     * drops the preload and clears playId. The playerView reference itself is not nulled. A
     * closing task with the byte total and session id is queued only when both the controller and
     * view exist.
     */
    public final void resetPlayer() {
        sourceVersion++;
        if (playerView != null) {
            playerView.stop();
            playerView.release();
            recordReported = false;
        }
        CacheManager.getInstance().deleteCacheFile();
        releaseCachedUrl();
        PreloadManager.getInstance().releasePreload();
        playId = null;
        if (playerController != null && playerView != null) {
            ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
            int videoId = contentId;
            String imdbId = (playerController.videoInfo == null) ? "" : playerController.videoInfo.getImdbId();
            String title = binding.controlView.getTitleView().getText().toString();
            String byte_size = b0_2.y(playerView.getTotalByte());
            String sessionId = this.sessionId;
            AsyncTaskExecutor.executor.execute(new androidx.media3.exoplayer.drm.j_2(videoId, imdbId, title, sessionId, byte_size));
        }
    }

    /**
     * Connects the view, gesture, controller and control-listener callbacks; the control listener
     * is wired only when initData created one.
     */
    @Override
    public final void initListener() {
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        playerView.addListener(playerListener);
        binding.gestureView.setOnKeyListener(keyListener);
        playerController.callback = controllerCallback;
        binding.gestureView.setVideoGestureListener(gestureListener);
        PlaybackControlListener controlListener = playerController.controlListener;
        if (controlListener != null) {
            controlListener.callback = eventCallback;
        }
        binding.controlView.getIvBack().setOnClickListener(new BackClickListener(this, 1));
    }

    /**
     * Reads all intent extras before deciding on reuse, because the preload match compares against
     * playId and sourceUrl.
     */
    @Override
    public final void initView() {
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.gestureView.post(new PlayerTask(this, 2));
        binding.playPauseButton.setImageResource(org.drive_hunter.R.mipmap.play);
        playId = getIntent().getStringExtra(EXTRA_PLAY_ID);
        sourceUrl = getIntent().getStringExtra(EXTRA_URL);
        startPosition = getIntent().getIntExtra(EXTRA_SEEK_POSITION, 0);
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        seriesId = getIntent().getIntExtra(EXTRA_SERIES_ID, 0);
        localPlayback = getIntent().getBooleanExtra("local", false);
        binding.gestureView.setGestureSensitivity(0.25f, 0.25f, 0.25f);
        binding.gestureView.setGestureTriggerSlopDp(18);
        BasePlayerView preloadedPlayer = PreloadManager.getInstance().getPlayer();
        String preloadedId = PreloadManager.getInstance().getVideoPlayId();
        String preloadedUrl = PreloadManager.getInstance().getLastPlayUrl();
        // A preloaded player is reused when it matches the requested play id, or the url when it has no play id
        boolean reusePreload = preloadedPlayer != null && (preloadedId != null && !preloadedId.isEmpty()) && preloadedId.equals(playId);
        boolean reuseByUrl = preloadedPlayer != null && ((preloadedId == null || preloadedId.isEmpty()) && preloadedUrl != null && !preloadedUrl.isEmpty() && preloadedUrl.equals(sourceUrl));
        // Without a match, the old preload is released and a new player is created, and
        // isPreloading is cleared so onPlayUrlReady takes the no-preload path.
        if (!reusePreload && !reuseByUrl) {
            releaseCachedUrl();
            PreloadManager.getInstance().releasePreload();
            playId = null;
            playerView = PreloadManager.getInstance().createPlayer();
            PreloadManager.getInstance().isPreloading = false;
        } else {
            playerView = preloadedPlayer;
        }
        // For streamed playback the report API gets a weak reference to the chosen view and its
        // reported flag is reset for the new session.
        if (!localPlayback) {
            PlayReportApi api = PlayReportApi.getInstance();
            api.playerRef = new WeakReference<>(playerView);
            api.reported = false;
        }
        // A reused player that has errored or ended is reset and replaced before it is attached.
        if (playerView.getPlaybackState() == BasePlayerView.STATE_ERROR || playerView.getPlaybackState() == BasePlayerView.STATE_ENDED) {
            AppUtils.logErrorMessage("Playback state is error or ended");
            resetPlayer();
            playerView = PreloadManager.getInstance().createPlayer();
        }
        // An Android view can have only one parent, so a preloaded view is detached from its
        // previous container before addView.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        binding.playerContainer.addView(playerView);
        binding.gestureView.initView(this);
        updateSeekGesture();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 100 refreshes the controller; 100 is also the
        // request code startPlay uses when it opens the login screen.
        if (requestCode == 100 && resultCode == 100) {
            playerController.refreshState();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered on each start; the matching unregister is in onDestroy, not onStop.
        ReceiverRegistry.getInstance().register(this, new PlayerEventCallback(this));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (playerView == null || playerController == null) return;
        // Only a paused player is resumed, from its current position clamped to at least 0; the
        // play/pause button is switched to pause and hidden.
        if (playerView.getPlaybackState() == BasePlayerView.STATE_PAUSED) {
            ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
            playerView.start(Math.max(playerView.getCurrentPosition(), 0));
            binding.playPauseButton.setImageResource(org.drive_hunter.R.mipmap.pause);
            playerController.setPlaying(true);
            binding.playPauseButton.setVisibility(View.GONE);
            playerController.refreshState();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Backgrounding pauses playback, but not while an ad is playing or while the activity is
        // finishing or destroyed.
        if (AdManager.getInstance().isAdPlaying()) return;
        if (isFinishing() || isDestroyed()) return;
        if (playerController != null) {
            playerController.pause();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (playerController == null) return super.onKeyDown(keyCode, event);
            ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
            // A back press first hides visible controls. Tablets then exit on the next press;
            // other devices need two presses within 2000 ms.
            if (binding.controlView.getVisibility() == View.VISIBLE) {
                playerController.hideController();
                return true;
            }
            if (AppConfig.getInstance().isTablet) {
                exitPlayer(false);
                return true;
            }
            // For example, a press at t=0 sets the count to 1 and shows the hint with a task 2000
            // ms later. A press at t=1500 makes it 2 and exits. A press at t=2500 instead resets
            // the count to 1.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                backPressCount = 1;
            } else {
                backPressCount++;
            }
            lastBackPressTime = currentTime;
            if (backPressCount > 1) {
                exitPlayer(false);
                return true;
            }
            if (backPressCount == 1) {
                binding.hintContainer.rootView.setVisibility(View.VISIBLE);
                binding.hintContainer.rootView.postDelayed(new PlayerTask(this, 1), 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Synchronized on the activity so concurrent error callbacks run one at a time. On the
     * hardware path, decoding is forced to mode 0, the player is reset and PlayerTask 3 is posted
     * to the UI thread. Other errors delete the cache file for playUrl and show at most one error
     * dialog.
     */
    public final void handlePlayError() {
        synchronized (this) {
            if (!localPlayback) PlayReportApi.getInstance().reportError(errorExtra, "Play Error");
            // -666 marks a hardware decoder failure: retry with software decoding
            if (errorExtra == -666) {
                AppUtils.logErrorMessage("Hardware decode error, switching to software decode");
                PreloadManager.getInstance().hardwareDecode = 0;
                resetPlayer();
                runOnUiThread(new PlayerTask(this, 3));
            } else {
                CacheManager.getInstance().deleteCacheFile(playUrl);
                if (playErrorShown) return;
                playErrorShown = true;
                AppLogger.getInstance().logError("play error: " + errorWhat + " extra: " + errorExtra + " url: " + playUrl);
                runOnUiThread(new ErrorDialogRunnable(this, errorCallback, 1));
            }
        }
    }

    /**
     * Clears playErrorShown, shows loading, hides subtitles and controls, and gives focus to the
     * gesture view. Pre-incrementing sourceVersion gives this request a version that any later
     * prepare, reset or release will outdate.
     */
    public final void preparePlayback(boolean parseMode) {
        if (isFinishing() || isDestroyed()) return;
        if (sourceUrl == null || sourceUrl.isEmpty()) return;
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        playErrorShown = false;
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.subtitleView.setVisibility(View.GONE);
        binding.playPauseButton.setVisibility(View.GONE);
        binding.controlView.getBottomLayout().setVisibility(View.GONE);
        binding.gestureView.requestFocus();
        binding.gestureView.setFocusable(true);
        binding.gestureView.setFocusableInTouchMode(true);
        sessionId = b0_2.V();
        final int requestVersion = ++sourceVersion;
        executor.execute(new PlaybackLoadTask(this, playId, sourceUrl, requestVersion, parseMode));
    }

    /**
     * With reset true, playback starts over: playId is dropped so the source is resolved again,
     * and the view seeks to 0. The stored startPosition still takes the given value.
     */
    public final void resumePlaybackAt(int position, boolean reset) {
        startPosition = position;
        resumeDialogShowing = false;
        if (reset) {
            playId = null;
            if (playerView != null) playerView.seekTo(0);
        }
        if (sourceUrl != null && !sourceUrl.isEmpty()) preparePlayback(true);
    }

    /**
     * The int argument, which exitPlayer supplies as contentId, is stored as the record id and
     * passed as the key to ProgramStatsManager. Nothing is saved for local playback, without video
     * info, or for items tagged with id 100.
     */
    public final void saveWatchRecord(int state) {
        if (playerView == null) return;
        if (playerController == null) return;
        if (localPlayback) return;
        if (playerController.videoInfo == null) return;
        int currentPosition = playerView.getCurrentPosition();
        int duration = playerView.getDuration();
        if (containsTagId100(playerController.videoInfo.getTags())) return;
        if (currentPosition > 0) {
            String title;
            int videoId;
            int sourceType;
            String imdbId;
            String backdropPic;
            if (playerController.videoInfo != null) {
                title = playerController.videoInfo.getTitle();
                // Source type null or 2 stores video id 0, and a null source type is recorded as
                // 2.
                videoId = playerController.videoInfo.getSourceType() == null || playerController.videoInfo.getSourceType() == 2 ? 0 : playerController.videoInfo.getId();
                sourceType = playerController.videoInfo.getSourceType() == null ? 2 : playerController.videoInfo.getSourceType();
                imdbId = playerController.videoInfo.getImdbId();
                backdropPic = playerController.backdropPath;
            } else if (playerController.downloadFile != null) {
                title = playerController.downloadFile.getTitle();
                videoId = playerController.downloadFile.getSourceType() == 2 ? 0 : playerController.downloadFile.getVideoId();
                sourceType = playerController.downloadFile.getSourceType();
                imdbId = "";
                backdropPic = playerController.downloadFile.getBackdropPath();
            } else {
                return;
            }
            int id = state;
            String byte_size = b0_2.T();
            int duration2 = duration;
            String filters = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
            Double delay = playerController.subtitleDelay;
            // Season and episode are -1 for source type 2 or when seasonIndex falls outside
            // seasons. For example, with 3 seasons and index 3, both become -1.
            int seasonNumber = sourceType == 2 || playerController.seasons == null ||
                    playerController.seasonIndex < 0 ||
                    playerController.seasonIndex >= playerController.seasons.size() ? -1 : ((SeriesEntity) playerController.seasons.get(playerController.seasonIndex)).getSeasonNumber();
            int episodeNumber = sourceType == 2 || playerController.seasons == null ||
                    playerController.seasonIndex < 0 ||
                    playerController.seasonIndex >= playerController.seasons.size() ? -1 : ((SeriesEntity) playerController.seasons.get(playerController.seasonIndex)).getEpisodeNumber();
            int hardwareDecode = playerController.hardwareDecode;
            RecordEntity record = RecordEntity.make(title, id, videoId, currentPosition, byte_size, duration2, backdropPic, filters, sourceType, imdbId, delay, seasonNumber, episodeNumber, hardwareDecode, null, null);
            RecordRepository.get().save(record);
            if (playerController.videoInfo != null) {
                String videoPic = playerController.videoInfo.getVideoPic();
                // Image paths beginning with "/" get a fixed image-host prefix, a smaller width
                // for the poster and a larger one for the backdrop; other values are kept as they
                // are.
                videoPic = videoPic.startsWith("/") ? "https://image.tmdb.org/t/p/w342" + videoPic : videoPic;
                String imgPath = playerController.videoInfo.getBackdropPath() == null ? "" : playerController.videoInfo.getBackdropPath();
                imgPath = imgPath.startsWith("/") ? "https://image.tmdb.org/t/p/w780" + imgPath : imgPath;
                ProgramEntity info = new ProgramEntity(playerController.videoInfo.getId(), playerController.videoInfo.getSourceType(), playerController.videoInfo.getTitle(), playerController.videoInfo.getDescription(), videoPic, imgPath);
                ProgramStatsManager.getInstance().saveProgress(info, state, currentPosition, duration);
            }
        }
        // Marked finished only when the position equals the duration exactly; this check runs even
        // when the position is 0.
        if (currentPosition == duration) {
            ProgramStatsManager.getInstance().markFinished(state);
        }
    }

    /**
     * Sends at most once until resetPlayer clears recordReported. The flag is set before the
     * local-playback return, so local sessions also send the start task but skip the width and
     * height event.
     */
    public final void reportPlayStart() {
        if (recordReported || playerView == null || playerController == null) return;
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        String deviceId = b0_2.V();
        AsyncTaskExecutor.executor.execute(new PlayStartTask(
                contentId,
                playerController.videoInfo == null ? "" : playerController.videoInfo.getImdbId(),
                binding.controlView.getTitleView().getText().toString(),
                sessionId,
                deviceId,
                b0_2.y(playerView.getTotalByte())
        ));
        recordReported = true;
        if (localPlayback) return;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("width", playerView.getVideoWidth());
        data.put("height", playerView.getVideoHeight());
        PlayReportApi.getInstance().reportEvent("", data);
    }

    /**
     * Reads the stored record on the calling thread, then posts ResultRunnable with the index to
     * the UI thread.
     */
    public static void loadEpisodeRecord(PlayerActivity activity, int index) {
        activity.applyEpisodePlaybackRecord(RecordRepository.get().find(activity.contentId));
        activity.runOnUiThread(new ResultRunnable(activity, index, 1));
    }

    /**
     * Left/right on key-down seeks, but only when the duration is positive. Center/enter on
     * key-down confirms when the controls are hidden. Any other key-down except back shows hidden
     * controls. These branches return true even when they do nothing; a missing view or
     * controller, back, key-up or visible controls on the last branch return false.
     */
    public static boolean handleKeyEvent(PlayerActivity activity, int keyCode, KeyEvent event) {
        BasePlayerView view = activity.playerView;
        boolean handled = false;
        if (view != null && activity.playerController != null) {
            ActivityPlayerBinding binding = (ActivityPlayerBinding) activity.binding;
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER
                        || event.getAction() != KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN
                            || binding.controlView.getVisibility() == View.VISIBLE) {
                        return handled;
                    }
                    activity.playerController.showControls();
                } else if (binding.controlView.getVisibility() != View.VISIBLE) {
                    activity.playerController.onConfirmKey();
                }
            } else if (view.getDuration() > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.playerController.onSeekKey();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Hides the subtitle button when there are no subtitles. While playing, the saved progress is
     * shifted by the subtitle delay; for example, position 60000 with delay 1.5 saves 58500.
     */
    public static void updateSubtitleState(PlayerActivity activity) {
        activity.playerView.closeSubtitleView();
        ActivityPlayerBinding binding = (ActivityPlayerBinding) activity.binding;
        SubtitleManager subtitleManager = activity.subtitleManager;
        binding.controlView.getBtnSubtitle().setVisibility(subtitleManager.getSubtitles().isEmpty() ? View.GONE : View.VISIBLE);
        if (activity.playerView != null && activity.playerView.isPlaying()) {
            int position = activity.playerView.getCurrentPosition();
            int delay = 0;
            if (activity.playerController != null && activity.playerController.subtitleDelay != null) {
                delay = (int) (activity.playerController.subtitleDelay * 1000.0);
            }
            subtitleManager.saveProgress(position - delay);
        }
    }

    public static BasePlayerView getPlayerView(PlayerActivity activity) {
        return activity.playerView;
    }

    /**
     * Keeps the current position as the new start position and clears isPreloading before
     * resetting, so the new url is loaded in place with parseMode false.
     */
    public static void switchVideoSource(PlayerActivity activity, String url) {
        if (activity.playerView == null) return;
        activity.startPosition = activity.playerView.getCurrentPosition();
        PreloadManager.getInstance().isPreloading = false;
        activity.resetPlayer();
        activity.sourceUrl = url;
        activity.playId = null;
        if (!activity.localPlayback) PlayReportApi.getInstance().reportSourceChange(new HashMap<>());
        AppUtils.logMessage("onVideoSourceSelect: url: " + url);
        activity.preparePlayback(false);
    }

    public static void applySubtitleSelection(PlayerActivity activity, SubtitlePlayEntity subtitle) {
        if (activity.playerView == null) return;
        // Subtitle selection is ignored in states 0, 1 and -1; a null selection closes the
        // subtitle view.
        int state = activity.playerView.getPlaybackState();
        if (state == 0 || state == 1 || state == -1)
            return;
        if (subtitle != null) {
            activity.playerView.setInnerSubtitleView(subtitle.getGroupIndex(), subtitle.getIndex(), activity.playerView.isPlaying());
        } else {
            activity.playerView.closeSubtitleView();
        }
    }

    /**
     * Null ids are skipped; returns true on the first tag whose id is 100.
     */
    public static boolean containsTagId100(List<TagsEntity> tags) {
        if (tags == null || tags.isEmpty()) return false;
        for (TagsEntity t : tags) {
            if (t.getId() != null && t.getId() == 100) return true;
        }
        return false;
    }

    /**
     * A stored record restores its decode mode and subtitle delay into both PreloadManager and the
     * controller; without one, decode mode 1 and delay 0.0 are used.
     */
    private void applyEpisodePlaybackRecord(@Nullable RecordEntity entity) {
        if (playerController == null) {
            return;
        }
        if (entity != null) {
            int hardwareDecode = entity.getHardwareDecode();
            double subtitleDelay = entity.getSubtitleDelay();
            PreloadManager.getInstance().hardwareDecode = hardwareDecode;
            playerController.hardwareDecode = hardwareDecode;
            playerController.subtitleDelay = subtitleDelay;
        } else {
            PreloadManager.getInstance().hardwareDecode = 1;
            playerController.hardwareDecode = 1;
            playerController.subtitleDelay = 0.0;
        }
    }

    /**
     * Returns false for a null, finishing or destroyed caller, or when the no-space check fails. A
     * caller that is not logged in is sent to LoginActivity with request code 100. Playback is
     * posted only when expiredAt is greater than nowTs; for example, 1700 against 1600 passes. The
     * return value only reflects whether url is non-null, since the start itself is posted.
     * Otherwise MiscHelpers.Y is called and false returned.
     */
    public static boolean startPlay(int videoId, int seriesId, int seekPosition, int episodeIndex, Activity activity,
            Double subtitleDelay, String url, String playId, ShowcaseItems items) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        if (UiUtils.checkNoSpace(activity, null)) {
            return false;
        }
        CheckResultEntity checkResult = AppConfig.getInstance().getCheckResult();
        if (!AppConfig.isLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return false;
        }
        // Playback is only allowed while the subscription has not expired
        if (checkResult != null && checkResult.getExpiredAt() != null && checkResult.getNowTs() != null
                && checkResult.getExpiredAt().intValue() > checkResult.getNowTs().intValue()) {
            try {
                activity.runOnUiThread(new PlaybackStartTask(videoId, seriesId, seekPosition, episodeIndex, activity,
                        subtitleDelay, url, playId, items));
                return url != null;
            } catch (Exception e) {
                AppUtils.logErrorMessage(e.getMessage());
                return false;
            }
        }
        MiscHelpers.Y(activity);
        return false;
    }

    /**
     * Unlike startPlay, there is no space, login or subscription check and no items argument;
     * failures are only logged.
     */
    public static void startLocalPlay(int videoId, int seriesId, int seekPosition, int episodeIndex,
            FragmentActivity activity, Double subtitleDelay, String playId, String url) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        try {
            activity.runOnUiThread(new PlaybackStartTask(videoId, seriesId, seekPosition, episodeIndex, activity,
                    subtitleDelay, url, playId));
        } catch (Exception e) {
            AppUtils.logErrorMessage(e.getMessage());
        }
    }

    /**
     * Returns while either ad helper is showing. It then rebuilds the subtitle list from tracks of
     * type 3, labels them with display names and sorts them; with no type-3 track or no track
     * info, an empty list is set.
     */
    public final void startPlayer(boolean imdb) {
        if (playerView == null) return;
        if (AdsHelper.getInstance().showing) return;
        if (AdManager.getInstance().isAdPlaying()) return;
        ActivityPlayerBinding binding = (ActivityPlayerBinding) this.binding;
        if (playerView != null) {
            if (playerView.haveTrack(3)) {
                List<ITrackInfo> trackInfos = playerView.getTrackInfo();
                if (trackInfos == null) {
                    subtitleManager.setTracks(new ArrayList<>());
                } else {
                    List<SubtitlePlayEntity> subtitlePlayEntities = new ArrayList<>();
                    for (int i = 0; i < trackInfos.size(); i++) {
                        if (trackInfos.get(i).getTrackType() == 3) {
                            String name = LanguageUtils.getInstance().getDisplayName(trackInfos.get(i).getLanguage());
                            // An empty display name falls back to the raw language code.
                            name = name.isEmpty() ? trackInfos.get(i).getLanguage() : name;
                            SubtitlePlayEntity e = new SubtitlePlayEntity(name, trackInfos.get(i).getGroupIndex(), trackInfos.get(i).getIndex(), 1, null);
                            subtitlePlayEntities.add(e);
                        }
                    }
                    LanguageUtils.sortSubtitles(subtitlePlayEntities);
                    subtitleManager.setTracks(subtitlePlayEntities);
                }
            } else {
                subtitleManager.setTracks(new ArrayList<>());
            }
        }
        // true starts from startPosition; false resumes from wherever the view is.
        if (imdb) {
            playerView.start(startPosition);
        } else {
            playerView.start();
        }
        if (startPosition > 0 && !localPlayback) PlayReportApi.getInstance().reportResume();
        binding.loadingView.setVisibility(View.GONE);
        if (playerController != null) {
            playerController.seekView.refresh();
            playerController.setPlaying(true);
        }
        binding.playPauseButton.setImageResource(org.drive_hunter.R.mipmap.pause);
        binding.controlView.getBottomLayout().setVisibility(View.VISIBLE);
        // Stopping and cancelling the helper before resume restarts it for the now-playing source.
        if (playbackHelper != null) {
            playbackHelper.stop();
            playbackHelper.cancel();
            playbackHelper.resume();
        }
        if (audioTracks != null) {
            audioTracks.refresh();
            if (audioTracks == null) {
                binding.controlView.getBtnAudio().setVisibility(View.GONE);
            } else {
                // The audio button shows only when there are at least 2 audio tracks.
                int preAudioCount = audioTracks.getAudioTracks().size();
                binding.controlView.getBtnAudio().setVisibility(preAudioCount <= 1 ? View.GONE : View.VISIBLE);
            }
        }
        // Placed last so the view's size and byte total are read after the player has started.
        reportPlayStart();
    }

    public static void savePlaybackPosition(PlayerActivity activity) {
        BasePlayerView playerView = activity.playerView;
        // Only a playing view with a positive position updates startPosition and subtitle
        // progress, with the delay subtracted as in updateSubtitleState; the seek-gesture state is
        // refreshed in every case.
        if (playerView != null && playerView.getCurrentPosition() > 0 && playerView.getPlaybackState() == BasePlayerView.STATE_PLAYING) {
            activity.startPosition = playerView.getCurrentPosition();
            int position = playerView.getCurrentPosition();
            int delay = 0;
            if (activity.playerController != null && activity.playerController.subtitleDelay != null) {
                delay = (int) (activity.playerController.subtitleDelay * 1000.0);
            }
            activity.subtitleManager.saveProgress(position - delay);
        }
        activity.updateSeekGesture();
    }

    /**
     * Sticky and delivered on the main thread, so a logout posted before registration still pauses
     * playback and opens the login flow.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (playerController != null) {
            playerController.pause();
        }
        ActivityNavigator.navigateToLogin(this, new PlayerEventCallback(this));
    }

    @Override
    public final void onDestroy() {
        // Releases the player only if a view exists; releasePlayer's own flag stops a second
        // release after exitPlayer. The load executor is shut down, ads are cleared and the
        // receiver registered in onStart is removed.
        super.onDestroy();
        if (playerView != null) {
            releasePlayer();
        }
        executor.shutdownNow();
        AdsHelper.getInstance().release();
        AdManager.getInstance().destroy();
        ReceiverRegistry.getInstance().unregister(this);
        // Stop reporting and API release apply only to streamed playback, matching the other
        // report calls.
        if (!localPlayback) {
            PlayReportApi.getInstance().reportStop();
            PlayReportApi.getInstance().release();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
