/*
 * Packs one deferred action into a Runnable: the constructor stores a kind, a target object and
 * one int, and run() casts the target by kind and acts on it. Many kinds compare the int with a
 * generation or request id read from the target, so a timeout posted for an older request does
 * nothing once a newer one has started. Kind 5 reads saved playback state and hands a
 * PlayerStartTask to the UI thread. Kind 15 writes through Room and then posts an EventBus event.
 * The default kind sends a network request.
 */
package app.sports;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.MyListDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.download.ui.DownloadFragment;
import action.MyListDao;
import org.greenrobot.eventbus.EventBus;
import app.iptv.ui.FragmentActionRunnable;
import app.iptv.ui.IptvListFragment;
import app.iptv2.IptvPlaylistManager;
import app.live.AdGatekeeper;
import app.live.LivePlaybackSession;
import notices.NotificationHolder;
import app.vod.PlayerStartTask;
import app.vod.VodInfoTask;
import app.ui.binding.SelectChannelBinding;
import app.ui.binding.TransProgressDialogBinding;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.PreloadManager;

import xyz.zenvevik.feature.download.DownloadItemActivity;
import xyz.zenvevik.feature.iptv.IptvSelectChannelActivity;
import xyz.zenvevik.feature.sport.LeagueSortActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.zenvevik.feature.vod.player.SubtitleDownloadCallback;
import xyz.zenvevik.feature.vod.player.SubtitleSearchCallback;
import xyz.zenvevik.mobile.catalog.MobileCatalogViewModel;
import xyz.zenvevik.mobile.home.CountedListCallback;
import xyz.zenvevik.mobile.home.MobileHomeDataCallback;
import xyz.zenvevik.mobile.home.MobileHomeViewModel;
import xyz.zenvevik.mobile.iptv.MobileIptvViewModel;
import xyz.zenvevik.mobile.notification.MobileNotificationViewModel;
import xyz.zenvevik.mobile.sports.MobileSportsViewModel;
import xyz.zenvevik.mobile.sports.SportsDataCallback;
import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.SeriesEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.zenvevik.core.player.AiSubtitleDialogCallback;
import xyz.dortavo.api.state.ApiDataCache;
import xyz.dortavo.api.state.CacheListCallback;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.ChannelRequestTask;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.utils.event.MyListEvent;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds with no case, such as 1 or 8, reach the default branch,
     * which casts target to ApiDataCache; any other target type there throws ClassCastException.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, because each branch casts it without a check.
     */
    public final Object target;
    public final int arg;

    /**
     * Arguments come as (arg, kind, target), not in field order. For example, LeagueKeyListener
     * passes the row position first.
     */
    public ActionRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each kind is a separate posted action; arg is an index, a progress value or a request token.
        switch (kind) {
            // Restarts the highlight on row arg with a second argument of 0. ArgRunnable kind 0
            // calls the same method with its own count plus one.
            case 0: {
                ((LeagueSortActivity) target).startHighlightAnimation(arg, 0);
                return;
            }
            // Rebinds only row arg with the payload "download_state", so RecyclerView can apply a
            // partial update instead of a full rebind.
            case 2: {
                ((DownloadFragment) target)
                        .adapter
                        .notifyItemChanged(arg, "download_state");
                return;
            }
            case 3: {
                ((DownloadItemActivity) target).adapter.notifyItemChanged(arg, "download_item_state");
                return;
            }
            // arg is the progress value, passed unchanged to the update dialog.
            case 4: {
                ((UpdateDialogController) target).updateProgress(arg);
                return;
            }
            case 5: {
                // Starts playback for a title or one of its episodes; arg is the episode index in
                // episodeList.
                VodInfoActivity activity = (VodInfoActivity) target;
                int sourceType = activity.sourceType;
                // A direct video (sourceType 2) whose videoInfo is still null cannot be played, so
                // this branch then does nothing.
                boolean shouldProceed = (sourceType == 2 && activity.videoInfo == null);
                if (!shouldProceed) {
                    ArrayList seriesList = activity.episodeList;
                    int index = arg;
                    // Because && binds tighter than ||, any sourceType other than 3 passes. For 3,
                    // the episode at index must exist, be non-null and have a nonzero video id.
                    // For example, index 4 in a list of 3 episodes skips playback.
                    if (sourceType != 3 || 
                        (!seriesList.isEmpty() && index >= 0 && index < seriesList.size() && !(seriesList.get(index) == null)) && 
                        ((SeriesEntity) seriesList.get(index)).getVideoId() != 0) {
                        
                        // Saved state is looked up by the video id that will play: the title id
                        // for sourceType 2, otherwise the episode's own video id.
                        RecordEntity entity = RecordRepository.getInstance().getRecordByVideo(activity.sourceType == 2 ? 
                                activity.videoInfo.getId().intValue() : ((SeriesEntity) seriesList.get(index)).getVideoId());
                        
                        // These defaults apply when no record exists: start at 0, hardware decode
                        // value 1, and no subtitle delay.
                        int playTime = 0;
                        int hardwareDecode = 1;
                        Double subtitleDelay = null;
                        
                        if (entity != null) {
                            playTime = entity.getPlayTime();
                            subtitleDelay = entity.getSubtitleDelay();
                            hardwareDecode = entity.getHardwareDecode();
                        }
                        
                        // Publishes the current videoInfo on the shared ListenerAdapter before the
                        // player is started.
                        ListenerAdapter.getInstance().target = activity.videoInfo;
                        String url = "";
                        // A pending URL is reused only for a direct video or when the episode's
                        // video id equals pendingFlag; otherwise url stays empty.
                        if (activity.sourceType == 2) {
                            url = activity.lastUrl;
                        } else if (((SeriesEntity) seriesList.get(index)).getVideoId() == activity.pendingFlag) {
                            url = activity.lastUrl;
                        }
                        
                        // An adult title is blocked only when the config marks adult content as
                        // premium for the current token and isPremium is present and not 1. In
                        // that case VodInfoTask kind 2 runs on the UI thread instead of the
                        // player. A null isPremium lets playback go on.
                        if (VodInfoActivity.hasAdultTag(activity.videoInfo.getTags())) {
                            boolean adultRestricted = ConfigManager.getInstance().isAdultPremium(AppState.getInstance().token);
                            CheckResultEntity checkResult = AppState.getInstance().getCheckResult();
                            if (adultRestricted && checkResult.getIsPremium() != null && checkResult.getIsPremium().intValue() != 1) {
                                activity.runOnUiThread(new VodInfoTask(activity, 2));
                                return;
                            }
                        }
                        
                        // cacheKey stays null unless a reused URL exists, so the preload id is
                        // only ever passed together with that URL.
                        String cacheKey = null;
                        if (!TextUtils.isEmpty(url)) {
                            cacheKey = PreloadManager.getInstance().getVideoPlayId();
                        }
                        
                        // For a direct video, the title id is the video id and sourceId is -1. For
                        // an episode, the episode's id is played and the title id is passed as
                        // sourceId.
                        int videoId;
                        int sourceId;
                        if (activity.sourceType == 2) {
                            videoId = activity.videoInfo.getId().intValue();
                            sourceId = -1;
                        } else {
                            videoId = ((SeriesEntity) seriesList.get(index)).getVideoId();
                            sourceId = activity.videoInfo.getId().intValue();
                        }
                        
                        // runOnUiThread runs the launch at once if already on the main thread, and
                        // otherwise queues it there.
                        activity.runOnUiThread(new PlayerStartTask(
                                activity, url, videoId, sourceId, playTime, cacheKey, subtitleDelay, hardwareDecode));
                    }
                }
                return;
            }
            case 6: {
                // Finishes an IPTV playlist load; arg is the channel count shown on the empty
                // panel.
                IptvListFragment fragment = (IptvListFragment) target;
                fragment.focusSequence = fragment.focusSequence + 1;
                // The server list is replaced, not merged. A null list from the manager leaves it
                // empty.
                fragment.servers.clear();
                List servers = IptvPlaylistManager.getInstance().getServerList();
                if (servers != null) {
                    fragment.servers.addAll(servers);
                }
                fragment.emptyPanelBinding.ivSuccess.setImageResource(R.drawable.success_white);
                fragment.emptyPanelBinding.tvChannelCount.setText(String.valueOf(arg));
                fragment.emptyPanelBinding.tvError.setText("");
                // The loading panel's animation is cleared before FragmentActionRunnable kind 4 is
                // handed to postHiddenRunnable on the empty panel's root.
                AppUtils.clearViewAnimation(fragment.loadingPanelBinding.root);
                FragmentActionRunnable hideRunnable = new FragmentActionRunnable(fragment, 4);
                AppUtils.postHiddenRunnable(fragment.emptyPanelBinding.root, hideRunnable);
                return;
            }
            case 7: {
                // Scrolls row arg to the centre of the channel list and then marks it selected.
                BaseActivity activity = (IptvSelectChannelActivity) target;
                UiUtils.recyclerScrollToCenter(((SelectChannelBinding) activity.binding).channelListView, arg);
                ((SelectChannelBinding) activity.binding).channelListView.setSelection(arg);
                return;
            }
            case 9: {
                AdGatekeeper gatekeeper = (AdGatekeeper) target;
                // A timeout from an earlier ad attempt is ignored. Reset happens only if the
                // gatekeeper is not released, arg equals its current generation, and the ad was
                // shown but never became ready. For example, generation 3 with arg 2 does nothing.
                if (!gatekeeper.released && 
                    arg == gatekeeper.generation && 
                    gatekeeper.adShown && 
                    !gatekeeper.adReady) {
                    gatekeeper.reset();
                }
                return;
            }
            case 10: {
                LivePlaybackSession session = (LivePlaybackSession) target;
                // Reports error code "0-0" only for the current generation of a session that is
                // still open, so timers left from an earlier stream are dropped.
                if (!session.closed && arg == session.generation) {
                    session.onPlaybackError(arg, "0-0");
                }
                return;
            }
            case 11: {
                // Timeout handling for notifications lives in the view model's static method.
                MobileNotificationViewModel.onRequestTimeout((MobileNotificationViewModel) target, arg);
                return;
            }
            case 12: {
                NotificationHolder holder = (NotificationHolder) target;
                MobileNotificationViewModel viewModel = holder.viewModel;
                int generation = MobileNotificationViewModel.getRequestId(viewModel);
                // Clears the loading flag only if no newer notification request has started since
                // this one was posted.
                if (arg == generation) {
                    viewModel.loading.setValue(Boolean.FALSE);
                }
                return;
            }
            case 15: {
                // Runs RoomQueryFunction kind 3 with arg on the holder's database synchronously,
                // with the read-only flag false and the transaction flag true. MyListEvent is
                // posted only after that call returns, so subscribers see the finished write.
                MyListDaoImpl holder = (MyListDaoImpl) (MyListDao) target;
                app.db.dao.RoomQueryFunction block = new app.db.dao.RoomQueryFunction(arg, 3);
                androidx.room.util.DBUtil.performBlocking(
                    (AppDatabase_Impl) holder.database,
                    false,
                    true,
                    block
                );
                EventBus.getDefault().post(new MyListEvent());
                return;
            }
            case 16: {
                AiSubtitleDialogCallback holder = (AiSubtitleDialogCallback) target;
                TransProgressDialogBinding binding = (TransProgressDialogBinding) holder.owner;
                // Moves the percentage label so that it sits centred over the filled end of the
                // bar, kept inside the bar's width.
                int progressBarWidth = binding.pbProgress.getWidth();
                int progressTextWidth = binding.tvProgress.getWidth();
                ProgressBar progressBar = binding.pbProgress;
                int maxProgress = progressBar.getMax();
                int progress = arg;
                progressBar.setProgress(progress);
                binding.tvProgress.setText(progress + "%");
                // For example, with max 100, a 400 px bar and a 60 px label, progress 50 gives 200
                // - 30 = 170. Progress 100 gives 370, capped to 400 - 60 = 340. Progress 0 gives
                // -30, raised to 0.
                float progressPercent = (float) progress / maxProgress * progressBarWidth;
                int floatOffset = (int) (progressPercent - (progressTextWidth / 2.0F));
                int maxOffset = progressBarWidth - progressTextWidth;
                int constrainedOffset = Math.min(floatOffset, maxOffset);
                int translationX = Math.max(0, constrainedOffset);
                binding.tvProgress.setTranslationX(translationX);
                return;
            }
            case 17: {
                PlayerDialogHost host = (PlayerDialogHost) target;
                // arg counts focus attempts. If the selected subtitle row has no view holder yet
                // or refuses focus, scrollToSelected is called again with arg + 1, until arg
                // reaches 5.
                if (host.isActive()) {
                    RecyclerView.ViewHolder viewHolder = host.binding.subtitleLanguages.findViewHolderForAdapterPosition(host.selectedPosition);
                    boolean shouldRetry = (viewHolder == null || !viewHolder.itemView.requestFocus());
                    if (shouldRetry && arg < 5) {
                        host.scrollToSelected(arg + 1);
                    }
                }
                return;
            }
            case 18: {
                SubtitleSearchCallback callback = (SubtitleSearchCallback) target;
                PlayerDialogHost host = (PlayerDialogHost) callback.target;
                int timeoutToken = host.requestId;
                // requestId acts as a token, so a timeout for a replaced search, or one on an
                // inactive host, changes nothing. The failure tip appears only while the dialog is
                // still showing.
                if (arg == timeoutToken && host.isActive()) {
                    host.loading = false;
                    host.setLoading(false);
                    if (host.dialog.isShowing()) {
                        Context ctx = host.activity;
                        String message = host.activity.getString(R.string.subtitle_fetch_failed);
                        UiUtils.showTip(ctx, message);
                    }
                }
                return;
            }
            case 19: {
                SubtitleDownloadCallback callback = (SubtitleDownloadCallback) target;
                PlayerDialogHost host = callback.host;
                // The progress indicator is dismissed for any token. The failure tip shows only
                // for the current request on an active host.
                host.dismissProgress();
                int timeoutToken = host.requestId;
                if (arg == timeoutToken && host.isActive()) {
                    Context ctx = host.activity;
                    String message = host.activity.getString(R.string.subtitle_download_failed);
                    UiUtils.showTip(ctx, message);
                }
                return;
            }
            case 20: {
                MobileCatalogViewModel.onRequestTimeout((MobileCatalogViewModel) target, arg);
                return;
            }
            case 21: {
                MobileHomeDataCallback callback = (MobileHomeDataCallback) target;
                MobileHomeViewModel viewModel = callback.viewModel;
                int generation = MobileHomeViewModel.getHeaderGeneration(viewModel);
                // Marks the header load as failed only while arg is still the current header
                // generation.
                if (generation == arg) {
                    viewModel.failed.setValue(Boolean.TRUE);
                }
                return;
            }
            case 22: {
                CountedListCallback callback = (CountedListCallback) target;
                MobileHomeViewModel viewModel = callback.viewModel;
                int generation = MobileHomeViewModel.getGeneration(viewModel);
                // Works like kind 21 but for the list load: for the current generation it also
                // turns loading off before flagging the failure.
                if (generation == arg) {
                    viewModel.loading.setValue(Boolean.FALSE);
                    viewModel.failed.setValue(Boolean.TRUE);
                }
                return;
            }
            case 27: {
                SportsDataCallback callback = (SportsDataCallback) target;
                MobileSportsViewModel viewModel = callback.viewModel;
                MobileSportsViewModel.onRequestTimeout(viewModel, arg);
                return;
            }
            case 28: {
                SportsDataCallback callback = (SportsDataCallback) target;
                MobileSportsViewModel viewModel = callback.viewModel;
                // Once the view model is cleared nothing runs. Otherwise, for the current
                // generation, the partial collections are dropped, loading stops and the
                // collections reload through loadCollections(true).
                boolean stopped = MobileSportsViewModel.isCleared(viewModel);
                if (!stopped) {
                    int generation = MobileSportsViewModel.getGeneration(viewModel);
                    if (arg == generation) {
                        MobileSportsViewModel.clearLoadingCollections(viewModel);
                        viewModel.loading.setValue(Boolean.FALSE);
                        viewModel.loadCollections(true);
                    }
                }
                return;
            }
            default: {
                // Fetches top videos for source type arg with a GET to video/top. The response
                // goes to a CacheListCallback built for that source type, wrapped in a
                // ChannelRequestTask.
                ApiDataCache apiCache = (ApiDataCache) target;
                apiCache.getClass();
                RemoteApiHelper helper = RemoteApiHelper.getInstance();
                int sourceType = arg;
                CacheListCallback callback = new CacheListCallback(apiCache, sourceType, 1);
                helper.getClass();
                HashMap bodyParams = new HashMap();
                bodyParams.put("source_type", String.valueOf(sourceType));
                String url = "video/top";
                RemoteApiHelper.sendGet(url, helper.buildHeaders(), bodyParams,
                        new ChannelRequestTask(helper, bodyParams, callback, 26, (byte) 0));
                return;
            }
        }
    }
}
