/*
 * Bundles many small, unrelated UI, database, ad and EPG actions into one Runnable, so that each
 * can be passed around as a single object. The constructor stores an action code and two untyped
 * arguments. run switches on that code and casts target and payload to whatever types the chosen
 * branch needs. Database branches wait on Room transactions until the write finishes, while view
 * branches call widgets and activities directly. The two EPG branches check around a blocking
 * fetch whether their request is still active, and they always report completion back to the
 * EpgManager.
 */
package app.live2;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.measurement.MyListDaoImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.ui.subtitleconverter.SubtitleView;

import xyz.zenvevik.core.player.SubtitleManager;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.data.epg.EpgRequest;
import xyz.zenvevik.feature.live.data.epg.EpgNowRequest;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.vod.player.ArtworkTarget;
import xyz.zenvevik.feature.vod.player.PlayerActionRunner;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.mobile.catalog.MobileLibraryActivity;
import xyz.zenvevik.mobile.home.HomeCategoriesAdapter;
import xyz.zenvevik.mobile.home.RecommendRowAdapter;
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity;
import xyz.zenvevik.mobile.search.MobileActorActivity;
import xyz.zenvevik.mobile.search.SearchCallback;
import xyz.dortavo.api.database.AppDatabase_Impl;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.AvatarUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.event.MyListEvent;
import xyz.dortavo.view.UiUtils;

import app.mobile.list.RecentRemoveHost;
import app.ui.binding.ActivityMobileActorBinding;
import app.listeners.MultiCallback;
import app.runnable.ClickHandler;
import action.MyListDao;
import app.db.dao.DaoWriteFunction;
import action.ScopedDeleteAction;
import account.DialogActionListener;
import org.greenrobot.eventbus.EventBus;
import ui.FavoriteStore;
import app.iptv2.IptvPlaylistManager;
import launcher.ActivityLauncher;
import app.startup.SplashCallbacks;

