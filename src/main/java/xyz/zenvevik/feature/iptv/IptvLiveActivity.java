/*
 * Plays one live channel full screen through an IjkVideoView and lets the user change channel,
 * mark a favourite or open a channel picker. initView reads the shared ListenerAdapter instance
 * and the "channel" extra, then runs updateChannelInfo, showControls and startPlayback in that
 * order. Later channel changes reach the same three steps through switchChannel. Player callbacks
 * feed retryPlayback, which posts retryRunnable at most three times in a row before showError.
 * onLog and onError share lastDiagnosticCode and displayedError to pick the code that is shown.
 * Keys, taps and the picker's result all lead into switchAdjacentChannel, switchChannel,
 * showControls, hideControls or openChannelList, and releasePlayer runs on both stop and destroy.
 */
package xyz.zenvevik.feature.iptv;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.dispatch.MultiKeyListener;
import app.iptv.ui.LiveClickListener;
import app.iptv.ui.LiveControlRunnable;
import app.iptv.ui.LiveFocusListener;
import app.update.ListenerAdapter;
import app.ui.binding.ActivityLivePlayerBinding;

import app.util2.AppUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.PlaybackDiagnostics;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.feature.live.tv.CustomLiveControl;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public class IptvLiveActivity extends BaseActivity implements IMediaPlayer.Listener, View.OnKeyListener, VideoGestureFrameLayout.VideoGestureListener {
    /**
     * Shared instance taken from ListenerAdapter.cachedInstance in initView. It supplies the index
     * used in preference keys, adjacent-channel lookup and recent-channel saving, and onDestroy
     * clears the static reference.
     */
    public ListenerAdapter liveManager;
    public IjkVideoView videoView;
    public LiveChannelEntity currentChannel;
    /**
     * Category passed to the picker as "groupId". switchChannel overwrites it only when the new
     * channel has a category id.
     */
    public int currentGroupId;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * URL last handed to the player, read from getTurboUrl on each startPlayback.
     */
    public String streamUrl = "";
    public boolean controlsVisible = false;
    /**
     * Counts consecutive retries. retryPlayback caps it at 3, and onPrepared and switchChannel
     * reset it to 0.
     */
    public int retryCount = 0;
    public final LiveControlRunnable retryRunnable = new LiveControlRunnable(this, 0);
    public final LiveControlRunnable hideControlsRunnable = new LiveControlRunnable(this, 1);
    /**
     * Last buffering-related info code seen by onInfo, or -1 before any. It lets repeated
     * buffering-start events be ignored.
     */
    public int playbackState = -1;
    /**
     * The what value of the latest onError. showError prints it only when displayedError is null
     * or empty.
     */
    public int errorCode = -1;
    /**
     * Text shown after "Error code". It is set by onError, or by onLog when a log line yields a
     * diagnostic code.
     */
    public String displayedError = "";
    /**
     * Diagnostic from the most recent log line of the current stream. onError uses it when its own
     * message yields none, and startPlayback clears it.
     */
    public String lastDiagnosticCode = "";

    // Key handling for the channel list and like buttons of the live control.
    public static boolean handleControlKey(IptvLiveActivity activity, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is consumed. Up and down switch channel and back hides the controls;
        // any other key, or any non-down action, returns false so normal handling continues.
        // Example: DPAD_UP down calls switchAdjacentChannel(true) and returns true, while the
        // matching ACTION_UP returns false.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                activity.switchAdjacentChannel(true);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                activity.switchAdjacentChannel(false);
            } else {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return handled;
                }
                activity.hideControls();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Every other method casts the inherited binding field to ActivityLivePlayerBinding, so the
     * binding must be built here as that type.
     */
    @Override
    public final ViewBinding getViewBinding() {
        return ActivityLivePlayerBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * gestureLayout sends its key events to onKey and its taps to onSingleTapGesture and
     * onDoubleTapGesture of this activity. The back icon on the pad control is made visible here
     * before its click listener is set.
     */
    @Override
    public final void initListener() {
        ((ActivityLivePlayerBinding) binding).gestureLayout.setOnKeyListener(this);
        ((ActivityLivePlayerBinding) binding).gestureLayout.setVideoGestureListener(this);

        ((ActivityLivePlayerBinding) binding).liveControl.getChannelList().setOnClickListener(new LiveClickListener(this,0));
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnLike().setOnClickListener(new LiveClickListener(this, 4));
        ((ActivityLivePlayerBinding) binding).liveControl.getChannelList().setOnKeyListener(new MultiKeyListener(this, 9));
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnLike().setOnKeyListener(new MultiKeyListener(this, 9));
        ((ActivityLivePlayerBinding) binding).liveControl.getChannelList().setOnFocusChangeListener(new LiveFocusListener(this, 0));
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnLike().setOnFocusChangeListener(new LiveFocusListener(this, 1));


        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnMenu().setOnClickListener(new LiveClickListener(this, 5));
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnLike().setOnClickListener(new LiveClickListener(this, 6));
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnPreview().setOnClickListener(new LiveClickListener(this, 7));
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnNext().setOnClickListener(new LiveClickListener(this, 1));
        ((ActivityLivePlayerBinding) binding).livePadControl.getRatio().setOnClickListener(new LiveClickListener(this, 2));
        ((ActivityLivePlayerBinding) binding).livePadControl.getIvBack().setVisibility(View.VISIBLE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getIvBack().setOnClickListener(new LiveClickListener(this, 3));
    }

    @Override
    public final void initView() {
        // Keeps the display awake while the player runs; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        liveManager = ListenerAdapter.cachedInstance;
        videoView = ((ActivityLivePlayerBinding) binding).videoView;
        currentChannel = getIntent().getParcelableExtra("channel");
        // With no manager or no channel the activity closes at once. The return stops the null
        // fields below from being used.
        if (liveManager == null || currentChannel == null) {
            finish();
            return;
        }
        // Capture the group the user was browsing; fall back to the channel's own category.
        currentGroupId = getIntent().getIntExtra(
                "groupId",
                currentChannel.getCategoryId() == null ? -100000000 : currentChannel.getCategoryId()
        );
        ((ActivityLivePlayerBinding) binding).gestureLayout.initView(this);
        ((ActivityLivePlayerBinding) binding).gestureLayout.setFocusable(true);
        ((ActivityLivePlayerBinding) binding).gestureLayout.setFocusableInTouchMode(true);
        ((ActivityLivePlayerBinding) binding).gestureLayout.requestFocus();
        ((ActivityLivePlayerBinding) binding).liveBadge.setVisibility(View.GONE);

        // Hide the EPG, quality, audio, subtitle and feedback controls.
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnEpg().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnQuality().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnAudio().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).liveControl.getBtnSubtitle().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnEpg().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnQuality().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnAudio().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnSubtitle().setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).livePadControl.getBtnFeedback().setVisibility(View.GONE);

        ((ActivityLivePlayerBinding) binding).livePadControl.setVisibility(View.GONE);
        // showControls calls updateChannelInfo as well, so the channel info is filled before the
        // controls slide in, and playback starts last.
        updateChannelInfo();
        showControls();
        startPlayback();
    }

    public final void startPlayback() {
        // Guards calls made before initView has set the view and channel, such as from onRestart.
        if (videoView == null || currentChannel == null) {
            return;
        }
        // Cleared so a diagnostic logged for the previous stream is not reused by onError for this
        // one.
        lastDiagnosticCode = "";
        streamUrl = currentChannel.getTurboUrl();
        // A null or blank URL shows the error panel without touching the player. errorCode and
        // displayedError keep whatever values they had before.
        if (streamUrl == null || streamUrl.trim().isEmpty()) {
            showError();
            return;
        }

        ((ActivityLivePlayerBinding) binding).liveError.setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).liveLoading.setVisibility(View.VISIBLE);
        ((ActivityLivePlayerBinding) binding).liveLoadingText.setText("");
        // The previous session is torn down first. Stop and release sit in separate try blocks so
        // a failing stop still lets release run.
        try {
            videoView.removeListener();
            videoView.stop();
        } catch (Throwable ignored) {
        }
        try {
            videoView.release();
        } catch (Throwable ignored) {
        }
        // The listener is added again after removeListener, so the new session's callbacks reach
        // this activity.
        videoView.addListener(this);
        videoView.setPlayer(2);
        videoView.decode(1);
        // Resize mode comes from the "sp_live_video_ratio" preference, with 4 when it is unset.
        videoView.setResizeMode(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4));
        videoView.setVolume(1, 1);
        // An empty map, so the live source is opened with no extra request headers.
        HashMap<String, String> headers = new HashMap<>();
        videoView.setMediaSourceLive(new MediaSource(headers, Uri.parse(streamUrl)));
    }

    /**
     * Each failure posts retryRunnable 1000 ms later until three have been used. Example:
     * retryCount goes 0→1→2→3 over three failures, and on the fourth call 3 < 3 is false, so
     * showError runs. A finishing or destroyed activity goes straight to showError.
     */
    public final void retryPlayback() {
        if (retryCount < 3 && !isFinishing() && !isDestroyed()) {
            retryCount++;
            mainHandler.postDelayed(retryRunnable, 1000);
        } else
            showError();
    }

    /**
     * The code line prefers displayedError and falls back to the numeric errorCode. Example:
     * onError with what=1, extra=2 and no diagnostic shows "Error code 1-2.". Focus returns to
     * gestureLayout so back and menu keys still reach onKey.
     */
    public final void showError() {
        ((ActivityLivePlayerBinding) binding).liveLoading.setVisibility(View.GONE);
        ((ActivityLivePlayerBinding) binding).liveErrorMessage.setText("Sorry, your current channel failed to load.");
        ((ActivityLivePlayerBinding) binding).liveErrorCode.setText("Error code " + (displayedError == null || displayedError.isEmpty() ? errorCode : displayedError) + ".");
        ((ActivityLivePlayerBinding) binding).liveError.setVisibility(View.VISIBLE);
        ((ActivityLivePlayerBinding) binding).gestureLayout.requestFocus();
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A successful prepare gives later failures a fresh set of three retries.
        retryCount = 0;
        ((ActivityLivePlayerBinding) binding).liveLoading.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.setVolume(1, 1);
        }
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        // The end of a live stream is treated like a failure and goes through the same retry path.
        retryPlayback();
    }

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra, String message) {
        // The error code is chosen in order: a code parsed from this message, then the last logged
        // diagnostic, then "what-extra". Returning true marks the error as handled here.
        errorCode = what;
        String diagnostic = PlaybackDiagnostics.getDisplayErrorCode(message);
        if (diagnostic == null && !lastDiagnosticCode.isEmpty()) {
            diagnostic = lastDiagnosticCode;
        }
        displayedError = diagnostic == null ? what + "-" + extra : diagnostic;
        retryPlayback();
        return true;
    }

    @Override
    public final void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A buffering start shows the spinner only once, and a repeated start is ignored while
        // playbackState is unchanged.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (playbackState == what) {
                return;
            }
            playbackState = what;
            ((ActivityLivePlayerBinding) binding).liveLoading.setVisibility(View.VISIBLE);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == 10008) {
            playbackState = what;
            ((ActivityLivePlayerBinding) binding).liveLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLog(IMediaPlayer iMediaPlayer, String message) {
        // Any log line that yields a diagnostic overwrites both fields, so showError can show it
        // even if the later error message carries none.
        String diagnostic = PlaybackDiagnostics.getDisplayErrorCode(message);
        if (diagnostic != null) {
            lastDiagnosticCode = diagnostic;
            displayedError = diagnostic;
        }
    }

    @Override
    public final void onAudioTrackSelect(ITrackInfo iTrackInfo) {
        //no op
    }

    @Override
    public final void onVideoTrackSelect(ITrackInfo iTrackInfo) {
        //no op
    }

    @Override
    public final void onSubtitleTrackSelect(ITrackInfo iTrackInfo) {
        //no op
    }


    /**
     * The channel counts as liked when its id, as a string, is in the "iptv_favorites_<index>"
     * set; a null id is never liked. liveControl gets the name and id separately, while the pad
     * control gets them joined. Example: id 12 and name News give "12 News".
     */
    public final void updateChannelInfo() {
        if (currentChannel == null || liveManager == null) return;
        final boolean liked;
        Integer channelId = currentChannel.getId();
        if (channelId == null) {
            liked = false;
        } else {
            LinkedHashSet<String> fav = AppUtils.loadStringSet("iptv_favorites_" + liveManager.index);
            liked = fav.contains(String.valueOf(channelId));
        }
        String name = currentChannel.getId() + " " + currentChannel.getName();
        ((ActivityLivePlayerBinding) binding).liveControl.setData(currentChannel.getName(), String.valueOf(currentChannel.getId()), currentChannel.getLogo(), liked);
        ((ActivityLivePlayerBinding) binding).livePadControl.setData(name, currentChannel.getLogo(), liked);
    }

    /**
     * Each call removes any pending hideControlsRunnable before posting a new one 5000 ms ahead.
     * This restarts the timer instead of stacking two hides.
     */
    public final void showControls() {
        updateChannelInfo();
        controlsVisible = true;
        CustomLiveControl control = ((ActivityLivePlayerBinding) binding).liveControl;
        control.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(control.getContext(), org.drive_hunter.R.anim.slide_in_from_bottom);
        control.binding.container.startAnimation(slideUp);
        mainHandler.removeCallbacks(hideControlsRunnable);
        mainHandler.postDelayed(hideControlsRunnable, 5000);
    }

    /**
     * Cancels the pending auto-hide and gives focus back to gestureLayout so DPAD keys go to onKey
     * again.
     */
    public final void hideControls() {
        controlsVisible = false;
        mainHandler.removeCallbacks(hideControlsRunnable);
        CustomLiveControl control = ((ActivityLivePlayerBinding) binding).liveControl;
        control.setVisibility(View.GONE);
        Animation slideDown = AnimationUtils.loadAnimation(control.getContext(), org.drive_hunter.R.anim.slide_out_to_bottom);
        control.binding.container.startAnimation(slideDown);
        ((ActivityLivePlayerBinding) binding).gestureLayout.requestFocus();
    }

    /**
     * Flips the channel's membership in the favourites set for the current index and writes the
     * whole set back, then updates both controls. Example: set {"5"} and channel 5 become {} with
     * liked=false.
     */
    public final void toggleFavorite() {
        if (liveManager == null || currentChannel == null || currentChannel.getId() == null) return;
        int index = liveManager.index;
        Integer channelId = currentChannel.getId();
        final boolean liked;
        if (channelId == null) {
            liked = false;
        } else {
            String key = "iptv_favorites_" + index;
            LinkedHashSet<String> fav = AppUtils.loadStringSet(key);
            String idStr = String.valueOf(channelId);
            if (fav.contains(idStr)) {
                fav.remove(idStr);
                liked = false;
            } else {
                fav.add(idStr);
                liked = true;
            }
            AppUtils.saveStringSet(key, fav);
        }
        ((ActivityLivePlayerBinding) binding).liveControl.setLiked(liked);
        ((ActivityLivePlayerBinding) binding).livePadControl.setLiked(liked);
    }

    public final void openChannelList() {
        hideControls();
        Intent intent = new Intent(this, IptvSelectChannelActivity.class);
        // Sends 0 as the id when the channel or its id is null. Request code 100 is the one
        // onActivityResult checks.
        intent.putExtra("id", currentChannel != null && currentChannel.getId() != null ? currentChannel.getId() : 0);
        intent.putExtra("groupId", currentGroupId);
        startActivityForResult(intent, 100);
    }

    public final void switchAdjacentChannel(boolean next) {
        if (liveManager == null) return;
        // Which channel counts as adjacent is decided by liveManager from currentChannel. A null
        // result is dropped by switchChannel.
        LiveChannelEntity target = next ? liveManager.getAdjacentChannel(currentChannel, true) : liveManager.getAdjacentChannel(currentChannel, false);
        switchChannel(target);
    }

    public final void switchChannel(LiveChannelEntity channel) {
        // A null channel, or one with a null id, is ignored.
        if (channel == null || channel.getId() == null) {
            return;
        }
        // The same id in the same category only shows the controls again, with no restart of
        // playback.
        if (currentChannel != null && Objects.equals(currentChannel.getId(), channel.getId()) && Objects.equals(currentChannel.getCategoryId(), channel.getCategoryId())) {
            showControls();
            return;
        }

        currentChannel = channel;
        // Keeps the previous group when the new channel has no category id.
        currentGroupId = channel.getCategoryId() == null ? currentGroupId : channel.getCategoryId();
        if (liveManager != null) {
            liveManager.saveRecentChannel(channel);
        }
        // Resets retries before startPlayback so the new channel gets all three attempts.
        retryCount = 0;
        updateChannelInfo();
        showControls();
        startPlayback();
    }

    public final void releasePlayer() {
        // Both runnables are cancelled first so no retry or auto-hide fires after teardown. The
        // three player steps are each wrapped separately so one failure does not skip the rest.
        mainHandler.removeCallbacks(hideControlsRunnable);
        mainHandler.removeCallbacks(retryRunnable);
        if (videoView == null) {
            return;
        }
        try {
            videoView.removeListener();
        } catch (Throwable ignored) {
        }
        try {
            videoView.stop();
        } catch (Throwable ignored) {
        }
        try {
            videoView.release();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with controls visible hides them, and menu opens the picker. Any other key goes to
        // onKey when focus is on gestureLayout or on nothing, so the player keys still work after
        // focus is lost. Otherwise the default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && controlsVisible) {
            hideControls();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            openChannelList();
            return true;
        }
        View focus = getCurrentFocus();
        if ((focus == null || focus == ((ActivityLivePlayerBinding) binding).gestureLayout) && onKey(((ActivityLivePlayerBinding) binding).gestureLayout, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled. Back hides the controls or, when they are hidden, finishes the
        // activity.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlsVisible) {
                hideControls();
            } else {
                finish();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openChannelList();
            return true;
        }
        // Center and Enter open the picker, the same as the menu key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            openChannelList();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            switchAdjacentChannel(true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            switchAdjacentChannel(false);
            return true;
        }
        // Left and right show the controls and post a LiveControlRunnable on liveControl, so it
        // runs after the visibility change.
        if (UiUtils.isDpadLeft(keyCode) || UiUtils.isDpadRight(keyCode)) {
            showControls();
            ((ActivityLivePlayerBinding) binding).liveControl.post(new LiveControlRunnable(this, 2));
            return true;
        }

        return false;
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
        openChannelList();
    }

    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        if (controlsVisible) hideControls();
        else showControls();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data leads to a switch, and switchChannel ignores a missing
        // channel extra.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            switchChannel(data.getParcelableExtra("channel"));
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop releases the player, so on return playback restarts when the view is missing or
        // idle.
        if (currentChannel != null && (videoView == null || videoView.getPlaybackState() == BasePlayerView.STATE_IDLE)) {
            startPlayback();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releases the player so nothing keeps playing while the activity is not visible.
        releasePlayer();
    }

    @Override
    public final void onDestroy() {
        releasePlayer();
        // Drops the shared instance. Until something sets it again, a new launch ends in
        // initView's finish branch.
        ListenerAdapter.cachedInstance = null;
        // Removes every pending callback and message on this handler, including any posted by the
        // two runnables.
        mainHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}
