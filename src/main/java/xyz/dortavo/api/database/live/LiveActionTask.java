/*
 * Runs one of many small deferred jobs chosen by an integer kind, with a target object and an
 * argument whose types depend on that kind. The jobs cover live favorite writes and queries, play
 * record upserts, syncs and deletes, TV preview channel publishing, and UI work such as toasts,
 * dialogs and scroll animation. Database work goes through DBUtil.performBlocking, so it runs on
 * whatever thread calls run. Several kinds read the "flutter.selectRoles" preference, defaulting
 * to an empty string, to scope queries and new rows. Kinds 0 through 17 are handled, and any other
 * kind returns without doing anything.
 */
package xyz.dortavo.api.database.live;

import xyz.dortavo.utils.AppUtils;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.room.util.DBUtil;
import androidx.tvprovider.media.tv.ChannelLogoUtils;

import callback.ResultCallback;

import com.bumptech.glide.load.engine.LiveDaoImpl;


import action.LiveFavoriteWriteAction;
import action.RecordWriteTask;
import action.ScopedDeleteAction;
import app.database.adapters.DbQueryTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.dao.DaoQueryFunction;



import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.LiveFavorite;
import action.PlayRecordDao;
import app.db.dao.RoomQueryFunction;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.database.record.RecordsCallback;
import xyz.dortavo.api.database.record.RecordSyncCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.internal.remote.ConfigResponseHandler;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.live.LiveListCallback;
import xyz.dortavo.api.live.CategoryListener;
import xyz.dortavo.api.live.LiveCategoryRepository;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.download.DownloadManager;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.ProgramChannelManager;
import xyz.dortavo.utils.entity.ProgramEntity;
import xyz.dortavo.view.BindingDialogBuilder;
import xyz.dortavo.view.CustomLoading;
import xyz.dortavo.view.DialogBinder;
import xyz.dortavo.view.R;

public final class LiveActionTask implements Runnable {

