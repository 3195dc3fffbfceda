/*
 * Runs the player area of the video detail screen. bind takes the activity, layout binding,
 * launcher and listener and stores them in fields. It sets labels and click handlers, then either
 * starts loading online details on a worker thread or finds a finished download to play offline.
 * Which control bar is used depends on controlsHidden, which is true in full screen and picks the
 * full bar over the compact one, and on isPlaybackEmbedded, which sends toggles to the lock frame
 * instead. Speed, quality and episode popups all go through one bottom-sheet helper that dims the
 * activity. Download actions pass a notification-permission check and a Wi-Fi preference check
 * before background threads start, and release undoes the listener and handler work that bind and
 * scheduleHideControls set up.
 */
package xyz.zenvevik.mobile.player;

import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.sports.ActionRunnable;
import app.detail.adapter.CreditsAdapter;
import app.detail.adapter.EpisodesAdapter;
import app.detail.adapter.SectionAdapter;
import app.detail.adapter.SelectableTextAdapter;
import app.ui.binding.EpisodesPopupBinding;
import app.ui.binding.PlayerLayoutBinding;
import app.ui.binding.PopupVideoSettingBinding;
import app.ui.binding.QualityPopupBinding;
import app.ui.binding.SpeedPopupBinding;
import layout.LayoutChangeHandler;
import app.dialog.AppDialogs;
import app.iptv.ui.DispatchRunnable;
import app.runnable.ClickHandler;
import org.drive_hunter.R;
import app.player.PlayerUrlHelper;
import app.presenter.ActionDispatcher;
import app.update.ListenerAdapter;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;
import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.core.player.VideoSourceSelector;
import xyz.zenvevik.feature.vod.player.WindowAlphaResetListener;
import xyz.zenvevik.mobile.home.SpanGridLayoutManager;
import xyz.zenvevik.mobile.player.view.VideoDetailControl;
import xyz.zenvevik.mobile.player.view.VideoDetailFullControl;
import xyz.dortavo.api.entity.ContentVideoSource;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.DownloadProgressListener;
import xyz.dortavo.download.service.DownloadService;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.DividerItemDecoration;
import xyz.dortavo.view.GridSpacingItemDecoration;
import xyz.dortavo.view.MaskOverLay;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.widget.VideoGestureFrameLayout;

/**
 * Download progress arrives through postDownloadData, which moves each update onto the UI thread
 * before it touches views.
 */
public final class VideoPlayerController implements DownloadProgressListener {
    public VideoInfoEntity videoInfo;
    public SeriesEntity series;
    /**
     * Set from bind's taskId; onDownloadButtonClicked pauses this task when downloadStatus is 44.
     */
    public int downloadTaskId;
    public int sourceType;
    public String pendingLanguage;
    public String downloadedFilePath;
    public Double subtitleOffset;
    public String playbackTitle;
    /**
     * Compared with the literal codes 46 and 44 in onDownloadButtonClicked. Code 46 is also the
     * task status that bind's offline branch needs before it plays a file path.
     */
    public int downloadStatus;
    public int seasonId;
    public String shareTitle;
    public String shareUrl;
    public boolean autoPlay;
    public boolean isOfflinePlayback;
    /**
     * Season numbers in traversal order. playNextEpisode and playPreviousEpisode compare
     * currentSeasonNumber with the last and first entries and step one index past it, so the list
     * must contain currentSeasonNumber.
     */
    public ArrayList seasonNumbers;
    public EpisodesAdapter seasonAdapter;
    public CreditsAdapter creditsAdapter;
    public ItemAndDialogListener playbackStateListener;
    public VideoDetailCallbacks playbackListener;
    public VideoDetailActivity activity;
    /**
     * Holds the caller's action when ensureNotificationPermission defers it behind a permission
     * request, so it can be run once the request is answered.
     */
    public Runnable pendingPermissionAction;
    public IjkVideoView playerView;
    public androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public PlayerLayoutBinding playerBinding;
    public VideoDetailControl controlView;
    public VideoDetailFullControl fullControlView;
    public SubtitleManager playerCore;
    public ListenerAdapter subtitleController;
    public VideoSourceSelector playerSession;
    public DownloadManager downloadManager;
    public PlayerUrlHelper downloadNotifier;
    public boolean canShowDownloadButton;
    public PopupWindow speedPopup;
    public PopupWindow seasonPopup;
    public PopupWindow episodePopup;
    public ArtworkTarget artworkTarget;
    public String artworkUrl;
    /**
     * Starts at -1 so bind reads the loading label's layout margin only once.
     * updateSubtitlePosition clamps it with max(0, …), so the value -1 counts as 0.
     */
    public int defaultBottomMargin = -1;
    /**
     * Attached only to the current playerView. bind detaches it from the previous view and release
     * detaches it at teardown, so the listener is never registered twice.
     */
    public final LayoutChangeHandler layoutChangeListener = new LayoutChangeHandler(this, 5);
    /**
     * Built without an explicit Looper, so it posts to the thread that created this controller.
     * hideControlsTask is queued on it.
     */
    public final Handler handler = new Handler();
    /**
     * Set true by enterFullScreen and false by exitFullScreen. Every show, hide and anchor choice
     * reads it to decide between fullControlView and controlView.
     */
    public boolean controlsHidden = false;
    /**
     * When true, toggleControls, hideControls and showControls only switch frameLocked and leave
     * both control bars alone.
     */
    public boolean isPlaybackEmbedded = false;
    /**
     * Flipped at the end of toggleSpeedPopup after either branch, so each call does the opposite
     * of the previous one.
     */
    public boolean isSpeedPopupShown = false;
    /**
     * Tracks the popup that toggleQualityPopup opens and stores in seasonPopup; it is flipped at
     * the end of each call.
     */
    public boolean isSeasonPopupShown = false;
    /**
     * Index into speedLabels. The default of 2 selects "1.0x\nNormal", and bind shows only the
     * part before the newline.
     */
    public int speedIndex = 2;
    /**
     * Measured once in bind. exitFullScreen uses the shorter of the two sizes to get a 16:9
     * portrait height; for example, 1080×2400 gives 1080*9/16 = 607 px.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Position of the playing episode in episodes, or -1 when none is set. With -1 and a non-empty
     * list, playNextEpisode computes 0 and starts the first episode.
     */
    public int selectedEpisodeIndex = -1;
    /**
     * Hardware decoding flag of the current record: 1 on, 0 off.
     */
    public int seasonSwitchIndex = 1;
    public int defaultTopPadding = 0;
    /**
     * Backs creditsAdapter. bind clears it and notifies the adapter instead of creating a new
     * adapter.
     */
    public final ArrayList credits = new ArrayList<>();
    public final ArrayList recommendations = new ArrayList<>();
    public final ArrayList seasonEpisodes = new ArrayList<>();
    /**
     * Episodes of currentSeasonNumber. Season navigation replaces the contents in place, so
     * adapters that hold this same reference see the new season.
     */
    public final ArrayList episodes = new ArrayList<>();
    public int currentSeasonNumber = 0;
    public int currentPage = 1;
    /**
     * Display labels for the speed popup list and seek bar, indexed by speedIndex.
     */
    public final List speedLabels = Arrays.asList(new String[]{"0.5x", "0.75x", "1.0x\nNormal", "1.25x", "1.5x", "2.0x"});
    /**
     * Posted on handler by scheduleHideControls and removed by hideControls and
     * cancelHideControls, so at most one auto-hide is pending.
     */
    public final DetailTask hideControlsTask = new DetailTask(this, 12);

