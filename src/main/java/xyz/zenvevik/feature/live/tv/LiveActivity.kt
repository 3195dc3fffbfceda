/*
 * Runs full-screen live TV playback for a D-pad driven screen. The companion decides, from login
 * and subscription state, whether to launch a player and which activity to launch. An instance
 * loads a channel, resolves its play URL and drives an IjkVideoView. Most channel changes follow
 * releasePlayer, assign currentChannel, reportEnded, loadChannel (which requests EPG and calls
 * playCurrent) and then panel selection, and requestSeq is bumped on each release so stale play
 * requests are dropped in startPlayer. Player callbacks toggle the loading view, report to
 * PlaybackReporter and schedule delayed retries, while key handling switches between full screen
 * and a mini-player layout whose side panels belong to panelController.
 */
package xyz.zenvevik.feature.live.tv

import client.ApiClient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.receivers.MenuCallbackHolder
import app.live.ui.LiveChannelLoader
import category.CategoryManager
import com.google.android.gms.internal.ads.q80
import contract.LiveViewCallbacks
import app.binding.ChannelsLeftBinding
import app.binding.ChannelsRightBinding
import app.ui.binding.LiveActivityBinding
import databinding.LiveCategoryBinding
import databinding.LiveMenuBinding
import app.binding.LiveMenuFeedbackBinding
import databinding.LiveMenuTabBinding
import app.dialog.AppDialogs
import app.live.EpgAdapter
import app.settings.ContentFilter
import app.list.AdapterItemListener
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.playback.DpadKeyListener
import app.live.adapter.CategoryAdapter
import app.live.adapter.CategoryCheckAdapter
import app.live.adapter.ChannelAdapter
import livetv.ChannelPanelController
import app.live.ui2.FocusTask
import app.live.ui2.LiveActivityCallbacks
import app.live.ui2.LiveActivityTask
import app.live.ui2.PlaybackRecoveryTask
import app.live.ui2.LiveControlClickListener
import app.live.ui2.LiveGestureListener
import app.live.ui2.LivePanelController
import app.live.ui2.LivePlayerController
import app.live.ui2.MenuFocusListener
import app.live.ui2.MenuKeyListener
import liveui.LiveHost
import liveui.PlayerUiListener
import app.player.PlayerUrlHelper
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.AppUtils
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaSource
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.IjkVideoView
import tv.danmaku.ijk.media.player.ui.abr.AbrController
import app.player.PlayerEventListener
import xyz.zenvevik.core.api.PlaybackReporter
import xyz.zenvevik.core.player.ResultCallback
import xyz.zenvevik.feature.ads.AdManager
import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.live.data.epg.EpgManager
import xyz.zenvevik.feature.live.data.epg.EpgTaskRunnable
import xyz.zenvevik.feature.live.tablet.LivePlayActivity
import xyz.dortavo.api.entity.LiveCategoryEntity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.LiveEpgEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.api.state.ConfigManager
import xyz.dortavo.api.viewmodel.LiveViewModel
import xyz.dortavo.utils.ApkInstaller
import xyz.dortavo.utils.AppLogger
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.AsyncLogger
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.DateUtils
import xyz.dortavo.utils.PlayAnalyticsTask
import xyz.dortavo.utils.PlaybackEventTask
import xyz.dortavo.utils.ReceiverRegistry
import xyz.dortavo.utils.event.LogoutEvent
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseActivity

/**
 * Full live player activity.
 */