    /**
     * Selects the switch branch in run. The target and argument must match the casts that branch
     * makes, or run throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public LiveActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Each kind runs a different deferred action on target with argument.
    @Override
    public final void run() {
        // Every handled branch ends in return, so exactly one action runs per call and nothing
        // falls through.
        switch (this.kind) {
            case 0: {
                LiveRecordManager liveDatabase = (LiveRecordManager) this.target;
                LiveFavorite favorite = (LiveFavorite) this.argument;
                LiveDaoImpl dao = (LiveDaoImpl) liveDatabase.dao;
                // The two boolean flags mark this as a write, the opposite of the read calls in
                // kinds 1 and 2. The favorite is handed to LiveFavoriteWriteAction with mode 2.
                DBUtil.performBlocking((AppDatabase_Impl) dao.database, false, true, new LiveFavoriteWriteAction(dao, favorite, 2));
                return;
            }
            case 1: {
                LiveRecordManager liveDatabase = (LiveRecordManager) this.target;
                ResultCallback callback = (ResultCallback) this.argument;
                // An unset preference yields an empty role string, which is passed on unchanged to
                // the query.
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                LiveDaoImpl dao = (LiveDaoImpl) liveDatabase.dao;
                // The query result is delivered synchronously to the callback on the calling
                // thread, with an unchecked cast to List.
                callback.onSuccess((List) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, new DaoQueryFunction(roles, 1)));
                return;
            }
            case 2: {
                LiveRecordManager liveDatabase = (LiveRecordManager) this.target;
                LiveListCallback callback = (LiveListCallback) this.argument;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                LiveDaoImpl dao = (LiveDaoImpl) liveDatabase.dao;
                // Kind 2 differs from kind 1 only in the DaoQueryFunction mode (2 instead of 1)
                // and in the callback type it reports to.
                callback.onSuccess((List) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, new DaoQueryFunction(roles, 2)));
                return;
            }
            case 3:
                // Initializes the record database first when the live DAO is still null, so the
                // wrapped runnable can rely on it. Otherwise the runnable runs straight away.
                if (((LiveRecordManager) this.target).dao == null) {
                    RecordRepository.getInstance().initDatabase(AppState.getInstance().context);
                }
                ((Runnable) this.argument).run();
                return;
            case 4: {
                final LiveRecordManager repo = (LiveRecordManager) this.target;
                final LiveChannelEntity channel = (LiveChannelEntity) this.argument;
                LiveDaoImpl dao = (LiveDaoImpl) repo.dao;
                String roles = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
                // Adds the channel as a favorite only when the lookup by channel id and role finds
                // nothing. An existing favorite is left untouched and no server call is made.
                if (DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false, new DbQueryTask(channel.getId(), 2, roles)) == null) {
                    List<LiveChannelEntity.PlayUrlListEntity> playUrlList = channel.getPlayUrlList();
                    String playUrl;
                    if (playUrlList != null && !playUrlList.isEmpty()) {
                        // Prefer the first url of type 0, else the first one
                        LiveChannelEntity.PlayUrlListEntity preferred = null;
                        // For types [1, 0, 2] the second entry is chosen. For [1, 2] no type 0
                        // exists, so the first entry's url is used.
                        for (LiveChannelEntity.PlayUrlListEntity url : playUrlList) {
                            if (url.getType() == 0) {
                                preferred = url;
                                break;
                            }
                        }
                        playUrl = preferred != null ? preferred.getPlayUrl() : playUrlList.get(0).getPlayUrl();
                    } else {
                        // A null or empty url list falls back to the channel's turbo url.
                        playUrl = channel.getTurboUrl();
                    }
                    // The timestamp is in whole seconds cast to int. Both the int seconds and the
                    // formatted local date string are stored, along with the current role
                    // preference.
                    LiveFavorite favorite = new LiveFavorite(null, channel.getId(), channel.getName(), channel.getLogo(), channel.getCategoryId(), null, channel.getExtra(), null,
                            playUrl,
                            (int) (System.currentTimeMillis() / 1000), PreferenceStore.getInstance().getString("flutter.selectRoles", ""),
                            DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date()),
                            channel.getIsPremium(), channel.getIsIptv(), "", channel.getBackupTurboUrl(),
                            channel.getEpgUrl(), channel.getProtocol(), channel.getCategoryProperty());
                    LiveDaoImpl writeDao = (LiveDaoImpl) repo.dao;
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new LiveFavoriteWriteAction(writeDao, favorite, 0));
                    // The server is told about the new favorite only after the local insert has
                    // returned.
                    RemoteApiHelper.getInstance().addLiveChannelFavorite(channel.getId());
                }
                return;
            }
            case 5: {
                RecordRepository recordRepo = (RecordRepository) this.target;
                RecordEntity item = (RecordEntity) this.argument;
                PlayRecordDao readDao = (PlayRecordDao) recordRepo.recordDao;
                // Looks up an existing play record by video id and role id. Finding one decides
                // between insert (mode 0) and update (mode 2).
                RecordEntity recordEntity = (RecordEntity) DBUtil.performBlocking((AppDatabase_Impl) readDao.database, true, false,
                        new DbQueryTask(item.getVideoId(), 4, item.getRoleId()));
                if (recordEntity == null) {
                    PlayRecordDao writeDao = (PlayRecordDao) recordRepo.recordDao;
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new RecordWriteTask(writeDao, item, 0));
                } else {
                    // The stored row keeps its own identity, and the 13 listed fields are
                    // overwritten from the incoming item.
                    recordEntity.setTitle(item.getTitle());
                    recordEntity.setPlayTime(item.getPlayTime());
                    recordEntity.setTotalTime(item.getTotalTime());
                    recordEntity.setSeriesId(item.getSeriesId());
                    recordEntity.setSeasonNumber(item.getSeasonNumber());
                    recordEntity.setEpisodeNumber(item.getEpisodeNumber());
                    recordEntity.setUpdateDate(item.getUpdateDate());
                    recordEntity.setSubtitleDelay(item.getSubtitleDelay());
                    recordEntity.setVideoPic(item.getVideoPic());
                    recordEntity.setSourceType(item.getSourceType());
                    recordEntity.setImdbId(item.getImdbId());
                    recordEntity.setHardwareDecode(item.getHardwareDecode());
                    recordEntity.setRoleId(item.getRoleId());
                    PlayRecordDao writeDao = (PlayRecordDao) recordRepo.recordDao;
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new RecordWriteTask(writeDao, recordEntity, 2));
                }
                final RemoteApiHelper remoteService = RemoteApiHelper.getInstance();
                // Free users keep history locally only. Other users also post it to the server.
                if (!remoteService.isFreeUser()) {
                    // The payload is built from the incoming item, not from the merged stored row,
                    // so fields that were not copied above are still sent as given.
                    final HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("series_id", item.getSeriesId());
                    params.put("video_id", item.getVideoId());
                    params.put("source_type", item.getSourceType());
                    params.put("play_time", item.getPlayTime());
                    params.put("total_time", item.getTotalTime());
                    params.put("season_number", item.getSeasonNumber());
                    params.put("episode_number", item.getEpisodeNumber());
                    params.put("video_pic", item.getVideoPic());
                    params.put("role_id", item.getRoleId());
                    params.put("title", item.getTitle());
                    params.put("update_date", item.getUpdateDate());
                    params.put("subtitle_delay", item.getSubtitleDelay());
                    params.put("hardware_decode", item.getHardwareDecode());
                    params.put("imdb_id", item.getImdbId());
                    remoteService.post("user/play/history", remoteService.buildHeaders(), JsonUtils.toJson(params), new ConfigResponseHandler(remoteService, params, 3));
                }
                return;
            }
            case 6: {
                final String selectRoles = (String) this.argument;
                final RecordRepository recordRepo2 = (RecordRepository) this.target;
                try {
                    PlayRecordDao writeDao = (PlayRecordDao) recordRepo2.recordDao;
                    // Clears records for the given role string through DaoQueryFunction mode 5.
                    // Any exception is only logged, so the caller never sees the failure.
                    DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new DaoQueryFunction(selectRoles, 5));
                } catch (Exception e2) {
                    AppUtils.logMessage(e2.getMessage());
                }
                return;
            }
            case 7: {
                final RecordRepository recordRepo3 = (RecordRepository) this.target;
                final boolean isFreeUser = RemoteApiHelper.getInstance().isFreeUser();
                final RecordsCallback callback = (RecordsCallback) this.argument;
                if (isFreeUser) {
                    PlayRecordDao readDao = (PlayRecordDao) recordRepo3.recordDao;
                    // Free users get locally stored records for the current role, read
                    // synchronously on this thread.
                    callback.onRecordsLoaded(readDao.findRecords(PreferenceStore.getInstance().getString("flutter.selectRoles", "")));
                    return;
                } else {
                    // Other users fetch the first page of 20 history entries from the server, and
                    // RecordSyncCallback hands the result on to the callback.
                    RemoteApiHelper.getInstance().getPlayHistory(1, 20, new RecordSyncCallback(recordRepo3, callback));
                    return;
                }
            }
            case 8: {
                final RecordRepository recordRepo4 = (RecordRepository) this.target;
                // The argument must be a boxed Integer. A null argument throws
                // NullPointerException when it is unboxed.
                final int videoId = (Integer) this.argument;
                PlayRecordDao readDao = (PlayRecordDao) recordRepo4.recordDao;
                final RecordEntity byVideoId = (RecordEntity) DBUtil.performBlocking((AppDatabase_Impl) readDao.database, true, false,
                        new RoomQueryFunction(videoId, 5));
                // No record for the video means nothing is deleted locally and the server is not
                // contacted.
                if (byVideoId != null) {
                    // A record with a positive series id and source type 3 is removed through
                    // ScopedDeleteAction by its series id. Any other record is deleted on its own.
                    if (byVideoId.getSeriesId() != null && byVideoId.getSeriesId() > 0 && byVideoId.getSourceType() == 3) {
                        PlayRecordDao writeDao = (PlayRecordDao) recordRepo4.recordDao;
                        DBUtil.performBlocking((AppDatabase_Impl) writeDao.database, false, true, new ScopedDeleteAction(3, byVideoId.getSeriesId()));
                    } else {
                        ((PlayRecordDao) recordRepo4.recordDao).delete(byVideoId);
                    }
                    // The server delete is requested with the record found locally, whichever
                    // local delete path was taken.
                    RemoteApiHelper.getInstance().deletePlayHistory(false, byVideoId);
                }
                return;
            }
            case 9: {
                final LiveCategoryRepository listService = (LiveCategoryRepository) this.target;
                final CategoryListener liveListAdapterCallback = (CategoryListener) this.argument;
                // The listener is always registered, even when a fetch is already running, so it
                // still receives the pending result.
                listService.registerListener(liveListAdapterCallback);
                if (!listService.isLoading) {
                    // The flag is set before fetching, so a later run during the fetch only
                    // registers its listener and does not start another one.
                    listService.isLoading = true;
                    listService.fetchCategories(false, liveListAdapterCallback);
                }
                return;
            }
            case 10: {
                final ApiDataCache programState = (ApiDataCache) this.target;
                final ProgramChannelManager channelManager = ProgramChannelManager.getInstance();
                ArrayList<ProgramEntity> programs = new ArrayList<ProgramEntity>();
                // Each video becomes a ProgramEntity carrying id, source type, title, description,
                // poster and backdrop.
                for (final VideoInfoEntity item2 : (ArrayList<VideoInfoEntity>) this.argument) {
                    programs.add(new ProgramEntity(item2.getId(), item2.getSourceType(), item2.getTitle(), item2.getDescription(), item2.getVideoPic(), item2.getBackdropPath()));
                }
                // The channel display name, logo uri and activity class used for program intents
                // all come from the ApiDataCache target.
                final String applicationName = programState.keyPrefix;
                final Uri selectedChannelLogoUri = programState.cacheUri;
                final Class startActivity = programState.liveClass;
                final Context context = channelManager.context;
                try {
                    // Channel publishing runs only on a TV and only when there are programs.
                    // An empty list changes nothing.
                    if (AppState.getInstance().isTv() && !programs.isEmpty()) {
                        ContentResolver contentResolver = context.getContentResolver();
                        Uri channelsUri = TvContract.Channels.CONTENT_URI;
                        final Cursor query = contentResolver.query(channelsUri, null, null, null, null);
                        // A null cursor is treated like an empty one, so a new channel is
                        // inserted.
                        if (query != null) {
                            boolean hasChannel;
                            // If moveToFirst throws, the cursor is closed before the error is
                            // rethrown, and any close failure is attached to it as a suppressed
                            // exception.
                            try {
                                hasChannel = query.moveToFirst();
                            } catch (Throwable e) {
                                try {
                                    query.close();
                                } catch (Throwable closeError) {
                                    e.addSuppressed(closeError);
                                }
                                throw e;
                            }
                            // A channel already exists, only its programs are updated
                            if (hasChannel) {
                                query.close();
                                channelManager.updateChannel(programs, startActivity);
                                return;
                            }
                            query.close();
                        }
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("type", "TYPE_PREVIEW");
                        contentValues.put("display_name", applicationName);
                        // The channel row is inserted from a copy of its values.
                        final Uri insert = context.getContentResolver().insert(channelsUri, new ContentValues(contentValues));
                        if (insert == null) {
                            AppUtils.logMessage("Failed to insert channel");
                        } else {
                            final long parseId = ContentUris.parseId(insert);
                            // The new channel row id is saved as a string preference for later
                            // use.
                            PreferenceStore.getInstance().putString("sp_channel_id", String.valueOf(parseId));
                            // requestChannelBrowsable exists only from API 26, so older devices
                            // skip it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                TvContract.requestChannelBrowsable(context, parseId);
                            }
                            // The logo is stored and the programs are inserted only after the
                            // channel row exists, because both need its id.
                            ChannelLogoUtils.storeChannelLogo(context, parseId, selectedChannelLogoUri);
                            channelManager.insertPrograms(programs, parseId, startActivity);
                        }
                    }
                } catch (Exception ex) {
                }
                return;
            }
            case 11: {
                final String msg = ((BaseEntity) this.argument).getMsg();
                // Shows the entity's message as a short toast, using the target Activity as
                // context.
                Toast.makeText((Activity) this.target, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            case 12:
                ((DownloadManager) this.target).deleteDownloadData((String) this.argument);
                return;
            case 13: {
                final Integer num = (Integer) this.argument;
                final Context context = ((ProgramChannelManager) this.target).context;
                try {
                    // Removes the single preview program whose row id is the argument. Any
                    // failure, such as a missing row or provider error, is ignored.
                    context.getContentResolver().delete(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, (long) num.intValue()), (String) null, (String[]) null);
                } catch (Exception e2) {
                }
                return;
            }
            case 14: {
                final CustomLoading loading = (CustomLoading) this.target;
                // Dismisses only when the loading dialog still belongs to the same context
                // instance. A request from another screen leaves it open.
                if (loading.context == (Context) this.argument) {
                    Dialog dialog = loading.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // Clearing the dialog, context and message makes any later dismiss call
                        // for this loader do nothing.
                        loading.dialog = null;
                        loading.context = null;
                        loading.message = null;
                    }
                }
                return;
            }
            case 15: {
                // DialogBinder(1) styles the dialog and DialogBinder(2) binds the tip text. The
                // dialog is 640 wide and masks the given activity.
                final DialogBinder defaultPlayerTipStyle = new DialogBinder(1);
                final Activity activity2 = (Activity) this.target;
                final String tip = (String) this.argument;
                BindingDialogBuilder.with(activity2, defaultPlayerTipStyle)
                        .theme(R.style.ErrorTipDialog)
                        .text(new DialogBinder(2), tip)
                        .width(640)
                        .maskOwner(activity2)
                        .show();
                return;
            }
            case 16: {
                final int[] scrollValues = new int[2];
                final int[] containerLocation = new int[2];
                final NestedScrollView nestedScrollView = (NestedScrollView) this.target;
                nestedScrollView.getLocationOnScreen(containerLocation);
                final int containerTop = containerLocation[1];
                final int[] viewLocation = new int[2];
                final View view = (View) this.argument;
                view.getLocationOnScreen(viewLocation);
                final int viewTop = viewLocation[1];
                final int height = nestedScrollView.getHeight();
                final int scrollY = nestedScrollView.getScrollY();
                scrollValues[0] = scrollY;
                // Scrolls so the view's center lines up with the container's center, clamped to 0
                // and to the child height minus the visible height. Example: container top 100,
                // view top 700, scrollY 200, height 800, view height 100 gives 700 − 100 + 200 −
                // 400 + 50 = 450. With a child 3000 tall the limit is 2200, so the scroll goes to
                // 450.
                scrollValues[1] = Math.max(0, Math.min(viewTop - containerTop + scrollY - height / 2 + view.getHeight() / 2, nestedScrollView.getChildAt(0).getHeight() - height));
                final ObjectAnimator ofInt = ObjectAnimator.ofInt(nestedScrollView, "scrollY", scrollValues);
                // Animates from the current scrollY to the target over 200 ms, slowing down toward
                // the end.
                ofInt.setDuration(200L);
                ofInt.setInterpolator(new DecelerateInterpolator());
                ofInt.start();
                return;
            }
            case 17: {
                final Activity activity = (Activity) this.target;
                // Skips dismissal once the activity is finishing or destroyed, because its window
                // may already be gone.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    final Dialog dialog = (Dialog) this.argument;
                    if (dialog.isShowing()) {
                        try {
                            // Dismisses only a dialog whose decor view is still attached. An
                            // IllegalArgumentException from dismiss is swallowed.
                            if (dialog.getWindow() != null && dialog.getWindow().getDecorView().isAttachedToWindow()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException ignored) {}
                    }
                }
                return;
            }
        }
    }
}
