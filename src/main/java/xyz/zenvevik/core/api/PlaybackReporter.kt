/*
 * Sends playback analytics events and also serves as a subtitle-file callback, reusing the same
 * untyped fields for both jobs. Each report method builds a parameter map, adds the current
 * position from the player held weakly in playerRef when that player is still reachable, and hands
 * the map and event name to sendEvent. sendEvent queues a MultiCaptureTask on the executor unless
 * disabled is set. startTimer runs HeartbeatTask on its own scheduler every intervalSeconds, and
 * stopTimer tears that scheduler down and drops the player. In the subtitle and equals roles the
 * fields hold other types, so each role depends on the fields having been filled with matching
 * types first.
 */
package xyz.zenvevik.core.api

import androidx.compose.runtime.collection.e_2
import androidx.emoji2.text.MultiCaptureTask
import androidx.media3.exoplayer.drm.l_2
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import xyz.zenvevik.core.player.SubtitleClearTask
import xyz.zenvevik.core.player.SubtitleManager
import xyz.dortavo.utils.ResultCallback
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class PlaybackReporter : ResultCallback {

    // 播放器弱引用；字幕回调中为 SubtitleManager
    var playerRef: Any? = null

    // 心跳定时器；字幕回调中为输出文件；equals 中为旧元素列表
    var timer: Any? = null

    // 上报间隔（秒）；字幕回调中为字幕序号；equals 中为下标偏移
    var intervalSeconds = 0

    // 为 true 时不上报；字幕回调中表示源文件需要转换
    var disabled = false

    // 上报线程池；字幕回调中为源文件
    var executor: Any? = null

    fun stopTimer() {
        // Expects timer to hold a scheduler or null; any other value makes this cast throw.
        val service = timer as ScheduledExecutorService?
        if (service != null) {
            // shutdownNow interrupts a heartbeat that is running and cancels later runs. Nulling
            // timer lets the next startTimer build a new scheduler.
            service.shutdownNow()
            timer = null
        }
        val reference = playerRef as WeakReference<*>?
        if (reference != null) {
            // Once the reference is cleared and dropped, later reports leave out current_time and
            // the other player fields until playerRef is set again.
            reference.clear()
            playerRef = null
        }
    }

    // 视频点播
    fun reportStart(type: Int, videoId: Int, mediaTag: String, mediaUrl: String) {
        // Overwrites the tag kept on this reporter. With the shared instance, the latest start
        // call wins.
        this.mediaTag = mediaTag
        val params: HashMap<String, Any?> = HashMap()
        // Maps the numeric type to a label: 2 gives movie, 3 gives tv_episodes, 6 gives live. Any
        // other value, such as 4, adds no video_type key at all.
        when (type) {
            2 -> {
                params["video_type"] = "movie"
            }

            3 -> {
                params["video_type"] = "tv_episodes"
            }

            6 -> {
                params["video_type"] = "live"
            }
        }
        params["video_link"] = mediaUrl
        params["video_id"] = videoId
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
            params["duration"] = (reference.get() as BasePlayerView).duration
            params["playback_rate"] = (reference.get() as BasePlayerView).speed
        }
        sendEvent(params, "PLAY_START")
    }

    // 清晰度切换
    fun reportRepresentationSwitch(representation: HashMap<String, Any>?) {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        params["representation"] = representation
        sendEvent(params, "PLAY_REPRESENTATION_SWITCH")
    }

    // 等待数据加载
    fun reportWaiting() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_WAITING")
    }

    // 倍速改变
    fun reportRateChanged(playbackRate: Float) {
        val params: HashMap<String, Any?> = HashMap()
        params["playback_rate"] = playbackRate
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_RATE_CHANGED")
    }

    // 重新开始播放
    fun reportResumed() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_RESUMED")
    }

    fun sendEvent(attrs: HashMap<String, Any?>, eventType: String?) {
        // A disabled reporter drops the event without queuing anything.
        if (disabled) return
        // The work runs on the executor, so the caller does not block. execute throws
        // RejectedExecutionException if that pool has been shut down.
        val task = MultiCaptureTask(this, attrs, eventType, 15)
        (executor as ExecutorService).execute(task)
    }

    // 识别为同一个类型（timer 与 mediaTag 为两组元素，intervalSeconds 为偏移）
    fun equals(oldIndex: Int, newIndex: Int): Boolean {
        // Compares element oldIndex+offset of timer's array a with element offset+newIndex of
        // mediaTag's array a. For example, offset 2, oldIndex 0 and newIndex 1 compare old a[2]
        // with new a[3].
        val offset = intervalSeconds
        val clsA = (timer as e_2<*>).a[oldIndex + offset] as androidx.compose.ui.e_2
        val clsB = (mediaTag as e_2<*>).a[offset + newIndex] as androidx.compose.ui.e_2

        // Two distinct objects still count as a match when they share a runtime class.
        return clsA == clsB || clsA.javaClass == clsB.javaClass
    }

    // 播放中
    fun reportPlaying() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_PLAYING")
    }

    // 当前媒体标识；字幕回调中为转换参数；equals 中为新元素列表
    var mediaTag: Any? = null

    // 开始心跳
    fun startTimer() {
        // Disabling also stops a heartbeat from starting.
        if (disabled) return
        val current = timer as ScheduledExecutorService?
        if (current != null && !current.isShutdown) {
            return
        }
        val service = Executors.newSingleThreadScheduledExecutor()
        timer = service
        // The first heartbeat runs at once. Each later one starts intervalSeconds after the
        // previous one finishes, so the default of 10 gives 10 seconds between runs. Java rejects
        // a delay of zero or less, so intervalSeconds must be positive here.
        service.scheduleWithFixedDelay(
            HeartbeatTask(this@PlaybackReporter, 0),
            0,
            intervalSeconds.toLong(), TimeUnit.SECONDS
        )
    }

    // 视频播放结束
    fun reportPlayEnded() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_ENDED")
    }

    // 视频播放出错
    fun reportPlayError(errorCode: Int, errorMessage: String?) {
        // Starts from a map that already holds err_msg, then adds err_code and, when the player is
        // reachable, the current position.
        @Suppress("UNCHECKED_CAST")
        val params = com.google.android.gms.internal.pal.CommonHelpers.singleEntryMap("err_msg", errorMessage) as HashMap<String, Any?>
        params.put("err_code", errorCode)
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_ERROR")
    }

    // 退出播放器
    fun reportPlayExit() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_EXIT")
    }

    // 播放暂停
    fun reportPaused() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_PAUSED")
    }

    fun reportLoadedData(representation: LinkedHashMap<String, Any?>, segmentFile: String?) {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        params["representation"] = representation
        params["segment_file"] = segmentFile
        sendEvent(params, "PLAY_LOADED_DATA")
    }

    /**
     * In this role, playerRef is the SubtitleManager, intervalSeconds the subtitle index, executor
     * the source file, timer the output file, disabled the convert flag and mediaTag the convert
     * argument. The json argument is not read. If the index is no longer current, the source is
     * deleted when it was flagged for conversion, and nothing else happens.
     */
    override fun onSuccess(json: String?) {
        val manager = playerRef as SubtitleManager
        val index = intervalSeconds
        val current = manager.isCurrent(index)
        val source = executor as File
        val needsConvert = disabled
        if (!current) {
            if (needsConvert) {
                source.delete()
            }
            return
        }
        val output = timer as File
        if (needsConvert) {
            // When conversion is flagged, the result is not loaded here. Instead an l_2 task built
            // from this callback, both files, mediaTag and the index runs on the manager's
            // executor.
            val task = l_2(this, source, output, mediaTag as String?, intervalSeconds)
            val service = manager.executor
            // The pool can close between the isShutdown check and execute. The catch covers that
            // gap and drops the task.
            if (!service.isShutdown) {
                try {
                    service.execute(task)
                } catch (e: RejectedExecutionException) {
                    // 线程池已关闭，放弃转换
                }
            }
            return
        }
        // A file below 100 bytes counts as empty. An 80-byte output, for example, posts a clear
        // task instead of loading.
        if (output.isFile && output.length() >= 100L) {
            manager.loadSubtitle(output, output.name, index)
        } else {
            manager.handler.post(SubtitleClearTask(manager, index, 1))
        }
    }

    /**
     * On failure the flagged source file is deleted, then a clear task is posted for the index,
     * whether or not that index is still current.
     */
    override fun onFailure(e: Exception?) {
        if (disabled) {
            (executor as File).delete()
        }
        val manager = playerRef as SubtitleManager
        manager.handler.post(SubtitleClearTask(manager, intervalSeconds, 1))
    }

    // 开始seek
    fun reportSeeking() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_SEEKING")
    }

    // seek 完成
    fun reportSeeked() {
        val params: HashMap<String, Any?> = HashMap()
        val reference = playerRef as WeakReference<*>?
        if (reference?.get() != null) {
            params["current_time"] = (reference.get() as BasePlayerView).currentPosition
        }
        sendEvent(params, "PLAY_SEEKED")
    }

    companion object {
        @Volatile
        var instance: PlaybackReporter? = null
            get() {
                if (field == null) {
                    synchronized(PlaybackReporter::class.java) {
                        if (field == null) {
                            val reporter = PlaybackReporter()
                            // 每10s上报一次
                            reporter.intervalSeconds = 10
                            reporter.mediaTag = ""
                            reporter.disabled = false
                            // With three pool threads, up to three events can be in flight at
                            // once, and they may finish out of order.
                            reporter.executor = Executors.newFixedThreadPool(3)
                            field = reporter
                        }
                    }
                }
                return field
            }
    }
}
