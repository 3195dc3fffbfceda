/*
 * Runs the home screen: a horizontal row of category tiles, a rotating banner of featured videos,
 * and header buttons for search, favorites, history, account, update and premium. initView must
 * run before initListener, because it creates the dashboardAdapter that initListener uses.
 * initView also ends the process when the native or device check fails. The banner keeps three
 * BannerHolders (previous, current, next) around bannerIndex in bannerVideos; slideBanner animates
 * between them, and the handler posts autoSlideRunnable, which onStart schedules and onStop and
 * onDestroy cancel. EventBus handlers on the main thread refresh the tiles, header state and
 * banner, and most of them re-post their event through EventHub.
 */
package xyz.zenvevik.legacy.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.media3.exoplayer.analytics.SharedCallback
import banner.BannerHolder
import channels.LiveChannelManager
import com.google.android.gms.common.api.internal.ShowLoadingTask
import com.google.firebase.messaging.BackgroundLoadTask
import contracts.ResultContract
import dashboardkit.DashboardAdapter
import dashboardkit.DashboardCallback
import dashboardkit.DashboardClickListener
import dashboardkit.DashboardTask
import device.DeviceChecker
import dialogs.DialogUtils
import events.EventHub
import images.FileUtils
import app.ui.binding.DashboardBinding
import listeners.DashboardItemListener
import listeners.DashboardKeyListener
import listeners.LiveBannerObserver
import notifications.NotificationCache
import notifications.NotificationEvent
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.SizeFormatter
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.vod.mobile.VodMultiHandler
import xyz.zenvevik.legacy.main.HomeViewModel
import xyz.dortavo.api.entity.DashboardEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.internal.remote.RemoteApi
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppUtils
import xyz.dortavo.utils.NativeSecurity
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.SessionManager
import xyz.dortavo.utils.entity.InstallEntity
import xyz.dortavo.utils.event.CheckEvent
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.utils.event.MatchReminderEvent
import xyz.dortavo.utils.event.ParentalLockEvent
import xyz.dortavo.utils.event.UpdateDatabaseEvent
import xyz.dortavo.utils.event.UpdateEvent
import xyz.dortavo.view.CustomImageView
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.ViewRuntime
import xyz.dortavo.view.base.BaseActivity

