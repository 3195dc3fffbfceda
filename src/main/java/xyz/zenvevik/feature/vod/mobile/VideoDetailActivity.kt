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
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.CacheManager
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import tv.danmaku.ijk.media.player.ui.PreloadManager
import xyz.dortavo.api.database.entity.ShowcaseItems
import xyz.dortavo.api.entity.SeriesEntity
import xyz.dortavo.api.entity.SubtitlePlayEntity
import xyz.dortavo.api.entity.TagsEntity
import xyz.dortavo.download.DownloadFile
import xyz.dortavo.download.DownloadManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.DeviceUtils
import xyz.dortavo.utils.ExecutorHolder
import xyz.dortavo.utils.LanguageHelper
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.autosize.AutoSizeConfig
import xyz.dortavo.view.autosize.internal.CustomAdapt
import xyz.dortavo.view.base.BaseActivity
import xyz.zenvevik.core.api.ApiService
import xyz.zenvevik.bridge.flutter.FlutterBridge
import xyz.zenvevik.feature.ads.AdEventRouter
import xyz.zenvevik.core.player.PlaybackController
import xyz.zenvevik.core.player.PlaybackSession
import xyz.zenvevik.core.player.PipRunnable
import databinding.ActivityVideoDetailBinding
import androidx.viewbinding.ViewBinding
import apicompat.PipHelper
import pipcompat.PipParamsHelper
import formatting.SizeFormatter
import fileio.FileUtils
import urlproxy.UrlCipherHelper
import resultcontract.LaunchContract
import org.drive_hunter.R

open class VideoDetailActivity : BaseActivity(), CustomAdapt {

    val retryPlaybackRunnable = DelayedAction(this, 2)
    val playbackReportCallback = PlaybackReportCallback(this)
    val gestureCallback = GestureCallback(this)
    val playerListener = PlayerEventListener(this)
    val completionCallback = CompletionCallback(this)
    val secondaryReportCallback = PlaybackReportCallback(this)
    val subtitleCallback = CompletionCallback(this)
    val onPlayerReady = ReportCallback(this)
    var resultLauncher: ActivityResultLauncher<*>? = null
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val uiHandler: Handler = Handler()
    var playbackController: PlaybackController? = null
    var player: PlaybackSession? = null
    var videoView: IjkVideoView? = null
    val viewModel: VideoViewModel = VideoViewModel()
    var showcaseItems: ShowcaseItems? = null
    var sourceUrl: String? = null
    var playUrl: String? = null
    var sessionId: String = ""
    var playReady = false
    var pausedByUser = false
    var analyticsInitialized = false
    var isInMyList = false
    var isPrepared = false
    var playPosition = 0
    var retryCount = 0
    var errorCode = 0
    var pipReceiver: PipActionReceiver? = null
    val gestureListener = VideoGestureListener(this)
    val showControlsRunnable = DelayedAction(this, 1)
    val delayedHideRunnable = HideRunnable(this)
    var pendingSeekTarget = -1
    var lastSelectedIndex = -1
    var enteringPip: Boolean = false
    var orientationListener: OrientationListener? = null

    fun enterPipModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A zero video width or height means there is no frame size to build a ratio from, so
            // the call leaves PiP alone; the check also keeps the later division from running on a
            // zero height.
            if (videoView!!.getVideoWidth() == 0 || videoView!!.getVideoHeight() == 0) return
            try {
                // The flag is set before entering PiP so that onPictureInPictureModeChanged can
                // tell a deliberate return from PiP (the flag is cleared) apart from the PiP
                // window being dismissed (the activity is finished).
                enteringPip = true
                val width = videoView!!.getVideoWidth()
                val height = videoView!!.getVideoHeight()
                val ratio = width.toDouble() / height
                val rational: Rational?
                // extreme aspect ratios fall back to 16:9 or 9:16
                if (ratio > 2.38 || ratio < 0.42) rational = Rational(
                    if (width > height) 16 else 9,
                    if (width > height) 9 else 16
                )
                else rational = Rational(width, height)
                // The PiP action set is chosen from the launch intent's sourceType, not from
                // viewModel.sourceType, so it follows how the activity was started even after
                // loadVideo changes the play type.
                val sourceType = getIntent().getIntExtra("sourceType", 0)
                val actions: MutableList<RemoteAction?> = ArrayList<RemoteAction?>()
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
                    val prevIntent = PendingIntent.getBroadcast(
                        this, 1,
                        Intent("xyz.dortavo.action.pip_pre"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    // The previous-episode action goes in at index 0, so for series the action
                    // order is previous, play/pause, next.
                    actions.add(
                        0,
                        PipParamsHelper.createPrevAction(
                            Icon.createWithResource(
                                this, R.mipmap.pip_pre
                            ), prevIntent
                        )
                    )
                    // Both the previous and next PendingIntents use request code 1, but their
                    // Intent actions differ, so the system keeps them as separate PendingIntents.
                    val nextIntent = PendingIntent.getBroadcast(
                        this, 1,
                        Intent("xyz.dortavo.action.pip_next"),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    actions.add(
                        PipParamsHelper.createNextAction(
                            Icon.createWithResource(
                                this, R.mipmap.pip_next
                            ), nextIntent
                        )
                    )
                }
                PipHelper.prepare()
                val builder = PipParamsHelper.newBuilder()
//              设置宽高比例
                PipParamsHelper.setAspect(builder, rational)
//                    设置Action
                PipParamsHelper.setActions(builder, actions)
                // 启动 画中画
                PipHelper.enterPip(this, builder.build())
            } catch (e: Exception) {
                common.ErrorLogger.logError(e, StringBuilder("enterPipModel error: "))
            }
        }
    }

