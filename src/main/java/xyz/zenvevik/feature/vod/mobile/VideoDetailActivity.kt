/*
 * Plays one movie or series episode in an IjkVideoView inside a 16:9 area, with fullscreen,
 * picture-in-picture, subtitles and pause-resume. initView hands the intent extras to
 * VideoDetailPresenter. startPlayback(Boolean) resolves sourcePath to a finished download, a local
 * path or a URL from PlayerUrlHelper, sets the media source, then shows a pre-roll ad or goes
 * through onPlayerPrepared to resumePlayback. Flags such as playReady, pausedByUser and
 * enteringPip, and the fields sessionToken and playUrl, carry state between these calls.
 * releasePlayer runs before a new item starts. PiP buttons broadcast intents to PipActionReceiver,
 * which is registered in onStart.
 */
package xyz.zenvevik.feature.vod.mobile

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.CacheManager
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import tv.danmaku.ijk.media.player.ui.PreloadManager
import xyz.dortavo.api.media.SubtitlePlayListener
import app.binding.VideoDetailBinding
import app.player.PlayerUrlHelper
import app.sdk.IptvSdk
import xyz.dortavo.api.database.entity.ShowcaseItems
import xyz.dortavo.api.entity.SeriesEntity
import xyz.dortavo.api.entity.SubtitlePlayEntity
import xyz.dortavo.api.entity.TagsEntity
import xyz.dortavo.download.DownloadFile
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.autosize.AutoSizeConfig
import xyz.dortavo.view.autosize.internal.CustomAdapt
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseViewModel
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.bridge.flutter.MobilePlugin
import xyz.zenvevik.feature.ads.AdEventRouter
import xyz.zenvevik.core.player.PlaybackScheduler
import xyz.zenvevik.core.player.SubtitleManager
import xyz.zenvevik.core.player.ViewActionRunnable
import apicompat.PipHelper
import org.drive_hunter.R

open class VideoDetailActivity : BaseActivity<BaseViewModel, VideoDetailBinding>(), CustomAdapt {

    /**
     * Posted by handlePlaybackError 1000 ms after any earlier copy is removed, so at most one
     * retry is pending; onDestroy removes it too.
     */
    @JvmField val retryPlaybackRunnable = VideoDetailRunnable(this, 2)
    /**
     * Passed to videoController.initialize; startPlayback reaches this activity's
     * playbackScheduler through its activity field when a finished download replaces the source.
     */
    @JvmField val episodeSelectListener = EpisodeSelectListener(this)
    /**
     * Serves twice: as the result callback of resultLauncher and as the filter that picks the
     * current episode from the episode list in reportPlayStats.
     */
    @JvmField val completionCallback = VideoDetailCallback(this)
    /**
     * Added to playerView at the end of each startPlayback(Boolean); releasePlayer calls
     * removeListener before stopping, so the teardown does not call back into it.
     */
    @JvmField val playerListener = VideoPlayerListener(this)
    @JvmField val playbackCallback = VideoDetailActionListener(this)
    /**
     * Handed to the SubtitleManager singleton only through a WeakReference, in initView and again
     * in playVideo, so the singleton does not hold the activity.
     */
    @JvmField val videoPlayer: SubtitlePlayListener = VideoDetailMediaCallback(this)
    /**
     * Null until initView registers it; playVideo forwards the same launcher to the presenter.
     */
    @JvmField var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Runs the retry, buffering-start and configuration-change tasks on the main thread.
     */
    @JvmField val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Used only for the 1500 ms orientation delay, so removing orientationTask from it never
     * touches mainHandler's tasks.
     */
    @JvmField val handler: Handler = Handler()
    @JvmField var subtitleManager: SubtitleManager? = null
    @JvmField var playbackScheduler: PlaybackScheduler? = null
    @JvmField var playerView: IjkVideoView? = null
    /**
     * Holds the item metadata, videoType, episode list and controller views; it is empty until
     * initialize runs, and many methods read videoInfo through !!.
     */
    @JvmField val videoController: VideoDetailPresenter = VideoDetailPresenter()
    @JvmField var showcaseItems: ShowcaseItems? = null
    /**
     * Source as handed in, before resolution: a URL, a local /storage or /data path, or a key that
     * startPlayback resolves.
     */
    @JvmField var sourcePath: String? = null
    /**
     * What was last given to the player. For non-/data sources it gains the ijkio cache prefix
     * after resolution, and releasePlayer and handlePlaybackError use it for cache cleanup.
     */
    @JvmField var playUrl: String? = null
    /**
     * Set only when startPlayback resolves a key through PlayerUrlHelper; its presence tells
     * releasePlayer to delete the streamed cache.
     */
    @JvmField var sessionToken: String? = null
    /**
     * Holds a DateUtils timestamp string set at each startPlayback(Boolean); saveWatchHistory
     * passes it on.
     */
    @JvmField var sourceName: String? = null
    /**
     * True once the player is prepared or the ad path has finished. releasePlayer clears it, and
     * while it stays set, startPlayback(Boolean) resumes without the ad.
     */
    @JvmField var playReady = false
    /**
     * Set by togglePlayback when the user pauses and cleared by startPlayback(); onRestart leaves
     * a paused player alone while it is true.
     */
    @JvmField var pausedByUser = false
    /**
     * Guards initView so that PlaybackReporter gets the player reference once per activity
     * instance.
     */
    @JvmField var analyticsInitialized = false
    @JvmField var inMyList = false
    @JvmField var isPrepared = false
    @JvmField var reportSent = false
    @JvmField var exitRequested = false
    /**
     * Millisecond start offset for the next media source; handleUrl copies the current position
     * into it so that a source switch continues from the same spot.
     */
    @JvmField var startPosition = 0
    @JvmField var retryCount = 0
    @JvmField var errorWhat = 0
    /**
     * Read by handlePlaybackError; the value -666 switches the player off hardware decoding
     * instead of retrying.
     */
    @JvmField var errorExtra = 0
    @JvmField var bufferingState = 0
    @JvmField var currentOrientation = 0
    /**
     * Registered in onStart and unregistered either at the next onStart or in onDestroy, so at
     * most one instance is registered at a time.
     */
    @JvmField var pipReceiver: PipActionReceiver? = null
    @JvmField val gestureListener = VideoDetailGestureListener(this)
    @JvmField val orientationTask = VideoDetailRunnable(this, 1)
    /**
     * Removed from mainHandler in onDestroy.
     */
    @JvmField val bufferingStartTask = BufferingStartTask(this)
    @JvmField var pendingSeekTarget = -1
    @JvmField var lastSelectedIndex = -1
    /**
     * Set when enterPipMode begins; onStop clears it. Leaving PiP while it is false finishes the
     * activity; while it is true, the flag is only reset.
     */
    @JvmField var enteringPip: Boolean = false
    /**
     * Created in initView. It is disabled for 1500 ms after a manual switch, during PiP and in
     * panel mode, and nulled in onDestroy.
     */
    @JvmField var orientationListener: VideoOrientationListener? = null

