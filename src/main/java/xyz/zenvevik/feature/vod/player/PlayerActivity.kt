/*
 * Hosts a single video playback session: it reuses a preloaded player from PreloadManager when
 * that player matches the requested play id or URL, and otherwise creates a fresh one. It then
 * resolves the play URL on a single background thread and starts or resumes the player. Before
 * playback starts, it may wait for a resume-position dialog and for an ad to finish. Shared flags
 * tie the callbacks together: playToken discards URL results that arrive after a reset,
 * resumeDialogShown and adsHandled decide who starts playback, and statsReported limits stats
 * reporting to once per player. On exit, the watch record is saved while the player still holds
 * its position, and only then are resources released.
 */
package xyz.zenvevik.feature.vod.player

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.stream.player.PlayerHelper
import app.binding.PlayerActivityBinding
import app.dialog.AppDialogs
import format.SizeFormatter
import app.list.LoginKeyListener
import app.media.MediaHelper
import org.drive_hunter.R
import seek.SeekChangeListener
import settings.DefaultPlayerSettings
import app.player.ActivityCallbacks
import app.player.FragmentCallbacks
import app.player.GestureCallbacks
import app.player.PlayerEventListener
import app.player.PlayLauncher
import vodplayer.PlayUrlTask
import app.player.PlayerCallbacks
import app.player.PlayerClickListener
import app.player.PlayerCommand
import app.player.PlayerDialogSetup
import app.player.PlayerListener
import app.player.PlayerTask
import app.player.SubtitleCallbacks
import vodplayer.VideoInfoLoader
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import tv.danmaku.ijk.media.player.ui.CacheManager
import tv.danmaku.ijk.media.player.ui.PreloadManager
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.core.player.DtsStateHelper
import xyz.zenvevik.core.player.PlaybackScheduler
import xyz.zenvevik.core.player.SubtitleManager
import xyz.zenvevik.feature.ads.AdEventRouter
import xyz.zenvevik.feature.ads.AdManager
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.vod.mobile.PlayStatsTask
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler
import xyz.zenvevik.feature.vod.mobile.view.PlayErrorTask
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.database.entity.ShowcaseItems
import xyz.dortavo.api.database.record.RecordDao
import xyz.dortavo.api.entity.SubtitlePlayEntity
import xyz.dortavo.api.entity.TagsEntity
import xyz.dortavo.api.state.ListenerAdapter
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.ChannelHelper
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.utils.ReceiverRegistry
import xyz.dortavo.utils.TaskExecutor
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.utils.entity.ProgramEntity
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.dialog.BindingDialogBuilder

class PlayerActivity : BaseActivity<PlayerActivityBinding>() {
    /**
     * May be the player instance reused from PreloadManager rather than one created by this
     * activity, so its state can already be past 0 when the activity opens.
     */
    @JvmField var playerView: BasePlayerView? = null
    /**
     * URL returned by the play-url lookup. When a preloaded player is already running, it is
     * overwritten with the preload's lastPlayUrl.
     */
    @JvmField var resolvedUrl: String? = null
    /**
     * Taken from the "play_id" extra. It is cleared whenever the player is released or the source
     * changes, and set again from the play info.
     */
    @JvmField var playId: String? = null
    @JvmField var audioTrackList: PlayerHelper? = null
    @JvmField var subtitleLoader: PlaybackScheduler? = null
    @JvmField var videoId = 0
    @JvmField var seriesId = 0
    @JvmField var videoUrl: String? = null
    /**
     * Start offset handed to the player. Any value above 1000 at initData makes a resume dialog
     * appear before playback starts.
     */
    @JvmField var startPosition = 0
    @JvmField var playerController: PlayerEventListener? = null
    /**
     * errorWhat and errorExtra are only logged and reported in onPlayError. An errorExtra of -666
     * takes the software-decode fallback path instead of the error dialog.
     */
    @JvmField var errorWhat = 0
    @JvmField var errorExtra = 0
    @JvmField val mediaHelper = DefaultPlayerSettings.mediaHelper
    @JvmField val subtitleManager = SubtitleManager.getInstance()
    /**
     * Keeps reportPlayStats to a single report per player. releasePlayer resets it once the player
     * is stopped.
     */
    @JvmField var statsReported = false
    /**
     * Set to DateUtils.now() by every startPlayback and passed to the stats tasks, so every
     * attempt has its own session value.
     */
    @JvmField var sessionId = ""
    /**
     * Reset by startPlayback, so onPlayError shows at most one error dialog per playback attempt.
     */
    @JvmField var playErrorShown = false
    /**
     * True while the resume dialog is pending, which stops onAdFinished from starting playback
     * itself. restartPlayback clears it.
     */
    @JvmField var resumeDialogShown = false
    /**
     * From the "local" extra. When set, PlaybackReporter calls, subtitle setup in initData and
     * watch records are all skipped.
     */
    @JvmField var localPlayback = false
    /**
     * Set by onAdFinished. initData checks it so that ads are only started if they have not
     * already been handled.
     */
    @JvmField var adsHandled = false
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Single-threaded, so play-url lookups run one at a time in submission order. onDestroy shuts
     * it down with shutdownNow, which drops any queued lookups.
     */
    @JvmField val workExecutor = Executors.newSingleThreadExecutor()

    /**
     * Prefers resolvedUrl over the preload's finalUrl as the key to delete. If both are null or
     * empty, nothing is deleted.
     */
    fun clearPreloadPlayData() {
        PreloadManager.getInstance().let { pm ->
            val playPath = pm.finalUrl
            val path = if (!resolvedUrl.isNullOrEmpty()) resolvedUrl else playPath
            if (!path.isNullOrEmpty()) {
                mediaHelper.deletePlayData(path)
            }
        }
    }

