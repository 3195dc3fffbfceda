/*
 * Runs live channel playback for a D-pad driven screen, with a side area holding a menu and a
 * category and channel list that panelController and its channelState manage. Most channel
 * switches follow one sequence: stopPlayback bumps playSequence and tears down the old source,
 * currentChannel is replaced, and loadChannel resets per-session state, binds playbackHelper and
 * calls startPlayback. startPlayback resolves the URL and either hands it to the single-thread
 * worker or calls setPlayerSource directly, and setPlayerSource attaches the stream only while the
 * sequence number and channel id still match, so results from a superseded request are dropped.
 * Player callbacks drive the loading indicator, reporting through PlaybackReporter and a
 * one-second delayed retry on errorHandler, while panelOpen, flipped by toggleFullscreen, decides
 * how keys are routed.
 */
package xyz.zenvevik.feature.live.tv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.live.adapter.CategoryAdapter;
import app.live.adapter.ChannelAdapter;
import client.ApiClient;
import androidx.viewbinding.ViewBinding;
import app.channel.callback.ChannelCallback;
import app.dialog.AppDialogs;
import app.dispatch.ItemClickListener;
import app.dispatch.ResultObserver;
import app.dispatch.ObserverDispatcher;
import app.live.EpgAdapter;
import app.episode.MultiTaskRunnable;
import app.filter.ChannelPredicate;
import app.focus.BorderKeyListener;
import app.listeners.MultiCallback;
import app.live2.CategoryObserver;
import app.live2.ChannelActionRunnable;
import app.live2.ChannelItemListener;
import app.live2.FocusHighlightListener;
import app.live2.LiveActivityAction;
import app.live2.LiveActivityCallbacks;
import app.live2.LiveActivityTask;
import app.live2.LiveChannelController;
import app.live2.LiveChannelPanel;
import app.live2.LiveClickListener;
import app.live2.LiveFocusRestorer;
import app.live2.LiveKeyListener;
import app.live2.LivePlaybackController;
import app.live2.VideoGestureHandler;
import app.panel.LivePanelCallback;
import app.player.dialog.DpadKeyListener;
import app.runnable.DetailRequest;
import app.sdk.IptvSdk;
import app.sports.ActionClickListener;
import app.sports.ViewTypeAdapter;
import format.BracketFormatter;
import app.ui.binding.ActivityLivePlayerBinding;
import app.ui.binding.LayoutChannelsLeftBinding;
import app.ui.binding.LayoutChannelsRightBinding;
import app.ui.binding.LayoutLiveMenuCategoryBinding;
import app.ui.binding.LayoutLiveMenuFeedbackBinding;
import app.ui.binding.LiveActivityBinding;
import app.ui.binding.LiveMenuLeftBinding;
import app.ui.binding.LiveMenuSettingsBinding;
import app.ui.binding.PlayerBackBinding;
import app.roles.util.CompareUtils;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.PlaybackDiagnostics;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import tv.danmaku.ijk.media.player.ui.abr.AbrController;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.ads.AdManager;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.api.viewmodel.BaseLiveViewModel;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.utils.FrameEventTask;
import xyz.dortavo.utils.PlayEventTask;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Serves as the player listener, the gesture layout's key listener and the callback target for the
 * panel and channel helpers; tasks such as LiveActivityAction and LiveActivityTask are built with
 * this activity and a numeric selector. Three main-looper Handlers keep their work apart:
 * mainHandler holds buffering and key tasks, retryHandler holds reloadTask and errorHandler holds
 * errorRetryTask, so each can be cleared without touching the others.
 */
public class LiveActivity extends BaseActivity<LiveViewModel, ViewBinding> implements LivePanelCallback, IMediaPlayer.Listener, View.OnKeyListener, ChannelCallback {
    public static final int DEFAULT_MODE = 0;
    /**
     * Delay in milliseconds before keyRepeatTask runs after an accepted MENU press; any earlier
     * pending copy is removed first.
     */
    private static final int KEY_REPEAT_INTERVAL = 350;
    /**
     * Window in milliseconds for the double back press in onKeyDown, and also how long the back
     * hint bar stays up before its hide task runs.
     */
    private static final int TIP_DURATION_MS = 2000;
    /**
     * A MENU press arriving less than this many milliseconds after the last accepted one is
     * consumed without reopening the panel; presses at 1000 and 1400 ms open the menu once.
     */
    private static final int MENU_REPEAT_INTERVAL = 500;

    /**
     * Selectors for LiveActivityTask: FLAG_PRIMARY builds bufferingTask and FLAG_FALLBACK builds
     * errorRetryTask. FLAG_PRIMARY also serves as index 0 for the favourites insert and the first
     * category group.
     */
    private static final int FLAG_PRIMARY = 0;
    private static final int FLAG_FALLBACK = 1;
    public ActivityLivePlayerBinding playerViews;
    public IjkVideoView videoView;
    public PlaybackStatusMonitor adController;
    public final LivePlaybackController playbackHelper = new LivePlaybackController();
    public final LiveChannelController panelController = new LiveChannelController();
    public LiveChannelEntity currentChannel;
    /**
     * Replaced with a timestamp string on every loadChannel and sent with the play, frame and
     * finish events of that load.
     */
    public String sessionId = "";
    /**
     * Set true the first time onInfo sees code 3 after a load and cleared by loadChannel; it gates
     * the finish event in stopPlayback and limits the frame event to one per load.
     */
    public boolean playStarted = false;
    /**
     * Last video track seen; onVideoTrackSelect compares its bitrate with each new track to detect
     * a representation switch.
     */
    public ITrackInfo selectedTrack;
    public boolean fallbackShown;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int bufferRetryCount;
    /**
     * True while the side panel is shown and the player sits in the small framed window; only
     * toggleFullscreen flips it. While it is true, onKey consumes every remaining key-down and
     * onKeyDown skips the no-channel shortcut.
     */
    public boolean panelOpen = false;
    /**
     * Read from shared preferences in initView; decides whether the debug stats layout reappears
     * when the panel closes.
     */
    public boolean showBitrate = false;
    public boolean viewInitialized = false;
    /**
     * True from the moment startPlayback issues a source request until onInfo code 3,
     * stopPlayback, showLoadError or destroy; while it is true, buffering end and onPrepared leave
     * the loading indicator visible.
     */
    public boolean channelLoading;
    /**
     * URL chosen by startPlayback before any local-path resolution; onError logs it.
     */
    public String playUrl = "";

    /**
     * Makes startPlayback ask for the alternate URL; restartPlayback(true) sets it and every
     * loadChannel resets it to false.
     */
    public boolean useAltUrl = false;
    /**
     * startPlayback starts an ad once more than 3,600,000 ms (one hour) has passed since this
     * time; with the initial 0 the first start already exceeds that.
     */
    public long lastAdShownAt = 0;

    /**
     * Category the activity opened with, defaulting to -4 as the launch helpers and intent reads
     * do; selectChannel replaces it.
     */
    public int groupId = -4;
    /**
     * Re-entrancy guard for restartPlayback, held only while its synchronous stop and start run.
     */
    public boolean refreshing = false;
    /**
     * URL actually given to the player by setPlayerSource; stopPlayback sends a DELETE request for
     * it.
     */
    public String currentUrl = "";
    /**
     * menuPressed and lastMenuPressTime debounce the MENU key in onKey; stopPlayback clears
     * menuPressed.
     */
    public boolean menuPressed = false;
    public long lastMenuPressTime = 0;

    /**
     * One thread, so local-path URL resolutions run one at a time in submission order; onDestroy
     * shuts it down.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Generation counter raised by stopPlayback, startPlayback and onDestroy; setPlayerSource
     * ignores any call whose captured sequence differs from it.
     */
    public int playSequence = 0;
    /**
     * Holds only reloadTask, which is removed when playback renders, on restart, on stop and on
     * destroy.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    private static final int ZERO_INDEX = 0;
    /**
     * When onError receives this value as both what and extra, it shows the subscription limit
     * dialog instead of scheduling a retry.
     */
    private static final int ERROR_RESPONSE_CODE = 100333;
    public final LiveActivityAction reloadTask = new LiveActivityAction(this, 2);

    /**
     * Posted on mainHandler 200 ms after buffering starts and removed when buffering ends or
     * playback renders, so it runs only if a stall lasts that long.
     */
    public final LiveActivityTask bufferingTask = new LiveActivityTask(this, FLAG_PRIMARY);
    /**
     * Removed from mainHandler whenever buffering ends.
     */
    public final LiveActivityAction stallTask = new LiveActivityAction(this, 3);
    /**
     * Last buffering-end info code reported; PlaybackReporter.reportPlaying runs only when a new
     * code differs from it.
     */
    public int lastInfoCode = -1;
    /**
     * Cleared on every startPlayback.
     */
    public final ArrayDeque pendingQueue = new ArrayDeque<>();
    /**
     * Carries only errorRetryTask, which onError and onCompletion schedule.
     */
    public final Handler errorHandler = new Handler(Looper.getMainLooper());
    public final LiveActivityTask errorRetryTask = new LiveActivityTask(this, FLAG_FALLBACK);

