/*
 * Plays one live channel at a time on an IjkVideoView. A channel comes from the launch intent or
 * from a switch. initView binds it to the channel controller and fetches its EPG. loadStream picks
 * a URL and passes it to playStream, either directly or through a background executor for local
 * paths. playStream sets the media source and attaches the listeners. Player callbacks then drive
 * the loading view, the stats panel and PlaybackReporter. A shared requestSerial, raised by each
 * load, by releasePlayer and by onDestroy, lets playStream drop results from superseded loads.
 * Every channel switch runs releasePlayer, logs the old channel's bytes, swaps the channel, resets
 * hasReportedStart, calls reportEnded and reruns initView.
 */
package xyz.zenvevik.feature.live.tablet

import client.ApiClient

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import androidx.media3.exoplayer.audio.g_2
import category.CategoryManager
import com.google.android.gms.internal.ads.q80
import com.google.android.material.textfield.ScreenClickListener
import app.binding.ActivityLivePlayBinding
import app.dialog.AppDialogs
import app.util2.AppUtils
import app.live.ui2.LivePlayerController
import app.live.ui.LiveAdListener
import liveplay.LiveCategoryListener
import app.live.ui.LiveChannelLoader
import app.live.ui.StuckChecker
import app.live.ui.StuckWatchdog
import liveview.LiveViewCallbacks
import app.player.PlayerUrlHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playerui.PlayerUiListener
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaSource
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import tv.danmaku.ijk.media.player.ui.abr.AbrController
import app.player.PlayerEventListener
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.core.player.ResultCallback
import xyz.zenvevik.feature.ads.AdBridge
import xyz.zenvevik.feature.live.data.epg.EpgManager
import xyz.zenvevik.feature.live.data.epg.EpgNowTaskRunnable
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.viewmodel.LiveViewModel
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.PlayAnalyticsTask
import xyz.dortavo.utils.ReceiverRegistry
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.widget.VideoGestureFrameLayout
import java.util.UUID
import java.util.concurrent.Executors
import java.lang.ref.WeakReference

/**
 * Implements the player, key, UI and gesture listener interfaces so the activity can register
 * itself with the video view and gesture layout in initListener.
 */
