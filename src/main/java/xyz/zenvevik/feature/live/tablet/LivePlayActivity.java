/*
 * Plays one live channel at a time in an IjkVideoView, while LivePlaybackController handles
 * channel lists, on-screen controls and track info. initView is the entry point for the first
 * channel and for every later switch: it binds the controller, configures the reporter once, and
 * calls playCurrent. playCurrent resets the player and picks a URL, then either starts playback
 * directly or resolves the URL on a single-thread executor. startPlayback only proceeds while
 * requestSeq still matches, so a stale result is dropped. Every channel switch follows the same
 * order: releasePlayer, a finish event for the old channel, the new channel assigned,
 * trackReported reset, reportEnded, then initView.
 */
package xyz.zenvevik.feature.live.tablet;

import format.BracketFormatter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.sports.ActionClickListener;
import app.live.DispatchTask;
import app.live.playback.AdultRedirectListener;
import app.live.playback.PlaybackWatchdogTask;
import app.live.playback.StuckCheckTask;
import app.live2.ChannelActionRunnable;
import app.live2.LivePlaybackController;
import app.ui.home.LiveListCallback;
import app.listeners.MultiCallback;
import app.channel.callback.ChannelCallback;
import app.sdk.IptvSdk;
import app.dialog.AppDialogs;
import app.ui.binding.ActivityLivePlayerBinding;

import app.panel.LivePanelCallback;

import com.google.android.gms.internal.ads.PlaybackStatusMonitor;

import common.ErrorLogger;

import androidx.viewbinding.ViewBinding;

import app.roles.util.CompareUtils;

import client.ApiClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
import xyz.zenvevik.feature.ads.AdEventRouter;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.viewmodel.LiveViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.EventExecutor;
import xyz.dortavo.utils.FrameEventTask;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ReceiverRegistry;
import xyz.dortavo.utils.event.LogoutEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/**
 * Full-screen live-TV player.
 *
 * <p>The Activity owns the {@code IjkVideoView}; channel navigation and the on-screen controls are
 * handled by {@link LivePlaybackController}.
 */
