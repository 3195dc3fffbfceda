/*
 * Plays one live channel, passed in the intent, full screen, with a playback session, an ad gate
 * and a channel controller built around the host layout. initView builds the session first because
 * the gate and the controller both take it. The activity implements SessionCallback and forwards
 * each event to the controller. On a resume with no player yet, it checks the subscription result,
 * either cached in AppState or fetched when logged in. handleCheckResult then either blocks
 * playback with a prompt shown at most once, or starts playback directly or through the ad gate.
 */
package xyz.zenvevik.mobile.live

import android.view.WindowManager
import app.ui.binding.LayoutMobilePlayerHostBinding
import com.bumptech.glide.MobileNavHelpers
import app.dispatch.MiscTaskRunnable
import androidx.viewbinding.ViewBinding
import app.live.ActivityActionRunnable
import app.live.AdGatekeeper
import app.live.ChannelEntityConsumer
import app.live.CollectionUpdateConsumer
import app.live.ControllerTask
import app.live.LiveChannelController
import app.live.LivePlaybackSession
import app.live.LivePrefs
import app.live.FavoriteUtil
import app.live.SessionCallback
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import app.roles.util.CompareUtils
import xyz.zenvevik.mobile.MobilePlanRequest
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity
import androidx.lifecycle.ViewModelProvider
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.view.autosize.internal.CustomAdapt
import xyz.dortavo.view.base.BaseActivity