    // Bumped whenever playback is reset so stale play-url results are ignored
    @JvmField var playToken = 0
    /**
     * One-shot guard that is never reset, so releaseResources runs its body at most once per
     * activity instance, even when both exitPlayer and onDestroy call it.
     */
    @JvmField var releasing = false

    /**
     * Tears down listeners, views, subtitle and track helpers, then the player. The two try blocks
     * are separate so that releasePlayer still runs when the first cleanup block throws.
     */
    fun releaseResources() {
        if (releasing) return
        releasing = true
        try {
            // Bumping the token first means a PlayUrlTask still in flight is ignored in
            // onPlayUrlReady instead of restarting a player that is being torn down.
            playToken++
            mainHandler.removeCallbacks(hideOverlayTask)
            playerView?.removeListener()
            // Views are removed only when the container is attached and has children, so a
            // detached or empty container is left alone.
            if (binding.playerContainer.isAttachedToWindow && binding.playerContainer.childCount > 0) {
                binding.playerContainer.removeAllViews()
            }
            subtitleManager.release()
            audioTrackList?.run {
                target?.clear()
                target = null
            }
            // The scheduler's cache and progress work is cancelled and its executor shut down with
            // shutdownNow, so no further scheduled callbacks run against this activity.
            subtitleLoader?.run {
                cancelCache()
                cancelProgress()
                cacheExecutor?.let {
                    it.shutdownNow()
                    cacheExecutor = null
                }
                callback?.let {
                    it.clear()
                    callback = null
                }
                playerView?.let {
                    it.clear()
                    playerView = null
                }
            }
            playerController?.release()
        } catch (e: Exception) {
            ApkInstaller.logWarning(e.message)
        }
        try {
            releasePlayer()
        } catch (e: Exception) {
            ApkInstaller.logWarning(e.message)
        }
    }

    /**
     * Saves the watch record before releasing, because saveWatchRecord reads currentPosition and
     * duration from the player, and releasePlayer stops it.
     */
    fun exitPlayer(pressed: Boolean) {
        if (!localPlayback) {
            playerView?.let { pv ->
                val state = pv.playbackState
                // A quit is reported for pressed calls when the state is below 2, and for
                // non-pressed calls only when the state is exactly 1. For example, the double-back
                // path passes false, so from state 3 no quit is reported.
                if ((pressed && state < 2) || (!pressed && state == 1)) {
                    PlaybackReporter.getInstance().reportQuit()
                }
            }
        }
        saveWatchRecord(videoId)
        releaseResources()
        finish()
    }

    /**
     * Called once an ad is done. If the resume dialog is still open, the dialog's choice starts
     * playback instead. States 0 and 1 fall through, so the player carries on and onPlayUrlReady
     * or its listeners decide later.
     */
    fun onAdFinished() {
        adsHandled = true
        if (resumeDialogShown) {
            return
        }
        playerView?.let { pv ->
            val state = pv.playbackState
            if (state == -1) {
                onPlayError()
            } else if (state >= 2) {
                resumePlayback(false)
            }
        }
    }

    @JvmField val hideOverlayTask = PlayerTask(this, 0)
    @JvmField val playerListener = PlayerListener(this)

    /**
     * Receives the outcome of a PlayUrlTask. A result is dropped if the activity is going away or
     * if its token no longer equals playToken. For example, startPlayback hands out token 3, then
     * releasePlayer bumps it to 4, so the later result carrying 3 is ignored.
     */
    fun onPlayUrlReady(playInfo: MutableMap<String, String>, mToken: Int, isPreload: Boolean) {
        if (isFinishing || isDestroyed) return
        if (mToken != playToken) return
        resolvedUrl = playInfo["url"]
        // A missing or empty "url" in the play info is treated as a play error rather than a
        // silent no-op.
        if (resolvedUrl.isNullOrEmpty()) {
            onPlayError()
            return
        }
        // The scheduler gets the new path before its cache timer starts.
        subtitleLoader?.let { loader ->
            loader.path = resolvedUrl
            loader.startCacheTimer()
        }
        subtitleLoader?.let { loader ->
            playerView?.let { player ->
                val isPreloading = PreloadManager.getInstance().isPreloading
                // With no preload in progress, the resolved URL is loaded into the player at
                // startPosition, and the play id is taken from the fresh play info.
                if (!isPreloading) {
                    loader.startProgress()
                    playId = playInfo["play_id"]
                    ApkInstaller.logError("setVideoView for no preload: playUrl: $resolvedUrl")
                    PreloadManager.getInstance().setVideoPlayer(
                        player,
                        resolvedUrl,
                        startPosition,
                        MediaHelper.combineEncodedParts()
                    )
                } else {
                    val state = player.playbackState
                    // Even during a preload, a player in state 0, -1 or 5 is loaded again with the
                    // resolved URL, as in the non-preload branch.
                    if (state == 0 || state == -1 || state == 5) {
                        loader.startProgress()
                        ApkInstaller.logError("setVideoView state error: playUrl: $resolvedUrl")
                        PreloadManager.getInstance().setVideoPlayer(
                            player,
                            resolvedUrl,
                            startPosition,
                            MediaHelper.combineEncodedParts()
                        )
                    } else {
                        // Otherwise the preloaded player keeps what it is already playing, so
                        // resolvedUrl and playId are replaced by the preload's values. From state
                        // 2 or more it starts at startPosition; below that, only the progress
                        // timer starts.
                        resolvedUrl = PreloadManager.getInstance().lastPlayUrl
                        playId = PreloadManager.getInstance().videoPlayId
                        if (state >= 2) {
                            resumePlayback(true)
                        } else {
                            loader.startProgress()
                        }
                    }
                }
            }
        }
        // A play start is reported only for isPreload calls of non-local playback, and each call
        // uses a new random UUID. onVideoSourceSelect passes false, so switching source reports no
        // new start.
        if (isPreload && !localPlayback) {
            playerController?.videoInfo?.let { videoInfo ->
                PlaybackReporter.getInstance().reportPlayStart(
                    videoInfo.sourceType,
                    videoInfo.id,
                    UUID.randomUUID().toString(),
                    resolvedUrl
                )
            }
        }
    }

