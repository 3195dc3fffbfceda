/*
 * Runs a full-screen live player overlay on top of the activity's content. enterFullscreen adds a
 * host view, hides the system bars, requests landscape and registers a back callback. release
 * reattaches the player to rootContainer, removes the host and callback, and restores the window.
 * While the overlay is open, refreshUi fills it from the view model's selected channel and the
 * player's track list. showControls and showTopControls show control groups that two shared
 * Runnables hide again after five seconds. The pickers and the channel sheet share one dialog
 * field, pause auto-hide while open, and show the controls again on dismiss.
 */
package app.live

import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.fragment.app.FragmentActivity

import java.util.function.Consumer
import java.util.function.IntPredicate

import kotlin.math.min

import org.drive_hunter.R

import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.ui.IjkVideoView

import xyz.zenvevik.mobile.live.MobileLiveViewModel
import xyz.dortavo.api.entity.LiveCategoryEntity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.utils.PreferenceStore

import client.ApiClient
import app.sports.ItemClickDispatcher
import app.ui.binding.FullscreenChoiceBinding
import app.ui.binding.LayoutMobilePlayerHostBinding
import app.ui.binding.LayoutMobileLiveChoicesBinding
import app.ui.binding.LiveChannelSheetBinding
import app.ui.binding.LiveFullscreenBinding
import app.iptv.IptvConsumer
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import mobileui.ScaledResourcesContext
import favorites.LiveSettings
import listeners.InsetsListener

/**
 * keepOrientation stops release from forcing portrait, and onFinished, when given, runs once at
 * the end of release.
 */