    /**
     * lastErrorCode and lastErrorReason hold the raw player error, set to 0 and onCompletion when
     * a stream completes; showLoadError falls back to lastErrorCode when errorCode is empty.
     */
    public int lastErrorCode = -1;
    public String lastErrorReason = "";

    /**
     * Display code shown to the user; onLog, onError, onCompletion and the empty-URL paths fill it
     * and loadChannel clears it.
     */
    public String errorCode = "";
    /**
     * Most recent code parsed from a player log line; startPlayback clears it and onError reuses
     * it when its own message yields no code.
     */
    public String lastLogCode = "";

    /**
     * Posted KEY_REPEAT_INTERVAL ms after each accepted MENU press.
     */
    public final LiveActivityAction keyRepeatTask = new LiveActivityAction(this, 4);

    /**
     * Gates entry in a fixed order: the UiUtils.checkNoSpace check, then login, then subscription,
     * then the adult rule, and only the first failing gate acts. The subscription needs both
     * timestamps with expiredAt strictly above nowTs, so expiredAt 1000 with nowTs 1000 is
     * refused. An adult channel is refused only when adult content is enabled for the token and
     * isPremium is present and not 1; a null channel passes, and the player opens without one.
     */
    public static void launch(Activity activity, LiveChannelEntity liveChannel, int groupId) {
        if (xyz.dortavo.view.UiUtils.checkNoSpace(activity, null)) {
            return;
        }
        CheckResultEntity checkResultEntity = AppState.getInstance().getCheckResult();
        if (!AppState.isLoggedIn()) {
            // Request code 100 goes to the calling activity; no player opens on this path.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
        } else if (checkResultEntity == null || checkResultEntity.getExpiredAt() == null || checkResultEntity.getNowTs() == null || checkResultEntity.getExpiredAt().intValue() <= checkResultEntity.getNowTs().intValue()) {
            CompareUtils.showSubscriptionLimitDialog(activity);
        } else if (liveChannel == null || liveChannel.getIsAdult() != 1 || !CmsConfigManager.getInstance().isAdultContentEnabled(AppState.getInstance().token) || checkResultEntity.getIsPremium() == null || checkResultEntity.getIsPremium().intValue() == 1) {
            // A pad (AppState.paused) watches on the pad screen, a TV on this one.
            Intent intent = new Intent(activity, AppState.getInstance().paused ? xyz.zenvevik.feature.live.tablet.LivePlayActivity.class : LiveActivity.class);
            intent.putExtra("channel", liveChannel);
            intent.putExtra("groupId", groupId);
            intent.putExtra("unique_key", System.currentTimeMillis());
            activity.startActivity(intent);
        } else {
            CompareUtils.showSubscriptionLimitDialog(activity);
        }
    }

    /**
     * Chooses a start channel from the cached full list: premium users get the first channel and
     * others the first that passes ChannelPredicate(17). The category comes from the stored last
     * live category, falling back to that channel's category id and then -4. A null or empty list
     * still calls launch with a null channel, so the gates in launch still run.
     */
    public static void launchLastWatched(Activity activity) {
        List<LiveChannelEntity> allChannels = ApiClient.getInstance().getAllChannels();
        LiveChannelEntity firstChannel = null;
        if (allChannels != null && !allChannels.isEmpty()) {
            CheckResultEntity checkResultEntity = AppState.getInstance().getCheckResult();
            if (checkResultEntity != null && checkResultEntity.getIsPremium() != null && checkResultEntity.getIsPremium().intValue() == 1) {
                firstChannel = allChannels.get(0);
            } else {
                firstChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(allChannels).filter(new ChannelPredicate(17)).findFirst().orElse(null);
            }
        }
        LiveActivity.launch(activity, firstChannel, PreferenceStore.getInstance().getInt("zenvevik.tv.last_live_category", firstChannel != null && firstChannel.getCategoryId() != null ? firstChannel.getCategoryId().intValue() : -4));
    }

    /**
     * Restarts the current channel in place: refreshing blocks nested calls while stop and start
     * run, and the finally block clears it even if either throws. true switches startPlayback to
     * the alternate URL; false leaves the current choice, so an alternate URL stays in use until
     * loadChannel resets it.
     */
    public final void restartPlayback(boolean useAlt) {
        if (refreshing || isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null || this.videoView == null) {
            isFinishing();
            isDestroyed();
            return;
        }

        refreshing = true;
        try {
            stopPlayback();
            PlaybackReporter.getInstance().reportEnded();

            if (useAlt) {
                useAltUrl = true;
            }

            startPlayback();
        } finally {
            refreshing = false;
        }
    }

    /**
     * Raising playSequence first turns any worker resolution still carrying the old sequence into
     * a no-op in setPlayerSource. The ad monitor is shut down and detached, player listeners and
     * queued handler tasks are dropped, the finish event is sent only if playback had rendered,
     * and a DELETE request goes out for the last source URL. A throwing release is swallowed; the
     * view itself stays and the next startPlayback reuses it.
     */
    public final void stopPlayback() {
        playSequence++;
        channelLoading = false;

        if (adController != null) {
            adController.shutdown();
            adController.panelCallback = null;
        }

        if (videoView != null) {
            videoView.removeListener();
        }

        playbackHelper.keyListener = null;
        errorHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        menuPressed = false;

        // With no channel loaded, neither the finish event nor the DELETE request is sent.
        if (currentChannel != null) {
            if (playStarted) {
                EventExecutor.submitLivePlayFinish(currentChannel.getId(), currentChannel.getName(), sessionId);
            }

            String url = this.currentUrl;
            IptvSdk sdk = IptvSdk.getInstance();
            AppUtils.logErrorMessage("deleteLiveData: " + url);
            sdk.executeRequest(url, "", "DELETE");
        }

        IjkVideoView playerVideo = this.videoView;
        if (playerVideo != null) {
            try {
                playerVideo.release();
            } catch (Throwable t) {
                t.toString();
            }
        }
    }