    /**
     * Builds the local subtitle path from downloadFile. With no download the path is null. For
     * sourceType 2 it is files/video/<title>; otherwise it is files/video/<title>/<fileName>.
     */
    fun setupSubtitleStyle() {
        val downloadFile = playerController!!.downloadFile
        val subtitlePath: String? = if (downloadFile == null) {
            null
        } else if (downloadFile.sourceType == 2) {
            val title = playerController!!.downloadFile.title
            filesDir.absolutePath + "/video/" + title
        } else {
            val fileName = playerController!!.downloadFile.fileName
            okio.StringConcat.appendBoth(
                StringBuilder().append(filesDir.absolutePath).append("/video/")
                    .append(playerController!!.downloadFile.title),
                File.separator,
                fileName
            )
        }
        subtitleManager.load(this, localPlayback, videoId, false, subtitlePath)
        subtitleManager.bindViews(this, binding.subtitleView, binding.subtitleTextView)
        // The stored size preference defaults to 50 and is converted to pixels once. The same
        // pixel value goes to both the overlay subtitle view and the player, so the two renderers
        // match.
        val subtitleSizePx = UiUtils.playerSubtitleSizePx(
            this,
            PreferenceStore.getInstance().getInt("sp_subtitle_size", 50)
        )
        binding.subtitleView.setTextSizePx(subtitleSizePx)
        playerView!!.setSubtitleSizePx(subtitleSizePx)
        // The subtitle background is applied only when the preference equals exactly 1. Any other
        // value leaves the view's existing background.
        if (PreferenceStore.getInstance().getInt("sp_subtitle_bg_enable", 0) == 1) {
            binding.subtitleView.setBackgroundColor(getColor(R.color.subtitle_bg))
        }
        // The manager holds the listener only through a WeakReference, so subtitleListener is kept
        // as a field to stay reachable.
        subtitleManager.listenerRef = WeakReference(subtitleListener)
        playerController!!.subtitleManager = subtitleManager
    }

    /**
     * Stops and releases the current player but keeps the playerView reference. It then clears
     * cache, preload data and playId, and queues a session-end task when both the controller and
     * the player exist.
     */
    fun releasePlayer() {
        // Invalidates any pending play-url result, as releaseResources does. Code that calls
        // startPlayback afterwards gets a newer token.
        playToken++
        playerView?.let {
            it.stop()
            it.release()
            statsReported = false
        }
        CacheManager.getInstance().deleteCacheFile()
        clearPreloadPlayData()
        PreloadManager.getInstance().releasePreload()
        playId = null
        // The title comes from the controller's title view and the size from the player's total
        // bytes, so both reflect what was on screen at release time.
        if (playerController != null && playerView != null) {
            val videoInfo = playerController!!.videoInfo
            val imdbId = if (videoInfo == null) "" else videoInfo.imdbId
            val title = binding.controllerView.getTitleView().text.toString()
            val totalSize = SizeFormatter.formatBytes(playerView!!.totalByte)
            TaskExecutor.executor.execute(
                androidx.media3.exoplayer.drm.j_2(videoId, imdbId, title, sessionId, totalSize)
            )
        }
    }

    /**
     * Reports stats at most once per player, until releasePlayer resets the flag. The flag is set
     * before the local check, so local playback also counts as reported even though it sends no
     * event.
     */
    fun reportPlayStats() {
        if (!statsReported && playerView != null && playerController != null) {
            val startTime = DateUtils.now()
            val videoInfo = playerController!!.videoInfo
            val imdbId = if (videoInfo == null) "" else videoInfo.imdbId
            val totalSize = SizeFormatter.formatBytes(playerView!!.totalByte)
            val title = binding.controllerView.getTitleView().text.toString()
            TaskExecutor.executor.execute(
                PlayStatsTask(videoId, imdbId, title, sessionId, startTime, totalSize)
            )
            statsReported = true
            if (localPlayback) {
                return
            }
            // Non-local sessions also report the video's width and height, read from the player at
            // the moment playback started.
            val params = LinkedHashMap<String, Any>()
            params["width"] = playerView!!.videoWidth
            params["height"] = playerView!!.videoHeight
            PlaybackReporter.getInstance().reportEvent("", params)
        }
    }

    override fun getViewBinding() = PlayerActivityBinding.inflate(layoutInflater, null, false)

