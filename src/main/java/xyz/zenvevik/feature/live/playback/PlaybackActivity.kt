/*
 * Plays one stream picked from a match's playback list in a full-screen player. initData turns the
 * intent's MatchEntity entries into ContentVideoSource choices, picks the one whose id matches the
 * intent id or else the first, and hands its URL to setVideoSource, which posts a PlaybackTask.
 * initView creates the IjkVideoView and adds it to the videoView container, and initListener
 * registers this activity for player events, keys and gestures. Player callbacks drive the screen:
 * onPrepared hides loading and restarts seek-bar updates, onInfo delays or cancels a buffering
 * task, onError either drops to software decoding or shows a retry dialog once, and onCompletion
 * tears down and finishes. PlaybackSeekController holds the controls, which this class shows,
 * hides and times through it.
 */
package xyz.zenvevik.feature.live.playback

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.ui.binding.PlayBackActivityBinding
import callbacks.ConfirmListener
import com.google.android.gms.common.api.internal.ShowLoadingTask
import app.dialog.AppDialogs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.playback.ControllerClickListener
import app.playback.PlaybackSeekController
import app.playback.PlaybackTask
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaSource
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import tv.danmaku.ijk.media.player.ui.CacheManager
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import tv.danmaku.ijk.media.player.ui.PreloadManager
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.feature.ads.ConsentManager
import xyz.zenvevik.feature.vod.mobile.view.DialogRunnable
import xyz.dortavo.api.entity.ContentVideoSource
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.ReceiverRegistry
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.autosize.AutoSizeConfig
import xyz.dortavo.view.base.BaseActivity
import xyz.dortavo.view.base.BaseViewModel
import xyz.dortavo.view.widget.VideoGestureFrameLayout

