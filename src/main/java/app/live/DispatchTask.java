/*
 * Runnable whose kind selects one of several unrelated jobs, with target, payload, first and
 * second read differently per kind; the constructors differ only in argument order or fix the
 * kind. Kind 0 loads IPTV channels through MobileLiveViewModel; 2 resolves a live play URL from
 * the SDK and hands it to the UI thread; 3 serves the current EPG entry from cache or queues an
 * EpgNowRequest; 4 and 5 deliver subtitle search results; 8 logs a playback stall; other kinds
 * load a person's profile image. Kinds 3, 4 and 5 compare an id captured at creation with the
 * owner's current id and drop stale results.
 */
package app.live;


import clientgosdk.Clientgosdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;


import app.ui.binding.ItemSearchPeopleBinding;
import callback.ResultCallback;
import app.episode.MultiTaskRunnable;
import common.ErrorLogger;
import app.player.PlayerUrlHelper;
import app.sdk.IptvSdk;
import app.iptv.ui.CollectionFactory;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.data.epg.EpgNowRequest;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import xyz.zenvevik.feature.vod.player.PlayerDialogHost;
import xyz.zenvevik.feature.vod.player.SubtitleAdapter;
import xyz.zenvevik.feature.vod.player.SubtitleSearchCallback;
import xyz.zenvevik.feature.vod.player.SubtitleTrack;
import xyz.zenvevik.mobile.live.MobileLiveViewModel;
import xyz.dortavo.api.entity.CreditsEntity;
import xyz.dortavo.api.entity.SubtitleSearchResult;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.UiUtils;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int first;
    public final Object payload;
    public final int second;

    /**
     * Argument order here is target, first, payload, second, kind.
     */
    public DispatchTask(Object target, int first, Object payload, int second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.payload = payload;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MobileLiveViewModel.runLoadIptvChannels((MobileLiveViewModel) this.target, (String) this.payload, this.first, this.second);
                return;
            case 2:
                int channelId = this.first;
                LivePlayActivity livePlayActivity = (LivePlayActivity) this.target;
                IptvSdk.getInstance();
                // If the SDK returns null or throws, the UI task still runs with this initial url.
                String url = "";
                long id = channelId;
                try {
                    String livePlayUrl = Clientgosdk.getLivePlayUrl(id);
                    if (livePlayUrl != null) {
                        url = livePlayUrl;
                    }
                } catch (Throwable e) {
                    // Catching Throwable also covers Errors, so the UI handoff below always
                    // follows.
                    IptvSdk.logError("getLivePlayUrl error: " + e.getMessage() + ", channelId: " + id);
                }
                // runOnUiThread runs the task directly when already on the main thread, otherwise
                // posts it there.
                livePlayActivity.runOnUiThread(new MultiTaskRunnable(livePlayActivity, url, (String) this.payload, channelId, this.second));
                return;
            case 3:
                EpgManager epgManager = (EpgManager) this.target;
                int epgChannelId = this.first;
                int generation = this.second;
                ResultCallback resultCallback = (ResultCallback) this.payload;
                try {
                    // Only cached entries for today's date, formatted yyyy-MM-dd, are read.
                    List programs = (List) epgManager.collectEpg(epgChannelId, DateUtils.formatNow("yyyy-MM-dd")).entries;
                    // Checking generation after the cache read means a newer request started
                    // meanwhile makes this one neither delete data nor call back.
                    if (epgManager.isCurrentRequestGeneration(generation)) {
                        if (!programs.isEmpty()) {
                            epgManager.deleteChannelEpgBeforeDate(epgChannelId);
                            // The second check covers a newer request started during
                            // deleteChannelEpgBeforeDate.
                            if (epgManager.isCurrentRequestGeneration(generation)) {
                                resultCallback.onSuccess(EpgManager.findCurrentEntity(programs));
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception cacheError) {
                    // A cache error falls through to the queue path, the same as an empty result.
                    ErrorLogger.log(cacheError, new StringBuilder("getEpgNowData cache error: "));
                }
                if (epgManager.isCurrentRequestGeneration(generation)) {
                    // Channel 12 at generation 3 gives key "12_3", so repeated requests for the
                    // same channel and generation share one queued request.
                    String key = epgChannelId + "_" + generation;
                    LinkedHashMap queue = epgManager.pendingQueue;
                    synchronized (queue) {
                        // Generation is read again under the queue lock, so nothing is queued for
                        // a request already replaced.
                        if (generation != epgManager.requestGeneration) {
                            return;
                        }
                        ((List) epgManager.callbacks.computeIfAbsent(key, new CollectionFactory(6))).add(resultCallback);
                        // A request for this key is already queued or running; the callback above will be served by it.
                        if (epgManager.pendingQueue.containsKey(key) || epgManager.activeRequest != null && epgManager.activeRequest.key.equals(key)) {
                            return;
                        }
                        // A LinkedHashMap keeps insertion order, so queued requests stay in
                        // arrival order.
                        epgManager.pendingQueue.put(key, new EpgNowRequest(epgChannelId, generation, key));
                    }
                    // Scheduling happens after the lock is released.
                    epgManager.scheduleNextRequest();
                    return;
                }
                return;
            case 4:
                SubtitleSearchCallback searchCallback = (SubtitleSearchCallback) this.target;
                int searchId = this.first;
                PlayerDialogHost playerDialogHost = (PlayerDialogHost) searchCallback.target;
                // requestId is compared so that results from a superseded or dismissed search are
                // dropped; dismissing the dialog increments it.
                if (searchId == playerDialogHost.requestId) {
                    if (playerDialogHost.isActive()) {
                        // searchRequested is cleared for any current result, even a null one.
                        playerDialogHost.searchRequested = false;
                        SubtitleSearchResult result = (SubtitleSearchResult) this.payload;
                        if (result != null) {
                            int page = result.getPage();
                            // pageIndex is the larger of the requested page and the reported
                            // page, and page (the page count) is never less than pageIndex.
                            // Example: requested 2, reported 1, total 0 gives pageIndex 2 and
                            // page 2.
                            playerDialogHost.page = Math.max(playerDialogHost.pageIndex = Math.max(this.second, page), result.getTotalPages());
                            // Items are filtered by the dialog's selected language.
                            List<SubtitleSearchResult.Item> data = result.getData(playerDialogHost.selectedLanguage, null);
                            if (data != null) {
                                for (SubtitleSearchResult.Item item : data) {
                                    SubtitleSearchResult.Attributes attributes = item == null ? null : item.getAttributes();
                                    if (attributes != null) {
                                        for (SubtitleSearchResult.File file : attributes.getFiles()) {
                                            // Files with a non-positive id are skipped.
                                            if (file != null && file.getFileId() > 0) {
                                                long fileId = file.getFileId();
                                                boolean exists = false;
                                                // The linear scan over existing tracks adds a file
                                                // only once, whether it appeared on an earlier page
                                                // or twice in this result; its cost grows with the
                                                // list size.
                                                Iterator it = playerDialogHost.subtitles.iterator();
                                                while (true) {
                                                    if (it.hasNext()) {
                                                        if (((SubtitleTrack) it.next()).fileId == fileId) {
                                                            exists = true;
                                                            break;
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                                if (!exists) {
                                                    String label = playerDialogHost.buildLabel(attributes, file, false);
                                                    String fullLabel = playerDialogHost.buildLabel(attributes, file, true);
                                                    playerDialogHost.subtitles.add(new SubtitleTrack(fullLabel, label, -1, false, false, attributes.isHearingImpaired(), file.getFileId(), file.getFileName(), attributes.getFps(), file));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list is refreshed and loading turned off even when the result was
                        // null.
                        playerDialogHost.refreshList();
                        playerDialogHost.setLoading(false);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                SubtitleAdapter subtitleAdapter = (SubtitleAdapter) this.target;
                int adapterSearchId = this.first;
                // Same stale-result rule as kind 4; second is passed on to setItems.
                if (adapterSearchId == subtitleAdapter.host.requestId && subtitleAdapter.host.isActive()) {
                    ArrayList items = (ArrayList) this.payload;
                    subtitleAdapter.setItems(this.second, items);
                    return;
                }
                return;
            case 8:
                String startTime = (String) this.payload;
                int detail = this.first;
                int liveChannelId = this.second;
                String channelName = (String) this.target;
                try {
                    HashMap params = new HashMap();
                    // The value joins duration text, detail, device id and channel id with ", ",
                    // so duration D, detail 2, device X and channel 7 give "D, 2, X, 7".
                    params.put("time_form_start", DateUtils.getDurationText(startTime, DateUtils.nowTimestamp()) + ", " + detail + ", " + AppState.getInstance().getDeviceId() + ", " + liveChannelId);
                    params.put("channel_id", liveChannelId);
                    params.put("channel_name", channelName);
                    AppUtils.logAnalyticsEvent(params, "live_play_stuck");
                    return;
                } catch (Exception error) {
                    AppUtils.logMessage(error.getMessage());
                    return;
                }
            default:
                ((ItemSearchPeopleBinding) this.target).ivVideo.load(CustomImageView.Request.image(PlayerUrlHelper.resolveUrl(((CreditsEntity) this.payload).getProfilePath())).radius(UiUtils.dp2px(12.0f)).size(this.first, this.second));
                return;
        }
    }

    /**
     * Same fields as the first constructor, with payload ahead of first and second.
     */
    public DispatchTask(Object target, Object payload, int first, int second, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 8 stall event: channel name in target, start time in payload.
     */
    public DispatchTask(String startTime, int detail, int channelId, String channelName) {
        this.kind = 8;
        this.target = channelName;
        this.payload = startTime;
        this.first = detail;
        this.second = channelId;
    }

    /**
     * Builds a kind 3 EPG request: channel id in first, generation in second, callback in payload.
     */
    public DispatchTask(EpgManager epgManager, int channelId, int generation, ResultCallback resultCallback) {
        this.kind = 3;
        this.target = epgManager;
        this.first = channelId;
        this.second = generation;
        this.payload = resultCallback;
    }
}
