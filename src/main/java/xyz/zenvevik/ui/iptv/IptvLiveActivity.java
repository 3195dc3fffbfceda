/*
 * Plays one live IPTV channel full screen and lets the user move between channels, mark favorites
 * and open a channel picker. Playback starts in playCurrentChannel, which tears down the previous
 * player and feeds the channel URL to the IjkVideoView. Player callbacks hide or show the loading
 * view and, on error or completion, retry up to three times before showing the error panel.
 * Control state (controlsVisible, retryCount and the two runnables queued on mainHandler) is
 * shared by the key, touch and lifecycle handlers. On TV builds tvLiveControl is the overlay in
 * use, and on other builds liveControl is.
 */
package xyz.zenvevik.ui.iptv;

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

import java.util.HashMap;
import java.util.Objects;

import storage.Prefs;

import databinding.IptvLiveBinding;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import callbacks.ClickListener;
import callbacks.ControlsRunnable;
import callbacks.FocusListener;
import callbacks.KeyListener;

import livetv.IptvPlaylist;

import xyz.zenvevik.ui.live.tv.CustomLiveControl;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.utils.AppConfig;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.BaseActivity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.VideoGestureFrameLayout;

/**
 * Receives player events, key events from the gesture layout and tap gestures, and routes them all
 * to the same show/hide, switch and play methods.
 */