    /**
     * Requires Android O and known video dimensions; when the width or height is 0 nothing happens
     * and enteringPip stays unchanged.
     */
    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (playerView!!.getVideoWidth() == 0 || playerView!!.getVideoHeight() == 0) return
            try {
                enteringPip = true
                val width = playerView!!.getVideoWidth()
                val height = playerView!!.getVideoHeight()
                // Example: 1920x800 gives 2.4, above 2.38, so 16:9 is used; 1920x1080 gives about
                // 1.78 and the exact Rational(1920, 1080) is kept; 600x1600 gives 0.375 and
                // becomes 9:16.
                val ratio = width.toDouble() / height
                val rational: Rational?
                // extreme aspect ratios fall back to 16:9 or 9:16
                if (ratio > 2.38 || ratio < 0.42) rational = Rational(
                    if (width > height) 16 else 9,
                    if (width > height) 9 else 16
                )
                else rational = Rational(width, height)
                // The PiP action set is chosen from the launch intent's sourceType, not from
                // videoController.videoType, so it follows how the activity was started even after
                // playVideo changes the play type.
                val sourceType = getIntent().getIntExtra("sourceType", 0)
                // For series the list ends up as previous, play-pause, next, because previous is
                // inserted at index 0 and next is appended.
                val actions: ArrayList<RemoteAction> = ArrayList<RemoteAction>()
//                构建暂停/继续 Action
                val playPauseIntent = PendingIntent.getBroadcast(
                    this, 0, Intent("xyz.dortavo.action.pip_center"),
                    PendingIntent.FLAG_IMMUTABLE
                )
                actions.add(
                    PipHelper.createAction(
                        Icon.createWithResource(
                            this, R.mipmap.pause
                        ), playPauseIntent
                    )
                )
//                构建电视剧的上一集,下一集按钮
                if (sourceType == 3) {
                    // Previous and next share request code 1 but differ in action, and
                    // PendingIntent matching compares actions, so they stay two distinct
                    // broadcasts.
                    val prevIntent = PendingIntent.getBroadcast(
                        this, 1,
                        Intent("xyz.dortavo.action.pip_pre"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    actions.add(
                        0,
                        ke.NewApiCalls.createPreEpisodeAction(
                            Icon.createWithResource(
                                this, R.mipmap.pip_pre
                            ), prevIntent
                        )
                    )
                    val nextIntent = PendingIntent.getBroadcast(
                        this, 1,
                        Intent("xyz.dortavo.action.pip_next"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    actions.add(
                        ke.NewApiCalls.createNextEpisodeAction(
                            Icon.createWithResource(
                                this, R.mipmap.pip_next
                            ), nextIntent
                        )
                    )
                }
                PipHelper.prepare()
                val builder = ke.NewApiCalls.newPipParamsBuilder()
//              设置宽高比例
                ke.NewApiCalls.setPipAspectRatio(builder, rational)
//                    设置Action
                ke.NewApiCalls.setPipActions(builder, actions)
                // 启动 画中画
                PipHelper.enterPip(this, builder.build())
            } catch (e: Exception) {
                // Any failure while building or entering PiP is logged, and the activity stays in
                // its normal window.
                common.ErrorLogger.logError(e, StringBuilder("enterPipModel error: "))
            }
        }
    }

    /**
     * For videoType 2 the path is filesDir/video/<title>; otherwise it is a per-title folder
     * holding <title>S<season>E<episode>. For example, title Show, season 1, episode 2 gives
     * filesDir/video/Show/ShowS1E2. The non-2 case needs currentEpisode set, and both cases need
     * videoInfo.
     */
    val subtitlePath: String
        get() {
            var localPath: String
            if (videoController.videoType == 2) {
                val fileName = videoController.videoInfo!!.getTitle()
                localPath = filesDir.getAbsolutePath() + "/video/" + fileName
            } else {
                val seriesEntity = videoController.currentEpisode
                val fileName: String =
                    (videoController.videoInfo!!.getTitle() + "S" + seriesEntity!!.getSeasonNumber() + "E" + seriesEntity.getEpisodeNumber())
                localPath = filesDir.getAbsolutePath() + "/video/" + videoController.videoInfo!!.getTitle() + File.separator + fileName
            }
            return localPath
        }

    /**
     * The prepared callback and the ad callback can both arrive here. playReady is set first, so
     * if startPlayback runs again it resumes directly instead of showing the ad again.
     */
    fun onPlayerPrepared() {
        playReady = true
        if (playerView == null) return
        // A state of -1 goes to the error path, 2 or more resumes, and 0 or 1 leaves playback
        // waiting; playReady is already true in all three cases.
        if (playerView!!.getPlaybackState() == -1) {
            handlePlaybackError()
        } else if (playerView!!.getPlaybackState() >= 2) {
            resumePlayback()
        }
    }

    /**
     * Switches to another item within the same screen. The current player is released first, so
     * history for the old item is saved and its cache removed before the presenter reloads with
     * the new id and type. Unlike initView, it passes -1 as lastPlayId and no search data.
     */
    fun playVideo(id: Int, playType: Int) {
        releasePlayer()
        videoController.initialize(
            this,
            binding,
            id,
            -1,
            playType,
            null,
            null,
            false,
            false,
            resultLauncher,
            episodeSelectListener
        )
        videoController.eventListener = playbackCallback
        // The subtitle player reference and the background setting are applied again for the new
        // item, the same as in initView.
        SubtitleManager.getInstance().playerRef = WeakReference(videoPlayer)
        val subtitleBackground = PreferenceStore.getInstance()
            .getBoolean("flutter.subtitleBackground", false)
        playerView!!.setSubtitleBgEnable(subtitleBackground)
        if (subtitleBackground) binding.subtitleViewVer.setBackgroundColor(
            getColor(R.color.subtitle_bg)
        )
    }

    fun pausePlayback() {
        // Does nothing unless playing, so a second call does not report another pause.
        if (playerView != null && playerView!!.isPlaying()) {
            playerView!!.pause()
            PlaybackReporter.getInstance().reportPaused()
            videoController.updatePlayButton(false)
            videoController.showControlsView()
        }
    }

    /**
     * The teardown runs in a fixed order: the listener is detached before stop and release, so the
     * player's stop does not fire callbacks back into this activity. The watch history is saved
     * while playerView still holds its total byte count.
     */
    fun releasePlayer() {
        // An ad preload is requested on every release, before any playback state is cleared.
        AdEventRouter.getInstance().preload()
        // Cleared so that the next startPlayback(Boolean) goes through the ad path again.
        playReady = false
        if (playerView != null) playerView!!.removeListener()
        // The scheduler's progress and status timers stop before the player itself is stopped.
        val session = playbackScheduler
        if (session != null) {
            session.stopProgress()
            playbackScheduler!!.stopStatus()
        }
        if (playerView != null) {
            playerView!!.stop()
            playerView!!.release()
        }
        saveWatchHistory()
        // The streamed cache file is deleted only for sessions that were proxied through a session
        // token. Local /storage and /data sources are left on disk. This line assumes that playUrl
        // and sourcePath are both non-null whenever sessionToken is set.
        if (sessionToken != null && !playUrl!!.startsWith("/storage") && !sourcePath!!.startsWith("/data")) {
            CacheManager.getInstance().deleteCacheFile()
            PlayerUrlHelper.deletePlayData(playUrl)
        }
        // The subtitle manager is released last, after the cache cleanup.
        if (subtitleManager != null) subtitleManager!!.release()
    }

    /**
     * The report runs on the shared executor so that it stays off the UI thread. The title
     * and byte size are read now, on the calling thread, and handed to it.
     */
    fun saveWatchHistory() {
        // Nothing is saved before initView sets playerView or before the presenter has loaded
        // videoInfo.
        if (playerView == null || videoController.videoInfo == null) {
            return
        }
        val itemId: Int = videoController.videoInfo!!.getId()
        val imdbId = videoController.videoInfo!!.getImdbId()
        // The title comes from the fullscreen controller's on-screen text rather than from
        // videoInfo.
        val title = binding.controllerFull.getTitle().getText().toString()
        // The player's total byte count is formatted to text here, before the task is handed to
        // the executor.
        val sizeText = app.util2.AppUtils.formatFileSize(playerView!!.getTotalByte())
        // sourceName carries the start time set in startPlayback, and the current time is passed
        // beside it.
        val runnable = VodTaskRunnable(itemId, imdbId, title, sourceName, DateUtils.nowTimestampMillis(), sizeText)
        AsyncLogger.executor.execute(runnable)
    }

    fun reportPlayStats() {
        // Runs from onStop. Items without videoInfo, or carrying the tag that hasHiddenTag
        // matches, are not recorded.
        if (videoController.videoInfo == null) return
        if (hasHiddenTag(videoController.videoInfo!!.getTags())) return
        val currentPosition = playerView!!.getCurrentPosition()
        // Returns only for a negative position that is not also the duration; 0 or any positive
        // position goes on to be saved.
        if (currentPosition != playerView!!.getDuration() && currentPosition < 0) return
        var episodeTitle = videoController.videoInfo!!.getTitle()
        var seasonNumber = -1
        var episodeNumber = -1
        // For videoType 3, an empty or missing episode list skips the record. A matched episode
        // names it <title>_<season>_<episode> (for example Show_1_2) and supplies its numbers;
        // with no match, the plain title and -1, -1 are sent.
        if (videoController.videoType == 3) {
            val seriesList = videoController.episodeList
            if (seriesList == null || seriesList.isEmpty()) return
            val matchedSeries =
                com.annimon.stream.Stream.of(seriesList).filter(completionCallback).findFirst().orElse(null) as SeriesEntity?
            if (matchedSeries != null) {
                episodeTitle =
                    (videoController.videoInfo!!.getTitle() + "_" + matchedSeries.getSeasonNumber() + "_" + matchedSeries.getEpisodeNumber())
                seasonNumber = matchedSeries.getSeasonNumber()
                episodeNumber = matchedSeries.getEpisodeNumber()
            }
        }
        MobilePlugin.getInstance()
        // The item id is sent as 0 for videoType 2, with downloadId passed beside it.
        MobilePlugin.saveRecord(
            episodeTitle,
            videoController.downloadId,
            if (videoController.videoType == 2) 0 else videoController.videoInfo!!.getId(),
            playerView!!.getCurrentPosition(), playerView!!.getDuration(), videoController.sourceTitle,
            videoController.videoType, videoController.videoInfo!!.getImdbId(), videoController.subtitleDelay,
            seasonNumber, episodeNumber, videoController.loadingState,
            showcaseItems
        )
    }

    /**
     * This rebuilds the player from scratch for the current sourcePath. The ratio, player type and
     * decode quality are set after release and before a new media source is set.
     */
    fun startPlayback(refreshMeta: Boolean) {
        // Does nothing once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return
        }
        // Subtitles are hidden and the spinner is shown until resumePlayback reverses both.
        binding.subtitleViewVer.setVisibility(View.GONE)
        isPrepared = false
        binding.loading.setVisibility(View.VISIBLE)
        // The stored resize mode, 0 by default, is applied before the player is rebuilt.
        val ratio = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)
        playerView!!.setResizeMode(ratio)
        playerView!!.release()
        playerView!!.setPlayer(1)
        playerView!!.decode(videoController.loadingState)
        // Resolution: null becomes an empty URL with no lookup, and http, /storage and /data
        // sources are used as given. Anything else, including an empty string, is treated as a
        // key: it is looked up in finished downloads first, then resolved through PlayerUrlHelper.
        var resolvedUrl = sourcePath
        if (resolvedUrl == null) resolvedUrl = ""
        else {
            // The fullscreen controller's airplay button is hidden whenever a source is present.
            videoController.binding.controllerFull.getBtnAirplay().setVisibility(View.GONE)
            if (resolvedUrl.isEmpty() || (!resolvedUrl.startsWith("http") && !resolvedUrl.startsWith(
                    "/storage"
                ) && !resolvedUrl.startsWith("/data"))
            ) {
                var downloadedPath: String? = null
                val downloadTasks: List<DownloadFile>? =
                    videoController.downloadManager.queryDownloadTask(false)
                // Only the first download task that the filter accepts for this key is considered,
                // and it is used only when its status is 46.
                if (downloadTasks != null && !downloadTasks.isEmpty()) {
                    val firstMatch = com.annimon.stream.Stream.of(downloadTasks)
                        .filter(com.google.firebase.messaging.KeyMatchFilter(resolvedUrl, 10)).findFirst().orElse(null)
                    val matchedTask = firstMatch as DownloadFile?
                    if (matchedTask != null && matchedTask.getStatus().toInt() == 46) {
                        // The scheduler is reached through the listener's activity, which is this
                        // activity when initialized here; its status timer stops and its path is
                        // pointed at the downloaded file.
                        val reportCallback = videoController.episodeSelectListener
                        if (reportCallback != null) {
                            val filePath = matchedTask.getFilePath()
                            val owner = reportCallback.activity
                            val ownerSession = owner.playbackScheduler
                            if (ownerSession != null) {
                                ownerSession.stopStatus()
                                owner.playbackScheduler!!.path = filePath
                            }
                        }
                        downloadedPath = matchedTask.getFilePath()
                    }
                }
                if (downloadedPath != null) {
                    resolvedUrl = downloadedPath
                } else {
                    // A new token is made for each resolution; setting sessionToken means
                    // releasePlayer will later delete this stream's cache.
                    val token = UUID.randomUUID().toString()
                    sessionToken = token
                    IptvSdk.getInstance()
                    // The token is this session's play id; the SDK resolves the source with the
                    // account's API token.
                    resolvedUrl = PlayerUrlHelper.buildPlayParams(token, resolvedUrl)["url"]
                    // An empty URL from the SDK (signed out, or it can't answer) has no file size
                    // to ask for; the player fails on it and the page offers its retry.
                    if (!resolvedUrl.isNullOrEmpty()) Thread(PosterLoadTask(videoController, resolvedUrl, 0)).start()
                }
            }
        }
        playUrl = resolvedUrl
        // The scheduler follows the resolved URL before the cache prefix below is added.
        val session = playbackScheduler
        if (session != null) session.path = resolvedUrl
        // Only a full start (refreshMeta true) reports a new play with a fresh id. handleUrl
        // passes false, so a source switch is reported only as a representation switch.
        if (refreshMeta) {
            val info = videoController.videoInfo
            if (info != null && info.getSourceType() != null) PlaybackReporter.getInstance()
                .reportStart(
                    videoController.videoInfo!!.getSourceType(),
                    videoController.videoInfo!!.getId(),
                    UUID.randomUUID().toString(),
                    sourcePath
                )
        }
        // In panel mode the screen goes fullscreen and the orientation sensor is switched off, so
        // it cannot rotate back.
        if (videoController.isPanelMode) {
            videoController.enterFullscreen()
            orientationListener!!.disable()
        }
        // Files under /data go through setMediaSourceStart with a key seed, and they skip both the
        // ad and the direct onPlayerPrepared call below.
        if (playUrl!!.startsWith("/data")) {
            val tempName: String? = PlayerUrlHelper.getKeySeed()
            val sourceFile = File(playUrl)
            playerView!!.setMediaSourceStart(sourceFile, tempName, startPosition, LanguageManager.getInstance().getAudioLanguage())
        } else {
            ApkInstaller.logWarning("setPlayUrl = " + playUrl)
            // play through ijkplayer's caching protocol
            if (playerView is IjkVideoView) {
                playUrl = "ijkio:cache:ffio:$playUrl"
            }
            playerView!!.setMediaSource(playUrl, startPosition, LanguageManager.getInstance().getAudioLanguage())
            // playReady survives a handleUrl switch because only releasePlayer clears it, so a
            // switched source resumes at once without a new ad.
            if (playReady) {
                resumePlayback()
            } else {
                // start here unless the pre-roll ad takes over
                val adShown = booleanArrayOf(false)
                val adShowing = AdEventRouter.getInstance().showAd(
                    2,
                    this,
                    androidx.media3.exoplayer.analytics.SharedCallback(this, adShown, 25)
                )
                if (!adShowing && !adShown[0]) {
                    onPlayerPrepared()
                }
            }
        }
        // The listener is attached only after the new media source is set.
        playerView!!.addListener(playerListener)
        // The start time is refreshed on every prepare, so saveWatchHistory reports it.
        sourceName = DateUtils.nowTimestampMillis()
        val activeSession = playbackScheduler
        if (activeSession != null) {
            // Status and progress timers restart for the new source; resumePlayback later swaps
            // them for the cache timer.
            activeSession.startStatus()
            playbackScheduler!!.startProgress()
        }
        // Gestures are refreshed now; while the state is not yet past 2, seeking stays off until a
        // later update.
        updateSeekGesture()
    }

