/*
 * Drives the VOD player screen: it holds the activity, player view, seek overlay and episode
 * state, and the player UI calls into it to play, pause, show or hide controls, switch episodes
 * and change subtitle settings. Subtitle size and background persist through PreferenceStore and
 * are pushed to both the layout's subtitle view and the player view; the subtitle delay and
 * caption flag live only in fields. UI work goes through runOnUiThread, which tags each task with
 * sessionId. release bumps that id and nulls the views and data fields, which must be set again
 * before further use. The overlay hides itself 5000 ms after scheduleHide unless pause,
 * hideControls or release cancels it.
 */
package xyz.zenvevik.feature.vod.player;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.live2.ActionTask;
import app.ui.binding.ActivityPlayerBinding;
import app.ui.binding.PopupVideoSettingBinding;
import focus.FocusRequester;
import app.player.dialog.PlaybackHost;
import app.player.dialog.SettingsDialogSetup;
import app.startup.SplashCallbacks;
import app.live.TaskRunnable;
import app.update.VersionResultCallback;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public final class VodPlayerController implements PlaybackHost {

    /**
     * Incremented by release; runOnUiThread snapshots it into each posted task, so a task created
     * before release carries an older id than the controller now holds. Volatile so a read on any
     * thread sees the latest increment.
     */
    public volatile int sessionId;
    /**
     * Subtitle offset in seconds set by setting id 1; null until set, which showOffset renders as
     * zero.
     */
    public Double subtitleDelay;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on mainHandler by scheduleHide and removed by hideControls, pause and release.
     */
    public final FocusRequester hideControlsTask = new FocusRequester(this, 13);
    /**
     * View to focus the next time showControls runs; used once, then cleared.
     */
    public View pendingFocusView;
    public PlayerActivity activity;
    public BasePlayerView playerView;
    public ImageView playButton;
    public CustomSeekView seekView;
    public List seriesList;
    public VideoInfoEntity videoInfo;
    public String videoTitle;
    public int playingVideoId;
    /**
     * -1 means no episode selected; refreshHeader builds no episode label for any index outside
     * seriesList.
     */
    public int currentIndex = -1;
    public final List speedOptions = Arrays.asList("0.5x", "0.75x", "1.0x(Normal)", "1.25x", "1.5x", "2.0x");
    /**
     * Index into speedOptions; 2 selects "1.0x(Normal)".
     */
    public int speedIndex = 2;
    /**
     * 1 or 0, set from setting id 4 and shown on the ivHardwareAcceleration switch in the settings
     * panel.
     */
    public int captionEnabled = 1;
    public int currentEpisodeId;
    public androidx.compose.runtime.snapshots.ScreenItemListener optionState;
    /**
     * Integer episode ids in order; playEpisode follows the entry after currentEpisodeId once a
     * step runs past the end of seriesList.
     */
    public ArrayList episodeHistory = new ArrayList<>();
    public xyz.zenvevik.core.player.VideoSourceSelector sourceHolder;
    public xyz.zenvevik.core.player.SubtitleManager playerCore;
    public ArtworkTarget artworkTarget;
    public DownloadFile downloadFile = null;
    /**
     * When true, play and pause skip PlaybackReporter.
     */
    public boolean silent = false;
    public ActivityPlayerBinding layoutBinding;

    /**
     * The static subtitle helpers take the controller explicitly and forward to the private
     * applySubtitleSize or updateSubtitleBackground; 45, 50 and 55 are the small, medium and large
     * sizes.
     */
    public static void selectLargeSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(55, popupBinding);
    }

    /**
     * Stores the size first because applySubtitleSelection reads it back from PreferenceStore to
     * pick the highlighted option. The size is converted to pixels once, and the same value goes
     * to the layout subtitle view and, when present, the player view.
     */
    private void applySubtitleSize(int spSize, @Nullable PopupVideoSettingBinding popupBinding) {
        PreferenceStore.getInstance().putInt(spSize, "sp_subtitle_size");

        if (popupBinding != null) {
            applySubtitleSelection(popupBinding);
        }

        int px = UiUtils.playerSubtitleSizePx(activity, spSize);
        layoutBinding.subtitleView.setTextSizePx(px);

        BasePlayerView player = playerView;
        if (player != null) {
            player.setSubtitleSizePx(px);
        }
    }

    public static void chooseLargeSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(55, popupBinding);
    }

    public static void selectSmallSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(45, popupBinding);
    }

    public static void selectMediumSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(50, popupBinding);
    }

    /**
     * Reads the stored flag (default 0) and flips it: a stored 1 turns the background off,
     * anything else turns it on.
     */
    public static void toggleSubtitleBackground(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        int current = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0);
        controller.updateSubtitleBackground(current == 1 ? false : true, popupBinding);
    }

    public static void chooseMediumSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(50, popupBinding);
    }

    public static void chooseSmallSubtitle(VodPlayerController controller, PopupVideoSettingBinding popupBinding) {
        controller.applySubtitleSize(45, popupBinding);
    }

    /**
     * Pushes a setting row's current text into the player by matching it against localized
     * strings. For id 2, small gives 45, medium 50, and any other text 55; ids 3 and 4 treat only
     * the on string as true; id 1 parses the text as a seconds offset. Other ids do nothing.
     */
    public static void applySettingEntity(VodPlayerController controller, PlayerSettingEntity entity) {
        if (entity.getId() == 2) {
            String defaultVal = entity.getDefaultValue();
            int size = defaultVal.equals(controller.activity.getString(R.string.small)) ? 45 : defaultVal.equals(controller.activity.getString(R.string.medium)) ? 50 : 55;
            controller.applySubtitleSize(size, null);
        } else if (entity.getId() == 3) {
            String defaultVal = entity.getDefaultValue();
            controller.updateSubtitleBackground(defaultVal.equals(controller.activity.getString(R.string.on)), null);
        } else if (entity.getId() == 4) {
            String defaultVal = entity.getDefaultValue();
            int enabled = defaultVal.equals(controller.activity.getString(R.string.on)) ? 1 : 0;
            int flag = controller.captionEnabled = enabled;
            // captionEnabled is updated either way; the flag reaches optionState only when one is
            // attached.
            androidx.compose.runtime.snapshots.ScreenItemListener state = controller.optionState;
            if (state != null) {
                state.setDecodeMode(flag);
            }
        } else if (entity.getId() == 1) {
            String defaultVal = entity.getDefaultValue();
            controller.subtitleDelay = parseOffset(defaultVal);
        }
    }

    /**
     * Id 1 moves the offset by 0.1 and stores it back as formatted text: forward from "+ 0.2 s"
     * gives 0.2 + 0.1 = 0.30000000000000004, which formatOffset rounds to "+ 0.3 s". Other ids
     * cycle through getValues and do nothing when it is null or empty.
     */
    public static void stepSettingValue(VodPlayerController controller, PlayerSettingEntity entity, boolean forward) {
        if (entity.getId() == 1) {
            String defaultVal = entity.getDefaultValue();
            double value = parseOffset(defaultVal);
            double offset = forward ? (value + 0.1) : (value - 0.1);
            String formatted = formatOffset(offset);
            entity.setDefaultValue(formatted);
            return;
        }

        List<String> values = entity.getValues();
        if (values == null) return;
        if (values.isEmpty()) return;

        String current = entity.getDefaultValue();
        int idx = values.indexOf(current);
        // A current value missing from the list is treated as the first entry.
        if (idx < 0) {
            idx = 0;
        }

        // forward moves toward index 0 and wraps: with values [a, b, c], forward from a gives c
        // and backward from c gives a.
        int newIdx;
        if (forward) {
            newIdx = (idx > 0) ? (idx - 1) : (values.size() - 1);
        } else {
            newIdx = (idx < values.size() - 1) ? (idx + 1) : 0;
        }

        String newValue = values.get(newIdx);
        entity.setDefaultValue(newValue);
    }

    /**
     * Rounds to one decimal and writes sign, space, magnitude and " s": 0.3 gives "+ 0.3 s", -0.2
     * gives "- 0.2 s", and zero (including -0.0 after rounding) has an empty sign, giving " 0.0
     * s". parseOffset reads this format back.
     */
    public static String formatOffset(double value) {
        double rounded = roundToTenth(value);
        String sign;
        if (rounded > 0.0) {
            sign = "+";
        } else if (rounded == 0.0) {
            sign = "";
        } else {
            sign = "-";
        }
        double abs = Math.abs(rounded);
        return sign + " " + abs + " s";
    }

    /**
     * Formats with Locale.US so the decimal separator is a dot, which Double.parseDouble requires;
     * a locale with a decimal comma would make the parse fail.
     */
    public static double roundToTenth(double value) {
        Locale locale = Locale.US;
        String str = String.format(locale, "%.1f", value);
        return Double.parseDouble(str);
    }

    /**
     * The callback is given ref and the latch; this waits with no timeout until the latch is
     * counted down, then returns whatever ref holds, so the calling thread is held for the whole
     * request. On interrupt it restores the interrupt flag, logs, and returns null.
     */
    public static VideoInfoEntity fetchVideoInfo(int videoId, int episodeId) {
        VideoInfoEntity result = null;
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference ref = new AtomicReference();

        RemoteApiHelper.getInstance().getVideoInfo(videoId, episodeId, new VersionResultCallback(ref, latch, 1));

        try {
            latch.await();
            VideoInfoEntity info = (VideoInfoEntity) ref.get();
            result = info;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            AppUtils.logMessage(ex.getMessage());
        }

        return result;
    }

    /**
     * Keys 0, 1, 2 and 4 in insertion order, which LinkedHashMap keeps for display; there is no
     * key 3.
     */
    public static LinkedHashMap buildAspectRatioOptions(Activity context) {
        LinkedHashMap map = new java.util.LinkedHashMap();
        map.put(0, context.getString(R.string.original));
        map.put(1, "16 : 9");
        map.put(2, "4 : 3");
        map.put(4, context.getString(R.string.full));
        return map;
    }

    /**
     * Strips " s" and every plus and minus, turns a comma into a dot, parses the rest, then
     * negates if the original text held a minus. "- 0.3 s" becomes " 0.3", parsed as 0.3 since
     * parseDouble ignores surrounding whitespace, and returned as -0.3. Null, empty or unparsable
     * text gives 0.0, and the unparsable case is logged.
     */
    public static double parseOffset(String text) {
        if (text == null || text.isEmpty()) return 0.0;

        String normalized = text.replace(" s", "")
                .replace("+", "")
                .replace("-", "")
                .replace(",", ".");

        try {
            double parsed = Double.parseDouble(normalized);
            return roundToTenth(text.contains("-") ? -parsed : parsed);
        } catch (NumberFormatException e) {
            AppUtils.logMessage(e.getMessage());
            return 0.0;
        }
    }

    /**
     * Persists 1 or 0, then updates the layout subtitle view's background, the player view when
     * present, and the panel switch icon when a panel binding is given.
     */
    private void updateSubtitleBackground(boolean enabled, @Nullable PopupVideoSettingBinding popupBinding) {
        int flag = enabled ? 1 : 0;
        PreferenceStore.getInstance().putInt(flag, "sp_subtitle_bg_enable");

        int color = enabled ? R.color.subtitle_bg : android.R.color.transparent;
        layoutBinding.subtitleView.setBackgroundColor(activity.getColor(color));

        BasePlayerView player = playerView;
        if (player != null) {
            player.setSubtitleBgEnable(enabled);
        }

        if (popupBinding != null) {
            int imageRes = enabled ? R.mipmap.switch_on : R.mipmap.switch_off;
            popupBinding.ivSubtitleBg.setImageResource(imageRes);
        }
    }

    /**
     * Requires seekView to be set. The second title is hidden for null or empty text and shown
     * with the text otherwise.
     */
    public final void setTitles(String text, String altText) {
        CustomSeekView seek = seekView;
        TextView titleView = seek.getTitleView();
        titleView.setText(text);

        if (altText == null || altText.isEmpty()) {
            TextView secondView = seekView.getSecondTitleView();
            secondView.setVisibility(View.GONE);
        } else {
            TextView secondView = seekView.getSecondTitleView();
            secondView.setVisibility(View.VISIBLE);
            secondView.setText(altText);
        }
    }

    /**
     * Without an episode list a PlayerRefreshTask is posted. Otherwise, for currentIndex 2 with
     * season 1 and name Pilot, the label is "S1.E3 · Pilot": the episode number is index + 1 and a
     * null name counts as empty. Then a check result whose isPremium is not 1 leads to
     * releaseArtwork; with no check result, or isPremium 1, the title is posted instead.
     */
    public final void refreshHeader() {
        if (seekView == null) return;
        if (videoInfo == null) return;
        if (seriesList == null || seriesList.isEmpty()) {
            runOnUiThread(new PlayerRefreshTask(this, 1));
        } else {
            StringBuilder label = new StringBuilder();

            int idx = currentIndex;
            if (idx >= 0 && idx < seriesList.size()) {
                label.append("S");
                label.append(((SeriesEntity) seriesList.get(currentIndex)).getSeasonNumber());
                label.append(".E");
                int ep = currentIndex + 1;
                label.append(ep);
                label.append(" · ");

                String name = ((SeriesEntity) seriesList.get(currentIndex)).getName();
                if (name == null) name = "";
                label.append(name);
            }

            runOnUiThread(new ActionTask(18, this, label));
        }

        String title = videoTitle;
        CheckResultEntity check = AppState.getInstance().getCheckResult();
        if (check != null && check.getIsPremium().intValue() != 1) {
            releaseArtwork();
        } else {
            runOnUiThread(new ActionTask(19, this, title));
        }
    }

    /**
     * The auto-hide timer restarts before the overlay is shown.
     */
    public final void showControls() {
        if (seekView == null) return;
        scheduleHide();
        seekView.setVisibility(View.VISIBLE);
        if (pendingFocusView != null) {
            pendingFocusView.requestFocus();
            pendingFocusView = null;
        } else {
            seekView.getBtnPlay().requestFocus();
        }
    }

    /**
     * open true shows the side settings popup, false opens the settings dialog. Both hide the
     * controls first; in the dialog branch that happens even when the activity is gone, because
     * the check comes after it.
     */
    public final void toggleSettingsPanel(boolean open) {
        if (open) {
            if (isActivityGone()) return;
            hideControls();

            PopupVideoSettingBinding popupBinding = PopupVideoSettingBinding.inflate(activity.getLayoutInflater(), null, false);
            View root = popupBinding.root;

            // The panel takes 40% of the screen width, full height, and sits at the end edge;
            // the window dims to half alpha until dismissed.
            float ratio = 0.4f;
            int panelWidth = (int) (layoutBinding.root.getResources().getDisplayMetrics().widthPixels * ratio);
            PopupWindow window = new PopupWindow(root, panelWidth, ViewGroup.LayoutParams.MATCH_PARENT, true);
            window.showAtLocation(layoutBinding.root, Gravity.END, 0, 0);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 0.5f;
            activity.getWindow().setAttributes(params);

            window.setOnDismissListener(new WindowAlphaResetListener(this, 0));

            Window window2 = activity.getWindow();
            View windowView = window2.getDecorView();
            androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(window2, windowView);

            controller.hide(519);
            controller.setSystemBarsBehavior(androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            // The panel's controls are seeded from current state before their listeners are
            // attached: delay text from subtitleDelay, size highlight and background switch from
            // PreferenceStore, and the ivHardwareAcceleration switch from captionEnabled. Each
            // PlayerControlClickListener gets this controller, this binding and its own number.
            showOffset(popupBinding.tvDelay);

            PlayerControlClickListener decreaseListener = new PlayerControlClickListener(this, popupBinding, 1);
            popupBinding.ibMinus.setOnClickListener(decreaseListener);

            PlayerControlClickListener increaseListener = new PlayerControlClickListener(this, popupBinding, 2);
            popupBinding.ibPlus.setOnClickListener(increaseListener);

            applySubtitleSelection(popupBinding);

            PlayerControlClickListener smallSubtitle = new PlayerControlClickListener(this, popupBinding, 3);
            popupBinding.viewSmall.setOnClickListener(smallSubtitle);

            PlayerControlClickListener smallSubtitleText = new PlayerControlClickListener(this, popupBinding, 4);
            popupBinding.tvSmall.setOnClickListener(smallSubtitleText);

            PlayerControlClickListener mediumSubtitle = new PlayerControlClickListener(this, popupBinding, 5);
            popupBinding.viewMedium.setOnClickListener(mediumSubtitle);

            PlayerControlClickListener mediumSubtitleText = new PlayerControlClickListener(this, popupBinding, 6);
            popupBinding.tvMedium.setOnClickListener(mediumSubtitleText);

            PlayerControlClickListener largeSubtitle = new PlayerControlClickListener(this, popupBinding, 7);
            popupBinding.viewLarge.setOnClickListener(largeSubtitle);

            PlayerControlClickListener largeSubtitleText = new PlayerControlClickListener(this, popupBinding, 8);
            popupBinding.tvLarge.setOnClickListener(largeSubtitleText);

            int bgState = PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0);
            int bgIcon = (bgState == 1) ? R.mipmap.switch_on : R.mipmap.switch_off;
            popupBinding.ivSubtitleBg.setImageResource(bgIcon);
            PlayerControlClickListener subtitleBg = new PlayerControlClickListener(this, popupBinding, 9);
            popupBinding.ivSubtitleBg.setOnClickListener(subtitleBg);

            int hwIcon = (captionEnabled == 1) ? R.mipmap.switch_on : R.mipmap.switch_off;
            popupBinding.ivHardwareAcceleration.setImageResource(hwIcon);
            PlayerControlClickListener hardwareToggle = new PlayerControlClickListener(this, popupBinding, 0);
            popupBinding.ivHardwareAcceleration.setOnClickListener(hardwareToggle);
        } else {
            hideControls();
            if (isActivityGone()) return;

            BindingDialogBuilder.with(activity, new SplashCallbacks(12)).theme(R.style.CustomDialog).cancelable(true).width(1400).setup(new SettingsDialogSetup(this, 1)).show();
        }
    }

    /**
     * Ignored once the activity is gone; otherwise the message task goes through runOnUiThread.
     */
    public final void showMessage(int resId) {
        if (isActivityGone()) return;
        runOnUiThread(new PlayerLoadTask(this, resId, 1));
    }

    /**
     * Requires playerView, playButton and seekView. Starts playback, switches to the pause icon,
     * hides playButton and restarts auto-hide; reports resume unless silent.
     */
    public final void play() {
        playerView.start();
        playButton.setImageResource(R.mipmap.pause);
        setPlayIcon(true);
        playButton.setVisibility(View.GONE);
        scheduleHide();

        if (silent) return;
        PlaybackReporter.getInstance().reportResumed();
    }

    /**
     * Visible controls are hidden; hidden ones are shown only when the playback state is above 0
     * or exactly -1, so state 0 leaves them hidden.
     */
    public final void toggleControls() {
        View seek = seekView;
        if (seek == null) return;

        if (seek.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            int state = playerView.getPlaybackState();

            if (state > 0 || state == -1) {
                showControls();
            }
        }
    }

    /**
     * Does nothing while the playback state is 2 or below; above that it flips between pause and
     * play based on isPlaying.
     */
    public final void togglePlayPause() {
        int state = playerView.getPlaybackState();

        if (state <= 2) return;

        if (playerView.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * The quality button shows only with more than one source; a null label leaves its previous
     * text in place.
     */
    public final void updateQualityButton() {
        CustomSeekView seek = seekView;
        if (seek == null) return;
        if (sourceHolder == null) return;

        boolean multiple = sourceHolder.sources.size() > 1;
        TextView btn = seekView.getBtnQuality();
        btn.setVisibility(multiple ? View.VISIBLE : View.GONE);

        String label = sourceHolder.currentLabel();
        if (label != null) {
            seekView.getBtnQuality().setText(label);
        }
    }

    /**
     * step is the index of the wanted entry in seriesList. A negative step, an empty list or
     * missing videoInfo stops here, after the auto-hide timer has already been restarted.
     */
    public final void playEpisode(int step) {
        scheduleHide();
        List series = this.seriesList;

        if (series == null || series.isEmpty()) return;
        if (step < 0) return;
        if (videoInfo == null) return;

        int index = step;

        // Past the end, the id after currentEpisodeId in episodeHistory is used. With history [10,
        // 11, 12] and currentEpisodeId 11, nextId is 12; its episodes replace seriesList and index
        // 0 is loaded. A current id of 12, the last entry, or one not in the history gives the
        // last-video message.
        if (step >= seriesList.size()) {
            if (episodeHistory.isEmpty()) {
                showMessage(R.string.last_video);
                index = -1;
            } else {
                List history = episodeHistory;
                int last = ((Integer) history.get(history.size() - 1));
                if (currentEpisodeId == last) {
                    showMessage(R.string.last_video);
                    index = -1;
                } else {
                    index = 0;
                    int nextId = 0;
                    int current = currentEpisodeId;

                    for (int i = 0; i < episodeHistory.size(); i++) {
                        int val = (Integer) episodeHistory.get(i);
                        if (val == current && i < episodeHistory.size() - 1) {
                            nextId = (Integer) episodeHistory.get(i + 1);
                            break;
                        }
                    }

                    if (nextId <= 0) {
                        showMessage(R.string.last_video);
                        index = -1;
                    } else {
                        // The list is returned directly, so this call completes on the caller's
                        // thread before any loading starts.
                        List episodes = RemoteApiHelper.getInstance().getEpisodesSync(videoInfo.getId(), 0, nextId);

                        if (episodes == null || episodes.isEmpty()) {
                            showMessage(R.string.no_video_source);
                            index = -1;
                        } else {
                            seriesList = episodes;
                            currentEpisodeId = nextId;
                            currentIndex = 0;
                        }
                    }
                }
            }
        }

        if (index >= 0) {
            if (index < seriesList.size()) {
                int targetVideoId = ((SeriesEntity) seriesList.get(index)).getVideoId();

                // Already playing that video, so nothing is reloaded.
                if (playingVideoId == targetVideoId) return;

                // PlayerLoadTask gets the index and runs on its own new thread.
                Thread t = new Thread(new PlayerLoadTask(this, index, 2));
                t.start();
            }
        }
    }

    /**
     * Clears the Glide request for artworkTarget while the activity is still set, ignoring any
     * exception, and drops the target in every case.
     */
    public final void releaseArtwork() {
        ArtworkTarget target = artworkTarget;
        if (target == null) return;

        PlayerActivity activity = this.activity;
        if (activity != null) {
            try {
                com.bumptech.glide.Glide.with(activity).clear(artworkTarget);
            } catch (Exception ignored) {
            }
        }

        artworkTarget = null;
    }

    /**
     * sessionId is bumped first so tasks already queued through runOnUiThread hold an older id,
     * and the hide task is cancelled before seekView is nulled. releaseArtwork must run while
     * activity is still set, because it passes the activity to Glide.with.
     */
    public final void release() {
        sessionId += 1;
        mainHandler.removeCallbacks(hideControlsTask);

        releaseArtwork();

        optionState = null;
        layoutBinding = null;
        seekView = null;
        playerCore = null;
        playerView = null;
        playButton = null;
        seriesList = null;
        videoInfo = null;
        videoTitle = null;
        downloadFile = null;
        pendingFocusView = null;

        episodeHistory.clear();
        activity = null;

        // The source selector is detached from its listener, emptied and reset to index 0, then
        // dropped.
        xyz.zenvevik.core.player.VideoSourceSelector holder = sourceHolder;
        if (holder != null) {
            holder.sourceListener = null;
            holder.sources.clear();
            holder.selectedIndex = 0;
            sourceHolder = null;
        }
    }

    public final ContentVideoSource getCurrentSource() {
        xyz.zenvevik.core.player.VideoSourceSelector holder = sourceHolder;
        if (holder == null) return null;
        return holder.currentSource();
    }

    /**
     * Cancels the pending auto-hide and hides the overlay; does nothing without seekView.
     */
    public final void hideControls() {
        if (seekView == null) return;

        mainHandler.removeCallbacks(hideControlsTask);
        seekView.setVisibility(View.GONE);
    }

    /**
     * True when there is no activity or it is destroyed or finishing.
     */
    public final boolean isActivityGone() {
        Activity activity = this.activity;
        if (activity == null) {
            return true;
        }
        if (activity.isDestroyed() || this.activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of play: pauses, shows playButton, and cancels auto-hide so visible controls stay up
     * while paused; reports pause unless silent.
     */
    public final void pause() {
        playerView.pause();
        playButton.setImageResource(R.mipmap.play);
        setPlayIcon(false);
        playButton.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacks(hideControlsTask);

        if (silent) return;
        PlaybackReporter.getInstance().reportPaused();
    }

    /**
     * The session id is read before the activity checks, and the action is wrapped in a
     * TaskRunnable with the host, that id and the constant 12. With no activity, or one destroyed
     * or finishing, the action is dropped without running.
     */
    public final void runOnUiThread(Runnable action) {
        Activity host = activity;
        int currentSession = sessionId;
        if (host == null) return;
        if (host.isDestroyed()) return;
        if (host.isFinishing()) return;
        host.runOnUiThread(new TaskRunnable(this, host, currentSession, action, 12));
    }

    /**
     * Removing before posting keeps at most one pending hide, so the 5000 ms delay counts from the
     * latest call.
     */
    public final void scheduleHide() {
        Handler handler = mainHandler;
        FocusRequester task = hideControlsTask;

        handler.removeCallbacks(task);
        handler.postDelayed(task, 5000L);
    }

    /**
     * Requires seekView to be set.
     */
    public final void setPlayIcon(boolean playing) {
        CustomSeekView seek = seekView;
        seek.setPlayButtonIcon(playing);
    }

    /**
     * Reads the stored size (default 50): 45 highlights small, 50 medium, and any other value
     * large. The chosen option gets the select shape and white text, the other two the unselect
     * shape and black_9 text.
     */
    public final void applySubtitleSelection(PopupVideoSettingBinding popupBinding) {
        int size = PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);

        if (size == 45) {
            popupBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            popupBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            popupBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);

            int white = activity.getColor(R.color.white);
            popupBinding.tvSmall.setTextColor(white);

            int mediumColor = activity.getColor(R.color.black_9);
            popupBinding.tvMedium.setTextColor(mediumColor);

            int largeColor = activity.getColor(R.color.black_9);
            popupBinding.tvLarge.setTextColor(largeColor);
        } else if (size == 50) {
            popupBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            popupBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            popupBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);

            int smallColor = activity.getColor(R.color.black_9);
            popupBinding.tvSmall.setTextColor(smallColor);

            int white = activity.getColor(R.color.white);
            popupBinding.tvMedium.setTextColor(white);

            int largeColor = activity.getColor(R.color.black_9);
            popupBinding.tvLarge.setTextColor(largeColor);
        } else {
            popupBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            popupBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            popupBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_select);

            int smallColor = activity.getColor(R.color.black_9);
            popupBinding.tvSmall.setTextColor(smallColor);

            int mediumColor = activity.getColor(R.color.black_9);
            popupBinding.tvMedium.setTextColor(mediumColor);

            int white = activity.getColor(R.color.white);
            popupBinding.tvLarge.setTextColor(white);
        }
    }

    /**
     * A null delay is shown as " 0.0 s".
     */
    public final void showOffset(TextView tv) {
        Double val = subtitleDelay;
        String text = formatOffset(val == null ? 0.0 : val);
        tv.setText(text);
    }
}
