/*
 * Bridges a Flutter screen to a native live-stream player: Dart calls arrive on the "Player"
 * method channel, video is drawn into a SurfaceTexture whose id is returned to Dart, and player
 * state and notices flow back as bare values on one event sink. A "setPlayer" call stores the
 * channel data, then startPlayback picks a URL and either opens it directly or hands it to
 * InitLiveTask on a single background thread; initLivePlayer then builds the media source. The
 * requestGeneration counter and the channelId check drop results of requests that are no longer
 * current. The player's listener callbacks drive buffering, error and track-switch reporting, and
 * delayed runnables on two main-thread handlers debounce stalls and errors.
 */
package xyz.zenvevik.bridge.flutter

import android.app.Activity
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.dispatch2.DispatchRunnable
import app.player.PlayerUrlHelper
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.view.TextureRegistry
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaSource
import tv.danmaku.ijk.media.player.misc.ExoTrackInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import task.InitLiveTask
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.JsonUtils
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.utils.PlayAnalyticsTask

class LivePlayerPlugin(@JvmField val activity: Activity) : FlutterPlugin, MethodCallHandler, IMediaPlayer.Listener {
    @JvmField var textureRegistry: TextureRegistry? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    lateinit var methodChannel: MethodChannel
    @JvmField var player: IjkVideoView? = null

    @JvmField var url: String? = null
    @JvmField var protocol: Int = 0
    @JvmField var channelId: Int? = null
    @JvmField var channelName: String? = null
    @JvmField var muted = true
    /**
     * Monitor held for the whole "setPlayer" call, so that creating the player, resetting state
     * and starting playback happen as one step.
     */
    @JvmField val lock = Object()

    /**
     * Reset to false by each startPlayback and set on the first rendering-start notice after it.
     */
    @JvmField var firstFrameShown = false

    /**
     * Path handed to the player by initLivePlayer; its cached live data is deleted and the field
     * cleared on release, close and the next "setPlayer".
     */
    @JvmField var currentUrl: String? = ""

    @JvmField var playUrlList: List<LiveChannelEntity.PlayUrlListEntity>? = null

    /**
     * Chooses which entry of playUrlList startPlayback tries first: true prefers a type 1 URL,
     * false the type 0 lookup.
     */
    @JvmField var useUrlList = false
    @JvmField var premiumChannel = false
    @JvmField var sportsChannel = false

    /**
     * Bumped on every release, detach and playback start; initLivePlayer compares it with the
     * generation captured at request time and ignores stale requests.
     */
    @JvmField var requestGeneration = 0

    @JvmField var selectedVideoTrack: ITrackInfo? = null

    /**
     * One worker thread, so InitLiveTask jobs run one at a time in submission order.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()

    companion object {
        @JvmStatic
        fun reportLiveError(plugin: LivePlayerPlugin) {
            if (plugin.errorReported) return
            plugin.errorReported = true
            plugin.cancelRetryTimer()
            plugin.errorHandler.removeCallbacks(plugin.errorRunnable)
            val sink = plugin.eventSink ?: return
            val event = hashMapOf<String, Any>("event" to "liveError")
            event["errorCode"] = "${plugin.errorCode}-${plugin.errorExtra}"
            sink.success(event)
        }
    }

    /**
     * Stops the retry timer started by initLivePlayer; called once the player shows progress so
     * the timer does not act on a working stream.
     */
    fun cancelRetryTimer() {
        retryTimer?.cancel()
        retryTimer = null
    }

    /**
     * Raising the generation first makes any initLivePlayer still pending from InitLiveTask return
     * early, and clearing both handlers drops pending stall and error runnables. The listener is
     * removed before stop and release so no callbacks reach this plugin during teardown.
     */
    fun releasePlayer() {
        requestGeneration++
        errorHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)