    /**
     * Queues LiveActivityAction selector 6 on the gesture layout so it runs on the UI thread after
     * the current callback returns; skipped once the activity is finishing or its views are gone.
     */
    public final void refreshOverlay() {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null || this.playerViews == null) {
            return;
        }
        playerViews.gestureLayout.post(new LiveActivityAction(this, 6));
    }

    /**
     * Starts a fresh session for currentChannel: clears the error view, points the reporter at the
     * video view through a weak reference, requests today's EPG dated yyyy-MM-dd, and resets
     * session, start, retry and error state before binding the controls and starting playback.
     * Callers set currentChannel first and normally call stopPlayback before it.
     */
    public final void loadChannel() {
        if (currentChannel == null) {
            return;
        }
        if (playerViews != null) {
            playerViews.liveError.setVisibility(View.GONE);
        }

        // Reporting is turned off for channels with getIsIptv 1 and back on for all others.
        boolean skipReporting = currentChannel != null && currentChannel.getIsIptv() == 1;
        PlaybackReporter reporter = PlaybackReporter.getInstance();
        reporter.playerRef = new WeakReference<>(videoView);
        reporter.disabled = skipReporting;
        EpgManager.getInstance().getEpgAsync(currentChannel.getId(), DateUtils.formatNow("yyyy-MM-dd"), new MultiCallback(this, 8));

        sessionId = DateUtils.nowTimestampMillis();
        playStarted = false;
        bufferRetryCount = 10;
        errorCode = "";

        // Each new load tries the default URL first, even when the previous attempt used the
        // alternate one.
        useAltUrl = false;

        playbackHelper.bind(this, this.viewModel, playerViews, currentChannel, ((LiveActivityBinding) this.binding).llControllerTime, ((LiveActivityBinding) this.binding).tvControllerWeek, ((LiveActivityBinding) this.binding).tvControllerTime, groupId);
        if (!panelOpen) {
            playbackHelper.showControls();
        }
        startPlayback();
    }

    /**
     * Selects the tab, opens the panel if it is closed, and focuses the menu area for tab 0 or the
     * channel area for any other index. toggleFullscreen(false) is used only to open here, and
     * false skips its posted LiveFocusRestorer.
     */
    public final void focusTab(int tabIndex) {
        panelController.selectTab(tabIndex);
        if (!panelOpen) {
            toggleFullscreen(false);
        }
        (tabIndex == 0 ? ((LiveActivityBinding) this.binding).clLiveMenu : ((LiveActivityBinding) this.binding).clLiveChannel).requestFocus();
    }

    /**
     * Switches the player area to the error state: loading is marked finished, the message and
     * code are shown, the overlay refreshes, and the gesture layout gets this activity back as key
     * listener so keys still reach onKey. The shown code is errorCode when non-empty, otherwise
     * lastErrorCode; an empty errorCode with lastErrorCode -10000 displays Error code -10000.
     */
    public final void showLoadError() {
        if (playerViews == null) {
            return;
        }
        String code = (errorCode == null || errorCode.isEmpty()) ? String.valueOf(lastErrorCode) : errorCode;
        channelLoading = false;
        playerViews.liveLoading.setVisibility(View.GONE);

        playerViews.liveErrorMessage.setText("Sorry, your current channel failed to load.");
        playerViews.liveErrorCode.setText("Error code " + ((errorCode != null && !errorCode.isEmpty()) ? errorCode : String.valueOf(lastErrorCode)) + ".");

        playerViews.liveError.setVisibility(View.VISIBLE);

        refreshOverlay();

        playerViews.gestureLayout.setOnKeyListener(this);
    }

    /**
     * The direction comes from panelOpen, not the parameter: each call opens the panel when closed
     * and closes it when open. forceFullscreen matters only when opening, where true posts a
     * LiveFocusRestorer on the player frame. The first block flips focusability and visibility;
     * the second resizes the player and, on open, refreshes the EPG strip.
     */
    public final void toggleFullscreen(boolean forceFullscreen) {
        if (!panelOpen) {
            panelOpen = true;
            ((LiveActivityBinding) this.binding).clLiveChannel.setFocusable(true);
            ((LiveActivityBinding) this.binding).clLiveMenu.setFocusable(true);
            // Focus leaves the gesture layout for the panel areas, which were just made focusable.
            playerViews.gestureLayout.clearFocus();
            ((LiveActivityBinding) this.binding).layoutChannels.setVisibility(View.VISIBLE);
            ((LiveActivityBinding) this.binding).layoutLiveTop.setVisibility(View.VISIBLE);
            ((LiveActivityBinding) this.binding).llControllerTime.setVisibility(View.VISIBLE);
        } else {
            ((LiveActivityBinding) this.binding).clLiveChannel.setFocusable(false);
            ((LiveActivityBinding) this.binding).clLiveMenu.setFocusable(false);
            panelOpen = false;
            // Focus returns to the gesture layout, whose key listener is this activity, so keys
            // reach onKey again.
            playerViews.gestureLayout.requestFocus();
            ((LiveActivityBinding) this.binding).layoutChannels.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).layoutLiveTop.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).llControllerTime.setVisibility(View.GONE);
        }
        // Both branches edit this one LayoutParams object and set it back on the frame so the
        // constraint changes apply.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) ((LiveActivityBinding) this.binding).flPlayer.getLayoutParams();
        if (panelOpen) {
            ((LiveActivityBinding) this.binding).layoutChannels.setVisibility(View.VISIBLE);
            ((LiveActivityBinding) this.binding).layoutLiveTop.setVisibility(View.VISIBLE);
            playerViews.debugLayout.setVisibility(View.GONE);

            // The strip updates only when the adapter exists and the channel's EPG list is
            // non-empty; otherwise the previous strip stays.
            if (panelController.channelAdapter != null && !panelController.epgEntries.isEmpty()) {
                // Find the programme that is airing right now
                LiveEpgEntity activeEpg = null;
                for (LiveEpgEntity entry : panelController.epgEntries) {
                    if (com.bumptech.glide.MiscHelpers.isNowBetween(entry.getStartTime(), entry.getEndTime())) {
                        activeEpg = entry;
                        break;
                    }
                }

                // currentEpgs holds at most the programme on air and the one after it, and
                // EpgAdapter draws this list.
                ArrayList<LiveEpgEntity> displayEpgs = panelController.currentEpgs;
                if (activeEpg == null) {
                    displayEpgs.clear();
                    panelController.channelAdapter.notifyDataSetChanged();
                } else if (displayEpgs.isEmpty() || !activeEpg.getStartTime().equals(displayEpgs.get(0).getStartTime()) || !activeEpg.getEndTime().equals(displayEpgs.get(0).getEndTime()) || !activeEpg.getTitle().equals(displayEpgs.get(0).getTitle())) {
                    displayEpgs.clear();
                    displayEpgs.add(activeEpg);

                    int nextIndex = panelController.epgEntries.indexOf(activeEpg);
                    if (nextIndex >= 0 && nextIndex < panelController.epgEntries.size() - 1) {
                        displayEpgs.add(panelController.epgEntries.get(nextIndex + 1));
                    }
                    panelController.channelAdapter.notifyDataSetChanged();
                    panelController.epgList.setVisibility(displayEpgs.isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    panelController.epgList.setVisibility(displayEpgs.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
            // Runs on every open, whether or not the strip changed.
            panelController.channelState.loadEpgForChannels();

            playbackHelper.hideControls();
            ((LiveActivityBinding) this.binding).llControllerTime.setVisibility(View.VISIBLE);
            ((LiveActivityBinding) this.binding).clLiveChannel.setFocusable(true);
            ((LiveActivityBinding) this.binding).clLiveMenu.setFocusable(true);
            // Framed window of 720×405 dp pinned to the parent's top and end, with a 240 dp top
            // margin and 60 dp end margin; in ConstraintLayout -1 is the unset value, releasing
            // the start and bottom constraints, and 0 is the parent id.
            params.width = xyz.dortavo.view.UiUtils.dp2px(720.0f);
            params.height = xyz.dortavo.view.UiUtils.dp2px(405.0f);
            params.topToTop = ZERO_INDEX;
            params.endToEnd = ZERO_INDEX;
            params.startToStart = -1;
            params.bottomToBottom = -1;
            params.setMargins(ZERO_INDEX, xyz.dortavo.view.UiUtils.dp2px(240.0f), ZERO_INDEX, ZERO_INDEX);
            params.setMarginEnd(xyz.dortavo.view.UiUtils.dp2px(60.0f));
            ((LiveActivityBinding) this.binding).flPlayer.setPadding(xyz.dortavo.view.UiUtils.dp2px(4.0f), xyz.dortavo.view.UiUtils.dp2px(4.0f), xyz.dortavo.view.UiUtils.dp2px(4.0f), xyz.dortavo.view.UiUtils.dp2px(4.0f));
            ((LiveActivityBinding) this.binding).flPlayer.setLayoutParams(params);
            ((LiveActivityBinding) this.binding).cvPlayer.setRadius(xyz.dortavo.view.UiUtils.dp2px(24.0f));
            ((LiveActivityBinding) this.binding).cvPlayer.setCardElevation(xyz.dortavo.view.UiUtils.dp2px(4.0f));
            // Only an explicit open request queues the focus restorer, which runs after this call
            // returns.
            if (forceFullscreen) {
                ((LiveActivityBinding) this.binding).flPlayer.post(new LiveFocusRestorer(panelController, 0));
            }
            // Clearing the fullscreen flag and resetting the system UI visibility brings the
            // status bar back while the panel is open.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            ((LiveActivityBinding) this.binding).layoutChannels.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).layoutLiveTop.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).llControllerTime.setVisibility(View.GONE);
            // The debug stats layout returns in full screen only when the bitrate preference is
            // on.
            playerViews.debugLayout.setVisibility(showBitrate ? View.VISIBLE : View.GONE);
            ((LiveActivityBinding) this.binding).rvLiveEpg.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).llControllerTime.setVisibility(View.GONE);
            ((LiveActivityBinding) this.binding).clLiveChannel.setFocusable(false);
            ((LiveActivityBinding) this.binding).clLiveMenu.setFocusable(false);
            playerViews.gestureLayout.post(new LiveActivityAction(this, 7));

            // Full screen at 1920×1080 dp, constrained to all four parent edges with no margin,
            // padding, corner radius or elevation.
            params.width = xyz.dortavo.view.UiUtils.dp2px(1920.0f);
            params.height = xyz.dortavo.view.UiUtils.dp2px(1080.0f);
            params.topToTop = ZERO_INDEX;
            params.bottomToBottom = ZERO_INDEX;
            params.startToStart = ZERO_INDEX;
            params.endToEnd = ZERO_INDEX;
            params.setMargins(ZERO_INDEX, ZERO_INDEX, ZERO_INDEX, ZERO_INDEX);
            params.setMarginEnd(ZERO_INDEX);
            ((LiveActivityBinding) this.binding).flPlayer.setPadding(ZERO_INDEX, ZERO_INDEX, ZERO_INDEX, ZERO_INDEX);
            ((LiveActivityBinding) this.binding).flPlayer.setLayoutParams(params);
            ((LiveActivityBinding) this.binding).cvPlayer.setRadius(0);
            ((LiveActivityBinding) this.binding).cvPlayer.setCardElevation(0);
            ((LiveActivityBinding) this.binding).cvPlayer.setContentPadding(0, 0, 0, 0);

            // The system bars are hidden so the player covers the whole screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            playbackHelper.toggleControls();
        }
    }

    /**
     * Advances to channelState.nextChannel() and does nothing when it returns null. A channel with
     * premium level above 1 shows the subscription dialog and keeps the current one playing;
     * otherwise the standard switch runs, with reportEnded between stopPlayback and the new load.
     */
    @Override
    public final void onLoading() {
        LiveChannelEntity useNext = this.panelController.channelState.nextChannel();
        if (useNext != null) {
            if (ApiClient.getPremiumLevel(useNext) > 1) {
                CompareUtils.showSubscriptionLimitDialog(this);
            } else {
                stopPlayback();
                currentChannel = useNext;
                PlaybackReporter.getInstance().reportEnded();
                loadChannel();
                this.panelController.selectChannel(currentChannel);
                refreshOverlay();
            }
        }
    }

    /**
     * Inflates the root binding without a parent; every LiveActivityBinding cast in this class
     * depends on this type.
     */
    @Override
    public final ViewBinding getViewBinding() {
        return LiveActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Switches to the given channel with no premium check, unlike the D-pad and next or previous
     * paths.
     */
    @Override
    public final void onChannelChanged(LiveChannelEntity liveChannelEntity) {
        stopPlayback();
        currentChannel = liveChannelEntity;
        PlaybackReporter.getInstance().reportEnded();
        loadChannel();
        panelController.selectChannel(liveChannelEntity);
        refreshOverlay();
    }

    /**
     * Wires both panel helpers before data arrives: panelController owns the menu side and the EPG
     * strip, channelState the category and channel lists, and each gets the activity, view model
     * and root binding. The incoming channel is kept only if it has an id, and the intent's
     * groupId becomes the saved category. After the adapters are attached, loadCategories(false)
     * starts the category load, and each panel view gets focus, click and key listeners told apart
     * by numeric selectors.
     */
    @Override
    public final void initData() {
        super.initData();
        RemoteApiHelper.getInstance().checkAppVersion();
        LiveChannelEntity liveChannelEntity = (LiveChannelEntity) getIntent().getParcelableExtra("channel");
        int intExtra = getIntent().getIntExtra("groupId", -4);
        LiveChannelController controller = this.panelController;
        controller.liveActivity = this;
        LiveChannelPanel channelState = controller.channelState;
        channelState.liveActivity = this;
        LiveActivityBinding activityBinding = (LiveActivityBinding) this.binding;
        boolean categoryFocus = getIntent().getBooleanExtra("categoryFocus", false);
        controller.activityRef = new WeakReference<>(this);
        controller.viewModel = this.viewModel;
        controller.epgList = activityBinding.rvLiveEpg;
        controller.binding = activityBinding;
        controller.categoryCache = VodPlayerController.buildAspectRatioOptions(this);

        // Channel list side: categories on the left, channels on the right
        channelState.activityRef = new WeakReference<>(this);
        channelState.stateView = controller;
        channelState.viewModel = this.viewModel;
        channelState.layoutHolder = activityBinding;
        // A channel without an id is treated as no channel.
        channelState.selectedChannel = liveChannelEntity == null || liveChannelEntity.getId() == null ? null : liveChannelEntity;
        channelState.savedCategory = intExtra;
        channelState.toolbarBinding = LayoutChannelsLeftBinding.inflate(getLayoutInflater(), null, false);
        LayoutChannelsRightBinding rightBinding = channelState.viewBinding = LayoutChannelsRightBinding.inflate(getLayoutInflater(), null, false);
        channelState.secondaryList = channelState.toolbarBinding.recyclerView;
        channelState.channelList = rightBinding.liveChannels;
        SpacesItemVerDecoration decoration = new SpacesItemVerDecoration(UiUtils.dp2px(5.0F), 0, 0);
        channelState.secondaryList.setAnimation(null);
        channelState.secondaryList.addItemDecoration(decoration);
        ViewTypeAdapter categoryAdapter = new ViewTypeAdapter(9, (Activity) channelState.activityRef.get(), channelState.categoryRows);
        // A selection of -1 leaves every category and channel row unhighlighted until one is
        // chosen.
        categoryAdapter.selectedPosition = -1;
        channelState.categoryAdapter = categoryAdapter;
        channelState.secondaryList.setAdapter(categoryAdapter);
        channelState.channelList.setAnimation(null);
        channelState.channelList.addItemDecoration(decoration);
        ChannelAdapter channelAdapter = new ChannelAdapter(channelState.channelRows, (Activity) channelState.activityRef.get());
        channelAdapter.selectedId = -1;
        channelState.channelAdapter = channelAdapter;
        channelState.channelList.setAdapter(channelAdapter);
        channelState.viewBinding.liveChannels.setOnInBorderKeyEventListener(new BorderKeyListener(16));
        channelState.channelAdapter.setOnItemListener(new ChannelItemListener(channelState, 0));

        // Menu side: settings, categories, feedback and help pages
        controller.tabsHolder = LiveMenuLeftBinding.inflate(getLayoutInflater(), null, false);
        controller.channelsHolder = LayoutLiveMenuCategoryBinding.inflate(getLayoutInflater(), null, false);
        controller.streamsHolder = LiveMenuSettingsBinding.inflate(getLayoutInflater(), null, false);
        controller.epgHolder = LayoutLiveMenuFeedbackBinding.inflate(getLayoutInflater(), null, false);
        controller.tabsHolder.version.setText(getString(org.drive_hunter.R.string.version) + ": 3.0.5");
        controller.categoryList = controller.channelsHolder.rvMenuCategory;
        controller.epgHolder.ivQrTg.setImageResource(org.drive_hunter.R.mipmap.qr_help);
        // Tab 1 is preselected, the same index focusTab uses for the channel area.
        controller.selectTab(1);
        SpacesItemVerDecoration epgDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(10.0F), 0, 0);
        SpacesItemVerDecoration menuDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(5.0F), 0, 0);
        controller.categoryList.setSelectedItemAtCentered(true);
        controller.categoryList.setAnimation(null);
        controller.categoryList.addItemDecoration(menuDecoration);
        CategoryAdapter menuAdapter = controller.menuAdapter = new CategoryAdapter(controller.recentList, (Activity) controller.activityRef.get());
        controller.categoryList.setAdapter(menuAdapter);
        controller.epgList.setSelectedItemAtCentered(true);
        controller.epgList.setAnimation(null);
        controller.epgList.addItemDecoration(epgDecoration);
        // EpgAdapter draws currentEpgs, the short strip that toggleFullscreen rebuilds.
        EpgAdapter epgAdapter = controller.channelAdapter = new EpgAdapter(controller.currentEpgs, (Activity) controller.activityRef.get());
        controller.epgList.setAdapter(epgAdapter);
        controller.loadCategories(false);
        controller.binding.clLiveMenu.setOnFocusChangeListener(new FocusHighlightListener(controller, 0));
        controller.binding.clLiveChannel.setOnFocusChangeListener(new FocusHighlightListener(controller, 5));
        controller.binding.clLiveMenu.setOnClickListener(new LiveClickListener(controller, 8));
        controller.binding.clLiveMenu.setOnKeyListener(new LiveKeyListener(controller, 5));
        controller.binding.clLiveChannel.setOnClickListener(new LiveClickListener(controller, 9));
        controller.binding.clLiveChannel.setOnKeyListener(new LiveKeyListener(controller, 6));
        controller.menuAdapter.setOnItemListener(new ItemClickListener(controller, 7));
        controller.tabsHolder.category.setOnFocusChangeListener(new FocusHighlightListener(controller, 1));
        controller.tabsHolder.category.setOnClickListener(new LiveClickListener(controller, 4));
        controller.tabsHolder.settings.setOnFocusChangeListener(new FocusHighlightListener(controller, 7));
        controller.tabsHolder.settings.setOnClickListener(new LiveClickListener(controller, 5));
        controller.tabsHolder.feedback.setOnFocusChangeListener(new FocusHighlightListener(controller, 8));
        controller.tabsHolder.feedback.setOnClickListener(new LiveClickListener(controller, 6));
        controller.tabsHolder.feedback.setOnKeyListener(new LiveKeyListener(controller, 4));
        controller.tabsHolder.homeLayout.setOnClickListener(new LiveClickListener(controller, 7));
        controller.tabsHolder.homeLayout.setOnFocusChangeListener(new FocusHighlightListener(controller, 9));
        controller.tabsHolder.homeLayout.setOnKeyListener(new DpadKeyListener(2));
        controller.streamsHolder.layoutSubtitleEnable.setOnKeyListener(new LiveKeyListener(controller, 0));
        controller.streamsHolder.layoutSubtitleEnable.setOnFocusChangeListener(new FocusHighlightListener(controller, 2));
        controller.streamsHolder.layoutSubtitleEnable.setOnClickListener(new LiveClickListener(controller, 0));
        controller.streamsHolder.layoutScreenRatio.setOnClickListener(new LiveClickListener(controller, 1));
        controller.streamsHolder.layoutScreenRatio.setOnKeyListener(new LiveKeyListener(controller, 1));
        controller.streamsHolder.layoutScreenRatio.setOnFocusChangeListener(new FocusHighlightListener(controller, 3));
        controller.streamsHolder.layoutCleanHistory.setOnKeyListener(new LiveKeyListener(controller, 2));
        controller.streamsHolder.layoutCleanHistory.setOnFocusChangeListener(new FocusHighlightListener(controller, 4));
        controller.streamsHolder.layoutCleanHistory.setOnClickListener(new LiveClickListener(controller, 2));
        controller.streamsHolder.layoutRefresh.setOnClickListener(new LiveClickListener(controller, 3));
        controller.streamsHolder.layoutRefresh.setOnFocusChangeListener(new FocusHighlightListener(controller, 6));
        controller.streamsHolder.layoutRefresh.setOnKeyListener(new LiveKeyListener(controller, 3));
    }

    @Override
    public final void initListener() {
        super.initListener();

        playerViews.gestureLayout.setVideoGestureListener(new VideoGestureHandler(this));
        playerViews.liveControl.getChannelList().setOnClickListener(new ActionClickListener(this, 21));
    }

    /**
     * Keeps the screen on while the activity lives, cleared again in onDestroy, reads the bitrate
     * preference and group id, and caches the player binding and video view that most other
     * methods dereference. The gesture layout gets this activity as key listener, the pad control
     * row is hidden, and selector 1 is queued on the gesture layout.
     */
    @Override
    public final void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SharedPreferences sharedPreferences = PreferenceStore.getInstance().preferences;
        // A missing preference store yields false.
        this.showBitrate = sharedPreferences != null ? sharedPreferences.getBoolean("flutter.spShowBitrate", false) : false;
        this.groupId = getIntent().getIntExtra("groupId", -4);
        playerViews = ((LiveActivityBinding) this.binding).playerViewBinding;
        videoView = playerViews.videoView;

        if (!this.viewInitialized) {
            this.viewInitialized = true;
        }
        playerViews.gestureLayout.initView(this);
        playerViews.gestureLayout.setOnKeyListener(this);
        playerViews.livePadControl.setVisibility(View.GONE);
        playerViews.gestureLayout.post(new LiveActivityAction(this, 1));
    }

    @Override
    public final void showTitle(String title) {
        playerViews.liveLoadingText.setText(title);
    }

    /**
     * Shows raw player positions and the buffered lead in milliseconds. The slice count is the
     * lead divided by 3000 with integer truncation: positions 12000 and 19500 give a 7500 ms lead
     * and 2 slices. Touches views, so it must run on the UI thread with videoView non-null.
     */
    @Override
    public final void updateStats() {
        long currentPosition = videoView.getCurrentPosition();
        long bufferedPosition = videoView.getBufferedPosition();

        playerViews.currentPosition.setText(String.valueOf(currentPosition));
        playerViews.bufferPosition.setText(String.valueOf(bufferedPosition));
        long bufferAhead = bufferedPosition - currentPosition;
        playerViews.bufferDuration.setText(bufferAhead + "ms");
        String string = PreferenceStore.getInstance().getString("sp_history_bitrate", "0");
        playerViews.sliceCount.setText(String.valueOf(((int) bufferAhead) / 3000));
        playerViews.historyBitrate.setText(string);
        playerViews.liveBitrateDownloading.setText(AbrController.getInstance().getsGlobalSelectBitrateStr());
    }

    /**
     * Queues a play event with the current session id on the shared event executor; currentChannel
     * must be non-null.
     */
    @Override
    public final void reportPlay() {
        EventExecutor.executor.execute(new PlayEventTask(sessionId, this.currentChannel.getId(), this.currentChannel.getName(), 2));
    }

    /**
     * A login that returns request code 100 with result 100 schedules hiding the controls.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && resultCode == 100) {
            playbackHelper.scheduleHideControls();
        }
    }

    /**
     * Ignored once the activity is finishing; otherwise the bandwidth panel update moves to the UI
     * thread through runOnUiThread.
     */
    @Override
    public final void onBitrateChange(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new androidx.media3.exoplayer.audio.BandwidthPanelUpdate(this, elapsedMs, bytesTransferred, bitrateEstimate, 2));
    }

    /**
     * A finished live stream counts as a failure: it records code 0-0 with reason onCompletion
     * and, unless an ad is active, schedules errorRetryTask after one second. Removing before
     * posting leaves a single pending retry even when several completion or error callbacks arrive
     * close together.
     */
    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null) {
            return;
        }
        refreshOverlay();

        lastErrorCode = 0;
        errorCode = "0-0";
        lastErrorReason = "onCompletion";

        if (AdManager.getInstance().adActive) {
            return;
        }

        // onError takes the same lock on this activity for the same remove-and-post pair.
        synchronized (this) {
            errorHandler.removeCallbacks(errorRetryTask);
            errorHandler.postDelayed(errorRetryTask, 1000);
        }
    }

    /**
     * Tears down pending tasks and receivers first, then the panel helpers' observers, executors,
     * lists and adapters, then the playback helper, worker and video view, with the base class
     * last. Observers come off the view model's LiveData so none fires into the cleared panel, and
     * both weak activity references are cleared. playSequence rises so a late resolution finds no
     * match; videoView is released, detached and nulled, each step swallowing errors so the rest
     * still runs.
     */
    @Override
    public final void onDestroy() {
        channelLoading = false;
        retryHandler.removeCallbacksAndMessages(null);

        if (playerViews != null) {
            playerViews.gestureLayout.setOnKeyListener(null);
        }

        ReceiverRegistry.getInstance().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
        AdManager.getInstance().releaseAdPlayer();
        errorHandler.removeCallbacksAndMessages(null);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (adController != null) {
            adController.shutdown();
        }
        EpgManager.getInstance().release();
        PlaybackReporter.getInstance().reportExit();
        PlaybackReporter.getInstance().stopHeartbeat();

        LiveChannelController controller = this.panelController;
        controller.requestSeq++;
        controller.mainHandler.removeCallbacksAndMessages(null);
        BaseLiveViewModel liveViewModel = controller.viewModel;
        if (liveViewModel != null) {
            CategoryObserver categoryObserver = controller.pendingObserver;
            if (categoryObserver != null) {
                liveViewModel.liveCategory.removeObserver(categoryObserver);
                controller.pendingObserver = null;
            }
        }
        controller.fetchExecutor.shutdownNow();
        LiveChannelPanel channelState = controller.channelState;
        LiveViewModel channelViewModel = channelState.viewModel;
        if (channelViewModel != null) {
            ObserverDispatcher channelObserver = channelState.channelObserver;
            if (channelObserver != null) {
                channelViewModel.liveChannel.removeObserver(channelObserver);
                channelState.channelObserver = null;
            }
            ResultObserver searchObserver = channelState.searchObserver;
            if (searchObserver != null) {
                channelState.viewModel.liveSearch.removeObserver(searchObserver);
                channelState.searchObserver = null;
            }
        }
        channelState.mainHandler.removeCallbacksAndMessages(null);
        Reference stateActivityRef = channelState.activityRef;
        if (stateActivityRef != null) {
            stateActivityRef.clear();
        }
        channelState.categoryRows.clear();
        channelState.categoryGroups.clear();
        channelState.channelRows.clear();
        channelState.cachedChannelGroups.clear();
        channelState.extraItems.clear();
        channelState.favoriteChannels.clear();
        channelState.searchHistory.clear();
        channelState.attemptedCategories.clear();
        TvRecyclerView categoryList = channelState.secondaryList;
        if (categoryList != null) {
            categoryList.setAdapter(null);
        }
        TvRecyclerView channelList = channelState.channelList;
        if (channelList != null) {
            channelList.setAdapter(null);
        }
        channelState.pendingCategory = Integer.MIN_VALUE;
        channelState.loadingPending = false;
        channelState.selectedCategoryPosition = -1;
        channelState.allChannels = null;
        channelState.categories = null;
        controller.recentList.clear();
        controller.currentEpgs.clear();
        controller.epgEntries.clear();
        TvRecyclerView menuList = controller.categoryList;
        if (menuList != null) {
            menuList.setAdapter(null);
        }
        TvRecyclerView epgList = controller.epgList;
        if (epgList != null) {
            epgList.setAdapter(null);
        }
        Reference controllerActivityRef = controller.activityRef;
        if (controllerActivityRef != null) {
            controllerActivityRef.clear();
        }
        controller.binding = null;
        controller.viewModel = null;

        playbackHelper.release();
        playSequence++;

        worker.shutdownNow();
        if (videoView != null) {
            try {
                videoView.removeListener();
            } catch (Throwable ignored) {
            }
            try {
                videoView.release();
            } catch (Throwable ignored) {
            }
            try {
                ViewParent p = videoView.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(videoView);
                }
            } catch (Throwable ignored) {
            }
            videoView = null;
        }
        super.onDestroy();
    }

    /**
     * Builds errorCode in priority order: a code parsed from the message, then the last code onLog
     * saw, then what-extra, so what -10000 and extra 0 with no parsed code give -10000-0. It
     * returns true and schedules no retry when an ad is active or both values equal
     * ERROR_RESPONSE_CODE; every other error schedules errorRetryTask in one second and returns
     * false.
     */
    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, String message) {
        AppUtils.logMessage(BracketFormatter.format(what, extra, "live play error:", " extra:", " url: ").append(playUrl).toString());
        lastErrorCode = what;

        String code = PlaybackDiagnostics.getDisplayErrorCode(message);
        if (code == null && !lastLogCode.isEmpty()) {
            code = lastLogCode;
        }
        errorCode = code != null ? code : (what + "-" + extra);
        lastErrorReason = code != null ? code : message;

        if (AdManager.getInstance().adActive) {
            return true;
        }

        if (what == ERROR_RESPONSE_CODE && extra == ERROR_RESPONSE_CODE) {
            CompareUtils.showSubscriptionLimitDialog(this);
            return true;
        }

        synchronized (this) {
            errorHandler.removeCallbacks(errorRetryTask);
            errorHandler.postDelayed(errorRetryTask, 1000);
        }
        return false;
    }

    /**
     * Ignores callbacks once the views are gone; otherwise buffering start arms a delayed task,
     * buffering end or 10008 disarms it and reports playing, and code 3 finishes the channel load.
     */
    @Override
    public final void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null) {
            return;
        }

        // With the 200 ms delay, a brief rebuffer never runs bufferingTask.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mainHandler.removeCallbacks(bufferingTask);
            mainHandler.postDelayed(bufferingTask, 200);
            refreshOverlay();
            return;
        }

        // Loading is hidden here only if the channel load already finished, so a buffering end
        // before the first render leaves it up.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == 10008) {
            mainHandler.removeCallbacks(bufferingTask);
            mainHandler.removeCallbacks(stallTask);

            if (!channelLoading) {
                playerViews.liveLoading.setVisibility(View.GONE);
            }

            if (adController != null) {
                adController.stopSpeedUpdates();
            }
            refreshOverlay();

            // A repeated code is not reported again; two buffering-end events in a row report
            // once.
            if (lastInfoCode == what) {
                return;
            }
            lastInfoCode = what;
            PlaybackReporter.getInstance().reportPlaying();
            return;
        }

        // Loading, heartbeat and retry-count resets run on every code 3, but the start work below
        // runs once per load because playStarted stays true until loadChannel clears it.
        if (what == 3) {
            channelLoading = false;
            mainHandler.removeCallbacks(bufferingTask);

            if (!AdManager.getInstance().adActive) {
                playerViews.liveLoading.setVisibility(View.GONE);
            }
            PlaybackReporter.getInstance().startHeartbeat();
            bufferRetryCount = 10;

            if (playStarted) {
                return;
            }
            playStarted = true;

            retryHandler.removeCallbacks(reloadTask);

            String channelId = currentChannel == null ? "none" : String.valueOf(currentChannel.getId());
            String protocol = DateUtils.nowTimestampMillis();

            // The frame event goes out only if the player reports a selected video track;
            // otherwise this load sends none, since playStarted is already set.
            selectedTrack = videoView.getSelectVideoTrackInfo();
            if (selectedTrack == null) {
                return;
            }
            EventExecutor.executor.execute(new FrameEventTask(sessionId, protocol, currentChannel.getId(), currentChannel.getName()));
        }
    }

    /**
     * Rules are checked top to bottom and the first match wins: the no-channel shortcut, Enter or
     * center opening the channel tab, a debounced MENU opening the menu tab, BACK hiding visible
     * controls, then swallowing every other key-down while the panel is open. With the panel
     * closed, left and right bring up and focus the controls, while up and down switch channels on
     * key release, so a held key switches once.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (playerViews == null) {
            return false;
        }

        if (handleKeyWhenEmpty(keyCode, event)) {
            return true;
        }

        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;

        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && down) {
            if (playerViews.liveControl.getVisibility() == View.VISIBLE) {
                playbackHelper.toggleControls();
            }
            panelController.selectTab(1);
            toggleFullscreen(true);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU && down) {
            long now = SystemClock.uptimeMillis();

            // A press is swallowed while menuPressed is still set or when it comes within
            // MENU_REPEAT_INTERVAL of the last accepted press; one 300 ms after it is dropped.
            if (menuPressed || (now - lastMenuPressTime < MENU_REPEAT_INTERVAL)) {
                return true;
            }

            lastMenuPressTime = now;
            menuPressed = true;

            // The finally block re-arms keyRepeatTask even if opening the panel throws.
            try {
                panelController.selectTab(ZERO_INDEX);
                toggleFullscreen(true);
            } finally {
                mainHandler.removeCallbacks(keyRepeatTask);
                mainHandler.postDelayed(keyRepeatTask, KEY_REPEAT_INTERVAL);
            }

            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && down) {
            if (playerViews.liveControl.getVisibility() == View.VISIBLE) {
                playbackHelper.toggleControls();
                return true;
            }
        }

        // Key-downs past this point are handled only with the panel closed.
        if (down && panelOpen) {
            return true;
        }

        if (xyz.dortavo.view.UiUtils.isDpadRight(keyCode) && down) {
            if (playerViews.liveControl.getVisibility() == View.VISIBLE) {
                playbackHelper.requestDefaultFocus();
            } else {
                playbackHelper.showControls();
                playbackHelper.requestDefaultFocus();
            }
            return true;
        }
        if (xyz.dortavo.view.UiUtils.isDpadLeft(keyCode) && down) {
            if (playerViews.liveControl.getVisibility() == View.VISIBLE) {
                playbackHelper.requestDefaultFocus();
            } else {
                playbackHelper.showControls();
                playbackHelper.requestDefaultFocus();
            }
            return true;
        }

        // Up moves to nextChannel and down to previousChannel, as onLoading and onDone do; premium
        // level above 1 shows the dialog and keeps the current channel.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_UP) {
            if (!panelOpen) {
                LiveChannelEntity useNext = panelController.channelState.nextChannel();
                if (useNext != null) {
                    if (ApiClient.getPremiumLevel(useNext) > 1) {
                        CompareUtils.showSubscriptionLimitDialog(this);
                    } else {
                        stopPlayback();
                        currentChannel = useNext;
                        PlaybackReporter.getInstance().reportEnded();
                        loadChannel();
                        panelController.selectChannel(currentChannel);
                        refreshOverlay();
                    }
                }
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {
            if (!panelOpen) {
                LiveChannelEntity usePrev = panelController.channelState.previousChannel();
                if (usePrev != null) {
                    if (ApiClient.getPremiumLevel(usePrev) > 1) {
                        CompareUtils.showSubscriptionLimitDialog(this);
                    } else {
                        stopPlayback();
                        currentChannel = usePrev;
                        PlaybackReporter.getInstance().reportEnded();
                        loadChannel();
                        panelController.selectChannel(currentChannel);
                        refreshOverlay();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Active only while no channel is loaded and the views exist. It consumes any down press of
     * MENU, Enter, center or a D-pad direction, but only the first press (repeat count 0) focuses
     * a tab, the menu tab for MENU and the channel tab otherwise, so a held key acts once.
     */
    public final boolean handleKeyWhenEmpty(int keyCode, KeyEvent event) {
        if (currentChannel != null || ((LiveActivityBinding) this.binding) == null || playerViews == null || isFinishing() || isDestroyed()) {
            return false;
        }

        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean isMenu = keyCode == KeyEvent.KEYCODE_MENU;
        if (isDown && (isMenu || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || xyz.dortavo.view.UiUtils.isDpadLeft(keyCode) || xyz.dortavo.view.UiUtils.isDpadRight(keyCode) || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (event.getRepeatCount() == 0) {
                focusTab(isMenu ? 0 : 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for keys the focused view did not consume. BACK first hides visible controls, then
     * closes an open panel, and only then counts toward leaving the player.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (!panelOpen && handleKeyWhenEmpty(keyCode, keyEvent)) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (playerViews.liveControl.getVisibility() == View.VISIBLE) {
                playbackHelper.hideControls();
                return true;
            }
            if (panelOpen) {
                toggleFullscreen(true);
                return true;
            }

            // Two back presses within the tip duration close the player
            long now = System.currentTimeMillis();
            // A press at 0 ms shows the back bar with count 1, and another at 1500 ms makes it 2
            // and finishes; at 2500 ms the count would instead restart at 1.
            if (now - lastBackPressTime > TIP_DURATION_MS) {
                backPressCount = 1;
            } else {
                backPressCount++;
            }
            lastBackPressTime = now;
            if (backPressCount > 1) {
                finish();
                backPressCount = 0;
                return true;
            }

            if (backPressCount == 1) {
                ((LiveActivityBinding) this.binding).backBarBinding.root.setVisibility(View.VISIBLE);
                PlayerBackBinding backBar = ((LiveActivityBinding) this.binding).backBarBinding;
                LiveActivityAction hideTask = new LiveActivityAction(this, 5);
                backBar.root.postDelayed(hideTask, TIP_DURATION_MS);
                return true;
            }
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Double-back state for onKeyDown; it uses wall-clock milliseconds, while the menu debounce
     * uses uptime.
     */
    public int backPressCount = 0;
    public long lastBackPressTime = 0L;

    /**
     * After the interface's default handling, sends the loaded stream format to the reporter as an
     * ordered map of width, height, bandwidth, frame rate and codecs.
     */
    @Override
    public final void onLoadedData(String uuid, long bitrate, int framerate, int width, int height, String mimeType) {
        IMediaPlayer.Listener.super.onLoadedData(uuid, bitrate, framerate, width, height, mimeType);
        LinkedHashMap params = new LinkedHashMap();
        params.put("width", width);
        params.put("height", height);
        params.put("bandwidth", bitrate);
        params.put("frameRate", framerate);
        params.put("codecs", mimeType);
        PlaybackReporter.getInstance().reportLoadedData(uuid, params);
    }

    /**
     * Scans each player log line for a display code; a hit becomes both errorCode and lastLogCode,
     * which onError reuses when its message has none. Lines without a code leave earlier values as
     * they are.
     */
    @Override
    public final void onLog(IMediaPlayer iMediaPlayer, String log) {
        String errorCode = PlaybackDiagnostics.getDisplayErrorCode(log);
        if (errorCode != null) {
            lastLogCode = errorCode;
            this.errorCode = errorCode;
            this.lastErrorReason = errorCode;
        }
    }

    /**
     * Sticky main-thread EventBus subscription: a logout event posted before this activity
     * subscribed is still delivered, and the expired-login dialog opens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        AppDialogs.showLoginExpiredDialog(this, new LiveActivityCallbacks(this));
    }

    /**
     * Restores full volume, which startPlayback set to zero, unless an ad is active; the loading
     * indicator stays while channelLoading is true. For non-adult channels a background thread
     * runs a playbackHelper action, then the playing channel moves to the front of the favourites
     * list unless no channel is selected or the current category is -2.
     */
    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null) {
            return;
        }
        if (!channelLoading) {
            playerViews.liveLoading.setVisibility(View.GONE);
        }
        refreshOverlay();
        if (!AdManager.getInstance().adActive) {
            videoView.setVolume(1.0f, 1.0f);
        }
        if (playbackHelper != null) {
            if (playbackHelper.currentChannel != null && playbackHelper.currentChannel.getIsAdult() != 1) {
                new Thread(new ChannelActionRunnable(playbackHelper, 1)).start();
            }
            LiveChannelPanel channelState = this.panelController.channelState;
            if (channelState.selectedChannel == null || channelState.currentCategory == -2) {
                return;
            }
            // Move the playing channel to the front of the list
            ArrayList favorites = channelState.favoriteChannels;
            int favoriteIndex = -1;
            for (int index = 0; index < favorites.size(); index++) {
                if (Objects.equals(((LiveChannelEntity) favorites.get(index)).getId(), channelState.selectedChannel.getId())) {
                    favoriteIndex = index;
                    break;
                }
            }
            // With [A, B, C] and C selected the list becomes [C, A, B] and the count updates; with
            // A already first nothing changes, and a channel absent from the list is inserted at
            // the front.
            boolean reordered = favoriteIndex != 0;
            if (favoriteIndex == -1) {
                favorites.add(FLAG_PRIMARY, channelState.selectedChannel);
            } else if (favoriteIndex > 0) {
                favorites.add(FLAG_PRIMARY, (LiveChannelEntity) favorites.remove(favoriteIndex));
            }
            if (!reordered) {
                return;
            }
            channelState.updateFavoriteCount();
        }
    }

    /**
     * onStop always stops playback, so returning to the activity reloads the current channel with
     * a new session.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        loadChannel();
        retryHandler.removeCallbacks(reloadTask);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ReceiverRegistry.getInstance().register(this, new LiveActivityCallbacks(this));
    }

    /**
     * Every stop releases the ad player, stops playback and reports the end. An abort is reported
     * first only when the activity is finishing while the player is still preparing.
     */
    @Override
    public final void onStop() {
        super.onStop();
        retryHandler.removeCallbacks(reloadTask);
        panelController.refreshChannels();
        if (isFinishing() && videoView != null && videoView.getPlaybackState() == BasePlayerView.STATE_PREPARING) {
            PlaybackReporter.getInstance().reportAbort();
        }
        AdManager.getInstance().releaseAdPlayer();
        stopPlayback();
        PlaybackReporter.getInstance().reportEnded();
    }

    /**
     * The first track seen seeds selectedTrack. A later track with another bitrate is reported as
     * a representation switch, and if its bitrate equals the stored preference, where -100 means
     * none stored, selector 0 runs on the UI thread: stored 2000000 and a new 2000000 track
     * trigger it. Any non-null track's details go to the UI through DetailRequest.
     */
    @Override
    public final void onVideoTrackSelect(ITrackInfo iTrackInfo) {
        IMediaPlayer.Listener.super.onVideoTrackSelect(iTrackInfo);
        if (isFinishing() || isDestroyed()) {
            return;
        }

        playbackHelper.updateTrackInfo();

        if (iTrackInfo == null) {
            return;
        }
        if (selectedTrack == null) {
            selectedTrack = iTrackInfo;
        }
        if (selectedTrack.getBitrate() != iTrackInfo.getBitrate()) {
            int preferredBitrate = PreferenceStore.getInstance().getInt("sp_live_bitrate", -100);
            if (preferredBitrate != -100 && preferredBitrate == iTrackInfo.getBitrate()) {
                runOnUiThread(new LiveActivityAction(this, 0));
            }

            selectedTrack = iTrackInfo;
            LinkedHashMap params = new LinkedHashMap();
            params.put("width", selectedTrack.getWidth());
            params.put("height", selectedTrack.getHeight());
            params.put("bandwidth", selectedTrack.getBitrate());
            params.put("frameRate", selectedTrack.getFrameRate());
            params.put("codecs", selectedTrack.getCodecs());
            PlaybackReporter.getInstance().reportRepresentationSwitch(params);
        }

        runOnUiThread(new DetailRequest(29, this, iTrackInfo));
    }

    /**
     * Refreshes the favourites entry (category id -1) at index 2 of the first category group; its
     * count is the size of the reloaded channel list. An empty list removes the entry and
     * regroups, a non-empty one inserts it if absent and regroups, and otherwise the entry is
     * replaced in place to update the count. The first group must hold at least three entries, and
     * the rows refresh only while that group is selected.
     */
    @Override
    public final void onCancel() {
        LiveChannelPanel controller = panelController.channelState;
        controller.allChannels = ApiClient.getInstance().getAllChannels();
        LiveCategoryEntity favCategory = new LiveCategoryEntity(-1, ((AppCompatActivity) controller.activityRef.get()).getString(org.drive_hunter.R.string.favorites), controller.allChannels.size());
        ArrayList groupedCategories = controller.categoryGroups;
        if (groupedCategories.isEmpty()) {
            return;
        }
        if (controller.allChannels.isEmpty()) {
            if (((LiveCategoryEntity) ((List) groupedCategories.get(FLAG_PRIMARY)).get(2)).getCategoryId().intValue() == -1) {
                controller.categories.remove(2);
                groupedCategories.clear();
                groupedCategories.addAll(LiveChannelPanel.splitIntoChunks(controller.categories));
            }
        } else if (((LiveCategoryEntity) ((List) groupedCategories.get(FLAG_PRIMARY)).get(2)).getCategoryId().intValue() != -1) {
            controller.categories.add(2, favCategory);
            groupedCategories.clear();
            groupedCategories.addAll(LiveChannelPanel.splitIntoChunks(controller.categories));
        } else {
            ((List) groupedCategories.get(FLAG_PRIMARY)).set(2, favCategory);
        }
        if (controller.selectedGroupIndex == 0) {
            controller.categoryRows.clear();
            controller.categoryRows.addAll((Collection) groupedCategories.get(FLAG_PRIMARY));
            controller.categoryAdapter.notifyDataSetChanged();
        }
        // When favourites is the current category it is selected again with the new contents.
        if (controller.currentCategory == -1) {
            controller.selectCategory(-1, true);
        }
    }

    /**
     * Counterpart of onLoading that moves to previousChannel, with the same premium check and
     * switch sequence.
     */
    @Override
    public final void onDone() {
        LiveChannelEntity usePrev = panelController.channelState.previousChannel();
        if (usePrev != null) {
            if (ApiClient.getPremiumLevel(usePrev) > 1) {
                CompareUtils.showSubscriptionLimitDialog(this);
            } else {
                stopPlayback();
                currentChannel = usePrev;
                PlaybackReporter.getInstance().reportEnded();
                loadChannel();
                panelController.selectChannel(currentChannel);
                refreshOverlay();
            }
        }
    }

    /**
     * After the base handling, plays the reminded item if it is a channel and ignores other types;
     * this switch skips reportEnded and the premium check.
     */
    @Override
    public final void playReminderLive(Object item) {
        super.playReminderLive(item);
        LiveChannelEntity liveChannelEntity = item instanceof LiveChannelEntity ? (LiveChannelEntity) item : null;
        if (liveChannelEntity != null) {
            stopPlayback();
            currentChannel = liveChannelEntity;
            loadChannel();
            panelController.selectChannel(currentChannel);
            refreshOverlay();
        }
    }

    /**
     * Needs a live activity, binding, video view and channel. It may start an ad, configures the
     * player from preferences, mutes it, and picks the alternate URL when useAltUrl is set,
     * falling back to the default when that is null or empty. It then raises playSequence, marks
     * channelLoading, and either resolves a local-path URL on the worker or sets the source
     * directly, passing the same sequence in both cases.
     */
    public final void startPlayback() {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null || videoView == null || currentChannel == null) {
            return;
        }
        if (playerViews != null) {
            playerViews.liveError.setVisibility(View.GONE);
        }
        lastLogCode = "";

        // An ad starts once more than an hour has passed since lastAdShownAt and the player state
        // is not -1; the video view is hidden meanwhile.
        if (System.currentTimeMillis() - lastAdShownAt > 3600000 && videoView.getPlaybackState() != -1) {
            videoView.setVisibility(View.GONE);
            AdManager.getInstance().startAd(playerViews.adPlayer, playerViews.liveLoading, new androidx.compose.ui.node.ScreenCallback(this, 20));
        }

        // Loading is hidden only when the state is -1 and an ad is active.
        if (videoView.getPlaybackState() == -1 && AdManager.getInstance().adActive) {
            playerViews.liveLoading.setVisibility(View.GONE);
        } else {
            playerViews.liveLoading.setVisibility(View.VISIBLE);
        }

        // Protocol 1 selects player 1; every other protocol selects player 2.
        videoView.setPlayer(currentChannel.getProtocol() == 1 ? 1 : 2);

        // Subtitle size 50 and resize mode 4 apply when nothing is stored.
        int subtitleSize = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
        videoView.setSubtitleSizePx(xyz.dortavo.view.UiUtils.playerSubtitleSizePx(this, subtitleSize));

        videoView.decode(1);

        int viewRatio = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4);
        videoView.setResizeMode(viewRatio);
        pendingQueue.clear();
        // Starts muted; onPrepared restores full volume unless an ad is active.
        videoView.setVolume(0.0f, 0.0f);
        this.playUrl = this.useAltUrl ? LivePlaybackController.getAlternatePlayUrl(this.currentChannel) : LivePlaybackController.getDefaultPlayUrl(this.currentChannel);
        if (this.playUrl == null || this.playUrl.isEmpty()) {
            this.playUrl = LivePlaybackController.getDefaultPlayUrl(this.currentChannel);
        }
        // Checked before the id is unboxed to int below; a missing id shows the load error with
        // code 0-0.
        if (currentChannel.getId() == null) {
            errorCode = "0-0";
            AppUtils.logMessage("live channel id is null, url: " + playUrl);
            showLoadError();
            return;
        }
        String requestId = UUID.randomUUID().toString();
        // Raised again here, so a resolution still pending from an earlier startPlayback on the
        // same channel is superseded as well.
        playSequence++;
        int channelId = currentChannel.getId();
        String playUrl = this.playUrl;
        channelLoading = true;
        currentChannel.getProtocol();
        AppState.isLocalPath(playUrl);
        AppState.isLocalPath(playUrl);
        // Local-path URLs go to the worker with the captured sequence and request id; others go
        // straight to setPlayerSource with the URL as both source and original, and the request id
        // last.
        if (AppState.isLocalPath(playUrl)) {
            worker.execute(new MultiTaskRunnable(this, channelId, playUrl, requestId, playSequence, 3));
        } else {
            setPlayerSource(channelId, playSequence, playUrl, playUrl, requestId);
        }
    }

    /**
     * Entry from the channel list. A null channel or one without an id shows the empty state, and
     * picking the channel already playing while no error shows only toggles the panel. Otherwise
     * the first pick focuses the player and sets the tab backgrounds, a later one reports the old
     * session ended, the EPG in panel and controls is cleared, the group id updates and the
     * channel loads.
     */
    public final void selectChannel(LiveChannelEntity liveChannel, int newGroupId) {
        if (liveChannel == null || liveChannel.getId() == null) {
            showEmpty();
            return;
        }
        int targetChannelId = liveChannel.getId();
        if (currentChannel != null && Objects.equals(currentChannel.getId(), liveChannel.getId()) && playerViews.liveError.getVisibility() != View.VISIBLE) {
            toggleFullscreen(true);
            return;
        }
        if (currentChannel == null) {
            playerViews.gestureLayout.requestFocus();
            ((LiveActivityBinding) this.binding).clLiveMenu.setBackgroundResource(org.drive_hunter.R.drawable.selector_live_tab);
            ((LiveActivityBinding) this.binding).clLiveChannel.setBackgroundResource(org.drive_hunter.R.drawable.selector_live_tab);
        } else {
            PlaybackReporter.getInstance().reportEnded();
        }
        this.groupId = newGroupId;
        this.panelController.updateEpg(new ArrayList(), panelOpen);
        playbackHelper.setEpgList(new ArrayList());
        stopPlayback();
        currentChannel = liveChannel;
        loadChannel();
        refreshOverlay();
    }

    /**
     * Acts only while no channel is loaded: hides loading and opens the channel tab so a channel
     * can be chosen.
     */
    public final void showEmpty() {
        if (isFinishing() || isDestroyed() || ((LiveActivityBinding) this.binding) == null) {
            return;
        }
        if (currentChannel == null) {
            playerViews.liveLoading.setVisibility(View.GONE);
            focusTab(1);
        }
    }

    /**
     * Proceeds only when the activity is alive and both sequence and channel id still match. A
     * resolution for channel 5 that captured sequence 7 is ignored once a switch raises
     * playSequence to 8 in stopPlayback and 9 in startPlayback. On success it reports the start,
     * builds the source metadata, attaches this activity as listener before setting the source,
     * and starts a new PlaybackStatusMonitor that the next stopPlayback shuts down.
     */
    public final void setPlayerSource(int channelId, int sequence, String url, String sourceUrl, String loadingText) {
        if (!isFinishing() && !isDestroyed() && ((LiveActivityBinding) this.binding) != null && this.videoView != null
                && currentChannel != null && sequence == playSequence && Objects.equals(currentChannel.getId(), channelId)) {
            this.currentUrl = url;
            if (url != null) {
                url.isEmpty();
            }
            String logMessage = "setPlayer: " + this.currentUrl;
            AppUtils.logErrorMessage(logMessage);
            // A null or empty URL fails with code 0-0 before anything is attached to the player.
            if (this.currentUrl == null || this.currentUrl.isEmpty()) {
                errorCode = "0-0";
                AppUtils.logMessage("live play url is empty, channelId: " + channelId + " url: " + sourceUrl);
                showLoadError();
                return;
            }
            PlaybackReporter.getInstance().reportStart(6, channelId, loadingText, sourceUrl);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("protocol", String.valueOf(currentChannel.getProtocol()));
            // is_premium is 1 for any premium level above 0; is_sports is added only for the
            // Sports category property and left out otherwise.
            hashMap.put("is_premium", (ApiClient.getPremiumLevel(currentChannel) > 0 ? 1 : 0) != 0 ? "1" : "0");
            hashMap.put("channel_id", String.valueOf(currentChannel.getId()));
            if (currentChannel.getCategoryProperty() != null && currentChannel.getCategoryProperty().equals("Sports")) {
                hashMap.put("is_sports", "1");
            }
            this.videoView.addListener(this);
            this.videoView.setMediaSourceLive(new MediaSource(hashMap, Uri.parse(this.currentUrl)));

            this.adController = new PlaybackStatusMonitor(this, this.videoView, this.currentUrl);
            this.adController.startSpeedUpdates();
            this.adController.startStatsRefresh();
            this.adController.startStatsUpload();
            this.adController.panelCallback = this;
            // stopPlayback cleared playbackHelper's key listener, so key routing goes back to this
            // activity here.
            playbackHelper.keyListener = this;
            playerViews.gestureLayout.setOnKeyListener(this);
            return;
        }
        // The channel or the request changed meanwhile; mark this only once before playback starts
        if (!fallbackShown && !playStarted && !isFinishing() && !isDestroyed()) {
            fallbackShown = true;
            Objects.toString(currentChannel == null ? "none" : currentChannel.getId());
        }
    }

    /**
     * With no channel it opens the channel tab, and with the panel open it focuses the player and
     * closes the panel; with a channel playing full screen it does nothing.
     */
    public final void focusPlayer() {
        if (currentChannel == null) {
            focusTab(1);
        } else if (panelOpen) {
            playerViews.gestureLayout.requestFocus();
            toggleFullscreen(true);
        }
    }
}