    /**
     * Opens popupContent as a full-width sheet of the given pixel height at the bottom of the
     * anchor's window. It dims the activity to alpha 0.5, and a WindowAlphaResetListener restores
     * the alpha on dismiss. The window is focusable and closes on an outside touch.
     */
    public static PopupWindow showPopupWindow(AppCompatActivity activity, ViewGroup popupContent, View anchor, int height) {
        PopupWindow window = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, height);
        window.getContentView().setSystemUiVisibility(4870);
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        MaskOverLay.getInstance().backgroundAlpha(activity, 0.5f);
        window.setOnDismissListener(new WindowAlphaResetListener(activity, 1));
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Starts one parent height below its final place (Y from 1.0 to 0.0 relative to the
        // parent), so the content slides up over 200 ms with an accelerating curve.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200L);
        // The window is shown first and the animation is then started on its content view.
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupContent.startAnimation(animation);
        return window;
    }

    /**
     * Blocks the calling thread until ResponseCallback counts the latch down, then returns
     * whatever was stored in the shared reference, or null if nothing was stored. Because it waits
     * with no timeout, it has to run on a worker thread; if the wait is interrupted, the message
     * is logged and null is returned.
     */
    public static VideoInfoEntity fetchVideoInfo(int id, int type) {
        CountDownLatch callback = new CountDownLatch(1);
        AtomicReference<VideoInfoEntity> sync = new AtomicReference<>();
        RemoteApiHelper.getInstance().getVideoInfo(id, type, new ResponseCallback(sync, callback));
        try {
            callback.await();
            return sync.get();
        } catch (Exception e) {
            AppUtils.logMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Builds the episode grid popup, used both for picking an episode and, with forDownload, for
     * choosing episodes to download. More than 24 episodes adds a row of 20-episode page tabs. The
     * popup height grows by the page row and the download row; for example, 30 episodes for
     * download gives 1215 dp, and 10 episodes for watching gives 900 dp.
     */
    public final void showEpisodeList(boolean forDownload) {
        // Episode number of the playing entry; showEpisodes uses it to highlight that cell.
        int episodeNumber = series.getEpisodeNumber();
        UiUtils.adaptActivityDensity(activity);
        EpisodesPopupBinding popupBinding = EpisodesPopupBinding.inflate(activity.getLayoutInflater(), null, false);
        LinearLayout root = popupBinding.root;
        VideoDetailActivity host = activity;
        VideoGestureFrameLayout anchor = playerBinding.videoContainer;
        ArrayList list = episodes;
        episodePopup = showPopupWindow(host, root, anchor,
                list.size() > 24 ? forDownload ? UiUtils.dp2px(1215.0F) : UiUtils.dp2px(1020.0F)
                : forDownload ? UiUtils.dp2px(1100.0F) : UiUtils.dp2px(900.0F));
        popupBinding.tvEpisodeTitle.setText(activity.getString(forDownload ? R.string.download : R.string.episodes));
        View downloadLayout = popupBinding.llDownload;
        TextView spaceText = popupBinding.tvSpace;
        TextView downloadSelected = popupBinding.downloadSelected;
        if (forDownload) {
            downloadLayout.setVisibility(View.VISIBLE);
            spaceText.setVisibility(View.VISIBLE);
            TextView downloadAll = popupBinding.downloadAll;
            downloadAll.setText(activity.getString(R.string.download_all));
            downloadSelected.setText(activity.getString(R.string.download_selected));
            String usedTemplate = activity.getString(R.string.used);
            Object[] usedArgs = new Object[1];
            // Reports space on the data partition in GiB. Used space is (blockCount −
            // availableBlocks) × blockSize / 1024³. For example, 4096-byte blocks with 30,000,000
            // total and 10,000,000 free gives 81,920,000,000 bytes ≈ 76.29, which replaces {1} in
            // the template.
            StatFs usedStat = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = usedStat.getBlockSizeLong();
            long availableBlocks = usedStat.getAvailableBlocksLong();
            long blockCount = usedStat.getBlockCountLong();
            // Locale.US keeps a dot as the decimal separator whatever the device locale is.
            Locale locale = Locale.US;
            usedArgs[0] = (blockCount - availableBlocks) * blockSize / 1024.0 / 1024.0 / 1024.0;
            String usedText = usedTemplate.replace("{1}", String.format(locale, "%.2f", usedArgs));
            Object[] totalArgs = new Object[1];
            StatFs totalStat = new StatFs(Environment.getDataDirectory().getPath());
            long totalBlockSize = totalStat.getBlockSizeLong();
            // Total size uses the same formula over all blocks and fills {2} in the text that
            // already has {1} filled.
            totalArgs[0] = totalStat.getBlockCountLong() * totalBlockSize / 1024.0 / 1024.0 / 1024.0;
            spaceText.setText(usedText.replace("{2}", String.format(locale, "%.2f", totalArgs)));
            downloadAll.setOnClickListener(new PlayerClickListener(this, 21));
        } else {
            downloadLayout.setVisibility(View.GONE);
            spaceText.setVisibility(View.GONE);
        }
        // Six-column grid with 30 px spacing between cells.
        SpanGridLayoutManager gridManager = new SpanGridLayoutManager(6, 1);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(6, 30, false);
        RecyclerView episodeList = popupBinding.recyclerView;
        episodeList.addItemDecoration(spacingItemDecoration);
        episodeList.setLayoutManager(gridManager);
        RecyclerView episodeIndexList = popupBinding.rvEpisodeIndex;
        if (list.size() > 24) {
            episodeIndexList.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            episodeIndexList.setLayoutManager(linearLayoutManager);
            // When the language tag contains "ar", the 30 px gap moves from the end side to the
            // start side.
            int startSpacing = AppState.getInstance().getLanguageTag().contains("ar") ? 30 : 0;
            int endSpacing = AppState.getInstance().getLanguageTag().contains("ar") ? 0 : 30;
            episodeIndexList.addItemDecoration(new DividerItemDecoration(0, 0, startSpacing, endSpacing));
            // page labels of 20 episodes each, e.g. "1-20"
            ArrayList pageLabels = new ArrayList<>();
            int size = list.size();
            if (size != 0) {
                // Ceiling division into pages of 20. For example, 45 episodes gives (45+19)/20 = 3
                // pages. Labels use the real episode numbers of each page's first and last
                // entries, so a list numbered from 1 reads "1-20", "21-40", "41-45".
                int pageCount = (size + 19) / 20;
                for (int page = 0; page < pageCount; page++) {
                    int first = page * 20;
                    int last = Math.min((page + 1) * 20 - 1, size - 1);
                    int firstNumber = ((SeriesEntity) list.get(first)).getEpisodeNumber();
                    int lastNumber = ((SeriesEntity) list.get(last)).getEpisodeNumber();
                    // A page that holds one entry, such as the last page of 41 episodes, gets a
                    // single number instead of a range.
                    if (first == last) {
                        pageLabels.add(String.valueOf(firstNumber));
                    } else {
                        pageLabels.add(firstNumber + "-" + lastNumber);
                    }
                }
            }
            // Position of the current series in the full list, found by video id. A miss gives -1,
            // and -1/20 is 0 in Java integer division, so the first page is selected.
            int indexOf = com.annimon.stream.Stream.of(list).map(item -> ((SeriesEntity) item).getVideoId()).toList().indexOf(series.getVideoId());
            int selectedPage = indexOf / 20;
            SelectableTextAdapter pageAdapter = new SelectableTextAdapter(pageLabels, selectedPage, activity);
            episodeIndexList.setAdapter(pageAdapter);
            pageAdapter.callback = new PageChangeListener(this, pageAdapter, popupBinding, episodeNumber, forDownload);
            episodeIndexList.post(new ActionRunnable(indexOf, 23, popupBinding));
            // Only the selected page goes to the grid; for example, page 2 of 45 episodes passes
            // indices 40 to 44.
            showEpisodes(episodeList, downloadSelected, list.subList(selectedPage * 20, Math.min(list.size(), (selectedPage + 1) * 20)), episodeNumber, selectedPage, forDownload);
        } else {
            episodeIndexList.setVisibility(View.GONE);
            showEpisodes(episodeList, downloadSelected, list, episodeNumber, 0, forDownload);
        }
        popupBinding.episodeClose.setOnClickListener(new PlayerClickListener(this, 22));
    }

    public final void onDownload() {
        // If the permission request is deferred, DetailTask 1 is kept in pendingPermissionAction
        // and this call stops.
        if (!ensureNotificationPermission(new DetailTask(this, 1))) {
            return;
        }
        // Looks for an existing download task with this video's id; the "added" tip is shown only
        // when none is found, so repeated taps don't show it again.
        List<DownloadFile> list = downloadManager.queryDownloadTask(false);
        boolean exists = false;
        if (list != null && !list.isEmpty()) {
            Iterator<DownloadFile> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().getVideoId(), videoInfo.getId())) {
                    exists = true;
                    break;
                }
            }
        }
        if (!exists) {
            AppDialogs.showTipDialog(activity, activity.getString(R.string.add_download_list));
        }
        // Switches the download button to its preparing state before DetailTask 2 starts its work
        // on a new thread.
        playerBinding.ivDownloadProgressCenter.setVisibility(View.GONE);
        playerBinding.tvDownload.setText(activity.getString(R.string.preparing));
        playerBinding.ivDownload.setVisibility(View.GONE);
        new Thread(new DetailTask(this, 2)).start();
    }

    /**
     * In embedded mode it toggles the lock frame and starts the 5 s auto-hide when the frame
     * appears. Otherwise it hides the bar for the current mode if that bar is visible; if not, it
     * shows the bar only once playerView's playback state is at least 3. DetailTask 5 is posted in
     * every case.
     */
    public final void toggleControls() {
        if (isPlaybackEmbedded) {
            if (playerBinding.frameLocked.getVisibility() == View.VISIBLE) {
                playerBinding.frameLocked.setVisibility(View.GONE);
            } else {
                playerBinding.frameLocked.setVisibility(View.VISIBLE);
                scheduleHideControls();
            }
        } else if (controlView.getVisibility() == View.VISIBLE && !controlsHidden
                || fullControlView.getVisibility() == View.VISIBLE && controlsHidden) {
            hideControls();
        } else if (playerView.getPlaybackState() >= 3) {
            showControls();
        }
        playerView.post(new DetailTask(this, 5));
    }

    public final void toggleFullScreen() {
        if (controlsHidden) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Opens or closes the quality popup; the popup is stored in seasonPopup and tracked by
     * isSeasonPopupShown. The list is built from playerSession.sources, each mapped through
     * ActionDispatcher, with selectedIndex highlighted. Controls are hidden in both branches.
     */
    public final void toggleQualityPopup() {
        if (!isSeasonPopupShown) {
            hideControls();
            UiUtils.adaptActivityDensity(activity);
            QualityPopupBinding popupBinding = QualityPopupBinding.inflate(activity.getLayoutInflater(), null, false);
            FrameLayout root = popupBinding.root;
            this.seasonPopup = showPopupWindow(activity, root, playerBinding.videoContainer, UiUtils.dp2px(220.0F));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView qualityList = popupBinding.qualityList;
            qualityList.setLayoutManager(linearLayoutManager);
            VideoSourceSelector session;
            SectionAdapter adapter = new SectionAdapter(com.annimon.stream.Stream.of((session = this.playerSession).sources).map(new ActionDispatcher(session, 25)).toList(), this.playerSession.selectedIndex, activity, 0);
            qualityList.setAdapter(adapter);
            qualityList.setHasFixedSize(false);
            qualityList.setAnimation(null);
            adapter.callback = new PlayerCallbacks(this, 1);
            popupBinding.speedCloseIcon.setOnClickListener(new PlayerClickListener(this, 0));
        } else {
            hideControls();
            PopupWindow popup = this.seasonPopup;
            // Dismisses only a popup that is still showing; one already closed by an outside touch
            // is left as is.
            if (popup != null && popup.isShowing()) {
                this.seasonPopup.dismiss();
            }
        }
        isSeasonPopupShown ^= true;
    }

    /**
     * Opens or closes the speed popup. The list and the seek bar both start at speedIndex. The
     * list callback is given the seek bar and the seek bar listener is given the list adapter, so
     * each can update the other.
     */
    public final void toggleSpeedPopup() {
        if (!isSpeedPopupShown) {
            hideControls();
            UiUtils.adaptActivityDensity(activity);
            SpeedPopupBinding popupBinding = SpeedPopupBinding.inflate(activity.getLayoutInflater(), null, false);
            FrameLayout root = popupBinding.root;
            this.speedPopup = showPopupWindow(activity, root, playerBinding.videoContainer, UiUtils.dp2px(220.0F));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView speedList = popupBinding.speedList;
            speedList.setLayoutManager(linearLayoutManager);
            SectionAdapter adapter = new SectionAdapter(speedLabels, speedIndex, activity, 2);
            speedList.setAdapter(adapter);
            speedList.setHasFixedSize(false);
            speedList.setAnimation(null);
            SeekBar speedSeekBar = popupBinding.speedSeekBar;
            speedSeekBar.setProgress(speedIndex);
            adapter.callback = new androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback(28, this, speedSeekBar);
            speedSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, adapter));
            popupBinding.closeButton.setOnClickListener(new PlayerClickListener(this, 1));
        } else {
            hideControls();
            PopupWindow popup = this.speedPopup;
            if (popup != null && popup.isShowing()) {
                this.speedPopup.dismiss();
            }
        }
        isSpeedPopupShown ^= true;
    }

    /**
     * btnFullScreen is visible only when canShowDownloadButton is true, the screen is not full
     * screen, and the activity is not in picture-in-picture; picture-in-picture is checked only on
     * API 26 and above. Its alpha is 1 while the compact bar is visible and 0.5 otherwise,
     * matching showControls and hideControls.
     */
    public final void updateOverlayButton() {
        if (this.playerBinding != null) {
            Activity host = this.activity;
            if (host != null) {
                boolean isPip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && host.isInPictureInPictureMode();
                int visibility = (this.canShowDownloadButton && !this.controlsHidden && !isPip) ? View.VISIBLE : View.GONE;
                this.playerBinding.btnFullScreen.setVisibility(visibility);
                float alphaValue = (this.controlView.getVisibility() == View.VISIBLE) ? 1.0f : 0.5f;
                this.playerBinding.btnFullScreen.setAlpha(alphaValue);
                if (playerView != null) {
                    this.playerView.post(new DetailTask(this, 5));
                }
            }
        }
    }

    /**
     * The quality button is shown only when there is more than one source. The label is updated
     * only when currentLabel returns a non-null value, so a null leaves the old text.
     */
    public final void updateQualityButton() {
        PlayerLayoutBinding binding = playerBinding;
        if (binding != null && playerSession != null) {
            binding.controllerFull.getBtnQuality().setVisibility(playerSession.sources.size() > 1 ? View.VISIBLE : View.GONE);
            String qualityLabel = playerSession.currentLabel();
            if (qualityLabel != null) {
                playerBinding.controllerFull.getQualityText().setText(qualityLabel);
            }
        }
    }

    /**
     * Sets the subtitle bottom padding so subtitles stay above the lowest visible control. It does
     * nothing until the activity is alive and playerView has been laid out with a non-zero height.
     */
    public final void updateSubtitlePosition() {
        Activity host = activity;
        if (host != null && !host.isFinishing() && !activity.isDestroyed() && playerBinding != null) {
            View video = playerView;
            if (video != null && video.getHeight() > 0) {
                // the lowest visible control bar that subtitles must stay above
                View anchor;
                // Picks the anchor in this order: lock button, full seek bar row, compact seek bar
                // row, full-screen button. In picture-in-picture on API 26 and above no anchor is
                // used, so the padding is 0.
                if (Build.VERSION.SDK_INT < 26 || !activity.isInPictureInPictureMode()) {
                    if (playerBinding.frameLocked.getVisibility() == View.VISIBLE) {
                        anchor = playerBinding.btnLocked;
                    } else if (controlsHidden && fullControlView.getVisibility() == View.VISIBLE) {
                        anchor = (View) fullControlView.getSeekBar().getParent();
                    } else if (!controlsHidden && controlView.getVisibility() == View.VISIBLE) {
                        anchor = (View) controlView.getSeekBar().getParent();
                    } else if (!controlsHidden && playerBinding.btnFullScreen.getVisibility() == View.VISIBLE) {
                        anchor = playerBinding.btnFullScreen;
                    } else {
                        anchor = null;
                    }
                } else {
                    anchor = null;
                }
                int bottomPadding;
                if (anchor != null && anchor.getHeight() > 0) {
                    int[] videoLocation = new int[2];
                    int[] anchorLocation = new int[2];
                    playerView.getLocationInWindow(videoLocation);
                    anchor.getLocationInWindow(anchorLocation);
                    int height = playerView.getHeight();
                    int videoTop = videoLocation[1];
                    // Window coordinates give how far the anchor's top lies above the video's
                    // bottom. The padding is that overlap plus 12 dp, clamped to 0…video height.
                    // For example, a video at top 100 with height 600 has its bottom at 700; an
                    // anchor top at 640 gives 60 px, and at 3× density 12 dp adds 36 px, for 96
                    // px.
                    int overlap = playerView.getHeight() + videoTop - anchorLocation[1];
                    bottomPadding = Math.max(0, Math.min(height, UiUtils.dp2px(12.0F) + overlap));
                } else {
                    bottomPadding = 0;
                }
                playerView.setSubtitleBottomPadding(bottomPadding);
                View subtitleView = playerBinding.subtitleViewVer;
                // Padding and margin are written only when they change, because setPadding and
                // setLayoutParams each request a new layout.
                if (subtitleView.getPaddingBottom() != bottomPadding) {
                    subtitleView.setPadding(subtitleView.getPaddingLeft(), subtitleView.getPaddingTop(), subtitleView.getPaddingRight(), bottomPadding);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerBinding.tvSubtitleLoading.getLayoutParams();
                // The loading label's resting margin from bind plus the same padding, so it rises
                // with the subtitles.
                int bottomMargin = Math.max(0, defaultBottomMargin) + bottomPadding;
                if (layoutParams.bottomMargin != bottomMargin) {
                    layoutParams.bottomMargin = bottomMargin;
                    playerBinding.tvSubtitleLoading.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Text size is a fraction of the shorter side of the player, rounded to the nearest pixel. For
     * example, 1080 × 0.054 = 58.32, plus 0.5 gives 58.82, which truncates to 58 px.
     */
    public final void applySubtitleSize(float fraction) {
        int textPx = (int) (Math.min(this.playerView.getHeight(), this.playerView.getWidth()) * fraction + 0.5f);
        this.playerBinding.subtitleViewVer.setTextSizePx(textPx);
        this.playerView.setSubtitleSizePx(textPx);
    }

    /**
     * Recomputes position, then size, then background, from the stored preferences. The size is a
     * float stored as a string under "flutter.subtitleSize2"; a missing or unparsable value gives
     * 0.054.
     */
    public final void applySubtitleStyle() {
        Activity host = activity;
        if (host != null && !host.isFinishing() && !activity.isDestroyed() && playerBinding != null && playerView != null) {
            updateSubtitlePosition();
            float fontScale = 0.054F;
            try {
                fontScale = Float.parseFloat(PreferenceStore.getInstance().getString("flutter.subtitleSize2", String.valueOf(0.054F)));
            } catch (Exception e) {
                // keeps the default size
            }
            applySubtitleSize(fontScale);
            SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().preferences;
            // No preferences object, or no stored flag, means no subtitle background.
            boolean subtitleBgEnabled = false;
            if (prefs != null) {
                subtitleBgEnabled = prefs.getBoolean("flutter.subtitleBackground", false);
            }
            playerView.setSubtitleBgEnable(subtitleBgEnabled);
            playerBinding.subtitleViewVer.setBackgroundColor(activity.getColor(subtitleBgEnabled ? R.color.subtitle_bg : android.R.color.transparent));
        }
    }

    /**
     * Removes the artwork from the player only while its playback state is 1 or lower. If a Glide
     * target exists, its load is cleared and both artwork fields are reset, even when clear
     * throws. With no target, the method returns early and artworkUrl is left unchanged.
     */
    public final void clearArtwork() {
        IjkVideoView video = this.playerView;
        if (video != null && video.getPlaybackState() <= 1) {
            this.playerView.setDrawableArtwork(null);
        }
        if (this.artworkTarget == null) {
            return;
        }
        VideoDetailActivity host = this.activity;
        if (host != null) {
            try {
                com.bumptech.glide.Glide.with(host).clear(this.artworkTarget);
            } catch (Exception e) {
                // the view may already be released
            }
        }
        this.artworkTarget = null;
        this.artworkUrl = null;
    }

    /**
     * Queues downloads for the chosen episodes. An empty list does nothing. A deferred permission
     * request stores EpisodeSourceTask mode 0 as the retry. When the network check passes,
     * EpisodeSourceTask mode 1 runs on a new thread and episodePopup is dismissed, so episodePopup
     * must be set here. Otherwise the list goes to MobileNavHelpers.V inside a callback.
     */
    public final void downloadEpisodes(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            return;
        }
        if (!ensureNotificationPermission(new EpisodeSourceTask(this, arrayList, 0))) {
            return;
        }
        Context context = activity;
        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().preferences;
        // With no preferences object, the Wi-Fi-only setting counts as on.
        boolean onlyWifi = prefs == null ? true : prefs.getBoolean("flutter.downloadOnlyWifi", true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Allowed when the active network reports transport type 1, or when the Wi-Fi-only setting
        // is off. With no active network and the setting on, the download is refused.
        boolean allowDownload = !(nc != null ? !nc.hasTransport(1) : true) || !onlyWifi ? true : false;
        if (allowDownload) {
            new Thread(new EpisodeSourceTask(this, arrayList, 1)).start();
            episodePopup.dismiss();
            AppDialogs.showTipDialog(this.activity, this.activity.getString(R.string.add_download_list));
        } else {
            com.bumptech.glide.MobileNavHelpers.V(activity, new androidx.media3.exoplayer.analytics.HomeAndAnalyticsCallback(29, this, arrayList));
        }
    }

    /**
     * Status 46 ignores the tap and status 44 pauses downloadTaskId. Any other status goes through
     * the same network check as downloadEpisodes before onDownload runs.
     */
    public final void onDownloadButtonClicked() {
        if (this.downloadStatus == 46) {
            return;
        }
        if (this.downloadStatus == 44) {
            this.downloadManager.pauseDownloadTask(this.downloadTaskId);
            return;
        }
        Context context = activity;
        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().preferences;
        boolean onlyWifi = prefs == null ? true : prefs.getBoolean("flutter.downloadOnlyWifi", true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean allowDownload = !(nc != null ? !nc.hasTransport(1) : true) || !onlyWifi ? true : false;
        if (allowDownload) {
            onDownload();
        } else {
            com.bumptech.glide.MobileNavHelpers.V(activity, new PlayerCallbacks(this, 0));
        }
    }

    /**
     * Returns true when the caller can continue now. Below API 33, or when the notification
     * permission is already granted, it returns true at once. Otherwise it makes sure the download
     * channel exists and requests code 1001. For apps targeting below 33 it returns true without
     * storing the action; otherwise it keeps the runnable in pendingPermissionAction and returns
     * false.
     */
    public final boolean ensureNotificationPermission(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                DownloadService.ensureNotificationChannel(this.activity);
                if (this.activity.getApplicationInfo().targetSdkVersion < 33) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                    return true;
                }
                this.pendingPermissionAction = runnable;
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                return false;
            }
        }
        return true;
    }

    /**
     * Switches to landscape full screen. On API 30 and above the system bars are hidden, and a
     * swipe brings them back for a moment; older versions use a decor visibility flag value
     * instead. The player, ad and video frames share one centred MATCH_PARENT params object, and
     * the compact bar, toolbar and info block are hidden.
     */
    public final void enterFullScreen() {
        playerBinding.btnFullScreen.setVisibility(View.GONE);
        UiUtils.adaptActivityDensity(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // exitFullScreen clears the same flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                insetsController.hide(WindowInsets.Type.systemBars());
            }
            activity.getWindow().setDecorFitsSystemWindows(false);
        } else {
            decorView.setSystemUiVisibility(5894);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        playerView.setLayoutParams(params);
        playerBinding.adFrame.setLayoutParams(params);
        playerBinding.videoFrame.setLayoutParams(params);
        controlView.setVisibility(View.GONE);
        playerBinding.llToolbar.setVisibility(View.GONE);
        playerBinding.llInformation.setVisibility(View.GONE);
        LinearLayout.LayoutParams gestureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerBinding.videoContainer.setLayoutParams(gestureParams);
        // DetailTask 6 runs 150 ms later, after the layout change. controlsHidden is set right
        // away, so calls made in the meantime already treat the screen as full screen.
        playerView.postDelayed(new DetailTask(this, 6), 150L);
        controlsHidden = true;
    }

    /**
     * Returns to portrait with the system bars shown and the status bar colour set. The video area
     * is rebuilt at full width and 16:9 height, measured from the shorter screen side.
     */
    public final void exitFullScreen() {
        UiUtils.adaptActivityDensity(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(activity.getColor(xyz.dortavo.view.R.color.black_1));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(screenHeight, screenWidth) * 9 / 16);
        playerView.setLayoutParams(params);
        playerBinding.adFrame.setLayoutParams(params);
        // Gravity is set on the same params object after it has been applied to playerView and
        // adFrame, then the object is passed to videoFrame.
        params.gravity = Gravity.CENTER;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.systemBars());
            }
        }
        playerBinding.videoFrame.setLayoutParams(params);
        fullControlView.setVisibility(View.GONE);
        playerBinding.llInformation.setVisibility(View.VISIBLE);
        playerBinding.llToolbar.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams gestureParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.min(screenHeight, screenWidth) * 9 / 16);
        playerBinding.videoContainer.setLayoutParams(gestureParams);
        playerView.postDelayed(new DetailTask(this, 8), 150L);
        // The flag must be cleared before updateOverlayButton, which keeps the full-screen button
        // hidden while controlsHidden is true.
        controlsHidden = false;
        updateOverlayButton();
        LinearLayout rootLayout = playerBinding.rootLayout;
        // Requests insets again so views reapply them after setDecorFitsSystemWindows.
        androidx.core.view.ViewCompat.requestApplyInsets(rootLayout);
    }

    /**
     * Returns null before bind has created a session.
     */
    public final ContentVideoSource getContentSource() {
        VideoSourceSelector session = this.playerSession;
        return session == null ? null : session.currentSource();
    }

    /**
     * In embedded mode only the lock frame is hidden. Otherwise any pending auto-hide is cancelled
     * and the bar for the current mode is hidden, with its inner root as well. In compact mode the
     * full-screen button fades to 0.5.
     */
    public final void hideControls() {
        if (isPlaybackEmbedded) {
            playerBinding.frameLocked.setVisibility(View.GONE);
            playerView.post(new DetailTask(this, 5));
            return;
        }
        handler.removeCallbacks(hideControlsTask);
        if (controlsHidden) {
            fullControlView.setVisibility(View.GONE);
            fullControlView.binding.root.setVisibility(View.GONE);
        } else {
            controlView.setVisibility(View.GONE);
            controlView.binding.root.setVisibility(View.GONE);
            playerBinding.btnFullScreen.setAlpha(0.5f);
        }
        playerView.post(new DetailTask(this, 5));
    }

    /**
     * A null binding returns early and leaves all earlier state as it was. Every other call
     * replaces the views, the session, the subtitle controller and the download helpers, so the
     * controller can be bound again to a new layout.
     */
    public final void bind(VideoDetailActivity host, PlayerLayoutBinding binding, int taskId, int season, int type,
            String title, String url, boolean autoPlay, boolean offline,
            androidx.activity.result.ActivityResultLauncher launcher, ItemAndDialogListener listener) {
        if (binding == null) {
            return;
        }
        playbackStateListener = listener;
        screenWidth = (int) UiUtils.getScreenWidth(host);
        screenHeight = (int) UiUtils.getScreenHeight(host);
        playerBinding = binding;
        // Read only on the first bind. Later binds would otherwise pick up a margin that
        // updateSubtitlePosition had already enlarged.
        if (defaultBottomMargin < 0) {
            defaultBottomMargin = ((FrameLayout.LayoutParams) binding.tvSubtitleLoading.getLayoutParams()).bottomMargin;
        }
        activity = host;
        controlView = binding.controller;
        VideoDetailFullControl fullControl = binding.controllerFull;
        this.fullControlView = fullControl;
        // Moves the layout listener from the old player view to the new one so it is not
        // registered twice.
        View previousView = playerView;
        LayoutChangeHandler listenerOnLayout = this.layoutChangeListener;
        if (previousView != null) {
            previousView.removeOnLayoutChangeListener(listenerOnLayout);
        }
        playerView = binding.videoView;
        // The full-screen button stays hidden until canShowDownloadButton is set to true again.
        canShowDownloadButton = false;
        updateOverlayButton();
        playerView.addOnLayoutChangeListener(listenerOnLayout);
        downloadTaskId = taskId;
        seasonId = season;
        sourceType = type;
        shareTitle = title;
        shareUrl = url;
        this.permissionLauncher = launcher;
        this.autoPlay = autoPlay;
        isOfflinePlayback = offline;
        controlView.setVideoView(playerView);
        this.fullControlView.setVideoView(playerView);
        downloadManager = DownloadManager.getInstance();
        downloadNotifier = PlayerUrlHelper.INSTANCE;
        subtitleController = new ListenerAdapter(playerView);
        playerSession = new VideoSourceSelector(false);
        updateQualityButton();
        // Shows the label before the newline in brackets; for example, index 2 gives "Speed(1.0x)"
        // with the localised word.
        fullControl.setSpeedText(host.getString(R.string.speed) + "(" + ((String) speedLabels.get(this.speedIndex)).split("\n")[0]
                + ")");
        fullControl.setEpisodeText(host.getString(R.string.episodes));
        fullControl.setSubtitleText(host.getString(R.string.subtitle));
        fullControl.setAudioText(host.getString(R.string.audio));
        binding.tvDownload.setText(host.getString(R.string.download));
        fullControl.setNextText(host.getString(R.string.next) + " "
                + host.getString(R.string.episode));
        binding.tvLockTop.setText(host.getString(R.string.lock_content_top));
        binding.tvLockBottom.setText(host.getString(R.string.lock_content_bottom));
        binding.tvMyList.setText(host.getString(R.string.my_list));
        binding.tvShare.setText(host.getString(R.string.share));
        binding.tvFeedback.setText(host.getString(R.string.feedback));
        binding.tvSimilar.setText(host.getString(R.string.similar));
        binding.tvCastAndCrew.setText(host.getString(R.string.cast_crew));
        // Online playback: clears the episode and credit lists, builds the adapters and layout
        // managers once, shows a progress dialog and starts DetailTask 4 on a new thread.
        if (!isOfflinePlayback) {
            ArrayList list = episodes;
            // The layout manager and divider are set only on the branch where the episode list was
            // already empty.
            if (!list.isEmpty()) {
                list.clear();
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                playerBinding.rvEpisodes.setLayoutManager(manager);
                int startSpacing = AppState.getInstance().getLanguageTag().contains("ar") ? 30 : 0;
                int endSpacing = AppState.getInstance().getLanguageTag().contains("ar") ? 0 : 30;
                DividerItemDecoration decoration = new DividerItemDecoration(0, 0, startSpacing, endSpacing);
                playerBinding.rvEpisodes.addItemDecoration(decoration);
            }
            CreditsAdapter adapter = creditsAdapter;
            ArrayList creditList = credits;
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                SpacesItemHorDecoration decoration = new SpacesItemHorDecoration(UiUtils.dp2px(15.0F), 0, 0);
                playerBinding.rvCastAndCrew.addItemDecoration(decoration);
                playerBinding.rvCastAndCrew.setLayoutManager(manager);
                // The credits adapter is created once and then reused. Later binds clear credits
                // and notify the adapter instead.
                CreditsAdapter created = creditsAdapter = new CreditsAdapter(creditList, activity);
                playerBinding.rvCastAndCrew.setAdapter(created);
                creditsAdapter.callback = new PlayerCallbacks(this, 2);
            } else {
                creditList.clear();
                creditsAdapter.notifyDataSetChanged();
            }
            UiUtils.showProgressDialog(activity);
            new Thread(new DetailTask(this, 4)).start();
        } else {
            // Offline playback: takes the first task that passes the PlayerCallbacks mode 3
            // filter. Only a task with status 46 gives a file path, and that path is also handed
            // to the activity's offline source after calling its b method.
            List<DownloadFile> list = downloadManager.queryDownloadTask(false);
            String filePath = null;
            if (list != null && !list.isEmpty()) {
                DownloadFile file = (DownloadFile) com.annimon.stream.Stream.of(list).filter(new PlayerCallbacks(this, 3)).findFirst().orElse(null);
                if (file != null && file.getStatus().intValue() == 46) {
                    ItemAndDialogListener stateListener = playbackStateListener;
                    if (stateListener != null) {
                        String localPath = file.getFilePath();
                        VideoDetailActivity detailActivity = (VideoDetailActivity) stateListener.target;
                        com.bumptech.glide.load.engine.PlaybackHeartbeat source = detailActivity.offlineSource;
                        if (source != null) {
                            source.b();
                            detailActivity.offlineSource.playPath = localPath;
                        }
                    }
                    filePath = file.getFilePath();
                }
            }
            downloadedFilePath = filePath;
            // Without a playable path the activity finishes, and the method returns before any
            // click handler is wired.
            if (filePath == null || filePath.isEmpty()) {
                host.finish();
                return;
            }
            fullControl.getBtnQuality().setVisibility(View.GONE);
            if (listener != null) {
                new Thread(new androidx.emoji2.text.MultiCaptureTask(this, host, listener, 22)).start();
            }
        }
        // Both the online and the offline path reach this point. Each PlayerClickListener id picks
        // the action for that button.
        playerBinding.llDownload.setOnClickListener(new PlayerClickListener(this, 2));
        playerBinding.llMyList.setOnClickListener(new PlayerClickListener(this, 12));
        playerBinding.llShare.setOnClickListener(new PlayerClickListener(this, 13));
        playerBinding.ivFeedback.setOnClickListener(new PlayerClickListener(this, 14));
        playerBinding.controllerFull.getSetting().setOnClickListener(new PlayerClickListener(this, 15));
        playerBinding.controllerFull.getNext().setOnClickListener(new PlayerClickListener(this, 16));
        playerBinding.controllerFull.getVideoRatio().setOnClickListener(new PlayerClickListener(this, 17));
        playerBinding.controllerFull.getSubtitle().setOnClickListener(new PlayerClickListener(this, 18));
        playerBinding.controllerFull.getAudio().setOnClickListener(new PlayerClickListener(this, 19));
        playerBinding.controllerFull.getEpisode().setOnClickListener(new PlayerClickListener(this, 20));
        playerBinding.controllerFull.getBtnQuality().setOnClickListener(new PlayerClickListener(this, 3));
        playerBinding.btnFullScreen.setOnClickListener(new PlayerClickListener(this, 4));
        this.fullControlView.getBtnBack().setOnClickListener(new PlayerClickListener(this, 5));
        controlView.getBtnPre().setOnClickListener(new PlayerClickListener(this, 6));
        controlView.getBtnNext().setOnClickListener(new PlayerClickListener(this, 7));
        this.fullControlView.getBtnPre().setOnClickListener(new PlayerClickListener(this, 8));
        this.fullControlView.getBtnNext().setOnClickListener(new PlayerClickListener(this, 9));
        this.fullControlView.getLock().setOnClickListener(new PlayerClickListener(this, 10));
        this.fullControlView.getSpeed().setOnClickListener(new PlayerClickListener(this, 11));
    }

    /**
     * Moves to the next episode. At the end of a season it loads the next season on a worker thread,
     * and from the last season it stops with the play icon and controls shown.
     */
    public final void playNextEpisode() {
        ArrayList list = episodes;
        int nextIndex = 0;
        if (list.isEmpty()) {
            setPlayIcon(false);
            showControlsInternal();
            return;
        }
        int current = selectedEpisodeIndex;
        int following = current + 1;
        // At the last index of the season, moving on means loading another season, unless this is
        // already the last season.
        if (current == list.size() - 1) {
            if (currentSeasonNumber == ((Integer) seasonNumbers.get(seasonNumbers.size() - 1)).intValue()) {
                setPlayIcon(false);
                showControlsInternal();
                return;
            }
            // The next season is the entry after the current one in seasonNumbers, and its
            // episodes are fetched with a blocking call.
            int seasonIndex = seasonNumbers.indexOf(currentSeasonNumber);
            activity.runOnUiThread(() -> playerBinding.loading.setVisibility(View.VISIBLE));
            RemoteApiHelper api = RemoteApiHelper.getInstance();
            int videoId = videoInfo.getId();
            ArrayList seasons = seasonNumbers;
            int nextSeasonIndex = seasonIndex + 1;
            // This is a blocking network call, so it runs on a worker thread and the view updates
            // go back to the UI thread.
            new Thread(() -> {
                List nextEpisodes = api.getEpisodesSync(videoId, null, (Integer) seasons.get(nextSeasonIndex));
                activity.runOnUiThread(() -> {
                    playerBinding.loading.setVisibility(View.GONE);
                    if (nextEpisodes == null || nextEpisodes.isEmpty()) {
                        setPlayIcon(false);
                        showControlsInternal();
                        return;
                    }
                    // currentSeasonNumber and the shared episodes list change only after a
                    // non-empty result. A failed or empty fetch leaves the current season in place
                    // and shows the stopped state.
                    currentSeasonNumber = (Integer) seasons.get(nextSeasonIndex);
                    list.clear();
                    list.addAll(nextEpisodes);
                    // The first episode of the new season is announced to playbackStateListener.
                    int firstVideoId = ((SeriesEntity) list.get(0)).getVideoId();
                    ItemAndDialogListener listener = playbackStateListener;
                    if (listener != null) {
                        listener.onEpisodeSelected(firstVideoId);
                    }
                });
            }).start();
            return;
        } else {
            nextIndex = following;
        }
        // Normal case: the next index in the same season; for example, 10 episodes with 4 selected
        // announces entry 5.
        int nextVideoId = ((SeriesEntity) list.get(nextIndex)).getVideoId();
        ItemAndDialogListener stateListener = playbackStateListener;
        if (stateListener != null) {
            stateListener.onEpisodeSelected(nextVideoId);
        }
    }

    /**
     * Mirror of playNextEpisode. From index 0 it loads the previous season and announces its last
     * episode; in the first season it stops with the play icon and controls shown. For example,
     * index 3 announces entry 2.
     */
    public final void playPreviousEpisode() {
        ArrayList list = episodes;
        if (list.isEmpty()) {
            setPlayIcon(false);
            showControlsInternal();
            return;
        }
        int current = selectedEpisodeIndex;
        int previousIndex = current - 1;
        // Only index 0 crosses a season boundary; every other index steps back one entry in the
        // same season.
        if (current == 0) {
            if (currentSeasonNumber == ((Integer) seasonNumbers.get(0)).intValue()) {
                setPlayIcon(false);
                showControlsInternal();
                return;
            }
            int seasonIndex = seasonNumbers.indexOf(currentSeasonNumber);
            activity.runOnUiThread(() -> playerBinding.loading.setVisibility(View.VISIBLE));
            RemoteApiHelper api = RemoteApiHelper.getInstance();
            int videoId = videoInfo.getId();
            ArrayList seasons = seasonNumbers;
            int previousSeasonIndex = seasonIndex - 1;
            new Thread(() -> {
                List previousEpisodes = api.getEpisodesSync(videoId, null, (Integer) seasons.get(previousSeasonIndex));
                activity.runOnUiThread(() -> {
                    playerBinding.loading.setVisibility(View.GONE);
                    if (previousEpisodes == null || previousEpisodes.isEmpty()) {
                        setPlayIcon(false);
                        showControlsInternal();
                        return;
                    }
                    // The season number and list are replaced only when the fetch returns
                    // episodes, so an empty answer leaves playback where it is.
                    currentSeasonNumber = (Integer) seasons.get(previousSeasonIndex);
                    list.clear();
                    list.addAll(previousEpisodes);
                    int lastVideoId = ((SeriesEntity) list.get(list.size() - 1)).getVideoId();
                    ItemAndDialogListener listener = playbackStateListener;
                    if (listener != null) {
                        listener.onEpisodeSelected(lastVideoId);
                    }
                });
            }).start();
            return;
        }
        int previousVideoId = ((SeriesEntity) list.get(previousIndex)).getVideoId();
        ItemAndDialogListener stateListener = playbackStateListener;
        if (stateListener != null) {
            stateListener.onEpisodeSelected(previousVideoId);
        }
    }

    /**
     * Undoes bind's layout listener and every message or callback on handler, including a pending
     * auto-hide and any DetailTask still queued. It clears artwork, closes the speed popup if
     * open, unregisters the download listener and drops the listener references.
     */
    public final void release() {
        View video = playerView;
        if (video != null) {
            video.removeOnLayoutChangeListener(layoutChangeListener);
        }
        handler.removeCallbacksAndMessages(null);
        clearArtwork();
        PopupWindow popup = this.speedPopup;
        if (popup != null && popup.isShowing()) {
            this.speedPopup.dismiss();
        }
        downloadManager.removeDownloadProgressListener();
        playerCore = null;
        subtitleController = null;
        playbackStateListener = null;
        playbackListener = null;
    }

    @Override
    public final void postDownloadData(int downloadTaskId, int downloadStatus, int progress) {
        // Updates are dropped once the activity is finishing or destroyed, so the runnable never
        // touches views that are being torn down.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.runOnUiThread(new DispatchRunnable(this, downloadTaskId, downloadStatus, progress, 2));
        }
    }

    public final void cancelHideControls() {
        handler.removeCallbacks(hideControlsTask);
    }

    /**
     * Removing before posting restarts the 5 s countdown, so repeated calls delay the hide instead
     * of queuing several.
     */
    public final void scheduleHideControls() {
        Handler mainHandler = handler;
        DetailTask task = this.hideControlsTask;
        mainHandler.removeCallbacks(task);
        mainHandler.postDelayed(task, 5000L);
    }

    /**
     * Shows the episodes of the given season in the inline row and highlights the current series,
     * matched by video id; a miss gives -1. The adapter is created on the first call and then
     * updated in place with watchedIds cleared. The scroll is posted so it runs after the new data
     * is laid out.
     */
    public final void selectSeason(int season) {
        currentSeasonNumber = season;
        ArrayList list = episodes;
        int indexOf = com.annimon.stream.Stream.of(list).map(item -> ((SeriesEntity) item).getVideoId()).toList().indexOf(series.getVideoId());
        EpisodesAdapter adapter = seasonAdapter;
        if (adapter == null) {
            EpisodesAdapter created = seasonAdapter = new EpisodesAdapter(list, indexOf, season, null, activity);
            playerBinding.rvEpisodes.setAdapter(created);
        } else {
            adapter.episodes = list;
            adapter.seasonNumber = season;
            adapter.setSelectedPosition(indexOf);
            EpisodesAdapter current = seasonAdapter;
            current.watchedIds = null;
            current.notifyDataSetChanged();
            seasonAdapter.notifyItemRangeChanged(0, list.size());
        }
        playerBinding.rvEpisodes.post(new ScrollTask(this, indexOf, 0));
        // The selection callback is assigned again after both branches, so a new adapter also gets
        // it.
        seasonAdapter.callback = new PlayerCallbacks(this, 8);
        playerBinding.tvSeason.setText(activity.getString(R.string.season) + " " + season);
        playerBinding.tvEpisodes.setText(activity.getString(R.string.episodes) + " " + list.size());
    }

    /**
     * Sets up one page of the episode grid. In download mode it collects the episode ids of
     * existing tasks for this video so the adapter can mark them. The highlight is matched by
     * episode number within the page, giving -1 when the playing episode is on another page.
     */
    public final void showEpisodes(RecyclerView recyclerView, TextView textView, List list, int episodeNumber, int page, boolean forDownload) {
        ArrayList downloadedIds = new ArrayList<>();
        if (forDownload) {
            List<DownloadFile> tasks = this.downloadManager.queryDownloadTask(false);
            if (tasks != null && !tasks.isEmpty()) {
                for (DownloadFile file : tasks) {
                    if (Objects.equals(file.getVideoId(), videoInfo.getId())) {
                        downloadedIds.add(file.getEpisodeId());
                    }
                }
            }
        }
        int indexOf = com.annimon.stream.Stream.of(list).map(item -> ((SeriesEntity) item).getEpisodeNumber()).toList().indexOf(episodeNumber);
        EpisodesAdapter adapter = new EpisodesAdapter(list, indexOf, this.currentSeasonNumber, downloadedIds, this.activity);
        recyclerView.setAdapter(adapter);
        // The same list instance goes to both the selection listener and the "download selected"
        // click handler, so both see the same choices.
        ArrayList selectedEpisodes = new ArrayList<>();
        textView.setOnClickListener(new ClickHandler(23, this, selectedEpisodes));
        adapter.callback = new SeriesSelectListener(this, forDownload, downloadedIds, list, selectedEpisodes, adapter, textView, page);
    }

    /**
     * Both control bars are updated so the icon is correct whichever mode is shown next.
     */
    public final void setPlayIcon(boolean playing) {
        if (playing) {
            controlView.getBtnPlay().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.pause_circle));
            fullControlView.getBtnPlay().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.pause_circle));
        } else {
            controlView.getBtnPlay().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.play_circle));
            fullControlView.getBtnPlay().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.mipmap.play_circle));
        }
    }

    /**
     * Fills the server-name line with the database version, the update date and an asset file
     * name, and the duration line with the runtime. updatedAt is in seconds and is multiplied by
     * 1000L in long arithmetic to get milliseconds without int overflow.
     */
    public final void updateFileInfo() {
        String dbVersion = AppState.getInstance().getDbVersion();
        long updatedTimestamp = this.videoInfo.getUpdatedAt().intValue() * 1000L;
        String updatedDate = DateUtils.formatDate("yyyyMMdd", new Date(updatedTimestamp));
        // When sourceType is 3 the name carries season and episode, for example a title with
        // season 2 episode 5 becomes "Title_S2.E5.mp4"; otherwise it is "Title.mp4".
        String assetPath = sourceType == 3 ? (this.videoInfo.getTitle() + "_S" + this.series.getSeasonNumber() + ".E" + this.series.getEpisodeNumber() + ".mp4") : (this.videoInfo.getTitle() + ".mp4");
        this.playerBinding.tvServerName.setText("spiderman_" + dbVersion + "/" + updatedDate + "/" + assetPath);
        this.playerBinding.videoDuration.setText(DateUtils.formatRuntimeClock(this.videoInfo.getRuntime()));
    }

    /**
     * Highlights small, medium or large from the stored fraction. The check uses exact float
     * equality with 0.041 and 0.054, so any other stored value, not only the large preset,
     * highlights Large. A parse failure is logged and counts as medium.
     */
    public final void updateSubtitleSizeMode(PopupVideoSettingBinding settingBinding) {
        float fontScale;
        try {
            fontScale = Float.parseFloat(PreferenceStore.getInstance().getString("flutter.subtitleSize2", String.valueOf(0.054F)));
        } catch (Exception e) {
            AppUtils.logMessage("setSubtitleSizeMode: " + e.getMessage());
            fontScale = 0.054F;
        }
        if (fontScale == 0.041f) {
            settingBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            settingBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.tvSmall.setTextColor(activity.getColor(R.color.white));
            settingBinding.tvMedium.setTextColor(activity.getColor(R.color.black_9));
            settingBinding.tvLarge.setTextColor(activity.getColor(R.color.black_9));
        } else if (fontScale == 0.054f) {
            settingBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            settingBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.tvSmall.setTextColor(activity.getColor(R.color.black_9));
            settingBinding.tvMedium.setTextColor(activity.getColor(R.color.white));
            settingBinding.tvLarge.setTextColor(activity.getColor(R.color.black_9));
        } else {
            settingBinding.viewSmall.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.viewMedium.setBackgroundResource(R.drawable.shape_circle_subtitle_unselect);
            settingBinding.viewLarge.setBackgroundResource(R.drawable.shape_circle_subtitle_select);
            settingBinding.tvSmall.setTextColor(activity.getColor(R.color.black_9));
            settingBinding.tvMedium.setTextColor(activity.getColor(R.color.black_9));
            settingBinding.tvLarge.setTextColor(activity.getColor(R.color.white));
        }
    }

    /**
     * Prints the sign separately from the absolute value: -1.5 gives "- 1.5 s", and null or 0
     * gives " 0.0 s" with an empty sign.
     */
    public final void updateSubtitleOffsetText(TextView view) {
        Double currentOffset = this.subtitleOffset;
        double offsetValue = currentOffset == null ? 0.0 : currentOffset.doubleValue();
        String sign = offsetValue > 0.0 ? "+" : (offsetValue == 0.0 ? "" : "-");
        Locale locale = Locale.US;
        view.setText(sign + " " + Math.abs(offsetValue) + " s");
    }

    /**
     * Starts the auto-hide timer before anything else, so in embedded mode the lock frame also
     * disappears after 5 s. In compact mode the full-screen button returns to full opacity.
     */
    public final void showControls() {
        scheduleHideControls();
        if (isPlaybackEmbedded) {
            playerBinding.frameLocked.setVisibility(View.VISIBLE);
            playerView.post(new DetailTask(this, 5));
            return;
        }
        if (controlsHidden) {
            this.fullControlView.setVisibility(View.VISIBLE);
            this.fullControlView.binding.root.setVisibility(View.VISIBLE);
        } else {
            this.controlView.setVisibility(View.VISIBLE);
            this.controlView.binding.root.setVisibility(View.VISIBLE);
            playerBinding.btnFullScreen.setAlpha(1.0f);
        }
        playerView.post(new DetailTask(this, 5));
    }

    /**
     * Same display as showControls but without scheduling the auto-hide, so the controls stay on
     * screen. The episode navigation methods use this when playback stops at either end of the
     * list.
     */
    public final void showControlsInternal() {
        if (controlsHidden) {
            fullControlView.setVisibility(View.VISIBLE);
            fullControlView.binding.root.setVisibility(View.VISIBLE);
        } else {
            controlView.setVisibility(View.VISIBLE);
            controlView.binding.root.setVisibility(View.VISIBLE);
            playerBinding.btnFullScreen.setAlpha(1.0f);
        }
        playerView.post(new DetailTask(this, 5));
    }
}