        player?.run {
            if (playbackState == BasePlayerView.STATE_PREPARING) {
                PlaybackReporter.getInstance().reportAbort()
            }
            currentUrl?.let { PlayerUrlHelper.deleteLiveData(it) }
            currentUrl = null
            errorHandler.removeCallbacks(errorRunnable)
            removeListener()
            stop()
            release()
        }
    }

    /**
     * Returns the first entry whose type is 1, or null when the list is missing, empty or has no
     * such entry.
     */
    fun findTypeOneUrl(): String? {
        val list = playUrlList ?: return null
        if (list.isEmpty()) return null
        for (item in list) {
            if (item.type == 1) return item.playUrl
        }
        return null
    }

    /**
     * Falls back to the plain url when there is no list; otherwise returns the first type 0 entry,
     * else the first entry. For types [2 "a", 0 "b"] it gives "b"; for [2 "a"] it gives "a".
     */
    fun findTypeZeroUrl(): String? {
        val list = playUrlList ?: return url
        if (list.isEmpty()) return url
        for (item in list) {
            if (item.type == 0) return item.playUrl
        }
        return list[0].playUrl
    }

    /**
     * Tears down the previous stream on the same player object, then restarts it. If the preferred
     * lookup yields nothing, the type 0 lookup is tried, and with no URL at all the method returns
     * before anything new is scheduled.
     */
    fun startPlayback() {
        val currentPlayer = player ?: return
        if (currentPlayer.isPlaying) {
            PlaybackReporter.getInstance().reportEnded()
        }
        cancelRetryTimer()
        positionTimer?.cancel()
        positionTimer = null
        currentPlayer.stop()
        currentPlayer.release()
        trackList.clear()

        var target = if (useUrlList) findTypeOneUrl() else findTypeZeroUrl()
        if (target.isNullOrEmpty()) {
            target = findTypeZeroUrl()
        }

        if (target.isNullOrEmpty()) return

        // Session timestamp later passed to the analytics task in onPrepared.
        sessionId = DateUtils.nowTimestampMillis()
        eventSink?.success(currentPlayer.playbackState)

        positionTimer?.cancel()
        positionTimer = null
        positionTimer = Timer()
        // Position task runs at once and then every 1000 ms until cancelled.
        positionTimer?.schedule(BridgeTimerTask(this, 0), 0, 1000)

        currentPlayer.setExoPlayer(surfaceTexture)
        currentPlayer.decode(1)
        val aspect = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 0)
        currentPlayer.setResizeMode(aspect)

        // Removing before adding keeps this plugin registered once even when startPlayback runs
        // several times on the same player.
        currentPlayer.removeListener()
        currentPlayer.addListener(this)
        firstFrameShown = false
        // Generation and channel id are captured now because InitLiveTask runs later on another
        // thread and must be checked against the values current at that time.
        val generation = ++requestGeneration
        val channelIdSnapshot = channelId
        if (AppState.isLocalPath(target) && channelIdSnapshot != null) {
            val task = InitLiveTask(this, channelIdSnapshot, target, generation)
            executor.execute(task)
        } else {
            initLivePlayer(target, target, channelIdSnapshot, generation)
        }
    }

    /**
     * Returns early when the request is stale, either because a newer generation started or
     * because the channel changed since startPlayback; a null channelId only matches a null field.
     */
    fun initLivePlayer(playUrl: String, sourceUrl: String, channelId: Int?, generation: Int) {
        val currentPlayer = player ?: return
        // Ignore results of outdated requests
        if (generation != requestGeneration) return
        if (this.channelId != channelId) return

        currentUrl = playUrl
        ApkInstaller.logError("initLivePlayer: $currentUrl")
        val path = currentUrl
        if (path.isNullOrEmpty()) {
            ApkInstaller.logWarning("live play url is empty: $sourceUrl")
            return
        }

        PlaybackReporter.getInstance().reportStart(
            6,
            channelId ?: 0,
            UUID.randomUUID().toString(),
            sourceUrl
        )

        // Player headers are all strings: channel 42, protocol 0, premium only gives {protocol
        // "0", is_premium "1", is_sports "0", channel_id "42"}; a null channel id becomes "null".
        val sourceHeaders = HashMap<String, String>()
        sourceHeaders["protocol"] = protocol.toString()
        sourceHeaders["is_premium"] = if (premiumChannel) "1" else "0"
        sourceHeaders["is_sports"] = if (sportsChannel) "1" else "0"
        sourceHeaders["channel_id"] = this.channelId.toString()
        val source = MediaSource(sourceHeaders, Uri.parse(path))
        currentPlayer.setMediaSourceLive(source)
        // Mute is applied on every new source, so a mute requested by "setPlayer" survives
        // reloads.
        if (muted) currentPlayer.setVolume(0f, 0f) else currentPlayer.setVolume(1f, 1f)

        retryTimer?.cancel()
        retryTimer = null
        // A fresh retry timer per source; onPrepared, rendering start, buffering end and
        // reportLiveError cancel it.
        retryTimer = VerifyCodeTimer(this, 0)
        retryTimer?.start()
    }

    @JvmField var positionTimer: Timer? = null
    @JvmField var eventSink: EventSink? = null
    @JvmField var playerState: Int = 0
    /**
     * Posts the buffering runnable; errorHandler separately carries the error runnable, and both
     * are cleared on release.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var bufferState: Int = 0
    @JvmField val bufferingRunnable = StuckMonitorTask(this, 0)
    @JvmField val dispatchTask = DispatchRunnable(this, 29)
    @JvmField var bitrate = 0L
    @JvmField var sessionId: String? = null
    @JvmField var retryTimer: VerifyCodeTimer? = null
    @JvmField var stuckReported = false

    @JvmField var errorCode = 0
    @JvmField var errorExtra = 0
    @JvmField var errorMessage: String? = null
    @JvmField var hasError = false
    @JvmField var errorReported = false
    @JvmField val errorHandler = Handler(Looper.getMainLooper())
    @JvmField var retryCount: Int = 0
    @JvmField val errorRunnable = StuckMonitorTask(this, 1)

    /**
     * All events go through eventSink, which exists only while Dart listens on
     * "xyz.dortavo/player"; every emit is null-guarded, so events raised without a listener are
     * dropped.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        textureRegistry = binding.textureRegistry
        val messenger = binding.binaryMessenger
        methodChannel = MethodChannel(messenger, "Player")
        methodChannel.setMethodCallHandler(this)
        val eventChannel = EventChannel(messenger, "xyz.dortavo/player")
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventSink?) {
                eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })
    }

    /**
     * The generation bump and shutdownNow stop queued or running InitLiveTask work before the
     * player is released.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        requestGeneration++
        executor.shutdownNow()
        releasePlayer()
        positionTimer?.cancel()
        positionTimer = null
        cancelRetryTimer()
        methodChannel.setMethodCallHandler(null)
    }

    /**
     * Each method name is checked by its own if, not a chain, so one call runs only the branch
     * whose name matches.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "exitLive") {
            PlaybackReporter.getInstance().reportExit()
            PlaybackReporter.getInstance().stopHeartbeat()
        }

        if (call.method == "setPlayer") {
            synchronized(lock) {
                // The player view is created once and reused by later "setPlayer" calls.
                if (player == null) {
                    player = IjkVideoView(activity)
                    player!!.isFocusable = false
                    player!!.isFocusableInTouchMode = false
                }
                // -1 matches no buffering code, so the first buffering notice in onInfo is never
                // filtered as a repeat.
                bufferState = -1
                useUrlList = false
                hasError = false
                errorReported = false
                errorCode = 0
                errorExtra = 0
                errorHandler.removeCallbacksAndMessages(null)
                mainHandler.removeCallbacksAndMessages(null)
                currentUrl?.let {
                    PlayerUrlHelper.deleteLiveData(it)
                    currentUrl = null
                }

                url = call.argument("url")
                val playUrlListJson = call.argument<String?>("urlList")
                // An absent or empty "urlList" leaves the list from an earlier call in place.
                if (!playUrlListJson.isNullOrEmpty()) {
                    val listType = object : TypeToken<List<LiveChannelEntity.PlayUrlListEntity>>() {}.type
                    playUrlList = JsonUtils.gson.fromJson(playUrlListJson, listType)
                }
                protocol = call.argument("protocol") ?: 0
                channelId = call.argument("channelId")
                channelName = call.argument("channelName")
                // Only a real boolean true counts; a missing or non-boolean value means unmuted.
                muted = call.argument<Any>("mute") == true
                val isIptv = call.argument<Any>("isIptv") == true
                premiumChannel = call.argument<Any>("isPremiumChannel") == true
                sportsChannel = call.argument<Any>("isSportsChannel") == true

                val reporter = PlaybackReporter.getInstance()
                reporter.playerRef = WeakReference(player)
                reporter.disabled = isIptv

                // A new texture entry is created on each call, and its id is the result Dart uses
                // to show the video.
                val entry = textureRegistry!!.createSurfaceTexture()
                surfaceTexture = entry.surfaceTexture()

                playerState = 10

                startPlayback()

                result.success(entry.id())
            }
        }

        if (call.method == "closePlayer") {
            releasePlayer()
            positionTimer?.cancel()
            positionTimer = null
            cancelRetryTimer()
            currentUrl?.let {
                PlayerUrlHelper.deleteLiveData(it)
                currentUrl = null
            }
        }

        if (call.method == "getVideoTrack") {
            val currentPlayer = player
            if (currentPlayer == null) {
                result.success("[]")
                return
            }
            val videoTrackList = ArrayList<ITrackInfo>()
            val infoList = currentPlayer.trackInfo
            if (!infoList.isNullOrEmpty()) {
                for (info in infoList) {
                    // Type 2 marks video tracks. With two or more, an extra entry with indexes
                    // -100 is put first, matching the -100 "no saved bitrate" value read in
                    // "getSelectVideoTrack".
                    if (info.trackType == 2) {
                        videoTrackList.add(info)
                    }
                }
                if (videoTrackList.size > 1) {
                    val autoTrack = ExoTrackInfo(
                        2,
                        -100, -100, activity.getString(org.drive_hunter.R.string.auto)
                    )
                    videoTrackList.add(0, autoTrack)
                }
            }
            val json = JsonUtils.toJson(videoTrackList)
            result.success(json)
        }

        if (call.method == "getAudioTrack") {
            val currentPlayer = player
            if (currentPlayer == null) {
                result.success("[]")
                return
            }
            val audioTrackList = ArrayList<ITrackInfo>()
            val infoList = currentPlayer.trackInfo
            if (!infoList.isNullOrEmpty()) {
                for (info in infoList) {
                    // Type 1 marks audio tracks; each is copied with its language replaced by the
                    // code LanguageManager returns.
                    if (info.trackType == 1) {
                        val audioTrack = ExoTrackInfo(
                            info.trackType, info.index, info.groupIndex,
                            LanguageManager.getInstance().getLanguageCode(info.language)
                        )
                        audioTrackList.add(audioTrack)
                    }
                }
            }
            val json = JsonUtils.toJson(audioTrackList)
            result.success(json)
        }

        if (call.method == "getSelectVideoTrack") {
            // -100 means no bitrate was saved, reported as index 0, the leading extra entry.
            // Otherwise the selected track index is shifted by one for that entry: track 2 is sent
            // as 3.
            val bitrate = PreferenceStore.getInstance().getInt("sp_live_bitrate", -100)
            if (bitrate == -100) {
                result.success(0)
            } else {
                val indexVideo = player!!.getSelectedTrack(2) + 1
                result.success(indexVideo)
            }
        }

        if (call.method == "getSelectAudioTrack") {
            // Result is a JSON object such as {"groupIndex":0,"trackIndex":1}; player must already
            // exist here.
            val groupIndex = player!!.getSelectedGroupTrack(1)
            val indexAudio = player!!.getSelectedTrack(1)
            val audioTrackMap = HashMap<String, Int>()
            audioTrackMap["groupIndex"] = groupIndex
            audioTrackMap["trackIndex"] = indexAudio
            result.success(JsonUtils.toJson(audioTrackMap))
        }

        if (call.method == "selectVideoTrack") {
            // A missing index ends the call with no result sent to Dart.
            val groupIndex = call.argument<Int>("groupIndex") ?: return
            val trackIndex = call.argument<Int>("trackIndex") ?: return
            player!!.selectGroupTrack(2, groupIndex, trackIndex)
        }

        if (call.method == "selectAudioTrack") {
            val groupIndex = call.argument<Int>("groupIndex") ?: return
            val trackIndex = call.argument<Int>("trackIndex") ?: return
            player!!.selectGroupTrack(1, groupIndex, trackIndex)
        }

        if (call.method == "setVideoRatio") {
            val index = call.argument<Int>("ratio") ?: return
            // Value is passed before key; the stored ratio is also read back by startPlayback on
            // the next stream.
            PreferenceStore.getInstance().putInt(index, "sp_live_video_ratio")
            player!!.setResizeMode(index)
        }

        if (call.method == "getVideoRatio") {
            val index = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 0)
            result.success(index)
        }

        if (call.method == "getVideoSize") {
            val videoSizeMap = HashMap<String, Int>()
            val currentPlayer = player
            if (currentPlayer != null) {
                videoSizeMap["width"] = currentPlayer.videoWidth
                videoSizeMap["height"] = currentPlayer.videoHeight
            } else {
                videoSizeMap["width"] = 0
                videoSizeMap["height"] = 0
            }
            result.success(JsonUtils.toJson(videoSizeMap))
        }

        if (call.method == "setVolume") {
            // Always sets full volume on both channels and leaves muted unchanged, so the next
            // initLivePlayer applies muted again.
            player?.setVolume(1f, 1f)
        }
    }

    @JvmField val trackList: ArrayList<Long> = ArrayList()

    /**
     * The playback state is sent and the retry timer cancelled only when a listener exists; the
     * analytics task runs either way and needs a non-null channelId.
     */
    override fun onPrepared(mediaPlayer: IMediaPlayer) {
        playerState = 10
        eventSink?.let {
            it.success(player!!.playbackState)
            cancelRetryTimer()
        }

        val timestamp = DateUtils.nowTimestampMillis()
        val task = PlayAnalyticsTask(sessionId, timestamp, channelId!!, channelName)
        AsyncLogger.executor.execute(task)
    }

    override fun onInfo(mediaPlayer: IMediaPlayer, what: Int, extra: Int) {
        // The first frame starts the heartbeat and records the track now in use, which
        // onVideoTrackSelect compares against.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            PlaybackReporter.getInstance().startHeartbeat()
            cancelRetryTimer()
            eventSink?.success(player!!.playbackState)
            selectedVideoTrack = player!!.selectVideoTrackInfo
            if (firstFrameShown) return
            firstFrameShown = true
        }

        // Repeats of the same code are ignored. The stall runnable fires only if buffering lasts
        // 200 ms; an end notice removes it first.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (bufferState == what) return
            PlaybackReporter.getInstance().reportWaiting()
            bufferState = IMediaPlayer.MEDIA_INFO_BUFFERING_START
            mainHandler.postDelayed(bufferingRunnable, 200)
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == 10008) {
            if (bufferState == what) return
            PlaybackReporter.getInstance().reportPlaying()
            bufferState = IMediaPlayer.MEDIA_INFO_BUFFERING_END
            mainHandler.removeCallbacks(bufferingRunnable)
            cancelRetryTimer()
            eventSink?.success(bufferState)
        }
    }

    /**
     * Completion goes the same path as an error: remove-then-post keeps one error runnable
     * pending, fired 1000 ms after the last event.
     */
    override fun onCompletion(mediaPlayer: IMediaPlayer) {
        errorCode = 0
        errorMessage = "onCompletion"
        synchronized(this) {
            errorHandler.removeCallbacks(errorRunnable)
            errorHandler.postDelayed(errorRunnable, 1000)
        }
    }

    override fun onError(mediaPlayer: IMediaPlayer, errorCode: Int, errorExtra: Int, errorMessage: String?): Boolean {
        ApkInstaller.logWarning("live play onError: $errorCode, extra: $errorExtra")

        this.errorCode = errorCode
        this.errorExtra = errorExtra
        hasError = true
        this.errorMessage = errorMessage

        // This exact code and extra pair opens the subscription dialog and returns true, so no
        // error runnable is posted for it.
        if (errorCode == 100333 && errorExtra == 100333) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
            return true
        } else {
            synchronized(this) {
                errorHandler.removeCallbacks(errorRunnable)
                errorHandler.postDelayed(errorRunnable, 1000)
            }
        }
        return false
    }

    override fun onBitrateChange(type: Int, videoBitrate: Long, audioBitrate: Long) {
        super.onBitrateChange(type, videoBitrate, audioBitrate)
        bitrate = audioBitrate
    }

    /**
     * Every selection sends 123 to Dart. The first one only sets the baseline; later ones with a
     * different bitrate become the new baseline and are reported. From 800000 to 1500000 with a
     * saved bitrate of 1500000, Dart also gets 789.
     */
    override fun onVideoTrackSelect(trackInfo: ITrackInfo?) {
        super.onVideoTrackSelect(trackInfo)
        if (trackInfo == null) return
        eventSink?.success(123)
        if (selectedVideoTrack == null) selectedVideoTrack = trackInfo
        if (selectedVideoTrack!!.bitrate != trackInfo.bitrate) {
            val bitrate = PreferenceStore.getInstance().getInt("sp_live_bitrate", -100)
            if (bitrate != -100 && bitrate == trackInfo.bitrate) {
                eventSink?.success(789)
            }
            selectedVideoTrack = trackInfo

            val switchData = LinkedHashMap<String, Any?>()
            switchData["width"] = trackInfo.width
            switchData["height"] = trackInfo.height
            switchData["bandwidth"] = trackInfo.bitrate
            switchData["frameRate"] = trackInfo.frameRate
            switchData["codecs"] = trackInfo.codecs
            PlaybackReporter.getInstance().reportRepresentationSwitch(switchData)
        }
    }

    /**
     * Each audio selection is only signalled to Dart as 456.
     */
    override fun onAudioTrackSelect(trackInfo: ITrackInfo?) {
        super.onAudioTrackSelect(trackInfo)
        eventSink?.success(456)
    }

    /**
     * Forwards the loaded segment's URL and stream details to the reporter as an ordered map.
     */
    override fun onLoadedData(url: String, bandwidth: Long, frameRate: Int, width: Int,
                              height: Int, codecs: String) {
        super.onLoadedData(url, bandwidth, frameRate, width, height, codecs)
        val loadedData = LinkedHashMap<String, Any?>()
        loadedData["width"] = width
        loadedData["height"] = height
        loadedData["bandwidth"] = bandwidth
        loadedData["frameRate"] = frameRate
        loadedData["codecs"] = codecs
        PlaybackReporter.getInstance().reportLoadedData(url, loadedData)
    }

    /**
     * Player log lines are ignored.
     */
    override fun onLog(mediaPlayer: IMediaPlayer, message: String?) {
    }
}
