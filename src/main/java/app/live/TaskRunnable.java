package app.live;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;

import androidx.activity.CaseRunnable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.QueuedAction;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import app.channel.ChannelAdapter;
import app.event.SyncRequest;
import app.filter.ChannelIdPredicate;
import app.live.playback.LiveChannelController;
import app.guard.TaskSink;
import app.live2.LiveChannelController2;
import app.live2.LivePanelController;
import app.presenter.ActionDispatcher;
import app.store.Scheduler;
import app.store.TaskQueue;
import app.upload.RetryCallback;
import app.upload.SyncWorker;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.mobile.catalog.MobileDataCallback;
import xyz.zenvevik.mobile.catalog.MobileLibraryActivity;
import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.zenvevik.mobile.search.MobileLiveSearchViewModel;
import xyz.zenvevik.mobile.search.MobileSearchViewModel;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * Deferred work for many unrelated owners, picked by kind; target, payload and extra change type
 * per kind, and generation is a request counter or attempt number.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int generation;
    public final Object payload;
    public final Object extra;

    /**
     * The three generic constructors differ only in parameter order, so the same fields come
     * through different overloads.
     */
    public TaskRunnable(Object target, Object payload, Object extra, int generation, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.generation = generation;
    }

    public TaskRunnable(Object target, int generation, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.generation = generation;
        this.payload = payload;
        this.extra = extra;
    }

    public TaskRunnable(Object target, Object payload, int generation, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.generation = generation;
        this.extra = extra;
    }

    /**
     * This constructor always makes kind 3, the prepared callback.
     */
    public TaskRunnable(PlayerListener target, LiveChannelEntity extra, int generation, IjkVideoView payload) {
        this.kind = 3;
        this.target = target;
        this.extra = extra;
        this.generation = generation;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Diagnostic log when playback has not started 15 seconds after the source was set
                LivePlaybackSession livePlaybackSession = (LivePlaybackSession) this.target;
                int startGeneration = this.generation;
                IjkVideoView startVideoView = (IjkVideoView) this.payload;
                LiveChannelEntity liveChannelEntity = (LiveChannelEntity) this.extra;
                // Logs only while the same generation and player are active and no frame has
                // shown; otherwise it does nothing.
                if (startGeneration == livePlaybackSession.generation && livePlaybackSession.player == startVideoView && !livePlaybackSession.firstFrame) {
                    livePlaybackSession.log(4, "startup_wait_15s", "channel=" + liveChannelEntity.getId() + " generation=" + startGeneration + " state=" + startVideoView.getPlaybackState() + " playing=" + startVideoView.isPlaying() + " buffering=" + livePlaybackSession.buffering + " lastError=" + livePlaybackSession.lastError);
                    break;
                }
                break;
            case 1:
                LivePlaybackSession livePlaybackSession2 = ((PlayerListener) this.target).session;
                ITrackInfo iTrackInfo = (ITrackInfo) this.payload;
                livePlaybackSession2.trackInfo = iTrackInfo;
                // The video track is logged once per session, but the callbacks still run on every
                // call, including a null track.
                if (!livePlaybackSession2.videoTrackLogged && iTrackInfo != null) {
                    livePlaybackSession2.videoTrackLogged = true;
                    livePlaybackSession2.log(4, "video_track", "channel=" + ((LiveChannelEntity) this.extra).getId() + " generation=" + this.generation + " width=" + iTrackInfo.getWidth() + " height=" + iTrackInfo.getHeight() + " bitrate=" + iTrackInfo.getBitrate());
                }
                SessionCallback sessionCallback = (SessionCallback) livePlaybackSession2.callback;
                sessionCallback.onTrackSelected(iTrackInfo);
                sessionCallback.onPlaybackStarted();
                break;
            case 2:
                LivePlaybackSession livePlaybackSession3 = ((PlayerListener) this.target).session;
                String previousError = livePlaybackSession3.lastError;
                String errorCode = (String) this.payload;
                // An error code is logged only when it differs from the last one, so repeated
                // native errors do not flood the log.
                if (!errorCode.equals(previousError)) {
                    livePlaybackSession3.log(6, "native_error", "channel=" + ((LiveChannelEntity) this.extra).getId() + " generation=" + this.generation + " code=" + errorCode);
                }
                livePlaybackSession3.lastError = errorCode;
                break;
            case 3:
                PlayerListener playerListener = (PlayerListener) this.target;
                IjkVideoView preparedVideoView = (IjkVideoView) this.payload;
                String preparedMessage = "channel=" + ((LiveChannelEntity) this.extra).getId() + " generation=" + this.generation + " state=" + preparedVideoView.getPlaybackState();
                LivePlaybackSession livePlaybackSession4 = playerListener.session;
                livePlaybackSession4.log(4, "prepared", preparedMessage);
                preparedVideoView.setVolume(livePlaybackSession4.muted ? 0.0f : 1.0f, livePlaybackSession4.muted ? 0.0f : 1.0f);
                SessionCallback sessionCallback2 = (SessionCallback) livePlaybackSession4.callback;
                sessionCallback2.onPlayerReset();
                sessionCallback2.onPlaybackStarted();
                break;
            case 4:
                PlayerListener playerListener2 = (PlayerListener) this.target;
                int actionGeneration = this.generation;
                IjkVideoView videoView = (IjkVideoView) this.payload;
                Runnable runnable = (Runnable) this.extra;
                LivePlaybackSession livePlaybackSession5 = playerListener2.session;
                // The wrapped action runs only if the session is open, on the same generation and
                // still using this player.
                if (!livePlaybackSession5.closed && livePlaybackSession5.generation == actionGeneration && videoView == livePlaybackSession5.player) {
                    runnable.run();
                    break;
                }
                break;
            case 5:
                ArrayList savedChannels = (ArrayList) this.extra;
                MobileLiveViewModel liveViewModel = (MobileLiveViewModel) this.target;
                String groupName = (String) this.payload;
                MobileLiveViewModel.buildSavedGroups(liveViewModel, groupName, savedChannels, this.generation);
                break;
            case 6:
                LiveChannelController channelSelectGrid = (LiveChannelController) this.target;
                BaseActivity baseActivity = (BaseActivity) this.payload;
                // Skipped if the activity is gone or the adapter is not built yet.
                if (channelSelectGrid.isActive(baseActivity) && channelSelectGrid.channelAdapter != null) {
                    ArrayList channels = channelSelectGrid.channels;
                    if (!channels.isEmpty()) {
                        // generation holds a channel id here, not a counter; it picks the row to
                        // update.
                        LiveChannelEntity gridChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(channels).filter(new ChannelIdPredicate(this.generation, 4)).findFirst().orElse(null);
                        if (gridChannel != null) {
                            LiveEpgEntity liveEpgEntity = (LiveEpgEntity) this.extra;
                            // A null EPG entry shows the no_epg string instead of a title.
                            if (liveEpgEntity == null) {
                                gridChannel.setExtra(baseActivity.getString(R.string.no_epg));
                            } else {
                                gridChannel.setExtra(liveEpgEntity.getTitle());
                            }
                            int gridIndex = channels.indexOf(gridChannel);
                            if (gridIndex >= 0) {
                                ChannelAdapter gridAdapter = channelSelectGrid.channelAdapter;
                                // Bounds and null-item checks keep the list and adapter in step;
                                // the "epg" payload asks for a partial rebind.
                                if (gridIndex < gridAdapter.getItemCount() && (LiveChannelEntity) gridAdapter.getItem(gridIndex) != null) {
                                    gridAdapter.notifyItemChanged(gridIndex, "epg");
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                LiveChannelController2 channelController = (LiveChannelController2) this.target;
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.payload;
                if (channelController.isActivityAlive(appCompatActivity) && channelController.channelAdapter != null) {
                    ArrayList channelRows = channelController.channelRows;
                    if (!channelRows.isEmpty()) {
                        // Same as kind 6, for the row controller, with predicate mode 5.
                        LiveChannelEntity rowChannel = (LiveChannelEntity) com.annimon.stream.Stream.of(channelRows).filter(new ChannelIdPredicate(this.generation, 5)).findFirst().orElse(null);
                        if (rowChannel != null) {
                            LiveEpgEntity liveEpgEntity2 = (LiveEpgEntity) this.extra;
                            if (liveEpgEntity2 == null) {
                                rowChannel.setExtra(appCompatActivity.getString(R.string.no_epg));
                            } else {
                                rowChannel.setExtra(liveEpgEntity2.getTitle());
                            }
                            int rowIndex = channelRows.indexOf(rowChannel);
                            if (rowIndex >= 0) {
                                app.live.adapter.ChannelAdapter rowAdapter = channelController.channelAdapter;
                                if (rowIndex < rowAdapter.getItemCount() && (LiveChannelEntity) rowAdapter.getItem(rowIndex) != null) {
                                    rowAdapter.notifyItemChanged(rowIndex, "epg");
                                }
                            }
                        }
                    }
                }
                break;
            case 8:
                LivePanelController panelController = (LivePanelController) this.target;
                AppCompatActivity panelActivity = (AppCompatActivity) this.extra;
                int panelGeneration = this.generation;
                // Work is reposted onto the layout so it runs after the view's pending layout
                // pass.
                CaseRunnable panelTask = new CaseRunnable(panelController, panelGeneration, panelActivity, 15);
                ((ConstraintLayout) this.payload).post(panelTask);
                break;
            case 9:
                SyncRequest syncRequest = (SyncRequest) this.payload;
                // generation is the attempt number for this sync.
                int attempt = this.generation;
                Runnable onDone = (Runnable) this.extra;
                SyncWorker worker = (SyncWorker) this.target;
                TaskSink taskSink = worker.sink;
                try {
                    Scheduler scheduler = worker.scheduler;
                    Objects.requireNonNull(scheduler);
                    ((TaskQueue) taskSink).runLocked(new ActionDispatcher(scheduler, 18));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) worker.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no connected network the request is re-queued with the same attempt
                    // count instead of uploading.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((TaskQueue) taskSink).runLocked(new QueuedAction(worker, syncRequest, attempt, 4));
                    } else {
                        worker.upload(syncRequest, attempt);
                    }
                    break;
                } catch (SynchronizationException e) {
                    RetryCallback retryCallback = worker.retryOwner;
                    // On a synchronization failure the request is rescheduled with the attempt
                    // count raised by one.
                    retryCallback.schedule(syncRequest, attempt + 1, false);
                    break;
                } finally {
                    // onDone always runs, whether the sync succeeded, was re-queued or failed.
                    onDone.run();
                }
            case 10:
                AdMobController adMobController = (AdMobController) this.target;
                int nativeRequest = adMobController.destroyCount;
                int adGeneration = this.generation;
                // Times out only if no newer native ad load has started; the count is raised so
                // the late load result is ignored.
                if (adGeneration == nativeRequest) {
                    AppUtils.logErrorMessage("AdMob native ad timed out.");
                    adMobController.destroyCount++;
                    adMobController.hideNativeAd((FrameLayout) this.payload, (AdLoadToken) this.extra);
                    break;
                }
                break;
            case 11:
                AdMobController adMobController2 = (AdMobController) this.target;
                int requestGeneration = this.generation;
                if (adMobController2.isCurrentRequest(requestGeneration)) {
                    AppUtils.logErrorMessage("AdMob " + ((String) this.payload) + " ad timed out.");
                    // Raising the request id makes the late answer for this request stale.
                    adMobController2.currentRequestId++;
                    adMobController2.notifyFailure((AdCallback) this.extra);
                    break;
                }
                break;
            case 12:
                VodPlayerController vodPlayerController = (VodPlayerController) this.target;
                PlayerActivity playerActivity = (PlayerActivity) this.payload;
                int sessionGeneration = this.generation;
                Runnable runnable3 = (Runnable) this.extra;
                // Runs only for the same activity and session id, and only while the activity is
                // alive.
                if (playerActivity == vodPlayerController.activity && sessionGeneration == vodPlayerController.sessionId && !vodPlayerController.isActivityGone()) {
                    runnable3.run();
                    break;
                }
                break;
            case 13:
                MobileLibraryActivity mobileLibraryActivity = (MobileLibraryActivity) ((MobileDataCallback) this.target).owner;
                if (!mobileLibraryActivity.isFinishing() && !mobileLibraryActivity.isDestroyed()) {
                    int libraryRequest = this.generation;
                    if (libraryRequest == mobileLibraryActivity.requestId) {
                        PageInfo pageInfo = (PageInfo) this.payload;
                        // Videos are shown only if the page info has not been replaced since the
                        // request; the comparison is by reference.
                        if (pageInfo == mobileLibraryActivity.pageInfo) {
                            MobileLibraryActivity.showVideos(mobileLibraryActivity, (ArrayList) this.extra);
                            break;
                        }
                    }
                }
                break;
            case 14:
                String searchResult = (String) this.extra;
                int searchGeneration = this.generation;
                MobileLiveSearchViewModel.onSearchResult((MobileLiveSearchViewModel) this.target, (String) this.payload, searchResult, searchGeneration);
                break;
            default:
                AtomicInteger pendingCount = (AtomicInteger) this.payload;
                SearchResultCallback searchCallback = (SearchResultCallback) this.extra;
                MobileSearchViewModel.handleSearchTimeout((MobileSearchViewModel) this.target, this.generation, pendingCount, searchCallback);
                break;
        }
    }
}
