/*
 * Runs one of many small, unrelated app actions chosen by an integer kind, so one Runnable type
 * can be posted to threads, handlers or views across the app. Each instance holds a target and an
 * argument, and run() casts both to the types its branch expects before using them. Branches cover
 * paging results into the library grid, video detail and player screen updates, starting playback
 * of downloads, Room writes for my-list entries, live favorites and play records, play-history
 * sync with the remote API, TV preview channel upkeep, and toasts or dialogs. Any kind without its
 * own branch falls through to a custom bottom toast.
 */
package app.tasks;

import action.DatabaseQueryTask;
import action.LiveDao;
import action.LiveFavoriteWriteAction;
import action.MyListDao;
import action.PlayRecordDao;
import action.RecordDao;
import action.RecordWriteTask;
import action.ScopedDeleteAction;

import app.detail.adapter.VideoCardAdapter;
import app.presenter.VodLibraryRunnable;

import app.binding.PlayerActivityBinding;
import app.db.dao.DaoQueryFunction;
import app.db.dao.DaoWriteFunction;
import app.download.DownloadListFragment;
import org.greenrobot.eventbus.EventBus;
import app.player.ArtworkTarget;
import app.player.PlayerEventListener;
import app.settings.ContentFilter;
import app.stream.player.PlayerHelper;
import app.telemetry.AppUpdateCallback;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.LiveDaoImpl;
import com.google.android.gms.internal.measurement.MyListDaoImpl;

import iptv.IptvManager;

import update.UpdateListener;


import xyz.zenvevik.core.player.ViewActionRunnable;
import xyz.zenvevik.feature.vod.library.VodLibraryActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailTask;
import xyz.zenvevik.feature.vod.mobile.VideoListCallback;
import xyz.zenvevik.feature.vod.mobile.VideoListItemListener;
import xyz.zenvevik.feature.vod.mobile.view.CastAndCrewDetailActivity;
import xyz.zenvevik.feature.vod.mobile.view.CastListCallback;
import xyz.zenvevik.feature.vod.mobile.view.EpisodeUpdateRunnable;
import xyz.zenvevik.feature.vod.mobile.view.EpisodesActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.dortavo.api.database.entity.LiveFavorite;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.database.record.RecordSyncCallback;
import xyz.dortavo.api.database.record.RecordsCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.ParsingCallback;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.internal.remote.SettingsCallback;
import xyz.dortavo.api.live.ListResultListener;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.state.ContentCacheManager;
import xyz.dortavo.download.DownloadFile;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.download.service.DownloadService;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.ChannelHelper;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.entity.ProgramEntity;
import xyz.dortavo.utils.event.MyListEvent;
import xyz.dortavo.view.BindingDialogBuilder;
import xyz.dortavo.view.UiUtils;