open class PlaybackActivity : BaseActivity<BaseViewModel, ViewBinding>(), IMediaPlayer.Listener, View.OnKeyListener,
    VideoGestureFrameLayout.VideoGestureListener, ConfirmListener {
    /**
     * Created in initView; most methods use it with !!, so they need initView to have run first.
     */
    var player: IjkVideoView? = null
    /**
     * Created in initData, which also wires it to the controls, the player and this activity.
     */
    var controller: PlaybackSeekController? = null

    var videoUrl: String? = null
    /**
     * Lets an error shower show the dialog only once; startPlayback clears it for each new
     * attempt.
     */
    var errorShown = false
    val handler = Handler()

    /**
     * Posted 200 ms after info 701 and cancelled by info 702 or 10008.
     */
    val hideControlsTask = ShowLoadingTask(this, 12)
    /**
     * Starts at -1 and is set to 702 when info 702 or 10008 arrives.
     */
    var bufferingState = -1
    /**
     * Counts back presses inside the two-second window of onKeyDown; lastBackPressTime holds the
     * time of the last one.
     */
    var backPressCount = 0
    var lastBackPressTime: Long = 0

    /**
     * Cancel or back in the playback error dialog.
     */
    override fun onCancel() {
        destroyPlayer()
    }

    /**
     * Detaches the listeners, empties the video container, clears the controller's activity link,
     * then stops and releases the player. Any exception is logged and not rethrown, so a partial
     * teardown does not crash. It is reached from onCancel, onCompletion, onDestroy and the
     * back-key exits, so one exit can call it more than once.
     */
    fun destroyPlayer() {
        try {
            player!!.addListener(null as IMediaPlayer.Listener?)
            if (player != null) {
                player!!.removeListener()
            }

            val activityBinding = binding as PlayBackActivityBinding
            // Child views are removed only while the container is attached and has children.
            if (activityBinding.videoView.isAttachedToWindow() && activityBinding.videoView.getChildCount() > 0) {
                activityBinding.videoView.removeAllViews()
            }
            controller!!.activity = null
            stopPlayer()
            AppLogger.getInstance()
                .log("destroyPlayer: videoPlayId: " + this.videoUrl)
        } catch (e: Exception) {
            ApkInstaller.logWarning(e.message)
        }
    }

    /**
     * Stops and releases but keeps the reference, and startPlayback reconfigures the same
     * IjkVideoView afterwards.
     */
    fun stopPlayer() {
        if (player != null) {
            player!!.stop()
            player!!.release()
        }
    }

    fun startPlayback() {
        // Does nothing once the activity is finishing or destroyed, so a task posted late has no
        // effect.
        if (!this.isFinishing && !this.isDestroyed) {
            this.errorShown = false
            val activityBinding = binding as PlayBackActivityBinding
            activityBinding.loading.visibility = View.VISIBLE
            activityBinding.playCenterButton.visibility = View.GONE
            activityBinding.controller.bottomLayout.visibility = View.GONE
            // The root layout takes focus so onKey receives the remote's keys.
            activityBinding.rootLayout.requestFocus()
            activityBinding.rootLayout.isFocusable = true
            activityBinding.rootLayout.isFocusableInTouchMode = true
            player!!.setPlayer(4)
            // Decode mode comes from PreloadManager, which onError sets to 0 after a hardware
            // decoder failure.
            player!!.decode(PreloadManager.getInstance().hardwareDecode)
            // The saved resize mode is read from sp_vod_video_ratio, default 0.
            val videoRatio =
                PreferenceStore.getInstance().getInt("sp_vod_video_ratio", 0)
            player!!.setResizeMode(videoRatio)
            player!!.setMediaSourceLive(
                MediaSource(
                    HashMap(),
                    Uri.parse(this.videoUrl!!.replace("http://", "https://"))
                )
            )
            this.updateSeekBar()
        }
    }

    /**
     * Tells the gesture layout the position, the duration and whether seeking is allowed; with no
     * player it reports 0, 0 and false. Seeking needs a positive duration and a state past
     * STATE_PREPARED, so a duration of 0 keeps it off in any state.
     */
    fun updateSeekBar() {
        val player2 = player
        val activityBinding = binding as PlayBackActivityBinding
        if (player2 == null) {
            activityBinding.rootLayout.setSeekGestureState(0, 0, false)
        } else {
            val duration = player2.duration
            val currentPosition = player2.currentPosition
            val canSeek = duration > 0 && player2.playbackState > BasePlayerView.STATE_PREPARED
            activityBinding.rootLayout.setSeekGestureState(currentPosition.toLong(), duration.toLong(), canSeek)
        }
    }

    /**
     * Only cancels the controller's pending auto-hide, so the controls stay visible.
     */
    fun OnBtnAudioClickListener(view: View?) {
        val controller = this.controller!!
        controller.handler.removeCallbacks(controller.hideRunnable)
    }

    /**
     * Same as the audio button: only the pending auto-hide is cancelled.
     */
    fun OnBtnSubtitleClickListener(view: View?) {
        val controller = this.controller!!
        controller.handler.removeCallbacks(controller.hideRunnable)
    }

    /**
     * Retry in the playback error dialog.
     */
    override fun onConfirm() {
        // The current player is released before playback starts again from videoUrl.
        stopPlayer()
        startPlayback()
    }

    final override fun getViewBinding(): ViewBinding =
        PlayBackActivityBinding.inflate(layoutInflater, null, false)

    /**
     * Stores the URL and leaves the start to PlaybackTask 1 on the UI thread.
     */
    fun setVideoSource(url: String?) {
        videoUrl = url
        runOnUiThread(PlaybackTask(this, 1))
    }

    /**
     * Does nothing when the mode is unchanged; otherwise the mode is stored in PreloadManager for
     * every player, this one is stopped and PlaybackTask 4 is posted.
     */
    fun setHardwareDecode(mode: Int) {
        if (mode == PreloadManager.getInstance().hardwareDecode) {
            return
        } else {
            PreloadManager.getInstance().hardwareDecode = mode
            stopPlayer()
            runOnUiThread(PlaybackTask(this, 4))
        }
    }

    final override fun initData() {
        this.controller = PlaybackSeekController()
        // Both extras are optional: with no MatchEntity or an empty list no source is set, and a
        // missing id reads as 0.
        val matchEntity = intent.getParcelableExtra<MatchEntity?>("matchBean")
        val id = intent.getIntExtra("id", 0)
        val controller = this.controller!!
        val activityBinding = binding as PlayBackActivityBinding
        val videoView = player
        controller.seekControl = activityBinding.controller
        controller.activity = this
        val choices = controller.choices
        // choices is cleared first, so running this again does not append to earlier sources.
        choices.clear()
        controller.seekControl.setVideoView(videoView)
        controller.seekControl.setControllerListener(controller)
        controller.videoView = videoView
        controller.playPauseIcon = activityBinding.playCenterButton
        if (matchEntity != null && matchEntity.playbackList != null && !matchEntity.playbackList.isEmpty()) {
            for (playbackListEntity in matchEntity.playbackList) {
                // Each entry becomes a source with its id and URL and its channel name in both
                // name fields.
                choices.add(
                    ContentVideoSource(
                        playbackListEntity.id,
                        playbackListEntity.playbackUrl,
                        playbackListEntity.channelName,
                        playbackListEntity.channelName,
                        0,
                        0
                    )
                )
            }
            // The source button shows only when there is more than one source.
            controller.seekControl.btnSource.visibility = if (choices.size > 1) View.VISIBLE else View.GONE
            if (!choices.isEmpty()) {
                // The first choice whose videoId equals the intent id wins, e.g. ids 5, 9 and 12
                // with intent id 9 give selectedIndex 1.
                for (i in choices.indices) {
                    val videoId = (choices[i] as ContentVideoSource).videoId
                    if (videoId != null && videoId == id) {
                        controller.selectedIndex = i
                        break
                    }
                }
                val selectedIndex = controller.selectedIndex
                // Fall back to the first source when the requested id was not found
                if (selectedIndex < 0 || selectedIndex >= choices.size) {
                    controller.selectedIndex = 0
                }
                setVideoSource((choices[controller.selectedIndex] as ContentVideoSource).videoSource)
                controller.seekControl.btnSource.text =
                    (choices[controller.selectedIndex] as ContentVideoSource).sourceName
            }
        }
        if (AppState.getInstance().paused || AppState.getInstance().isFirstLaunch) {
            controller.seekControl.ivBack.visibility = View.VISIBLE
        }
        // The second argument picks each button's action, 0 through 5.
        controller.playPauseIcon.setOnClickListener(ControllerClickListener(controller, 0))
        controller.seekControl.btnPlay.setOnClickListener(ControllerClickListener(controller, 1))
        controller.seekControl.btnSource.setOnClickListener(ControllerClickListener(controller, 2))
        controller.seekControl.btnSpeed.setOnClickListener(ControllerClickListener(controller, 3))
        controller.seekControl.btnRatio.setOnClickListener(ControllerClickListener(controller, 4))
        controller.seekControl.btnFeedback.setOnClickListener(ControllerClickListener(controller, 5))
        controller.seekControl.setSeekListener(ConsentManager(controller))
    }

    final override fun initListener() {
        // Needs player and controller to be set already, as both are used with !!.
        player!!.addListener(this)
        (binding as PlayBackActivityBinding).rootLayout.setOnKeyListener(this)
        (binding as PlayBackActivityBinding).rootLayout.setVideoGestureListener(
            this
        )
        controller!!.playbackInfo = this
        (binding as PlayBackActivityBinding).controller.ivBack.setOnClickListener(
            com.google.android.material.textfield.ScreenClickListener(
                this,
                6
            )
        )
    }

    final override fun initView() {
        // onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val activityBinding = binding as PlayBackActivityBinding
        // Posted to the root layout's queue, so PlaybackTask 3 runs after initView returns.
        activityBinding.rootLayout.post(PlaybackTask(this, 3))
        activityBinding.playCenterButton.setImageResource(org.drive_hunter.R.mipmap.play)
        this.player = IjkVideoView(this)
        // The view is removed from any current parent so it can be added to the container.
        if (player!!.getParent() != null) {
            (player!!.getParent() as ViewGroup).removeView(player)
        }
        activityBinding.videoView.addView(player)
        activityBinding.rootLayout.initView(this)
        // There is no duration yet, so this turns seek gestures off until the player reports one.
        this.updateSeekBar()
    }

    fun onPlayerInfo(what: Int, extra: Int, message: String?) {
    }

    /**
     * Restarts directly on the calling thread, while setVideoSource posts a task instead.
     */
    fun switchVideoSource(url: String?) {
        stopPlayer()
        videoUrl = url
        startPlayback()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 together with result code 100 restarts the hide timer.
        if (requestCode == 100 && resultCode == 100) {
            controller!!.scheduleHide()
        }
    }

    final override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        destroyPlayer()
        finish()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Teardown runs after super.onDestroy; destroyPlayer catches its own exceptions.
        destroyPlayer()
        ReceiverRegistry.getInstance().unregister(this)
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    final override fun onDoubleTapGesture(motionEvent: MotionEvent?) {
        controller!!.togglePlayPause()
    }

    final override fun onError(
        iMediaPlayer: IMediaPlayer?,
        what: Int,
        extra: Int,
        message: String?
    ): Boolean {
        // Synchronized on the activity, so error callbacks that arrive together do not both pass
        // the errorShown check.
        synchronized(this) {
            // -666 marks a hardware decoder failure; retry with software decoding
            if (extra == -666) {
                ApkInstaller.logWarning("Hardware decode error, switching to software decode")
                PreloadManager.getInstance().hardwareDecode = 0
                stopPlayer()
                runOnUiThread(PlaybackTask(this, 0))
            } else {
                // The cached file for the URL is deleted on every other error, even when the
                // dialog is already showing.
                CacheManager.getInstance().deleteCacheFile(this.videoUrl)
                if (this.errorShown) {
                    return true
                }
                this.errorShown = true
                AppLogger.getInstance().log("play error: $what extra: $extra url: $videoUrl")
                // DialogRunnable 1 gets this as its listener, so the dialog's retry and cancel
                // reach onConfirm and onCancel.
                runOnUiThread(DialogRunnable(this, this, 1))
            }

        }
        // Every error is reported as handled.
        return true

    }

    final override fun onInfo(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int) {
        // 701 posts hideControlsTask after 200 ms and 702 or 10008 cancels it, so a 150 ms stall
        // never runs it. Those two codes also hide the loading view, and every info refreshes the
        // seek state.
        if (what == 701) {
            this.handler.postDelayed(this.hideControlsTask, 200)
        } else if (what == 702 || what == 10008) {
            this.handler.removeCallbacks(this.hideControlsTask)
            (binding as PlayBackActivityBinding).loading.visibility = View.GONE
            if (this.bufferingState != 702) {
                this.bufferingState = 702
            }
        }
        updateSeekBar()
    }

    final override fun onInit() {
        super.onInit()
        if (AppState.getInstance().isFirstLaunch) {
            // The auto-size design is 1920 by 1080 dp. Android accepts the window feature only
            // before content is set.
            AutoSizeConfig.getInstance().setDesignWidthInDp(1920).setDesignHeightInDp(1080)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            xyz.dortavo.utils.AppUtils.logScreenView("MobilePlaybackActivity")
            UiUtils.setUpActivity(this, null)
        }
    }

    final override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // DPAD left and right: with no known duration they are swallowed. On key
        // down they show the seek bar, focus the time bar and restart the hide timer.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            // DPAD centre and Enter: a down press shows hidden controls, and both
            // down and up are consumed.
            if ((keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) || event.action != KeyEvent.ACTION_DOWN) {
                // Back is not consumed here, so onKeyDown handles it. Any other key-down while
                // controlView is not VISIBLE toggles the controls.
                if (keyCode != KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && (binding as PlayBackActivityBinding).controller.visibility != View.VISIBLE) {
                    // Same as a single tap: hide the controls if the seek control is showing,
                    // otherwise show them only once the player is past STATE_IDLE.
                    val controller = this.controller!!
                    if (controller.seekControl.visibility == View.VISIBLE) {
                        controller.hideControls()
                    } else if (controller.videoView.playbackState > BasePlayerView.STATE_IDLE) {
                        controller.showControls()
                    }
                    return true
                }
                return false
            }
            if ((binding as PlayBackActivityBinding).controller.visibility != View.VISIBLE) {
                controller!!.showControls()
            }
            return true
        }
        if (this.player!!.duration <= 0) {
            return true
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            controller!!.scheduleHide()
            controller!!.seekControl.visibility = View.VISIBLE
            controller!!.seekControl.timeBar.requestFocus()
        }
        // Key-up events for left and right are consumed too, with no action.
        return true
    }

    final override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
            val activityBinding = binding as PlayBackActivityBinding
            // Back first closes visible controls.
            if (activityBinding.controller.visibility == View.VISIBLE) {
                controller!!.hideControls()
                return true
            } else if (AppState.getInstance().paused) {
                this.destroyPlayer()
                finish()
                return true
            } else {
                // A second back press within two seconds leaves the screen
                val currentTimeMillis = System.currentTimeMillis()
                // For example, a press at 0 ms sets the count to 1 and shows backOverlay, and a
                // press at 1500 ms makes it 2 and leaves the screen; a press at 2500 ms would
                // reset it to 1 instead.
                if (currentTimeMillis - this.lastBackPressTime > 2000) {
                    this.backPressCount = 1
                } else {
                    this.backPressCount++
                }
                this.lastBackPressTime = currentTimeMillis
                if (this.backPressCount > 1) {
                    this.destroyPlayer()
                    finish()
                } else if (this.backPressCount == 1) {
                    activityBinding.backOverlay.root.setVisibility(View.VISIBLE)
                    // PlaybackTask 2 runs 2000 ms later, the same length as the double-press
                    // window.
                    activityBinding.backOverlay.root.postDelayed(
                        PlaybackTask(
                            this,
                            2
                        ), 2000
                    )
                }
                return true
            }
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * The subscription is sticky, so a LogoutEvent posted before this subscriber registered is
     * still delivered, on the main thread. Playback is paused before the login-expired dialog
     * appears.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(logoutEvent: LogoutEvent?) {
        controller!!.pausePlayback()
        AppDialogs.showLoginExpiredDialog(
            this,
            com.google.gson.internal.CapturedCallback(this, 16)
        )
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        AppLogger.getInstance().log("onPrepared")
        (binding as PlayBackActivityBinding?)!!.loading.visibility = View.GONE
        val seekControl = controller!!.seekControl
        // Any pending updateRunnable is removed before one is posted, so only one copy waits in
        // the queue.
        seekControl.removeCallbacks(seekControl.updateRunnable)
        seekControl.post(seekControl.updateRunnable)
        controller!!.seekControl.setPlayButtonIcon(true)
        (binding as PlayBackActivityBinding?)!!.playCenterButton.setImageResource(org.drive_hunter.R.mipmap.pause)
        (binding as PlayBackActivityBinding?)!!.controller.bottomLayout.visibility = View.VISIBLE
        updateSeekBar()
    }

    final override fun onRestart() {
        super.onRestart()
        // Only a player left paused, with a controller present, is resumed when the activity
        // restarts.
        if (player!!.playbackState == BasePlayerView.STATE_PAUSED && controller != null) {
            val player1 = player!!
            // start() resumes an on-demand stream from where it stood.
            player1.start()
            val activityBinding = binding as PlayBackActivityBinding
            activityBinding.playCenterButton.setImageResource(org.drive_hunter.R.mipmap.pause)
            controller!!.seekControl.setPlayButtonIcon(true)
            activityBinding.playCenterButton.setVisibility(View.GONE)
            controller!!.scheduleHide()
        }
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun onSeekGestureCommit(positionMs: Long) {
        val player1 = this.player
        // Seeks only with a positive duration and a state past STATE_PREPARED, the same rule
        // updateSeekBar reports to the gesture layout.
        if (player1 != null && player1.duration > 0) {
            if (this.player!!.playbackState <= BasePlayerView.STATE_PREPARED) {
                return
            }
            this.player!!.seekTo(positionMs)
        }
    }

    final override fun onSingleTapGesture(motionEvent: MotionEvent?) {
        // Toggles the controls, showing them only once the player is past STATE_IDLE.
        if (controller!!.seekControl.visibility == View.VISIBLE) {
            controller!!.hideControls()
        } else if (controller!!.videoView.playbackState > BasePlayerView.STATE_IDLE) {
            controller!!.showControls()
        }
    }

    final override fun onStop() {
        super.onStop()
        // Pauses only when the activity stops without finishing; a finishing activity is torn down
        // by destroyPlayer instead.
        if (!this.isFinishing && !this.isDestroyed) {
            controller!!.pausePlayback()
        }
    }

    final override fun onLog(iMediaPlayer: IMediaPlayer?, message: String?) {
    }

    companion object {
        const val initialFlag = 0
    }
}