class LivePlayActivity : BaseActivity<ActivityLivePlayBinding, LiveViewModel>(), LiveViewCallbacks,
    IMediaPlayer.Listener, View.OnKeyListener, PlayerUiListener,
    VideoGestureFrameLayout.VideoGestureListener {

    companion object {
        const val NO_ERROR = 0
    }

    /**
     * Category passed to bindChannel. It falls back to the channel's categoryId when the intent or
     * activity result carries no groupId extra.
     */
    var groupId: Int = 0
    /**
     * URL actually handed to the player by playStream, which can differ from currentUrl when a
     * local path is resolved first. releasePlayer passes it to PlayerUrlHelper.deleteLiveData.
     */
    var playUrl: String? = null
    /**
     * Recreated on each successful playStream. The previous instance has b() called on it before
     * it is replaced.
     */
    var playbackOverlay: q80? = null
    var videoView: IjkVideoView? = null
    var channel: LiveChannelEntity? = null
    /**
     * Set to 10 by initView and again on the first rendered frame. onCompletion reloads the stream
     * only while it holds 10.
     */
    var playerState: Int = 0
    /**
     * Last video track seen. onVideoTrackSelect compares new tracks against it to detect bitrate
     * switches.
     */
    var selectedTrack: ITrackInfo? = null

    override fun getViewBinding() = ActivityLivePlayBinding.inflate(layoutInflater, null, false)

    /**
     * Runs for the first channel and again after every switch, so each call starts a new sessionId
     * and rebinds the controller, EPG and stream for the current channel.
     */
    override fun initView() {
        AppLogger.getInstance().logError("Live page setPlayer")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // While the app state is paused, the channel list cannot take focus.
        if (AppState.getInstance().isPaused) UiUtils.setUnFocusable(binding.channelListLayout)

        if (PreferenceStore.getInstance()
                .getBoolean("flutter.spShowBitrate", false)
        ) binding.bitrateInfoLayout.visibility = View.VISIBLE
        else binding.bitrateInfoLayout.visibility = View.GONE

        sessionId = DateUtils.nowTimestampMillis()
        playerState = 10
        errorCode = ""

        binding.errorLayout.visibility = View.GONE
        binding.gestureLayout.initView(this)

        // The intent is read only when no channel is set. On switches the caller has already
        // assigned the new channel. The intent must carry a channel with a categoryId, or the !!
        // calls throw.
        if (channel == null) {
            channel = intent.getParcelableExtra("channel")
            groupId = intent.getIntExtra("groupId", channel!!.categoryId!!)
        }

        channel?.apply {
            channelController.bindChannel(
                this@LivePlayActivity,
                viewModel,
                binding,
                this,
                null,
                null,
                null,
                groupId
            )
            channelController.showControls()
            val manager = CategoryManager.getInstance()
            manager.registerListener(LiveCategoryListener(this@LivePlayActivity, 1))
            // Requests today's EPG, with the date formatted as yyyy-MM-dd. This needs a non-null
            // channel id.
            EpgManager.getInstance().getEpgAsync(
                id!!, DateUtils.formatNow("yyyy-MM-dd"), ResultCallback(this@LivePlayActivity, 1)
            )
        }

        // On the first run the view is taken from the binding. On later runs the existing view is
        // stopped and released before loadStream reconfigures it.
        if (videoView != null) {
            videoView!!.stop()
            videoView!!.release()
        } else {
            videoView = binding.videoView
        }

        // Runs once per activity instance, so isLiveEnabled reflects the isIptv flag of the first
        // channel played.
        if (!initialized) {
            initialized = true

            PlaybackReporter.getInstance().apply {
                playerRef = WeakReference(videoView)
                isLiveEnabled = channel?.isIptv == 1
            }
        }

        loadStream()
    }

    /**
     * Called at the end of every successful playStream and from onRestart, after loadStream has
     * detached the previous listener.
     */
    override fun initListener() {
        videoView!!.addListener(this)
        binding.controlView.btnMenu.setOnClickListener(
            ScreenClickListener(
                this,
                8
            )
        )

        channelController.keyListener = this

        binding.gestureLayout.setOnKeyListener(this)
        binding.gestureLayout.setVideoGestureListener(this)
    }

    /**
     * Prepares the view and loading state, then chooses a URL. It returns at once when no channel
     * is bound.
     */
    fun loadStream() {
        val streamChannel = channel ?: return
        binding.errorLayout.visibility = View.GONE

        // If more than one hour (3,600,000 ms) has passed since lastPlayTime and the playback
        // state is not -1, the video is hidden. When the app is also paused, an ad is shown.
        if (System.currentTimeMillis() - lastPlayTime > 3600000L &&
            videoView!!.getPlaybackState() != -1
        ) {
            videoView!!.visibility = View.GONE
            if (AppState.getInstance().isPaused) {
                AdBridge.getInstance()
                    .showAd(6, this, LiveAdListener(this))
            }
        }

        binding.gestureLayout.requestFocus()
        binding.gestureLayout.isFocusable = true
        binding.gestureLayout.isFocusableInTouchMode = true

        // The spinner stays hidden only when the playback state is -1 and an ad is loading. In
        // every other case it is shown until onPrepared or a buffering-end info hides it.
        if (videoView!!.getPlaybackState() == -1 &&
            AdBridge.getInstance().isAdLoading()
        ) binding.loadingView.visibility = View.GONE
        else binding.loadingView.visibility = View.VISIBLE

        historyList.clear()
        // Tears down the previous session before the resize mode, player type and source are set
        // again.
        videoView?.apply {
            removeListener()
            stop()
            release()
        }

        // The stored ratio defaults to 4. The ratio label changes only when
        // buildAspectRatioOptions has an entry for that mode.
        val resizeMode = PreferenceStore.getInstance().getInt(
            "sp_live_video_ratio",
            4
        )
        videoView!!.setResizeMode(resizeMode)

        val ratioOptions = PlayerEventListener.buildAspectRatioOptions(this)
        if (ratioOptions.containsKey(resizeMode)) {
            binding.controlView.getRatioText().text = ratioOptions[resizeMode]
        }
        // Protocol 1 selects player type 1; any other protocol, including null, selects type 2.
        videoView!!.setPlayer(if (streamChannel.protocol == 1) 1 else 2)
        videoView!!.setSubtitleSizePx(
            UiUtils.playerSubtitleSizePx(
                this,
                PreferenceStore.getInstance().getInt(
                    "sp_subtitle_size", 50
                )
            )
        )
        videoView!!.decode(1)
        videoView!!.setVolume(1f, 1f)

        // Example: with usePrimaryUrl true and an empty primary URL, the default URL is used
        // instead. The result can still be empty, which playStream reports as an error.
        currentUrl = if (usePrimaryUrl) {
            LivePlayerController.findPrimaryPlayUrl(streamChannel)
        } else {
            LivePlayerController.findDefaultPlayUrl(streamChannel)
        }
        if (currentUrl.isNullOrEmpty()) {
            currentUrl = LivePlayerController.findDefaultPlayUrl(streamChannel)
        }

        // A channel without an id cannot be matched in playStream, so loading stops here with
        // error code "0-0".
        if (streamChannel.id == null) {
            errorCode = "0-0"
            ApkInstaller.logWarning("live channel id is null, url: $currentUrl")
            showLoadError()
            return
        }

        // Snapshot of the new serial. Any later loadStream, releasePlayer or onDestroy raises
        // requestSerial, and playStream ignores a call that carries an older generation.
        val generation = ++requestSerial
        val channelId = streamChannel.id!!
        val url = currentUrl

        // Local paths are resolved off the main thread before playback starts
        if (AppState.isLocalPath(url)) {
            // The task receives the same channelId, url and generation that playStream checks, so
            // a late result can be matched against the current request.
            executor.execute(EpgNowTaskRunnable(this, channelId, url, generation))
        } else {
            // For remote URLs the resolved URL and the original URL are the same string.
            playStream(channelId, generation, url, url)
        }
    }

    fun playStream(channelId: Int, generation: Int, playUrl: String?, originalUrl: String?) {
        // Returns quietly when the activity is going away or the view has been nulled in
        // onDestroy.
        if (isFinishing || isDestroyed || binding == null || videoView == null) return

        val boundChannel = channel
        // Example: a load with generation 3 for channel 5 is pending when the user switches.
        // releasePlayer raises the serial to 4, so the late call with 3 returns here.
        if (boundChannel == null || generation != requestSerial || boundChannel.id != channelId) {
            return
        }

        this.playUrl = playUrl
        if (this.playUrl.isNullOrEmpty()) {
            errorCode = "0-0"
            ApkInstaller.logWarning("live play url is empty, channelId: $channelId url: $originalUrl")
            showLoadError()
            return
        }

        // Each attempt reports with a fresh UUID and the unresolved original URL.
        PlaybackReporter.getInstance().reportStart(
            6,
            channelId,
            UUID.randomUUID().toString(),
            originalUrl
        )

        // is_premium is "1" only for a premium level above 0. is_sports is added only when
        // categoryProperty equals "Sports"; otherwise the key is absent.
        val params = HashMap<String, String>().apply {
            put("protocol", boundChannel.protocol.toString())
            put("is_premium", if (ApiClient.getPremiumLevel(boundChannel) > 0) "1" else "0")
            if (boundChannel.categoryProperty != null && boundChannel.categoryProperty == "Sports") {
                put("is_sports", "1")
            }
            put("channel_id", boundChannel.id.toString())
        }

        videoView!!.setMediaSourceLive(MediaSource(params, Uri.parse(this.playUrl)))

        // Releases the previous overlay through b() before a new one is built for this URL.
        playbackOverlay?.b()
        playbackOverlay = q80(this, binding.videoView, this.playUrl!!)
        playbackOverlay!!.d()
        playbackOverlay!!.e()
        playbackOverlay!!.f()
        playbackOverlay!!.e = this

        // Listeners are attached only after the new source is set, so callbacks from this point
        // belong to the current stream.
        initListener()
    }

    /**
     * Example: errorCode "0-0" shows "Error code 0-0.". With an empty errorCode and no error yet,
     * lastErrorCode -1 gives "Error code -1.".
     */
    fun showLoadError() {
        if (binding == null) return

        binding.loadingView.visibility = View.GONE
        binding.errorMessageText.text = "Sorry, your current channel failed to load."
        binding.errorCodeText.text = "Error code " + errorCode.ifEmpty { lastErrorCode.toString() }.plus(".")
        binding.errorLayout.visibility = View.VISIBLE
        // Refocuses the gesture layout so remote-control keys keep arriving while the error is
        // shown.
        binding.gestureLayout.setOnKeyListener(this)
        binding.gestureLayout.requestFocus()
    }

    /**
     * Raises requestSerial first, so a local-path resolution still in flight is rejected by
     * playStream. It then drops pending buffering and retry runnables so none fires against the
     * released player. Null-safe calls let it run from onStop, onDestroy, channel switches and
     * track callbacks.
     */
    fun releasePlayer() {
        requestSerial++
        playbackOverlay?.e = null
        videoView?.removeListener()
        channelController.keyListener = null
        errorHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)

        playbackOverlay?.b()

        if (channel != null) {
            PlayerUrlHelper.deleteLiveData(playUrl)
        }

        videoView?.apply {
            removeListener()
            stop()
            release()
        }
    }

    /**
     * A premium level above 1 opens the subscription dialog and keeps the current channel. For
     * example, level 2 blocks the switch and level 1 plays.
     */
    override fun switchNextChannel() {
        val nextChannel = channelController.nextChannel(channel) ?: return

        val canPlay = ApiClient.getPremiumLevel(nextChannel) > 1
        if (canPlay) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
            return
        }

        releasePlayer()
        // Logs the old channel's byte total under the old sessionId before initView creates a new
        // one.
        channel?.apply {
            if (videoView != null) {
                AsyncLogger.log(
                    this.id!!,
                    AppUtils.formatFileSize(videoView!!.getTotalByte().toDouble()),
                    sessionId
                )
            }
        }
        channel = nextChannel
        // Cleared so the first frame of the new channel runs PlayAnalyticsTask again.
        hasReportedStart = false
        PlaybackReporter.getInstance().reportEnded()
        initView()
    }

    /**
     * Follows the same sequence as switchNextChannel, using the controller's previous channel.
     */
    override fun switchPrevChannel() {
        val prevChannel = channelController.previousChannel(channel)
        if (prevChannel == null) return

        val canPlay = ApiClient.getPremiumLevel(prevChannel) > 1
        if (canPlay) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
            return
        }

        releasePlayer()
        channel?.apply {
            if (videoView != null) {
                AsyncLogger.log(
                    this.id!!,
                    AppUtils.formatFileSize(videoView!!.getTotalByte().toDouble()),
                    sessionId
                )
            }
        }
        channel = prevChannel
        hasReportedStart = false
        PlaybackReporter.getInstance().reportEnded()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only when both the request code and the result code are 100. A null data intent
        // just schedules the controls to hide.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                val updatedChannel = data.getParcelableExtra<LiveChannelEntity>("channel")
                // groupId is updated even when the same channel comes back and no reload follows.
                groupId = data.getIntExtra("groupId", channel!!.categoryId!!)
                if (updatedChannel == null
                    || (updatedChannel.id == channel!!.id && updatedChannel.categoryId == channel!!.categoryId)
                ) {
                    return
                }

                releasePlayer()
                channel?.apply {
                    if (videoView != null) {
                        AsyncLogger.log(
                            this.id!!,
                            AppUtils.formatFileSize(videoView!!.getTotalByte().toDouble()),
                            sessionId
                        )
                    }
                }
                channel = updatedChannel
                hasReportedStart = false
                PlaybackReporter.getInstance().reportEnded()
                initView()
            } else {
                channelController.scheduleHide()
            }
        }
    }

    /**
     * Ignores any argument that is not a LiveChannelEntity. Otherwise it switches without the
     * premium-level check used by the other switch paths.
     */
    override fun playReminderLive(channel: Any?) {
        super.playReminderLive(channel)
        val liveChannel = channel as? LiveChannelEntity ?: return
        releasePlayer()
        this.channel = liveChannel
        hasReportedStart = false
        PlaybackReporter.getInstance().reportEnded()
        initView()
    }

    override fun onChannelSelected(channel: LiveChannelEntity?) {
        val newChannel = channel ?: return
        // A channel must already be bound. Picking the same id in the same category is a no-op.
        val oldChannel = this.channel!!
        if (newChannel.id == oldChannel.id && newChannel.categoryId == oldChannel.categoryId) {
            return
        }

        val canPlay = ApiClient.getPremiumLevel(newChannel) > 1
        if (canPlay) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
            return
        }

        releasePlayer()
        this.channel?.apply {
            if (videoView != null) {
                AsyncLogger.log(
                    this.id!!,
                    AppUtils.formatFileSize(videoView!!.getTotalByte().toDouble()),
                    sessionId
                )
            }
        }
        this.channel = newChannel
        hasReportedStart = false
        PlaybackReporter.getInstance().reportEnded()
        initView()
    }

    override fun showChannelName(channelName: String?) {
        binding.channelNameText.text = channelName
    }

    /**
     * Example: position 10000 and buffered 19500 show "9500ms" and 9500 / 3000 = 3 segments, since
     * integer division drops the remainder.
     */
    override fun updateStats() {
        val position = videoView!!.getCurrentPosition()
        val bufferedPosition = videoView!!.getBufferedPosition()

        binding.positionText.text = position.toString()
        binding.bufferedPositionText.text = bufferedPosition.toString()
        binding.bufferDurationText.text = (bufferedPosition - position).toString() + "ms"
        binding.bufferSegmentsText.text = ((bufferedPosition - position).toInt() / 3000).toString()

        // Shows the stored history bitrate string, which defaults to "0", next to the ABR
        // controller's global selection.
        val historyBitrate = PreferenceStore.getInstance().getString(
            "sp_history_bitrate", "0"
        )
        binding.historyBitrateText.text = historyBitrate
        binding.selectBitrateText.text = AbrController.getInstance().getsGlobalSelectBitrateStr()
    }

    /**
     * When the activity is finishing, the player is released instead of updating the UI.
     */
    override fun onVideoTrackSelect(trackInfo: ITrackInfo?) {
        if (isFinishing || isDestroyed) {
            releasePlayer()
            return
        }

        channelController.updateTrackInfo()
        val info = trackInfo ?: return
        // The first non-null track seeds selectedTrack, so that first call never counts as a
        // bitrate switch.
        if (selectedTrack == null) {
            selectedTrack = info
        }

        if (selectedTrack!!.getBitrate() != info.getBitrate()) {
            // -100 marks an unset preference. StuckWatchdog(this, 1) is posted only when a stored
            // bitrate exactly matches the new track's bitrate.
            val bitrate =
                PreferenceStore.getInstance().getInt("sp_live_bitrate", -100)
            if (bitrate != -100 && bitrate == info.getBitrate()) {
                runOnUiThread(StuckWatchdog(this, 1))
            }

            selectedTrack = info
            val repreMetrics = LinkedHashMap<String, Any?>().apply {
                put("width", selectedTrack!!.getWidth())
                put("height", selectedTrack!!.getHeight())
                put("bandwidth", selectedTrack!!.getBitrate())
                put("frameRate", selectedTrack!!.getFrameRate())
                put("codecs", selectedTrack!!.getCodecs())
            }
            PlaybackReporter.getInstance().reportRepresentationSwitch(repreMetrics)
        }

        // Example: a 1920x1080 track at 5000000 shows "1920x1080 (5000000)".
        binding.resolutionText.text =
            info.getWidth().toString() + "x" + info.getHeight() + " (" + info.getBitrate() + ")"
        // If getLowerBitrateTrack throws, the error is logged and the previous next-bitrate text
        // stays.
        try {
            binding.nextBitrateText.text =
                channelController.getLowerBitrateTrack(info).getBitrate().toString()
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("get next video track error: "))
        }
    }

    override fun onPlaybackEnd() {
        // Empty
    }

    override fun onSubtitleTrackSelect(trackInfo: ITrackInfo?) {
        super.onSubtitleTrackSelect(trackInfo)
        if (isFinishing || isDestroyed) {
            releasePlayer()
        }
    }

    override fun onAudioTrackSelect(trackInfo: ITrackInfo?) {
        super.onAudioTrackSelect(trackInfo)
        if (isFinishing || isDestroyed) {
            releasePlayer()
        }
    }

    override fun onScrollEnd() {
        // Empty
    }

    override fun onSingleTapGesture(event: MotionEvent?) {
        channelController.toggleControls()
    }

    override fun onDoubleTapGesture(event: MotionEvent?) {
        // Empty
    }

    /**
     * Paired with the unregister call in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        ReceiverRegistry.getInstance().register(this, LiveAdListener(this))
    }

    /**
     * onStop released the player, so returning to the activity must rebuild the stream and
     * reattach listeners.
     */
    override fun onRestart() {
        super.onRestart()
        binding.loadingView.visibility = View.VISIBLE
        loadStream()
        initListener()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // While an ad is loading, the player is kept intact and nothing is reported.
        if (AdBridge.getInstance().isAdLoading()) return

        ApkInstaller.logError("Live page onStop")
        // An abort is reported only when the activity is finishing with playback state 1.
        if (isFinishing && videoView?.getPlaybackState() == 1) {
            PlaybackReporter.getInstance().reportAbort()
        }
        releasePlayer()
    }

    /**
     * Runs releasePlayer, then tears down the receiver, ad, reporter and EPG state. Raising the
     * serial and calling shutdownNow interrupts and invalidates any pending local-path resolution.
     */
    override fun onDestroy() {
        releasePlayer()
        ReceiverRegistry.getInstance().unregister(this)
        AdBridge.getInstance().reloadAd()
        PlaybackReporter.getInstance().apply {
            reportEnded()
            reportExit()
            stopHeartbeat()
        }

        EpgManager.getInstance().reset()
        mainHandler.removeCallbacksAndMessages(null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requestSerial++
        executor.shutdownNow()

        channel?.apply {
            if (videoView != null) {
                AsyncLogger.log(
                    this.id!!,
                    AppUtils.formatFileSize(videoView!!.getTotalByte().toDouble()),
                    sessionId
                )
            }
        }
        channelController.release()

        // Each step on the view is wrapped separately, so a failure in one still lets the rest
        // run. The view is then detached and nulled, which makes later playStream calls return.
        videoView?.apply {
            try {
                val viewParent: ViewParent? = parent
                if (viewParent is ViewGroup) viewParent.removeView(this)
            } catch (ignored: Throwable) {
                // Empty
            }
            try {
                removeListener()
            } catch (ignored: Throwable) {
                // Empty
            }
            try {
                stop()
            } catch (ignored: Throwable) {
                // Empty
            }
            try {
                release()
            } catch (ignored: Throwable) {
                // Empty
            }
            videoView = null
        }
        super.onDestroy()
    }

    /**
     * Limits PlayAnalyticsTask to the first rendered frame of each channel.
     */
    var hasReportedStart = false
    /**
     * Swallows repeated back presses while finish is pending. It is reset only when back closes
     * the channel list.
     */
    var isBackPressed = false

    /**
     * Runs the buffering runnables. releasePlayer and onDestroy clear it.
     */
    val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Limits the PlaybackReporter player setup to the first initView.
     */
    var initialized = false
    var currentUrl: String? = ""
    val historyList = ArrayList<Any?>()
    /**
     * When true, loadStream tries findPrimaryPlayUrl before the default URL.
     */
    var usePrimaryUrl = false
    var lastPlayTime: Long = 0
    /**
     * Single thread, so local-path resolutions run one at a time in submission order. onDestroy
     * shuts it down.
     */
    val executor = Executors.newSingleThreadExecutor()
    var requestSerial = 0
    /**
     * Posted 200 ms after a buffering-start info. A buffering-end info inside that window removes
     * it before it runs.
     */
    val bufferingStartTask = StuckChecker(this, 0)
    val bufferingStopTask = StuckWatchdog(this, 0)
    /**
     * Example: 702 followed by 702 calls reportPlaying once, while 702 followed by 10008 calls it
     * twice.
     */
    var lastInfoCode = -1
    /**
     * The raw what of the last player error, -1 until one occurs. showLoadError displays it when
     * errorCode is empty.
     */
    var lastErrorCode = -1
    /**
     * A separate handler so releasePlayer can clear pending errorRetryTask runs independently of
     * mainHandler.
     */
    val errorHandler = Handler(Looper.getMainLooper())
    val errorRetryTask = StuckChecker(this, 1)
    /**
     * Holds the message argument of the last onError call.
     */
    var lastErrorUrl: String? = ""
    /**
     * Formatted as "what-extra", or "0-0" for the missing-id and empty-URL cases.
     */
    var errorCode: String = ""

    var sessionId: String = ""

    val channelController = LivePlayerController()

    /**
     * When the stream completes while playerState is 10, the same channel is loaded again.
     */
    override fun onCompletion(player: IMediaPlayer?) {
        if (isFinishing || isDestroyed) return
        if (binding == null || playerState != 10) return

        if (!isFinishing && !isDestroyed) {
            loadStream()
        }
    }

    override fun onBitrateChange(
        bitrateIndexBefore: Int,
        bitrateIndexAfter: Long,
        bitrateIndexDuring: Long
    ) {
        if (isFinishing || isDestroyed) return

        // The three values are handed to the UI thread together. Nothing is posted once the
        // activity is finishing.
        runOnUiThread(g_2(this, bitrateIndexBefore, bitrateIndexAfter, bitrateIndexDuring, 2))
    }

    override fun onError(player: IMediaPlayer?, what: Int, extra: Int, message: String?): Boolean {
        ApkInstaller.logWarning("live play error:$what extra:$extra url: $currentUrl")
        // The codes are recorded before the ad check, so showLoadError can display them later even
        // if this error is swallowed.
        lastErrorCode = what
        errorCode = "$what-$extra"
        lastErrorUrl = message
        if (AdBridge.getInstance().isAdLoading()) {
            return true
        }
        // The pair what == extra == 100333 opens the subscription dialog instead of scheduling
        // errorRetryTask.
        if (what == 100333 && extra == 100333) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
            return true
        }
        // Cancels the pending run before posting a new one 1 s later. A burst of errors within a
        // second leaves only one pending errorRetryTask.
        synchronized(this) {
            errorHandler.removeCallbacks(errorRetryTask)
            errorHandler.postDelayed(
                errorRetryTask,
                1000
            )
        }
        return false
    }

    override fun onLog(iMediaPlayer: IMediaPlayer?, str: String?) {
        // Empty
    }

    override fun onInfo(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int) {
        if (isFinishing || isDestroyed || binding == null) return

        val handler = mainHandler
        val bufferingStop = bufferingStopTask
        val bufferingStart = bufferingStartTask

        when (what) {
            // buffering started
            701 -> {
                handler.removeCallbacks(bufferingStart)
                handler.removeCallbacks(bufferingStop)
                handler.postDelayed(bufferingStart, 200)
            }

            // buffering ended
            702,
            10008 -> {
                handler.removeCallbacks(bufferingStart)
                handler.removeCallbacks(bufferingStop)
                binding.loadingView.visibility = View.GONE
                // Requires playStream to have created the overlay. Each buffering end calls c() on
                // it, even when reportPlaying is skipped.
                playbackOverlay!!.c()
                if (lastInfoCode == what) {
                    return
                }
                lastInfoCode = what
                PlaybackReporter.getInstance().reportPlaying()
            }

            // first video frame rendered
            3 -> {
                // The heartbeat restarts on every first-frame event. The analytics task below runs
                // only once per channel.
                PlaybackReporter.getInstance().startHeartbeat()
                playerState = 10

                if (hasReportedStart) {
                    return
                }
                hasReportedStart = true

                AsyncLogger.executor.execute(
                    PlayAnalyticsTask(
                        sessionId,
                        DateUtils.nowTimestampMillis(),
                        channel!!.id!!,
                        channel!!.name
                    )
                )
                // Replaces selectedTrack with the player's own selection so later track callbacks
                // compare against it.
                selectedTrack = videoView!!.getSelectVideoTrackInfo()
            }
        }
    }

    override fun onPrepared(player: IMediaPlayer?) {
        if (isFinishing || isDestroyed || binding == null) return
        // Volume is restored only when no ad is loading.
        binding.loadingView.visibility = View.GONE
        if (!AdBridge.getInstance().isAdLoading()) {
            videoView!!.setVolume(1f, 1f)
        }
        // Uses the controller's channel, not the activity's. Adult channels skip the
        // LiveChannelLoader thread.
        val channel = channelController.channel ?: return
        if (channel.isAdult != 1) {
            Thread(LiveChannelLoader(channelController, 1)).start()
        }
    }

    override fun onLoadedData(
        type: String?,
        bandwidth: Long,
        frameRate: Int,
        width: Int,
        height: Int,
        codecs: String?
    ) {
        super.onLoadedData(type, bandwidth, frameRate, width, height, codecs)
        // Reports the loaded representation with the same keys as reportRepresentationSwitch.
        val repreMetrics = LinkedHashMap<String, Any?>().apply {
            put("width", width)
            put("height", height)
            put("bandwidth", bandwidth)
            put("frameRate", frameRate)
            put("codecs", codecs)
        }
        PlaybackReporter.getInstance().reportLoadedData(type, repreMetrics)
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false so key events continue to default and controller handling.
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (isBackPressed) return true
            isBackPressed = true
            // With the channel list visible, back only hides the controls and clears the flag.
            // Otherwise back finishes the activity and the flag stays set.
            if (binding.channelListLayout.visibility == View.VISIBLE) {
                channelController.hideControls()
                isBackPressed = false
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * As a sticky EventBus subscriber, it also receives a LogoutEvent posted before this activity
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LogoutEvent?) {
        AppDialogs.showLoginExpiredDialog(this, LiveAdListener(this))
    }
}