    val localFilePath: String
        get() {
            var localPath: String
            // sourceType 2 files are stored flat as /video/<title>. Every other type is stored per
            // series as /video/<title>/<title>S<season>E<episode>. For example, "Show" season 1
            // episode 3 becomes /video/Show/ShowS1E3.
            if (viewModel.sourceType == 2) {
                val fileName = viewModel.videoInfo!!.getTitle()
                localPath = filesDir.getAbsolutePath() + "/video/" + fileName
            } else {
                val seriesEntity = viewModel.seriesEntity
                val fileName: String =
                    (viewModel.videoInfo!!.getTitle() + "S" + seriesEntity!!.getSeasonNumber() + "E" + seriesEntity.getEpisodeNumber())
                localPath = filesDir.getAbsolutePath() + "/video/" + viewModel.videoInfo!!.getTitle() + File.separator + fileName
            }
            return localPath
        }

    /**
     * The prepared callback and the ad callback can both arrive here. playReady is set first, so
     * if preparePlayback runs again it resumes directly instead of showing the ad again.
     */
    fun onVideoPrepared() {
        playReady = true
        if (videoView == null) return
        // A state of -1 is handled as an error and goes down the retry path. A state of 2 or more
        // resumes playback, and any other state just waits.
        if (videoView!!.getPlaybackState() == -1) {
            handlePlayError()
        } else if (videoView!!.getPlaybackState() >= 2) {
            resumePlayback()
        }
    }

    /**
     * The old player has to be released before setup runs again, otherwise its listener, reporting
     * and cache file would remain attached to the new video.
     */
    fun loadVideo(id: Int, playType: Int) {
        releasePlayer()
        viewModel.setup(
            this,
            binding as ActivityVideoDetailBinding,
            id,
            -1,
            playType,
            null,
            null,
            false,
            false,
            resultLauncher,
            playbackReportCallback
        )
        viewModel.completionCallback = completionCallback
        viewModel.playback.subtitleCallback = subtitleCallback
        val subtitleBackground = PreferenceStore.getInstance()
            .getBoolean("flutter.subtitleBackground", false)
        videoView!!.setSubtitleBgEnable(subtitleBackground)
        if (subtitleBackground) (binding as ActivityVideoDetailBinding).subtitleLayout.setBackgroundColor(
            getColor(R.color.subtitle_bg)
        )
    }

    fun pausePlayback() {
        if (videoView != null && videoView!!.isPlaying()) {
            videoView!!.pause()
            ApiService.instance().onPause()
            viewModel.setPlaying(false)
            viewModel.onPaused()
        }
    }

    /**
     * The teardown runs in a fixed order: the listener is detached before stop and release, so the
     * player's stop does not fire callbacks back into this activity. The watch history is saved
     * while videoView still holds its total byte count.
     */
    fun releasePlayer() {
        AdEventRouter.getInstance().preload()
        playReady = false
        if (videoView != null) videoView!!.removeListener()
        val session = player
        if (session != null) {
            session.stopTracking()
            player!!.stopReporting()
        }
        if (videoView != null) {
            videoView!!.stop()
            videoView!!.release()
        }
        saveWatchHistory()
        // The streamed cache file is deleted only for sessions that were proxied through a session
        // token. Local /storage and /data sources are left on disk. This line assumes that playUrl
        // and sourceUrl are both non-null whenever sessionToken is set.
        if (viewModel.sessionToken != null && !playUrl!!.startsWith("/storage") && !sourceUrl!!.startsWith("/data")) {
            CacheManager.getInstance().deleteCacheFile()
            FileUtils.deleteFile(playUrl)
        }
        if (playbackController != null) playbackController!!.release()
    }

