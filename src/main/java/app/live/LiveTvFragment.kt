/*
 * Runs a live TV screen in which a group list and a channel list feed a chosen channel into
 * startPlayback. startPlayback checks premium level, login, the cached plan check and
 * adult-content rules before handing the channel, with the current request id, to a checked
 * action. requestId is the shared token: lifecycle exits and each accepted request increment it,
 * so work holding an older id is outdated. The player session reports back through the
 * SessionCallback overrides, which mirror status, errors and track stats onto the inline views and
 * the optional overlay. onViewCreated must run before onResume or any playback call, because it
 * assigns the lateinit session, gatekeeper and adapters.
 */
package app.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.node.ScreenCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import client.ApiClient
import app.ui.binding.MobileLiveBinding
import com.bumptech.glide.MobileNavHelpers
import favorites.LiveSettings
import org.drive_hunter.R
import app.roles.util.CompareUtils
import app.runnable.DetailRequest
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import xyz.zenvevik.mobile.MobileMainActivity
import xyz.zenvevik.mobile.MobilePlanRequest
import xyz.zenvevik.mobile.live.MobileLiveViewModel
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.state.CmsConfigManager
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.entity.CheckResultEntity
import xyz.dortavo.view.R as ViewR

class LiveTvFragment : Fragment(), SessionCallback {
    @JvmField var binding: MobileLiveBinding? = null
    lateinit var viewModel: MobileLiveViewModel
    lateinit var playerController: LivePlaybackSession
    @JvmField var channelHeader: ScreenCallback? = null
    lateinit var playbackHelper: AdGatekeeper
    lateinit var groupAdapter: GroupListAdapter
    lateinit var channelAdapter: MobileLiveChannelAdapter
    @JvmField var playerOverlay: LiveChannelController? = null
    /**
     * Starts true so the first onResume takes the full enter path, is set again whenever the
     * fragment is hidden, and is cleared once onResume consumes it.
     */
    @JvmField var needsReload = true
    /**
     * Last channel that passed startPlayback's first guard; onResume replays it when the screen
     * returns.
     */
    @JvmField var pendingChannel: LiveChannelEntity? = null
    /**
     * One-shot request consumed by playPendingGroupChannel, which clears it before checking
     * whether the group exists.
     */
    @JvmField var pendingGroupChannel: LiveChannelEntity? = null
    @JvmField var groupSelectFlag = false
    /**
     * While true, onResume, startPlayback and playAdjacentChannel return at once; only onChannel
     * clears it.
     */
    @JvmField var released = false
    @JvmField var autoPlay = false
    @JvmField var pendingRestore = false
    /**
     * Written only through setLoading and read by updateVisibility to decide whether the loading
     * indicator shows.
     */
    @JvmField var controlsEnabled = false