import org.drive_hunter.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Immutable after construction; the same instance can be run more than once and repeats the same
 * action each time.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); kinds 12, 13, 25, 26 and any other value without a case all
     * reach the default toast branch.
     */
    public final int kind;
    /**
     * Cast in run() to the type the chosen kind expects, so a mismatched pairing of kind and
     * target fails with ClassCastException when run, not when built.
     */
    public final Object target;
    /**
     * Cast per branch like target; some branches accept null here (kinds 3, 4, 18, 21) and others
     * dereference it directly.
     */
    public final Object argument;

    /**
     * Parameter order is target, argument, kind, which differs from the field order.
     */
    public ActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                VodLibraryActivity vodActivity = (VodLibraryActivity) target;
                List results = (List) argument;
                // An empty page is taken as the end of data, so hasMore is cleared before the
                // paging branch below reads it.
                if (results.isEmpty()) {
                    vodActivity.pageInfo.setHasMore(false);
                }
                // Page 1 replaces the list (refresh); any later page appends to it (load more).
                if (vodActivity.pageInfo.getPage() > 1) {
                    // Size is captured before addAll so it is the index of the first new row; with
                    // 20 items and 10 results the range inserted is positions 20 to 29.
                    int size = vodActivity.items.size();
                    vodActivity.items.addAll(results);
                    // Uses the flag cleared above, so an empty page ends loading with no more data
                    // instead of scheduling another load.
                    if (!vodActivity.pageInfo.isHasMore()) {
                        vodActivity.gridBinding.o.finishLoadMoreWithNoMoreData();
                    } else {
                        vodActivity.gridBinding.o.finishLoadMore(500);
                    }
                    // Notifies positions size to size+count-1; if that throws, the whole list is
                    // refreshed.
                    Runnable insertTask = () -> {
                        try {
                            vodActivity.adapter.notifyItemRangeInserted(size, results.size());
                        } catch (Exception e) {
                            vodActivity.adapter.notifyDataSetChanged();
                        }
                    };
                    // The adapter must not change while the list is computing its layout
                    if (vodActivity.gridBinding.p.isComputingLayout()) {
                        vodActivity.gridBinding.p.post(insertTask);
                    } else {
                        insertTask.run();
                    }
                    // Posts follow-up kind 1 only when a pending count is set and still below the
                    // grown list size; for example 25 pending with 40 items posts it, 0 pending
                    // does not.
                    if (!vodActivity.items.isEmpty() && vodActivity.pendingCount > 0 && vodActivity.pendingCount < vodActivity.items.size()) {
                        vodActivity.gridBinding.p.post(new VodLibraryRunnable(vodActivity, 1));
                    }
                } else {
                    // Refresh path: the list is cleared and refilled, so a full data-set change is
                    // notified instead of a range insert.
                    vodActivity.gridBinding.o.finishRefresh(500);
                    vodActivity.items.clear();
                    vodActivity.items.addAll(results);
                    vodActivity.adapter.notifyDataSetChanged();
                    // Unlike the paging branch this one has no lower bound on pendingCount, so a
                    // pending count of 0 still posts kind 2 when items exist.
                    if (!vodActivity.items.isEmpty() && vodActivity.pendingCount < vodActivity.items.size()) {
                        vodActivity.gridBinding.p.post(new VodLibraryRunnable(vodActivity, 2));
                    }
                }
                // Removing every queued callback and message first means only the latest arrival's
                // delayed kind 3 runs; results landing within 300 ms of each other reschedule it.
                vodActivity.mainHandler.removeCallbacksAndMessages(null);
                vodActivity.mainHandler.postDelayed(new VodLibraryRunnable(vodActivity, 3), 300L);
                // Visibility follows the list after the merge: VISIBLE when items is empty, GONE
                // otherwise.
                vodActivity.gridBinding.b.setVisibility(vodActivity.items.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            case 1:
                VideoListCallback videoListCallback = (VideoListCallback) target;
                VideoCardAdapter downloadItem = (VideoCardAdapter) argument;
                // The adapter is refreshed first, then the presenter task of kind 0 runs on a new
                // plain thread rather than on the caller's thread.
                downloadItem.notifyDataSetChanged();
                xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter videoDetailPresenter = videoListCallback.controller;
                new Thread(new VideoDetailTask(videoDetailPresenter, 0)).start();
                return;
            case 2:
                VideoListItemListener videoListItemListener = (VideoListItemListener) target;
                String title = (String) argument;
                xyz.zenvevik.feature.vod.mobile.VideoDetailPresenter videoDetailPresenter2 = videoListItemListener.controller;
                // Title info is refreshed before the duration line is built from the presenter's
                // current video and episode.
                videoDetailPresenter2.updateTitleInfo();
                String formatRuntimeClock = DateUtils.formatRuntimeClock(videoDetailPresenter2.videoInfo.getRuntime());
                // For source type 3 the runtime of the current episode replaces the video's own
                // runtime; the episode value is turned into a String by concatenation with an
                // empty string.
                if (videoDetailPresenter2.videoInfo.getSourceType().intValue() == 3) {
                    formatRuntimeClock = DateUtils.formatRuntimeClock("" + videoDetailPresenter2.currentEpisode.getRuntime());
                }
                // The label joins the passed title and formatted runtime with " - ".
                videoDetailPresenter2.binding.videoDuration.setText(title + " - " + formatRuntimeClock);
                return;
            case 3:
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) target;
                String url = (String) argument;
                WeakReference weakReference = VideoDetailActivity.instanceRef;
                // A finishing or destroyed activity is left untouched, so a late callback cannot
                // restart playback on a dead screen.
                if (videoDetailActivity.isFinishing() || videoDetailActivity.isDestroyed()) {
                    return;
                }
                // A null or empty url keeps the source path already set. Playback is restarted
                // either way.
                if (url != null && !url.isEmpty()) {
                    videoDetailActivity.sourcePath = url;
                }
                videoDetailActivity.startPlayback(true);
                return;
            case 4:
                CastListCallback castListCallback = (CastListCallback) target;
                List list = (List) argument;
                // A null or empty page adds nothing and notifies nothing.
                if (list != null && !list.isEmpty()) {
                    CastAndCrewDetailActivity castAndCrewDetailActivity = castListCallback.activity;
                    castAndCrewDetailActivity.castVideos.addAll(list);
                    // Start index is the size after addAll minus the new count; 12 existing videos
                    // plus 8 new gives size 20 and an insert at 12 for 8 rows.
                    castAndCrewDetailActivity.castAdapter.notifyItemRangeInserted(castAndCrewDetailActivity.castVideos.size() - list.size(), list.size());
                    return;
                }
                return;
            case 5:
                EpisodesActivity episodesActivity = (EpisodesActivity) target;
                PopupWindow popupWindow = (PopupWindow) argument;
                // Clears the list and posts update 0 before the remote call, and the remote list
                // is fetched on the calling thread, so this branch is meant to run off the UI
                // thread.
                episodesActivity.episodes.clear();
                episodesActivity.runOnUiThread(new EpisodeUpdateRunnable(episodesActivity, 0));
                // No series cursor is passed (null); episodes are fetched by the activity's series
                // id and season number.
                List episodesList = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getEpisodesList(episodesActivity.seriesId, null, episodesActivity.seasonNumber);
                // Only a non-empty result is added and announced with update 1; null or empty
                // results instead post action 27 on the given popup window.
                if (episodesList != null && !episodesList.isEmpty()) {
                    episodesActivity.episodes.addAll(episodesList);
                    episodesActivity.runOnUiThread(new EpisodeUpdateRunnable(episodesActivity, 1));
                    return;
                }
                episodesActivity.runOnUiThread(new ViewActionRunnable(popupWindow, 27));
                return;
            case 6:
                PlayerEventListener playerStatusObserver = (PlayerEventListener) target;
                PlayerActivityBinding playerActivityBinding = (PlayerActivityBinding) argument;
                // Both the series and next buttons are shown before the quality button and title
                // are refreshed.
                playerActivityBinding.videoView.getBtnSeries().setVisibility(View.VISIBLE);
                playerActivityBinding.videoView.getBtnNext().setVisibility(View.VISIBLE);
                playerStatusObserver.updateQualityButton();
                playerStatusObserver.refreshTitle();
                return;
            case 7:
                PlayerEventListener titlePlayer = (PlayerEventListener) target;
                StringBuilder titleBuilder = (StringBuilder) argument;
                // The main title always comes from the video info; only the second title is taken
                // from the builder.
                titlePlayer.setTitles(titlePlayer.videoInfo.getTitle(), titleBuilder.toString());
                return;
            case 8:
                PlayerEventListener playerObserver2 = (PlayerEventListener) target;
                String posterUrl = (String) argument;
                // Without a player view nothing happens, and any existing poster is cleared first,
                // so a stale image never stays over new content.
                if (playerObserver2.playerView != null) {
                    playerObserver2.clearPoster();
                    if (posterUrl != null && !posterUrl.isEmpty()) {
                        // A poster or default artwork is applied only while the playback state is
                        // 1 or below; in any higher state the call returns after clearing.
                        if (playerObserver2.playerView.getPlaybackState() <= 1) {
                            // The request is sized to the full screen in pixels, and the same
                            // width and height go to the target so both agree.
                            DisplayMetrics metrics = playerObserver2.activity.getResources().getDisplayMetrics();
                            int width = metrics.widthPixels;
                            int height = metrics.heightPixels;
                            // Memory cache is skipped but every variant is stored on disk, and the
                            // image is centre-cropped to the screen size.
                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(width, height);
                            playerObserver2.posterTarget = new ArtworkTarget(playerObserver2, width, height);
                            // Relative paths are resolved against the image host
                            boolean absoluteUrl = posterUrl.startsWith("http://") || posterUrl.startsWith("https://");
                            com.bumptech.glide.Glide.with(playerObserver2.activity).load(!absoluteUrl ? "https://image.tmdb.org/t/p/w500".concat(posterUrl) : posterUrl).apply(options).into(playerObserver2.posterTarget);
                            return;
                        }
                        return;
                    }
                    // Reached only when no poster URL is given: the bundled background drawable is
                    // shown as artwork instead.
                    if (playerObserver2.playerView.getPlaybackState() <= 1) {
                        playerObserver2.playerView.setDrawableArtwork(androidx.core.content.ContextCompat.getDrawable(playerObserver2.activity, R.mipmap.bg_login));
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ((ImageView) target).setImageResource(AvatarUtils.getAvatarRes(((RoleEntity) argument).getAvatarId()));
                return;
            case 10:
                androidx.fragment.app.Fragment playTask = (DownloadListFragment) target;
                DownloadFile downloadFile2 = (DownloadFile) argument;
                // Source type 2 looks the record up by video id; any other type uses the episode
                // id, matching the first id later passed to postPlayAction.
                RecordEntity record = RecordRepository.getInstance().getRecordByVideo(downloadFile2.getSourceType().intValue() == 2 ? downloadFile2.getVideoId() : downloadFile2.getEpisodeId());
                // With no saved record, playback starts at time 0, with no subtitle delay and with
                // hardware decode 1.
                int playTime2 = record != null ? record.getPlayTime() : 0;
                Double subtitleDelay2 = record != null ? record.getSubtitleDelay() : null;
                int hardwareDecode2 = record != null ? record.getHardwareDecode() : 1;
                // requireActivity() throws IllegalStateException if the fragment is not attached
                // at run time.
                FragmentActivity requireActivity2 = playTask.requireActivity();
                String downloadId = downloadFile2.getDownloadId();
                String filePath = downloadFile2.getFilePath();
                // For source type 2 the second id is -1; otherwise the download's video id is
                // passed beside the episode id, along with the download id and local file path.
                PlayerActivity.postPlayAction(downloadFile2.getSourceType().intValue() == 2 ? downloadFile2.getVideoId() : downloadFile2.getEpisodeId(), downloadFile2.getSourceType().intValue() != 2 ? downloadFile2.getVideoId().intValue() : -1, playTime2, hardwareDecode2, requireActivity2, subtitleDelay2, downloadId, filePath);
                return;
            case 11:
                DownloadItemActivity downloadItemActivity = (DownloadItemActivity) target;
                DownloadFile downloadFile = (DownloadFile) argument;
                // Same lookup and defaults as kind 10, but the activity itself is the context for
                // starting playback.
                RecordEntity record2 = RecordRepository.getInstance().getRecordByVideo(downloadFile.getSourceType().intValue() == 2 ? downloadFile.getVideoId() : downloadFile.getEpisodeId());
                int playTime = record2 != null ? record2.getPlayTime() : 0;
                Double subtitleDelay = record2 != null ? record2.getSubtitleDelay() : null;
                int hardwareDecode = record2 != null ? record2.getHardwareDecode() : 1;
                String downloadId2 = downloadFile.getDownloadId();
                PlayerActivity.postPlayAction(downloadFile.getSourceType().intValue() == 2 ? downloadFile.getVideoId() : downloadFile.getEpisodeId(), downloadFile.getSourceType().intValue() != 2 ? downloadFile.getVideoId().intValue() : -1, playTime, hardwareDecode, downloadItemActivity, subtitleDelay, downloadId2, downloadFile.getFilePath());
                return;
            case 14:
                // Each entity of the list is written through the my_list DAO in its own call.
                for (Object entity : (ArrayList) argument) {
                    // Each call is its own transaction (read-only false, in transaction true), so
                    // a failure partway leaves earlier entries written.
                    androidx.room.util.DBUtil.performBlocking(((MyListDaoImpl) target).database, false, true, new DaoWriteFunction(target, entity, 3));
                }
                return;
            case 15:
                IptvManager iptvManager = (IptvManager) target;
                Integer scopeId = (Integer) argument;
                // Two scoped deletes run in separate transactions, kind 2 before kind 1, both
                // keyed by the same scope id; if the second fails the first stays committed.
                androidx.room.util.DBUtil.performBlocking(((LiveDaoImpl) iptvManager.database.liveDao()).database, false, true, new ScopedDeleteAction(2, scopeId));
                LiveDaoImpl liveDao = (LiveDaoImpl) iptvManager.database.liveDao();
                androidx.room.util.DBUtil.performBlocking(liveDao.database, false, true, new ScopedDeleteAction(1, scopeId));
                return;
            case 16:
                LiveRecordManager liveRecordManager = (LiveRecordManager) target;
                LiveChannelEntity liveChannelEntity = (LiveChannelEntity) argument;
                LiveDao liveDao2 = liveRecordManager.dao;
                int intValue = liveChannelEntity.getId();
                // Favorites are scoped by the stored selected roles string; an unset preference
                // reads as an empty string.
                String selectedRole = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                // A favorite already stored for this channel id and role selection stops the
                // branch, so repeated runs neither duplicate the row nor repeat the remote call.
                if (((LiveDaoImpl) liveDao2).favoriteOf(intValue, selectedRole) == null) {
                    Integer id = liveChannelEntity.getId();
                    String name = liveChannelEntity.getName();
                    String logo = liveChannelEntity.getLogo();
                    Integer categoryId = liveChannelEntity.getCategoryId();
                    // The channel's extra text is stored in the favorite's description slot.
                    String description = liveChannelEntity.getExtra();

                    // Prefer the first play URL of type 0, else the first one, else the turbo URL
                    String playUrl = "";
                    List<LiveChannelEntity.PlayUrlListEntity> playUrls = liveChannelEntity.getPlayUrlList();
                    if (playUrls != null && !playUrls.isEmpty()) {
                        boolean found = false;
                        for (LiveChannelEntity.PlayUrlListEntity urlEntity : playUrls) {
                            if (urlEntity.getType() == 0) {
                                playUrl = urlEntity.getPlayUrl();
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // With URLs present but none of type 0, the first entry wins; the
                            // turbo URL is used only when the list is null or empty.
                            playUrl = playUrls.get(0).getPlayUrl();
                        }
                    } else {
                        playUrl = liveChannelEntity.getTurboUrl();
                    }

                    // The current time in milliseconds, cast to int, is stored as this favorite's
                    // key value.
                    Integer key = (int) System.currentTimeMillis();
                    String flutter_selectRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    String date = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date());
                    Integer isPremium = liveChannelEntity.getIsPremium();
                    Integer isIptv = liveChannelEntity.getIsIptv();
                    String backupTurboUrl = liveChannelEntity.getBackupTurboUrl();
                    String epgUrl = liveChannelEntity.getEpgUrl();
                    Integer protocol = liveChannelEntity.getProtocol();
                    String categoryProperty = liveChannelEntity.getCategoryProperty();
                    // The first constructor argument is null, leaving that column to be filled by
                    // the DAO write; two other slots stay null and one is an empty string.
                    LiveFavorite favorite = new LiveFavorite(null, id, name, logo, categoryId, null, description,
                        null, playUrl, key, flutter_selectRoles, date, isPremium, isIptv, "", backupTurboUrl, epgUrl,
                        protocol, categoryProperty);

                    LiveDaoImpl favoriteDao = (LiveDaoImpl) liveDao2;
                    // Write action 0 on the favorite DAO runs in its own writable transaction
                    // before the server is told about the favorite.
                    androidx.room.util.DBUtil.performBlocking(favoriteDao.database, false, true, new LiveFavoriteWriteAction(favoriteDao, favorite, 0));

                    // The remote call runs only after the local insert returned, so a failed
                    // insert skips it.
                    RemoteApiHelper.getInstance().favoriteChannel(liveChannelEntity.getId());
                }
                return;
            case 17:
                LiveRecordManager liveRecordManager2 = (LiveRecordManager) target;
                LiveFavorite favoriteEntity = (LiveFavorite) argument;
                LiveDaoImpl updateFavorite = (LiveDaoImpl) liveRecordManager2.dao;
                // Write action 2 is applied to the given favorite as passed, with no check that it
                // already exists.
                androidx.room.util.DBUtil.performBlocking(updateFavorite.database, false, true, new LiveFavoriteWriteAction(updateFavorite, favoriteEntity, 2));
                return;
            case 18:
                RecordRepository videoRepository = (RecordRepository) target;
                RecordsCallback listener = (RecordsCallback) argument;
                // Non-premium users read play records from the local DAO, filtered by the selected
                // roles; premium users get them from the server.
                if (RemoteApiHelper.getInstance().isNotPremium()) {
                    RecordDao recordDao = videoRepository.recordDao;
                    String selectedRoles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                    List records = ((PlayRecordDao) recordDao).findRecords(selectedRoles);
                    // A null listener is allowed here: records are still read but delivered
                    // nowhere.
                    if (listener != null) {
                        listener.onRecordsLoaded(records);
                    }
                } else {
                    RemoteApiHelper remoteApi = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
                    // The sync callback gets both repository and listener, so the server result
                    // reaches the listener through it rather than here.
                    RecordSyncCallback syncCallback = new RecordSyncCallback(videoRepository, listener);
                    HashMap queryParams = new HashMap<>();
                    queryParams.put("page", String.valueOf(1));
                    // Only the first page of 20 entries is requested.
                    queryParams.put("page_size", String.valueOf(20));
                    RemoteApiHelper.sendGet("user/play/history", remoteApi.buildHeaders(), queryParams,
                        new ParsingCallback(remoteApi, "user/play/history", queryParams, syncCallback, 9));
                }
                return;
            case 19:
                RecordRepository recordRepository3 = (RecordRepository) target;
                String deletedVideoId = (String) argument;
                try {
                    PlayRecordDao recordDao3 = (PlayRecordDao) recordRepository3.recordDao;
                    // Query function kind 5 is built around the deleted video id and run in a
                    // writable transaction.
                    DaoQueryFunction deleteFunction = new DaoQueryFunction(deletedVideoId, 5);
                    androidx.room.util.DBUtil.performBlocking(recordDao3.database, false, true, deleteFunction);
                } catch (Exception e2) {
                    // Any failure is only logged with its message; the caller gets no signal that
                    // the delete did not happen.
                    ApkInstaller.logWarning(e2.getMessage());
                }
                return;
            case 20:
                final RecordRepository videoRepository2 = (RecordRepository) target;
                RecordEntity videoEntity = (RecordEntity) argument;
                RecordDao recordDao2 = videoRepository2.recordDao;
                int videoIdd = videoEntity.getVideoId();
                String roleId = videoEntity.getRoleId();
                PlayRecordDao playRecordDao = (PlayRecordDao) recordDao2;
                // Lookup by video id and role id runs read-only and outside a transaction; the
                // result decides insert versus update.
                RecordEntity recordEntity = (RecordEntity) androidx.room.util.DBUtil.performBlocking(playRecordDao.database, true, false, new DatabaseQueryTask(videoIdd, 5, roleId));
                if (recordEntity == null) {
                    // No row for this video and role: the passed entity is inserted with write
                    // kind 0.
                    androidx.room.util.DBUtil.performBlocking(((PlayRecordDao) videoRepository2.recordDao).database, false, true, new RecordWriteTask((PlayRecordDao) videoRepository2.recordDao, videoEntity, 0));
                } else {
                    // Only title, play time, update date, subtitle delay, picture, source type,
                    // IMDb id, hardware decode and role id are copied; series id, total time,
                    // season and episode numbers keep their stored values.
                    recordEntity.setTitle(videoEntity.getTitle());
                    recordEntity.setPlayTime(videoEntity.getPlayTime());
                    recordEntity.setUpdateDate(videoEntity.getUpdateDate());
                    recordEntity.setSubtitleDelay(videoEntity.getSubtitleDelay());
                    recordEntity.setVideoPic(videoEntity.getVideoPic());
                    recordEntity.setSourceType(videoEntity.getSourceType());
                    recordEntity.setImdbId(videoEntity.getImdbId());
                    recordEntity.setHardwareDecode(videoEntity.getHardwareDecode());
                    recordEntity.setRoleId(videoEntity.getRoleId());
                    // The updated stored row, not the passed entity, is written back with kind 2,
                    // so its own primary key is kept.
                    androidx.room.util.DBUtil.performBlocking(((PlayRecordDao) videoRepository2.recordDao).database, false, true, new RecordWriteTask((PlayRecordDao) videoRepository2.recordDao, recordEntity, 2));
                }
                xyz.dortavo.api.internal.remote.RemoteApiHelper api = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance();
                // Premium users also post the full record to the server after the local write,
                // including fields the local update kept unchanged.
                if (!api.isNotPremium()) {
                    HashMap map = new HashMap<>();
                    map.put("series_id", videoEntity.getSeriesId());
                    map.put("video_id", videoEntity.getVideoId());
                    map.put("source_type", videoEntity.getSourceType());
                    map.put("play_time", videoEntity.getPlayTime());
                    map.put("total_time", videoEntity.getTotalTime());
                    map.put("season_number", videoEntity.getSeasonNumber());
                    map.put("episode_number", videoEntity.getEpisodeNumber());
                    map.put("video_pic", videoEntity.getVideoPic());
                    map.put("role_id", videoEntity.getRoleId());
                    map.put("title", videoEntity.getTitle());
                    map.put("update_date", videoEntity.getUpdateDate());
                    map.put("subtitle_delay", videoEntity.getSubtitleDelay());
                    map.put("hardware_decode", videoEntity.getHardwareDecode());
                    map.put("imdb_id", videoEntity.getImdbId());
                    // The map is sent as a JSON body; the same map and path go to the callback of
                    // kind 3.
                    RemoteApiHelper.sendPost("user/play/history", api.buildHeaders(), JsonUtils.toJson(map),
                        new SettingsCallback(api, "user/play/history", map, 3));
                }
                return;
            case 21:
                AppUpdateCallback appUpdateCallback = (AppUpdateCallback) target;
                UpdateListener selectionListener = (UpdateListener) argument;
                // A null listener means nothing is reported.
                if (selectionListener != null) {
                    // The selected index of the update callback's encoding helper is reported as
                    // progress.
                    selectionListener.onProgress(((PlayerHelper) appUpdateCallback.encoding).selectedIndex);
                    return;
                }
                return;
            case 22:
                BaseLiveManager repository = (BaseLiveManager) target;
                ListResultListener listener2 = (ListResultListener) argument;
                // The listener is queued before the ready check, so callers arriving after the
                // first still receive the categories result.
                repository.addPendingListener(listener2);
                // ready is set before fetching, so only the first call starts a category fetch and
                // later calls just wait in the pending queue.
                if (repository.ready) return;

                repository.ready = true;
                // false is passed to the fetch along with this listener; any earlier queued
                // listeners rely on the manager's pending list.
                repository.fetchCategories(false, listener2);

                return;
            case 23:
                ContentCacheManager contentCacheManager = (ContentCacheManager) target;
                List<VideoInfoEntity> list2 = (List<VideoInfoEntity>) argument;
                ChannelHelper channelHelper = ChannelHelper.getInstance();
                ArrayList<ProgramEntity> programEntities = new ArrayList<>();
                // Each video becomes one program entry with id, source type, title, description,
                // poster and backdrop.
                for (VideoInfoEntity videoInfoEntity : list2) {
                    programEntities.add(new ProgramEntity(videoInfoEntity.getId(), videoInfoEntity.getSourceType(), videoInfoEntity.getTitle(), videoInfoEntity.getDescription(), videoInfoEntity.getVideoPic(), videoInfoEntity.getBackdropPath()));
                }
                String displayName = contentCacheManager.pendingKey;
                Uri uri = contentCacheManager.imageUri;
                Class serviceClass = contentCacheManager.type;
                Context context = channelHelper.context;
                try {
                    // Nothing is published when the app-state flag is off or the video list is
                    // empty.
                    if (AppState.getInstance().enabled && !programEntities.isEmpty()) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri channelUri = TvContract.Channels.CONTENT_URI;
                        Cursor cursor = contentResolver.query(channelUri, null, null, null, null);
                        if (cursor != null) {
                            boolean hasChannel;
                            try {
                                // If moveToFirst throws, the cursor is closed with any close error
                                // added as suppressed, and the first error is rethrown to the
                                // outer catch.
                                hasChannel = cursor.moveToFirst();
                            } catch (Throwable th) {
                                try {
                                    cursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // A channel already exists: only its programs are refreshed
                            if (hasChannel) {
                                cursor.close();
                                channelHelper.refreshPrograms(programEntities, serviceClass);
                                return;
                            }
                        }
                        // Reached when the cursor is null or has no rows; a null cursor is treated
                        // like an empty channel table.
                        if (cursor != null) {
                            cursor.close();
                        }
                        ContentValues contentValues = new ContentValues();
                        // A new channel of preview type is created, named after the manager's
                        // pending key.
                        contentValues.put("type", "TYPE_PREVIEW");
                        contentValues.put("display_name", displayName);
                        Uri insert = context.getContentResolver().insert(channelUri, contentValues);
                        if (insert == null) {
                            // No channel row was created, so no id is stored and no programs are
                            // inserted.
                            ApkInstaller.logWarning("Failed to insert channel");
                            return;
                        }

                        long channelId = ContentUris.parseId(insert);
                        // The channel id is stored as a string so later runs can address the same
                        // channel.
                        PreferenceStore.getInstance().putString("sp_channel_id", String.valueOf(channelId));
                        // Requesting that the channel be browsable exists only from API 26, so
                        // older devices skip it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            TvContract.requestChannelBrowsable(context, channelId);
                        }
                        // The logo is stored before programs are added, and programs are attached
                        // to the new channel id.
                        androidx.tvprovider.media.tv.ChannelLogoUtils.storeChannelLogo(context, channelId, uri);
                        channelHelper.insertPrograms(programEntities, channelId, serviceClass);
                    }
                } catch (Exception ignored) {
                }
                return;
            case 24:
                Activity activity = (Activity) target;
                // Shows the entity's message as a short toast on the given activity.
                Toast.makeText(activity, ((BaseEntity) argument).getMsg(), Toast.LENGTH_SHORT).show();
                return;
            case 27:
                ChannelHelper channelHelper2 = (ChannelHelper) target;
                // A null program id fails inside the try below and is ignored like any delete
                // failure.
                Integer programId = (Integer) argument;
                Context context2 = channelHelper2.context;
                try {
                    // The id is appended to the preview programs uri to address one row, and a failed delete is
                    // ignored without logging.
                    context2.getContentResolver().delete(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, programId.intValue()), null, null);
                    return;
                } catch (Exception ignored2) {
                    return;
                }
            case 28:
                Activity activity2 = (Activity) target;
                String message = (String) argument;

                // Shows an error dialog with the error tip theme, the message as its text, a width
                // of 640 and the activity as mask owner.
                BindingDialogBuilder.with(activity2, new ContentFilter(21))
                        .theme(xyz.dortavo.view.R.style.ErrorTipDialog)
                        .text(new ContentFilter(22), message)
                        .width(640)
                        .maskOwner(activity2)
                        .show();
                return;
            default:
                // Fallback for every unmatched kind: target must be a Context and argument a
                // String, or the casts fail.
                Context context3 = (Context) target;
                String toastText = (String) argument;
                // The custom toast layout is inflated with no parent, and only its text view is
                // filled.
                View toastView = LayoutInflater.from(context3).inflate(xyz.dortavo.view.R.layout.custom_toast, null);
                ((TextView) toastView.findViewById(xyz.dortavo.view.R.id.toast_text)).setText(toastText);
                Toast toast = new Toast(context3);
                toast.setView(toastView);
                toast.setDuration(Toast.LENGTH_SHORT);
                // Lifted 60dp from the bottom edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, UiUtils.dp2px(60.0f));
                toast.show();
                return;
        }
    }


    /**
     * Builds a kind 14 action directly from a list of my-list entities and their DAO, so no kind
     * number is needed at the call site.
     */
    public ActionRunnable(ArrayList s, MyListDao local) {
        this.kind = 14;
        this.argument = s;
        this.target = local;
    }
}