/**
 * Runs one of several small actions chosen by {@code type}; {@code target} and
 * {@code payload} carry that action's arguments.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run. Codes without their own case, such as 6, 7, 23, 24 or anything
     * above 25, fall into the default branch, which expects an actor search result.
     */
    public final int type;
    /**
     * The object the action works on. Its runtime type depends on type and is cast without a
     * check, so a mismatched pair throws ClassCastException when run executes.
     */
    public final Object target;
    /**
     * The action's argument. In case 4 the roles are swapped: the DAO arrives here and the entity
     * list arrives in target.
     */
    public final Object payload;

    public ActionTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            // The LiveActivity is reached through the MultiCallback's target. The same EPG list
            // goes to the panel controller, together with whether the panel is open, and to the
            // playback helper.
            case 0:
                LiveActivity liveActivity = (LiveActivity) ((MultiCallback) target).target;
                liveActivity.panelController.updateEpg((List) payload, liveActivity.panelOpen);
                liveActivity.playbackHelper.setEpgList((List) payload);
                break;
            case 1:
                ((TextView) target).setText((String) payload);
                break;
            // Completes the future with a new empty list, so any code waiting on it resumes with
            // no entries instead of null.
            case 2:
                ArrayList arrayList = new ArrayList();
                ((CompletableFuture) payload).complete(arrayList);
                break;
            // Copies the entity and writes the copy in a blocking, read-write transaction using
            // write mode 3. Only after the write returns is a MyListEvent posted, so subscribers
            // reload after the change.
            case 3:
                MyListEntity myListEntity = FavoriteStore.copyEntity((MyListEntity) payload);
                MyListDaoImpl myListDao = (MyListDaoImpl) (MyListDao) target;
                androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) myListDao.database, false, true, new DaoWriteFunction(myListDao, myListEntity, 3));
                EventBus.getDefault().post(new MyListEvent());
                break;
            // Each entry is copied and written in its own transaction, and no event is posted. The
            // "sp_my_list" preference is removed afterwards, even when the list is empty.
            case 4:
                Iterator it = ((ArrayList) target).iterator();
                while (it.hasNext()) {
                    MyListEntity entry = FavoriteStore.copyEntity((MyListEntity) it.next());
                    MyListDaoImpl entryDao = (MyListDaoImpl) (MyListDao) payload;
                    androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) entryDao.database, false, true, new DaoWriteFunction(entryDao, entry, 3));
                }
                PreferenceStore.getInstance().remove("sp_my_list");
                break;
            // Runs two scoped deletes, kinds 1 and 2, for the same channel id, each in its own
            // blocking transaction. The second starts only after the first returns, and an
            // exception in the first skips the second.
            case 5:
                IptvPlaylistManager iptvPlaylistManager = (IptvPlaylistManager) target;
                com.bumptech.glide.load.engine.LiveDaoImpl liveDao = (com.bumptech.glide.load.engine.LiveDaoImpl) iptvPlaylistManager.database.liveDao();
                Integer channelId = (Integer) payload;
                androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) liveDao.database, false, true, new ScopedDeleteAction(1, channelId));
                com.bumptech.glide.load.engine.LiveDaoImpl secondLiveDao = (com.bumptech.glide.load.engine.LiveDaoImpl) iptvPlaylistManager.database.liveDao();
                androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) secondLiveDao.database, false, true, new ScopedDeleteAction(2, channelId));
                break;
            // Clears and stops the subtitle view and hides the text view, each only if it exists.
            // If the weak listener reference still holds a runner, the entity is forwarded only
            // when its type is 1, otherwise null is sent. Runner kind 0 goes to PlayerActivity;
            // any other kind goes to VideoDetailActivity.
            case 8:
                SubtitleManager subtitleManager = (SubtitleManager) target;
                SubtitleView subtitleView = subtitleManager.getSubtitleView();
                View textView = subtitleManager.getTextView();
                if (subtitleView != null) {
                    subtitleView.setData(null);
                    subtitleView.setStop();
                }
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (subtitleManager.listenerRef != null) {
                    PlayerActionRunner actionRunner = (PlayerActionRunner) subtitleManager.listenerRef.get();
                    if (actionRunner != null) {
                        SubtitlePlayEntity subtitlePlayEntity = (SubtitlePlayEntity) payload;
                        if (subtitlePlayEntity.getType() != 1) {
                            subtitlePlayEntity = null;
                        }
                        switch (actionRunner.kind) {
                            case 0:
                                PlayerActivity.selectSubtitle((PlayerActivity) actionRunner.activity, subtitlePlayEntity);
                                break;
                            default:
                                VideoDetailActivity.applySubtitle((VideoDetailActivity) actionRunner.activity, subtitlePlayEntity);
                                break;
                        }
                    }
                }
                break;
            // Shows the consent form over the payload activity, with a SplashCallbacks of kind 9
            // as the completion listener.
            case 9:
                ((com.google.android.ump.ConsentForm) target).show((FragmentActivity) payload, new SplashCallbacks(9));
                break;
            case 10:
                ((ActivityLauncher) target).launch((FragmentActivity) payload);
                break;
            // The controller's field is cleared only if it still points at this ad, so a newer ad
            // stored in the meantime is kept. The given ad is destroyed either way.
            case 11:
                AdMobController adMobController = (AdMobController) target;
                NativeAd nativeAd = (NativeAd) payload;
                if (adMobController.nativeAd == nativeAd) {
                    adMobController.nativeAd = null;
                }
                nativeAd.destroy();
                break;
            case 12:
                ((AdMobController) target).dismissAd((AdCallback) payload);
                break;
            // Cases 13 and 14 show a rewarded or an interstitial ad over the activity passed as
            // payload.
            case 13:
                ((PAGRewardedAd) target).show((FragmentActivity) payload);
                break;
            case 14:
                ((PAGInterstitialAd) target).show((FragmentActivity) payload);
                break;
            // The image resource comes from the role's avatar id, mapped by AvatarUtils.
            case 15:
                ((ImageView) target).setImageResource(AvatarUtils.getAvatarRes(((RoleEntity) payload).getAvatarId()));
                break;
            // The request is checked before the fetch, and the fetch gets a predicate that stays
            // true only while the request's generation is current. It is checked again afterwards,
            // so a superseded or interrupted request delivers nothing. onFailure reaches only a
            // still-active request. The finally block calls onTaskFinished on every path,
            // including the early breaks.
            case 16:
                EpgRequest epgQueuedTask = (EpgRequest) payload;
                EpgManager epgManager = (EpgManager) target;
                try {
                    if (epgManager.isActiveTask(epgQueuedTask) && !Thread.currentThread().isInterrupted()) {
                        List epgList = epgManager.getEpgBlocking(epgQueuedTask.channelId, epgQueuedTask.date, () -> epgManager.isCurrentTaskGeneration(epgQueuedTask.generation));
                        if (epgManager.isActiveTask(epgQueuedTask)) {
                            if (!Thread.currentThread().isInterrupted()) {
                                epgQueuedTask.callback.onSuccess(epgList);
                                break;
                            }
                        }
                    }
                    break;
                } catch (Exception e) {
                    AppUtils.logMessage("runEpgListRequest error: " + e.getMessage());
                    if (epgManager.isActiveTask(epgQueuedTask)) {
                        epgQueuedTask.callback.onFailure(e.getMessage());
                        break;
                    } else {
                        break;
                    }
                } finally {
                    epgManager.onTaskFinished(epgQueuedTask);
                }
            // Follows the same pattern as case 16, but for today's date. An interrupted or
            // inactive request is finished immediately without a fetch. A non-empty result first
            // deletes the channel's older EPG rows, then the callbacks get the entry found to be
            // current. A failure notifies the callbacks with null.
            case 17:
                EpgManager nowEpgManager = (EpgManager) target;
                boolean isInterrupted = Thread.currentThread().isInterrupted();
                EpgNowRequest epgRequest = (EpgNowRequest) payload;
                int nowChannelId = epgRequest.channelId;
                if (isInterrupted || !nowEpgManager.isActiveRequest(epgRequest)) {
                    nowEpgManager.onRequestFinished(epgRequest);
                    break;
                } else {
                    try {
                        List nowEpgList = nowEpgManager.getEpgBlocking(nowChannelId, DateUtils.formatNow("yyyy-MM-dd"), () -> nowEpgManager.isActiveRequest(epgRequest));
                        if (nowEpgManager.isActiveRequest(epgRequest)) {
                            if (!Thread.currentThread().isInterrupted()) {
                                if (!nowEpgList.isEmpty()) {
                                    nowEpgManager.deleteChannelEpgBeforeDate(nowChannelId);
                                }
                                nowEpgManager.notifyCallbacks(epgRequest, EpgManager.findCurrentEntity(nowEpgList));
                            }
                        }
                        break;
                    } catch (Exception e) {
                        AppUtils.logMessage("fetchNowEpgData error: " + e.getMessage());
                        if (nowEpgManager.isActiveRequest(epgRequest)) {
                            nowEpgManager.notifyCallbacks(epgRequest, null);
                            break;
                        } else {
                            break;
                        }
                    } finally {
                        nowEpgManager.onRequestFinished(epgRequest);
                    }
                }
            // Keeps the title from the current video info and replaces the second line with the
            // built string.
            case 18:
                VodPlayerController vodPlayerController = (VodPlayerController) target;
                vodPlayerController.setTitles(vodPlayerController.videoInfo.getTitle(), ((StringBuilder) payload).toString());
                break;
            // When the player view exists, the old artwork is always released first. New artwork
            // is set only while the view's playback state is at most 1.
            case 19:
                VodPlayerController artworkController = (VodPlayerController) target;
                if (artworkController.playerView != null) {
                    artworkController.releaseArtwork();
                    String str = (String) payload;
                    if (str != null && !str.isEmpty()) {
                        if (artworkController.playerView.getPlaybackState() <= 1) {
                            DisplayMetrics displayMetrics = artworkController.activity.getResources().getDisplayMetrics();
                            // Skips the memory and disk caches and center-crops to the screen
                            // size. On a 1080 by 2400 pixel display, both the request and the
                            // ArtworkTarget get 1080 and 2400.
                            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop().override(displayMetrics.widthPixels, displayMetrics.heightPixels);
                            artworkController.artworkTarget = new ArtworkTarget(artworkController, displayMetrics.widthPixels, displayMetrics.heightPixels);
                            // Absolute URLs are used as is; anything else is a TMDB image path
                            com.bumptech.glide.Glide.with(artworkController.activity).load(str.startsWith("http://") || str.startsWith("https://") ? str : "https://image.tmdb.org/t/p/w500".concat(str)).apply(options).into(artworkController.artworkTarget);
                            break;
                        }
                    } else if (artworkController.playerView.getPlaybackState() <= 1) {
                        artworkController.playerView.setDrawableArtwork(androidx.core.content.ContextCompat.getDrawable(artworkController.activity, R.mipmap.bg_login));
                        break;
                    }
                }
                break;
            // Opens the library filtered by the tag's id, with network id 0. Case 21 instead
            // passes tag id 0 and the network's id, where a null id becomes 0.
            case 20:
                HomeCategoriesAdapter homeAdapter = (HomeCategoriesAdapter) target;
                MobileLibraryActivity.start(homeAdapter.activity, homeAdapter.type, ((TagsEntity) payload).getId(), 0);
                break;
            case 21:
                HomeCategoriesAdapter networkAdapter = (HomeCategoriesAdapter) target;
                VideoCategoryEntity.NetworkEntity networkEntity = (VideoCategoryEntity.NetworkEntity) payload;
                MobileLibraryActivity.start(networkAdapter.activity, networkAdapter.type, 0, networkEntity.getId() == null ? 0 : networkEntity.getId().intValue());
                break;
            // Deletes the record by its id, then runs the adapter's click handler so the row can
            // react to the removal.
            case 22:
                RecentRemoveHost recentRemoveHost = (RecentRemoveHost) target;
                RecordRepository.getInstance().deleteRecord(((RecordEntity) payload).getId());
                ((RecommendRowAdapter) recentRemoveHost.adapter).clickHandler.run();
                break;
            // Does nothing once the activity is finishing or destroyed; otherwise
            // startPlayback(true) runs.
            case 25:
                if (!((VideoDetailActivity) target).isFinishing() && !((VideoDetailActivity) target).isDestroyed()) {
                    String url = (String) payload;
                    // A null or empty URL keeps the current sourcePath, but the detail is still
                    // reloaded.
                    if (url != null && !url.isEmpty()) {
                        ((VideoDetailActivity) target).sourcePath = url;
                    }
                    ((VideoDetailActivity) target).startPlayback(true);
                    break;
                }
                break;
            // Updates the actor screen only while the activity is alive. The adapter gets the
            // list, the progress dialog is hidden, and the empty view is shown for a null or empty
            // list.
            default:
                MobileActorActivity mobileActorActivity = (MobileActorActivity) ((SearchCallback) target).target;
                if (!mobileActorActivity.isFinishing() && !mobileActorActivity.isDestroyed()) {
                    List videos = (List) payload;
                    mobileActorActivity.adapter.setItems(videos);
                    UiUtils.setProgressDialog(mobileActorActivity, false);
                    ((ActivityMobileActorBinding) mobileActorActivity.binding).empty.setVisibility((videos == null || videos.isEmpty()) ? View.VISIBLE : View.GONE);
                    break;
                }
                break;
        }
    }

    /**
     * Builds a type-2 task, so running it completes the given future with an empty list.
     */
    public ActionTask(LiveChannelController liveChannelController, CompletableFuture completableFuture, String label, int flags) {
        this.type = 2;
        this.target = liveChannelController;
        this.payload = completableFuture;
    }
}
