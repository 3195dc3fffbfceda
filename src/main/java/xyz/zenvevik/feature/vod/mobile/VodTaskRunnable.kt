/*
 * Packs the arguments of one deferred task into generic fields and runs that task later through
 * Runnable.run. Which constructor is used decides requestCode, and run switches on it. Code 0
 * starts a series download through the presenter's download manager. Codes 1 and 2 merge a loaded
 * page of videos or live channels into a collection, dropping duplicate ids. Code 3 starts a
 * download on a DownloadManager, and any other code logs playback-start timing events. The meaning
 * of each field depends on requestCode, so run must cast them to the same types the matching
 * constructor stored.
 */
package xyz.zenvevik.feature.vod.mobile

import xyz.dortavo.utils.AppUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.KeyMatchFilter
import java.io.File
import app.livetv.ChannelAdapter
import callback.ResultCallback
import app.video.VideoListAdapter
import xyz.zenvevik.legacy.main.adapter.PageLoadCallback
import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.PageInfo
import xyz.dortavo.api.entity.SeriesEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.DateUtils

class VodTaskRunnable : Runnable {
    /** Selects which task [run] performs. */
    val requestCode: Int
    /**
     * The meaning depends on the task. For codes 1 and 2 it is the refresh count the page was
     * requested under. For code 0 it is the fifth argument to startDownload, for code 3 the last
     * argument to startNewDownload, and for timing it is logged as the video id.
     */
    val number: Int
    /**
     * For codes 1 and 2 this is the collection key. It is used both to store the page info and to
     * find the matching collection.
     */
    val requestId: String?
    val provider: Any?
    val requestData: Any?
    val errorArgs: Any?
    val apiProvider: Any?

    /**
     * Reports playback start timing.
     */
    constructor(req: Int, code: String?, msg: String?, errCode: String?, reason: String?, servers: String?) {
        // In the timing task, msg becomes videoParams, servers becomes isDev, errCode becomes
        // cacheTime and reason becomes bufferTime. The two times are read from apiProvider and
        // provider.
        requestCode = 4
        number = req
        requestId = code
        errorArgs = msg
        apiProvider = errCode
        provider = reason
        requestData = servers
    }