public class IptvLiveActivity extends BaseActivity implements IMediaPlayer.Listener,
        View.OnKeyListener, VideoGestureFrameLayout.VideoGestureListener {

    public static final int DEFAULT_CODE = 0;
    /**
     * Main-thread handler for the delayed control and retry runnables; the runnables are removed
     * in releasePlayer and everything queued on it is cleared in onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public IptvPlaylist playlist;
    public IjkVideoView videoView;
    public LiveChannelEntity currentChannel;
    /**
     * URL most recently handed to the player; it is reassigned on every playCurrentChannel call.
     */
    public String playUrl = "";
    /**
     * Category the channel picker opens on; it keeps its previous value when a newly set channel
     * has no category.
     */
    public int currentCategoryId;
    public boolean controlsVisible;
    /**
     * Number of delayed retries queued since the last successful prepare or channel change;
     * retryPlay stops at 3.
     */
    public int retryCount;
    /**
     * Posted five seconds after each showControls and removed by hideControls and releasePlayer,
     * so every new showControls restarts the five-second wait.
     */
    public final ControlsRunnable hideControlsRunnable = new ControlsRunnable(this, 2);
    public final ControlsRunnable retryRunnable = new ControlsRunnable(this, 1);
    /**
     * Last buffering-related info code seen, so a repeated buffering-start event does not show the
     * loading view again.
     */
    public int lastInfoCode = -1;
    /**
     * Set only by onError; showError falls back to this when errorDetail is empty.
     */
    public int errorCode = -1;
    public String errorDetail = "";

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return IptvLiveBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initListener() {
        ((IptvLiveBinding) binding).gestureLayout.setOnKeyListener(this);
        ((IptvLiveBinding) binding).gestureLayout.setVideoGestureListener(this);

        ((IptvLiveBinding) binding).liveControl.getChannelList().setOnClickListener(new ClickListener(this, 0));
        ((IptvLiveBinding) binding).liveControl.getBtnLike().setOnClickListener(new ClickListener(this, 3));
        ((IptvLiveBinding) binding).liveControl.getChannelList().setOnKeyListener(new KeyListener(this, 0));
        ((IptvLiveBinding) binding).liveControl.getBtnLike().setOnKeyListener(new KeyListener(this, 1));
        ((IptvLiveBinding) binding).liveControl.getChannelList().setOnFocusChangeListener(new FocusListener(this, 0));
        ((IptvLiveBinding) binding).liveControl.getBtnLike().setOnFocusChangeListener(new FocusListener(this, 1));

        ((IptvLiveBinding) binding).tvLiveControl.getBtnMenu().setOnClickListener(new ClickListener(this, 4));
        ((IptvLiveBinding) binding).tvLiveControl.getBtnLike().setOnClickListener(new ClickListener(this, 5));
        ((IptvLiveBinding) binding).tvLiveControl.getBtnPreview().setOnClickListener(new ClickListener(this, 6));
        ((IptvLiveBinding) binding).tvLiveControl.getBtnNext().setOnClickListener(new ClickListener(this, 7));
        ((IptvLiveBinding) binding).tvLiveControl.getRatio().setOnClickListener(new ClickListener(this, 1));
        ((IptvLiveBinding) binding).tvLiveControl.getIvBack().setVisibility(View.VISIBLE);
        ((IptvLiveBinding) binding).tvLiveControl.getIvBack().setOnClickListener(new ClickListener(this, 2));
    }

    @Override
    public final void initView() {
        // Keeps the screen awake during playback; the flag is cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playlist = IptvPlaylist.instance;
        videoView = ((IptvLiveBinding) binding).videoView;
        currentChannel = getIntent().getParcelableExtra("channel");
        // The playlist comes from a static field and the channel from the launching intent;
        // without either there is nothing to play, so the activity closes at once.
        if (playlist == null || currentChannel == null) {
            finish();
            return;
        }
        // The intent's groupId wins; otherwise the channel's own category is used, or the
        // -100000000 sentinel when the channel has none.
        currentCategoryId = getIntent().getIntExtra("groupId",
                currentChannel.getCategoryId() == null ? -100000000 : currentChannel.getCategoryId());
        ((IptvLiveBinding) binding).gestureLayout.initView(this);
        ((IptvLiveBinding) binding).gestureLayout.setFocusable(true);
        ((IptvLiveBinding) binding).gestureLayout.setFocusableInTouchMode(true);
        ((IptvLiveBinding) binding).gestureLayout.requestFocus();

        ((IptvLiveBinding) binding).overlayPanel.setVisibility(View.GONE);
        ((IptvLiveBinding) binding).liveControl.getBtnEpg().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).liveControl.getBtnQuality().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).liveControl.getBtnAudio().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).liveControl.getBtnSubtitle().setVisibility(View.GONE);

        ((IptvLiveBinding) binding).tvLiveControl.getBtnEpg().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).tvLiveControl.getBtnQuality().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).tvLiveControl.getBtnAudio().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).tvLiveControl.getBtnSubtitle().setVisibility(View.GONE);
        ((IptvLiveBinding) binding).tvLiveControl.getBtnFeedback().setVisibility(View.GONE);
        // Only one control overlay is left visible, chosen by whether the app runs on TV.
        if (AppConfig.get().isTv) {
            ((IptvLiveBinding) binding).liveControl.setVisibility(View.GONE);
        } else {
            ((IptvLiveBinding) binding).tvLiveControl.setVisibility(View.GONE);
        }

        // The channel info is bound before playback starts so the overlay shows the right name and
        // favorite state while loading.
        bindChannelInfo();
        showControls();
        playCurrentChannel();
    }

    public final void setChannel(LiveChannelEntity channel) {
        // Ignores a missing channel or one without an id, for example when the playlist returns
        // nothing for the next channel.
        if (channel == null || channel.getId() == null) {
            return;
        }
        // Picking the channel that is already playing (same id and category) only shows the
        // controls instead of restarting the stream.
        if (currentChannel != null
                && Objects.equals(currentChannel.getId(), channel.getId())
                && Objects.equals(currentChannel.getCategoryId(), channel.getCategoryId())) {
            showControls();
            return;
        }
        currentChannel = channel;
        // Keeps the previous category when the new channel has none, so the picker still opens on
        // a known group.
        currentCategoryId = channel.getCategoryId() == null ? currentCategoryId : channel.getCategoryId();
        if (playlist != null) {
            // Records the channel with the playlist before playback.
            playlist.remember(currentChannel);
        }
        // A new channel gets a fresh three-attempt retry budget.
        retryCount = 0;
        bindChannelInfo();
        showControls();
        playCurrentChannel();
    }

    public final void playCurrentChannel() {
        if (videoView == null || currentChannel == null) {
            return;
        }
        playUrl = currentChannel.getTurboUrl();
        // A blank or whitespace-only URL goes straight to the error panel; errorDetail is then
        // still empty unless an earlier error set it, so the code shown is errorCode (-1 before
        // any player error).
        if (playUrl == null || playUrl.trim().isEmpty()) {
            showError();
            return;
        }
        ((IptvLiveBinding) binding).errorLayout.setVisibility(View.GONE);
        ((IptvLiveBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
        ((IptvLiveBinding) binding).tvLoadingText.setText("");
        // The old listener is detached and the player stopped before release, so callbacks from
        // the previous stream do not reach this activity; failures here are swallowed so setup of
        // the new stream always continues.
        try {
            videoView.removeListener();
            videoView.stop();
        } catch (Throwable ignored) {
        }
        try {
            videoView.release();
        } catch (Throwable ignored) {
        }
        // The listener is added again after release because removeListener above detached it.
        videoView.addListener(this);
        videoView.setPlayer(2);
        videoView.decode(1);
        // Resize mode comes from the saved live ratio preference, default 4.
        videoView.setResizeMode(PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4));
        videoView.setVolume(1F, 1F);
        // Passes an empty header map.
        videoView.setMediaSourceLive(new MediaSource(new HashMap<String, String>(), Uri.parse(playUrl)));
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        // Player callbacks can arrive after the activity starts closing; touching the views then
        // is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A successful prepare resets the retry budget, so a stream that later drops gets three
        // fresh attempts.
        retryCount = 0;
        ((IptvLiveBinding) binding).loadingLayout.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.setVolume(1F, 1F);
        }
    }

    @Override
    public final void onCompletion(IMediaPlayer mp) {
        // For a live stream, completion is handled the same way as a failure: another attempt is
        // scheduled.
        retryPlay();
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra, String errorMessage) {
        errorCode = what;
        // Combines both codes for display, e.g. what 1 and extra -1004 give "1--1004".
        errorDetail = what + "-" + extra;
        retryPlay();
        // Returning true marks the error as handled here.
        return true;
    }

    @Override
    public final void onInfo(IMediaPlayer mp, int what, int extra) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // 701 starts buffering; 702, 3 and 10008 mean buffering ended or rendering started
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Repeated buffering-start events are ignored until another buffering-related code is
            // seen.
            if (lastInfoCode == what) {
                return;
            }
            lastInfoCode = what;
            ((IptvLiveBinding) binding).loadingLayout.setVisibility(View.VISIBLE);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == 10008) {
            // Any of these codes resets lastInfoCode, so the next buffering start shows the
            // loading view again.
            lastInfoCode = what;
            ((IptvLiveBinding) binding).loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSubtitleTrackSelect(ITrackInfo info) {
    }

    @Override
    public final void onAudioTrackSelect(ITrackInfo info) {
    }

    @Override
    public final void onVideoTrackSelect(ITrackInfo info) {
    }

    @Override
    public final void onLog(IMediaPlayer mp, String message) {
    }

    public final void retryPlay() {
        // After three queued retries (retryCount 3), or once the activity is finishing, the error
        // panel is shown instead of queuing another attempt.
        if (retryCount >= 3 || isFinishing() || isDestroyed()) {
            showError();
            return;
        }
        // Counter grows before posting: the first failure sets it to 1, and the fourth failure
        // finds 3 and shows the error.
        retryCount++;
        mainHandler.postDelayed(retryRunnable, 1000);
    }

    /**
     * Hides loading, shows the message and code, and returns focus to the gesture layout so key
     * handling keeps working on the error screen.
     */
    public final void showError() {
        ((IptvLiveBinding) binding).loadingLayout.setVisibility(View.GONE);
        ((IptvLiveBinding) binding).tvErrorMessage.setText("Sorry, your current channel failed to load.");
        ((IptvLiveBinding) binding).tvErrorCode.setText("Error code " + (errorDetail == null || errorDetail.isEmpty() ? errorCode : errorDetail) + ".");
        ((IptvLiveBinding) binding).errorLayout.setVisibility(View.VISIBLE);
        ((IptvLiveBinding) binding).gestureLayout.requestFocus();
    }

    /**
     * Rebinds channel info first so the overlay shows current data, then shows the platform's
     * overlay.
     */
    public final void showControls() {
        bindChannelInfo();
        controlsVisible = true;
        if (AppConfig.get().isTv) {
            ((IptvLiveBinding) binding).tvLiveControl.show();
        } else {
            CustomLiveControl liveControl = ((IptvLiveBinding) binding).liveControl;
            liveControl.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(liveControl.getContext(), R.anim.slide_in_from_bottom);
            liveControl.binding.controlLayout.startAnimation(animation);
        }
        // Removing before posting keeps only one pending timer, so the five seconds always count
        // from the latest call.
        mainHandler.removeCallbacks(hideControlsRunnable);
        mainHandler.postDelayed(hideControlsRunnable, 5000);
    }

    public final void hideControls() {
        // Clears the flag and the pending timer before hiding, and afterwards gives focus back to
        // the gesture layout so onKey receives keys again.
        controlsVisible = false;
        mainHandler.removeCallbacks(hideControlsRunnable);
        if (AppConfig.get().isTv) {
            ((IptvLiveBinding) binding).tvLiveControl.hide();
        } else {
            CustomLiveControl liveControl = ((IptvLiveBinding) binding).liveControl;
            liveControl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(liveControl.getContext(), R.anim.slide_out_to_bottom);
            liveControl.binding.controlLayout.startAnimation(animation);
        }
        ((IptvLiveBinding) binding).gestureLayout.requestFocus();
    }

    /**
     * Opens the picker with the current channel id (0 when unknown) and category; the result comes
     * back in onActivityResult under request code 100.
     */
    public final void openChannelList() {
        hideControls();
        Intent intent = new Intent(this, IptvSelectChannelActivity.class);
        intent.putExtra("id", currentChannel != null && currentChannel.getId() != null ? currentChannel.getId() : 0);
        intent.putExtra("groupId", currentCategoryId);
        startActivityForResult(intent, 100);
    }

    public final void switchChannel(boolean up) {
        if (playlist == null) {
            return;
        }
        // The playlist chooses the neighbouring channel; setChannel then ignores a null result or
        // the same channel.
        setChannel(playlist.nextChannel(currentChannel, up));
    }

    /**
     * Static so a listener can pass the activity in; only key-down events are handled, up and down
     * switch channels, back hides the controls, and any other key returns false so normal handling
     * continues.
     */
    public static boolean onControlKey(IptvLiveActivity activity, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            activity.switchChannel(true);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            activity.switchChannel(false);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.hideControls();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reads the favorite state from the per-playlist preference set, where ids are stored as
     * strings, and pushes name, id and logo to both overlays.
     */
    public final void bindChannelInfo() {
        if (currentChannel == null || playlist == null) {
            return;
        }
        int cid = playlist.playlistId;
        Integer id = currentChannel.getId();
        boolean liked = id != null && Prefs.getSet("iptv_favorites_" + cid).contains(String.valueOf(id));
        // The TV overlay gets one label made of id and name, e.g. id 12 and name "News" give "12
        // News".
        String label = currentChannel.getId() + " " + currentChannel.getName();
        ((IptvLiveBinding) binding).liveControl.setData(currentChannel.getName(), String.valueOf(currentChannel.getId()), currentChannel.getLogo(), liked);
        ((IptvLiveBinding) binding).tvLiveControl.setData(label, currentChannel.getLogo(), liked);
    }

    /**
     * Flips the current channel's membership in the favorites set of this playlist and updates
     * both overlays.
     */
    public final void toggleFavorite() {
        if (playlist == null || currentChannel == null || currentChannel.getId() == null) {
            return;
        }
        int cid = playlist.playlistId;
        Integer id = currentChannel.getId();
        boolean liked = false;
        if (id != null) {
            java.util.LinkedHashSet<String> favs = Prefs.getSet("iptv_favorites_" + cid);
            String key = String.valueOf(id);
            if (favs.contains(key)) {
                favs.remove(key);
            } else {
                favs.add(key);
                liked = true;
            }
            // The changed set is written back under the same key; liked ends true only when the id
            // was added.
            Prefs.putSet("iptv_favorites_" + cid, favs);
        }
        ((IptvLiveBinding) binding).liveControl.setLiked(liked);
        ((IptvLiveBinding) binding).tvLiveControl.setLiked(liked);
    }

    /**
     * Cancels both pending runnables first, so neither fires against a released player, then
     * detaches, stops and releases with each step guarded on its own so one failure does not skip
     * the rest.
     */
    public final void releasePlayer() {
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

    /**
     * Key handler for the gesture layout; only key-down events are consumed.
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Back first closes visible controls; a second back finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlsVisible) {
                hideControls();
                return true;
            }
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            openChannelList();
            return true;
        }
        // Centre and Enter open the channel picker like Menu does.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            openChannelList();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            switchChannel(true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            switchChannel(false);
            return true;
        }
        // Left or right reveals the controls; outside TV a runnable is also posted on the live
        // control after it is laid out.
        if (UiUtils.isDpadLeft(keyCode) || UiUtils.isDpadRight(keyCode)) {
            showControls();
            if (!AppConfig.get().isTv) {
                ((IptvLiveBinding) binding).liveControl.post(new ControlsRunnable(this, 0));
            }
            return true;
        }
        return false;
    }

    /**
     * Back (with controls shown) and Menu are handled whatever has focus; other keys go to onKey
     * only when nothing or the gesture layout has focus, so focused overlay buttons keep their own
     * key handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && controlsVisible) {
            hideControls();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            openChannelList();
            return true;
        }
        View focused = getCurrentFocus();
        if (focused == null || focused == ((IptvLiveBinding) binding).gestureLayout) {
            if (onKey(((IptvLiveBinding) binding).gestureLayout, keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A tap toggles the controls.
     */
    @Override
    public final void onSingleTapGesture(MotionEvent e) {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    @Override
    public final void onDoubleTapGesture(MotionEvent e) {
        openChannelList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with result code 100 and data carries a new channel; setChannel
        // ignores a null or unchanged one.
        if (requestCode == 100 && resultCode == 100 && data != null) {
            setChannel(data.getParcelableExtra("channel"));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The player is released whenever the activity is no longer visible; onRestart starts it
        // again.
        releasePlayer();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Restarts playback only when the player is missing or idle after returning from the
        // background.
        if (currentChannel != null && (videoView == null || videoView.getPlaybackState() == BasePlayerView.STATE_IDLE)) {
            playCurrentChannel();
        }
    }

    @Override
    public final void onDestroy() {
        releasePlayer();
        // Clears the shared playlist, so a later launch without a newly set instance closes in
        // initView.
        IptvPlaylist.instance = null;
        mainHandler.removeCallbacksAndMessages(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

}