class LiveChannelController(
    @JvmField val activity: FragmentActivity,
    @JvmField val playerHost: LivePlaybackSession,
    @JvmField val viewModel: MobileLiveViewModel,
    @JvmField val rootContainer: FrameLayout,
    @JvmField val onSelectionChanged: Consumer<LiveChannelEntity>,
    @JvmField val onPrevious: Runnable,
    @JvmField val onNext: Runnable,
    @JvmField val onToggleFavorite: Runnable,
    @JvmField val onFinished: ActivityActionRunnable?,
    @JvmField val keepOrientation: Boolean,
) {
    /**
     * The single open dialog; opening a picker or the sheet dismisses the previous one first, and
     * release dismisses it and sets this to null.
     */
    @JvmField var dialog: Dialog? = null
    @JvmField var fullscreenView: FrameLayout? = null
    /**
     * The activity's android.R.id.content view that the host was added to; release removes the
     * host only while it is still a child of this view.
     */
    @JvmField var contentParent: ViewGroup? = null
    @JvmField var backCallback: androidx.fragment.app.ScreenBackPressCallback? = null
    @JvmField var binding: LiveFullscreenBinding? = null
    /**
     * Track of a pending quality switch; while it is non-null the switching indicator is visible,
     * and setSelectedTrack(null) clears it along with videoView and currentChannel.
     */
    @JvmField var selectedTrack: ITrackInfo? = null
    @JvmField var videoView: IjkVideoView? = null
    @JvmField var currentChannel: LiveChannelEntity? = null
    /**
     * Screen size in pixels used to cap dialog sizes; it stays 0 until something assigns it.
     */
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var wrapperContext: ScaledResourcesContext? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * When true, showControls shows only lockedControls, and hideTopBarTask is the timer that
     * applies.
     */
    @JvmField var overlayLocked = false
    @JvmField var released = false
    /**
     * Brightness saved by enterFullscreen and written back by restoreWindow; -1 is the window's
     * "no override" value.
     */
    @JvmField var originalBrightness = -1.0f
    @JvmField var controlsVisible = false
    @JvmField var windowController: androidx.compose.ui.node.ScreenCallback? = null
    /**
     * When true, playDisabled is shown and setControlsVisible keeps the loading view hidden.
     */
    @JvmField var panelHidden = false

    /**
     * Posted 5 s after showControls; it does nothing once released is set or once binding is null.
     */
    @JvmField val hideControlsTask = Runnable {
        binding?.run {
            if (!released) {
                controls.setVisibility(View.GONE)
                unlockedControls.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Hides the locked top bar only if the overlay is still locked when it fires.
     */
    @JvmField val hideTopBarTask = Runnable {
        binding?.run {
            if (!released && overlayLocked) {
                lockedControls.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Re-applies controlsVisible so the loading view follows the new flag. Before binding exists,
     * only the flag is stored, and it takes effect on later calls.
     */
    fun setPanelHidden(hidden: Boolean) {
        this.panelHidden = hidden
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.playDisabled.visibility = if (hidden) View.VISIBLE else View.GONE
            setControlsVisible(controlsVisible)
        }
    }

    /**
     * Builds one row per label, uses the highlighted layout for selectedIndex, and shows a premium
     * badge where showPremium accepts the index. A tap goes through ItemClickDispatcher with that
     * row's index. Empty labels or a released controller open nothing.
     */
    fun showChoiceDialog(labels: List<CharSequence>, selectedIndex: Int, showPremium: IntPredicate, onSelected: Consumer<*>) {
        if (labels.isEmpty() || released) {
            return
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Auto-hide is paused while the dialog is open; the dismiss listener restarts it through
        // showControls.
        handler.removeCallbacks(hideControlsTask!!)
        dialog = Dialog(activity)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val metrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics)
        // Rows are inflated in a context scaled from the real display metrics, so their sizes
        // follow the physical display.
        val localizedContext = LiveSettings.createScaledContext(activity, metrics.density, metrics.scaledDensity)
        val inflater = LayoutInflater.from(localizedContext)
        val list = LayoutMobileLiveChoicesBinding.inflate(inflater, null, false).rootView

        for (i in labels.indices) {
            val itemChoice = FullscreenChoiceBinding.bind(
                inflater.inflate(
                    if (i == selectedIndex) R.layout.item_mobile_fullscreen_choice_selected else R.layout.item_mobile_fullscreen_choice,
                    list,
                    false
                )
            )
            itemChoice.label.setText(labels[i])
            itemChoice.premium.setVisibility(if (showPremium.test(i)) View.VISIBLE else View.GONE)
            // The divider appears between rows only: with three labels, rows 0 and 1 get one and
            // row 2 does not.
            itemChoice.divider.setVisibility(if (i + 1 < labels.size) View.VISIBLE else View.GONE)
            val root = itemChoice.root
            list.addView(root)
            val index = i
            // Each row's listener captures its own index, so the dispatcher reports the tapped
            // position in labels.
            root.setOnClickListener(app.listeners.HapticClickListener(ItemClickDispatcher(dialog!!, onSelected, index), 3))
        }

        val scrollView = ScrollView(localizedContext)
        scrollView.addView(list)
        // Width is capped by both screen and a 360 dp maximum. For example, if 32 dp maps to 96 px
        // and 360 dp to 1080 px on a 1080 px screen, the width is min(984, 1080) = 984.
        val prefWidth = min(screenWidth - LiveSettings.dpToPx(activity, 32f), LiveSettings.dpToPx(activity, 360f))
        // An exact width with unspecified height gives the list's natural height for that width.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(prefWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Height is the natural height capped at the screen height minus 32 dp; longer lists
        // scroll inside the ScrollView.
        val prefHeight = min(list.getMeasuredHeight(), screenHeight - LiveSettings.dpToPx(activity, 32f))
        dialog!!.setContentView(scrollView)
        // Any dismissal, whether by selection, back or outside tap, restarts auto-hide and shows
        // the controls again.
        dialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dlg: DialogInterface? ->
            handler.removeCallbacks(hideControlsTask!!)
            showControls()
        })
        val window = dialog!!.getWindow()
        dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.show()
        dialog!!.getWindow()!!.setLayout(prefWidth, prefHeight)
        // 519 = all system bars
        androidx.core.view.WindowInsetsControllerCompat(window!!, scrollView).hide(519)
    }

    /**
     * Opens a side sheet with a group list and a channel list for the current model. A channel tap
     * plays it, and closing the sheet restores the controls like the choice dialog does.
     */
    fun showChannelSheet() {
        if (released) {
            return
        }
        if (dialog != null) {
            dialog!!.dismiss()
        }
        // Like the choice list, the sheet keeps the controls from hiding while it is open.
        handler.removeCallbacks(hideControlsTask)
        val sheetDialog = Dialog(activity)
        dialog = sheetDialog
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sheet = LiveChannelSheetBinding.inflate(LayoutInflater.from(wrapperContext ?: activity), null, false)
        // A group tap selects the group in the model; a channel tap plays it (EntityConsumer 0).
        val groupAdapter = GroupListAdapter(viewModel, IptvConsumer(2, this, sheet.channels), true)
        val channelAdapter = MobileLiveChannelAdapter(viewModel, EntityConsumer(this, 0), Consumer<Any?> { }, true)
        // Groups are copied once from the current categories; a null value leaves the list empty.
        groupAdapter.groups.addAll(viewModel.categories.value ?: emptyList<LiveCategoryEntity>())
        sheet.groups.layoutManager = LinearLayoutManager(activity)
        sheet.groups.adapter = groupAdapter
        sheet.channels.layoutManager = LinearLayoutManager(activity)
        sheet.channels.adapter = channelAdapter
        // The channel list follows the model while the sheet is open, so a group change shows
        // that group's channels.
        val channelObserver = Observer<List<LiveChannelEntity>> { list ->
            channelAdapter.channels.clear()
            channelAdapter.channels.addAll(list)
            channelAdapter.notifyDataSetChanged()
        }
        // observeForever is not tied to a lifecycle, so the dismiss listener must remove this
        // observer. Without that, the sheet's adapter would keep receiving updates after the sheet
        // closes.
        viewModel.channels.observeForever(channelObserver)
        sheet.close.setOnClickListener { sheetDialog.dismiss() }
        sheetDialog.setContentView(sheet.root)
        sheetDialog.setOnDismissListener {
            viewModel.channels.removeObserver(channelObserver)
            handler.removeCallbacks(hideControlsTask)
            showControls()
        }
        sheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sheetDialog.show()
        // The sheet is at most 360 dp wide and spans the full stored screen height.
        sheetDialog.window!!.setLayout(min(screenWidth, LiveSettings.dpToPx(activity, 360f)), screenHeight)
        androidx.core.view.WindowInsetsControllerCompat(sheetDialog.window!!, sheet.root).hide(519)
    }

    /**
     * Runs once; the released flag makes later calls no-ops.
     */
    fun release() {
        if (!released) {
            released = true
            // Clearing the pending switch while binding is still set also hides the switching
            // indicator.
            setSelectedTrack(null)
            // Removes both hide timers and any other pending work on this handler.
            handler.removeCallbacksAndMessages(null)
            // dismiss triggers the dismiss listener, which calls showControls. Because released is
            // already true, that call returns without posting a new timer.
            if (dialog != null) {
                dialog!!.dismiss()
            }

            dialog = null
            // The player view is moved back into the normal container before the host view is
            // dropped.
            playerHost.attachView(rootContainer)
            if (contentParent != null && fullscreenView != null && fullscreenView!!.getParent() === contentParent) {
                contentParent!!.removeView(fullscreenView)
            }

            fullscreenView = null
            contentParent = null
            binding = null
            windowController = null
            if (backCallback != null) {
                backCallback!!.remove()
                backCallback = null
            }

            // Passing true lets restoreWindow request portrait unless keepOrientation is set.
            restoreWindow(true)
            if (onFinished != null) {
                onFinished.run()
            }
        }
    }

    /**
     * An empty error hides the error view; any non-empty error also clears a pending switch.
     * "network_unavailable" shows the network string resource, and other codes are shown inline in
     * the message.
     */
    fun showError(error: String) {
        // A pending switch is also cleared when the player instance changed since it started.
        if (error.isNotEmpty() || videoView !== playerHost.player) {
            setSelectedTrack(null)
        }
        val currentBinding = binding ?: return
        currentBinding.error.setVisibility(if (error.isNotEmpty()) View.VISIBLE else View.GONE)
        currentBinding.error.setText(
            if (error.isNotEmpty())
                (if ("network_unavailable" == error) activity.getString(xyz.dortavo.view.R.string.network_error) else "Sorry, your current channel failed to load.\nError code $error.")
            else ""
        )
    }

    /**
     * Only the loading view reacts here, and it stays hidden while panelHidden is true.
     */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.loading.setVisibility((if (visible && !panelHidden) View.VISIBLE else View.GONE))
        }
    }

    /**
     * A non-empty title wins. Otherwise the height is used: 1080 gives "1080P". A null track or
     * height 0 gives the auto label.
     */
    fun getTrackLabel(track: ITrackInfo?): String {
        if (track == null) {
            return activity.getString(R.string.nf_auto)
        }
        val title = track.title
        if (title != null && !title.isEmpty()) {
            return title
        }
        return if (track.height > 0) "${track.height}P" else activity.getString(R.string.nf_auto)
    }

    /**
     * True only for the quality track type (2), height of at least 720 and a selected channel with
     * premium level above 0. For example, a 720-high track on a level-1 channel returns true,
     * while a 480-high track returns false.
     */
    fun isHdUpgradeAvailable(trackType: Int, track: ITrackInfo?): Boolean {
        val channel = (viewModel.selected.getValue() as LiveChannelEntity?)
        if (trackType == 2 && track != null && track.height >= 720 && channel != null) {
            ApiClient.getInstance()
            if (ApiClient.getPremiumLevel(channel) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Undoes enterFullscreen's window changes: brightness, the fullscreen flag and hidden bars.
     * Edge-to-edge layout is kept. Portrait is requested only when finishing and keepOrientation
     * is false.
     */
    fun restoreWindow(isFinishing: Boolean) {
        val window = activity.getWindow()
        val params = window.getAttributes()
        params.screenBrightness = originalBrightness
        window.setAttributes(params)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val content = activity.findViewById<View>(android.R.id.content)!!
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        androidx.core.view.WindowInsetsControllerCompat(window, content).show(519)
        androidx.core.view.ViewCompat.requestApplyInsets(content)
        if (isFinishing && !keepOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Records the player and channel at the moment of the switch, so refreshUi and showError can
     * later tell whether either changed; null clears all three.
     */
    fun setSelectedTrack(track: ITrackInfo?) {
        selectedTrack = track
        videoView = if (track == null) null else playerHost.player
        currentChannel = (if (track != null) viewModel.selected.getValue() as LiveChannelEntity? else null) as LiveChannelEntity?
        val currentBinding = binding
        if (currentBinding != null) {
            currentBinding.switching.setVisibility((if (selectedTrack == null) View.GONE else View.VISIBLE))
        }
    }

    /**
     * The order matters: brightness is saved before any change, the host is added before bars are
     * hidden, and insets are requested last so the new listener receives them.
     */
    fun enterFullscreen() {
        val window = activity.getWindow()
        originalBrightness = window.getAttributes().screenBrightness
        val baseContext: ContextWrapper? = if (wrapperContext != null) wrapperContext else activity
        val root = LayoutMobilePlayerHostBinding.inflate(LayoutInflater.from(baseContext), null, false).root as FrameLayout
        fullscreenView = root
        contentParent = activity.findViewById<ViewGroup?>(android.R.id.content)
        // MATCH_PARENT makes the host fill the content view, so it covers the normal layout.
        contentParent!!.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        androidx.core.view.WindowInsetsControllerCompat(window, root).hide(519)
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener(26))
        root.addOnLayoutChangeListener(PlayerLayoutListener(this, root))
        // Registered on the activity's dispatcher; release removes it and sets it to null.
        backCallback = androidx.fragment.app.ScreenBackPressCallback(this, 6)
        activity.getOnBackPressedDispatcher().addCallback(backCallback!!)
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        androidx.core.view.WindowInsetsControllerCompat(window, root).hide(519)
        androidx.core.view.ViewCompat.requestApplyInsets(root)
    }

    /**
     * When the overlay is locked, only the top bar is shown. Otherwise both control groups are
     * shown and the 5 s timer restarts.
     */
    fun showControls() {
        val currentBinding = binding
        if (currentBinding != null && !released) {
            if (overlayLocked) {
                showTopControls()
                return
            }
            currentBinding.controls.setVisibility(View.VISIBLE)
            // Removing before posting extends rather than stacks the timer: calls at 0 s and 3 s
            // hide the controls at 8 s.
            handler.removeCallbacks(hideControlsTask!!)
            currentBinding.unlockedControls.setVisibility(View.VISIBLE)
            handler.postDelayed(hideControlsTask, 5000L)
        }
    }

    /**
     * Has no effect while the overlay is unlocked.
     */
    fun showTopControls() {
        val currentBinding = binding
        if (currentBinding != null && !released) {
            if (overlayLocked) {
                currentBinding.lockedControls.setVisibility(View.VISIBLE)
                handler.removeCallbacks(hideTopBarTask!!)
                handler.postDelayed(hideTopBarTask, 5000L)
            }
        }
    }

    /**
     * Prefers the language name unless it is empty or "und", then the track title, then the
     * "original" string.
     */
    fun getTrackName(track: ITrackInfo): String {
        val langName = LanguageManager.getInstance().getLanguageCode(track.language)
        if (langName != null && !langName.isEmpty() && !"und".equals(langName, ignoreCase = true)) {
            return langName
        }
        val trackTitle = track.title
        return if (trackTitle != null && !trackTitle.isEmpty()) trackTitle else activity.getString(R.string.nf_original)
    }

    /**
     * For types 2 and 3, row 0 is a null entry (auto or off), followed by the player's tracks of
     * that type. selectedIndex counts that extra row. For example, three video tracks with the
     * second selected give selectedIndex 2. Nothing opens if there is no player or track list.
     */
    fun showTrackPicker(trackType: Int) {
        val currentVideoView = playerHost.player ?: return
        val trackList = ArrayList<ITrackInfo?>()
        val labels = ArrayList<CharSequence>()
        var selectedIndex = 0
        val trackInfo = currentVideoView.trackInfo ?: return

        if (trackType == 2 || trackType == 3) {
            // The null entry keeps labels[i] and trackList[i] aligned.
            trackList.add(null)
            if (trackType == 2) {
                val currentTrack = currentVideoView.selectVideoTrackInfo
                labels.add(
                    if (currentTrack == null) activity.getString(R.string.nf_auto)
                    else activity.getString(R.string.nf_auto) + " (" + this.getTrackLabel(currentTrack) + ")"
                )
            } else {
                labels.add(activity.getString(R.string.nf_off))
            }
        }
        for (info in trackInfo) {
            if (info.trackType == trackType) {
                if (info.index == currentVideoView.getSelectedTrack(trackType) && info.groupIndex == currentVideoView.getSelectedGroupTrack(
                        trackType
                    )
                ) {
                    // trackList.size before the add is this track's row index.
                    selectedIndex = trackList.size
                }
                trackList.add(info)
                labels.add(if (trackType == 2) getTrackLabel(info) else getTrackName(info))
            }
        }
        // If subtitles are disabled in preferences, the off row is marked even while the player
        // still has a subtitle track selected.
        if (trackType == 3) {
            val prefs = PreferenceStore.getInstance().preferences as SharedPreferences?
            if (if (prefs != null) !prefs.getBoolean("sp_live_subtitle_enable", true) else false) {
                selectedIndex = 0
            }
        }
        // A stored bitrate of -100 means no saved choice, so the auto row is marked.
        if (trackType == 2 && PreferenceStore.getInstance().getInt("sp_live_bitrate", -100) == -100) {
            selectedIndex = 0
        }
        val listCopy: ArrayList<ITrackInfo?> = trackList
        // The predicate and the consumer get the same list, so an index means the same track in
        // both.
        this.showChoiceDialog(
            labels, selectedIndex,
            TrackSelectPredicate(this, trackType, listCopy),
            TrackSelectConsumer(this, currentVideoView, listCopy, trackType, selectedIndex)
        )
    }

    /**
     * Fills the overlay from the selected channel and the current player. A player or channel
     * change since the last switch cancels the pending switch.
     */
    fun refreshUi() {
        val currentBinding = binding
        if (currentBinding != null && !released) {
            val currentChannel = viewModel.selected.getValue() as LiveChannelEntity?
            val currentVideoView = playerHost.player
            if (videoView !== currentVideoView || this.currentChannel !== currentChannel) {
                setSelectedTrack(null)
            }
            currentChannel ?: return
            // A null id leaves the channel number blank.
            currentBinding.channelNumber.setText(if (currentChannel.id == null) "" else currentChannel.id.toString())
            currentBinding.name.setText(currentChannel.name)
            currentBinding.favorite.setImageResource(if (FavoriteUtil.isFavorite(currentChannel)) R.drawable.nf_svg_ic_live_like else R.drawable.nf_svg_ic_live_unlike)
            // The favorite action is hidden for channels with isAdult equal to 1.
            currentBinding.favoriteAction.setVisibility(if (currentChannel.isAdult == 1) View.GONE else View.VISIBLE)
            val prefs = PreferenceStore.getInstance()
            currentBinding.ratioText.setText(
                when (prefs.getInt("flutter.spLiveRatio", 4)) {
                    1 -> "16 : 9"
                    2 -> "4 : 3"
                    4 -> activity.getString(R.string.nf_full)
                    else -> activity.getString(R.string.nf_original)
                }
            )

            // Without a player, all three track buttons are hidden and track labels are left
            // unchanged.
            if (currentVideoView == null) {
                currentBinding.subtitleAction.setVisibility(View.GONE)
                currentBinding.audioAction.setVisibility(View.GONE)
                currentBinding.qualityAction.setVisibility(View.GONE)
                return
            }

            val trackInfo = currentVideoView.getTrackInfo()
            var hasVideo = 0
            var hasAudio = 0
            var hasSubtitle = 0
            if (trackInfo != null) {
                for (info in trackInfo) {
                    if (info.trackType == 2) {
                        hasVideo++
                    }
                    if (info.trackType == 1) {
                        hasAudio++
                    }
                    if (info.trackType == 3) {
                        hasSubtitle++
                    }
                }
            }

            // Subtitles need one track; audio and quality need at least two choices. For example,
            // one audio and three video tracks hide audio and show quality.
            currentBinding.subtitleAction.setVisibility(if (hasSubtitle > 0) View.VISIBLE else View.GONE)
            currentBinding.audioAction.setVisibility(if (hasAudio > 1) View.VISIBLE else View.GONE)
            currentBinding.qualityAction.setVisibility(if (hasVideo > 1) View.VISIBLE else View.GONE)
            val selectedTrack = findSelectedTrack(currentVideoView, 1, trackInfo)
            val selectedTrack2 = findSelectedTrack(currentVideoView, 3, trackInfo)
            currentBinding.audioText.setText(if (selectedTrack == null) activity.getString(R.string.nf_original) else getTrackName(selectedTrack))

            val prefs2 = PreferenceStore.getInstance().preferences as SharedPreferences?
            val subtitleEnable = if (prefs2 != null) prefs2.getBoolean("sp_live_subtitle_enable", true) else true
            // Shows off when subtitles are disabled or no subtitle track is selected.
            currentBinding.subtitleText.setText(if (subtitleEnable && selectedTrack2 != null) getTrackName(selectedTrack2) else activity.getString(R.string.nf_off))

            // Quality label: -100 shows auto. A positive bitrate that matches a video track shows
            // that track's label. Otherwise the label comes from the player's current video track;
            // for example, a saved 2000000 with no match falls back to the current track.
            val savedBitrate = PreferenceStore.getInstance().getInt("sp_live_bitrate", -100)
            var savedVideoTrack = null as ITrackInfo?
            if (trackInfo != null && savedBitrate > 0) {
                for (track in trackInfo) {
                    if (track.trackType == 2 && track.bitrate == savedBitrate) {
                        savedVideoTrack = track as ITrackInfo
                        break
                    }
                }
            }
            currentBinding.qualityText.setText(
                if (savedBitrate == -100) activity.getString(R.string.nf_auto)
                else if (savedVideoTrack != null) getTrackLabel(savedVideoTrack)
                else getTrackLabel(currentVideoView.getSelectVideoTrackInfo())
            )
            // Reapplies the resize mode after the ratio label is refreshed.
            playerHost.applyResizeMode()
        }
    }

    /**
     * A pending switch ends when the same player reports a track with the pending track's bitrate.
     */
    fun onTrackChanged(trackInfo: ITrackInfo?) {
        val track = selectedTrack
        if (track != null && trackInfo != null && videoView === playerHost.player && track.bitrate == trackInfo.bitrate) {
            setSelectedTrack(null)
        }
    }

    companion object {
        @JvmStatic
        fun findSelectedTrack(videoView: IjkVideoView, trackType: Int, trackInfoList: List<ITrackInfo>?): ITrackInfo? {
            if (trackInfoList == null) {
                return null
            }
            val selectedTrack = videoView.getSelectedTrack(trackType)
            val selectedGroupTrack = videoView.getSelectedGroupTrack(trackType)
            for (trackInfo in trackInfoList) {
                if (trackInfo.trackType == trackType && trackInfo.index == selectedTrack && trackInfo.groupIndex == selectedGroupTrack) {
                    return trackInfo
                }
            }
            return null
        }
    }
}