    // Bumped whenever a pending playback request should no longer apply.
    @JvmField var requestId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MobileLiveBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Incremented first so any request started before teardown no longer matches the current
        // id.
        requestId++
        playerOverlay?.release()
        playerController.close()
        playbackHelper.released = true
        playbackHelper.reset()
        channelHeader = null
        controlsEnabled = false
        // The adapters live in fragment fields beyond the view, so they are detached before the
        // binding is dropped.
        binding!!.groups.adapter = null
        binding!!.channels.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) needsReload = true
    }

    /**
     * Has three outcomes: with an ad shown and ready on a visible screen, playback is only muted;
     * in picture-in-picture or keepPlaying mode, only the gatekeeper resets and playback goes on;
     * otherwise the overlay, player and keep-screen-on flag are all released.
     */
    override fun onPause() {
        requestId++
        val stayingInMobileLive =
            requireActivity() is MobileMainActivity &&
                (requireActivity() as MobileMainActivity).stayingInMobileLive
        if (playbackHelper.adShown && playbackHelper.adReady && !isHidden && !stayingInMobileLive) {
            playerController.setMuted(true)
            super.onPause()
            return
        }
        playbackHelper.reset()
        if (
            requireActivity().isInPictureInPictureMode ||
            (requireActivity() is MobileMainActivity &&
                (requireActivity() as MobileMainActivity).keepPlaying)
        ) {
            super.onPause()
            return
        }
        playerOverlay?.release()
        playerOverlay = null
        playerController.pause()
        controlsEnabled = false
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A released screen stays idle until onChannel clears the flag.
        if (released) return
        channelHeader!!.showStats(playerController.getStats())
        // Audio stays muted for as long as the gatekeeper reports an active ad.
        playerController.setMuted(playbackHelper.isAdActive())
        requireActivity()
            .window
            .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pendingRestore = needsReload
        val pending = pendingChannel
        // A full reload runs when a reload was flagged or no categories are loaded yet, and
        // categories must already hold a list at this point; autoPlay records whether a pending
        // channel will restart.
        if (pendingRestore || viewModel.categories.value!!.isEmpty()) {
            needsReload = false
            autoPlay = pending != null
            viewModel.enter()
            pending?.let { startPlayback(it, false, false) }
            return
        }
        // Otherwise only the saved entries refresh, and the pending channel restarts only when the
        // session holds no player.
        viewModel.reloadSaved()
        if (pending != null && playerController.player == null) {
            startPlayback(pending, false, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[MobileLiveViewModel::class.java]
        val binding = binding!!
        // The session is built before the header and gatekeeper because both take it or its stats;
        // the observers are attached last so that their callbacks find every field assigned.
        playerController = LivePlaybackSession(requireActivity(), binding.playerBox, this)
        channelHeader =
            ScreenCallback(binding.root, 16).also { topHeader ->
                topHeader.showStats(playerController.getStats())
            }
        playbackHelper =
            AdGatekeeper(
                requireActivity(),
                FragmentEventConsumer(this, 0),
                ControllerTask(playerController, 0),
                true
            )
        groupAdapter =
            GroupListAdapter(viewModel, FragmentEventConsumer(this, 1), false)
        channelAdapter =
            MobileLiveChannelAdapter(
                viewModel,
                FragmentEventConsumer(this, 2),
                FragmentEventConsumer(this, 3),
                false
            )
        binding.groups.layoutManager = LinearLayoutManager(requireContext())
        binding.groups.adapter = groupAdapter
        binding.channels.layoutManager = LinearLayoutManager(requireContext())
        binding.channels.adapter = channelAdapter
        binding.fullscreen.setOnClickListener(app.listeners.HapticClickListener(ToolbarClickListener(this, 4), 3))
        binding.favorite.setOnClickListener(app.listeners.HapticClickListener(ToolbarClickListener(this, 0), 3))
        binding.search.setOnClickListener(app.listeners.HapticClickListener(ToolbarClickListener(this, 1), 3))
        binding.tv.setOnClickListener(app.listeners.HapticClickListener(ToolbarClickListener(this, 2), 3))
        binding.pip.setOnClickListener(app.listeners.HapticClickListener(ToolbarClickListener(this, 3), 3))
        viewModel.categories.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
        viewModel.channels.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.selected.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
        viewModel.subgroups.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        viewModel.loading.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
        LiveSettings.applyTextSpacingRecursive(binding.root)
    }

    /**
     * Runs only on a live, resumed view and plays with direct set to true, so any refusal shows
     * its dialog.
     */
    fun playPendingGroupChannel() {
        if (!released && pendingGroupChannel != null && binding != null && isResumed) {
            val channel = pendingGroupChannel!!
            pendingGroupChannel = null
            // The toast fires when no category matches the channel under ChannelPredicate; the
            // cleared field means the lookup is not retried.
            if (!viewModel.categories.value!!.stream().anyMatch(ChannelPredicate(channel, 0))) {
                LiveSettings.showToastOnMain(requireContext(), getString(R.string.nf_group_not_found))
                return
            }
            viewModel.selectGroup(channel.getCategoryId())
            groupAdapter.notifyDataSetChanged()
            startPlayback(channel, groupSelectFlag, true)
        }
    }

    /**
     * Entry point for user picks, so it clears released and passes direct as true.
     */
    fun onChannel(channel: LiveChannelEntity?) {
        if (channel != null && binding != null && isResumed && !isHidden) {
            released = false
            startPlayback(channel, false, true)
        }
    }

    override fun onError(message: String) {
        val binding = binding ?: return
        // An empty message hides the error view; "network_unavailable" maps to the localized
        // network text, and any other code, for example 403, reads "...Error code 403."
        binding.error.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        binding.error.text =
            if (message.isEmpty()) ""
            else if ("network_unavailable" == message) getString(ViewR.string.network_error)
            else "Sorry, your current channel failed to load.\nError code $message."
        playerOverlay?.showError(message)
    }

    override fun onStatus(message: String) {
        binding?.speed?.text = message
        playerOverlay?.binding?.speed?.text = message
    }

    override fun onTracksAvailable(trackInfo: Array<String>) {
        channelHeader?.showStats(trackInfo)
        playerOverlay?.windowController?.showStats(trackInfo)
    }

    override fun onTrackSelected(trackInfo: ITrackInfo) {
        playerOverlay?.onTrackChanged(trackInfo)
    }

    override fun onPlaybackStarted() {
        playerOverlay?.refreshUi()
    }

    override fun onPlayerReset() {
        val binding = binding ?: return
        binding.pip.visibility = View.VISIBLE
        // Only a selected channel that is not marked adult is recorded as played.
        viewModel.selected.value?.takeIf { it.getIsAdult() != 1 }?.let(viewModel::recordPlayed)
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag is stored as controlsEnabled, and updateVisibility turns it into
        // spinner visibility.
        controlsEnabled = loading
        updateVisibility()
    }

    override fun onSubscriptionRequired() {
        if (binding != null && isResumed) {
            requestId++
            resetPlayer()
            CompareUtils.showSubscriptionLimitDialog(requireActivity())
        }
    }

    /**
     * Finds the current channel by matching both id and IPTV flag, then adds the offset. With 5
     * channels and the current one at index 2, an offset of -1 gives 1; at index 4, +1 gives 5,
     * which is out of range and shows the no-next toast. An unknown current channel yields -1, so
     * +1 plays index 0.
     */
    fun playAdjacentChannel(offset: Int) {
        if (released) return
        val list = viewModel.channels.value
        if (list.isNullOrEmpty()) return
        val current = viewModel.selected.value
        val nextIndex =
            list.indexOfLast {
                current != null && it.getId() == current.getId() && it.getIsIptv() == current.getIsIptv()
            } + offset
        if (nextIndex in list.indices) {
            onChannel(list[nextIndex])
        } else {
            LiveSettings.showToastOnMain(
                requireContext(),
                getString(
                    if (offset < 0) R.string.nf_no_previous_channel
                    else R.string.nf_no_next_channel
                )
            )
        }
    }

    /**
     * Returns the UI to idle, with empty status and error strings hiding those views and the
     * play-disabled cover shown. It needs a live binding, and its callers check for one first.
     */
    fun resetPlayer() {
        playbackHelper.reset()
        playerController.pause()
        setLoading(false)
        onStatus("")
        onError("")
        binding!!.pip.visibility = View.GONE
        toggleVisibility(true)
        playerOverlay?.let {
            it.release()
            playerOverlay = null
        }
        onTracksAvailable(playerController.getStats())
    }

    fun toggleLike() {
        val channel = viewModel.selected.value ?: return
        // Channels marked adult can't be liked, which matches the hidden like button.
        if (channel.getIsAdult() != 1) {
            LivePrefs.toggleFavorite(channel)
            updateLikeButton()
            viewModel.refreshSaved()
            playerOverlay?.refreshUi()
        }
    }

    /**
     * The channel is gated in order by premium level, login, the IPTV shortcut, then the plan
     * check. direct decides whether a refusal opens a dialog, so restores from onResume fail
     * quietly.
     */
    fun startPlayback(
        channel: LiveChannelEntity?,
        subscribe: Boolean,
        direct: Boolean
    ) {
        if (released || channel == null || binding == null || !isResumed || isHidden) return
        // The id is taken after the first guard, so a premium or login refusal still makes older
        // requests outdated.
        val id = ++requestId
        pendingChannel = channel
        if (ApiClient.getPremiumLevel(channel) > 1) {
            resetPlayer()
            if (direct) CompareUtils.showSubscriptionLimitDialog(requireActivity())
            return
        }
        if (!AppState.isLoggedIn()) {
            resetPlayer()
            if (direct) MobileNavHelpers.requireLogin(requireActivity())
            return
        }
        // IPTV channels skip the plan and adult checks.
        if (channel.getIsIptv() == 1) {
            MobileNavHelpers.runCheckedAction(requireActivity(), ChannelTask(this, id, channel, subscribe))
            return
        }
        val check = AppState.getInstance().getCheckResult()
        // With no cached check result, the player pauses behind the cover and a refresh runs,
        // carrying the id so its callback can tell whether it is still current.
        if (check == null) {
            playerController.pause()
            toggleVisibility(false)
            setLoading(true)
            MobilePlanRequest.refresh(
                requireActivity(),
                CheckResultConsumer(this, id, channel, subscribe, direct) as java.util.function.Consumer<CheckResultEntity>
            )
        } else {
            checkPlanAndPlay(channel, subscribe, direct, check, id)
        }
    }

    fun checkPlanAndPlay(
        channel: LiveChannelEntity,
        subscribe: Boolean,
        direct: Boolean,
        check: CheckResultEntity,
        id: Int
    ) {
        // An inactive plan opens the subscription screen, but only for direct requests.
        if (!MobileNavHelpers.isPlanActive(check)) {
            resetPlayer()
            if (direct) CompareUtils.openSubscription(requireActivity())
            return
        }
        // Adult gating applies only when adult content is enabled for the token and the user isn't
        // premium, and then it blocks the channel or the whole selected group.
        if (
            CmsConfigManager.getInstance().isAdultContentEnabled(AppState.getInstance().token) &&
                check.getIsPremium() != 1 &&
                (channel.getIsAdult() == 1 || viewModel.isAdultGroup())
        ) {
            resetPlayer()
            if (direct) CompareUtils.showSubscriptionLimitDialog(requireActivity())
            return
        }
        MobileNavHelpers.runCheckedAction(requireActivity(), ChannelTask(this, id, channel, subscribe))
    }

    fun toggleVisibility(value: Boolean) {
        // true shows the play-disabled cover and passes the same value to the overlay's
        // panel-hidden state.
        binding!!.playDisabled.visibility = if (value) View.VISIBLE else View.GONE
        playerOverlay?.setPanelHidden(value)
    }

    fun updateVisibility() {
        val binding = binding ?: return
        // firstLoad means loading with an empty channel list, which shows the full-page spinner;
        // the isInitialized checks let this run before onViewCreated assigns the view model or
        // gatekeeper.
        val firstLoad =
            ::viewModel.isInitialized &&
                viewModel.loading.value == true &&
                viewModel.channels.value!!.isEmpty()
        // Example: controlsEnabled is true but an ad is active, so the inline spinner and the
        // overlay controls stay hidden.
        val showControls =
            controlsEnabled && !firstLoad &&
                !(::playbackHelper.isInitialized && playbackHelper.isAdActive()) &&
                binding.playDisabled.visibility != View.VISIBLE
        binding.pageLoading.visibility = if (firstLoad) View.VISIBLE else View.GONE
        binding.loading.visibility = if (showControls) View.VISIBLE else View.GONE
        playerOverlay?.setControlsVisible(showControls)
    }

    fun showSubgroups(groups: List<String>) {
        val binding = binding!!
        binding.subgroups.removeAllViews()
        // The row shows only when there are at least two subgroups; an empty name is shown with
        // the no-group label.
        binding.subgroupScroll.visibility = if (groups.size > 1) View.VISIBLE else View.GONE
        groups.forEach { group ->
            val item =
                layoutInflater
                    .inflate(R.layout.item_mobile_live_subgroup, binding.subgroups, false) as TextView
            item.text = group.ifEmpty { getString(R.string.nf_no_group) }
            item.setBackgroundResource(
                if (group == viewModel.subgroup) R.drawable.nf_bg_red
                else R.drawable.nf_bg_my_list
            )
            binding.subgroups.addView(item)
            item.setOnClickListener(app.listeners.HapticClickListener(ClickHandler(this, group, groups, 0), 3))
        }
    }

    /**
     * Hides the button for adult channels and otherwise picks the liked or unliked icon from
     * LivePrefs.
     */
    fun updateLikeButton() {
        val binding = binding ?: return
        val channel = viewModel.selected.value
        binding.favorite.visibility =
            if (channel?.getIsAdult() == 1) View.GONE else View.VISIBLE
        binding.favorite.setImageResource(
            if (channel != null && LivePrefs.isFavorite(channel)) R.drawable.nf_svg_ic_live_like
            else R.drawable.nf_svg_ic_live_unlike
        )
    }

    fun postRefresh() {
        val binding = binding ?: return
        val root: View = binding.root
        // Posting to the root queues the request on the main thread after the current pass, and
        // the null check keeps it from running once the view is gone.
        root.post(DetailRequest(18, this, root))
    }
}