class MobileLiveCollectionActivity : BaseActivity<MobileLiveViewModel, ViewBinding>(),
    CustomAdapt,
    SessionCallback {
    /**
     * The autosize adapter scales this screen against a design 1080 dp wide, measured along the
     * width because isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float = 1080f

    override fun isBaseOnWidth(): Boolean = true

    override fun getViewBinding(): ViewBinding =
        LayoutMobilePlayerHostBinding.inflate(layoutInflater, null, false)

    override fun onTracksAvailable(ss: Array<String>) {
        presenter?.windowController?.showStats(ss)
    }

    override fun onTrackSelected(track: ITrackInfo) {
        presenter?.onTrackChanged(track)
    }

    override fun onPlaybackStarted() {
        presenter?.refreshUi()
    }

    override fun onError(msg: String) {
        presenter?.showError(msg)
    }

    override fun onStatus(status: String) {
        presenter?.binding?.speed?.setText(status)
    }

    override fun onPlayerReset() {
        // channel!! relies on initView, which finishes the activity when the extra is missing;
        // adult channels (isAdult == 1) are never recorded, and recording holds the LivePrefs
        // class lock.
        val ch = channel!!
        if (ch.isAdult != 1) {
            synchronized(LivePrefs::class.java) {
                FavoriteUtil.recordChannel(ch)
            }
        }
        presenter!!.refreshUi()
    }

    @JvmField var channel: LiveChannelEntity? = null
    @JvmField var playerHelper: LivePlaybackSession? = null
    @JvmField var presenter: LiveChannelController? = null
    @JvmField var playbackGate: AdGatekeeper? = null
    /**
     * resumed is true only between onResume and onPause, and handleCheckResult ignores results
     * that arrive outside that window.
     */
    @JvmField var resumed = false
    /**
     * checkPending stops a second plan check from starting while one is still outstanding;
     * handleCheckResult clears it.
     */
    var checkPending = false
    /**
     * When true, handleCheckResult runs the playback attempt directly instead of passing it
     * through the ad gate.
     */
    @JvmField var planChecked = false
    @JvmField var visible = false
    /**
     * These two flags make the login prompt and the subscription dialog each appear at most once
     * per activity instance.
     */
    var permissionAsked = false
    var extraPermissionAsked = false

    override fun initView() {
        // Finishing here, before any other field is built, is what lets the later !! on channel,
        // presenter and playbackGate assume they are set.
        channel = intent.getParcelableExtra("native_collection_channel")
        if (channel == null || com.bumptech.glide.ConfigAndNotificationState.isDeviceUnsupported()) {
            finish()
            return
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // View model keyed by the class name, as the default provider does
        viewModel = ViewModelProvider(this)[MobileLiveViewModel::class.java]
        viewModel.select(channel)

        // The session is created before the gate and the controller, since both receive it and the
        // controller dereferences it with !!.
        playerHelper = LivePlaybackSession(
            this,
            (binding as LayoutMobilePlayerHostBinding).root as android.widget.FrameLayout,
            this
        )

        playbackGate = AdGatekeeper(
            this,
            CollectionUpdateConsumer(this, 1),
            ControllerTask(playerHelper, 0),
            false,
        )

        presenter = LiveChannelController(
            this,
            playerHelper!!,
            viewModel,
            (binding as LayoutMobilePlayerHostBinding).root as android.widget.FrameLayout,
            ChannelEntityConsumer(0),
            MiscTaskRunnable(2),
            MiscTaskRunnable(2),
            ActivityActionRunnable(this, 0),
            ActivityActionRunnable(this, 1),
            true
        )

        // Controls start out visible, with the controller already in fullscreen.
        presenter?.run {
            setControlsVisible(true)
            enterFullscreen()
        }
    }

    /**
     * Controls show only while loading and no ad is active, and a null gate counts as no ad; for
     * example, loading with an ad running keeps them hidden.
     */
    override fun setLoading(isLoading: Boolean) {
        visible = isLoading
        presenter?.setControlsVisible(isLoading && playbackGate?.isAdActive() != true)
    }

    override fun onSubscriptionRequired() {
        CompareUtils.showSubscriptionLimitDialog(this)
    }

    override fun onDestroy() {
        // The gate is marked released before its reset; then the controller and the session are
        // torn down, all before super.
        playbackGate?.run {
            released = true
            reset()
        }
        presenter?.release()
        playerHelper?.close()
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        // Audio is muted on every pause, and the gate is reset and playback paused unless an ad is
        // both shown and ready while the activity is not finishing.
        playerHelper?.run {
            setMuted(true)
            playbackGate!!.let { gate ->
                if (!gate.adShown || !gate.adReady || isFinishing) {
                    gate.reset()
                    pause()
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        playerHelper?.run {
            // This return leaves only the run block, because super.onResume and resumed = true
            // have already run.
            if (isFinishing) return@run
            setMuted(playbackGate!!.isAdActive())
            presenter!!.windowController?.showStats(getStats())
            // A check starts only when no player exists and none is pending, so repeated resumes
            // during a fetch do not stack requests.
            if (player == null && !checkPending) {
                checkPending = true
                presenter!!.setControlsVisible(true)
                val cached = AppState.getInstance()
                    .checkResult
                // The network refresh runs only when nothing is cached and the user is logged in;
                // otherwise the cached value, possibly null, is handled right away.
                if (cached == null && AppState.isLoggedIn()) {
                    MobilePlanRequest.refresh(
                        this@MobileLiveCollectionActivity,
                        CollectionUpdateConsumer(this@MobileLiveCollectionActivity, 0) as java.util.function.Consumer<CheckResultEntity>
                    )
                } else {
                    handleCheckResult(cached)
                }
            }
        }
    }

    fun handleCheckResult(result: CheckResultEntity?) {
        // Clearing the flag before the early return lets the next resume retry even when this
        // result is discarded.
        checkPending = false
        if (!resumed || isFinishing) return

        val authorized = MobileNavHelpers.isPlanActive(result)
        presenter!!.setPanelHidden(!authorized)
        // When the plan is not active, playback is stopped and controls hidden, then one prompt is
        // chosen: login if logged out and not yet asked, the subscription dialog if logged in and
        // not yet asked, otherwise nothing.
        if (!authorized) {
            playbackGate!!.reset()
            playerHelper!!.pause()
            setLoading(false)
            when {
                !AppState.isLoggedIn() && !permissionAsked -> {
                    permissionAsked = true
                    MobileNavHelpers.requireLogin(this)
                }

                AppState.isLoggedIn() && !extraPermissionAsked -> {
                    extraPermissionAsked = true
                    CompareUtils.showSubscriptionLimitDialog(this)
                }
            }
            return
        }

        // Any active video-detail playback is stopped before live playback is attempted.
        VideoDetailActivity.stopActivePlayback()
        val attempt = ActivityActionRunnable(this, 2)
        if (planChecked) {
            attempt.run()
            return
        }
        playbackGate!!.runWithAd(attempt)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