    /**
     * Reads the launch extras, picks or creates the player and attaches it to the container. The
     * player must exist by the end of this method, because initData and initListener dereference
     * it with !!.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.gestureView.post(PlayerTask(this, 2))
        binding.playButton.setImageResource(R.mipmap.play)
        playId = intent.getStringExtra("play_id")
        videoUrl = intent.getStringExtra("url")
        startPosition = intent.getIntExtra("seekAtStart", 0)
        videoId = intent.getIntExtra("id", 0)
        seriesId = intent.getIntExtra("seriesId", 0)
        localPlayback = intent.getBooleanExtra("local", false)
        binding.gestureView.setGestureSensitivity(0.25f, 0.25f, 0.25f)
        binding.gestureView.setGestureTriggerSlopDp(18)
        val existing = PreloadManager.getInstance().player
        val ep = PreloadManager.getInstance().videoPlayId
        val eu = PreloadManager.getInstance().lastPlayUrl
        // The preloaded player is reused when it matches this play id, or this url when it has no play id
        val keep1 = (existing != null && !ep.isNullOrEmpty() && ep == playId)
        val keep2 = (existing != null && ep.isNullOrEmpty() && !eu.isNullOrEmpty() && eu == videoUrl)
        if (keep1 || keep2) {
            playerView = existing
        } else {
            clearPreloadPlayData()
            PreloadManager.getInstance().releasePreload()
            playId = null
            playerView = PreloadManager.getInstance().createPlayer()
            // A freshly created player is not part of a preload, so the flag is cleared, which
            // makes onPlayUrlReady take the plain load branch.
            PreloadManager.getInstance().isPreloading = false
        }
        // The reporter gets a weak reference to the player and is marked as not released, so it
        // can read player state for this session.
        if (!localPlayback) {
            PlaybackReporter.getInstance().let { r ->
                r.playerRef = WeakReference(playerView)
                r.released = false
            }
        }
        // A reused or new player already in state -1 or 5 is released and replaced rather than
        // reused.
        if (playerView!!.playbackState == -1 || playerView!!.playbackState == 5) {
            ApkInstaller.logWarning("Playback state is error or ended")
            releasePlayer()
            playerView = PreloadManager.getInstance().createPlayer()
        }
        // An Android View can have only one parent, so the player is detached from the screen that
        // preloaded it before being added here.
        if (playerView!!.parent != null) {
            (playerView!!.parent as ViewGroup).removeView(playerView)
        }
        binding.playerContainer.addView(playerView)
        binding.gestureView.initView(this)
        updateSeekGesture()
    }

    /**
     * Feeds the gesture view the current position and duration in milliseconds. Seeking is enabled
     * only when the duration is above 0 and the state is above 2. For example, a duration of 0
     * passes ready=false even while playing.
     */
    fun updateSeekGesture() {
        if (playerView == null) {
            binding.gestureView.setSeekGestureState(0, 0, false)
            return
        }
        val durMs = (playerView?.duration ?: 0).toLong()
        val curMs = (playerView?.currentPosition ?: 0).toLong()
        val ready = durMs > 0 && (playerView?.playbackState ?: 0) > 2
        binding.gestureView.setSeekGestureState(curMs, durMs, ready)
    }

    /**
     * Creates a new controller, wires it to this activity's views and player, then starts playback
     * directly or through the resume dialog. It finally handles ads unless they were already
     * handled.
     */
    public override fun initData() {
        playerController = PlayerEventListener()
        val subtitleDelay = intent.getDoubleExtra("subtitleDelay", 0.0)
        val viewBinding = binding
        val view = playerView
        val id = videoId
        val series = seriesId
        val local = localPlayback
        // Snapshots of the binding, player, ids and local flag are taken first, so the apply block
        // uses the activity's values rather than the controller's fields of the same names.
        playerController?.apply {
            // The pending hide task is removed and the controller is reset before any field is
            // assigned, so no stale callback runs against the new views.
            this.handler.removeCallbacks(this.hideTask)
            this.reset()
            this.binding = viewBinding
            this.seekView = viewBinding.controllerView
            this.activity = this@PlayerActivity
            this.seekView.setVideoView(view)
            this.seekView.setControllerListener(this)
            this.playerView = view
            this.subtitleDelay = subtitleDelay
            this.playButton = viewBinding.playButton
            this.videoId = id
            this.local = local
            this.hardwareDecode = PreloadManager.getInstance().hardwareDecode
            // Per-video data starts empty. It is filled in later by VideoInfoLoader, which runs on
            // its own thread.
            this.seriesList = null
            this.seriesIndex = -1
            this.videoInfo = null
            this.backdropPath = null
            this.downloadFile = null
            this.currentSource = null
            this.sourceIndex = 0
            this.sources = ArrayList()
            this.dtsHelper = DtsStateHelper(true)
            this.initControls()
            if (AppState.getInstance().isPaused) {
                this.seekView.getIvBack().visibility = View.VISIBLE
            }
            this.playButton.setOnClickListener(PlayerClickListener(this, 0))
            this.seekView.getBtnPlay().setOnClickListener(PlayerClickListener(this, 3))
            this.seekView.getBtnSubtitle().setOnClickListener(PlayerClickListener(this, 4))
            this.seekView.getBtnAudio().setOnClickListener(PlayerClickListener(this, 5))
            this.seekView.getBtnNext().setOnClickListener(PlayerClickListener(this, 6))
            this.seekView.getBtnSeries().setOnClickListener(PlayerClickListener(this, 7))
            this.seekView.getBtnQuality().setOnClickListener(PlayerClickListener(this, 8))
            this.seekView.getBtnSpeed().setOnClickListener(PlayerClickListener(this, 9))
            this.seekView.getBtnRatio().setOnClickListener(PlayerClickListener(this, 10))
            this.seekView.getBtnFeedback().setOnClickListener(PlayerClickListener(this, 11))
            this.seekView.getBtnSetting().setOnClickListener(PlayerClickListener(this, 1))
            this.seekView.getBtnTvSetting().setOnClickListener(PlayerClickListener(this, 2))
            this.seekView.setSeekListener(SeekChangeListener(this))
            Thread(VideoInfoLoader(this, local, series, id, viewBinding)).start()
        }
        // Subtitle setup needs the controller's fields, so it runs after the controller is
        // configured, and only for non-local playback.
        if (!localPlayback) {
            setupSubtitleStyle()
        }
        audioTrackList = PlayerHelper(playerView)
        // The scheduler reports back through eventListener, held by a WeakReference, which is why
        // eventListener is kept as a field.
        subtitleLoader = PlaybackScheduler(playerView).also { s ->
            s.callback = WeakReference(eventListener)
        }
        // An offset above 1000 opens a non-cancelable dialog instead of starting playback. The
        // cancel and confirm callbacks receive startPosition and dialogListener, and they decide
        // where playback begins.
        if (startPosition > 1000) {
            resumeDialogShown = true
            if (!isFinishing && !isDestroyed) {
                val cont = getString(R.string.play_continue1) + ": " +
                        DateUtils.formatDate("HH:mm:ss", Date(startPosition.toLong())) +
                        getString(R.string.play_continue2)

                BindingDialogBuilder.with(this, VodMultiHandler(17))
                    .theme(R.style.CustomDialog)
                    .cancelable(false)
                    .width(640)
                    .text(VodMultiHandler(19), cont)
                    .text(VodMultiHandler(20), getString(xyz.dortavo.view.R.string.cancel))
                    .text(VodMultiHandler(21), getString(xyz.dortavo.view.R.string.confirm))
                    .setup(PlayerDialogSetup(dialogListener, 1))
                    .tabletConfirmStyle(
                        AppState.getInstance().isPaused,
                        VodMultiHandler(22),
                        VodMultiHandler(23),
                        getColor(R.color.main_text),
                        xyz.dortavo.view.R.drawable.shape_radius_red_select_24
                    )
                    .click(VodMultiHandler(24), com.google.gson.internal.CapturedCallback(dialogListener, 24))
                    .click(VodMultiHandler(25), androidx.media3.common.PositionConfirmCallback(startPosition, 5, dialogListener))
                    .focus(VodMultiHandler(18))
                    .show()
            }
        } else {
            // With no resume offset, playback starts at once, provided the url extra is non-empty.
            videoUrl?.takeIf { it.isNotEmpty() }?.let { startPlayback(true) }
        }
        if (!adsHandled) {
            if (AppState.getInstance().isPaused) {
                // The one-element array lets the callback record that an ad loaded. If showAd
                // returns false and nothing set the flag, onAdFinished is called directly so
                // playback is not left waiting.
                val loadedRef = booleanArrayOf(false)
                val ok = AdEventRouter.getInstance()
                    .showAd(2, this, androidx.media3.exoplayer.analytics.SharedCallback(this, loadedRef, 28))
                if (!ok && !loadedRef[0]) {
                    onAdFinished()
                }
            } else {
                AdManager.getInstance().startAd(binding.adPlayerView, binding.loadingView, PlayerCallbacks(this))
            }
        }
    }

