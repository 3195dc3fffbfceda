/*
 * Drives a video player screen's controls and playback state. It shows the control bar and hides
 * it again through one timer on the main-thread handler, and it toggles play and pause, reporting
 * each change unless tracking is disabled. It builds the title lines and poster, moves between
 * episodes, and applies subtitle size, background, on/off and delay settings kept in
 * PreferenceStore. Episode navigation, titles and the PlaybackListener callback all read and write
 * the shared series list, selected index and video ids. Network lookups here block their thread,
 * and release() clears the references, so methods that check controlView or activity then return
 * early.
 */
package app.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.binding.PlayerActivityBinding;
import app.binding.SubtitleSizeBinding;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.BasePlayerView;

import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.mobile.VideoInfoCallback;
import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.api.entity.PlayerSettingEntity;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.ConfigHolder;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.UiUtils;

import app.player.dialog.PlaybackHost;
import app.playback.PlaybackListener;
import unnamed.ListUtils;

public final class PlayerEventListener implements PlaybackHost {
    /**
     * Non-null while a poster request has been started; loadPoster skips while it is set, and
     * clearPoster cancels the request and resets it.
     */
    public ArtworkTarget posterTarget;
    public Activity activity;
    public BasePlayerView playerView;
    public CustomSeekView controlView;
    /**
     * View that gets focus back the next time showControls runs; it is used once and then cleared.
     */
    public View lastFocusedView;
    public ImageView playPauseIcon;
    public PlaybackListener playbackListener;
    public PlayerActivityBinding subtitleLayout;

    public xyz.zenvevik.core.player.SubtitleManager playerHolder;
    public List<SeriesEntity> seriesList;
    /**
     * Ordered video ids used to find the entry after currentVideoId once the current seriesList
     * runs out.
     */
    public List<Integer> episodeIds = new ArrayList<>();
    public VideoInfoEntity videoInfo;
    public int currentVideoId;
    /**
     * -1 means no episode is selected; refreshTitle then leaves the second title line empty.
     */
    public int selectedIndex = -1;
    public String title;
    public DownloadFile downloadFile = null;
    /**
     * Compared with an episode's video id so that choosing the episode already playing does
     * nothing.
     */
    public int playingVideoId;
    /**
     * When true, pause and resume still update the UI but are not reported to PlaybackReporter.
     */
    public boolean trackingDisabled = false;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * speedIndex 2 points at "1.0x(Normal)" in this list.
     */
    public final List<String> speedOptions =
            Arrays.asList("0.5x", "0.75x", "1.0x(Normal)", "1.25x", "1.5x", "2.0x");

    public int speedIndex = 2;
    /**
     * Kept as one instance because removeCallbacks only matches the same Runnable object, and a
     * fresh method reference would never be cancelled.
     */
    public final Runnable hideControlsRunnable = this::hideControls;


    /*
     * Player settings / subtitle state
     */
    public Double subtitleDelay;
    /**
     * 1 when subtitles are on and 0 when off, as set by applyPlayerSetting for setting id 4.
     */
    public int subtitleOn = 1;

    /*
     * Quality selection state
     */
    public VideoSourceSelector qualityManager;

    public final void scheduleHideControls() {
        // Removing first makes repeated calls restart a single 5000 ms countdown instead of
        // stacking several hide calls.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    public final void hideControls() {
        if (controlView == null) return;
        // Cancels the pending timer so a later hide cannot fire on controls that were shown again.
        handler.removeCallbacks(hideControlsRunnable);
        controlView.setVisibility(View.GONE);
    }

    public final void showControls() {

        if (controlView == null) return;

        scheduleHideControls();

        controlView.setVisibility(View.VISIBLE);

        // A saved focus target wins over the default play button, and it is cleared so it is
        // restored only once.
        if (lastFocusedView != null) {

            lastFocusedView.requestFocus();
            lastFocusedView = null;

        } else {

            controlView.getBtnPlay().requestFocus();
        }
    }

