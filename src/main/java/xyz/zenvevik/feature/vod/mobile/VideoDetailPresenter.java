/*
 * Runs the video detail screen: the two control bars, fullscreen switching, bottom popups for
 * speed, quality and episodes, episode stepping across seasons, subtitle sizing and downloads.
 * initialize stores the activity, binding, control bars and video view in public fields, and it
 * must run first, because most other instance methods read those fields without null checks.
 * Mutable state such as episodeList, currentIndex, seasonId, seasonIds, isFullscreen and the popup
 * flags is shared between these methods and the listener objects that receive this presenter.
 * Network and storage work runs on plain threads, with results brought back through runOnUiThread
 * or callbacks, and download progress arrives through postDownloadData.
 */
package xyz.zenvevik.feature.vod.mobile;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.TripleCaptureTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.binding.ChannelListBinding;
import app.binding.QualityPopupBinding;
import app.binding.SpeedPopupBinding;
import app.binding.SubtitleSizeBinding;
import app.binding.VideoDetailBinding;

import adapters.CreditsAdapter;
import adapters.SeasonAdapter;
import adapters.SelectableTextAdapter;
import adapters.SeriesAdapter;
import adapters.SpeedAdapter;
import xyz.zenvevik.feature.vod.mobile.VideoListCallback;

import dialog.MobileDataPrompt;
import app.dispatch.DispatchRunnable;
import app.player.PlayerUrlHelper;
import app.dialog.AppDialogs;
import app.stream.player.PlayerHelper;

import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import xyz.zenvevik.core.api.PlaybackReporter;
import xyz.zenvevik.core.player.ClickListener;
import xyz.zenvevik.core.player.PlaybackScheduler;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailControl;
import xyz.zenvevik.feature.vod.mobile.view.VideoDetailFullControl;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadProgressListener;
import xyz.dortavo.download.service.DownloadService;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.view.DividerItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