    @JvmField val keyListener = LoginKeyListener(this, 3)

    /**
     * Relies on playerView and playerController being non-null, so it has to run after initView
     * and initData.
     */
    override fun initListener() {
        playerView!!.addListener(playerListener)
        binding.gestureView.setOnKeyListener(keyListener)
        playerController!!.seekStateListener = seekStateListener
        binding.gestureView.setVideoGestureListener(gestureListener)
        playerController!!.dtsHelper?.dtsStateCallback = playbackListener
        binding.controllerView.getIvBack().setOnClickListener(com.google.android.material.textfield.ScreenClickListener(this, 19))
    }

    @JvmField var pendingUrl = ""
    @JvmField var selectedIndex = -1
    /**
     * backPressCount and lastBackPressTime implement the two-press exit in onKeyDown.
     */
    @JvmField var backPressCount = 0
    @JvmField var lastBackPressTime = 0L

    /**
     * Restarts the URL lookup from a new offset and clears resumeDialogShown. With resetPlayId,
     * the play id is dropped and the player is sought to 0 before the new lookup.
     */
    fun restartPlayback(position: Int, resetPlayId: Boolean) {
        startPosition = position
        resumeDialogShown = false
        if (resetPlayId) {
            playId = null
            playerView?.seekTo(0)
        }
        videoUrl?.let { if (it.isNotEmpty()) startPlayback(true) }
    }

    /**
     * Shows the loading state, hides the play controls and gives the gesture view focus. It then
     * queues a URL lookup carrying a new token; onPlayUrlReady discards any result whose token
     * differs from playToken.
     */
    fun startPlayback(isPreload: Boolean) {
        if (isFinishing || isDestroyed) return
        // A null or empty videoUrl returns before any UI change, so the screen keeps its current
        // state.
        if (videoUrl.isNullOrEmpty()) return
        playErrorShown = false
        binding.loadingView.visibility = View.VISIBLE
        binding.subtitleView.visibility = View.GONE
        binding.playButton.visibility = View.GONE
        binding.controllerView.getBottomLayout().visibility = View.GONE
        binding.gestureView.requestFocus()
        binding.gestureView.isFocusable = true
        binding.gestureView.isFocusableInTouchMode = true
        sessionId = DateUtils.now()
        val token = ++playToken
        workExecutor.execute(PlayUrlTask(this, playId, videoUrl, token, isPreload))
    }