    public final void showControlsWithTimeBarFocus() {
        if (controlView == null) return;
        scheduleHideControls();
        controlView.setVisibility(View.VISIBLE);
        controlView.getTimeBar().requestFocus();
    }

    public final void toggleControls() {

        if (controlView == null) return;

        if (controlView.getVisibility() == View.VISIBLE) {

            hideControls();

        } else {

            // Controls open only for a playback state above 0 or equal to -1; a state of 0 or
            // another negative value leaves them hidden.
            if (playerView.getPlaybackState() > 0 ||
                playerView.getPlaybackState() == -1) {
                showControls();
            }
        }
    }

    public final void togglePlayPause() {

        // States of 2 or below are ignored, so a tap does nothing until the player reports a
        // higher state.
        if (playerView.getPlaybackState() <= 2) {
            return;
        }

        if (playerView.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    public final void pausePlayback() {

        playerView.pause();

        playPauseIcon.setImageResource(R.mipmap.play);
        setPlayIcon(false);

        // While paused, the pause overlay stays visible and the auto-hide timer is cancelled, so
        // the controls stay on screen.
        playPauseIcon.setVisibility(View.VISIBLE);

        handler.removeCallbacks(hideControlsRunnable);
        if (trackingDisabled) return;

        xyz.zenvevik.core.api.PlaybackReporter.getInstance().reportPaused();
    }

    public final void resumePlayback() {

        playerView.start();

        playPauseIcon.setImageResource(R.mipmap.pause);
        setPlayIcon(true);

        playPauseIcon.setVisibility(View.GONE);

        scheduleHideControls();
        if (trackingDisabled) return;

        // Reported only after the UI change, and only when tracking is enabled.
        xyz.zenvevik.core.api.PlaybackReporter.getInstance().reportResumed();
    }

    public final void setPlayIcon(boolean isPlay) {
        controlView.setPlayButtonIcon(isPlay);
    }

    public final void refreshTitle() {
        if (controlView == null || videoInfo == null) return;
        // With no episodes, only the video name is shown; passing null to setTitles hides the
        // second line.
        if (seriesList == null || seriesList.isEmpty()) {
            runOnUi(() -> {
                setTitles(videoInfo.getName(), null);
            });
        } else {
            String second = "";
            StringBuilder sb = new StringBuilder();
            // The episode number comes from the list position, not from the entity; for example
            // selectedIndex 2, season 1 and name "Pilot" give "S1.E3 · Pilot". An out-of-range
            // index leaves the second line empty, and setTitles then hides it.
            if (selectedIndex >= 0 && selectedIndex < seriesList.size()) {
                sb.append("S").append(seriesList.get(selectedIndex).getSeasonNumber())
                        .append(".E").append((selectedIndex + 1)).append(" · ")
                        .append((seriesList.get(selectedIndex).getName() == null) ? "" :
                                seriesList.get(selectedIndex).getName());
            }
            second = sb.toString();
            // Copy to final for lambda
            final String finalSeconds = second;
            runOnUi(() -> {

                setTitles(videoInfo.getName(), finalSeconds); // show both lines
            });
        }
        String poster = title;
        CheckResultEntity entity = AppState.getInstance().getCheckResult();
        // The poster loads when there is no check result or getIsPremium() returns 1; otherwise
        // any poster request is cleared on the calling thread.
        if (entity == null || entity.getIsPremium() == 1) {
            runOnUi(() -> {
                loadPoster(poster);
            });
        } else {
            clearPoster();
        }
    }

    /*
     * Episode navigation / video playback
     */

    public final void playEpisodeAt(int index) {
        // The hide timer restarts even when the request below is rejected.
        scheduleHideControls();
        if (seriesList == null || seriesList.isEmpty() || index < 0 || videoInfo == null) return;
        // An index past the end means moving on to the next entry in episodeIds rather than to an
        // episode in this list.
        if (index >= seriesList.size()) {
            // If currentVideoId equals the value ListUtils.getFromEnd returns for episodeIds with
            // 1, the last-video message is shown and index becomes -1.
            if (!episodeIds.isEmpty() && currentVideoId == (Integer) ListUtils.getFromEnd(episodeIds, 1)) {
                showMessage(R.string.last_video);
                index = -1;
            } else {
                int next = 0;
                // Linear search for the id after currentVideoId; for episodeIds [7, 9, 12] and
                // currentVideoId 9, next is 12. If the id is last or absent, next stays 0 and the
                // last-video message is shown.
                for (int i = 0; i < episodeIds.size(); i++) {
                    if (episodeIds.get(i) == currentVideoId && i < (episodeIds.size() - 1)) {
                        next = episodeIds.get(i + 1);
                        break;
                    }
                }
                if (next <= 0) {
                    showMessage(R.string.last_video);
                    index = -1;
                } else {
                    // Synchronous fetch on the caller's thread; on success the new list replaces
                    // seriesList and playback starts at its first episode.
                    List<SeriesEntity> nextList = RemoteApiHelper.getInstance().getEpisodesSync(videoInfo.getId(), 0, next);
                    if (nextList == null || nextList.isEmpty()) {
                        showMessage(R.string.no_video_source);
                        index = -1;
                    } else {
                        seriesList = nextList;
                        currentVideoId = next;
                        selectedIndex = 0;
                        index = 0;
                    }
                }
            }
        }
        // Every failure path above sets index to -1, so it ends here.
        if (index < 0 || index >= seriesList.size()) return;
        if (playingVideoId == seriesList.get(index).getVideoId()) {
            return;
        }
        int finalIndex = index;
        // The source lookup in playEpisode blocks, so it runs on a new thread; refreshTitle and
        // showMessage then post their UI work back through runOnUi.
        new Thread(() -> {

            playEpisode(this, finalIndex);

        }).start();

    }

    public static void playEpisode(PlayerEventListener listener, int index) {
        // Asks for the episode's sources and lets VideoSourceSelector.pickDefaultSource choose a
        // path; a null or empty path shows the no-source message and leaves selectedIndex
        // unchanged.
        String videoPath = VideoSourceSelector.pickDefaultSource(RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(
                listener.videoInfo.getId(), listener.seriesList.get(index).getVideoId()));
        if (videoPath == null || videoPath.isEmpty()) {
            listener.showMessage(R.string.no_video_source);
        } else {
            listener.playerView.getCurrentPosition();
            listener.playerView.getDuration();
            // selectedIndex is set before refreshTitle so the new title line describes this
            // episode.
            listener.selectedIndex = index;

            int videoId = listener.seriesList.get(index).getVideoId();
            listener.refreshTitle();
            PlaybackListener playbackListener = listener.playbackListener;
            if (playbackListener != null) {
                // The listener receives the episode's video id, its getCurrentDuration value and
                // the chosen path, and it decides how playback starts.
                playbackListener.onEpisodeSelected(videoId, listener.seriesList.get(index).getCurrentDuration(),
                        videoPath);
            }
        }
    }

    public final void showMessage(int messageRes) {
        // Can be called from background threads; the toast is posted to the UI thread, and nothing
        // happens once the activity is destroyed or finishing.
        if (isActivityGone()) {
            return;
        }
        runOnUi(() -> Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show());
    }

    public final void runOnUi(Runnable runnable) {
        if (isActivityGone()) return;
        // Runnables are dropped, not queued, when the activity is gone.
        activity.runOnUiThread(runnable);
    }



    /*
     * Aspect ratio
     */

    public static LinkedHashMap<Integer, String> buildAspectRatioOptions(Activity activity) {

        // LinkedHashMap keeps insertion order, so the options are listed as keys 0, 1, 2 and 4;
        // there is no key 3.
        LinkedHashMap<Integer, String> options = new LinkedHashMap<>();
        options.put(0,
                activity.getString(R.string.original));
        options.put(1, "16 : 9");
        options.put(2, "4 : 3");
        options.put(4,
                activity.getString(R.string.full));
        return options;

    }

    public final boolean isActivityGone() {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    /*
     * Quality button
     */

    public final void updateQualityButton() {

        if (controlView == null ||
            qualityManager == null) return;

        // The quality button is shown only when there are at least two sources.
        controlView.getBtnQuality()
                .setVisibility(
                        qualityManager.sources.size() > 1
                                ? View.VISIBLE
                                : View.GONE
                );

        String selected =
                qualityManager.currentLabel();

        // A null label leaves the button's previous text in place.
        if (selected != null) {
            controlView.getBtnQuality()
                    .setText(selected);
        }
    }

    /*
     * Step / apply player settings
     */

    public static void stepPlayerSetting(PlayerEventListener eventListener, PlayerSettingEntity setting, boolean isMinus) {
        // Id 1 holds a delay string; isMinus true adds 0.1 s and false subtracts it, so "+ 0.3 s"
        // with isMinus true becomes "+ 0.4 s".
        if (setting.getId() == 1) {
            double current = parseDelay(setting.getDefaultValue());
            double nextValue = isMinus ? current + 0.1 : current - 0.1;

            // Rounding stops repeated 0.1 steps from building up binary error such as
            // 0.30000000000000004.
            nextValue = roundToTenth(nextValue);
            setting.setDefaultValue(formatDelay(nextValue));
        } else {
            List<String> values = setting.getValues();
            if (values == null || values.isEmpty()) {
                return;
            }
            // An unknown current value counts as index 0, so a minus step from it goes to the last
            // value.
            int index = values.indexOf(setting.getDefaultValue());
            if (index < 0) {
                index = 0;
            }

            if (isMinus) {
                // Both directions wrap around; for values [a, b, c], minus from a gives c and plus
                // from c gives a.
                index = index > 0 ? index - 1 : values.size() - 1;
            } else {
                index = index < values.size() - 1 ? index + 1 : 0;
            }
            setting.setDefaultValue(values.get(index));
        }
    }

    public static void applyPlayerSetting(PlayerEventListener eventListener, PlayerSettingEntity setting) {
        // The setting id picks the effect: 2 is size, 3 is background, 4 is on/off and 1 is delay;
        // any other id is ignored. Values are compared against the activity's localized strings.
        if (setting.getId() == 2) {
            String size = setting.getDefaultValue();
            int textSize;
            // The small string gives 45 and the medium string gives 50; any other text, including
            // an unmatched one, falls through to 55.
            if (size.equals(eventListener.activity.getString(R.string.small))) {
                textSize = 45;
            } else if (size.equals(eventListener.activity.getString(R.string.medium))) {
                textSize = 50;
            } else {
                textSize = 55;
            }
            eventListener.applySubtitleSize(textSize, null);
        } else if (setting.getId() == 3) {
            String isBgEnabled = setting.getDefaultValue();
            // The background is on only when the value equals the localized on string.
            eventListener.updateSubtitleBackground(isBgEnabled.equals(eventListener.activity.getString(R.string.on)), null);
        } else if (setting.getId() == 4) {
            String isSubtitleOn = setting.getDefaultValue();
            eventListener.subtitleOn = isSubtitleOn.equals(eventListener.activity.getString(R.string.on)) ? 1 : 0;
            if (eventListener.playbackListener != null) {
                eventListener.playbackListener.onSubtitleSwitch(eventListener.subtitleOn);
            }
        } else if (setting.getId() == 1) {
            String parsed = setting.getDefaultValue();
            // For example "- 0.5 s" becomes -0.5.
            eventListener.subtitleDelay = parseDelay(parsed);
        }
    }

    private void updateSubtitleBackground(boolean enabled, @Nullable SubtitleSizeBinding binding) {
        PreferenceStore instance = PreferenceStore.getInstance();
        int value = enabled ? 1 : 0;
        // Stored first, because toggleSubtitleBackground reads this preference to decide the next
        // state.
        instance.putInt(value, "sp_subtitle_bg_enable");
        subtitleLayout.subtitleView.setBackgroundColor(activity.getColor(enabled ? R.color.subtitle_bg
                : android.R.color.transparent));
        if (playerView != null) {
            playerView.setSubtitleBgEnable(enabled);
        }
        // The binding is passed only from the subtitle dialog, so its switch icon is updated only
        // when that dialog is open.
        if (binding != null) {
            binding.bgSwitch.setImageResource(enabled ? R.mipmap.switch_on : R.mipmap.switch_off);
        }
    }

    public static void setLargeSubtitleSize(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(55, binding);
    }

    public static void setMediumSubtitleSize(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(50, binding);
    }

    public static void setMediumSubtitleSizeOption(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(50, binding);
    }

    public static void setSmallSubtitleSize(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(45, binding);
    }

    public static void toggleSubtitleBackground(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.updateSubtitleBackground(
                !(PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1), binding);
    }

    public static void setSmallSubtitleSizeOption(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(45, binding);
    }

    public static void setLargeSubtitleSizeOption(PlayerEventListener listener, SubtitleSizeBinding binding) {
        listener.applySubtitleSize(55, binding);
    }

    private void applySubtitleSize(int sizeInSp, @Nullable SubtitleSizeBinding binding) {
        // The size is stored before styleSubtitleOptions runs, because the styling reads it back
        // from the preference.
        PreferenceStore.getInstance().putInt(sizeInSp, "sp_subtitle_size");
        if (binding != null) {
            styleSubtitleOptions(binding);
        }
        // The stored value is in sp and is turned into pixels by UiUtils.playerSubtitleSizePx,
        // then given to both the overlay view and the player.
        int sizeInPixels = UiUtils.playerSubtitleSizePx(activity, sizeInSp);
        ((tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView) subtitleLayout.subtitleView).setTextSizePx(sizeInPixels);
        if (playerView != null) {
            playerView.setSubtitleSizePx(sizeInPixels);
        }
    }

    public final void styleSubtitleOptions(SubtitleSizeBinding binding) {
        // 50 is used when no size is stored, so medium is highlighted by default; any value other
        // than 45 or 50 highlights large.
        int currentSize =
                PreferenceStore.getInstance().getInt("sp_subtitle_size", 50);
        if (currentSize == 45) {
            binding.smallCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            binding.mediumCircle.setBackgroundResource( R.drawable.shape_circle_subtitle_unselect);
            binding.largeCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            binding.smallLabel.setTextColor(activity.getColor( R.color.white));
            binding.mediumLabel.setTextColor(activity.getColor(R.color.black_9));
            binding.largeLabel.setTextColor(activity.getColor(R.color.black_9));
        } else if (currentSize == 50) {
            binding.smallCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            binding.mediumCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            binding.largeCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            binding.smallLabel.setTextColor(activity.getColor(R.color.black_9));
            binding.mediumLabel.setTextColor(activity.getColor(R.color.white));
            binding.largeLabel.setTextColor(activity.getColor(R.color.black_9));
        } else {
            binding.smallCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            binding.mediumCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            binding.largeCircle.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            binding.smallLabel.setTextColor(activity.getColor(R.color.black_9));
            binding.mediumLabel.setTextColor(activity.getColor(R.color.black_9));
            binding.largeLabel.setTextColor(activity.getColor(R.color.white));
        }
    }




    public final void showSubtitleDelay(TextView textView) {
        Double delay = this.subtitleDelay;
        double delaySeconds = 0.0d;
        if (delay != null) {
            delaySeconds = delay;
        }
        // Uses the in-memory delay, not a setting string, so it shows the last value
        // applyPlayerSetting parsed.
        textView.setText(formatDelay(delaySeconds));
    }

    public static String formatDelay(double seconds) {
        double rounded = roundToTenth(seconds);
        // Zero gets no sign, and -0.0 also gets none because it equals 0; for example 1.04 gives
        // "+ 1.0 s" and 0 gives " 0.0 s" with a leading space.
        String sign = rounded > 0 ? "+" : (rounded == 0 ? "" : "-");
        return String.format(Locale.US, "%s %s s", sign,
                Double.valueOf(Math.abs(rounded)));
    }

    public static double parseDelay(String value) {
        if (value == null || value.isEmpty()) return 0.0;
        // Signs, the " s" suffix and commas are stripped before parsing, and the sign comes back
        // from the original text. For example "- 0.5 s" gives -0.5, and Double.parseDouble ignores
        // the leftover spaces.
        String cleaned = value.replace(" s", "").replace("+", "").replace("-",
                "").replace(",", ".");
        try {
            double abs = Double.parseDouble(cleaned);
            double signed = value.contains("-") ? -abs : abs;
            return roundToTenth(signed);
        } catch (NumberFormatException e) {
            ApkInstaller.logError(e.getMessage());
            return 0.0;
        }
    }

    public static double roundToTenth(double value) {
        // Locale.US makes the decimal separator a dot, which Double.parseDouble needs; a locale
        // using a comma would cause it to fail.
        return Double.parseDouble(String.format(Locale.US, "%.1f", value));
    }


    /*
     * Titles, poster and release
     */


    public final void setTitles(String title, String details) {
        // Touches views, so callers post it with runOnUi; null or empty details hide the second
        // line.
        controlView.getTitleView().setText(title);
        if (details != null && !details.isEmpty()) {
            controlView.getSecondTitleView().setVisibility(View.VISIBLE);
            controlView.getSecondTitleView().setText(details);
        } else {
            controlView.getSecondTitleView().setVisibility(View.GONE);
        }

    }

    public final VideoInfoEntity fetchVideoInfo(int videoTypeId, int videoId) {
        // The calling thread blocks on the latch handed to VideoInfoCallback and returns whatever
        // result holds once the latch is released.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<VideoInfoEntity> result = new AtomicReference<>();
        RemoteApiHelper.getInstance().getVideoInfo(videoTypeId, videoId,
                new VideoInfoCallback(this, result, latch, 1));
        try {
            latch.await();
            return result.get();
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller, and null is returned.
            Thread.currentThread().interrupt();
            ApkInstaller.logError(e.getMessage());
            return null;
        }
    }

    public final void clearPoster() {
        if (posterTarget == null) return;
        Activity act = activity;
        if (act != null) {
            try {
                // Cancels the Glide request bound to this target; failures are ignored so that
                // releasing can go on.
                Glide.with(act).clear(posterTarget);
            } catch (Exception ignored) {
            }
        }
        // Reset even without an activity, so a later loadPoster can start a new request.
        posterTarget = null;
    }

    private void loadPoster(String poster) {
        if (posterTarget != null) return;
        try {

            // The poster is requested at the full screen size in pixels.
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // If setup fails after this line, posterTarget stays set and blocks later loads until
            // clearPoster runs.
            posterTarget = new ArtworkTarget(this, metrics.widthPixels, metrics.heightPixels);
            Glide.with(activity).load(poster).into(posterTarget);
        } catch (Throwable ignored) {
        }
    }

    public final void release() {
        // The timer is cancelled first so hideControls cannot run after the views are dropped.
        handler.removeCallbacks(hideControlsRunnable);
        // Must run before activity is nulled, since clearing the Glide request needs the activity.
        clearPoster();
        playbackListener = null;
        subtitleLayout = null;
        controlView = null;
        playerHolder = null;
        playerView = null;
        playPauseIcon = null;
        seriesList = null;
        videoInfo = null;
        title = null;
        downloadFile = null;
        lastFocusedView = null;
        episodeIds.clear();
        activity = null;
        // The shared quality manager loses its listener and sources before it is dropped.
        if (qualityManager != null) {
            qualityManager.sourceListener = null;
            qualityManager.sources.clear();
            qualityManager.selectedIndex = 0;
            qualityManager = null;
        }
    }

}
