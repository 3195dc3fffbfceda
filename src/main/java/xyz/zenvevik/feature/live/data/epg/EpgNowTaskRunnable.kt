/*
 * Runs one of several jobs chosen by kind, each taking its inputs from the untyped target and
 * payload fields and the two integers. Kind 0 answers with the current EPG entry for a channel
 * from the cache, or else queues a request on EpgManager. Kind 1 opens an EPGView popup, and kind
 * 2 fetches a live play URL and passes it to the activity's UI thread. Kind 3 loads a credits
 * avatar, kind 4 loads episode sources for a video detail screen, and any other kind logs a live
 * playback stall event. Each branch casts target and payload with as, so a runtime type that does
 * not match the kind throws ClassCastException.
 */
package xyz.zenvevik.feature.live.data.epg

import android.view.View
import app.binding.CreditsItemBinding
import callback.ResultCallback
import app.player.PlayerUrlHelper
import xyz.zenvevik.feature.live.epg.EPGView
import xyz.zenvevik.feature.live.tablet.LivePlayActivity
import xyz.dortavo.api.entity.CreditsEntity
import xyz.dortavo.api.entity.LiveEpgEntity
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.UiUtils

/**
 * The two integers mean different things per kind: channel and request generation for kind 0, row
 * and column for kind 1, channel and tag for kind 2, width and height for kind 3, and episode and
 * episode index for kind 4.
 */