    fun handlePlaybackError() {
        // Skipped once the activity is going away, so a late error does not schedule a retry on a
        // closing screen.
        if (isFinishing || isDestroyed) return
        PlaybackReporter.getInstance().reportError(errorExtra, "Play Error")
        if (errorExtra == -666) {
            // turn off hardware decoding
            PreloadManager.getInstance().hardwareDecode = 0
            playerView!!.stop()
            playerView!!.release()
            runOnUiThread(VideoDetailRunnable(this, 4))
            return
        }
        // Other errors drop the cached file for this URL and retry after one second; removing the
        // task first keeps a single pending retry.
        CacheManager.getInstance().deleteCacheFile(playUrl)
        mainHandler.removeCallbacks(retryPlaybackRunnable)
        mainHandler.postDelayed(retryPlaybackRunnable, 1000)
    }

    /**
     * Unlike startPlayback(Boolean), this only starts the existing player and clears pausedByUser;
     * nothing is rebuilt or resolved.
     */
    fun startPlayback() {
        if (playerView == null) return
        playerView!!.start()
        PlaybackReporter.getInstance().reportResumed()
        pausedByUser = false
        videoController.updatePlayButton(true)
        videoController.scheduleHideControls()
    }

    fun resumePlayback() {
        if (playerView == null) return
        playerView!!.start()
        // Embedded tracks of type 3 become online subtitle entries with their group and track
        // index. Without any, an empty list is set, so the manager always receives the current
        // source's set.
        if (playerView!!.haveTrack(3)) {
            val trackInfo: List<ITrackInfo> = playerView!!.getTrackInfo()
            val playbacks: ArrayList<SubtitlePlayEntity> = ArrayList<SubtitlePlayEntity>()
            for (i in trackInfo.indices) {
                if (trackInfo[i].getTrackType() != 3) continue
                var lang: String? = LanguageManager.getInstance().getLanguageCode(trackInfo[i].getLanguage())
                // When the language maps to an empty code, the raw track language is shown
                // instead.
                if (lang!!.isEmpty()) {
                    lang = trackInfo[i].getLanguage()
                }
                val entity = SubtitlePlayEntity(
                    lang,
                    trackInfo[i].getGroupIndex(),
                    trackInfo[i].getIndex(),
                    1,
                    null
                )
                playbacks.add(entity)
            }
            LanguageManager.sortByAppLanguage(playbacks)
            subtitleManager!!.setOnlineSubtitles(playbacks)
        } else {
            subtitleManager!!.setOnlineSubtitles(ArrayList<SubtitlePlayEntity>())
        }
        // Audio tracks are loaded after the subtitle list, once the player has been started.
        videoController.playerHelper.loadAudioTracks()
        binding.loading.setVisibility(View.GONE)
        videoController.showControlsWithTimeout()
        videoController.updatePlayButton(true)
        playerView!!.post(VideoDetailRunnable(this, 6))
        binding.subtitleViewVer.setVisibility(View.VISIBLE)
        // Once playing, the progress and status timers stop and the cache timer takes over.
        val session = playbackScheduler
        if (session != null) {
            session.stopProgress()
            playbackScheduler!!.stopStatus()
            playbackScheduler!!.startCacheTimer()
        }
        videoController.resetControlHiding()
    }