public final class VideoDetailPresenter
        implements DownloadProgressListener {

    /**
     * Created in initialize with false; its sources list and selectedIndex drive both the quality
     * popup and the quality button.
     */
    public VideoSourceSelector qualityManager;
    /**
     * Wraps the same videoView and is created in initialize.
     */
    public PlayerHelper playerHelper;
    public VideoDetailBinding binding;
    public AppCompatActivity activity;
    /**
     * The portrait control bar; fullControl is the landscape one, and isFullscreen decides which
     * of the two the show and hide methods touch.
     */
    public VideoDetailControl mainControl;
    public VideoDetailFullControl fullControl;
    public IjkVideoView videoView;

    /**
     * Holds the last popup built by toggleQualityPopup, so that the next toggle can dismiss it.
     */
    public PopupWindow qualityPopup;

    public PopupWindow speedPopup;

    /**
     * Set by showEpisodePanel; downloadEpisodes dismisses it without a null check, so the panel
     * must have been shown first.
     */
    public PopupWindow episodePopup;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the presenter has
     * to be created on a thread that has one, normally the main thread.
     */
    public final Handler hideHandler = new Handler();
    /**
     * The task id that onDownloadButtonClick hands to pauseDownloadTask.
     */
    public int downloadId;
    public int initialPosition;
    /**
     * Flipped only at the very end of enterFullscreen and exitFullscreen; every control-visibility
     * method branches on it.
     */
    public boolean isFullscreen = false;
    /**
     * While true, the show, hide and toggle methods act only on frameLocked and leave both control
     * bars as they are.
     */
    public boolean isPanelMode = false;

    /**
     * Each toggle method flips its flag after running either branch, so the flag records which
     * branch the next call will take.
     */
    public boolean isSpeedPopupShown = false;
    public boolean isQualityPopupShown = false;
    /**
     * Index into speedLabels; the initial 2 selects "1.0x\nNormal". The speed adapter and the seek
     * bar both start from this value.
     */
    public int speedIndex = 2;
    /**
     * The value 3 makes updateTitleInfo build a season and episode file name; the value is also
     * passed unchanged to getFilteredVideos.
     */
    public int videoType;
    public String sourceId;
    public String sourceTitle;
    public int downloadStatus;
    public DownloadManager downloadManager;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Ordered season ids; playNextEpisode and playPreviousEpisode step through them by indexOf,
     * and the elements are cast to Integer.
     */
    public ArrayList seasonIds;
    public final ArrayList similarList = new ArrayList<>();

    public VideoInfoEntity videoInfo;
    /**
     * Position of the playing episode in episodeList. With -1, playNextEpisode computes nextIndex
     * 0 and plays the first entry.
     */
    public int currentIndex = -1;

    /**
     * Read without null checks by updateTitleInfo (when videoType is 3), showEpisodePanel and
     * setSeason.
     */
    public SeriesEntity currentEpisode;
    /**
     * Adapter of the portrait episode strip, created on the first setSeason call and refreshed in
     * place afterwards.
     */
    public SeriesAdapter seasonAdapter;
    /**
     * Bound to rvCastAndCrew over similarList in initialize, and created only once.
     */
    public CreditsAdapter similarAdapter;
    public int selectedIndex = 0;
    public final ArrayList otherList = new ArrayList<>();
    /**
     * Episodes of seasonId. loadSeasonAndPlay replaces its contents in place, so any adapter
     * holding this same list object sees the new season.
     */
    public final ArrayList episodeList = new ArrayList<>();
    public int seasonId = 0;
    public String extraTag;
    public String playerTag;
    public int loadingState = 1;
    /**
     * Six labels; initialize shows only the text before the newline, so index 2 is displayed as
     * "1.0x".
     */
    public final List speedLabels = Arrays.asList("0.5x", "0.75x", "1.0x\nNormal", "1.25x", "1.5x", "2.0x");
    /**
     * Posted by scheduleHideControls and removed by cancelHideControls and hideControls; one
     * shared instance, so removeCallbacks always finds it.
     */
    public final VideoDetailTask hideControlsTask = new VideoDetailTask(this, 3);
    public ActivityResultLauncher activityLauncher;
    public boolean isFromHistory;
    /**
     * Holds the action that checkNotificationPermission deferred when it returned false.
     */
    public Runnable pendingPermissionAction;
    public SubtitleManager playerController;
    public boolean isOfflineMode;
    public VideoDetailActionListener eventListener;
    /**
     * In offline mode, the path of the finished download, or null when none was found.
     */
    public String downloadFilePath;
    /**
     * Delay in seconds; showSubtitleDelay treats null as 0.
     */
    public Double subtitleDelay;
    public PlayerUrlHelper settingsStore;
    public EpisodeSelectListener episodeSelectListener;
    /**
     * Cleared together with artworkUrl by releaseArtwork.
     */
    public ArtworkTarget artworkTarget;
    public String artworkUrl;

    /**
     * Highlights one of the three size buttons from the stored size fraction, which is kept as a
     * string under "flutter.subtitleSize2" with "0.054" as its default.
     */
    public final void updateSubtitleSizeButtons(SubtitleSizeBinding binding) {

        float currentSize;
        try {
            currentSize = Float.parseFloat(
                    PreferenceStore.getInstance().getString("flutter.subtitleSize2", String.valueOf(0.054F)));
        } catch (Exception e) {
            // A value that cannot be parsed is logged and treated as the medium size, so one
            // button is always highlighted.
            common.ErrorLogger.logError(e, new StringBuilder("setSubtitleSizeMode: "));
            currentSize = 0.054F;
        }
        // The parsed value is compared exactly with the two literals: 0.041 selects small, 0.054
        // selects medium, and any other value, for example 0.07, falls through to large.
        if (currentSize == 0.041F) {
            binding.smallButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_select);
            binding.mediumButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);
            binding.largeButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);

            // The selected button gets white text and the other two get black_9; each branch sets
            // all six views so nothing from an earlier state remains.
            binding.smallText.setTextColor(activity.getColor(org.drive_hunter.R.color.white));
            binding.mediumText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
            binding.largeText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
        } else if (currentSize == 0.054F) {
            binding.smallButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);
            binding.mediumButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_select);
            binding.largeButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);

            binding.smallText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
            binding.mediumText.setTextColor(activity.getColor(org.drive_hunter.R.color.white));
            binding.largeText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
        } else {
            binding.smallButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);
            binding.mediumButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_unselect);
            binding.largeButton.setBackgroundResource(org.drive_hunter.R.drawable.shape_circle_subtitle_select);

            binding.smallText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
            binding.mediumText.setTextColor(activity.getColor(org.drive_hunter.R.color.black_9));
            binding.largeText.setTextColor(activity.getColor(org.drive_hunter.R.color.white));
        }
    }

    public final void showSubtitleDelay(TextView textView) {
        // A null delay is shown as zero.
        double value = subtitleDelay == null ? 0.0 : subtitleDelay;
        // The sign is printed separately and the number through Math.abs, so -1.5 renders as "-
        // 1.5 s", 2.0 as "+ 2.0 s" and 0 as " 0.0 s" with a leading space.
        String prefix = (value > 0.0) ? "+" : (value == 0.0) ? "" : "-";
        String formattedValue = String.format(Locale.US, "%s %s s", prefix, Math.abs(value));
        textView.setText(formattedValue);
    }

    public final void cancelHideControls() {
        // Cancels only the pending auto-hide; the controls stay as they are.
        hideHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * Requests a related-video list for the callback: a text search when searchQuery is given,
     * otherwise a filtered query built from the video's tags or from stored filter options.
     * presenter.videoInfo must be set when searchQuery is null.
     */
    public static void fetchEpisodeList(VideoDetailPresenter presenter, String searchQuery,
            VideoListCallback callback, String filterOptionsJson) {
        if (searchQuery != null) {
            // Both paths use VideoRetryCallback around the same callback; only the trailing mode
            // value differs, 1 here and 0 below.
            RemoteApiHelper.getInstance().searchVideos(searchQuery, new VideoRetryCallback(presenter, callback, 1));
        } else {

            List<TagsEntity> tags = presenter.videoInfo.getTags();
            List tagIds;
            if (tags != null) {
                // Each tag is mapped through VodMultiHandler(6); tags left null yield an empty
                // list instead of null.
                com.annimon.stream.Stream stream = com.annimon.stream.Stream.of(tags);
                tagIds = stream.map(new VodMultiHandler(6)).toList();
            } else {
                tagIds = new ArrayList<>();
            }

            Type filterOptionsType = new FilterOptionListTypeToken().getType();
            // Gson returns null for null JSON input, so a missing options string behaves the same
            // as "[]".
            List filterOptions = (List) JsonUtils.gson.fromJson(
                    filterOptionsJson,
                    filterOptionsType);

            // Tag ids are only sent when no explicit filter options are stored
            List genreIds;
            // The two branches are exclusive: with no options the tag list is sent and categories
            // are null; with options, for example one stored entry, categories are sent and
            // genreIds is null.
            if (filterOptions == null || filterOptions.isEmpty()) {
                genreIds = tagIds;
            } else {
                genreIds = null;
            }

            List filterCategories;
            if (filterOptions == null || filterOptions.isEmpty()) {
                filterCategories = null;
            } else {
                filterCategories = filterOptions;
            }

            RemoteApiHelper.getInstance().getFilteredVideos(
                    genreIds,
                    presenter.videoType,
                    filterCategories,
                    new VideoRetryCallback(presenter, callback, 0));
        }
    }

    public final void updateTitleInfo() {

        String dbVersion = AppState.getInstance().getDbVersion();

        // updatedAt is taken as seconds; multiplying by 1000L widens to long before the product,
        // so seconds values past about 2.1 million do not overflow int.
        long timestampInMillis = videoInfo.getUpdatedAt().intValue() * 1000L;
        Date date = new Date(timestampInMillis);

        String formattedDate = DateUtils.formatDate("yyyyMMdd", date);

        String fileName;
        // For type 3 the name takes the form "Title_S2.E5.mp4" for season 2 episode 5;
        // currentEpisode must be non-null on this path.
        if (videoType == 3) {

            fileName = videoInfo.getTitle() + "_S" + currentEpisode.getSeasonNumber() + ".E"
                    + currentEpisode.getEpisodeNumber() + ".mp4";
        } else {
            fileName = videoInfo.getTitle() + ".mp4";
        }

        StringBuilder fullPathBuilder = new StringBuilder();
        fullPathBuilder.append("spiderman_")
                .append(dbVersion)
                .append("/")
                .append(formattedDate)
                .append("/")
                .append(fileName);

        binding.tvServerName.setText(fullPathBuilder.toString());

        binding.tvServerDuation.setText(DateUtils.formatRuntimeClock(videoInfo.getRuntime()));
    }

    /**
     * Removing before posting keeps at most one hide queued, so each call restarts the full 5000
     * ms countdown from now.
     */
    public final void scheduleHideControls() {

        Handler handler = hideHandler;
        Runnable controlsRunnable = hideControlsTask;
        handler.removeCallbacks(controlsRunnable);
        handler.postDelayed(controlsRunnable, 5000);
    }

    /**
     * The first call builds and shows the quality popup, the next one dismisses it; hideControls
     * runs in both cases so the bars don't sit over the popup.
     */
    public final void toggleQualityPopup() {
        boolean isShowing;

        if (!isQualityPopupShown) {
            hideControls();
            // Density is adapted before the popup is inflated and sized with dp2px(220).
            UiUtils.adaptActivityDensity(activity);

            QualityPopupBinding popupBinding = QualityPopupBinding.inflate(activity.getLayoutInflater(), null, false);
            FrameLayout root = popupBinding.root;

            qualityPopup = showBottomPopup(
                    activity,
                    root,
                    binding.videoContainer,
                    UiUtils.dp2px(220));
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = popupBinding.qualityList;
            recyclerView.setLayoutManager(layoutManager);
            VideoSourceSelector selector = this.qualityManager;
            // One label per entry of selector.sources, in the same order, so adapter positions
            // line up with source indices and selectedIndex marks the current one.
            ArrayList qualityLabels = (ArrayList) com.annimon.stream.Stream.of(selector.sources)
                    .map(new com.google.gson.internal.CapturedCallback(selector, 12)).toList();

            SeasonAdapter adapter = new SeasonAdapter(
                    this.qualityManager.selectedIndex,
                    activity,
                    qualityLabels);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(false);
            recyclerView.setAnimation(null);

            // Picks in the list go to VideoDetailActionHandler(this, 2); the close button gets its
            // own listener below.
            adapter.listener = new VideoDetailActionHandler(this, 2);
            VodClickListener closeListener = new VodClickListener(this, 1);
            popupBinding.closeButton.setOnClickListener(closeListener);
        } else {
            hideControls();

            PopupWindow popup = qualityPopup;
            // The dismiss runs only while the popup exists and is showing, which covers a popup
            // already closed by an outside touch.
            if (popup != null && popup.isShowing()) {
                qualityPopup.dismiss();
            }
        }
        // Flipped after either branch, so show and dismiss alternate from one call to the next.
        isShowing = !isQualityPopupShown;
        isQualityPopupShown = isShowing;
    }

    public final void updateQualityButton() {
        VideoSourceSelector qualityManagerLocal;
        VideoDetailBinding bindingLocal = this.binding;

        // Returns silently before initialize has set the binding or the selector.
        if (bindingLocal == null || (qualityManagerLocal = this.qualityManager) == null) {
            return;
        }

        // The button shows only when there is a choice: 2 sources make it VISIBLE, 1 or 0 make it
        // GONE.
        bindingLocal.controllerFull.getBtnQuality().setVisibility(
                qualityManagerLocal.sources.size() > 1 ? View.VISIBLE : View.GONE);
        String currentQualityLabel = this.qualityManager.currentLabel();
        // A null label leaves the previous text in place.
        if (currentQualityLabel != null) {
            this.binding.controllerFull.getQualityText().setText(currentQualityLabel);
        }
    }

    public final void startDownload() {

        // When the permission request is deferred, VideoDetailTask(this, 5) is stored to run later
        // and this call stops.
        if (!checkNotificationPermission(new VideoDetailTask(this, 5))) {
            return;
        }
        DownloadManager downloadManagerLocal = this.downloadManager;
        // Finds out whether a download task already exists for this video id; Objects.equals
        // compares the two ids by value and tolerates nulls.
        List<DownloadFile> currentDownloads = downloadManagerLocal.queryDownloadTask(false);

        boolean alreadyDownloaded = false;

        if (currentDownloads == null || currentDownloads.isEmpty()) {
            alreadyDownloaded = false;
        } else {
            boolean foundMatch = false;

            for (DownloadFile file : currentDownloads) {

                if (Objects.equals(file.getVideoId(), this.videoInfo.getId())) {
                    foundMatch = true;
                    break;
                }
            }
            alreadyDownloaded = foundMatch;
        }

        // The "added to download list" tip appears only for a video that has no task yet.
        if (!alreadyDownloaded) {
            AppCompatActivity mainActivity = this.activity;
            String title = this.activity.getString(org.drive_hunter.R.string.add_download_list);
            AppDialogs.showTipDialog(mainActivity, title);
        }
        // Either way the row switches to the "preparing" state and VideoDetailTask(this, 6) runs
        // on a new thread, so the work stays off the UI thread.
        binding.ivDownload.setVisibility(View.GONE);
        binding.tvDownload.setText(activity.getString(org.drive_hunter.R.string.preparing));
        binding.layoutDownloadProgress.setVisibility(View.GONE);
        new Thread(new VideoDetailTask(this, 6)).start();
    }

    /**
     * Returns true when the caller may go on now. Below API 33, or when POST_NOTIFICATIONS is
     * already granted, that is immediate; otherwise the notification channel is ensured and the
     * permission requested with code 1001.
     */
    public final boolean checkNotificationPermission(Runnable runnable) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            DownloadService.ensureNotificationChannel(activity);

            // An app targeting below API 33 requests the permission but still returns true, so the
            // caller continues without waiting for the answer.
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.POST_NOTIFICATIONS },
                        1001);
                return true;
            }
            // Run the action again once the permission result arrives
            pendingPermissionAction = runnable;
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.POST_NOTIFICATIONS },
                    1001);
            // Only this branch defers: the caller's runnable stays in pendingPermissionAction and
            // the caller stops.
            return false;
        }
        return true;
    }

    /**
     * Switches to landscape with hidden system bars, makes the video, ad and video frames fill the
     * window, and hides the portrait bar, toolbar and information area.
     */
    public final void enterFullscreen() {
        UiUtils.adaptActivityDensity(activity);
        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = activity.getWindow().getDecorView();
        // API 30 and up hide the bars through WindowInsetsController, which shows them again on a
        // swipe; older versions use the legacy immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = activity.getWindow().getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsets.Type.systemBars());
            }
            activity.getWindow().setDecorFitsSystemWindows(false);
        } else {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The video fills the landscape window.
        FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // One params object is shared by the three frames, so all of them get the same centred
        // full size.
        fullParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(fullParams);
        binding.adFrame.setLayoutParams(fullParams);
        binding.videoFrame.setLayoutParams(fullParams);
        // Only the portrait bar is hidden here; the landscape bar appears later through the show
        // methods, which check isFullscreen.
        mainControl.setVisibility(View.GONE);
        binding.llToolbar.setVisibility(View.GONE);
        binding.llInformation.setVisibility(View.GONE);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.videoContainer.setLayoutParams(containerParams);
        // The task runs 150 ms later, by which time isFullscreen is already true, since the flag
        // is set at the end of this method.
        videoView.postDelayed(new VideoDetailTask(this, 4), 150L);
        isFullscreen = true;
    }

    /**
     * Returns to portrait with visible system bars and a black_1 status bar, and sizes the player
     * at 16:9 of the narrower screen side.
     */
    public final void exitFullscreen() {
        UiUtils.adaptActivityDensity(activity);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE clears every legacy flag on all versions; API 30 and up also show
        // the bars through the insets controller below.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Window window = activity.getWindow();
        int color = activity.getColor(xyz.dortavo.view.R.color.black_1);
        window.setStatusBarColor(color);
        // Uses the sizes captured in initialize. For a 1080 x 2400 screen: 1080 * 9 = 9720, and
        // 9720 / 16 = 607 in integer division.
        int videoHeight = (Math.min(screenHeight, screenWidth) * 9) / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        videoView.setLayoutParams(layoutParams);
        binding.adFrame.setLayoutParams(layoutParams);
        // Gravity is set on the params object that videoView and adFrame already hold, and
        // videoFrame gets the same object below.
        layoutParams.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.systemBars());
            }
            activity.getWindow().setDecorFitsSystemWindows(true);
        }
        binding.videoFrame.setLayoutParams(layoutParams);
        fullControl.setVisibility(View.GONE);
        binding.llInformation.setVisibility(View.VISIBLE);
        binding.llToolbar.setVisibility(View.VISIBLE);
        // Same formula as above, so the container and the frames get the same height.
        int videoHeightAgain = (Math.min(screenHeight, screenWidth) * 9) / 16;
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeightAgain);
        binding.videoContainer.setLayoutParams(containerParams);
        // Same 150 ms delay as in enterFullscreen, here with task 2, and isFullscreen is already
        // false when it runs.
        videoView.postDelayed(new VideoDetailTask(this, 2), 150L);
        isFullscreen = false;
    }

    public final void toggleFullscreen() {
        if (isFullscreen) {
            exitFullscreen();
            return;
        }
        enterFullscreen();
    }

    public static void seekForward(VideoDetailPresenter presenter) {
        // Steps 15000 ms ahead and caps the target at the duration: at 3,590,000 of 3,600,000 it
        // seeks to 3,600,000.
        int currentPosition = presenter.videoView.getCurrentPosition();
        // The seek is reported before seekTo is issued.
        PlaybackReporter.getInstance().reportSeeking();

        presenter.videoView.seekTo(Math.min(currentPosition + 15000, presenter.videoView.getDuration()));
    }

    public static void seekForwardFifteen(VideoDetailPresenter presenter) {
        // Same 15000 ms forward step with the same cap at the duration.
        int currentPosition = presenter.videoView.getCurrentPosition();
        PlaybackReporter.getInstance().reportSeeking();

        presenter.videoView.seekTo(Math.min(currentPosition + 15000, presenter.videoView.getDuration()));
    }

    /**
     * Steps back 15000 ms and clamps at zero, so a position of 10,000 seeks to 0.
     */
    public static void seekBackward(VideoDetailPresenter presenter) {
        int currentPosition = presenter.videoView.getCurrentPosition();
        PlaybackReporter.getInstance().reportSeeking();
        presenter.videoView.seekTo(Math.max(currentPosition - 15000, 0));
    }

    public static void seekBackwardFifteen(VideoDetailPresenter presenter) {
        // Same 15000 ms backward step, clamped at zero.
        int currentPosition = presenter.videoView.getCurrentPosition();
        PlaybackReporter.getInstance().reportSeeking();
        presenter.videoView.seekTo(Math.max(currentPosition - 15000, 0));
    }

    /**
     * Within a season it plays the next entry through the listener; after the last entry it moves
     * to the next season's first episode; with no episodes, or at the very end, it shows the
     * paused controls.
     */
    public final void playNextEpisode() {
        ArrayList<SeriesEntity> playlist = episodeList;
        if (playlist.isEmpty()) {
            updatePlayButton(false);
            showControlsView();
            return;
        }
        int nextIndex = currentIndex + 1;
        // Example: with 10 episodes, currentIndex 3 plays index 4, while currentIndex 9 counts as
        // the end of the list.
        boolean isAtEndOfEpisodeList = currentIndex == playlist.size() - 1;

        if (isAtEndOfEpisodeList) {
            // Last episode of the last season: nothing to play
            if (seasonId == ((Integer) unnamed.ListUtils.fromEnd(seasonIds, 1)).intValue()) {
                updatePlayButton(false);
                showControlsView();
                return;
            }
            // seasonId is boxed for indexOf, so the season is matched by value; its successor is
            // loaded with fromEnd false.
            loadSeasonAndPlay(seasonIds.indexOf(seasonId) + 1, false);
            return;
        }
        int videoIdToPlay = playlist.get(nextIndex).getVideoId();
        EpisodeSelectListener listener = episodeSelectListener;
        // With no listener attached nothing plays, and currentIndex is left unchanged here.
        if (listener != null) {
            listener.playSourceAt(videoIdToPlay);
        }
    }

    /**
     * Mirror of playNextEpisode: before the first entry of a season it loads the previous season
     * and plays that season's last episode.
     */
    public final void playPreviousEpisode() {
        ArrayList<SeriesEntity> playlist = episodeList;
        if (playlist.isEmpty()) {
            updatePlayButton(false);
            showControlsView();
            return;
        }
        int previousIndex = currentIndex - 1;
        // Only index 0 counts as the start, so currentIndex 5 plays index 4 straight from
        // episodeList.
        boolean isAtStartOfEpisodeList = currentIndex == 0;

        if (isAtStartOfEpisodeList) {
            Object firstSeasonId = seasonIds.get(0);
            // The cast Integer is unboxed, so the comparison is by value.
            if (seasonId == (Integer) firstSeasonId) {
                updatePlayButton(false);
                showControlsView();
                return;
            }
            // fromEnd true makes loadSeasonAndPlay pick the last episode of the earlier season.
            loadSeasonAndPlay(seasonIds.indexOf(seasonId) - 1, true);
            return;
        }
        int videoIdToPlay = playlist.get(previousIndex).getVideoId();
        EpisodeSelectListener listener = episodeSelectListener;
        if (listener != null) {
            listener.playSourceAt(videoIdToPlay);
        }
    }

    /**
     * Loads the season at seasonIndex and plays its first episode, or its last one with fromEnd.
     * getEpisodesList waits for the response, so it runs on a worker thread; the result is handled
     * back on the UI thread, and the loading view shows for that span. seasonId and the list change
     * only after a non-empty result, so a failed load leaves the current season untouched.
     */
    private void loadSeasonAndPlay(int seasonIndex, boolean fromEnd) {
        // Captures the same list object as episodeList, so the clear and addAll below change the
        // field's contents.
        ArrayList<SeriesEntity> playlist = episodeList;
        binding.loading.setVisibility(View.VISIBLE);
        RemoteApiHelper api = RemoteApiHelper.getInstance();
        int currentVideoId = videoInfo.getId();
        // The season id is read on the calling thread before the worker starts, so the worker uses
        // that fixed value.
        Integer season = (Integer) seasonIds.get(seasonIndex);
        new Thread(() -> {
            List<SeriesEntity> seasonEpisodes = api.getEpisodesList(currentVideoId, null, season);
            // Views and shared fields are touched only after returning to the UI thread.
            activity.runOnUiThread(() -> {
                binding.loading.setVisibility(View.GONE);
                if (seasonEpisodes == null || seasonEpisodes.isEmpty()) {
                    updatePlayButton(false);
                    showControlsView();
                    return;
                }
                seasonId = season;
                playlist.clear();
                playlist.addAll(seasonEpisodes);
                EpisodeSelectListener listener = episodeSelectListener;
                if (listener != null) {
                    // Example: a new season of 8 episodes plays index 7 when fromEnd is set,
                    // otherwise index 0.
                    listener.playSourceAt(playlist.get(fromEnd ? playlist.size() - 1 : 0).getVideoId());
                }
            });
        }).start();
    }

    /**
     * Same show and dismiss pattern as toggleQualityPopup, built around a speed list and a seek
     * bar.
     */
    public final void toggleSpeedPopup() {
        boolean isShowing;

        if (!isSpeedPopupShown) {
            hideControls();
            UiUtils.adaptActivityDensity(activity);

            SpeedPopupBinding popupBinding = SpeedPopupBinding.inflate(activity.getLayoutInflater(), null, false);
            FrameLayout root = popupBinding.root;
            speedPopup = showBottomPopup(
                    activity,
                    root,
                    binding.videoContainer,
                    UiUtils.dp2px(220));

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView recyclerView = popupBinding.speedList;
            recyclerView.setLayoutManager(layoutManager);
            // Both the adapter's selection and the seek bar's progress start from speedIndex, so
            // the two controls open on the same speed.
            SpeedAdapter speedAdapter = new SpeedAdapter(speedIndex, activity, speedLabels);
            recyclerView.setAdapter(speedAdapter);
            recyclerView.setHasFixedSize(false);
            recyclerView.setAnimation(null);
            int speedProgress = speedIndex;
            SeekBar seekBar = popupBinding.speedSeekBar;
            seekBar.setProgress(speedProgress);

            // Each listener is handed the other control, the adapter's listener the seek bar and
            // the seek bar's listener the adapter, so a change in one can update the other.
            speedAdapter.listener = new androidx.media3.exoplayer.analytics.SharedCallback(this, seekBar, 23);
            seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, speedAdapter));
            VodClickListener closeListener = new VodClickListener(this, 0);
            popupBinding.closeButton.setOnClickListener(closeListener);
        } else {
            hideControls();

            PopupWindow popup = speedPopup;
            if (popup != null && popup.isShowing()) {
                speedPopup.dismiss();
            }
        }
        // Flipped after either branch, just as in the quality popup.
        isShowing = !isSpeedPopupShown;
        isSpeedPopupShown = isShowing;
    }

    /**
     * Builds a full-width popup of height i anchored at the bottom centre of videoContainer, dims
     * the activity to 0.5 alpha and slides the content in; the caller keeps the returned window to
     * dismiss it later.
     */
    public static PopupWindow showBottomPopup(AppCompatActivity appCompatActivity, ViewGroup contentView,
            VideoGestureFrameLayout videoContainer, int i) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, i);
        // The content carries the same immersive flags that fullscreen mode uses.
        popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MaskOverLay.getInstance().backgroundAlpha(appCompatActivity, 0.5f);
        // The dismiss listener is given the activity that was dimmed here.
        popupWindow.setOnDismissListener(new PopupDismissListener(appCompatActivity, 0));
        // This BitmapDrawable replaces the black ColorDrawable set above; the window uses the last
        // background set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable, outside-touchable and with a background set, the window closes on a touch
        // outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slide the popup in from the bottom edge
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(200L);
        popupWindow.showAtLocation(videoContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation starts after showAtLocation and runs for 200 ms, from one parent height
        // below to its final place.
        contentView.startAnimation(translateAnimation);
        return popupWindow;
    }

    public final void toggleControls() {
        // In panel mode a tap only toggles the locked frame, and showing it also starts the 5 s
        // auto-hide.
        if (isPanelMode) {
            if (binding.frameLocked.getVisibility() == View.VISIBLE) {
                binding.frameLocked.setVisibility(View.GONE);
                return;
            } else {
                binding.frameLocked.setVisibility(View.VISIBLE);
                scheduleHideControls();
                return;
            }
        }
        // Hides when the bar for the current mode is visible; otherwise it shows controls, but
        // only once getPlaybackState() is at least 3. Example: portrait with mainControl visible
        // fails the first clause and falls through to hideControls.
        if ((mainControl.getVisibility() != View.VISIBLE || isFullscreen)
                && (fullControl.getVisibility() != View.VISIBLE || !isFullscreen)) {
            if (videoView.getPlaybackState() >= 3) {
                showControlsWithTimeout();
                return;
            }
            return;
        }
        hideControls();
    }

    public final void showControlsWithTimeout() {
        // The hide timer is armed first, so controls shown here disappear after 5 s unless
        // something reschedules it.
        scheduleHideControls();
        if (isPanelMode) {
            binding.frameLocked.setVisibility(View.VISIBLE);
            return;
        }
        if (isFullscreen) {
            // Both the control view and its inner binding root are made visible, because
            // hideControls hides both.
            fullControl.setVisibility(View.VISIBLE);
            fullControl.binding.root.setVisibility(View.VISIBLE);
        } else {
            mainControl.setVisibility(View.VISIBLE);
            mainControl.binding.root.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same visibility as showControlsWithTimeout but without arming the hide timer, so the
     * controls stay until something hides them.
     */
    public final void showControlsView() {
        if (isFullscreen) {
            fullControl.setVisibility(View.VISIBLE);
            fullControl.binding.root.setVisibility(View.VISIBLE);
        } else {
            mainControl.setVisibility(View.VISIBLE);
            mainControl.binding.root.setVisibility(View.VISIBLE);
        }
    }

    public final void updatePlayButton(boolean isPlaying) {
        // Both bars get the same icon whatever the mode, so switching between portrait and
        // fullscreen shows a matching state.
        if (isPlaying) {
            mainControl.getBtnPlay().setImageDrawable(ContextCompat.getDrawable(activity,
                    org.drive_hunter.R.mipmap.pause_circle));
            fullControl.getBtnPlay().setImageDrawable(ContextCompat.getDrawable(activity,
                    org.drive_hunter.R.mipmap.pause_circle));
        } else {
            mainControl.getBtnPlay().setImageDrawable(ContextCompat.getDrawable(activity,
                    org.drive_hunter.R.mipmap.play_circle));
            fullControl.getBtnPlay().setImageDrawable(ContextCompat.getDrawable(activity,
                    org.drive_hunter.R.mipmap.play_circle));
        }
    }

    /**
     * Opens the episode panel as a bottom popup. In download mode it adds the download buttons and
     * a storage line; with more than 24 episodes it adds a row of 20-episode pages.
     */
    public final void showEpisodePanel(boolean isDownloadRequest) {
        // currentEpisode must be non-null; its episode number selects the highlighted cell.
        int currentEpisodeNumber = currentEpisode.getEpisodeNumber();
        UiUtils.adaptActivityDensity(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        ChannelListBinding popupBinding = ChannelListBinding.inflate(inflater, null, false);
        LinearLayout popupRoot = popupBinding.root;

        AppCompatActivity activityContext = activity;
        VideoGestureFrameLayout videoContainer = binding.videoContainer;
        ArrayList episodesList = episodeList;
        int episodeCount = episodesList.size();
        int popupHeight;

        // Height in dp: 1215 or 1020 with the page row, 1100 or 900 without it, the larger value
        // of each pair being for download mode.
        if (episodeCount > 24) {

            popupHeight = isDownloadRequest ? UiUtils.dp2px(1215) : UiUtils.dp2px(1020);
        } else {
            popupHeight = isDownloadRequest ? UiUtils.dp2px(1100) : UiUtils.dp2px(900);
        }

        episodePopup = showBottomPopup(
                activityContext,
                popupRoot,
                videoContainer,
                popupHeight);

        int titleResId = isDownloadRequest ? org.drive_hunter.R.string.download : org.drive_hunter.R.string.episodes;
        String titleText = activity.getString(titleResId);
        popupBinding.titleText.setText(titleText);

        View downloadControls = popupBinding.downloadBar;
        TextView selectionControls = popupBinding.storageText;

        if (isDownloadRequest) {
            downloadControls.setVisibility(View.VISIBLE);
            selectionControls.setVisibility(View.VISIBLE);

            String downloadAllText = activity.getString(org.drive_hunter.R.string.download_all);
            TextView downloadAllBtn = popupBinding.downloadAllButton;
            downloadAllBtn.setText(downloadAllText);

            String downloadSelectedText = activity.getString(org.drive_hunter.R.string.download_selected);
            popupBinding.downloadSelectedButton.setText(downloadSelectedText);

            // The localized "used" string holds the placeholders {1} and {2}, replaced below with
            // the used and total sizes in GB.
            String usedStringFormat = activity.getString(org.drive_hunter.R.string.used);

            File dataDirectory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDirectory.getPath());
            long blockSizeLong = statFs.getBlockSizeLong();
            long totalBlocks = statFs.getBlockCountLong();
            long availableBlocks = statFs.getAvailableBlocksLong();

            // The product is taken in long before the divisions. Example: block size 4096 with
            // 30,000,000 total and 10,000,000 available blocks gives 81,920,000,000 bytes, shown
            // as "76.29".
            double usedStorageGB = blockSizeLong * (totalBlocks - availableBlocks) / 1024.0 / 1024.0 / 1024.0;
            String formattedUsedStorage = String.format(Locale.US, "%.2f", usedStorageGB);
            String usedDisplayString = usedStringFormat.replace("{1}", formattedUsedStorage);

            File dataDirectoryTotal = Environment.getDataDirectory();
            StatFs statFsTotal = new StatFs(dataDirectoryTotal.getPath());
            long blockSizeTotalLong = statFsTotal.getBlockSizeLong();

            // Same block size example: 30,000,000 blocks come to 122,880,000,000 bytes, shown as
            // "114.44".
            double totalStorageGB = (statFsTotal.getBlockCountLong() * blockSizeTotalLong) / 1024.0 / 1024.0 / 1024.0;
            String formattedTotalStorage = String.format(Locale.US, "%.2f", totalStorageGB);

            String finalDisplayString = usedDisplayString.replace("{2}", formattedTotalStorage);
            selectionControls.setText(finalDisplayString);

            // Only the download-all button is wired here; download-selected is wired in
            // setupEpisodeGrid.
            View.OnClickListener downloadAllListener = new VodClickListener(this, 20);
            downloadAllBtn.setOnClickListener(downloadAllListener);
        } else {
            downloadControls.setVisibility(View.GONE);
            selectionControls.setVisibility(View.GONE);
        }

        // Six-column grid with spacing 30, using the presenter's NonScrollableGridLayoutManager.
        RecyclerView.LayoutManager gridLayoutManager = new NonScrollableGridLayoutManager(this, 6, 0);
        GridSpacingItemDecoration gridDecoration = new GridSpacingItemDecoration(6, 30, false);

        RecyclerView episodesRecyclerView = popupBinding.episodeGrid;
        episodesRecyclerView.addItemDecoration(gridDecoration);
        episodesRecyclerView.setLayoutManager(gridLayoutManager);

        ArrayList allEpisodes = episodeList;
        int totalEpisodes = allEpisodes.size();

        RecyclerView seasonsRecyclerView = popupBinding.rangeList;

        if (totalEpisodes > 24) {

            seasonsRecyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(activity);
            seasonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            seasonsRecyclerView.setLayoutManager(seasonLayoutManager);

            // For a language tag containing "ar" the 30 gap moves to the start side, mirroring the
            // row for right-to-left text.
            boolean isRtl = AppState.getInstance().getLanguageTag().contains("ar");
            int decorationStart = isRtl ? 30 : 0;
            int decorationEnd = isRtl ? 0 : 30;
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(0, 0, decorationStart, decorationEnd);
            seasonsRecyclerView.addItemDecoration(dividerDecoration);

            // Episodes are grouped into pages of 20, labelled "first-last"
            ArrayList seasonRangeStrings = new ArrayList<>();
            final int seasonSize = 20;

            if (totalEpisodes != 0) {
                // Ceiling division by 20. Example: 45 episodes give 3 pages over indices 0-19,
                // 20-39 and 40-44, labelled "1-20", "21-40" and "41-45" from the episode numbers.
                int totalSeasons = (totalEpisodes + 19) / 20;

                for (int i = 0; i < totalSeasons; i++) {
                    int startIndex = i * seasonSize;
                    int endIndex = Math.min(((i + 1) * seasonSize) - 1, totalEpisodes - 1);

                    Object startItem = allEpisodes.get(startIndex);
                    int startEpisodeNumber = ((SeriesEntity) startItem).getEpisodeNumber();

                    Object endItem = allEpisodes.get(endIndex);
                    int endEpisodeNumber = ((SeriesEntity) endItem).getEpisodeNumber();

                    String rangeString;
                    // A page holding one episode, such as the last page of 41 episodes, shows just
                    // that number, "41".
                    if (startIndex == endIndex) {
                        rangeString = String.valueOf(startEpisodeNumber);
                    } else {
                        rangeString = startEpisodeNumber + "-" + endEpisodeNumber;
                    }
                    seasonRangeStrings.add(rangeString);
                }
            }

            com.annimon.stream.Stream currentEpisodeStream = com.annimon.stream.Stream.of(allEpisodes);
            List currentEpisodeIds = currentEpisodeStream.map(new VodMultiHandler(2)).toList();
            // Locates the playing episode by video id. A missing id gives -1, and since -1 / 20 is
            // 0 in Java, page 0 is selected.
            int currentEpisodePosition = currentEpisodeIds.indexOf(currentEpisode.getVideoId());

            // Example: position 27 lies on page 1, which covers positions 20-39.
            int initialSeasonIndex = currentEpisodePosition / 20;

            SelectableTextAdapter seasonRangeAdapter = new SelectableTextAdapter(initialSeasonIndex, activity,
                    seasonRangeStrings);
            seasonsRecyclerView.setAdapter(seasonRangeAdapter);

            // The page-click listener receives the adapter, the popup binding, the episode number
            // and the mode, so it can rebuild the grid for another page.
            EpisodeItemClickListener seasonClickListener = new EpisodeItemClickListener(
                    this,
                    seasonRangeAdapter,
                    popupBinding,
                    currentEpisodeNumber,
                    isDownloadRequest);
            seasonRangeAdapter.listener = seasonClickListener;

            DispatchRunnable jumpTask = new DispatchRunnable(
                    currentEpisodePosition,
                    8,
                    popupBinding);
            // Posting defers the jump until the row has been attached and laid out.
            seasonsRecyclerView.post(jumpTask);

            int seasonStart = initialSeasonIndex * 20;
            // Example: page 2 of 45 episodes covers positions 40 up to 45 exclusive, so 5 items;
            // the sublist is a view backed by episodeList.
            int seasonEnd = Math.min(allEpisodes.size(), 20 * (initialSeasonIndex + 1));
            List episodesForCurrentSeason = allEpisodes.subList(seasonStart, seasonEnd);

            setupEpisodeGrid(
                    popupBinding.episodeGrid,
                    popupBinding.downloadSelectedButton,
                    episodesForCurrentSeason,
                    currentEpisodeNumber,
                    initialSeasonIndex,
                    isDownloadRequest);
        } else {

            // With 24 or fewer episodes the page row is hidden and the whole list is shown as page
            // 0.
            seasonsRecyclerView.setVisibility(View.GONE);
            setupEpisodeGrid(
                    popupBinding.episodeGrid,
                    popupBinding.downloadSelectedButton,
                    allEpisodes,
                    currentEpisodeNumber,
                    0,
                    isDownloadRequest);
        }

        VodClickListener closeClickListener = new VodClickListener(this, 21);
        popupBinding.closeButton.setOnClickListener(closeClickListener);
    }

    /**
     * Fills one grid page. In selection mode it first collects the episode ids of this video's
     * download tasks, so the adapter and click listener can tell which episodes already have one.
     */
    public final void setupEpisodeGrid(RecyclerView recyclerView, TextView selectAllBtn, List episodes,
            int currentEpisodeNum, int seasonPage, boolean isSelectionMode) {

        ArrayList downloadedEpisodeIds = new ArrayList<>();
        if (isSelectionMode) {
            DownloadManager manager = this.downloadManager;
            List<DownloadFile> allDownloads = manager.queryDownloadTask(false);

            if (allDownloads != null && !allDownloads.isEmpty()) {
                for (DownloadFile task : allDownloads) {
                    if (Objects.equals(task.getVideoId(), this.videoInfo.getId())) {
                        downloadedEpisodeIds.add(task.getEpisodeId());
                    }
                }
            }
        }
        ArrayList episodeIds = (ArrayList) com.annimon.stream.Stream.of(episodes).map(new VodMultiHandler(3)).toList();
        // Finds the cell for the current episode number on this page; a number from another page
        // gives -1.
        int selectedIndex = episodeIds.indexOf(currentEpisodeNum);

        SeriesAdapter seriesAdapter = new SeriesAdapter(
                episodes,
                selectedIndex,
                seasonId, downloadedEpisodeIds,
                activity);
        recyclerView.setAdapter(seriesAdapter);
        // The same list instance goes to the select-all listener and to the item listener, so both
        // work on one set of selections.
        ArrayList selectedEpisodeIds = new ArrayList<>();
        selectAllBtn.setOnClickListener(new ClickListener(this, selectedEpisodeIds, 5));

        SeriesItemClickListener clickListener = new SeriesItemClickListener(
                this,
                isSelectionMode,
                downloadedEpisodeIds,
                episodes,
                selectedEpisodeIds,
                seriesAdapter,
                selectAllBtn,
                seasonPage);
        seriesAdapter.listener = clickListener;
    }

    public final void downloadEpisodes(List selectedEpisodes) {
        // An empty or null selection does nothing.
        if (selectedEpisodes == null || selectedEpisodes.isEmpty()) {
            return;
        }
        // On a deferred permission request, VideoSourceLoadTask(this, selectedEpisodes, 0) is
        // stored to run later.
        if (!checkNotificationPermission(new VideoSourceLoadTask(this, selectedEpisodes, 0))) {
            return;
        }
        if (isDownloadAllowed(activity)) {

            // The work runs on a new thread, and episodePopup must be the panel opened by
            // showEpisodePanel, since it is dismissed without a check.
            new Thread(new VideoSourceLoadTask(this, selectedEpisodes, 1)).start();

            episodePopup.dismiss();

            AppCompatActivity mainActivity = this.activity;
            String title = this.activity.getString(org.drive_hunter.R.string.add_download_list);
            AppDialogs.showTipDialog(mainActivity, title);
        } else {
            AppCompatActivity mainActivity = this.activity;
            // On a disallowed network the user is asked first, and the selection is passed along
            // in the callback.
            MobileDataPrompt.confirmMobileDataDownload(mainActivity,
                    new androidx.media3.exoplayer.analytics.SharedCallback(this, selectedEpisodes, 24));
        }
    }

    // Downloads are allowed on Wi-Fi, or anywhere when the Wi-Fi-only setting is off
    public static boolean isDownloadAllowed(AppCompatActivity activity) {
        boolean onlyWiFi;
        PreferenceStore config = PreferenceStore.getInstance();
        // An unset setting counts as Wi-Fi only.
        onlyWiFi = config.getBoolean("flutter.downloadOnlyWifi", Boolean.TRUE);

        Object systemService = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;

        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities netCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        // Missing capabilities, for example with no active network, count as not Wi-Fi. On
        // cellular with the default setting the result is false; with the setting off it is true.
        if (netCapabilities != null && netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return true;
        } else {

            return !onlyWiFi;
        }
    }

    /**
     * Shows the given season's episodes in the portrait strip with the playing episode
     * highlighted, and updates the season and episode labels.
     */
    public final void setSeason(int season) {
        seasonId = season;
        ArrayList<SeriesEntity> episodeEntities = episodeList;
        ArrayList<Integer> episodeSeasonIds = (ArrayList) com.annimon.stream.Stream.of(episodeEntities)
                .map(new VodMultiHandler(4)).toList();
        // The playing episode is matched by video id; -1 when it is not in this list.
        int currentlyPlayingIndex = episodeSeasonIds.indexOf(currentEpisode.getVideoId());
        SeriesAdapter currentAdapter = seasonAdapter;
        if (currentAdapter == null) {
            seasonAdapter = new SeriesAdapter(
                    episodeEntities,
                    currentlyPlayingIndex,
                    season, null, activity);
            binding.rvEpisodes.setAdapter(seasonAdapter);
        } else {
            // Reuse points the adapter at episodeList, clears highlightedIds and redraws every
            // item.
            currentAdapter.items = episodeEntities;
            currentAdapter.selectedSeason = season;
            currentAdapter.setSelectedPosition(currentlyPlayingIndex);
            SeriesAdapter adapter2 = seasonAdapter;
            adapter2.highlightedIds = null;
            adapter2.notifyDataSetChanged();
            seasonAdapter.notifyItemRangeChanged(0, episodeEntities.size());
        }
        RecyclerView episodesList = binding.rvEpisodes;
        // Posted so the scroll to the playing index runs after the strip has laid out.
        VideoDetailDelayedTask scrollTask = new VideoDetailDelayedTask(this, currentlyPlayingIndex, 1);
        episodesList.post(scrollTask);
        seasonAdapter.listener = new VideoDetailActionHandler(this, 7);
        // Produces labels like "Season 2" and "Episodes 12" from localized words.
        String seasonText = activity.getString(org.drive_hunter.R.string.season) + " " + season;
        binding.tvSeason.setText(seasonText);
        TextView episodesText = binding.tvEpisodes;
        StringBuilder sb = new StringBuilder();
        String episodeLabel = sb.append(activity.getString(org.drive_hunter.R.string.episodes))
                .append(" ")
                .append(episodeEntities.size())
                .toString();
        episodesText.setText(episodeLabel);
    }

    /**
     * Stores the screen context and starts loading. Online, it resets the episode and similar
     * lists and loads in the background; offline, it resolves a finished download or closes the
     * activity. In both cases it ends by wiring the click listeners.
     */
    public final void initialize(
            AppCompatActivity appCompatActivity, VideoDetailBinding videoDetailBinding,
            int downloadId, int initialPosition, int videoType, String sourceId, String sourceTitle,
            boolean fromHistory, boolean offlineMode,
            ActivityResultLauncher resultLauncher, EpisodeSelectListener playerCallback) {

        // With a null activity or binding nothing is set, and every field stays at its default.
        if (appCompatActivity == null || videoDetailBinding == null) {
            return;
        }
        this.episodeSelectListener = playerCallback;

        // Screen size is captured once here; exitFullscreen sizes the portrait player from these
        // values.
        this.screenWidth = (int) UiUtils.getScreenWidth(appCompatActivity);
        this.screenHeight = (int) UiUtils.getScreenHeight(appCompatActivity);
        this.binding = videoDetailBinding;
        this.activity = appCompatActivity;
        this.mainControl = videoDetailBinding.controller;
        this.fullControl = videoDetailBinding.controllerFull;
        this.videoView = videoDetailBinding.videoView;
        this.downloadId = downloadId;
        this.initialPosition = initialPosition;
        this.videoType = videoType;
        this.sourceId = sourceId;
        this.sourceTitle = sourceTitle;
        this.activityLauncher = resultLauncher;
        this.isFromHistory = fromHistory;
        this.isOfflineMode = offlineMode;

        // Both bars drive the same video view.
        mainControl.setVideoView(videoView);
        fullControl.setVideoView(videoView);

        this.downloadManager = DownloadManager.getInstance();
        this.settingsStore = PlayerUrlHelper.INSTANCE;
        PlayerHelper playerHelper = new PlayerHelper(videoView);
        this.playerHelper = playerHelper;
        this.qualityManager = new VideoSourceSelector(false);
        // Runs after binding is set, so the null guard in updateQualityButton passes.
        updateQualityButton();
        // With speedIndex 2 the text ends in "(1.0x)", the part of the label before the newline.
        fullControl.setSpeedText(appCompatActivity.getString(org.drive_hunter.R.string.speed) + "("
                + ((String) speedLabels.get(speedIndex)).split("\n")[0] + ")");
        fullControl.setEpisodeText(appCompatActivity.getString(org.drive_hunter.R.string.episodes));
        fullControl.setSubtitleText(appCompatActivity.getString(org.drive_hunter.R.string.audio) + " & "
                + appCompatActivity.getString(org.drive_hunter.R.string.subtitle));
        String downloadText = appCompatActivity.getString(org.drive_hunter.R.string.download);
        videoDetailBinding.tvDownload.setText(downloadText);
        fullControl.setNextText(appCompatActivity.getString(org.drive_hunter.R.string.next) + " "
                + appCompatActivity.getString(org.drive_hunter.R.string.episode));
        String lockTopText = appCompatActivity.getString(org.drive_hunter.R.string.lock_content_top);
        videoDetailBinding.tvLockTop.setText(lockTopText);
        String lockBottomText = appCompatActivity.getString(org.drive_hunter.R.string.lock_content_bottom);
        videoDetailBinding.tvLockBottom.setText(lockBottomText);
        String myListText = appCompatActivity.getString(org.drive_hunter.R.string.my_list);
        videoDetailBinding.tvMyList.setText(myListText);
        String shareText = appCompatActivity.getString(org.drive_hunter.R.string.share);
        videoDetailBinding.tvShare.setText(shareText);
        String feedbackText = appCompatActivity.getString(org.drive_hunter.R.string.feedback);
        videoDetailBinding.tvFeedback.setText(feedbackText);
        String similarText = appCompatActivity.getString(org.drive_hunter.R.string.similar);
        videoDetailBinding.tvSimilar.setText(similarText);
        String castCrewText = appCompatActivity.getString(org.drive_hunter.R.string.cast_crew);
        videoDetailBinding.tvCastAndCrew.setText(castCrewText);
        if (!offlineMode) {
            ArrayList channelList = episodeList;
            // A non-empty list is only cleared, since the strip was set up before; the layout
            // manager and decoration are added only when the list is already empty.
            if (!channelList.isEmpty()) {
                channelList.clear();
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.rvEpisodes.setLayoutManager(layoutManager);

                String languageTag = AppState.getInstance().getLanguageTag();
                int startSpacing = languageTag.contains("ar") ? 30 : 0;
                String languageTag2 = AppState.getInstance().getLanguageTag();
                int endSpacing = languageTag2.contains("ar") ? 0 : 30;
                DividerItemDecoration itemDecoration = new DividerItemDecoration(0, 0, startSpacing, endSpacing);
                binding.rvEpisodes.addItemDecoration(itemDecoration);
            }
            ArrayList relatedList = similarList;
            // The similar adapter is created on the first call; later calls clear the list and
            // refresh the same adapter.
            if (similarAdapter == null) {
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity);
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                SpacesItemHorDecoration spaceDecor = new SpacesItemHorDecoration(UiUtils.dp2px(15), 0, 0);
                binding.rvCastAndCrew.addItemDecoration(spaceDecor);
                RecyclerView castAndCrewList = binding.rvCastAndCrew;
                castAndCrewList.setLayoutManager(layoutManager2);
                CreditsAdapter creditsAdapter = new CreditsAdapter(relatedList, activity);
                similarAdapter = creditsAdapter;
                binding.rvCastAndCrew.setAdapter(creditsAdapter);
                similarAdapter.listener = new VideoDetailActionHandler(this, 1);
            } else {
                relatedList.clear();
                CreditsAdapter creditsAdapter2 = similarAdapter;
                creditsAdapter2.notifyDataSetChanged();
            }
            // The progress dialog is shown before VideoDetailTask(this, 7) starts on its own
            // thread.
            UiUtils.showProgressDialog(activity);
            new Thread(new VideoDetailTask(this, 7)).start();
        } else {
            List<DownloadFile> downloadList = downloadManager.queryDownloadTask(false);
            String resolvedFilePath = null;
            if (downloadList != null && !downloadList.isEmpty()) {
                // The first download task accepted by VideoDetailActionHandler(this, 3) is used,
                // or null when none is.
                Object firstMatch = com.annimon.stream.Stream.of(downloadList)
                        .filter(new VideoDetailActionHandler(this, 3))
                        .findFirst().orElse(null);
                DownloadFile file = (DownloadFile) firstMatch;
                // Only a finished download can be played offline
                if (file != null && file.getStatus().intValue() == 46) {
                    EpisodeSelectListener callback = episodeSelectListener;
                    if (callback != null) {
                        String filePath = file.getFilePath();
                        VideoDetailActivity detailActivity = callback.activity;
                        PlaybackScheduler session = detailActivity.playbackScheduler;
                        // The listener's activity scheduler, when present, is stopped and pointed
                        // at the local file.
                        if (session != null) {
                            session.stopStatus();
                            detailActivity.playbackScheduler.path = filePath;
                        }
                    }
                    resolvedFilePath = file.getFilePath();
                }
            }
            downloadFilePath = resolvedFilePath;
            // Without a playable file the activity finishes and the click listeners below are
            // never attached.
            if (resolvedFilePath == null || resolvedFilePath.isEmpty()) {
                appCompatActivity.finish();
                return;
            }

            // A local file has no alternative sources, so the quality button is hidden.
            videoDetailBinding.controllerFull.getBtnQuality().setVisibility(View.GONE);

            if (playerCallback != null) {
                // Runs on a new thread, and only when a listener was supplied.
                new Thread(new TripleCaptureTask(this, appCompatActivity, playerCallback, 20)).start();
            }
        }

        // These listeners are attached in both modes; each VodClickListener code picks a different
        // action.
        videoDetailBinding.tvDescription.setOnClickListener(new VodClickListener(this, 2));
        videoDetailBinding.llSeason.setOnClickListener(new VodClickListener(this, 11));
        videoDetailBinding.llEpisodes.setOnClickListener(new VodClickListener(this, 12));
        videoDetailBinding.llDownload.setOnClickListener(new VodClickListener(this, 13));
        videoDetailBinding.controllerFull.getSetting().setOnClickListener(new VodClickListener(this, 14));
        videoDetailBinding.controllerFull.getNext().setOnClickListener(new VodClickListener(this, 15));
        videoDetailBinding.controllerFull.getVideoRatio().setOnClickListener(new VodClickListener(this, 16));
        videoDetailBinding.controllerFull.getSubtitle().setOnClickListener(new VodClickListener(this, 17));
        videoDetailBinding.controllerFull.getEpisode().setOnClickListener(new VodClickListener(this, 18));
        videoDetailBinding.controllerFull.getBtnQuality().setOnClickListener(new VodClickListener(this, 19));
        mainControl.getBtnFullScreen().setOnClickListener(new VodClickListener(this, 3));
        fullControl.getBtnBack().setOnClickListener(new VodClickListener(this, 4));
        mainControl.getBtnPre().setOnClickListener(new VodClickListener(this, 5));
        mainControl.getBtnNext().setOnClickListener(new VodClickListener(this, 6));
        fullControl.getBtnPre().setOnClickListener(new VodClickListener(this, 7));
        fullControl.getBtnNext().setOnClickListener(new VodClickListener(this, 8));
        fullControl.getLock().setOnClickListener(new VodClickListener(this, 9));
        fullControl.getSpeed().setOnClickListener(new VodClickListener(this, 10));
    }

    @Override
    public final void postDownloadData(int downloadId, int status, int progress) {
        AppCompatActivity activity = this.activity;
        // Progress may arrive on any thread; it is moved to the UI thread, and updates that arrive
        // while the activity is finishing or destroyed are dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new VideoActionTask(this, downloadId, status, progress, 0));
        }
    }

    // Blocks the calling thread until the video info request completes
    public final VideoInfoEntity fetchVideoInfo(int videoId, int type) {
        // The latch starts at 1, and VideoInfoCallback receives both the latch and the reference
        // to fill.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AtomicReference atomicReference = new AtomicReference<>();
        RemoteApiHelper.getInstance().getVideoInfo(videoId, type, new VideoInfoCallback(this, atomicReference, countDownLatch, 0));
        try {
            // await blocks until the latch is counted down, so this has to be called off the UI
            // thread, as the worker tasks do.
            countDownLatch.await();
            return (VideoInfoEntity) atomicReference.get();
        } catch (Exception e) {
            xyz.dortavo.utils.AppUtils.logMessage(e.getMessage());
            return null;
        }
    }

    public final void hideControls() {
        // In panel mode only the locked frame is hidden, and the hide timer is left running.
        if (isPanelMode) {
            binding.frameLocked.setVisibility(View.GONE);
            return;
        }
        Runnable runnable = hideControlsTask;
        // A pending auto-hide is cancelled so it does not fire again after a manual hide.
        hideHandler.removeCallbacks(runnable);
        // Only the bar for the current mode is hidden; the other one keeps its visibility.
        if (isFullscreen) {
            fullControl.setVisibility(View.GONE);
            fullControl.binding.root.setVisibility(View.GONE);
            return;
        }
        mainControl.setVisibility(View.GONE);
        mainControl.binding.root.setVisibility(View.GONE);
    }

    public final void resetControlHiding() {
        VideoDetailControl videoDetailControl = mainControl;
        // Removing before posting keeps a single progressTask queued on each bar, so it restarts
        // at once.
        videoDetailControl.removeCallbacks(videoDetailControl.progressTask);
        videoDetailControl.post(videoDetailControl.progressTask);
        VideoDetailFullControl videoDetailFullControl = fullControl;
        videoDetailFullControl.removeCallbacks(videoDetailFullControl.progressTask);
        videoDetailFullControl.post(videoDetailFullControl.progressTask);
    }

    public final void applySubtitleSize(float factor) {
        // The fraction scales with the smaller player side. Example: 0.054 with a 607 px height
        // gives 32.78 + 0.5, which truncates to 33 px; before layout both sizes are 0, so the
        // result is 0.
        int playerDim = Math.min(videoView.getHeight(), videoView.getWidth());
        int subtitleSizePx = (int) ((factor * playerDim) + 0.5f);
        binding.subtitleViewVer.setTextSizePx(subtitleSizePx);
        // The same pixel size goes to the portrait subtitle view and to the player.
        videoView.setSubtitleSizePx(subtitleSizePx);
    }

    public final void onDownloadButtonClick() {
        int status = downloadStatus;
        // Status 46 ignores the click; status 44 pauses the task; any other status starts a
        // download, asking first when the network rule forbids it.
        if (status == 46) {
            return;
        }
        if (status == 44) {
            DownloadManager manager = downloadManager;
            int taskId = downloadId;
            manager.pauseDownloadTask(taskId);
        } else if (isDownloadAllowed(activity)) {
            startDownload();
        } else {
            AppCompatActivity appCompatActivity = activity;
            MobileDataPrompt.confirmMobileDataDownload(appCompatActivity, new VideoDetailActionHandler(this, 0));
        }
    }

    public final void releaseArtwork() {
        // The player's artwork is cleared only while getPlaybackState() is 1 or lower; otherwise
        // it stays as it is.
        if (videoView != null && videoView.getPlaybackState() <= 1) {
            videoView.setDrawableArtwork(null);
        }
        if (artworkTarget == null) {
            return;
        }

        if (activity != null) {
            try {
                // Exceptions from Glide's clear are swallowed, so the fields below are always
                // reset.
                Glide.with(activity).clear(artworkTarget);
            } catch (Exception ignored) {
            }
        }
        artworkTarget = null;
        artworkUrl = null;
    }

    /**
     * Reads the same stored fraction as updateSubtitleSizeButtons and falls back to 0.054 on a
     * parse failure, here without logging.
     */
    public static float getSubtitleSize() {
        float subtitleSize2;
        try {
            PreferenceStore configHolder = PreferenceStore.getInstance();
            float defaultSize = 0.054f;
            String defaultSizeStr = String.valueOf(defaultSize);
            String sizeStr = configHolder.getString("flutter.subtitleSize2", defaultSizeStr);

            subtitleSize2 = Float.parseFloat(sizeStr);
        } catch (Exception e) {
            subtitleSize2 = 0.054f;
        }
        return subtitleSize2;

    }

}