class LiveActivity : BaseActivity(), LiveViewCallbacks, IMediaPlayer.Listener,
                                View.OnKeyListener,
                                LiveHost, PlayerUiListener {

    companion object {
        const val defaultValue: Int = 0

        /**
         * Gatekeeps the launch. It returns at once when checkNoSpace reports true. A user who is
         * not logged in is sent to LoginActivity for result with request code 100, which
         * onActivityResult checks. Otherwise the account must be unexpired, and an adult channel
         * under the adult-premium config also needs isPremium equal to 1. Every other case ends in
         * the subscription limit dialog.
         */
        @JvmStatic
        fun startLive(obj: Activity?, channel: LiveChannelEntity?, groupId: Int) {
            if (UiUtils.checkNoSpace(obj, null)) return
            val checkResult = AppState.getInstance().getCheckResult()
            if (!AppState.isLoggedIn()) {
                obj!!.startActivityForResult(
                    Intent(obj, LoginActivity::class.java),
                    100
                )
                return
            }
            // The comparison is strict and needs all three values. For example, expiredAt 1000 and
            // nowTs 999 passes, but 1000 and 1000, or any null field, falls through to the dialog
            // at the end.
            if (checkResult != null && checkResult.expiredAt != null && checkResult.nowTs != null && checkResult.expiredAt!!.toInt() > checkResult.nowTs!!.toInt()) {
                if (channel != null && channel.getIsAdult() == 1 && ConfigManager.getInstance()
                        .isAdultPremium(AppState.getInstance().token) && checkResult.isPremium != null && checkResult.isPremium!!.toInt() != 1
                ) {
                    app.roles.util.CompareUtils.showSubscriptionLimitDialog(obj)
                    return
                }
                // The isPaused state decides whether LivePlayActivity or this activity receives
                // the channel and group id.
                val intent = if (AppState.getInstance().isPaused) Intent(
                    obj,
                    LivePlayActivity::class.java
                ) else Intent(obj, LiveActivity::class.java)
                intent.putExtra("channel", channel)
                intent.putExtra("groupId", groupId)
                // The launch time makes each intent's extras differ, even for the same channel.
                intent.putExtra("unique_key", System.currentTimeMillis())
                obj!!.startActivity(intent)
                return
            }
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(obj)
        }

        /**
         * Picks a starting channel from CategoryManager. Premium users (isPremium equal to 1) get
         * the first channel in the list. Everyone else, including when the check result is
         * missing, gets the first channel passing ContentFilter(6), or null if none passes. The
         * group id becomes -2 when a channel was found and stays -4 otherwise, and startLive still
         * applies its login and subscription checks.
         */
        @JvmStatic
        fun startWithDefault(obj: Activity?) {
            val allChannels = CategoryManager.getInstance().getAllChannels()
            val channel = if (allChannels == null || allChannels.isEmpty()) {
                null as LiveChannelEntity?
            } else {
                val checkResult = AppState.getInstance().getCheckResult()
                if (checkResult == null || checkResult.isPremium == null || checkResult.isPremium!!.toInt() != 1) {
                    com.annimon.stream.Stream.of(allChannels)
                        .filter(ContentFilter(6))
                        .findFirst()
                        .orElse(null) as LiveChannelEntity?
                } else {
                    allChannels.get(0) as LiveChannelEntity?
                }
            }
            var defaultType = -4
            if (channel != null) {
                defaultType = -2
            }
            startLive(obj, channel, defaultType)
        }
    }

    /**
     * Baseline track used by onVideoTrackSelect to detect bitrate switches; onInfo code 3
     * overwrites it with the player's current selection.
     */
    var selectedVideoTrack: ITrackInfo? = null
    var currentChannel: LiveChannelEntity? = null
    var playerViews: app.binding.ActivityLivePlayBinding? = null
    /**
     * Rebuilt in startPlayer for every play that passes the stale-request checks. releasePlayer
     * and onDestroy call b() on it, and releasePlayer also clears its e listener.
     */
    var adPlayback: q80? = null
    var videoView: IjkVideoView? = null
    var retryCount = 0
    val overlayController = LivePlayerController()
    val panelController = LivePanelController()
    /**
     * Timestamp string renewed by each loadChannel. It ties together the AsyncLogger entry in
     * releasePlayer and the analytics and playback tasks queued for the same viewing session.
     */
    var sessionId: String? = ""
    /**
     * Reset per channel load. It is set the first time rendering starts, so analytics run once per
     * session, and releasePlayer logs the session only when it is true.
     */
    var statsReported = false
    /**
     * Main-thread handler for the loading runnables and the menu reset. releasePlayer and
     * onDestroy drop everything queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * True while the player is shrunk and the side panels and menu are shown. onKey consumes every
     * key-down in this mode, so panel views handle navigation.
     */
    var miniPlayerMode = false
    var showBitrate = false
    var initialized = false
    /**
     * Candidate URL chosen in playCurrent. playUrl below holds the URL actually given to the
     * player, which releasePlayer passes to PlayerUrlHelper.deleteLiveData.
     */
    var currentUrl: String? = ""
    val playHistory = ArrayDeque<Any>()
    /**
     * Set by refreshPlayback(true) and cleared by loadChannel, so the alternate URL choice lasts
     * only until the next channel load.
     */
    var useAltUrl = false
    /**
     * Starts at 0, so the first playCurrent whose playback state is not -1 already counts as an
     * hour since the last ad.
     */
    var lastLoadTime = 0L
    var groupId = -4
    /**
     * Re-entrancy guard for refreshPlayback, cleared in its finally block.
     */
    var refreshing = false
    var playUrl: String? = ""
    /**
     * Together with lastMenuTime, debounces the menu key in onKey; menuResetRunnable clears it 350
     * ms after an accepted press.
     */
    var menuBusy = false
    var lastMenuTime = 0L
    /**
     * A single thread, so local-path URL requests run one at a time in submission order. It is
     * shut down in onDestroy.
     */
    val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Generation counter for play requests. releasePlayer, onDestroy and each playCurrent
     * increment it, and startPlayer ignores any request whose generation no longer matches.
     */
    var requestSeq = 0

    /**
     * Posted 200 ms after a buffering-start info event and cancelled when buffering ends, so short
     * stalls never trigger it.
     */
    val loadingRunnable = PlaybackRecoveryTask(this, 0)
    val hideLoadingRunnable = LiveActivityTask(this, 3)

    /**
     * Last buffering-end style info code seen. onInfo reports playing only when the code differs
     * from this one.
     */
    var lastInfoCode = -1
    /**
     * Separate handler for the one-second retry after an error or completion. releasePlayer clears
     * it as well, so a channel switch cancels any pending retry.
     */
    val retryHandler = Handler(Looper.getMainLooper())
    val errorRetryRunnable =
        PlaybackRecoveryTask(this, 1)
    /**
     * errorWhat and errorCode feed the text in showLoadError, which prefers a non-empty errorCode.
     */
    var errorWhat = -1
    var lastEvent: String? = ""
    var errorCode: String? = ""
    val menuResetRunnable = LiveActivityTask(this, 4)

    /**
     * backPressCount and lastBackTime implement the double-back-to-exit window in onKeyDown.
     */
    var backPressCount = 0
    var lastBackTime = 0L

    /** Refresh categories. */
    override fun refreshCategories() {
        // Keeps a favorites entry (category id -1) at index 2 of dataList in step with
        // CategoryManager's favorites, then repartitions dataList into categoryGroups whenever the
        // entry is inserted or removed. The code assumes the first group holds at least three
        // items.
        val controller = panelController.channelPanelController
        controller.favoriteList = CategoryManager.getInstance().getCategories()
        // The count shown is favoriteList.size. The title needs activityRef to still hold the
        // activity.
        val favoritesCategory = LiveCategoryEntity(
            -1,
            (controller.activityRef.get() as AppCompatActivity).getString(R.string.favorites),
            controller.favoriteList.size
        )
        val categoryGroups = controller.categoryGroups
        if (!categoryGroups.isEmpty()) {
            if (controller.favoriteList.isEmpty()) {
                // When favorites became empty and slot 2 still holds the favorites entry, the
                // entry is removed and every later category shifts left before repartitioning.
                if (((categoryGroups.get(0) as List<*>).get(2) as LiveCategoryEntity).categoryId == -1) {
                    controller.dataList.removeAt(2)
                    categoryGroups.clear()
                    categoryGroups.addAll(ChannelPanelController.partition(controller.dataList))
                }
            } else if (((categoryGroups.get(0) as List<*>).get(2) as LiveCategoryEntity).categoryId != -1) {
                controller.dataList.add(2, favoritesCategory)
                categoryGroups.clear()
                categoryGroups.addAll(ChannelPanelController.partition(controller.dataList))
            } else {
                (categoryGroups.get(0) as MutableList<Any?>).set(2, favoritesCategory)
            }

            // Only the first group is mirrored into the visible list; other groups pick up the
            // change when switched to.
            if (controller.categoryGroupIndex == 0) {
                controller.categoryItems.clear()
                controller.categoryItems.addAll(categoryGroups.get(0) as Collection<Any?>)
                controller.categoryAdapter.notifyDataSetChanged()
            }
            // When the favorites category is the one open, it is re-selected with the force flag
            // so its channel list reflects the new favorites.
            if (controller.currentCategoryId == -1) {
                controller.selectCategory(-1, true)
            }
        }
    }

    /** Switch to next channel. */
    override fun switchNextChannel() {
        // Moves to the channel after the current one in the panel's list. A premium level above 1
        // shows the limit dialog and leaves current playback untouched, and nothing happens at the
        // end of the list, where the next channel is null.
        val panelController2 = panelController
        val nextChannel = panelController2.channelPanelController.getNextChannel()
        if (nextChannel != null) {
            if (ApiClient.getPremiumLevel(nextChannel) > 1) {
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
                return
            }
            releasePlayer()
            currentChannel = nextChannel
            PlaybackReporter.getInstance().reportEnded()
            loadChannel()
            panelController2.selectChannel(currentChannel)
        }
    }

    /** Play current channel. */
    fun playCurrent() {
        // Starts playback of currentChannel on the existing video view. It hides the error view,
        // may start an hourly ad, configures the player from preferences, mutes until onPrepared,
        // and picks a URL. It then either plays directly or hands a local-path URL to ioExecutor.
        // Each call takes a new requestSeq value that startPlayer later compares against.
        if (!isFinishing && !isDestroyed && binding != null && videoView != null && currentChannel != null) {
            val views = playerViews
            if (views != null) {
                views.errorLayout.visibility = View.GONE
            }
            // An ad runs at most once per hour of loads. For example, 3,700,000 ms since the last
            // ad, with playback state not -1, hides the video, resets the timer and hands the ad
            // and loading views to AdManager.
            if (System.currentTimeMillis() - lastLoadTime > 3600000L && videoView!!.getPlaybackState() != -1) {
                videoView!!.visibility = View.GONE
                lastLoadTime = System.currentTimeMillis()
                val adManager = AdManager.getInstance()
                val views2 = playerViews!!
                adManager.startAd(views2.adPlayerView, views2.loadingView, MenuCallbackHolder(this, 28))
            }
            // With playback state -1 while an ad is active, the spinner is hidden so it does not
            // cover the ad.
            if (videoView!!.getPlaybackState() == -1 && AdManager.getInstance().adActive) {
                playerViews!!.loadingView.visibility = View.GONE
            } else {
                playerViews!!.loadingView.visibility = View.VISIBLE
            }
            // Protocol 1 selects player 1; every other protocol value selects player 2.
            videoView!!.setPlayer(if (currentChannel!!.getProtocol() == 1) 1 else 2)
            videoView!!.setSubtitleSizePx(
                UiUtils.playerSubtitleSizePx(
                    this,
                    PreferenceStore.getInstance().getInt("sp_subtitle_size", 50)
                )
            )
            videoView!!.decode(1)
            val intPref = PreferenceStore.getInstance().getInt("sp_live_video_ratio", 4)
            videoView!!.setResizeMode(intPref)
            playHistory.clear()
            // The player starts muted; onPrepared restores the volume only when no ad is active.
            videoView!!.setVolume(0.0f, 0.0f)
            // The alternate flag chooses findPrimaryPlayUrl. A null or empty result falls back to
            // the default URL, so with useAltUrl true and an empty primary the default is still
            // used.
            val findPrimaryPlayUrl: String? =
                if (useAltUrl) LivePlayerController.findPrimaryPlayUrl(
                    currentChannel
                ) else LivePlayerController.findDefaultPlayUrl(currentChannel)
            currentUrl = findPrimaryPlayUrl
            if (findPrimaryPlayUrl == null || findPrimaryPlayUrl.isEmpty()) {
                currentUrl = LivePlayerController.findDefaultPlayUrl(currentChannel)
            }
            // A missing id cannot be matched later in startPlayer, so the load fails at once with
            // code 0-0.
            if (currentChannel!!.getId() == null) {
                errorCode = "0-0"
                ApkInstaller.logWarning("live channel id is null, url: " + currentUrl)
                showLoadError()
                return
            }
            // The uuid is passed through as the third argument of PlaybackReporter.reportStart.
            val uuid = UUID.randomUUID().toString()
            val i2 = requestSeq + 1
            requestSeq = i2
            val id2: Int = currentChannel!!.getId()
            val str2 = currentUrl
            // Local paths are processed off the main thread. The task gets the channel id, URL,
            // uuid and generation i2, the same values startPlayer takes for its checks.
            if (AppState.isLocalPath(str2)) {
                ioExecutor.execute(
                    EpgTaskRunnable(this, id2, str2, uuid, i2, 2)
                )
                return
            }
            startPlayer(id2, i2, str2, str2, uuid)
        }
    }

    /** Play a channel picked from the list, or toggle the menu if it is already playing. */
    fun playFromList(i2: Int, channel: LiveChannelEntity) {
        // Selecting the channel that is already playing does not restart it; it only toggles the
        // mini player. The first ever pick makes the player control focused and the tabs
        // focusable. Later picks report the old session ended before the player is released. EPG
        // data in both controllers is cleared so the new channel never shows the old guide.
        val current = currentChannel
        if (current != null && current.getId() == channel.getId()) {
            toggleMiniPlayer(true)
            return
        }
        if (currentChannel == null) {
            playerViews!!.playerControl.requestFocus()
            (binding as LiveActivityBinding).channelTab.isFocusable = true
            (binding as LiveActivityBinding).clLiveMenu.isFocusable = true
            (binding as LiveActivityBinding).channelTab.setBackgroundResource(R.drawable.selector_live_tab)
            (binding as LiveActivityBinding).clLiveMenu.setBackgroundResource(R.drawable.selector_live_tab)
        } else {
            PlaybackReporter.getInstance().reportEnded()
        }
        groupId = i2
        panelController.setEpgData(ArrayList(), miniPlayerMode)
        overlayController.setEpgData(ArrayList())
        releasePlayer()
        currentChannel = channel
        loadChannel()
    }

    /** Toggle mini player mode. */
    fun toggleMiniPlayer(z: Boolean) {
        // Flips miniPlayerMode and then lays out for the new state. Mini mode shows the panels,
        // refreshes the current and next EPG entries and shrinks the player into a card. Full mode
        // hides the panels, restores the full-size player and window flags, and toggles the
        // overlay controls. z only decides whether focus is moved into the panels after entering
        // mini mode.
        if (miniPlayerMode) {
            (binding as LiveActivityBinding).clLiveMenu.isFocusable = false
            (binding as LiveActivityBinding).channelTab.isFocusable = false
            miniPlayerMode = false
            playerViews!!.playerControl.requestFocus()
            (binding as LiveActivityBinding).leftPanel.visibility = View.GONE
            (binding as LiveActivityBinding).rightPanel.visibility = View.GONE
            (binding as LiveActivityBinding).menuPanel.visibility = View.GONE
        } else {
            miniPlayerMode = true
            (binding as LiveActivityBinding).clLiveMenu.isFocusable = true
            (binding as LiveActivityBinding).channelTab.isFocusable = true
            playerViews!!.playerControl.clearFocus()
            (binding as LiveActivityBinding).leftPanel.visibility = View.VISIBLE
            (binding as LiveActivityBinding).rightPanel.visibility = View.VISIBLE
            (binding as LiveActivityBinding).menuPanel.visibility = View.VISIBLE
        }
        // The same layout params object is edited for either mode and assigned back below, which
        // requests a new layout.
        val layoutParams = (binding as LiveActivityBinding).flPlayer.layoutParams as ConstraintLayout.LayoutParams

        val z2 = this.miniPlayerMode
        var liveEpgEntity: LiveEpgEntity? = null
        if (z2) {
            (binding as LiveActivityBinding).leftPanel.setVisibility(View.VISIBLE)
            (binding as LiveActivityBinding).rightPanel.setVisibility(View.VISIBLE)
            playerViews!!.bitrateInfo.setVisibility(View.GONE)
            // Finds the first program whose start and end span the current time. For example, with
            // programs A 10-11, B 11-12 and C 12-13, at 11:30 the list becomes [B, C]; at 12:30 it
            // becomes [C], because C has no successor.
            if (panelController.epgAdapter != null && !panelController.programList.isEmpty()) {
                val todayEpg: Iterator<Any?> = panelController.programList.iterator()
                while (true) {
                    if (!todayEpg.hasNext()) {
                        liveEpgEntity = null
                        break
                    }
                    val next = todayEpg.next() as LiveEpgEntity?
                    if (AppUtils.isNowBetween(next!!.getStartTime(), next.getEndTime())) {
                        liveEpgEntity = next
                        break
                    }
                }
                // No current program clears the list entirely.
                if (liveEpgEntity == null) {
                    panelController.epgEntries.clear()
                    panelController.epgAdapter!!.notifyDataSetChanged()
                } else if (panelController.epgEntries.isEmpty() || liveEpgEntity.getStartTime() != (panelController.epgEntries.get(0) as LiveEpgEntity).getStartTime() || liveEpgEntity.getEndTime() != (panelController.epgEntries.get(
                        0
                    ) as LiveEpgEntity).getEndTime() || liveEpgEntity.getTitle() != (panelController.epgEntries.get(
                        0
                    ) as LiveEpgEntity).getTitle()
                ) {
                    // The list is rebuilt only when the current program differs in start, end or
                    // title from the shown first entry; otherwise only the visibility is
                    // refreshed.
                    panelController.epgEntries.clear()
                    panelController.epgEntries.add(liveEpgEntity)
                    val indexOf = panelController.programList.indexOf(liveEpgEntity)
                    // Adds the following program only when one exists after the current one.
                    if (indexOf >= 0 && indexOf < panelController.programList.size - 1) {
                        panelController.epgEntries.add(panelController.programList.get(indexOf + 1) as LiveEpgEntity)
                    }
                    panelController.epgAdapter!!.notifyDataSetChanged()
                    panelController.epgList.visibility =
                        if (!panelController.epgEntries.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    panelController.epgList.visibility =
                        if (!panelController.epgEntries.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            panelController.channelPanelController.loadEpgForChannels()
            overlayController.hideControls()
            (binding as LiveActivityBinding).menuPanel.visibility = View.VISIBLE
            (binding as LiveActivityBinding).clLiveMenu.isFocusable = true
            (binding as LiveActivityBinding).channelTab.isFocusable = true
            // Mini layout: 720x405 dp anchored to the parent's top and end, 240 dp from the top
            // and 60 dp from the end, inside a rounded, elevated card with 4 dp padding.
            layoutParams.width = UiUtils.dp2px(720.0f)
            layoutParams.height = UiUtils.dp2px(405.0f)
            // In ConstraintLayout params, 0 is the parent id and -1 is unset, so only the top and
            // end constraints hold.
            layoutParams.topToTop = 0
            layoutParams.endToEnd = 0
            layoutParams.startToStart = -1
            layoutParams.bottomToBottom = -1
            layoutParams.setMargins(0, UiUtils.dp2px(240.0f), 0, 0)
            layoutParams.setMarginEnd(UiUtils.dp2px(60.0f))
            val dp2px: Int = UiUtils.dp2px(4.0f)
            (binding as LiveActivityBinding).flPlayer.setPadding(dp2px, dp2px, dp2px, dp2px)
            (binding as LiveActivityBinding).flPlayer.layoutParams = layoutParams
            (binding as LiveActivityBinding).playerCard.radius = UiUtils.dp2px(24.0f).toFloat()
            (binding as LiveActivityBinding).playerCard.cardElevation = UiUtils.dp2px(4.0f).toFloat()
            if (z) {
                (binding as LiveActivityBinding).flPlayer.post(FocusTask(panelController, 0))
            }
            // 1024 is the window full-screen flag. Clearing it and zeroing the system UI flags
            // brings the system bars back while the panels are open.
            getWindow().clearFlags(1024)
            getWindow().getDecorView().systemUiVisibility = 0
        } else {
            (binding as LiveActivityBinding).leftPanel.setVisibility(View.GONE)
            (binding as LiveActivityBinding).rightPanel.setVisibility(View.GONE)
            (binding as LiveActivityBinding).menuPanel.setVisibility(View.GONE)
            if (showBitrate) {
                playerViews!!.bitrateInfo.setVisibility(View.VISIBLE)
            } else {
                playerViews!!.bitrateInfo.setVisibility(View.GONE)
            }
            (binding as LiveActivityBinding).epgRecycler.setVisibility(View.GONE)
            (binding as LiveActivityBinding).menuPanel.setVisibility(View.GONE)
            (binding as LiveActivityBinding).clLiveMenu.isFocusable = false
            (binding as LiveActivityBinding).channelTab.isFocusable = false
            playerViews!!.playerControl.post(LiveActivityTask(this, 1))
            // Full layout fills a 1920x1080 dp area constrained to all four parent edges, with no
            // padding, corner radius or elevation.
            layoutParams.width = UiUtils.dp2px(1920.0f)
            layoutParams.height = UiUtils.dp2px(1080.0f)
            layoutParams.topToTop = 0
            layoutParams.bottomToBottom = 0
            layoutParams.startToStart = 0
            layoutParams.endToEnd = 0
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.setMarginEnd(0)
            (binding as LiveActivityBinding).flPlayer.setPadding(0, 0, 0, 0)
            (binding as LiveActivityBinding).flPlayer.layoutParams = layoutParams
            (binding as LiveActivityBinding).playerCard.radius = 0.0f
            (binding as LiveActivityBinding).playerCard.cardElevation = 0.0f
            (binding as LiveActivityBinding).playerCard.setContentPadding(0, 0, 0, 0)
            // These system UI flags hide the status and navigation bars again, and the full-screen
            // window flag is restored to match.
            getWindow().getDecorView().systemUiVisibility = 5894
            getWindow().addFlags(1024)
            overlayController.toggleControls()
        }
    }

    /** Start player with params. */
    fun startPlayer(
        i2: Int,
        i3: Int,
        str: String?,
        str2: String?,
        str3: String?
    ) {
        // Runs only while the activity is alive and only if channel id i2 is still current and
        // generation i3 still equals requestSeq; stale calls return silently. str is the URL to
        // play, str2 is the source URL used in the report and log, and str3 is the uuid. For
        // example, a request made with generation 4 that arrives after a switch moved requestSeq
        // to 6 is ignored.
        if (!isFinishing && !isDestroyed && binding != null && videoView != null) {
            val channel = currentChannel
            if (channel != null && i3 == requestSeq && channel.getId() == i2) {
                playUrl = str
                ApkInstaller.logInfo("setPlayer: " + playUrl)
                val url = playUrl
                if (url != null && !url.isEmpty()) {
                    PlaybackReporter.getInstance().reportStart(6, i2, str3, str2)
                    // Metadata sent with the media source: protocol, premium flag (1 when the
                    // premium level is above 0), channel id, and is_sports only when the category
                    // property is exactly "Sports".
                    val hashtable = HashMap<String, String>()
                    hashtable.put("protocol", currentChannel!!.getProtocol().toString())
                    hashtable.put(
                        "is_premium",
                        if (ApiClient.getPremiumLevel(currentChannel) > 0) "1" else "0"
                    )
                    hashtable.put("channel_id", currentChannel!!.getId().toString())
                    if (currentChannel!!.getCategoryProperty() != null && currentChannel!!.getCategoryProperty() == "Sports") {
                        hashtable.put("is_sports", "1")
                    }
                    videoView!!.setMediaSourceLive(MediaSource(hashtable, Uri.parse(playUrl)))
                    // A new q80 wraps the view and URL on every play. Its d, e and f calls run in
                    // this order before this activity becomes its e listener.
                    adPlayback = q80(this, videoView, playUrl)
                    adPlayback!!.d()
                    adPlayback!!.e()
                    adPlayback!!.f()
                    adPlayback!!.e = this
                    // Listeners are attached only after a source is set. releasePlayer removes
                    // both of them, and showLoadError re-adds the key listener.
                    videoView!!.addListener(this)
                    overlayController.keyListener = this
                    playerViews!!.playerControl.setOnKeyListener(this)
                    return
                }
                // A null or empty resolved URL shows the error view with code 0-0 instead of
                // starting the player.
                errorCode = "0-0"
                ApkInstaller.logWarning("live play url is empty, channelId: " + i2 + " url: " + str2)
                showLoadError()
            }
        }
    }

    /** Restore focus. */
    fun restoreFocus() {
        // Only acts in mini mode, where toggling returns the player to full screen with focus on
        // the player control.
        if (miniPlayerMode) {
            playerViews!!.playerControl.requestFocus()
            toggleMiniPlayer(true)
        }
    }

    /** Refresh playback, optionally switching to the alternative url. */
    fun refreshPlayback(z: Boolean) {
        // Restarts the current channel, skipping the call if a refresh is already running or the
        // activity is going away. Passing true switches to the alternate URL until the next
        // loadChannel. The finally block clears the guard even if playCurrent throws.
        if (!refreshing && !isFinishing && !isDestroyed && binding != null && videoView != null) {
            refreshing = true
            try {
                releasePlayer()
                PlaybackReporter.getInstance().reportEnded()
                if (z) {
                    useAltUrl = true
                }
                playCurrent()
            } finally {
                refreshing = false
            }
        }
    }

    /** Release player and clean handlers. */
    fun releasePlayer() {
        // Incrementing the generation first invalidates any URL request still in flight. Clearing
        // both handlers cancels pending loading, retry and menu-reset runnables, which is why
        // menuBusy is reset by hand. The view is stopped and released but kept, and playCurrent
        // later reuses it. Exceptions from stop and release are swallowed, so a broken player does
        // not stop the release.
        requestSeq += 1
        if (adPlayback != null) {
            adPlayback!!.b()
            adPlayback!!.e = null
        }
        if (videoView != null) {
            videoView!!.removeListener()
        }
        overlayController.keyListener = null
        playerViews!!.playerControl.setOnKeyListener(null)
        retryHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        menuBusy = false
        // Stats logging and PlayerUrlHelper.deleteLiveData read currentChannel and playUrl, so callers
        // must release before assigning the next channel. Otherwise the outgoing channel's session
        // is logged under the new one.
        val channel = currentChannel
        if (channel != null) {
            if (statsReported) {
                AsyncLogger.log(
                    channel.getId(),
                    currentChannel!!.getName(),
                    sessionId
                )
            }
            PlayerUrlHelper.deleteLiveData(playUrl)
        }
        val iJKMediaPlayer = videoView
        if (iJKMediaPlayer != null) {
            try {
                iJKMediaPlayer.stop()
            } catch (ignored: Throwable) {
            }
            try {
                videoView!!.release()
            } catch (ignored: Throwable) {
            }
        }
    }

    /** Load current channel. */
    fun loadChannel() {
        // Does nothing without a current channel. Otherwise it points PlaybackReporter at the view
        // (disabled for IPTV channels), requests today's EPG with a yyyy-MM-dd date, and starts a
        // new session with fresh flags. It then binds the overlay and plays. retryCount goes back
        // to 10 and the alternate URL choice is dropped on every load.
        if (currentChannel == null) {
            return
        }
        val views = playerViews
        if (views != null) {
            views.errorLayout.visibility = View.GONE
        }
        val instance = PlaybackReporter.getInstance()
        val iJKMediaPlayer = videoView
        val channel = currentChannel
        val isIptv = if (channel != null) channel.getIsIptv() == 1 else false
        instance.playerRef = WeakReference(iJKMediaPlayer)
        instance.disabled = isIptv
        val instance2 = EpgManager.getInstance()
        val id: Int = currentChannel!!.getId()
        val callback = ResultCallback(this, 2)
        instance2.getEpgAsync(id, DateUtils.formatNow("yyyy-MM-dd"), callback)
        sessionId = DateUtils.nowTimestampMillis()
        statsReported = false
        retryCount = 10
        errorCode = ""
        useAltUrl = false
        val c2 = binding as LiveActivityBinding
        overlayController.bindChannel(
            this,
            viewModel as LiveViewModel,
            playerViews,
            currentChannel,
            c2.menuPanel,
            c2.menuTitle,
            c2.menuSubtitle,
            groupId
        )
        // Overlay controls are shown only in full screen; in mini mode the side panels are already
        // visible.
        if (!miniPlayerMode) {
            overlayController.showControls()
        }
        playCurrent()
    }

    /** Show load error. */
    fun showLoadError() {
        // Returns quietly before the player views exist. The code shown is errorCode when
        // non-empty, otherwise errorWhat. For example, errorCode "" and errorWhat -1 give "Error
        // code -1.", and onError's "-10000-0" is shown as is.
        val views = playerViews ?: return
        views.loadingView.visibility = View.GONE
        playerViews!!.errorTitle.text = "Sorry, your current channel failed to load."
        playerViews!!.errorCodeText.text =
            "Error code ${if (errorCode != null && !errorCode!!.isEmpty()) errorCode else errorWhat.toString()}."
        playerViews!!.errorLayout.visibility = View.VISIBLE
        // releasePlayer removed the key listener, so it is attached again to keep keys working on
        // the error screen.
        playerViews!!.playerControl.setOnKeyListener(this)
    }

    /**
     * Create binding.
     */
    override fun getViewBinding(): LiveActivityBinding {
        return LiveActivityBinding.inflate(getLayoutInflater(), null, false)
    }

    /**
     * Initialize data.
     */
    override fun initData() {
        // Wires panelController and its channelPanelController before any panel is used: activity
        // references, view model, inflated panel bindings, adapters and listeners. The channel,
        // groupId and categoryFocus extras seed the channel panel. Back references to this
        // activity are set last.
        super.initData()
        RemoteApiHelper.getInstance().checkAppUpdate()
        val entity: LiveChannelEntity? = intent.getParcelableExtra<LiveChannelEntity>("channel")
        val intExtra: Int = intent.getIntExtra("groupId", -4)
        val iLiveCallback = viewModel as LiveViewModel
        val activityLiveFavBinding = binding as LiveActivityBinding
        val booleanExtra: Boolean = intent.getBooleanExtra("categoryFocus", false)
        panelController.activityRef = WeakReference(this)
        panelController.viewModel = iLiveCallback
        panelController.epgList = activityLiveFavBinding.epgRecycler
        panelController.binding = activityLiveFavBinding
        panelController.cache = PlayerEventListener.buildAspectRatioOptions(this)
        // Inside apply, this refers to channelPanelController, so the item listener created below
        // is bound to it, while this@LiveActivity refers to the activity.
        panelController.channelPanelController.apply {
            activityRef = WeakReference(this@LiveActivity)
            parentController = panelController
            viewModel = iLiveCallback
            layoutHolder = activityLiveFavBinding
            selectedChannel = entity
            isLoading = booleanExtra
            prevCategoryId = intExtra
            filterView = ChannelsLeftBinding.inflate(getLayoutInflater(), null, false)
            searchViews = ChannelsRightBinding.inflate(getLayoutInflater(), null, false)
            channelList = filterView.recyclerView
            categoryList = searchViews.recyclerView
            // One decoration instance is shared by both lists in this block: the filter view's
            // list gets CategoryAdapter and the search view's list gets ChannelAdapter.
            val spacesItemVerDecoration = SpacesItemVerDecoration(UiUtils.dp2px(5.0f), 0, 0)
            channelList.setAnimation(null)
            channelList.addItemDecoration(spacesItemVerDecoration)
            categoryAdapter = CategoryAdapter(
                categoryItems,
                activityRef.get() as Activity
            )
            channelList.setAdapter(categoryAdapter)
            categoryList.setAnimation(null)
            categoryList.addItemDecoration(spacesItemVerDecoration)
            channelAdapter = ChannelAdapter(channels, activityRef.get() as Activity)
            categoryList.setAdapter(channelAdapter)
            channelAdapter.setOnItemListener(AdapterItemListener(this, 5))
        }
        panelController.tabBinding = LiveMenuTabBinding.inflate(getLayoutInflater(), null, false)
        panelController.panelBinding = LiveCategoryBinding.inflate(getLayoutInflater(), null, false)
        panelController.channelPanel = LiveMenuBinding.inflate(getLayoutInflater(), null, false)
        panelController.epgPanel = LiveMenuFeedbackBinding.inflate(getLayoutInflater(), null, false)
        panelController.tabBinding.versionText.text =
            getString(R.string.version) + ": " + "3.0.5"
        panelController.categoryList = panelController.panelBinding.categoryRecycler
        panelController.epgPanel.ivQrTg.setImageResource(R.mipmap.qr_help)
        // The panel opens on tab 1, the same tab the OK and Enter keys select in onKey.
        panelController.switchTab(1)
        val spacesItemVerDecoration2 = SpacesItemVerDecoration(UiUtils.dp2px(10.0f), 0, 0)
        val spacesItemVerDecoration3 = SpacesItemVerDecoration(UiUtils.dp2px(5.0f), 0, 0)
        panelController.categoryList.setSelectedItemAtCentered(true)
        panelController.categoryList.setAnimation(null)
        panelController.categoryList.addItemDecoration(spacesItemVerDecoration3)
        panelController.categoryAdapter =
            CategoryCheckAdapter(
                panelController.categoryItems,
                panelController.activityRef.get() as Activity
            )
        panelController.categoryList.setAdapter(panelController.categoryAdapter)
        panelController.epgList.setSelectedItemAtCentered(true)
        panelController.epgList.setAnimation(null)
        panelController.epgList.addItemDecoration(spacesItemVerDecoration2)
        panelController.epgAdapter = EpgAdapter(
            panelController.epgEntries,
            panelController.activityRef.get() as Activity
        )
        panelController.epgList.setAdapter(panelController.epgAdapter)
        // Starts observing categories; the observer it stores is removed in onDestroy.
        panelController.observeCategories(false)
        // Each menu view receives focus, click and key listeners bound to panelController; the
        // integer argument selects which action that listener performs.
        panelController.binding.channelTab.setOnFocusChangeListener(MenuFocusListener(panelController, 8))
        panelController.binding.menuTab.setOnFocusChangeListener(MenuFocusListener(panelController, 9))
        panelController.binding.channelTab.setOnClickListener(LiveControlClickListener(panelController, 8))
        panelController.binding.channelTab.setOnKeyListener(MenuKeyListener(panelController, 5))
        panelController.binding.menuTab.setOnClickListener(LiveControlClickListener(panelController, 9))
        panelController.binding.menuTab.setOnKeyListener(MenuKeyListener(panelController, 6))
        panelController.categoryAdapter.setOnItemListener(
            AdapterItemListener(
                panelController,
                6
            )
        )
        panelController.tabBinding.accountButton.setOnFocusChangeListener(MenuFocusListener(panelController, 0))
        panelController.tabBinding.accountButton.setOnClickListener(
            LiveControlClickListener(
                panelController,
                4
            )
        )
        panelController.tabBinding.feedbackButton.setOnFocusChangeListener(MenuFocusListener(panelController, 5))
        panelController.tabBinding.feedbackButton.setOnClickListener(
            LiveControlClickListener(
                panelController,
                5
            )
        )
        panelController.tabBinding.qrButton.setOnFocusChangeListener(MenuFocusListener(panelController, 6))
        panelController.tabBinding.qrButton.setOnClickListener(
            LiveControlClickListener(
                panelController,
                6
            )
        )
        panelController.tabBinding.qrButton.setOnKeyListener(MenuKeyListener(panelController, 4))
        panelController.tabBinding.closeButton.setOnClickListener(
            LiveControlClickListener(
                panelController,
                7
            )
        )
        panelController.tabBinding.closeButton.setOnFocusChangeListener(MenuFocusListener(panelController, 7))
        panelController.tabBinding.closeButton.setOnKeyListener(DpadKeyListener(1))
        panelController.channelPanel.ratioOption.setOnKeyListener(
            MenuKeyListener(
                panelController,
                0
            )
        )
        panelController.channelPanel.ratioOption.setOnFocusChangeListener(
            MenuFocusListener(
                panelController,
                1
            )
        )
        panelController.channelPanel.ratioOption.setOnClickListener(
            LiveControlClickListener(
                panelController,
                0
            )
        )
        panelController.channelPanel.audioOption.setOnClickListener(
            LiveControlClickListener(
                panelController,
                1
            )
        )
        panelController.channelPanel.audioOption.setOnKeyListener(MenuKeyListener(panelController, 1))
        panelController.channelPanel.audioOption.setOnFocusChangeListener(
            MenuFocusListener(
                panelController,
                2
            )
        )
        panelController.channelPanel.subtitleOption.setOnKeyListener(MenuKeyListener(panelController, 2))
        panelController.channelPanel.subtitleOption.setOnFocusChangeListener(
            MenuFocusListener(
                panelController,
                3
            )
        )
        panelController.channelPanel.subtitleOption.setOnClickListener(
            LiveControlClickListener(
                panelController,
                2
            )
        )
        panelController.channelPanel.decoderOption.setOnClickListener(
            LiveControlClickListener(
                panelController,
                3
            )
        )
        panelController.channelPanel.decoderOption.setOnFocusChangeListener(
            MenuFocusListener(
                panelController,
                4
            )
        )
        panelController.channelPanel.decoderOption.setOnKeyListener(MenuKeyListener(panelController, 3))
        // Set last, so panel callbacks into the activity only happen once the wiring above is
        // complete.
        panelController.activity = this
        panelController.channelPanelController.owner = this
    }

    /**
     * Initialize listeners.
     */
    override fun initListener() {
        // Gestures on the player surface go to LiveGestureListener, and the channel-list button in
        // the channel info bar gets its own click listener.
        super.initListener()
        playerViews!!.playerControl.setVideoGestureListener(LiveGestureListener(this))
        playerViews!!.channelInfo.getChannelList().setOnClickListener(
            com.google.android.material.textfield.ScreenClickListener(this, 10)
        )
    }

    /**
     * Initialize view.
     */
    override fun initView() {
        // 128 is the keep-screen-on window flag; onDestroy clears it. initView must run before
        // anything that dereferences playerViews or videoView, because both are taken from the
        // inflated binding here.
        getWindow().addFlags(128)
        showBitrate = PreferenceStore.getInstance()
            .getBoolean("flutter.spShowBitrate", false)
        groupId = getIntent().getIntExtra("groupId", -4)
        val views = (binding as LiveActivityBinding).livePlayer
        playerViews = views
        videoView = views.videoView
        if (!initialized) {
            initialized = true
        }
        views.playerControl.initView(this)
        // The task is posted so it runs after the player control has been attached and laid out.
        playerViews!!.playerControl.post(LiveActivityTask(this, 5))
    }

    /** Switch to previous channel. */
    override fun switchPrevChannel() {
        // Mirror of switchNextChannel using the previous channel, with the same premium check and
        // release-before-assign order.
        val panelController2 = panelController
        val previousChannel = panelController2.channelPanelController.getPreviousChannel()
        if (previousChannel != null) {
            if (ApiClient.getPremiumLevel(previousChannel) > 1) {
                app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
                return
            }
            releasePlayer()
            currentChannel = previousChannel
            PlaybackReporter.getInstance().reportEnded()
            loadChannel()
            panelController2.selectChannel(currentChannel)
        }
    }

    /**
     * Reacts only to request code 100 (the login launch in startLive) with result code 100, then
     * schedules the overlay to hide.
     */
    override fun onActivityResult(i2: Int, i3: Int, intent: Intent?) {
        super.onActivityResult(i2, i3, intent)
        if (i2 != 100 || i3 != 100) return
        overlayController.scheduleHide()
    }

    override fun onAudioTrackSelect(iTrackInfo: ITrackInfo?) {
        super<IMediaPlayer.Listener>.onAudioTrackSelect(iTrackInfo)
    }

    override fun onBitrateChange(i2: Int, j2: Long, j3: Long) {
        // Bitrate callbacks can arrive off the main thread, so the values are passed to a task run
        // on the UI thread; nothing is posted once the activity is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread(
                androidx.media3.exoplayer.audio.g_2(this, i2, j2, j3, 3)
            )
        }
    }

    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
        // The end of a live stream is handled like a failure. It records code 0-0 and, unless an
        // ad is playing, schedules the shared retry one second later.
        if (isFinishing || isDestroyed || binding == null) return
        errorWhat = 0
        errorCode = "0-0"
        lastEvent = "onCompletion"
        if (AdManager.getInstance().adActive) return
        // Locking with onError keeps the remove-then-post pair atomic. Bursts of end or error
        // events within a second restart the delay, so only one retry runs.
        synchronized(this) {
            retryHandler.removeCallbacks(errorRetryRunnable)
            retryHandler.postDelayed(errorRetryRunnable, 1000L)
        }
    }

    override fun onDestroy() {
        // Tears down in an order that stops callbacks before state goes away. Receivers, handlers,
        // ads and the reporter stop first, then observers are removed and panel lists, adapters
        // and references are cleared. The requestSeq bump and the executor shutdown drop any late
        // play request. super.onDestroy runs last.
        ReceiverRegistry.getInstance().unregister(this)
        mainHandler.removeCallbacksAndMessages(null)
        AdManager.getInstance().releaseAdPlayer()
        retryHandler.removeCallbacksAndMessages(null)
        getWindow().clearFlags(128)
        if (adPlayback != null) {
            adPlayback!!.b()
        }
        EpgManager.getInstance().reset()
        PlaybackReporter.getInstance().stopHeartbeat()
        PlaybackReporter.getInstance().releaseSession()
        val panelViewModel = panelController.viewModel
        if (panelViewModel != null) {
            val categoryObserver = panelController.categoryObserver
            if (categoryObserver != null) {
                panelViewModel.liveCategory.removeObserver(categoryObserver)
                panelController.categoryObserver = null
            }
        }
        panelController.executor.shutdownNow()
        val channelPanelController2 = panelController.channelPanelController
        val channelViewModel = channelPanelController2.viewModel
        if (channelViewModel != null) {
            val liveChannelObserver = channelPanelController2.liveChannelObserver
            if (liveChannelObserver != null) {
                channelViewModel.liveChannel.removeObserver(liveChannelObserver)
                channelPanelController2.liveChannelObserver = null
            }
            val searchObserver = channelPanelController2.searchObserver
            if (searchObserver != null) {
                // The observer is removed through the controller's viewModel field, which was
                // checked non-null just above via the local copy.
                channelPanelController2.viewModel.liveSearch.removeObserver(searchObserver)
                channelPanelController2.searchObserver = null
            }
        }
        channelPanelController2.uiHandler.removeCallbacksAndMessages(null)
        if (channelPanelController2.activityRef != null) {
            channelPanelController2.activityRef.clear()
        }
        channelPanelController2.categoryItems.clear()
        channelPanelController2.categoryGroups.clear()
        channelPanelController2.channels.clear()
        channelPanelController2.allChannels.clear()
        channelPanelController2.channelGroups.clear()
        channelPanelController2.loadingItems.clear()
        channelPanelController2.searchHistory.clear()
        channelPanelController2.recentItems.clear()
        if (channelPanelController2.channelList != null) {
            channelPanelController2.channelList.setAdapter(null)
        }
        if (channelPanelController2.categoryList != null) {
            channelPanelController2.categoryList.setAdapter(null)
        }
        // Sentinel values return the channel panel's selection state to nothing selected.
        channelPanelController2.lastSelectedId = Integer.MIN_VALUE
        channelPanelController2.lastForceFlag = false
        channelPanelController2.channelPosition = -1
        channelPanelController2.favoriteList = null
        channelPanelController2.dataList = null
        panelController.categoryItems.clear()
        panelController.epgEntries.clear()
        panelController.programList.clear()
        if (panelController.categoryList != null) {
            panelController.categoryList.setAdapter(null)
        }
        if (panelController.epgList != null) {
            panelController.epgList.setAdapter(null)
        }
        if (panelController.activityRef != null) {
            panelController.activityRef.clear()
        }
        panelController.binding = null
        panelController.viewModel = null
        overlayController.release()
        requestSeq += 1
        ioExecutor.shutdownNow()
        // Each teardown step on the view has its own try block, so a failure in one does not skip
        // the rest. Nulling the field makes the videoView checks in playCurrent, startPlayer and
        // refreshPlayback fail from here on.
        if (videoView != null) {
            try {
                val parent = videoView!!.getParent()
                if (parent is ViewGroup) {
                    parent.removeView(videoView)
                }
            } catch (ignored: Throwable) {
            }
            try {
                videoView!!.removeListener()
            } catch (ignored: Throwable) {
            }
            try {
                videoView!!.stop()
            } catch (ignored: Throwable) {
            }
            try {
                videoView!!.release()
            } catch (ignored: Throwable) {
            }
            videoView = null
        }
        super.onDestroy()
    }

    override fun onError(iMediaPlayer: IMediaPlayer?, i2: Int, i3: Int, url: String?): Boolean {
        // Records the failure for showLoadError. While an ad is active, errors are consumed
        // without a retry. The pair 100333/100333 shows the subscription dialog and does not
        // retry. Any other error schedules the one-second retry and returns false.
        ApkInstaller.logWarning("live play error:" + i2 + " extra:" + i3 + " url: " + currentUrl)
        errorWhat = i2
        errorCode = "$i2-$i3"
        lastEvent = url
        if (AdManager.getInstance().adActive) return true
        if (i2 == 100333 && i3 == 100333) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
            return true
        }
        synchronized(this) {
            retryHandler.removeCallbacks(errorRetryRunnable)
            retryHandler.postDelayed(errorRetryRunnable, 1000L)
        }
        return false
    }

    override fun onInfo(iMediaPlayer: IMediaPlayer?, i2: Int, i3: Int) {
        // 701 and 702 are the buffering start and end info codes, and 3 marks the first rendered
        // video frame. Buffering start shows loading only if it lasts 200 ms. Buffering end, or
        // 10008, hides loading and reports playing once per change of code. Rendering start starts
        // the heartbeat and queues analytics once per session.
        if (isFinishing || isDestroyed || binding == null) return
        val uIHandler = mainHandler
        val runnable = loadingRunnable
        if (i2 == 701) {
            uIHandler.removeCallbacks(runnable)
            uIHandler.postDelayed(runnable, 200L)
        } else if (i2 == 702 || i2 == 10008) {
            uIHandler.removeCallbacks(runnable)
            uIHandler.removeCallbacks(hideLoadingRunnable)
            playerViews!!.loadingView.visibility = View.GONE
            if (adPlayback != null) {
                adPlayback!!.c()
            }
            // For example, 702 followed by 702 reports once, while 702 followed by 10008 reports
            // twice.
            if (lastInfoCode != i2) {
                lastInfoCode = i2
                PlaybackReporter.getInstance().reportPlaying()
            }
        } else if (i2 == 3) {
            PlaybackReporter.getInstance().startHeartbeat()
            retryCount = 10
            // statsReported is set before the track check, so when no video track is selected,
            // analytics are skipped for the rest of the session.
            if (statsReported) return
            statsReported = true
            val formatNow =
                DateUtils.nowTimestampMillis()
            selectedVideoTrack = videoView!!.getSelectVideoTrackInfo()
            if (selectedVideoTrack == null) return
            AsyncLogger.executor.execute(
                PlayAnalyticsTask(
                    sessionId,
                    formatNow,
                    currentChannel!!.getId(),
                    currentChannel!!.getName()
                )
            )
        }
    }

    override fun onKey(view: View?, i2: Int, keyEvent: KeyEvent): Boolean {
        // Action 0 is key down and 1 is key up. OK (23) and Enter (66) open the panels on tab 1,
        // Menu (82) opens tab 0, and Back (4) closes the visible overlay. In mini mode every
        // remaining key-down is consumed. Left and right show the overlay and focus its default
        // button. Up (19) and down (20) switch to the previous and next channel on key up, only in
        // full screen.
        val resetRunnable =
            menuResetRunnable
        val uIHandler = mainHandler
        if (playerViews == null) {
            return false
        }
        val panelController2: LivePanelController = panelController
        val overlayController2 = overlayController
        if ((i2 == 23 || i2 == 66) && keyEvent.action == 0) {
            if (playerViews!!.channelInfo.visibility == View.VISIBLE) {
                overlayController2.toggleControls()
            }
            panelController2.switchTab(1)
            toggleMiniPlayer(true)
            return true
        }
        if (i2 == 82 && keyEvent.action == 0) {
            // Debounce the menu key while a toggle is in progress
            val uptimeMillis = SystemClock.uptimeMillis()
            // For example, accepted presses at 0 ms and 600 ms both open the menu, while a press
            // at 300 ms is swallowed. Swallowed presses still return true so the key goes no
            // further.
            if (!menuBusy && uptimeMillis - lastMenuTime >= 500L) {
                lastMenuTime = uptimeMillis
                menuBusy = true
                try {
                    panelController2.switchTab(0)
                    toggleMiniPlayer(true)
                } finally {
                    uIHandler.removeCallbacks(resetRunnable)
                    uIHandler.postDelayed(resetRunnable, 350L)
                }
                return true
            }
            return true
        }
        if (i2 == 4 && keyEvent.action == 0 && playerViews!!.channelInfo.visibility == View.VISIBLE) {
            overlayController2.toggleControls()
            return true
        }
        // Because this check only looks at key down, the key-up events used for channel zapping
        // still reach the branches below, which check the mode themselves.
        if (keyEvent.action == 0 && miniPlayerMode) {
            return true
        }
        if (UiUtils.isDpadRight(i2) && keyEvent.action == 0) {
            if (playerViews!!.channelInfo.visibility == View.VISIBLE) {
                overlayController2.focusDefaultButton()
                return true
            }
            overlayController2.showControls()
            overlayController2.focusDefaultButton()
            return true
        }
        if (UiUtils.isDpadLeft(i2) && keyEvent.action == 0) {
            if (playerViews!!.channelInfo.visibility == View.VISIBLE) {
                overlayController2.focusDefaultButton()
                return true
            }
            overlayController2.showControls()
            overlayController2.focusDefaultButton()
            return true
        }
        // Zapping on key up means a held key switches only once, on release, and the same premium
        // check and release-before-assign order apply.
        if (i2 == 19 && keyEvent.action == 1 && !miniPlayerMode) {
            val previousChannel = panelController2.channelPanelController
                .getPreviousChannel()
            if (previousChannel != null) {
                if (ApiClient.getPremiumLevel(previousChannel) > 1) {
                    app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
                    return true
                }
                releasePlayer()
                currentChannel = previousChannel
                PlaybackReporter.getInstance().reportEnded()
                loadChannel()
                panelController2.selectChannel(currentChannel)
            }
            return true
        }
        if (i2 == 20 && keyEvent.action == 1 && !miniPlayerMode) {
            val nextChannel = panelController2.channelPanelController
                .getNextChannel()
            if (nextChannel != null) {
                if (ApiClient.getPremiumLevel(nextChannel) > 1) {
                    app.roles.util.CompareUtils.showSubscriptionLimitDialog(this)
                    return true
                }
                releasePlayer()
                currentChannel = nextChannel
                PlaybackReporter.getInstance().reportEnded()
                loadChannel()
                panelController2.selectChannel(currentChannel)
            }
            return true
        }
        return false
    }

    override fun onKeyDown(i2: Int, keyEvent: KeyEvent): Boolean {
        // Back closes the overlay first, then leaves mini mode, then needs a second press to exit.
        // For example, presses at 0 ms and 1500 ms finish the activity, while a second press at
        // 2500 ms starts a new count at 1 and shows the tip again. The task posted with the tip
        // runs 2000 ms later.
        if (i2 == 4 && keyEvent.action == 0) {
            if (playerViews!!.channelInfo.visibility == View.VISIBLE) {
                overlayController.hideControls()
                return true
            } else if (miniPlayerMode) {
                toggleMiniPlayer(true)
                return true
            } else {
                // A second back press within two seconds closes the page
                val currentTimeMillis: Long = System.currentTimeMillis()
                if (currentTimeMillis - lastBackTime > 2000L) {
                    backPressCount = 1
                } else {
                    backPressCount++
                }
                lastBackTime = currentTimeMillis
                if (backPressCount > 1) {
                    finish()
                    backPressCount = 0
                    return true
                } else if (backPressCount == 1) {
                    (binding as LiveActivityBinding).exitTip.tipView.visibility = View.VISIBLE
                    (binding as LiveActivityBinding).exitTip.tipView.postDelayed(LiveActivityTask(this, 2), 2000L)
                    return true
                }
            }
        }
        return super.onKeyDown(i2, keyEvent)
    }

    override fun onLoadedData(str: String?, j2: Long, i2: Int, i3: Int, i4: Int, str2: String?) {
        // Forwards the loaded stream's format to PlaybackReporter under the same keys used for
        // representation switches.
        super<IMediaPlayer.Listener>.onLoadedData(str, j2, i2, i3, i4, str2)
        val hashMap: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
        hashMap.put("width", i3)
        hashMap.put("height", i4)
        hashMap.put("bandwidth", j2)
        hashMap.put("frameRate", i2)
        hashMap.put("codecs", str2)
        PlaybackReporter.getInstance().reportLoadedData(str, hashMap)
    }

    /**
     * Subscribe to events.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    /**
     * As a sticky main-thread subscriber, it also receives a logout event posted before
     * registration and shows the login-expired dialog.
     */
    fun onMessageEvent(logoutEvent: LogoutEvent?) {
        AppDialogs.showLoginExpiredDialog(
            this,
            LiveActivityCallbacks(this)
        )
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        // Hides loading and unmutes unless an ad is playing. For channels that are not adult, it
        // starts a LiveChannelLoader thread. It then moves the panel's selected channel to the
        // front of the recent list (loadingItems) and refreshes the recent entry at index 1 of the
        // first group. This is skipped when no channel is selected or the current category id is
        // -2.
        if (isFinishing || isDestroyed || binding == null) return
        playerViews!!.loadingView.visibility = View.GONE
        if (!AdManager.getInstance().adActive) {
            videoView!!.setVolume(1.0f, 1.0f)
        }
        val overlayController2 = overlayController
        val channel = overlayController2.channel
        if (channel != null && channel.getIsAdult() != 1) {
            Thread(LiveChannelLoader(overlayController2, 1)).start()
        }
        val controller: ChannelPanelController =
            panelController.channelPanelController
        if (controller.selectedChannel == null || controller.currentCategoryId == -2) return
        var existingIndex = -1
        for (index in controller.loadingItems.indices) {
            if ((controller.loadingItems.get(index) as LiveChannelEntity).getId() == controller.selectedChannel.getId()) {
                existingIndex = index
                break
            }
        }
        // Nothing changes when the channel is already first. For example, with [A, B, C],
        // selecting C gives [C, A, B] with count 3, and selecting an absent D gives [D, A, B, C]
        // with count 4.
        val z: Boolean = existingIndex != 0
        if (existingIndex == -1) {
            controller.loadingItems.add(0, controller.selectedChannel)
        } else if (existingIndex > 0) {
            controller.loadingItems.add(0, controller.loadingItems.removeAt(existingIndex) as LiveChannelEntity)
        }
        if (!z) return
        val liveCategoryEntity = LiveCategoryEntity(
            -2,
            (controller.activityRef.get() as AppCompatActivity).getString(R.string.recent),
            controller.loadingItems.size
        )
        if (controller.categoryGroups.isEmpty()) return
        (controller.categoryGroups.get(0) as MutableList<Any?>).set(1, liveCategoryEntity)
        // The visible list mirrors the change only while the first group is shown, and only row 1
        // is redrawn.
        if (controller.categoryGroupIndex == 0) {
            controller.categoryItems.set(1, liveCategoryEntity)
            controller.categoryAdapter.notifyItemChanged(1)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onStop released the player, so returning to the activity reloads the current channel
        // with a new session.
        loadChannel()
    }

    override fun onStart() {
        super.onStart()
        // Registers broadcast handling on every start; onDestroy unregisters it.
        ReceiverRegistry.getInstance().register(this, LiveActivityCallbacks(this))
    }

    override fun onStop() {
        // An abort is reported only when leaving for good while the playback state is 1. Ads and
        // the player are then released before the ended report, the same order used when switching
        // channels.
        super.onStop()
        AppLogger.getInstance().logEvent("Live page onStop")
        if (isFinishing && videoView != null && videoView!!.getPlaybackState() == 1) {
            PlaybackReporter.getInstance().reportAbort()
        }
        AdManager.getInstance().releaseAdPlayer()
        releasePlayer()
        PlaybackReporter.getInstance().reportEnded()
    }

    override fun onSubtitleTrackSelect(iTrackInfo: ITrackInfo?) {
        super<IMediaPlayer.Listener>.onSubtitleTrackSelect(iTrackInfo)
    }

    override fun onVideoTrackSelect(iTrackInfo: ITrackInfo?) {
        // The first track seen becomes the baseline. A later track with a different bitrate
        // becomes the new baseline and is reported as a representation switch. When it equals the
        // saved live bitrate preference (-100 when none), a UI task also runs. For example,
        // baseline 2000000 and new 4000000 with a preference of 4000000 runs the task and reports.
        super<IMediaPlayer.Listener>.onVideoTrackSelect(iTrackInfo)
        if (isFinishing || isDestroyed) return
        overlayController.updateTrackInfo()
        if (iTrackInfo == null) return
        if (selectedVideoTrack == null) {
            selectedVideoTrack = iTrackInfo
        }
        if (selectedVideoTrack!!.getBitrate() != iTrackInfo.getBitrate()) {
            val intPref: Int =
                PreferenceStore.getInstance().getInt("sp_live_bitrate", -100)
            if (intPref != -100 && intPref == iTrackInfo.getBitrate()) {
                runOnUiThread(LiveActivityTask(this, 0))
            }
            selectedVideoTrack = iTrackInfo
            val hashMap: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
            hashMap.put("width", selectedVideoTrack!!.getWidth())
            hashMap.put("height", selectedVideoTrack!!.getHeight())
            hashMap.put("bandwidth", selectedVideoTrack!!.getBitrate())
            hashMap.put("frameRate", selectedVideoTrack!!.getFrameRate())
            hashMap.put("codecs", selectedVideoTrack!!.getCodecs())
            PlaybackReporter.getInstance().reportRepresentationSwitch(hashMap)
        }
        // This UI task runs for every non-null track, whether or not the bitrate changed.
        runOnUiThread(
            com.tekartik.galnerio.TwoArgTask(this, iTrackInfo, 24)
        )
    }

    override fun playReminderLive(obj: Any?) {
        // Ignores anything that is not a channel entity. Unlike playChannel, it sends no ended
        // report before loading the reminder's channel.
        super.playReminderLive(obj)
        val channelEntity: LiveChannelEntity? =
            if (obj is LiveChannelEntity) obj else null
        if (channelEntity == null) return
        releasePlayer()
        currentChannel = channelEntity
        loadChannel()
        panelController.selectChannel(currentChannel)
    }

    override fun playChannel(selected: LiveChannelEntity) {
        // Plays a channel chosen elsewhere using the standard release, assign, report ended, load
        // and select order.
        releasePlayer()
        currentChannel = selected
        PlaybackReporter.getInstance().reportEnded()
        loadChannel()
        panelController.selectChannel(selected)
    }

    override fun showTitle(title: String) {
        playerViews!!.titleText.text = title
    }

    override fun updateStats() {
        // Shows the raw playback position, buffered position and buffered-ahead time from the
        // view. For example, position 10000 and buffered 16000 show a difference of "6000ms". The
        // history bitrate comes from preferences (default "0"), and the selected bitrate comes
        // from AbrController.
        val currentPosition: Long = videoView!!.getCurrentPosition()
        val bufferedPosition: Long = videoView!!.getBufferedPosition()
        playerViews!!.positionText.text = currentPosition.toString()
        playerViews!!.bufferedText.text = bufferedPosition.toString()
        val bufferedAhead = bufferedPosition - currentPosition
        playerViews!!.bufferDiffText.text = "${bufferedAhead}ms"
        val stringPref: String =
            PreferenceStore.getInstance()
                .getString("sp_history_bitrate", "0")
        playerViews!!.bufferSecondsText.text = (bufferedAhead.toInt() / 3000).toString()
        playerViews!!.historyBitrateText.text = stringPref
        playerViews!!.selectedBitrateText.text = AbrController.getInstance().getsGlobalSelectBitrateStr()
    }

    override fun reportPlayback() {
        // Queues a playback event under the current session id; it needs a current channel.
        AsyncLogger.executor.execute(
            PlaybackEventTask(
                sessionId,
                currentChannel!!.getId(),
                currentChannel!!.getName(),
                1
            )
        )
    }

    /**
     * Player log lines are not handled here.
     */
    override fun onLog(iMediaPlayer: IMediaPlayer?, s: String?) {
    }
}