    /**
     * The history write runs on the shared executor so that it stays off the UI thread. The title
     * and byte size are read now, on the calling thread, and handed to it.
     */
    fun saveWatchHistory() {
        if (videoView == null || viewModel.videoInfo == null) {
            return
        }
        val itemId: Int = viewModel.videoInfo!!.getId()
        val imdbId = viewModel.videoInfo!!.getImdbId()
        val title = (binding as ActivityVideoDetailBinding).fullController.getTitle().getText().toString()
        val sizeText = SizeFormatter.format(videoView!!.getTotalByte())
        val runnable = androidx.media3.exoplayer.drm.j_2(itemId, imdbId, title, sessionId, sizeText)
        ExecutorHolder.executor.execute(runnable)
    }

    fun reportPlayStats() {
        if (viewModel.videoInfo == null) return
        // Videos that carry the tag with id 100 are never reported.
        if (hasAdultTag(viewModel.videoInfo!!.getTags())) return
        val currentPosition = videoView!!.getCurrentPosition()
        // The only time this returns is when the position is negative and also differs from the
        // duration.
        if (currentPosition != videoView!!.getDuration() && currentPosition < 0) return
        var episodeTitle = viewModel.videoInfo!!.getTitle()
        var seasonNumber = -1
        var episodeNumber = -1
        // Series entries are reported as "<title>_<season>_<episode>". If nothing in the list
        // matches, the plain title is kept and season and episode stay at -1.
        if (viewModel.sourceType == 3) {
            val seriesList = viewModel.seriesList
            if (seriesList == null || seriesList.isEmpty()) return
            val matchedSeries =
                com.annimon.stream.Stream.of(seriesList).filter(CompletionCallback(this)).findFirst().orElse(null) as SeriesEntity?
            if (matchedSeries != null) {
                episodeTitle =
                    (viewModel.videoInfo!!.getTitle() + "_" + matchedSeries.getSeasonNumber() + "_" + matchedSeries.getEpisodeNumber())
                seasonNumber = matchedSeries.getSeasonNumber()
                episodeNumber = matchedSeries.getEpisodeNumber()
            }
        }
        FlutterBridge.getInstance()
        FlutterBridge.sendPlayInfo(
            episodeTitle,
            viewModel.playId,
            if (viewModel.sourceType == 2) 0 else viewModel.videoInfo!!.getId(),
            videoView!!.getCurrentPosition(), videoView!!.getDuration(), viewModel.videoIds,
            viewModel.sourceType, viewModel.videoInfo!!.getImdbId(), viewModel.offsetSeconds,
            seasonNumber, episodeNumber, viewModel.quality,
            showcaseItems
        )
    }