class DashboardActivity : BaseActivity() {
    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun buildDashboardItems(context: Context): ArrayList<DashboardEntity> {
            val items = ArrayList<DashboardEntity>()
            items.add(
                DashboardEntity(
                    context.getString(R.string.live_tv),
                    6,
                    R.mipmap.dash_live_tv,
                    R.drawable.bg_dashboard_live,
                    0,
                    0L
                )
            )
            items.add(
                DashboardEntity(
                    context.getString(R.string.sports),
                    11,
                    R.mipmap.dash_movie,
                    R.drawable.bg_dashboard_movie,
                    0,
                    0L
                )
            )
            items.add(
                DashboardEntity(
                    context.getString(R.string.search_movie),
                    2,
                    R.mipmap.dash_movie,
                    R.drawable.bg_dashboard_movie,
                    0,
                    0L
                )
            )
            items.add(
                DashboardEntity(
                    context.getString(R.string.series),
                    3,
                    R.mipmap.dash_series,
                    R.drawable.bg_dashboard_series,
                    0,
                    0L
                )
            )
            items.add(
                DashboardEntity(
                    context.getString(R.string.kids),
                    5,
                    R.mipmap.dash_kids,
                    R.drawable.bg_dashboard_kid,
                    0,
                    0L
                )
            )
            items.add(
                DashboardEntity(
                    context.getString(R.string.iptv),
                    7,
                    R.mipmap.dash_live_tv,
                    R.drawable.bg_dashboard_iptv,
                    0,
                    0L
                )
            )
            return items
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started, which is why
     * initView registers it.
     */
    lateinit var installLauncher: ActivityResultLauncher<Intent>
    lateinit var dashboardAdapter: DashboardAdapter
    /**
     * The same list instance given to dashboardAdapter. Handlers change it in place and then
     * notify the adapter.
     */
    val dashboardItems = ArrayList<DashboardEntity>()

    /**
     * bannerIndex points at the video shown in currentHolder. nextHolder and previousHolder show
     * its neighbours, wrapping around at both ends.
     */
    val bannerVideos = ArrayList<VideoEntity>()
    var bannerIndex = 0
    lateinit var currentHolder: BannerHolder
    lateinit var previousHolder: BannerHolder
    lateinit var nextHolder: BannerHolder
    /**
     * Runs on the main looper, so posted slides touch views on the UI thread.
     * removeCallbacksAndMessages(null) drops everything queued here.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * slideBanner sets this and returns early while it is true. No code in this class sets it back
     * to false.
     */
    var isAnimating = false
    /**
     * The auto-slide runnable that onStart posts with a 5000 ms delay.
     */
    val autoSlideRunnable = ShowLoadingTask(this, 14)

    override fun getViewBinding(): ViewBinding {
        return DashboardBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {
        super.initData()
        (viewModel as HomeViewModel).handleIntent(this)
        // syncAll runs for every user, while the session refresh and the avatar and name below
        // happen only when logged in.
        RemoteApi.getInstance().syncAll()
        if (AppUtils.isLoggedIn()) {
            RemoteApi.getInstance().refreshSession()
            (viewModel as HomeViewModel).setUserInfo(this, (binding as DashboardBinding).userAvatar, (binding as DashboardBinding).userName)
        }
        // This DashboardTask runs on a new plain thread, off the main thread.
        Thread(DashboardTask(this, 1)).start()
        (viewModel as HomeViewModel).getBannerData()
        (viewModel as HomeViewModel).liveBanner.observe(this, LiveBannerObserver(this, 4))
    }

    override fun initListener() {
        super.initListener()
        (binding as DashboardBinding).search.setOnClickListener(DashboardClickListener(this, 0))
        (binding as DashboardBinding).ivBanner.setOnClickListener(DashboardClickListener(this, 1))
        (binding as DashboardBinding).favoriteButton.setOnClickListener(DashboardClickListener(this, 2))
        (binding as DashboardBinding).historyButton.setOnClickListener(DashboardClickListener(this, 3))
        (binding as DashboardBinding).accountButton.setOnClickListener(DashboardClickListener(this, 4))
        (binding as DashboardBinding).updateButton.setOnClickListener(DashboardClickListener(this, 5))
        (binding as DashboardBinding).premiumButton.setOnClickListener(DashboardClickListener(this, 6))
        (binding as DashboardBinding).ivBanner.setOnKeyListener(DashboardKeyListener(this, 4))
        // dashboardAdapter is lateinit and created in initView. If this ran first, it would throw
        // UninitializedPropertyAccessException.
        dashboardAdapter.setOnItemListener(DashboardItemListener(this, 7))
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logAnalyticsEvent(HashMap<String, Any?>(), "open_app")
        val isNativeVerify = NativeSecurity.verify(this, packageName, arrayOf<String>())
        val hasFeature = DeviceChecker.isSupported(this)
        // Terminate the process when either integrity check fails
        if (!isNativeVerify || !hasFeature) {
            // Both checks are evaluated before this point, so a failure of either one ends the
            // process before any listener or launcher is set up.
            System.exit(0)
            return
        }
        installLauncher = registerForActivityResult(ResultContract(), DashboardCallback(this))
        // Adds 20 dp of horizontal spacing between tiles.
        val decoration = SpacesItemHorDecoration(UiUtils.dp2px(20.0f), 0, 0)
        (binding as DashboardBinding).dashboardList.addItemDecoration(decoration)
        val baseItems = buildDashboardItems(this)
        dashboardItems.addAll(baseItems)
        dashboardAdapter = DashboardAdapter(dashboardItems, this)
        (binding as DashboardBinding).dashboardList.setAdapter(dashboardAdapter)
        (binding as DashboardBinding).dashboardList.post(DashboardTask(this, 0))
        (binding as DashboardBinding).notificationDot.visibility = if (PreferenceStore.getInstance().getBoolean("sp_notification_unread", false)) View.VISIBLE else View.GONE
    }

    /**
     * Fills one holder's backdrop, overview and either its logo or its title. A null video returns
     * at once and leaves the holder's previous content in place.
     */
    fun bindBannerHolder(holder: BannerHolder, video: VideoEntity?) {
        if (video == null) return
        (holder.backdrop as CustomImageView).load(
            CustomImageView.Request.image(FileUtils.resolveImageUrl(video.getBackdropPath()))
                .size(1920, 1080)
        )
        // Mirror the backdrop for right-to-left Arabic layouts
        if (AppUtils.getInstance().getLanguage().contains("ar")) {
            (holder.backdrop as CustomImageView).imageView.scaleX = -1.0f
            UiUtils.setViewRtl(holder.backdrop as CustomImageView)
        }
        (holder.overview as TextView).text = if (video.getOverview().isNullOrEmpty()) getString(R.string.default_description) else video.getOverview()
        if (!video.getLogo().isNullOrEmpty()) {
            (holder.logo as CustomImageView).visibility = View.VISIBLE
            // A logo starting with "/" is treated as a relative path and gets the image-host
            // prefix written here; any other logo value is used as given.
            val logoPath = if (video.getLogo()!!.startsWith("/")) "https://image.tmdb.org/t/p/w500" + video.getLogo() else video.getLogo()!!
            (holder.logo as CustomImageView).load(
                CustomImageView.Request.image(FileUtils.resolveImageUrl(logoPath))
                    .showDefaultImage(false)
                    .scaleType(ImageView.ScaleType.FIT_END)
                    .onImageLoadListener(SharedCallback(holder, video, 29))
            )
            (holder.title as TextView).visibility = View.GONE
        } else {
            (holder.logo as CustomImageView).visibility = View.GONE
            (holder.title as TextView).text = video.getTitle()
            (holder.title as TextView).visibility = View.VISIBLE
        }
    }

    fun slideBanner(isForward: Boolean) {
        val screenWidth = (binding as DashboardBinding).bannerContainer.width
        // Not laid out yet: retry once the container has a width
        if (screenWidth == 0) {
            (binding as DashboardBinding).bannerContainer.post(androidx.media3.exoplayer.audio.e_2(7, this, isForward))
            return
        }
        // This guard means only one slide runs at a time; a call made mid-animation is dropped
        // rather than queued.
        if (isAnimating) return
        isAnimating = true
        val fromView = currentHolder
        val toView = if (isForward) nextHolder else previousHolder
        (toView.container as ViewGroup).translationX = (if (isForward) screenWidth else -screenWidth).toFloat()
        (toView.container as ViewGroup).alpha = 0f
        toView.setVisible(true)
        (fromView.container as ViewGroup).animate()
            .translationX((if (isForward) -screenWidth else screenWidth).toFloat())
            .alpha(0f)
            .setDuration(300)
            .start()
        (toView.container as ViewGroup).animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .withEndAction(BackgroundLoadTask(this, isForward, fromView, 1))
            .start()
        if (isForward) (binding as DashboardBinding).bannerIndicator.animateNext() else (binding as DashboardBinding).bannerIndicator.animatePrevious()
        (fromView.backdrop as CustomImageView).animate().alpha(0f).setDuration(300).start()
        (toView.backdrop as CustomImageView).alpha = 0f
        (toView.backdrop as CustomImageView).visibility = View.VISIBLE
        (toView.backdrop as CustomImageView).animate().alpha(1f).setDuration(300).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 refreshes the session only when it returns RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            RemoteApi.getInstance().refreshSession()
        } else if (requestCode == 65793) {
            // Back from the install-permission screen: install if now allowed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null result means no pending install was stored, so nothing happens.
                val install = PreferenceStore.getInstance().getObject(InstallEntity::class.java, "sp_install_entity") as InstallEntity?
                if (install != null) {
                    if (packageManager.canRequestPackageInstalls()) {
                        ApkInstaller.install(this, install.getInstallPath())
                    } else if (install.isForceUpdate) {
                        AppUtils.forceUpdate(this)
                    }
                }
            }
        } else if (requestCode == 65794) {
            val install = PreferenceStore.getInstance().getObject(InstallEntity::class.java, "sp_install_entity") as InstallEntity?
            if (install != null && install.isForceUpdate) {
                AppUtils.forceUpdate(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every pending callback stops a queued auto-slide from running after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key opens the exit dialog, and returning true consumes the key so the activity
        // is not finished directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            DialogUtils.showExitDialog(this, VodMultiHandler(26))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * sticky = true means the most recent event of this type posted before registration is also
     * delivered once the subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: UpdateDatabaseEvent) {
        // Only events whose updateState equals 2 are forwarded.
        if (event.updateState == 2) {
            EventHub.getInstance().post(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts another background thread for this task.
        Thread(DashboardTask(this, 2)).start()
    }

    override fun onStart() {
        super.onStart()
        // Auto-slide needs at least two videos. Clearing the handler first keeps only one
        // auto-slide queued, and the banner also advances once right away. For example, returning
        // to the screen with 3 banners slides now and schedules the next slide in 5 s.
        if (bannerVideos.size > 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoSlideRunnable, 5000L)
            slideBanner(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // The backdrop images cleared below are reloaded only when holders are bound again.
        handler.removeCallbacksAndMessages(null)
        (binding as DashboardBinding).firstBackdrop.clearImage()
        (binding as DashboardBinding).secondBackdrop.clearImage()
        (binding as DashboardBinding).thirdBackdrop.clearImage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: CheckEvent) {
        SessionManager.getInstance().checkSession(this)
        (viewModel as HomeViewModel).setUserInfo(this, (binding as DashboardBinding).userAvatar, (binding as DashboardBinding).userName)
        val checkResult = AppUtils.getInstance().checkResult
        // A null check result counts as 0, which keeps the premium button visible; any positive
        // value hides it.
        val isPremium = checkResult?.isPremium?.toInt() ?: 0
        (binding as DashboardBinding).premiumButton.visibility = if (isPremium > 0) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: LogoutEvent) {
        // The logout dialog is shown only when the logout did not come from the user.
        if (!event.userLogout) {
            DialogUtils.showLogoutDialog(this, DashboardCallback(this))
        }
        EventHub.getInstance().post(event)
        // Locking on the class object serializes this clear with any other code that synchronizes
        // on NotificationCache's class.
        synchronized(NotificationCache::class.java) {
            NotificationCache.items.clear()
        }
        PreferenceStore.getInstance().remove("sp_notification_read_ids")
        SizeFormatter.resetUnread(false)
        (viewModel as HomeViewModel).setUserInfo(this, (binding as DashboardBinding).userAvatar, (binding as DashboardBinding).userName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: NotificationEvent) {
        (binding as DashboardBinding).notificationDot.visibility = if (PreferenceStore.getInstance().getBoolean("sp_notification_unread", false)) View.VISIBLE else View.GONE
        EventHub.getInstance().post(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: UpdateEvent) {
        EventHub.getInstance().post(event)
        if (event.hasUpdate) {
            (binding as DashboardBinding).updateButton.visibility = View.VISIBLE
            (binding as DashboardBinding).updateDot.visibility = View.VISIBLE
            (binding as DashboardBinding).tvUpdate.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DislikeEvent) {
        EventHub.getInstance().post(event)
        if (bannerVideos.isEmpty()) return

        // Drop banner videos the user has disliked
        val dislikedVideos = ArrayList<VideoEntity>()
        val dislikeList = PreferenceStore.getInstance().getList(Int::class.javaObjectType, "sp_dislike_list")
        for (video in bannerVideos) {
            if (dislikeList.contains(video.getVideoId())) dislikedVideos.add(video)
        }
        // Nothing is rebound when no banner video is disliked.
        if (dislikedVideos.isEmpty()) return

        bannerVideos.removeAll(dislikedVideos)
        // When every banner video was removed, the whole banner area is hidden and the holders are
        // left as they were.
        if (bannerVideos.isEmpty()) {
            (binding as DashboardBinding).bannerIndicator.visibility = View.GONE
            (binding as DashboardBinding).ivBanner.visibility = View.GONE
            (binding as DashboardBinding).bannerContainer.visibility = View.GONE
            (binding as DashboardBinding).firstBackdrop.visibility = View.GONE
            return
        }
        // An index past the end restarts at 0. For example, with 3 videos at index 2, removing the
        // last leaves 2 videos and index 0, so next becomes (0+1)%2 = 1.
        if (bannerIndex >= bannerVideos.size) bannerIndex = 0
        bindBannerHolder(currentHolder, bannerVideos[bannerIndex])
        val nextIndex = (bannerIndex + 1) % bannerVideos.size
        bindBannerHolder(nextHolder, bannerVideos[nextIndex])
        // Adding the size before the modulo keeps the result non-negative. For example, index 0 of
        // 4 gives (0-1+4)%4 = 3.
        val prevIndex = (bannerIndex - 1 + bannerVideos.size) % bannerVideos.size
        bindBannerHolder(previousHolder, bannerVideos[prevIndex])
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ParentalLockEvent) {
        EventHub.getInstance().post(event)
        // Density and the current content activity are reset before the tile list is rebuilt.
        ViewRuntime.restoreContentDesignSize()
        ViewRuntime.setCurrentContentActivity(this)
        UiUtils.adaptActivityDensity(this)
        val isAdult = AppUtils.getInstance().adultContent
        val baseItems = buildDashboardItems(this)
        // The list is rebuilt from fresh base items, so the adult tile is added at most once and
        // always last.
        dashboardItems.clear()
        if (isAdult) {
            baseItems.add(
                DashboardEntity(
                    getString(R.string.only_18),
                    9,
                    R.mipmap.dash_18,
                    R.drawable.bg_dashboard_adult,
                    0,
                    0L
                )
            )
        }
        dashboardItems.addAll(baseItems)
        // notifyDataSetChanged is used because the entire list was replaced, not individual items.
        dashboardAdapter.notifyDataSetChanged()
    }

    /**
     * Unlike the other handlers this one is not sticky, so only reminders posted while the
     * activity is registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MatchReminderEvent) {
        val channel = LiveChannelManager.getInstance().getChannel(event.matchReminderEntity.channelId)
        // An unknown channel id yields null, and then nothing is started.
        channel?.let {
            LiveActivity.start(this, it, it.categoryId)
        }
    }
}