    /**
     * Request and result code 100 must both match. The login flow in startPlayerIfAllowed starts
     * LoginActivity with request code 100, and only then is the controller state refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 100) {
            if (resultCode == 100) {
                playerController!!.refreshState()
            }
        }
    }

    /**
     * Saves a RecordEntity and updates the watch-next entry, but only for non-local playback with
     * video info. Videos carrying a tag whose id is 100 are skipped.
     */
    fun saveWatchRecord(id: Int) {
        if (playerView == null || playerController == null) return
        if (localPlayback || playerController?.videoInfo == null) return

        val position = playerView!!.currentPosition
        val duration = playerView!!.duration

        if (hasRestrictedTag(playerController!!.videoInfo.tags)) return
        if (position > 0) {
            var sessionName: String?
            var episodeId = 0
            var sessionSource: String?
            var apiType: Int
            var oneSession: String?
            if (playerController!!.videoInfo != null) {
                sessionName = playerController!!.videoInfo.title
                // sourceType 2 stores episode id 0; other types store the video info id. A null
                // sourceType falls back to 2.
                episodeId = if (playerController!!.videoInfo.sourceType == 2) 0 else playerController!!.videoInfo.id
                apiType = playerController!!.videoInfo.sourceType ?: 2
                oneSession = playerController!!.videoInfo.imdbId
                sessionSource = playerController!!.backdropPath
            } else if (playerController!!.downloadFile != null) {
                sessionName = playerController!!.downloadFile.title
                episodeId = if (playerController!!.downloadFile.sourceType == 2) 0 else playerController!!.downloadFile.videoId
                apiType = playerController!!.downloadFile.sourceType
                oneSession = ""
                sessionSource = playerController!!.downloadFile.backdropPath
            } else {
                return
            }
            val nowStr = DateUtils.nowTimestamp()
            val entity = RecordEntity.make(
                sessionName,
                id,
                episodeId,
                position,
                nowStr,
                duration,
                sessionSource,
                PreferenceStore.getInstance()
                    .getString("flutter.selectRoles", ""),
                apiType,
                oneSession,
                playerController!!.subtitleDelay,
                playerController!!.seriesList?.takeIf { apiType != 2 && playerController!!.seriesIndex >= 0 && playerController!!.seriesIndex < it.size }?.get(playerController!!.seriesIndex)?.seasonNumber
                    ?: -1,
                playerController!!.seriesList?.takeIf { apiType != 2 && playerController!!.seriesIndex >= 0 && playerController!!.seriesIndex < it.size }?.get(playerController!!.seriesIndex)?.episodeNumber
                    ?: -1,
                playerController!!.hardwareDecode,
                null,
                null
            )
            RecordDao.getInstance().save(entity)
            if (playerController!!.videoInfo != null) {
                var parent = ""
                // Image paths beginning with "/" are turned into full image URLs with a fixed base
                // prefix. Any other value is stored unchanged.
                if (playerController!!.videoInfo.backdropPath != null) {
                    parent = if (playerController!!.videoInfo.backdropPath.startsWith("/")) {
                        "https://image.tmdb.org/t/p/w780" + playerController!!.videoInfo.backdropPath
                    } else {
                        playerController!!.videoInfo.backdropPath
                    }
                }
                val program = ProgramEntity(
                    playerController!!.videoInfo.id,
                    playerController!!.videoInfo.sourceType,
                    playerController!!.videoInfo.title,
                    playerController!!.videoInfo.description,
                    (if (playerController!!.videoInfo.videoPic.startsWith("/")) ("https://image.tmdb.org/t/p/w342" + playerController!!.videoInfo.videoPic) else playerController!!.videoInfo.videoPic),
                    parent
                )
                ChannelHelper.getInstance().updateWatchNext(program, id, position, duration)
            }
        }
        // This check sits outside the position test, so a finished video is removed from
        // watch-next. A position and duration that are both 0 also remove the entry.
        if (position == duration) {
            ChannelHelper.getInstance().removeWatchNext(id)
        }
    }

    /**
     * releaseResources runs only if a player exists, and its own guard makes it a no-op after
     * exitPlayer. Reporter end and release calls are made only for non-local sessions.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerView?.let { releaseResources() }
        workExecutor.shutdownNow()
        AdManager.getInstance().releaseAdPlayer()
        AdEventRouter.getInstance().preload()
        ReceiverRegistry.getInstance().unregister(this)
        if (!localPlayback) {
            PlaybackReporter.getInstance().reportEnd()
            PlaybackReporter.getInstance().release()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Only a player in state 4 is restarted at its current position, clamped to at least 0. Any
     * other state returns before the play controls are updated.
     */
    override fun onRestart() {
        super.onRestart()
        if (playerView == null || playerController == null) return
        if (playerView!!.playbackState == 4) {
            playerView!!.start(Math.max(playerView!!.currentPosition, 0))
        } else {
            return
        }
        binding.playButton.setImageResource(R.mipmap.pause)
        playerController!!.setPlaying(true)
        binding.playButton.visibility = View.GONE
        playerController!!.refreshState()
    }

    /**
     * Back first hides a visible controller. When AppState.isPaused is true it exits at once;
     * otherwise it needs two presses within 2000 ms. For example, presses at 0 and 1500 ms exit,
     * while presses at 0 and 2500 ms only show the tip again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (playerController == null) {
                return super.onKeyDown(keyCode, event)
            }
            if (binding.controllerView.visibility == View.VISIBLE) {
                playerController!!.hideController()
                return true
            }
            if (AppState.getInstance().isPaused) {
                exitPlayer(false)
                return true
            }
            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 2000) backPressCount = 1 else backPressCount++
            lastBackPressTime = now
            if (backPressCount > 1) {
                exitPlayer(false)
                return true
            }
            if (backPressCount == 1) {
                binding.exitTip.tipView.visibility = View.VISIBLE
                // The tip is hidden again by a PlayerTask posted 2000 ms later, matching the
                // two-press window.
                binding.exitTip.tipView.postDelayed(PlayerTask(this, 1), 2000)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The listeners are stored as fields, so the same instances are registered and stay reachable
     * while other objects hold them weakly.
     */
    @JvmField val seekStateListener = ListenerAdapter(this)
    @JvmField val playbackListener = PlayerCallbacks(this)
    @JvmField val subtitleListener = SubtitleCallbacks(this)
    @JvmField val gestureListener = GestureCallbacks(this)

    /**
     * Registers a receiver callback on every start. ReceiverRegistry.unregister(this) in onDestroy
     * removes whatever is registered for this activity.
     */
    override fun onStart() {
        super.onStart()
        val receiver = PlayerCallbacks(this)
        ReceiverRegistry.getInstance().register(this, receiver)
    }