    /**
     * This rebuilds the player from scratch for the current sourceUrl. The ratio, player type and
     * decode quality are set after release and before a new media source is set.
     */
    fun preparePlayback(refreshMeta: Boolean) {
        if (isFinishing() || isDestroyed()) {
            return
        }
        (binding as ActivityVideoDetailBinding).subtitleLayout.setVisibility(View.GONE)
        isPrepared = false
        (binding as ActivityVideoDetailBinding).loadingLayout.setVisibility(View.VISIBLE)
        val ratio = PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)
        videoView!!.setResizeMode(ratio)
        videoView!!.release()
        videoView!!.setPlayer(1)
        videoView!!.decode(viewModel.quality)
        var resolvedUrl = sourceUrl
        if (resolvedUrl == null) resolvedUrl = ""
        else {
            viewModel.binding.fullController.getBtnAirplay().setVisibility(View.GONE)
            // Any URL that is not http, /storage or /data (an empty one included) is first looked
            // up in the download list. If there is no finished download, it is streamed through
            // the cached proxy URL.
            if (resolvedUrl.isEmpty() || (!resolvedUrl.startsWith("http") && !resolvedUrl.startsWith(
                    "/storage"
                ) && !resolvedUrl.startsWith("/data"))
            ) {
                var downloadedPath: String? = null
                val downloadTasks: List<DownloadFile>? =
                    viewModel.downloadManager.queryDownloadTask(false)
                if (downloadTasks != null && !downloadTasks.isEmpty()) {
                    val firstMatch = com.annimon.stream.Stream.of(downloadTasks)
                        .filter(com.google.firebase.messaging.n_2(resolvedUrl, 10)).findFirst().orElse(null)
                    val matchedTask = firstMatch as DownloadFile?
                    if (matchedTask != null && matchedTask.getStatus().toInt() == 46) {
                        val reportCallback = viewModel.reportCallback
                        if (reportCallback != null) {
                            val filePath = matchedTask.getFilePath()
                            val owner = reportCallback.activity
                            val ownerSession = owner.player
                            if (ownerSession != null) {
                                ownerSession.stopReporting()
                                owner.player!!.filePath = filePath
                            }
                        }
                        downloadedPath = matchedTask.getFilePath()
                    }
                }
                if (downloadedPath != null) {
                    resolvedUrl = downloadedPath
                } else {
                    // Each proxied stream gets a fresh UUID token. releasePlayer relies on that
                    // token to know that a temporary cache file needs deleting.
                    val sessionToken = UUID.randomUUID().toString()
                    viewModel.sessionToken = sessionToken
                    UrlCipherHelper.getInstance()
                    resolvedUrl = UrlCipherHelper.buildCachedUrl(sessionToken, resolvedUrl)
                    Thread(DownloadWorker(viewModel, resolvedUrl, 0)).start()
                }
            }
        }
        playUrl = resolvedUrl
        val session = player
        if (session != null) session.filePath = resolvedUrl
        // History is saved with a new random UUID on every call, so each refresh records a
        // separate entry.
        if (refreshMeta) {
            val info = viewModel.videoInfo
            if (info != null && info.getSourceType() != null) ApiService.instance()
                .saveHistory(
                    viewModel.videoInfo!!.getSourceType(),
                    viewModel.videoInfo!!.getId(),
                    UUID.randomUUID().toString(),
                    sourceUrl
                )
        }
        if (viewModel.landscapeLocked) {
            viewModel.onLock()
            orientationListener!!.disable()
        }
        // Sources under /data are passed as a File together with a temporary name, and they skip
        // the ad flow entirely.
        if (playUrl!!.startsWith("/data")) {
            val tempName: String? = FileUtils.newTempName()
            val sourceFile = File(playUrl)
            videoView!!.setMediaSourceStart(sourceFile, tempName, playPosition, LanguageHelper.getInstance().current())
        } else {
            ApkInstaller.logWarning("setPlayUrl = " + playUrl)
            // play through ijkplayer's caching protocol
            if (videoView is IjkVideoView) {
                // The prefix is applied after playUrl was handed to the session, so the session's
                // filePath keeps the unprefixed URL.
                playUrl = "ijkio:cache:ffio:$playUrl"
            }
            videoView!!.setMediaSource(playUrl, playPosition, LanguageHelper.getInstance().current())
            if (playReady) {
                resumePlayback()
            } else {
                // start here unless the pre-roll ad takes over
                val adShown = booleanArrayOf(false)
                val adShowing = AdEventRouter.getInstance().showAd(
                    2,
                    this,
                    androidx.media3.exoplayer.analytics.g_2(this, adShown, 25)
                )
                if (!adShowing && !adShown[0]) {
                    onVideoPrepared()
                }
            }
        }
        videoView!!.addListener(playerListener)
        // The session id is refreshed from the device id on every prepare, so saveWatchHistory
        // records it.
        sessionId = DeviceUtils.deviceId()
        val activeSession = player
        if (activeSession != null) {
            activeSession.startReporting()
            player!!.startStats()
        }
        updateSeekGesture()
    }

    fun handlePlayError() {
        if (isFinishing || isDestroyed) return
        ApiService.instance().reportError(errorCode, "Play Error")
        // Error -666 switches hardware decoding off globally in PreloadManager and rebuilds the
        // player, and it returns without deleting the cache or scheduling a retry.
        if (errorCode == -666) {
            // turn off hardware decoding
            PreloadManager.getInstance().hardwareDecode = 0
            videoView!!.stop()
            videoView!!.release()
            runOnUiThread(DelayedAction(this, 4))
            return
        }
        // The cache file is dropped first so the retry does not reuse bad cached data. Any pending
        // retry is removed before posting, so at most one retry is pending, 1 second later.
        CacheManager.getInstance().deleteCacheFile(playUrl)
        mainHandler.removeCallbacks(retryPlaybackRunnable)
        mainHandler.postDelayed(retryPlaybackRunnable, 1000)
    }

    fun startPlayback() {
        if (videoView == null) return
        videoView!!.start()
        ApiService.instance().onStartPlay()
        pausedByUser = false
        viewModel.setPlaying(true)
        viewModel.onResumed()
    }

    fun resumePlayback() {
        if (videoView == null) return
        videoView!!.start()
        // Track type 3 is collected as subtitles. If a language has no translation, its raw
        // language code is used.
        if (videoView!!.haveTrack(3)) {
            val trackInfo: List<ITrackInfo> = videoView!!.getTrackInfo()
            val playbacks: MutableList<SubtitlePlayEntity> = ArrayList<SubtitlePlayEntity>()
            for (i in trackInfo.indices) {
                if (trackInfo[i].getTrackType() != 3) continue
                var lang: String? = LanguageHelper.getInstance().translate(trackInfo[i].getLanguage())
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
            LanguageHelper.saveSubtitles(playbacks)
            playbackController!!.setSubtitles(playbacks)
        } else {
            // With no subtitle tracks, an empty list is still passed so that the controller clears
            // whatever subtitles it showed before.
            playbackController!!.setSubtitles(ArrayList<SubtitlePlayEntity>())
        }
        (binding as ActivityVideoDetailBinding).loadingLayout.setVisibility(View.GONE)
        viewModel.onPlayReady()
        viewModel.setPlaying(true)
        videoView!!.post(DelayedAction(this, 6))
        (binding as ActivityVideoDetailBinding).subtitleLayout.setVisibility(View.VISIBLE)
        val session = player
        // Once playback has actually started, the tracking and reporting from the loading phase
        // are stopped and the stats are reset.
        if (session != null) {
            session.stopTracking()
            player!!.stopReporting()
            player!!.resetStats()
        }
        viewModel.progressTracker.onPlayStarted()
    }

    fun togglePlayPause() {
        // Taps are ignored until the playback state is above 2.
        if (videoView!!.getPlaybackState() <= 2) return
        if (videoView!!.isPlaying()) {
            viewModel.onUserPause()
            // pausedByUser is set before pausing so that onRestart does not auto-resume a pause
            // the user chose.
            pausedByUser = true
            pausePlayback()
        } else startPlayback()
    }

    fun updateSeekGesture() {
        if (videoView == null) {
            (binding as ActivityVideoDetailBinding).gestureView.setSeekGestureState(0L, 0L, false)
            return
        }
        val duration = videoView!!.getDuration().toLong()
        val position = videoView!!.getCurrentPosition().toLong()
        // Seek gestures are enabled only when the duration is known and the state is above 2;
        // otherwise the gesture view gets zeros or disabled state.
        val ready = duration > 0L && videoView!!.getPlaybackState() > 2
        (binding as ActivityVideoDetailBinding).gestureView.setSeekGestureState(position, duration, ready)
    }

    final override fun getViewBinding(): ViewBinding {
        return ActivityVideoDetailBinding.inflate(getLayoutInflater(), null, false)
    }

    final override fun initListener() {
        (binding as ActivityVideoDetailBinding).gestureView.setVideoGestureListener(gestureListener)
        (binding as ActivityVideoDetailBinding).smallController.getBtnPlay().setOnClickListener(DetailClickListener(this, 0))
        (binding as ActivityVideoDetailBinding).fullController.getBtnPlay().setOnClickListener(DetailClickListener(this, 4))
        (binding as ActivityVideoDetailBinding).retryButton.setOnClickListener(DetailClickListener(this, 5))
        (binding as ActivityVideoDetailBinding).fullController.getBtnPip().setOnClickListener(DetailClickListener(this, 6))
        (binding as ActivityVideoDetailBinding).fullController.getBtnFeed().setOnClickListener(DetailClickListener(this, 7))
        (binding as ActivityVideoDetailBinding).speedButton.setOnClickListener(DetailClickListener(this, 8))
        (binding as ActivityVideoDetailBinding).channelButton.setOnClickListener(DetailClickListener(this, 9))
        (binding as ActivityVideoDetailBinding).sourceButton.setOnClickListener(DetailClickListener(this, 10))
        (binding as ActivityVideoDetailBinding).subtitleButton.setOnClickListener(DetailClickListener(this, 11))
        (binding as ActivityVideoDetailBinding).backButton.setOnClickListener(DetailClickListener(this, 12))
        (binding as ActivityVideoDetailBinding).previousButton.setOnClickListener(DetailClickListener(this, 1))
        (binding as ActivityVideoDetailBinding).nextButton.setOnClickListener(DetailClickListener(this, 2))
        (binding as ActivityVideoDetailBinding).ratioButton.setOnClickListener(DetailClickListener(this, 3))
    }

    final override fun initView() {
        (binding as ActivityVideoDetailBinding).previousButton.setVisibility(View.VISIBLE)
        (binding as ActivityVideoDetailBinding).actionLayout.setVisibility(View.VISIBLE)
        (binding as ActivityVideoDetailBinding).channelButton.setVisibility(View.VISIBLE)
        showcaseItems = getIntent().getParcelableExtra<ShowcaseItems>("showcaseEntity")
        resultLauncher = registerForActivityResult(LaunchContract(), CompletionCallback(this))
        // mirror the direction icons for Arabic
        if (AppState.getInstance().getLanguageTag().contains("ar")) {
            (binding as ActivityVideoDetailBinding).backIcon.setScaleX(-1.0f)
            (binding as ActivityVideoDetailBinding).backButton.setScaleX(-1.0f)
        }
        val viewBinding = binding as ActivityVideoDetailBinding
        val views = arrayOf<View>(
            viewBinding.infoLayout,
            viewBinding.ratioButton,
            viewBinding.smallController.getSeekBar(),
            (binding as ActivityVideoDetailBinding).fullController.getSeekBar()
        )
        UiUtils.setViewRtl(views)
        // 16:9 player area based on the shorter screen side
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (Math.min(UiUtils.getScreenWidth(this), UiUtils.getScreenHeight(this)) * 9.0 / 16.0).toInt()
        )
        params.gravity = Gravity.CENTER
        (binding as ActivityVideoDetailBinding).videoView.setLayoutParams(params)
        (binding as ActivityVideoDetailBinding).coverImage.setLayoutParams(params)
        (binding as ActivityVideoDetailBinding).playerFrame.setLayoutParams(params)
        val gestureParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (Math.min(UiUtils.getScreenWidth(this), UiUtils.getScreenHeight(this)) * 9.0 / 16.0).toInt()
        )
        (binding as ActivityVideoDetailBinding).gestureView.setLayoutParams(gestureParams)
        (binding as ActivityVideoDetailBinding).gestureView.initView(this)
        (binding as ActivityVideoDetailBinding).gestureView.setScrollEnable(true)
        videoView = (binding as ActivityVideoDetailBinding).videoView
        updateSeekGesture()
        // The player reference is handed to ApiService only once, and never for playback started
        // from downloads.
        if (!analyticsInitialized && !getIntent().getBooleanExtra("isFromDownload", false)) {
            analyticsInitialized = true
            val api = ApiService.instance()
            api.playerRef = WeakReference(videoView)
            api.playStarted = false
        }
        isInMyList = getIntent().getBooleanExtra("isMyList", false)
        (binding as ActivityVideoDetailBinding).myListIcon
            .setImageResource(if (isInMyList) R.mipmap.icon_my_list_remove else R.mipmap.icon_my_list_add)
        val canDownload = getIntent().getBooleanExtra("canDownload", false)
        (binding as ActivityVideoDetailBinding).downloadButton.setVisibility(if (canDownload) View.VISIBLE else View.GONE)
        (binding as ActivityVideoDetailBinding).gestureView.setGestureSensitivity(0.25f, 0.25f, 0.25f)
        (binding as ActivityVideoDetailBinding).gestureView.setGestureTriggerSlopDp(18)
        viewModel.setup(
            this,
            binding as ActivityVideoDetailBinding,
            getIntent().getIntExtra("id", 0),
            getIntent().getIntExtra("lastPlayId", 0),
            getIntent().getIntExtra("sourceType", 0),
            getIntent().getStringExtra("searchName"),
            getIntent().getStringExtra("videoIds"),
            getIntent().getBooleanExtra("isFromSearch", false),
            getIntent().getBooleanExtra("isFromDownload", false),
            resultLauncher,
            playbackReportCallback
        )
        viewModel.completionCallback = completionCallback
        viewModel.playback.subtitleCallback = subtitleCallback
        val subtitleBackground = PreferenceStore.getInstance()
            .getBoolean("flutter.subtitleBackground", false)
        videoView!!.setSubtitleBgEnable(subtitleBackground)
        if (subtitleBackground) (binding as ActivityVideoDetailBinding).subtitleLayout.setBackgroundColor(
            getColor(R.color.subtitle_bg)
        )
        // The orientation listener is enabled only when system auto-rotate is on and the sensor
        // can report orientation.
        orientationListener = OrientationListener(this, this)
        if (isAutoRotateOn(this)) {
            if (orientationListener!!.canDetectOrientation()) {
                orientationListener!!.enable()
            }
        } else {
            orientationListener!!.disable()
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        (binding as ActivityVideoDetailBinding).subtitleLayout.setVisibility(View.GONE)
        // Subtitles stay hidden during the configuration change and come back through a delayed
        // action 500ms later.
        mainHandler.postDelayed(DelayedAction(this, 0), 500)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The whole teardown is wrapped in one try block, so an exception stops the remaining steps,
     * but super.onDestroy still runs.
     */
    public final override fun onDestroy() {
        try {
            mainHandler.removeCallbacks(delayedHideRunnable)
            mainHandler.removeCallbacks(showControlsRunnable)
            mainHandler.removeCallbacks(retryPlaybackRunnable)
            orientationListener!!.disable()
            orientationListener = null
            val session = player
            if (session != null) {
                session.stopTracking()
                session.stopReporting()
                val executor = session.executor
                if (executor != null) {
                    executor.shutdownNow()
                    session.executor = null
                }
                val sessionRef = session.sessionRef
                if (sessionRef != null) {
                    sessionRef.clear()
                    session.sessionRef = null
                }
                val contextRef = session.contextRef
                if (contextRef != null) {
                    contextRef.clear()
                    session.contextRef = null
                }
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            DownloadManager.getInstance().removeDownloadProgressListener()
            val receiver = pipReceiver
            if (receiver != null) {
                unregisterReceiver(receiver)
                pipReceiver = null
            }
            if (videoView != null && videoView!!.getPlaybackState() < 2) ApiService.instance()
                .onStopPlay()
            // The static PiP reference is cleared only if it still points to this instance, so a
            // newer activity's reference is not wiped.
            val lastActivity = lastPipActivity
            if (lastActivity != null && lastActivity.get() === this) lastPipActivity = null
            ApiService.instance().onDestroyEvent()
            ApiService.instance().flush()
            // releasePlayer runs before viewModel.release, because it reads viewModel.videoInfo
            // and sessionToken.
            releasePlayer()
            viewModel.handler.removeCallbacksAndMessages(null)
            viewModel.release()
            val popup = viewModel.popup
            if (popup != null && popup.isShowing()) {
                viewModel.popup.dismiss()
            }
            viewModel.downloadManager.removeDownloadProgressListener()
            viewModel.statsCollector = null
            viewModel.progressTracker = null
            viewModel.reportCallback = null
            viewModel.completionCallback = null
        } catch (e: Exception) {
            common.ErrorLogger.logError(e, StringBuilder("onDestroy error: "))
        }
        super.onDestroy()
    }

    final override fun onInit() {
        super.onInit()
        AutoSizeConfig.getInstance().setDesignWidthInDp(1080).setDesignHeightInDp(1920)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        xyz.dortavo.utils.AppUtils.logScreenView("MobilePlayActivity")
        UiUtils.setStatusBar(this)
    }

    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the open overlays one at a time, in this order: playlist, speed, track
        // panel, subtitle language. It finishes the activity only when none of them is open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (viewModel.tvListVisible) {
                viewModel.dismissPlaylist()
                return true
            }
            if (viewModel.speedPopupShowing) {
                viewModel.dismissSpeedPopup()
                return true
            }
            if (viewModel.trackPanelOpen) {
                viewModel.closeTrackPanel()
                return true
            }
            if (viewModel.subLangPopupShowing) {
                viewModel.dismissSubLangPopup()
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
        if (isInPictureInPictureMode) {
            lastPipActivity = WeakReference<VideoDetailActivity>(this)
            orientationListener!!.disable()
            viewModel.onEnterPip()
            (binding as ActivityVideoDetailBinding).contentLayout.setVisibility(View.GONE)
            (binding as ActivityVideoDetailBinding).toolbar.setVisibility(View.GONE)
        } else {
            val lastActivity = lastPipActivity
            if (lastActivity != null && lastActivity.get() === this) lastPipActivity = null
            videoView!!.setLayoutParams(
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            (binding as ActivityVideoDetailBinding).contentLayout.setVisibility(View.VISIBLE)
            (binding as ActivityVideoDetailBinding).toolbar.setVisibility(View.VISIBLE)
            // 恢复横竖屏监听
            if (isAutoRotateOn(this@VideoDetailActivity)) {
                if (orientationListener!!.canDetectOrientation()) {
                    orientationListener!!.enable()
                }
            } else {
                orientationListener!!.disable()
            }
            // Leaving PiP without enteringPip set finishes the activity, which is how dismissing
            // the PiP window closes the player. A deliberate return from PiP just clears the flag.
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
        if (requestCode == 1001) {
            val pendingAction = viewModel.pendingPermissionAction
            viewModel.pendingPermissionAction = null
            // The pending action is taken and cleared before checking the result, so it runs at
            // most once, and only when the first permission was granted (0).
            if (pendingAction != null && grantResults.size > 0 && grantResults[0] == 0) {
                pendingAction.run()
            }
        }
    }

    public final override fun onRestart() {
        super.onRestart()
        UiUtils.adaptActivityDensity(this)
        // A state of 0 means the player was torn down while stopped, so it is rebuilt with a
        // history refresh. State 4 resumes only if the user did not pause it.
        if (videoView!!.getPlaybackState() == 0) {
            preparePlayback(true)
        }
        if (videoView!!.getPlaybackState() == 4 && !this.pausedByUser) {
            startPlayback()
        }
    }

    public final override fun onStart() {
        super.onStart()
        // Any earlier receiver is unregistered before a new one is registered, so repeated onStart
        // calls never leave two receivers registered.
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
        reportPlayStats()
        // The flag is cleared on stop so that a stale PiP attempt cannot stop a later PiP exit
        // from finishing the activity.
        enteringPip = false
    }

    public final override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPipModel()
        }
    }

    final override fun getSizeInDp(): Float {
        return 1080f
    }

    final override fun isBaseOnWidth(): Boolean {
        return true
    }

    inner class PipActionReceiver(activity: VideoDetailActivity) :
        BroadcastReceiver() {
        val activityRef: WeakReference<VideoDetailActivity?>

        init {
            this.activityRef = WeakReference<VideoDetailActivity?>(activity)
        }

        /**
         * Broadcasts without an action, or that arrive after the activity has been collected, are
         * ignored. Every exception is swallowed.
         */
        final override fun onReceive(context: Context?, intent: Intent?) {
            try {
                if (intent == null || intent.getAction() == null) {
                    return
                }
                val activity: VideoDetailActivity? = activityRef.get()
                if (activity == null) {
                    return
                }
                if ("xyz.dortavo.action.pip_center" == intent.getAction()) {
                    activity.runOnUiThread(PipRunnable(this, 25))
                }
                if ("xyz.dortavo.action.pip_pre" == intent.getAction()) {
                    if (viewModel.sourceType == 3) viewModel.playPrevEpisode()
                }
                if ("xyz.dortavo.action.pip_next" == intent.getAction()) {
                    if (viewModel.sourceType == 3) viewModel.playNextEpisode()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * After toggling, the PiP actions are rebuilt so that the window reflects the new state.
         */
        fun togglePlaybackFromPip() {
            val activity = this@VideoDetailActivity
            val view = activity.videoView
            if (view != null) {
                if (view.isPlaying()) {
                    pauseFromPip(activity)
                } else {
                    playFromPip(activity)
                }
                updatePipActions(activity)
            }
        }
    }

    companion object {
        @JvmField
        var lastPipActivity: WeakReference<VideoDetailActivity>? = null

        @JvmStatic
        fun switchSource(activity: VideoDetailActivity, url: String?) {
            activity.sourceUrl = url
            activity.playPosition = activity.videoView!!.getCurrentPosition()
            ApiService.instance().sendSwitchEvent(HashMap())
            activity.preparePlayback(false)
        }

        @JvmStatic
        fun syncProgress(activity: VideoDetailActivity) {
            var offsetMs = 0
            if (activity.viewModel.offsetSeconds != null) {
                // offsetSeconds is converted to milliseconds and subtracted, so reported progress
                // starts from the offset. For example, 1.5s at position 10000 is reported as 8500.
                offsetMs = (activity.viewModel.offsetSeconds!!.toDouble() * 1000.0).toInt()
            }
            activity.playbackController!!.reportProgress(activity.videoView!!.getCurrentPosition() - offsetMs)
            activity.updateSeekGesture()
        }

        @JvmStatic
        fun applySubtitle(activity: VideoDetailActivity, subtitle: SubtitlePlayEntity?) {
            if (subtitle == null) activity.videoView!!.closeSubtitleView()
            else activity.videoView!!.setInnerSubtitleView(
                subtitle.getGroupIndex(),
                subtitle.getIndex(),
                activity.videoView!!.isPlaying()
            )
        }

        @JvmStatic
        fun updateProgress(activity: VideoDetailActivity) {
            var offsetMs = 0
            if (activity.viewModel.offsetSeconds != null) {
                offsetMs = (activity.viewModel.offsetSeconds!!.toDouble() * 1000.0).toInt()
            }
            activity.playbackController!!.reportProgress(activity.videoView!!.getCurrentPosition() - offsetMs)
        }

        @JvmStatic
        fun pauseFromPip(activity: VideoDetailActivity) {
            activity.pausePlayback()
        }

        @JvmStatic
        fun playFromPip(activity: VideoDetailActivity) {
            activity.startPlayback()
        }

        @JvmStatic
        fun updatePipActions(activity: VideoDetailActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val sourceType = activity.getIntent().getIntExtra("sourceType", 0)
//            构建暂停/继续 Action
                val actions: MutableList<RemoteAction?> = ArrayList<RemoteAction?>()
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
                        PipParamsHelper.createPrevAction(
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
                        PipParamsHelper.createNextAction(
                            Icon.createWithResource(
                                activity, R.mipmap.pip_next
                            ), nextIntent
                        )
                    )
                }
                // Only the actions are refreshed here, and the aspect ratio set on entry is not
                // changed.
                val builder = PipParamsHelper.newBuilder()
                PipParamsHelper.setActions(builder, actions)
                activity.setPictureInPictureParams(builder.build())
            }
        }

        @JvmStatic
        fun hasAdultTag(tags: List<TagsEntity>?): Boolean {
            if (tags == null || tags.isEmpty()) return false
            for (item in tags) {
                // Id 100 marks the tag that hasAdultTag matches.
                if (item.getId() != null && item.getId() == 100) {
                    return true
                }
            }
            return false
        }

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