public class LivePlayActivity extends BaseActivity<LiveViewModel, ActivityLivePlayerBinding>
        implements LivePanelCallback, IMediaPlayer.Listener, View.OnKeyListener, ChannelCallback, VideoGestureFrameLayout.VideoGestureListener {
    /**
     * Read from the "groupId" intent extra, defaulting to the channel's category id, passed to
     * presenter.bind, and updated from the result of a channel pick in onActivityResult.
     */
    public int groupId;
    /**
     * Taken from the binding on the first initView; later initView calls stop and release it
     * instead, and onDestroy detaches it and sets it to null.
     */
    public IjkVideoView videoView;

    public final LivePlaybackController presenter = new LivePlaybackController();
    public LiveChannelEntity channel;
    public String playUrl;
    /**
     * Timestamp string set on each initView, so each channel gets its own session; sent with the
     * finish event and the first-frame event.
     */
    public String sessionId = "";
    /**
     * Makes FrameEventTask run at most once per channel; every channel-switch path resets it to
     * false.
     */
    public boolean trackReported = false;
    /**
     * Set on the first Back press so repeated presses are swallowed while the Activity finishes;
     * cleared again when Back only hides the controls.
     */
    public boolean exiting = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    //for live play
    public final long lastActiveTime = 0;
    /**
     * Makes the PlaybackReporter setup in initView run once per Activity instance, not once per
     * channel.
     */
    public boolean playerConfigured = false;
    /**
     * URL chosen by the last playCurrent; the error log includes it.
     */
    public String streamUrl = "";
    public final ArrayList<Long> trackList = new ArrayList<>();

    /**
     * When true, playCurrent asks the controller for the alternate URL, and falls back to the
     * default URL if that comes back null or empty.
     */
    public boolean useAltUrl = false;
    /**
     * A single thread, so DispatchTask jobs run one after another; onDestroy calls shutdownNow on
     * it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Replaced on each startPlayback after the previous one is shut down; releasePlayer clears its
     * panelCallback and shuts it down.
     */
    public PlaybackStatusMonitor mediaHelper;
    /**
     * Generation counter for play requests, incremented by playCurrent, releasePlayer and
     * onDestroy. Example: playCurrent captures seq 5, then a channel switch runs releasePlayer (6)
     * and a new playCurrent (7); when the DispatchTask for 5 calls startPlayback, 5 != 7, so it
     * returns.
     */
    public int requestSeq = 0;
    /**
     * Posted 200 ms after a buffering-start info; a buffering-end info removes both tasks before
     * they run.
     */
    public final PlaybackWatchdogTask bufferStartTask = new PlaybackWatchdogTask(this, 0);
    public final StuckCheckTask bufferEndTask = new StuckCheckTask(this, 1);
    /**
     * Last buffering-end code that was reported; the same code arriving again skips reportPlaying.
     */
    public int lastInfoCode = -1;

    //for live retry
    public int errorCode = -1;
    /**
     * Set from the player error or log message; holds a diagnostic code when one is found,
     * otherwise the raw message.
     */
    public String errorMessage = "";
    /**
     * Set to 10 in initView and when info code 3 arrives; onCompletion restarts playback only
     * while it is 10.
     */
    public int playState;
    /**
     * Holds only the one-second error retry; releasePlayer clears it together with mainHandler.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final PlaybackWatchdogTask retryTask = new PlaybackWatchdogTask(this, 1);
    /**
     * Last video track reported, compared by bitrate in onVideoTrackSelect to detect a
     * representation switch.
     */
    public ITrackInfo selectedTrack;

    //error message display
    public String displayErrorCode = "";
    /**
     * Diagnostic code captured by onLog, used by onError when the error message itself yields
     * none; playCurrent clears it for each new attempt.
     */
    public String fallbackErrorCode = "";

    /**
     * Inflated without a parent; BaseActivity is expected to set it as the content view.
     */
    @Override
    public final ActivityLivePlayerBinding getViewBinding() {
        return ActivityLivePlayerBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * Also called from onRestart and at the end of each startPlayback, because releasePlayer
     * removes the player listener and clears presenter.keyListener.
     */
    @Override
    public final void initListener() {
        videoView.addListener(this);

        binding.livePadControl.getBtnMenu().setOnClickListener(new ActionClickListener(this, 18));

        // Let the Activity + the gesture layer drive key input.
        presenter.keyListener = this;
        binding.gestureLayout.setOnKeyListener(this);
        binding.gestureLayout.setVideoGestureListener(this);
    }

    /**
     * Runs for the first channel and again after every channel switch, so it must tolerate an
     * existing videoView and an already assigned channel.
     */
    @Override
    public final void initView() {
        AppLogger.getInstance().log("Live page setPlayer");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Show the bitrate HUD if it is enabled in the preferences.
        AppState.getInstance();
        // The bitrate debug overlay shows only when this preference is present and true; a missing
        // store hides it.
        SharedPreferences preferences = PreferenceStore.getInstance().preferences;
        if (preferences != null && preferences.getBoolean("flutter.spShowBitrate", false)) {
            binding.debugLayout.setVisibility(View.VISIBLE);
        } else {
            binding.debugLayout.setVisibility(View.GONE);
        }
        sessionId = DateUtils.nowTimestampMillis();
        playState = 10;
        displayErrorCode = "";
        if (binding != null) {
            binding.liveError.setVisibility(View.GONE);
        }
        binding.gestureLayout.initView(this);

        // Only the first call reads the intent; switch paths assign channel before calling
        // initView, so the chosen channel is not overwritten.
        if (channel == null) {
            channel = getIntent().getParcelableExtra("channel");
            groupId = getIntent().getIntExtra("groupId", channel.getCategoryId());
        }
        if (channel != null) {
            // Only with a channel are the controller bound, the list loaded in the background and
            // today's EPG requested, using the date formatted as yyyy-MM-dd.
            presenter.bind(this, viewModel, binding, channel, null, null, null, groupId);
            presenter.showControls();
            ApiClient.getInstance().loadInBackground(new LiveListCallback(this, 2));
            EpgManager.getInstance().getEpgAsync(channel.getId(), DateUtils.formatNow("yyyy-MM-dd"), new MultiCallback(this, 5));
        }
        // On a repeat call the existing player is stopped and released; on the first call the view
        // is taken from the binding.
        if (videoView != null) {
            videoView.stop();
            videoView.release();
        } else {
            videoView = binding.videoView;
        }

        if (!playerConfigured) {
            playerConfigured = true;
            PlaybackReporter reporter = PlaybackReporter.getInstance();
            // A weak reference, so the reporter does not keep the view alive; reporting is
            // disabled for channels whose getIsIptv() is 1.
            reporter.playerRef = new WeakReference<>(videoView);
            reporter.disabled = channel != null && channel.getIsIptv() == 1;
        }
        playCurrent();
    }

    @Override
    public final void showTitle(String text) {
        binding.liveLoadingText.setText(text);
    }

    /**
     * Buffer ahead is the buffered position minus the playing position, and slices are that value
     * divided by 3000. Example: current 10000 and buffered 16500 give 6500ms and 2 slices. The int
     * cast applies before the division.
     */
    @Override
    public final void updateStats() {
        long currentPos = videoView.getCurrentPosition();
        long bufferPos = videoView.getBufferedPosition();
        binding.currentPosition.setText(String.valueOf(currentPos));
        binding.bufferPosition.setText(String.valueOf(bufferPos));
        long bufferDurationMs = bufferPos - currentPos;
        binding.bufferDuration.setText(bufferDurationMs + "ms");
        int sliceNum = (int) bufferDurationMs / 3000;
        binding.sliceCount.setText(String.valueOf(sliceNum));
        String bitrateStr = PreferenceStore.getInstance().getString("sp_history_bitrate", "0");
        binding.historyBitrate.setText(bitrateStr);
        binding.liveBitrateDownloading.setText(AbrController.getInstance().getsGlobalSelectBitrateStr());
    }

    @Override
    public final void reportPlay() {

    }

    /**
     * Switches to the next channel; when the controller has none, nothing happens. A premium level
     * above 1 shows the subscription dialog and keeps the current channel.
     */
    @Override
    public final void onLoading() {
        LiveChannelEntity next = presenter.getNextChannel(channel);
        if (next != null) {
            if (ApiClient.getPremiumLevel(next) > 1) {
                CompareUtils.showSubscriptionLimitDialog(this);
            } else {
                // releasePlayer runs before channel is replaced, so its DELETE request and the
                // finish event still refer to the old channel.
                releasePlayer();
                if (channel != null && videoView != null) {
                    EventExecutor.submitLivePlayFinish(channel.getId(), channel.getName(), sessionId);
                }
                channel = next;
                trackReported = false;
                PlaybackReporter.getInstance().reportEnded();
                initView();
            }
        }
    }

    @Override
    public final void onCancel() {

    }

    /**
     * Back while the control panel is visible only hides it; otherwise the Activity finishes.
     * Other keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (exiting) {
                return true;
            }
            exiting = true;
            if (binding.liveControl.getVisibility() == View.VISIBLE) {
                presenter.hideControls();
                exiting = false;
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered in onStart but unregistered only in onDestroy, so the listener stays attached
        // across stop/restart.
        ReceiverRegistry.getInstance().register(this, new AdultRedirectListener(this));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop released the player, so a restart shows loading, rebuilds playback and
        // re-attaches the listeners.
        binding.liveLoading.setVisibility(View.VISIBLE);
        playCurrent();
        initListener();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // While an ad is showing the player is not released, so playback survives the ad screen.
        if (AdEventRouter.getInstance().isAdShowing()) {
            return;
        }
        AppUtils.logErrorMessage("Live page onStop");
        // An abort is reported only when the Activity is finishing while the player is still
        // preparing.
        if (isFinishing()) {
            if (videoView != null && videoView.getPlaybackState() == BasePlayerView.STATE_PREPARING) {
                PlaybackReporter.getInstance().reportAbort();
            }
        }
        releasePlayer();
    }

    @Override
    public final void onDestroy() {
        // Teardown order: release playback and stop reports, clear handler tasks, bump requestSeq
        // so a pending DispatchTask is ignored, then stop the executor.
        releasePlayer();
        ReceiverRegistry.getInstance().unregister(this);
        AdEventRouter.getInstance().preload();
        PlaybackReporter.getInstance().reportEnded();
        PlaybackReporter.getInstance().reportExit();
        PlaybackReporter.getInstance().stopHeartbeat();
        EpgManager.getInstance().release();
        mainHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestSeq++;
        executor.shutdownNow();
        if (channel != null && videoView != null) {
            EventExecutor.submitLivePlayFinish(channel.getId(), channel.getName(), sessionId);
        }
        presenter.release();
        // Detach the player view from its parent container, then release it.
        if (videoView != null) {
            try {
                ViewParent vp = videoView.getParent();
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(videoView);
                }
            } catch (Throwable ignored) {}
            // Detach listener first and release.
            try { videoView.removeListener(); } catch (Throwable ignored) {}
            try { videoView.stop(); } catch (Throwable ignored) {}
            try { videoView.release(); } catch (Throwable ignored) {}
            // Cleared so later callbacks that check videoView skip their work.
            videoView = null;
        }
        super.onDestroy();
    }

    /**
     * Sticky, so a LogoutEvent posted before this subscriber registered is still delivered, on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        AppDialogs.showLoginExpiredDialog(this, new AdultRedirectListener(this));
    }

    /**
     * Picks the code to show. Example: the message yields no diagnostic code and fallbackErrorCode
     * is empty, so what -10000 and extra 5 give "-10000-5" and errorMessage keeps the raw message.
     * Returns true only when it handles the error itself.
     */
    @Override
    public final boolean onError(IMediaPlayer player, int what, int extra, String msg) {
        AppUtils.logMessage(BracketFormatter.buildMessage(what, extra, "live play error:", " extra:", " url: ").append(streamUrl).toString());
        errorCode = what;
        String diagnosticCode = PlaybackDiagnostics.getDisplayErrorCode(msg);
        if (diagnosticCode == null && !fallbackErrorCode.isEmpty()) {
            diagnosticCode = fallbackErrorCode;
        }
        displayErrorCode = diagnosticCode == null ? what + "-" + extra : diagnosticCode;
        errorMessage = diagnosticCode != null ? diagnosticCode : msg;
        AdEventRouter adRouter = AdEventRouter.getInstance();
        // With an ad on screen the error is recorded but no retry is scheduled.
        if (adRouter.isAdShowing()) {
            // The retry countdown must never start while an ad is on screen.
            return true;
        }

        // counting down end when limit error
        if (what == 100333 && extra == 100333) {
            // A what/extra pair of 100333 shows the subscription-limit dialog and schedules no
            // retry.
            CompareUtils.showSubscriptionLimitDialog(this);
            return true;
        }

        // Any pending retry is removed before a new one is posted one second later, so a burst of
        // errors leaves a single retry.
        synchronized (this) {
            // Remove any pending retry first so rapid errors don't pile up.
            retryHandler.removeCallbacks(retryTask);
            retryHandler.postDelayed(retryTask, 1000L);
        }
        return false;
    }

    /**
     * Updates the controller's track info and the bitrate labels. A switch is reported only when
     * the bitrate differs from selectedTrack; the first track seen only sets selectedTrack.
     */
    @Override
    public final void onVideoTrackSelect(ITrackInfo info) {
        if (isFinishing() || isDestroyed()) {
            releasePlayer();
            return;
        }
        presenter.updateTrackInfo();

        if (info == null) {
            return;
        }
        if (selectedTrack == null) {
            selectedTrack = info;
        }
        //Reset bitrate report after changing
        if (selectedTrack.getBitrate() != info.getBitrate()) {
            // When the stored live bitrate (the -100 default means unset) equals the new track's
            // bitrate, a StuckCheckTask runs on the UI thread before the switch is reported.
            int bitrate = PreferenceStore.getInstance().getInt("sp_live_bitrate", -100);
            if (bitrate != -100 && bitrate == info.getBitrate()) {
                runOnUiThread(new StuckCheckTask(this, 0));
            }
            this.selectedTrack = info;
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("width", selectedTrack.getWidth());
            params.put("height", selectedTrack.getHeight());
            params.put("bandwidth", selectedTrack.getBitrate());
            params.put("frameRate", selectedTrack.getFrameRate());
            params.put("codecs", selectedTrack.getCodecs());
            PlaybackReporter.getInstance().reportRepresentationSwitch(params);
        }

        // Label format example: width 1920, height 1080 and bitrate 5000000 give "1920x1080
        // (5000000)".
        binding.liveBitrate.setText(info.getWidth() + "x" + info.getHeight() + " (" + info.getBitrate() + ")");

        try {
            // Any failure while getting the lower track, including a null result, is logged and
            // leaves the previous label.
            int nextBitrate = presenter.getLowerTrack(info).getBitrate();
            binding.nextBitrate.setText(String.valueOf(nextBitrate));
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder("get next video track error: "));
        }
    }

    @Override
    public final void onAudioTrackSelect(ITrackInfo info) {
        IMediaPlayer.Listener.super.onAudioTrackSelect(info);
        if (isFinishing() || isDestroyed()) {
            releasePlayer();
        }
    }

    @Override
    public final void onSubtitleTrackSelect(ITrackInfo info) {
        IMediaPlayer.Listener.super.onSubtitleTrackSelect(info);
        if (isFinishing() || isDestroyed()) {
            releasePlayer();
        }
    }

    /**
     * Runs only while the Activity is alive: hides loading, unmutes unless an ad is showing, and
     * starts the controller runnable on a new thread for channels whose getIsAdult() is not 1.
     */
    @Override
    public final void onPrepared(IMediaPlayer player) {
        if (!isFinishing() && !isDestroyed()) {
            if (binding != null) {
                binding.liveLoading.setVisibility(View.GONE);
                // Keep the player silent while an ad is showing.
                if (!AdEventRouter.getInstance().isAdShowing()) {
                    videoView.setVolume(1.0f, 1.0f);
                }
                // Runs on a background thread so the UI is not blocked.
                if (presenter != null && presenter.currentChannel != null && presenter.currentChannel.getIsAdult() != 1) {
                    new Thread(new ChannelActionRunnable(presenter, 1)).start();
                }
            }
        }
    }

    /**
     * A live stream that completes while playState is 10 is restarted from scratch through
     * playCurrent.
     */
    @Override
    public final void onCompletion(IMediaPlayer player) {
        //retry play if the playback is completed
        if (!isFinishing() && !isDestroyed() && binding != null && playState == 10) {
            if (!isFinishing() && !isDestroyed()) {
                playCurrent();
            }
        }
    }

    @Override
    public final void onInfo(IMediaPlayer player, int what, int extra) {
        // Ignored once the Activity is finishing or destroyed, so posted tasks do not touch a
        // released view.
        if (isFinishing() || isDestroyed() || binding == null) {
            return;
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                // Debounce: only the latest buffering start schedules bufferStartTask, and it
                // fires only if buffering lasts 200 ms.
                mainHandler.removeCallbacks(bufferStartTask);
                mainHandler.removeCallbacks(bufferEndTask);
                mainHandler.postDelayed(bufferStartTask, 200L);
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END, 10008 -> {
                // Buffering end (or 10008) cancels the pending tasks and hides loading.
                // reportPlaying is skipped when the code repeats: END then END reports once, END
                // then 10008 reports twice.
                mainHandler.removeCallbacks(bufferStartTask);
                mainHandler.removeCallbacks(bufferEndTask);
                binding.liveLoading.setVisibility(View.GONE);
                mediaHelper.stopSpeedUpdates();
                if (lastInfoCode == what) {
                    return;
                }
                lastInfoCode = what;
                PlaybackReporter.getInstance().reportPlaying();
            }
            case 3 -> {
                // Info code 3 starts the heartbeat and sets playState to 10; the first-frame event
                // runs once per channel because of trackReported.
                PlaybackReporter.getInstance().startHeartbeat();
                playState = 10;
                // for playback record
                if (trackReported) {
                    return;
                }
                trackReported = true;
                String timeStamp = DateUtils.nowTimestampMillis();
                EventExecutor.executor.execute(new FrameEventTask(
                        sessionId, timeStamp, channel.getId(), channel.getName()));
                // Taken from the player so the first track callback after this compares bitrates
                // against the track actually playing.
                selectedTrack = videoView.getSelectVideoTrackInfo();
            }
        }
    }

    @Override
    public final void onBitrateChange(int type, long before, long after) {
        if (!isFinishing() && !isDestroyed()) {
            // Bitrate changes arrive off the UI thread; the panel update is posted to it and
            // skipped once the Activity is closing.
            runOnUiThread(new androidx.media3.exoplayer.audio.BandwidthPanelUpdate(this, type, before, after, 1));
        }
    }

    @Override
    public final void onLoadedData(String id, long bandwidth, int frameRate, int width, int height, String codecs) {
        // Forwards the loaded representation's properties, in insertion order, keyed by the
        // player-supplied id.
        IMediaPlayer.Listener.super.onLoadedData(id, bandwidth, frameRate, width, height, codecs);
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("width", width);
        params.put("height", height);
        params.put("bandwidth", bandwidth);
        params.put("frameRate", frameRate);
        params.put("codecs", codecs);
        PlaybackReporter.getInstance().reportLoadedData(id, params);
    }

    @Override
    public final void onLog(IMediaPlayer mp, String msg) {
        // Log lines may carry a diagnostic code before an error occurs; keeping it in
        // fallbackErrorCode lets onError use it.
        String diagnosticCode = PlaybackDiagnostics.getDisplayErrorCode(msg);
        if (diagnosticCode != null) {
            fallbackErrorCode = diagnosticCode;
            displayErrorCode = diagnosticCode;
            errorMessage = diagnosticCode;
        }
    }

    /**
     * Starts a fresh play attempt for the current channel: resets error UI and player, applies
     * stored aspect ratio and subtitle size, picks a URL and dispatches it with a new requestSeq.
     * Does nothing when no channel is set.
     */
    public final void playCurrent() {
        if (channel == null) {
            return;
        }
        if (binding != null) {
            binding.liveError.setVisibility(View.GONE);
        }
        fallbackErrorCode = "";
        if (System.currentTimeMillis() - lastActiveTime > 3600000L && videoView.getPlaybackState() != BasePlayerView.STATE_ERROR) {
            videoView.setVisibility(View.GONE);
            AppState.getInstance();
        }
        // Focus goes to the gesture layout so its key listener receives remote-control keys.
        binding.gestureLayout.requestFocus();
        binding.gestureLayout.setFocusable(true);
        binding.gestureLayout.setFocusableInTouchMode(true);
        if (videoView.getPlaybackState() == BasePlayerView.STATE_ERROR && AdEventRouter.getInstance().isAdShowing()) {
            // An ad is showing and the player is idle - keep loading UI hidden.
            binding.liveLoading.setVisibility(View.GONE);
        } else {
            // Loading stays hidden only when the player is in error and an ad is showing.
            binding.liveLoading.setVisibility(View.VISIBLE);
        }
        // The old player is stopped and released before it is reconfigured for the new source.
        trackList.clear();
        if (videoView != null) {
            videoView.removeListener();
            videoView.stop();
            videoView.release();
        }
        // Stored aspect mode, default 4; the ratio label is set only when the option map has a
        // name for that mode.
        int resizeMode = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4);
        videoView.setResizeMode(resizeMode);
        LinkedHashMap<Integer, String> resizeModeMap = VodPlayerController.buildAspectRatioOptions(this);
        if (resizeModeMap.containsKey(resizeMode)) {
            binding.livePadControl.getRatioText().setText(resizeModeMap.get(resizeMode));
        }
        // Protocol 1 selects player type 1; every other protocol selects type 2.
        int mediaType = channel.getProtocol() == 1 ? 1 : 2;
        videoView.setPlayer(mediaType);
        videoView.setSubtitleSizePx(UiUtils.playerSubtitleSizePx(this, PreferenceStore.getInstance().getInt("sp_subtitle_size", 50)));
        videoView.decode(1);
        videoView.setVolume(1.0f, 1.0f);

        String url = useAltUrl ? LivePlaybackController.getAlternatePlayUrl(channel) : LivePlaybackController.getDefaultPlayUrl(channel);
        streamUrl = url;
        if (streamUrl == null || streamUrl.isEmpty()) {
            streamUrl = LivePlaybackController.getDefaultPlayUrl(channel);
        }
        // A channel without an id shows error "0-0" and never reaches startPlayback.
        if (channel.getId() == null) {
            displayErrorCode = "0-0";
            AppUtils.logMessage("live channel id is null, url: " + streamUrl);
            showError();
            return;
        }
        // The sequence number is captured here and carried into startPlayback, which rejects it if
        // another request began since.
        int seq = ++requestSeq;
        int channelId = channel.getId();
        String playbackUrl = streamUrl;
        AppState.isLocalPath(playbackUrl);
        // Local paths are resolved on the executor through DispatchTask; other URLs start at once,
        // with the same string as both playback and original URL.
        if (AppState.isLocalPath(playbackUrl)) {
            executor.execute(new DispatchTask(this, channelId, playbackUrl, seq, 2));
        } else {
            startPlayback(channelId, seq, playbackUrl, playbackUrl);
        }
    }

    /**
     * Returns silently if the Activity is closing, the view or channel is gone, the sequence is
     * stale, or the channel changed since the request began.
     */
    public final void startPlayback(int channelId, int dispatchSeq, String playbackUrl, String originalUrl) {
        if (isFinishing() || isDestroyed() || binding == null || videoView == null
                || channel == null || dispatchSeq != requestSeq || !Objects.equals(channel.getId(), channelId)) {
            return;
        }
        playUrl = playbackUrl;
        if (playUrl != null) {
            playUrl.isEmpty();
        }
        // An empty resolved URL shows error "0-0" and logs the original URL for comparison.
        if (playUrl == null || playUrl.isEmpty()) {
            displayErrorCode = "0-0";
            AppUtils.logMessage("live play url is empty, channelId: " + channelId + " url: " + originalUrl);
            showError();
            return;
        }
        // Each start is reported with a new random UUID as its id.
        PlaybackReporter.getInstance().reportStart(6, channelId, UUID.randomUUID().toString(), originalUrl);
        // Request headers: protocol, premium flag ("1" when the level is above 0), is_sports only
        // for the "Sports" category, and channel_id.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("protocol", String.valueOf(channel.getProtocol()));
        headers.put("is_premium", ApiClient.getPremiumLevel(channel) > 0 ? "1" : "0");
        if (channel.getCategoryProperty() != null && channel.getCategoryProperty().equals("Sports")) {
            headers.put("is_sports", "1");
        }
        headers.put("channel_id", String.valueOf(channel.getId()));
        videoView.setMediaSourceLive(new MediaSource(headers, Uri.parse(playUrl)));

        // The previous monitor is shut down before replacement so only one runs per playback.
        if (mediaHelper != null) {
            mediaHelper.shutdown();
        }
        mediaHelper = new PlaybackStatusMonitor(this, binding.videoView, playUrl);
        mediaHelper.startSpeedUpdates();
        mediaHelper.startStatsRefresh();
        mediaHelper.startStatsUpload();
        mediaHelper.panelCallback = this;
        initListener();
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
    }

    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        presenter.toggleControls();
    }

    /**
     * Stops the current playback but keeps the channel: bumps requestSeq, detaches listeners,
     * clears all pending tasks, shuts down the monitor, sends a DELETE request for playUrl, then
     * stops and releases the view.
     */
    public final void releasePlayer() {
        requestSeq++;
        if (mediaHelper != null) {
            mediaHelper.panelCallback = null;
        }
        // Detach the player listeners
        if (videoView != null) {
            videoView.removeListener();
        }
        // Detach the Activity from the controller.
        presenter.keyListener = null;
        // Pending retry and buffering tasks are dropped so none runs against the released player.
        retryHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);

        if (mediaHelper != null) {
            mediaHelper.shutdown();
        }
        if (channel != null) {
            String url = playUrl;
            IptvSdk sdk = IptvSdk.getInstance();
            AppUtils.logErrorMessage("deleteLiveData: " + url);
            // Uses the playUrl of the channel being left, since switch paths call this before
            // replacing channel.
            sdk.executeRequest(url, "", "DELETE");
        }

        if (videoView != null) {
            videoView.removeListener();
            videoView.stop();
            videoView.release();
        }
    }

    /**
     * Shows the failure overlay. Example: displayErrorCode empty and errorCode -1 give "Error code
     * -1.".
     */
    public final void showError() {
        if (displayErrorCode == null || displayErrorCode.isEmpty()) {
            String.valueOf(errorCode);
        }
        if (binding == null) return;
        binding.liveLoading.setVisibility(View.GONE);
        binding.liveErrorMessage.setText("Sorry, your current channel failed to load.");
        binding.liveErrorCode.setText("Error code " + ((displayErrorCode != null && !displayErrorCode.isEmpty()) ? displayErrorCode : String.valueOf(errorCode)) + ".");
        binding.liveError.setVisibility(View.VISIBLE);
        // The key listener and focus are restored so remote keys work while the error overlay is
        // visible.
        binding.gestureLayout.setOnKeyListener(this);
        binding.gestureLayout.requestFocus();
    }

    /**
     * A null entity, or one with the same id and category as the current channel, is ignored; a
     * premium level above 1 shows the subscription dialog instead of switching.
     */
    @Override
    public final void onChannelChanged(LiveChannelEntity entity) {
        if (entity == null || Objects.equals(entity.getId(), channel.getId()) && Objects.equals(entity.getCategoryId(), channel.getCategoryId())) {
            return;
        }
        if (ApiClient.getPremiumLevel(entity) > 1) {
            CompareUtils.showSubscriptionLimitDialog(this);
        } else {
            releasePlayer();
            if (channel != null && videoView != null) {
                EventExecutor.submitLivePlayFinish(channel.getId(), channel.getName(), sessionId);
            }
            channel = entity;
            trackReported = false;
            PlaybackReporter.getInstance().reportEnded();
            initView();
        }
    }

    /**
     * Switches to the previous channel, with the same premium check and switch order as onLoading.
     */
    @Override
    public final void onDone() {
        LiveChannelEntity prev = presenter.getPreviousChannel(channel);
        if (prev != null) {
            if (ApiClient.getPremiumLevel(prev) > 1) {
                CompareUtils.showSubscriptionLimitDialog(this);
            } else {
                releasePlayer();
                if (channel != null && videoView != null) {
                    EventExecutor.submitLivePlayFinish(channel.getId(), channel.getName(), sessionId);
                }
                channel = prev;
                trackReported = false;
                PlaybackReporter.getInstance().reportEnded();
                initView();
            }
        }
    }

    /**
     * A non-channel item is ignored; this path has no premium check and sends no finish event for
     * the old channel.
     */
    @Override
    public final void playReminderLive(Object item) {
        super.playReminderLive(item);
        LiveChannelEntity entity;
        if (item instanceof LiveChannelEntity) {
            entity = (LiveChannelEntity) item;
        } else {
            entity = null;
        }
        if (entity != null) {
            releasePlayer();
            channel = entity;
            trackReported = false;
            PlaybackReporter.getInstance().reportEnded();
            initView();
        }
    }

    /**
     * Returning false leaves every key to the normal dispatch, so Back is handled by onKeyDown.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request and result code 100 are handled; without data the controls are rescheduled
        // to hide, and a switch happens only when id or category differs.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                LiveChannelEntity channelSelect = data.getParcelableExtra("channel");
                groupId = data.getIntExtra("groupId", channel.getCategoryId());
                if (channelSelect != null && (!Objects.equals(channelSelect.getId(), channel.getId()) || !Objects.equals(channelSelect.getCategoryId(), channel.getCategoryId()))) {
                    releasePlayer();
                    if (channel != null && videoView != null) {
                        EventExecutor.submitLivePlayFinish(channel.getId(), channel.getName(), sessionId);
                    }
                    channel = channelSelect;
                    trackReported = false;
                    PlaybackReporter.getInstance().reportEnded();
                    initView();
                }
            } else {
                presenter.scheduleHideControls();
            }
        }
    }
}