    fun togglePlayback() {
        // Ignored while the state is 2 or lower, so a tap during preparation cannot start playback
        // early; a pause made here is marked as the user's choice.
        if (playerView!!.getPlaybackState() <= 2) return
        if (playerView!!.isPlaying()) {
            videoController.cancelHideControls()
            pausedByUser = true
            pausePlayback()
        } else startPlayback()
    }

    fun showLoading() {
        binding.loading.setVisibility(View.VISIBLE)
    }

    /**
     * The sensor is paused for 1500 ms after a manual switch, the same as after a rotation, so it
     * does not switch straight back.
     */
    fun toggleOrientation() {
        videoController.toggleFullscreen()
        orientationListener?.disable()
        handler.removeCallbacks(orientationTask)
        handler.postDelayed(orientationTask, 1500)
    }

    fun updateSeekGesture() {
        // Without a player, seeking is turned off with zero position and duration.
        if (playerView == null) {
            binding.videoContainer.setSeekGestureState(0L, 0L, false)
            return
        }
        val duration = playerView!!.getDuration().toLong()
        val position = playerView!!.getCurrentPosition().toLong()
        // Example: a stream reporting duration 0 keeps seeking off even while playing; duration
        // 90000 in state 3 turns it on.
        val ready = duration > 0L && playerView!!.getPlaybackState() > 2
        binding.videoContainer.setSeekGestureState(position, duration, ready)
    }