    /**
     * Synchronized on the activity, with UI work posted through runOnUiThread, so it may be
     * entered from a non-main thread. Every call reports the error for non-local sessions before
     * branching.
     */
    fun onPlayError() {
        synchronized(this) {
            if (!localPlayback) PlaybackReporter.getInstance().reportError(errorExtra, "Play Error")
            // -666 marks a hardware decoder failure; playback is retried with software decoding
            if (errorExtra != -666) {
                // The cached file for the failing URL is deleted even when the dialog was already
                // shown, so a retry does not read the same cache.
                CacheManager.getInstance().deleteCacheFile(resolvedUrl)
                if (playErrorShown) return
                playErrorShown = true
                AppLogger.getInstance().log("play error: $errorWhat extra: $errorExtra url: $resolvedUrl")
                runOnUiThread(PlayErrorTask(this, errorDialogListener, 1))
                return
            }
            ApkInstaller.logWarning("Hardware decode error, switching to software decode")
            // The fallback sets PreloadManager's global decode mode to 0, releases the player and
            // posts a PlayerTask to the UI thread. No error dialog is shown in this path.
            PreloadManager.getInstance().hardwareDecode = 0
            releasePlayer()
            runOnUiThread(PlayerTask(this, 3))
        }
    }

    @JvmField val errorDialogListener = ListenerAdapter(this)
    @JvmField val dialogListener = FragmentCallbacks(this)
    @JvmField val eventListener = ActivityCallbacks(this)

    /**
     * Starts the prepared player unless an ad from either ad system is active. It first rebuilds
     * the embedded subtitle list from tracks of type 3, naming each by language, using the raw
     * code when no name is found, and sorting the list.
     */
    fun resumePlayback(ready: Boolean) {
        if (playerView == null) {
            return
        }
        if (AdManager.getInstance().adActive || AdEventRouter.getInstance().isAdShowing()) {
            return
        }
        if (playerView != null) {
            if (playerView!!.haveTrack(3)) {
                val trackList = playerView!!.trackInfo
                if (trackList == null) {
                    subtitleManager.setInnerSubtitles(ArrayList())
                } else {
                    val subtitleList: MutableList<SubtitlePlayEntity> = ArrayList()
                    for (j in trackList.indices) {
                        if (trackList[j].trackType == 3) {
                            var languageTitle =
                                LanguageManager.getInstance().getLanguageName(trackList[j].language)
                            if (languageTitle.isEmpty()) {
                                languageTitle = trackList[j].language
                            }
                            subtitleList.add(
                                SubtitlePlayEntity(
                                    languageTitle,
                                    trackList[j].groupIndex,
                                    trackList[j].index,
                                    1,
                                    null
                                )
                            )
                        }
                    }
                    LanguageManager.sort(subtitleList)
                    subtitleManager.setInnerSubtitles(subtitleList)
                }
            } else {
                subtitleManager.setInnerSubtitles(ArrayList())
            }
        }
        // ready=true seeks to startPosition as it starts; false resumes from wherever the player
        // is.
        if (ready) {
            playerView!!.start(startPosition)
        } else {
            playerView!!.start()
        }
        // A resume is reported for non-local sessions whenever startPosition is above 0, whichever
        // branch started the player.
        if (startPosition > 0 && !localPlayback) {
            PlaybackReporter.getInstance().reportResume()
        }
        binding.loadingView.visibility = View.GONE
        if (playerController != null) {
            playerController!!.seekView.onPlayStarted()
            playerController!!.setPlaying(true)
        }
        binding.playButton.setImageResource(R.mipmap.pause)
        binding.controllerView.getBottomLayout().visibility = View.VISIBLE
        // Once playback runs, the scheduler's cache and progress timers are cancelled and replaced
        // by monitoring.
        subtitleLoader?.let {
            it.cancelCache()
            it.cancelProgress()
            it.startMonitor()
        }
        if (audioTrackList != null) {
            audioTrackList?.refreshTracks()
            if (audioTrackList == null) {
                binding.controllerView.getBtnAudio().visibility = View.GONE
            } else {
                // The audio button is shown only when more than one audio track exists after
                // refreshTracks.
                binding.controllerView.getBtnAudio().visibility =
                    if (audioTrackList!!.audioTracks.size > 1) View.VISIBLE else View.GONE
            }
        }
        reportPlayStats()
    }

    /**
     * The logout event is sticky and handled on the main thread, so an event posted before this
     * activity subscribed is still delivered. It pauses playback and shows the logout dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LogoutEvent?) {
        playerController?.pause()
        AppDialogs.showLogoutDialog(this, PlayerCallbacks(this))
    }

    /**
     * Pauses when the activity leaves the screen. It does nothing while an ad is showing or when
     * the activity is finishing, since releaseResources handles that case.
     */
    override fun onStop() {
        super.onStop()
        if (AdEventRouter.getInstance().isAdShowing()) {
            return
        }
        if (isFinishing || isDestroyed) {
            return
        }
        playerController?.pause()
    }

    /**
     * Applies a saved record's decode mode and subtitle delay to both PreloadManager and the
     * controller. With no record, hardware decode 1 and a delay of 0.0 are used.
     */
    private fun applyEpisodePlaybackRecord(entity: RecordEntity?) {
        if (playerController == null) {
            return
        }
        if (entity != null) {
            val hardwareDecode = entity.hardwareDecode
            val subtitleDelay = entity.subtitleDelay
            PreloadManager.getInstance().hardwareDecode = hardwareDecode
            playerController?.let {
                it.hardwareDecode = hardwareDecode
                it.subtitleDelay = subtitleDelay
            }
        } else {
            PreloadManager.getInstance().hardwareDecode = 1
            playerController?.let {
                it.hardwareDecode = 1
                it.subtitleDelay = 0.0
            }
        }
    }