class EpgNowTaskRunnable(
    val target: Any?,
    val primaryId: Int,
    val secondaryId: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Same fields with payload passed second instead of fourth; it forwards them to the primary
     * constructor unchanged.
     */
    constructor(
        target: Any?,
        payload: Any?,
        primaryId: Int,
        secondaryId: Int,
        kind: Int,
    ) : this(target, primaryId, secondaryId, payload, kind)

    /**
     * Builds a kind 2 task: channelId becomes primaryId, requestTag becomes secondaryId and
     * requestId becomes the payload.
     */
    constructor(
        target: LivePlayActivity?,
        channelId: Int,
        requestId: String?,
        requestTag: Int,
    ) : this(target, channelId, requestTag, requestId, 2)

    override fun run() {
        // kind selects which task this runnable performs
        when (kind) {
            0 -> {
                val manager = target as EpgManager
                val channelId = primaryId
                val requestId = secondaryId
                val callback = payload as ResultCallback
                try {
                    // The cache is read under today's date formatted as yyyy-MM-dd.
                    val list: List<LiveEpgEntity> =
                        manager.collectEpg(channelId, DateUtils.formatNow("yyyy-MM-dd")).entries as List<LiveEpgEntity>
                    // A newer request generation began while the cache was read, so this result is
                    // dropped and the callback is never called.
                    if (!manager.isCurrentRequestGeneration(requestId)) {
                        return
                    }
                    if (!list.isEmpty()) {
                        manager.deleteChannelEpgBeforeDate(channelId)
                        // The callback gets the entry picked by findCurrentEntity, and only if the
                        // generation is still current after the delete.
                        if (manager.isCurrentRequestGeneration(requestId)) callback.onSuccess(
                            EpgManager.findCurrentEntity(list)
                        )
                        return
                    }
                } catch (e: Exception) {
                    // A cache failure is only logged and falls through to the queued request, just
                    // as an empty list does.
                    common.ErrorLogger.logError(e, StringBuilder("getEpgNowData cache error: "))
                }
                if (manager.isCurrentRequestGeneration(requestId)) {
                    // For example, channel 12 in generation 3 gives the key "12_3", so the same
                    // channel in a later generation is a separate request.
                    val requestKey = channelId.toString() + "_" + requestId
                    synchronized(manager.pendingQueue) {
                        // The generation is checked again under the pendingQueue lock, so a change
                        // after the first check still drops the request.
                        if (requestId != manager.requestGeneration) {
                            return
                        }

                        // Every caller for the same key is appended, so duplicate requests share
                        // one fetch and each callback is kept.
                        val list2 = manager.callbacks.computeIfAbsent(
                            requestKey
                        ) { ArrayList() } as MutableList<ResultCallback>
                        list2.add(callback)
                        // If the key is already queued or is the active request, only the callback
                        // is added and no second request is queued.
                        if (manager.pendingQueue.containsKey(requestKey) || manager.activeRequest != null && (manager.activeRequest!!.key == requestKey)) {
                            return
                        }
                        manager.pendingQueue.put(
                            requestKey,
                            EpgNowRequest(channelId, requestId, requestKey)
                        )
                    }
                    // Scheduling runs after the lock is released, and only when a new request was
                    // queued just above.
                    manager.scheduleNextRequest()
                }
            }

            1 -> {
                val view = target as EPGView
                val view2 = payload as View?
                val list3: List<List<LiveEpgEntity>> = view.pendingItems as List<List<LiveEpgEntity>>
                val row = primaryId
                view.showPopup(
                    view2, list3.get(row).get(secondaryId), row, secondaryId
                )
            }

            2 -> {
                val activity = target as LivePlayActivity
                val channelId2 = primaryId
                val requestRecord = payload as String?
                val requestTag = secondaryId
                // The URL is fetched on the calling thread; EpgTaskRunnable then gets the URL, the
                // request record and the tag on the UI thread.
                val playUrl = PlayerUrlHelper.fetchLivePlayUrl(channelId2)
                activity.runOnUiThread(
                    EpgTaskRunnable(
                        activity, playUrl, requestRecord, channelId2, requestTag
                    )
                )
            }

            3 -> {
                val binding = target as CreditsItemBinding
                val creditsEntity = payload as CreditsEntity
                // The avatar comes from the resolved profile path with 12 dp corners, sized
                // primaryId by secondaryId.
                binding.avatarView.load(
                    CustomImageView.Request.image(
                        PlayerUrlHelper.resolveUrl(
                            creditsEntity.profilePath
                        )
                    ).radius(UiUtils.dp2px(12f)).size(primaryId, secondaryId)
                )
            }

            4 -> {
                val activity2 = target as xyz.zenvevik.feature.vod.mobile.VideoDetailActivity
                val model = payload as List<*>?
                val presenter = activity2.videoController
                // Sources for the presenter's video id and episode primaryId are requested on the
                // calling thread, and all UI work is posted back.
                val sources = xyz.dortavo.api.internal.remote.RemoteApiHelper.getInstance().getEpisodeSourcesBlocking(
                    presenter.videoInfo.id, primaryId
                )
                val qualityManager = presenter.qualityManager
                // Quality sources are set even when the list is null or empty; VideoDetailTask 9
                // is posted only while the presenter's activity is neither destroyed nor
                // finishing.
                if (qualityManager != null) {
                    qualityManager.setSources(sources as List<xyz.dortavo.api.entity.ContentVideoSource>?)
                    val presenterActivity: android.app.Activity? = presenter.activity
                    if (presenterActivity != null && !presenterActivity.isDestroyed && !presenterActivity.isFinishing) {
                        presenterActivity.runOnUiThread(xyz.zenvevik.feature.vod.mobile.VideoDetailTask(presenter, 9))
                    }
                }
                if (sources != null && !sources.isEmpty()) {
                    // A secondaryId of -1 selects the first episode.
                    presenter.currentIndex = if (secondaryId == -1) 0 else secondaryId
                    // model must be non-null and hold a SeriesEntity at currentIndex, otherwise
                    // this throws.
                    presenter.currentEpisode = model!![presenter.currentIndex] as xyz.dortavo.api.entity.SeriesEntity
                    presenter.downloadId = primaryId
                    // A saved record for primaryId restores playTime into selectedIndex, hardware
                    // decode with a default of 1, and the subtitle delay; without a record
                    // selectedIndex stays 0.
                    val entityByVideo = xyz.dortavo.api.database.record.RecordRepository.getInstance()!!.getRecordByVideo(primaryId)
                    presenter.selectedIndex = 0
                    if (entityByVideo != null) {
                        presenter.selectedIndex = entityByVideo.playTime ?: 0
                        presenter.loadingState = entityByVideo.hardwareDecode ?: 1
                        presenter.subtitleDelay = entityByVideo.subtitleDelay
                    }
                    val pickDefaultSource = xyz.zenvevik.core.player.VideoSourceSelector.pickDefaultSource(sources as List<xyz.dortavo.api.entity.ContentVideoSource>)
                    // Playback switches only to a non-empty default source that differs from the
                    // activity's current sourcePath, so picking the same source again changes
                    // nothing.
                    if (pickDefaultSource != null && !pickDefaultSource.isEmpty() && !pickDefaultSource.equals(activity2.sourcePath)) {
                        presenter.downloadFilePath = pickDefaultSource
                        // The full-screen title follows the new episode ("S1.E2 · Title"), as step 8 sets it on the first play.
                        activity2.runOnUiThread { presenter.fullControl.title.text = "S" + presenter.currentEpisode.seasonNumber + ".E" + presenter.currentEpisode.episodeNumber + " · " + presenter.binding.videoTitle.text }
                        // Both runOnUiThread calls come from this thread, so the title update is
                        // queued ahead of VideoDetailTask 1.
                        activity2.runOnUiThread(xyz.zenvevik.feature.vod.mobile.VideoDetailTask(presenter, 1))
                    }
                } else {
                    // With no sources, VideoDetailRunnable 7 is posted instead.
                    activity2.runOnUiThread(xyz.zenvevik.feature.vod.mobile.VideoDetailRunnable(activity2, 7))
                }
            }

            else -> {
                // Here target is a string handed to getDurationText, and primaryId, secondaryId
                // and payload fill the other event fields.
                val channelId: String? = target as String?
                val requestId2 = primaryId
                val requestTag = secondaryId
                val requestRecord2 = payload as String?
                val executor = AsyncLogger.executor
                try {
                    val hashMap: HashMap<String, Any?> = HashMap()
                    // time_form_start joins the duration text, primaryId, the device id and
                    // secondaryId with ", ".
                    hashMap.put(
                        "time_form_start",
                        DateUtils.getDurationText(
                            channelId,
                            DateUtils.nowTimestampMillis()
                        ) + ", " + requestId2 + ", " + AppState.getInstance().getDeviceId() + ", " + requestTag
                    )
                    // channel_id gets secondaryId, the same value that ends time_form_start.
                    hashMap.put("channel_id", requestTag)
                    hashMap.put("channel_name", requestRecord2)
                    xyz.dortavo.utils.AppUtils.logAnalyticsEvent(hashMap, "live_play_stuck")
                } catch (e2: Exception) {
                    // Any failure while building or sending the event is only logged.
                    ApkInstaller.logWarning(e2.message)
                }
            }
        }
    }
}