    final override fun getViewBinding(): VideoDetailBinding {
        return VideoDetailBinding.inflate(getLayoutInflater(), null, false)
    }

    /**
     * Each clickable view gets a VideoDetailClickListener with its own code from 0 to 12.
     */
    final override fun initListener() {
        binding.videoContainer.setVideoGestureListener(gestureListener)
        binding.controller.getBtnFullScreen().setOnClickListener(VideoDetailClickListener(this, 0))
        binding.controllerFull.getBtnBack().setOnClickListener(VideoDetailClickListener(this, 4))
        binding.ivPip.setOnClickListener(VideoDetailClickListener(this, 5))
        binding.controllerFull.getBtnPip().setOnClickListener(VideoDetailClickListener(this, 6))
        binding.controllerFull.getBtnFeed().setOnClickListener(VideoDetailClickListener(this, 7))
        binding.btnLocked.setOnClickListener(VideoDetailClickListener(this, 8))
        binding.ivAirplay.setOnClickListener(VideoDetailClickListener(this, 9))
        binding.ivFeedback.setOnClickListener(VideoDetailClickListener(this, 10))
        binding.llMyList.setOnClickListener(VideoDetailClickListener(this, 11))
        binding.ivBack.setOnClickListener(VideoDetailClickListener(this, 12))
        binding.llShare.setOnClickListener(VideoDetailClickListener(this, 1))
        binding.layoutDownloadProgress.setOnClickListener(VideoDetailClickListener(this, 2))
        binding.tvTitle.setOnClickListener(VideoDetailClickListener(this, 3))
    }

