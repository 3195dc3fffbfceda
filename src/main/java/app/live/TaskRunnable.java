/*
 * Carries one of several deferred actions, covering live playback, channel lists, ads, VOD and the
 * library screen, with kind choosing the action. The untyped target, payload and extra fields are
 * cast to whatever each kind expects. In several kinds the int generation is compared with a
 * counter on the target, so work posted for an earlier request or session does nothing. Most kinds
 * act as guards of this sort: they check that the session, player, activity or request is
 * unchanged before they log, update a list row or run a wrapped runnable.
 */
package app.live;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;

import org.drive_hunter.R;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.ui.IjkVideoView;

import app.channel.ChannelAdapter;
import app.filter.ChannelIdPredicate;
import app.live.playback.LiveChannelController;
import app.live2.LiveChannelPanel;
import xyz.zenvevik.feature.ads.AdCallback;
import xyz.zenvevik.feature.ads.AdMobController;
import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.zenvevik.feature.vod.player.VodPlayerController;
import xyz.zenvevik.mobile.catalog.MobileDataCallback;
import xyz.zenvevik.mobile.catalog.MobileLibraryActivity;
import xyz.zenvevik.mobile.home.AdLoadToken;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.base.BaseActivity;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run. Kinds 8 and 9, and any other value not handled, fall through the
     * switch and do nothing.
     */
    public final int kind;
    public final Object target;
    public final int generation;
    public final Object payload;
    public final Object extra;

    /**
     * The first three constructors differ only in where the int sits among the arguments and store
     * the same fields. Callers must therefore pass target, payload and extra in the roles each
     * kind casts them to.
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
     * Sets kind 3 (prepared), with the video view as payload and the channel as extra.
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
                // This branch only logs and restarts nothing. It is skipped once the generation
                // has changed, the player has been swapped or a first frame has arrived.
                if (startGeneration == livePlaybackSession.generation && livePlaybackSession.player == startVideoView && !livePlaybackSession.firstFrame) {
                    livePlaybackSession.log(4, "startup_wait_15s", "channel=" + liveChannelEntity.getId() + " generation=" + startGeneration + " state=" + startVideoView.getPlaybackState() + " playing=" + startVideoView.isPlaying() + " buffering=" + livePlaybackSession.buffering + " lastError=" + livePlaybackSession.lastError);
                    break;
                }
                break;
            case 1:
                LivePlaybackSession livePlaybackSession2 = ((PlayerListener) this.target).session;
                ITrackInfo iTrackInfo = (ITrackInfo) this.payload;
                // The track info is stored on every call, even when it is null. It is logged only
                // the first time a non-null one arrives, which the session's videoTrackLogged flag
                // tracks.
                livePlaybackSession2.trackInfo = iTrackInfo;
                if (!livePlaybackSession2.videoTrackLogged && iTrackInfo != null) {
                    livePlaybackSession2.videoTrackLogged = true;
                    livePlaybackSession2.log(4, "video_track", "channel=" + ((LiveChannelEntity) this.extra).getId() + " generation=" + this.generation + " width=" + iTrackInfo.getWidth() + " height=" + iTrackInfo.getHeight() + " bitrate=" + iTrackInfo.getBitrate());
                }
                // The session callback is cast to SessionCallback, and onTrackSelected and then
                // onPlaybackStarted run on every call.
                SessionCallback sessionCallback = (SessionCallback) livePlaybackSession2.callback;
                sessionCallback.onTrackSelected(iTrackInfo);
                sessionCallback.onPlaybackStarted();
                break;
            case 2:
                LivePlaybackSession livePlaybackSession3 = ((PlayerListener) this.target).session;
                String previousError = livePlaybackSession3.lastError;
                String errorCode = (String) this.payload;
                // Repeated identical codes are logged only once: codes A, A, B log A and then B. A
                // null previous error never equals a code, so the first error always gets logged.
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
                // The mute setting is applied again once the player is prepared: volume 0 on both
                // channels when muted, 1 otherwise.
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
                // The wrapped runnable runs only if the session is open, the generation matches
                // and the same video view is still the player. Otherwise it is dropped.
                if (!livePlaybackSession5.closed && livePlaybackSession5.generation == actionGeneration && videoView == livePlaybackSession5.player) {
                    runnable.run();
                    break;
                }
                break;
            case 5:
                ArrayList savedChannels = (ArrayList) this.extra;
                MobileLiveViewModel liveViewModel = (MobileLiveViewModel) this.target;
                String groupName = (String) this.payload;
                // The work is handed to the view model, with the group name as payload, the saved
                // channels as extra and the int passed through unchanged.
                MobileLiveViewModel.runBuildSavedGroups(liveViewModel, groupName, savedChannels, this.generation);
                break;
            case 6:
                LiveChannelController channelSelectGrid = (LiveChannelController) this.target;
                BaseActivity baseActivity = (BaseActivity) this.payload;
                // Nothing happens if isActive rejects the activity or no adapter is set.
                if (channelSelectGrid.isActive(baseActivity) && channelSelectGrid.channelAdapter != null) {
                    ArrayList channels = channelSelectGrid.channels;
                    if (!channels.isEmpty()) {
                        // Here the int field is not compared with a counter. It is passed to
                        // ChannelIdPredicate with mode 4 to pick the channel whose EPG text is
                        // updated, and with no match the row is left alone.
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
                                // The index comes from the controller's list but is used on the
                                // adapter, so it is checked against the adapter's item count and
                                // item first. "epg" is passed to the adapter as the change
                                // payload.
                                if (gridIndex < gridAdapter.getItemCount() && (LiveChannelEntity) gridAdapter.getItem(gridIndex) != null) {
                                    gridAdapter.notifyItemChanged(gridIndex, "epg");
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                LiveChannelPanel channelController = (LiveChannelPanel) this.target;
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.payload;
                if (channelController.isActivityAlive(appCompatActivity) && channelController.channelAdapter != null) {
                    ArrayList channelRows = channelController.channelRows;
                    if (!channelRows.isEmpty()) {
                        // Same steps as kind 6, applied to the panel's rows and adapter, with
                        // ChannelIdPredicate mode 5.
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
            case 10:
                AdMobController adMobController = (AdMobController) this.target;
                int nativeRequest = adMobController.generation;
                int adGeneration = this.generation;
                // The timeout acts only if no newer native request has started. Incrementing the
                // counter makes this request's number stale, so later checks against it fail,
                // before the ad view is hidden.
                if (adGeneration == nativeRequest) {
                    AppUtils.logErrorMessage("AdMob native ad timed out.");
                    adMobController.generation++;
                    adMobController.hideNativeAd((FrameLayout) this.payload, (AdLoadToken) this.extra);
                    break;
                }
                break;
            case 11:
                AdMobController adMobController2 = (AdMobController) this.target;
                int requestGeneration = this.generation;
                // Same pattern for other ad formats: the payload names the format in the log,
                // requestId is incremented and the callback's ad is dismissed.
                if (adMobController2.isCurrentRequest(requestGeneration)) {
                    AppUtils.logErrorMessage("AdMob " + ((String) this.payload) + " ad timed out.");
                    adMobController2.requestId++;
                    adMobController2.dismissAd((AdCallback) this.extra);
                    break;
                }
                break;
            case 12:
                VodPlayerController vodPlayerController = (VodPlayerController) this.target;
                PlayerActivity playerActivity = (PlayerActivity) this.payload;
                int sessionGeneration = this.generation;
                Runnable runnable3 = (Runnable) this.extra;
                // The wrapped runnable runs only for the same player activity and the same session
                // id, and only while the activity is not gone.
                if (playerActivity == vodPlayerController.activity && sessionGeneration == vodPlayerController.sessionId && !vodPlayerController.isActivityGone()) {
                    runnable3.run();
                    break;
                }
                break;
            case 13:
                MobileLibraryActivity mobileLibraryActivity = (MobileLibraryActivity) ((MobileDataCallback) this.target).target;
                if (!mobileLibraryActivity.isFinishing() && !mobileLibraryActivity.isDestroyed()) {
                    int libraryRequest = this.generation;
                    // Results are shown only for the latest request and for the same PageInfo
                    // instance, compared by reference, so a superseded page load is dropped.
                    if (libraryRequest == mobileLibraryActivity.requestId) {
                        PageInfo pageInfo = (PageInfo) this.payload;
                        if (pageInfo == mobileLibraryActivity.pageInfo) {
                            MobileLibraryActivity.showVideos(mobileLibraryActivity, (ArrayList) this.extra);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