    override fun run() {
        when (requestCode) {
            0 -> {
                // The video's id, source type, title and backdrop come from the presenter. Cover
                // and runtime come from the series, with runtime passed once as its value and once
                // as a string.
                val presenter = provider as VideoDetailPresenter
                val series = requestData as SeriesEntity
                presenter.downloadManager.startDownload(
                    presenter.videoInfo.id,
                    presenter.videoInfo.sourceType,
                    presenter.videoInfo.title,
                    presenter.videoInfo.backdropPath,
                    number,
                    series.cover,
                    series.runtime,
                    series.runtime.toString(),
                    requestId,
                    presenter.videoInfo.title,
                    errorArgs as String?,
                    apiProvider as String?
                )
            }

            1 -> {

                val stringRequest = requestData as VideoListAdapter
                val queryParam = errorArgs as PageInfo
                val parsedRows: List<VideoEntity> = apiProvider as List<VideoEntity>
                val rateLimiter: VideoCollectionAdapter = (provider as PageLoadCallback).owner

                // Ignore pages that belong to an outdated refresh
                if (number == rateLimiter.refreshCount) {
                    // The footer and the loading flag are cleared before the merge, and this
                    // happens even when every row turns out to be a duplicate.
                    stringRequest.setLoadingFooter(false)
                    queryParam.setLoading(false)
                    rateLimiter.pageInfos[requestId] = queryParam

                    // findFirst().get() throws if no collection matches requestId, so the key must
                    // be one the adapter already holds.
                    val collectionEntity = com.annimon.stream.Stream.of(rateLimiter.collections)
                        .filter(KeyMatchFilter(requestId, 11))
                        .findFirst()
                        .get()
                    val existingData = collectionEntity.videoList
                    val startIdx = existingData.size
                    // The set is sized to twice the existing count, with a minimum of 16. For
                    // example, 20 existing videos give a capacity of 40.
                    val existingIds = HashSet<Any?>((startIdx shl 1).coerceAtLeast(16))

                    for (item in existingData) {
                        existingIds.add(item.videoId)
                    }

                    var addedCount = 0
                    for (row in parsedRows) {
                        // add returns false for an id already seen, so rows already shown and
                        // repeats within the same page are both skipped. For example, existing ids
                        // {1, 2} and a page [2, 3, 3, 4] append 3 and 4, which makes addedCount 2.
                        if (existingIds.add(row.videoId)) {
                            existingData.add(row)
                            addedCount++
                        }
                    }

                    if (addedCount > 0) {
                        // Only the appended range is announced. With 2 existing rows and 2 added,
                        // this notifies from position 2 for 2 items.
                        stringRequest.notifyItemRangeInserted(startIdx, addedCount)
                    }
                }
            }

            2 -> {
                val httpRequest = requestData as ChannelAdapter
                val queryParams = errorArgs as PageInfo
                val rateLimits = apiProvider as List<LiveChannelEntity>
                val rateLimiter: VideoCollectionAdapter = (provider as PageLoadCallback).owner

                // Ignore pages that belong to an outdated refresh
                if (number == rateLimiter.refreshCount) {
                    // This is the live-channel version of the merge, keyed by channel id instead
                    // of video id and written into the collection's channel list.
                    httpRequest.setFooterShown(false)
                    queryParams.setLoading(false)
                    rateLimiter.pageInfos[requestId] = queryParams

                    val collectionEntity = com.annimon.stream.Stream.of(rateLimiter.collections)
                        .filter(KeyMatchFilter(requestId, 12))
                        .findFirst()
                        .get()
                    val existingData = collectionEntity.channel
                    val startIdx = existingData.size
                    // The sizing is the same as for videos: twice the existing count, with a
                    // minimum of 16.
                    val existingIds = HashSet<Any?>((startIdx shl 1).coerceAtLeast(16))

                    for (row in existingData) {
                        existingIds.add(row.id)
                    }

                    var addedCount = 0
                    for (channel in rateLimits) {
                        if (existingIds.add(channel.id)) {
                            existingData.add(channel)
                            addedCount++
                        }
                    }

                    if (addedCount > 0) {
                        // Nothing is notified when the page held no new channel ids.
                        httpRequest.notifyItemRangeInserted(startIdx, addedCount)
                    }
                }
            }

            3 -> {
                (provider as DownloadManager).startNewDownload(requestId, requestData as File, errorArgs as File, apiProvider as Int?, number)
            }

            else -> {
                val videoParams = errorArgs as String?
                val isDev = requestData as String?
                val cacheTime = apiProvider as String?
                val bufferTime = provider as String?
                val executor = AsyncLogger.executor

                try {
                    // The request id and the video parameters are joined as "requestId,
                    // videoParams". The result is used both inside the duration text and as
                    // imdb_id.
                    val telemetryId = "$requestId, $videoParams"
                    val logParams = HashMap<String, Any>()
                    // The duration field packs the elapsed-time text, isDev, the device id and the
                    // telemetry id into one comma-separated string.
                    logParams["duration"] = DateUtils.getDurationText(cacheTime, bufferTime) + ", " + isDev + ", " + AppState.getInstance().deviceId + ", " + telemetryId
                    logParams["video_id"] = number.toString()
                    logParams["imdb_id"] = telemetryId
                    xyz.dortavo.utils.AppUtils.logAnalyticsEvent(logParams, "first_screen_time")

                    val elapsedSeconds = DateUtils.getSecondsBetween(cacheTime, bufferTime)
                    // A timeout event is added only when more than 5 seconds have passed. Exactly
                    // 5 seconds logs only first_screen_time.
                    if (elapsedSeconds > 5) {
                        val timeoutParams = HashMap<String, Any>()
                        timeoutParams["duration"] = DateUtils.getDurationText(cacheTime, bufferTime)
                        timeoutParams["time"] = DateUtils.nowTimestampMillis()
                        timeoutParams["video_id"] = number.toString() + ", " + AppState.getInstance().deviceId
                        timeoutParams["imdb_id"] = telemetryId
                        xyz.dortavo.utils.AppUtils.logAnalyticsEvent(timeoutParams, "play_time_out")
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or logging is reduced to a log message, so run
                    // never throws for this task.
                    AppUtils.logMessage(e.message)
                }
            }
        }
    }

    constructor(detailFragment: ResultCallback, code: Int, code1: RecyclerView.Adapter<*>, response: PageInfo, errorMessage: String?, valueError: List<*>, tag: Int) {
        // The tag becomes requestCode directly. Cases 1 and 2 read the adapter, the page info and
        // the row list stored here, and a tag outside 0–3 runs the timing branch.
        requestCode = tag
        provider = detailFragment
        number = code
        requestData = code1
        errorArgs = response
        requestId = errorMessage
        apiProvider = valueError
    }

    constructor(presenter: VideoDetailPresenter, code: Int, code2: SeriesEntity, code3: String?, errorMessage: String?, valueError: String?) {
        // This constructor feeds case 0: the presenter, an int code, the series and three strings
        // for startDownload.
        requestCode = 0
        provider = presenter
        number = code
        requestData = code2
        requestId = code3
        errorArgs = errorMessage
        apiProvider = valueError
    }

    constructor(manager: DownloadManager, key: String?, file: File, flushlock: File, lockedState: Int?, code: Int) {
        // This constructor feeds case 3: the manager, a key, two files, a nullable state and an
        // int code, passed through unchanged.
        requestCode = 3
        provider = manager
        requestId = key
        requestData = file
        errorArgs = flushlock
        apiProvider = lockedState
        number = code
    }
}