    companion object {

        @JvmStatic
        fun updateSubtitleState(targetActivity: PlayerActivity) {
            targetActivity.playerView!!.closeSubtitleView()
            val btnSubtitle = targetActivity.binding.controllerView.getBtnSubtitle()
            btnSubtitle.visibility =
                if (targetActivity.subtitleManager.subtitles.isEmpty()) View.GONE else View.VISIBLE
            targetActivity.playerView?.takeIf { it.isPlaying }?.let { pv ->
                val currentPos = pv.currentPosition
                val timeOffset =
                    targetActivity.playerController?.subtitleDelay?.let { (it * 1000).toInt() } ?: 0
                targetActivity.subtitleManager.syncPosition(currentPos - timeOffset)
            }
        }

        @JvmStatic
        fun onVideoSourceSelect(targetActivity: PlayerActivity, urlPath: String) {
            targetActivity.playerView?.apply {
                targetActivity.startPosition = currentPosition
                PreloadManager.getInstance().isPreloading = false
                targetActivity.releasePlayer()
                targetActivity.videoUrl = urlPath
                targetActivity.playId = null
                if (!targetActivity.localPlayback) {
                    PlaybackReporter.getInstance().reportSourceChange(HashMap())
                }
                ApkInstaller.logError("onVideoSourceSelect: url: $urlPath")
                targetActivity.startPlayback(false)
            }
        }

        @JvmStatic
        fun listener(targetActivity: PlayerActivity, epId: Int) {
            targetActivity.applyEpisodePlaybackRecord(
                RecordDao.getInstance().getRecord(targetActivity.videoId)
            )
            targetActivity.runOnUiThread(PlayerCommand(targetActivity, epId, 1))
        }

        @JvmStatic
        fun onPlayerKey(targetActivity: PlayerActivity, keyCode: Int, keyEvent: KeyEvent): Boolean {
            val pv = targetActivity.playerView
            if (pv == null || targetActivity.playerController == null) {
                return false
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (pv.duration > 0 && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    targetActivity.playerController!!.onSeekKey()
                }
                return true
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) &&
                keyEvent.action == KeyEvent.ACTION_DOWN
            ) {
                if (targetActivity.binding.controllerView.visibility != View.VISIBLE) {
                    targetActivity.playerController!!.togglePlayPause()
                }
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_BACK || keyEvent.action != KeyEvent.ACTION_DOWN ||
                targetActivity.binding.controllerView.visibility == View.VISIBLE
            ) {
                return false
            }
            targetActivity.playerController!!.showController()
            return true
        }

        @JvmStatic
        fun savePlaybackPosition(targetActivity: PlayerActivity) {
            targetActivity.playerView?.let { pv ->
                if (pv.currentPosition > 0 && pv.playbackState == 3) {
                    targetActivity.startPosition = pv.currentPosition
                    val currentPos = pv.currentPosition
                    val timeOffset =
                        targetActivity.playerController?.subtitleDelay?.let { (it * 1000).toInt() } ?: 0
                    targetActivity.subtitleManager.syncPosition(currentPos - timeOffset)
                }
            }
            targetActivity.updateSeekGesture()
        }

        @JvmStatic
        fun getPlayerView(targetActivity: PlayerActivity): BasePlayerView? {
            return targetActivity.playerView
        }

        @JvmStatic
        fun applySubtitleSelection(
            targetActivity: PlayerActivity,
            subtitlePlayEntity: SubtitlePlayEntity?
        ) {
            targetActivity.playerView?.let { pv ->
                val state = pv.playbackState
                if (state != 0 && state != 1 && state != -1) {
                    if (subtitlePlayEntity != null) {
                        targetActivity.playerView?.setInnerSubtitleView(
                            subtitlePlayEntity.groupIndex,
                            subtitlePlayEntity.index,
                            targetActivity.playerView!!.isPlaying
                        )
                    } else {
                        targetActivity.playerView?.closeSubtitleView()
                    }
                }
            }
        }

        @JvmStatic
        fun hasRestrictedTag(tags: List<TagsEntity?>?): Boolean {
            if (tags == null || tags.isEmpty()) return false
            for (t in tags) if (t?.id != null && t.id.toInt() == 100) return true
            return false
        }

        @JvmStatic
        fun startPlayerIfAllowed(
            videoId: Int,
            mediaType: Int,
            playIdWaitSeconds: Int,
            seriesId: Int,
            activity: Activity?,
            subtitleDelay: Double?,
            playId: String?,
            playUrl: String?,
            showcaseItem: ShowcaseItems?
        ): Boolean {
            val ctx = activity ?: return false
            if (ctx.isFinishing) return false
            if (ctx.isDestroyed) return false
            if (UiUtils.checkNoSpace(ctx, null)) return false
            val cr: CheckResultEntity? = AppState.getInstance().checkResult
            if (!AppState.isLoggedIn()) {
                ctx.startActivityForResult(Intent(ctx, LoginActivity::class.java), 100)
                return false
            }
            if (cr == null || cr.expiredAt == null || cr.nowTs == null
                || cr.expiredAt.toInt() <= cr.nowTs.toInt()
            ) {
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(ctx)
                return false
            }
            try {
                // The launch is only posted to the UI thread, so the return value reflects whether
                // playId was non-null, not whether the player actually opened.
                ctx.runOnUiThread(
                    PlayLauncher(videoId, mediaType, playIdWaitSeconds, seriesId, ctx, subtitleDelay, playId, playUrl, showcaseItem)
                )
                return playId != null
            } catch (ex: Exception) {
                ApkInstaller.logWarning(ex.message)
                return false
            }
        }

        @JvmStatic
        fun launchPlayer(
            videoId: Int,
            mediaType: Int,
            playIdWaitSeconds: Int,
            seriesId: Int,
            activity: FragmentActivity?,
            subtitleDelay: Double?,
            playId: String?,
            playUrl: String?,
        ) {
            val ctx = activity ?: return
            if (ctx.isFinishing) return
            if (ctx.isDestroyed) return
            try {
                ctx.runOnUiThread(
                    PlayLauncher(videoId, mediaType, playIdWaitSeconds, seriesId, ctx, subtitleDelay, playUrl, playId)
                )
            } catch (ex: Exception) {
                ApkInstaller.logWarning(ex.message)
            }
        }
    }
}