    /**
     * Builds the screen from the launch intent: layout sizes, the player reference, analytics, the
     * presenter and the orientation sensor, in that order.
     */
    final override fun initView() {
        binding.llShare.setVisibility(View.VISIBLE)
        binding.llServerInfo.setVisibility(View.VISIBLE)
        binding.ivAirplay.setVisibility(View.VISIBLE)
        showcaseItems = getIntent().getParcelableExtra<ShowcaseItems>("showcaseEntity")
        // Registered before initialize so that the launcher can be passed to the presenter.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), completionCallback)
        // mirror the direction icons for Arabic
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            binding.ivBack.setScaleX(-1.0f)
            binding.controllerFull.getBtnBack().setScaleX(-1.0f)
        }
        val viewBinding = binding
        val views = arrayOf<View>(
            viewBinding.llInformation,
            viewBinding.controllerFull.getVideoRatio(),
            viewBinding.controller.getSeekBar(),
            binding.controllerFull.getSeekBar()
        )
        UiUtils.setViewRtl(*views)
        // 16:9 player area based on the shorter screen side
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (Math.min(UiUtils.getScreenWidth(this), UiUtils.getScreenHeight(this)) * 9.0 / 16.0).toInt()
        )
        // Example: on a 1080x2400 screen the shorter side, 1080, gives a height of 607 px (607.5
        // truncated); the same height goes to the video, ad and frame views and to the gesture
        // container.
        params.gravity = Gravity.CENTER
        binding.videoView.setLayoutParams(params)
        binding.adFrame.setLayoutParams(params)
        binding.videoFrame.setLayoutParams(params)
        val gestureParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (Math.min(UiUtils.getScreenWidth(this), UiUtils.getScreenHeight(this)) * 9.0 / 16.0).toInt()
        )
        binding.videoContainer.setLayoutParams(gestureParams)
        binding.videoContainer.initView(this)
        binding.videoContainer.setScrollEnable(true)
        // From here on playerView is set; the !! uses in other methods depend on this having run.
        playerView = binding.videoView
        updateSeekGesture()
        // The player reference is handed to PlaybackReporter only once, and never for playback started
        // from downloads.
        if (!analyticsInitialized && !getIntent().getBooleanExtra("isFromDownload", false)) {
            analyticsInitialized = true
            val api = PlaybackReporter.getInstance()
            api.playerRef = WeakReference(playerView)
            api.disabled = false
        }
        // The list icon and the download button follow the isMyList and canDownload extras, both
        // false by default.
        inMyList = getIntent().getBooleanExtra("isMyList", false)
        binding.ivMyList
            .setImageResource(if (inMyList) R.mipmap.icon_my_list_remove else R.mipmap.icon_my_list_add)
        val canDownload = getIntent().getBooleanExtra("canDownload", false)
        binding.llDownload.setVisibility(if (canDownload) View.VISIBLE else View.GONE)
        binding.videoContainer.setGestureSensitivity(0.25f, 0.25f, 0.25f)
        binding.videoContainer.setGestureTriggerSlopDp(18)
        // Missing extras default to id 0, lastPlayId 0 and sourceType 0.
        videoController.initialize(
            this,
            binding,
            getIntent().getIntExtra("id", 0),
            getIntent().getIntExtra("lastPlayId", 0),
            getIntent().getIntExtra("sourceType", 0),
            getIntent().getStringExtra("searchName"),
            getIntent().getStringExtra("videoIds"),
            getIntent().getBooleanExtra("isFromSearch", false),
            getIntent().getBooleanExtra("isFromDownload", false),
            resultLauncher,
            episodeSelectListener
        )
        videoController.eventListener = playbackCallback
        SubtitleManager.getInstance().playerRef = WeakReference(videoPlayer)
        val subtitleBackground = PreferenceStore.getInstance()
            .getBoolean("flutter.subtitleBackground", false)
        playerView!!.setSubtitleBgEnable(subtitleBackground)
        if (subtitleBackground) binding.subtitleViewVer.setBackgroundColor(
            getColor(R.color.subtitle_bg)
        )
        // The sensor is enabled only if system auto-rotate is on and the device can detect
        // orientation.
        orientationListener = VideoOrientationListener(this, this)
        if (isAutoRotateOn(this)) {
            if (orientationListener!!.canDetectOrientation()) {
                orientationListener!!.enable()
            }
        } else {
            orientationListener!!.disable()
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Subtitles are hidden during the configuration change, and a task is posted 500 ms later
        // on the main thread.
        binding.subtitleViewVer.setVisibility(View.GONE)
        mainHandler.postDelayed(VideoDetailRunnable(this, 0), 500)
        super.onConfigurationChanged(newConfig)
    }

    public final override fun onDestroy() {
        // The whole teardown sits in one try, so an exception is logged and super.onDestroy still
        // runs.
        try {
            // Pending delayed tasks are removed first, so none of them runs against the destroyed
            // screen.
            mainHandler.removeCallbacks(bufferingStartTask)
            handler.removeCallbacks(orientationTask)
            mainHandler.removeCallbacks(retryPlaybackRunnable)
            orientationListener!!.disable()
            orientationListener = null
            val session = playbackScheduler
            if (session != null) {
                session.stopProgress()
                session.stopStatus()
                // The scheduler's cache executor is shut down and its weak references are cleared,
                // so it cannot reach the player or callback afterwards.
                val executor = session.cacheExecutor
                if (executor != null) {
                    executor.shutdownNow()
                    session.cacheExecutor = null
                }
                val sessionRef = session.playerView
                if (sessionRef != null) {
                    sessionRef.clear()
                    session.playerView = null
                }
                val contextRef = session.callback
                if (contextRef != null) {
                    contextRef.clear()
                    session.callback = null
                }
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            DownloadManager.getInstance().removeDownloadProgressListener()
            val receiver = pipReceiver
            if (receiver != null) {
                unregisterReceiver(receiver)
                pipReceiver = null
            }
            // A player that never reached state 2 is reported as aborted.
            if (playerView != null && playerView!!.getPlaybackState() < 2) PlaybackReporter.getInstance()
                .reportAbort()
            val lastActivity = instanceRef
            // instanceRef is cleared only if it still points at this instance, so a newer screen
            // registered there is kept.
            if (lastActivity != null && lastActivity.get() === this) instanceRef = null
            PlaybackReporter.getInstance().reportExit()
            PlaybackReporter.getInstance().stopHeartbeat()
            // releasePlayer runs before videoController.releaseArtwork, because it reads videoController.videoInfo
            // and sessionToken.
            releasePlayer()
            videoController.hideHandler.removeCallbacksAndMessages(null)
            videoController.releaseArtwork()
            val popup = videoController.episodePopup
            if (popup != null && popup.isShowing()) {
                videoController.episodePopup.dismiss()
            }
            // Presenter listeners are nulled last, so nothing calls back into the activity after
            // destroy.
            videoController.downloadManager.removeDownloadProgressListener()
            videoController.settingsStore = null
            videoController.playerController = null
            videoController.episodeSelectListener = null
            videoController.eventListener = null
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("onDestroy error: "))
        }
        super.onDestroy()
    }

    final override fun onInit() {
        super.onInit()
        // The 1080x1920 design size matches getSizeInDp and isBaseOnWidth, so layouts scale by
        // width.
        AutoSizeConfig.getInstance().setDesignWidthInDp(1080).setDesignHeightInDp(1920)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        xyz.dortavo.utils.AppUtils.logScreenView("MobilePlayActivity")
        UiUtils.setStatusBar(this)
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes, in order, the episode popup, the speed popup, the quality popup and
        // fullscreen, one per press; only then does it finish. Every back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((videoController.episodePopup != null && videoController.episodePopup.isShowing())) {
                videoController.episodePopup.dismiss()
                return true
            }
            if (videoController.isSpeedPopupShown) {
                videoController.toggleSpeedPopup()
                return true
            }
            if (videoController.isQualityPopupShown) {
                videoController.toggleQualityPopup()
                return true
            }
            if (videoController.isFullscreen) {
                videoController.toggleFullscreen()
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    public final override fun onPause() {
        super.onPause()
    }

    final override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP records this instance for stopActivePlayback and hides the controls, the
        // info area and the toolbar.
        if (isInPictureInPictureMode) {
            instanceRef = WeakReference<VideoDetailActivity>(this)
            orientationListener!!.disable()
            videoController.hideControls()
            binding.llInformation.setVisibility(View.GONE)
            binding.llToolbar.setVisibility(View.GONE)
        } else {
            val lastActivity = instanceRef
            if (lastActivity != null && lastActivity.get() === this) instanceRef = null
            // After PiP the player fills its parent instead of keeping the 16:9 height set in
            // initView.
            playerView!!.setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            binding.llInformation.setVisibility(View.VISIBLE)
            binding.llToolbar.setVisibility(View.VISIBLE)
            // 恢复横竖屏监听
            if (isAutoRotateOn(this@VideoDetailActivity)) {
                if (orientationListener!!.canDetectOrientation()) {
                    orientationListener!!.enable()
                }
            } else {
                orientationListener!!.disable()
            }
            // If onStop has run since enterPipMode, enteringPip is false and leaving PiP finishes
            // the screen; otherwise the flag is only reset and the screen stays.
            if (!enteringPip) finish()
            else enteringPip = false
        }
    }

    final override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 1001 is handled. The pending action is cleared first, so it runs at most
        // once, and only when the first result is granted (0).
        if (requestCode == 1001) {
            val pendingAction = videoController.pendingPermissionAction
            videoController.pendingPermissionAction = null
            if (pendingAction != null && grantResults.size > 0 && grantResults[0] == 0) {
                pendingAction.run()
            }
        }
    }

    public final override fun onRestart() {
        super.onRestart()
        UiUtils.adaptActivityDensity(this)
        // State 0 rebuilds the player with a new start report; state 4 resumes only if the user
        // did not pause. Both checks run, the second against the state left by the first.
        if (playerView!!.getPlaybackState() == 0) {
            startPlayback(true)
        }
        if (playerView!!.getPlaybackState() == 4 && !this.pausedByUser) {
            startPlayback()
        }
    }

    public final override fun onStart() {
        super.onStart()
        // An earlier receiver is unregistered first, so repeated onStart calls keep a single
        // registration.
        val previousReceiver = pipReceiver
        if (previousReceiver != null) {
            unregisterReceiver(previousReceiver)
        }
        pipReceiver = PipActionReceiver(this)
        val filter = IntentFilter("xyz.dortavo.action.pip_center")
        filter.addAction("xyz.dortavo.action.pip_pre")
        filter.addAction("xyz.dortavo.action.pip_next")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PipHelper.registerReceiver(this, pipReceiver, filter)
        } else {
            registerReceiver(pipReceiver, filter)
        }
    }

    public final override fun onStop() {
        super.onStop()
        // Play progress is recorded on every stop, including a stop while in PiP.
        reportPlayStats()
        enteringPip = false
    }

    public final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Leaving through Home or recents enters PiP on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipMode()
        }
    }

    final override fun getSizeInDp(): Float {
        return 1080f
    }

    final override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Holds the activity weakly, so a registered receiver does not keep a destroyed screen alive.
     */
    class PipActionReceiver(activity: VideoDetailActivity) :
        BroadcastReceiver() {
        val activityRef: WeakReference<VideoDetailActivity?>

        init {
            this.activityRef = WeakReference<VideoDetailActivity?>(activity)
        }

        final override fun onReceive(context: Context?, intent: Intent?) {
            try {
                // Intents without an action, or arriving after the activity is gone, are ignored.
                if (intent == null || intent.getAction() == null) {
                    return
                }
                val activity: VideoDetailActivity? = activityRef.get()
                if (activity == null) {
                    return
                }
                if ("xyz.dortavo.action.pip_center" == intent.getAction()) {
                    activity.runOnUiThread(ViewActionRunnable(this, 25))
                }
                // Previous and next act only when the presenter's videoType is 3, even though the
                // buttons are added based on the intent's sourceType.
                if ("xyz.dortavo.action.pip_pre" == intent.getAction()) {
                    if (activity.videoController.videoType == 3) activity.videoController.playPreviousEpisode()
                }
                if ("xyz.dortavo.action.pip_next" == intent.getAction()) {
                    if (activity.videoController.videoType == 3) activity.videoController.playNextEpisode()
                }
            } catch (e: Exception) {
            }
        }

        companion object {
            /**
             * Toggles between pause and play, then rebuilds the PiP actions; nothing happens
             * without a live activity and player.
             */
            @JvmStatic
            fun handlePipAction(receiver: PipActionReceiver) {
                val activity = receiver.activityRef.get() ?: return
                val view = activity.playerView
                if (view != null) {
                    if (view.isPlaying()) {
                        pausePlayback(activity)
                    } else {
                        playFromPip(activity)
                    }
                    updatePipActions(activity)
                }
            }
        }
    }

    companion object {
        /**
         * Set while an instance is in PiP; it is cleared on leaving PiP or on destroy, but only if
         * it still points at that instance.
         */
        @JvmField
        var instanceRef: WeakReference<VideoDetailActivity>? = null

        /**
         * Switches to another source in place: keeps the current position as startPosition,
         * reports a representation switch and rebuilds without a new start report.
         */
        @JvmStatic
        fun handleUrl(activity: VideoDetailActivity, url: String?) {
            activity.sourcePath = url
            activity.startPosition = activity.playerView!!.getCurrentPosition()
            PlaybackReporter.getInstance().reportRepresentationSwitch(HashMap<Any, Any>())
            activity.startPlayback(false)
        }

        /**
         * Pauses the detail screen that is still playing (in picture-in-picture), so it does not
         * play at the same time as a live channel.
         */
        @JvmStatic
        fun stopActivePlayback() {
            val activity = instanceRef?.get() ?: return
            activity.pausePlayback()
        }

        /**
         * Example: subtitleDelay 1.5 gives a 1500 ms offset, so at position 60000 the subtitles
         * seek to 58500; a null delay means no offset. Seek gestures are refreshed afterwards.
         */
        @JvmStatic
        fun syncProgress(activity: VideoDetailActivity) {
            var offsetMs = 0
            if (activity.videoController.subtitleDelay != null) {
                offsetMs = (activity.videoController.subtitleDelay!! * 1000.0).toInt()
            }
            activity.subtitleManager!!.seekSubtitle(activity.playerView!!.getCurrentPosition() - offsetMs)
            activity.updateSeekGesture()
        }

        /**
         * A null entry closes the subtitle view; otherwise the embedded track at the given group
         * and index is shown, along with whether the player is playing.
         */
        @JvmStatic
        fun applySubtitle(activity: VideoDetailActivity, subtitle: SubtitlePlayEntity?) {
            if (subtitle == null) activity.playerView!!.closeSubtitleView()
            else activity.playerView!!.setInnerSubtitleView(
                subtitle.getGroupIndex(),
                subtitle.getIndex(),
                activity.playerView!!.isPlaying()
            )
        }

        /**
         * Performs the same offset subtitle seek as syncProgress, without refreshing the seek
         * gesture state.
         */
        @JvmStatic
        fun updateProgress(activity: VideoDetailActivity) {
            var offsetMs = 0
            if (activity.videoController.subtitleDelay != null) {
                offsetMs = (activity.videoController.subtitleDelay!! * 1000.0).toInt()
            }
            activity.subtitleManager!!.seekSubtitle(activity.playerView!!.getCurrentPosition() - offsetMs)
        }

        @JvmStatic
        fun pausePlayback(activity: VideoDetailActivity) {
            activity.pausePlayback()
        }

        @JvmStatic
        fun playFromPip(activity: VideoDetailActivity) {
            activity.startPlayback()
        }

        /**
         * Rebuilds the same action list as enterPipMode for the running PiP window, without an
         * aspect ratio, keyed again on the launch intent's sourceType.
         */
        @JvmStatic
        fun updatePipActions(activity: VideoDetailActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val sourceType = activity.getIntent().getIntExtra("sourceType", 0)
//            构建暂停/继续 Action
                val actions: ArrayList<RemoteAction> = ArrayList<RemoteAction>()
                val playPauseIntent = PendingIntent.getBroadcast(
                    activity, 0, Intent("xyz.dortavo.action.pip_center"),
                    PendingIntent.FLAG_IMMUTABLE
                )
                actions.add(
                    PipHelper.createAction(
                        Icon.createWithResource(
                            activity, R.mipmap.pause
                        ), playPauseIntent
                    )
                )
//            构建电视剧的上一集,下一集按钮
                if (sourceType == 3) {
                    val prevIntent = PendingIntent.getBroadcast(
                        activity, 1,
                        Intent("xyz.dortavo.action.pip_pre"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    actions.add(
                        0,
                        ke.NewApiCalls.createPreEpisodeAction(
                            Icon.createWithResource(
                                activity, R.mipmap.pip_pre
                            ), prevIntent
                        )
                    )
                    val nextIntent = PendingIntent.getBroadcast(
                        activity, 1,
                        Intent("xyz.dortavo.action.pip_next"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    actions.add(
                        ke.NewApiCalls.createNextEpisodeAction(
                            Icon.createWithResource(
                                activity, R.mipmap.pip_next
                            ), nextIntent
                        )
                    )
                }
                val builder = ke.NewApiCalls.newPipParamsBuilder()
                ke.NewApiCalls.setPipActions(builder, actions)
                activity.setPictureInPictureParams(builder.build())
            }
        }

        @JvmStatic
        fun hasHiddenTag(tags: List<TagsEntity>?): Boolean {
            // Null or empty lists have no hidden tag, and a tag with a null id never matches.
            if (tags == null || tags.isEmpty()) return false
            for (item in tags) {
                // Id 100 marks the tag that hasHiddenTag matches.
                if (item.getId() != null && item.getId() == 100) {
                    return true
                }
            }
            return false
        }

        /**
         * Reads the system auto-rotate setting; a nonzero value means on, and a failed read is
         * logged and treated as off.
         */
        @JvmStatic
        fun isAutoRotateOn(context: Context): Boolean {
            var enabled = false
            try {
                enabled =
                    Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation") != 0
            } catch (e: Exception) {
                common.ErrorLogger.logError(e, StringBuilder("isRotationLocked:"))
            }
            return enabled
        }
    }
}
