/*
 * Acts as one shared callback object whose four fields change meaning with the constructor used
 * and the methods later called. The ad callbacks read primary as an AtomicBoolean finished flag,
 * secondary as an AdGatekeeper and index as the generation the callback belongs to. The row
 * listener methods read a HomeCollectionAdapter and an ItemTagVideoBinding, and the audio methods
 * read a BasePlayerView and a list of AudioEntity. The channel helpers scan a channel list, while
 * recordEntry and findEntry treat primary and secondary as parallel LongArrays with index as their
 * used length. Fields are cast without checks, so calling a method on an object built for another
 * role throws ClassCastException.
 */
package app.update

import xyz.dortavo.utils.AppUtils
import app.live.AdGatekeeper
import app.live.DelayedCheckTask
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.roles.util.CompareUtils
import app.ui.binding.ItemTagVideoBinding
import app.live2.LivePlaybackController
import app.presenter.ActionDispatcher
import app.runnable.DetailRequest
import xyz.zenvevik.feature.ads.AdCallback
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter
import xyz.zenvevik.feature.sport.SportsViewModel
import xyz.dortavo.api.entity.AudioEntity
import xyz.dortavo.api.entity.CheckUpdateEntity
import xyz.dortavo.api.entity.ContentAudioEntity
import xyz.dortavo.api.entity.ContentVideoSource
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.api.entity.VideoCollectionEntity
import xyz.dortavo.api.internal.remote.RemoteApiHelper
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.CategoryRequestTask
import xyz.dortavo.utils.LanguageManager
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener
import xyz.dortavo.view.listener.OnDialogSelectListener
import tv.danmaku.ijk.media.player.ui.BasePlayerView
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

class ListenerAdapter : AdCallback,
    OnItemListener, OnDialogSelectListener {
    /**
     * Set once by each constructor, but the listener methods below switch on it with only an else
     * branch, so every kind runs the same code.
     */
    @JvmField
    val kind: Int

    /**
     * Means a row position, ad generation, recent-list scope, selected audio position, quality
     * state or used array length, depending on the role.
     */
    @JvmField
    var index = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Leaves index at 0 and both references null, so the caller must fill them before any method
     * casts them.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(
        secondary: Any?,
        index: Int,
        primary: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.secondary = secondary
        this.index = index
        this.primary = primary
    }

    /**
     * Audio role: secondary starts as an empty list until updateAudioTracks replaces it with the
     * player's tracks.
     */
    constructor(player: BasePlayerView) {
        this.kind = 13
        this.secondary = ArrayList<Any>()
        this.index = 0
        this.primary = player
    }

    /**
     * Keeps the list in primary and the EPG list in secondary, with position as index.
     */
    constructor(position: Int, list: List<*>, epgList: List<*>) {
        this.kind = 9
        this.index = position
        this.primary = list
        this.secondary = epgList
    }

    /**
     * Builds a Handler bound to the main looper, which works from any calling thread; getInstance
     * uses this constructor.
     */
    constructor() {
        this.kind = 0
        this.index = 0
        this.primary = Handler(Looper.getMainLooper())
    }

    /**
     * Home row role: primary is the row binding, secondary the owning adapter and index the row
     * position inside it.
     */
    constructor(
        adapter: HomeCollectionAdapter,
        binding: ItemTagVideoBinding,
        index: Int
    ) {
        this.kind = 14
        this.secondary = adapter
        this.primary = binding
        this.index = index
    }

    companion object {
        /**
         * Volatile so a thread that sees it non-null also sees the fully built object during
         * double-checked locking.
         */
        @JvmField
        @Volatile
        var instance: ListenerAdapter? = null

        @JvmField
        @Volatile
        var cachedInstance: ListenerAdapter? = null

        /**
         * The second null check inside the lock stops two threads that both passed the first check
         * from creating separate instances.
         */
        @JvmStatic
        fun getInstance(): ListenerAdapter {
            if (instance == null) {
                synchronized(ListenerAdapter::class.java) {
                    if (instance == null) {
                        instance = ListenerAdapter()
                    }
                }
            }
            return instance!!
        }

        /**
         * Requests the latest app version info and blocks until the callback delivers it.
         *
         * @param forceRefresh sent to the server as the refresh parameter
         * @return the received update info, or null if the wait was interrupted
         */
        @JvmStatic
        fun fetchUpdateInfo(forceRefresh: Boolean): CheckUpdateEntity? {
            // The callback receives both the reference and the latch; await waits until the latch
            // is counted down, then the reference is read.
            val latch = CountDownLatch(1)
            val resultRef = AtomicReference<CheckUpdateEntity?>()

            val api = RemoteApiHelper.getInstance()
            val callback = VersionResultCallback(resultRef, latch, 0)

            val params = HashMap<String, String?>()
            params["channel"] = AppState.getInstance().token
            params["version"] = AppState.getInstance().packageKey
            params["refresh"] = forceRefresh.toString()
            RemoteApiHelper.sendGet(
                "app/latest",
                api.buildHeaders(),
                params,
                CategoryRequestTask(api, params, callback, 28, false)
            )

            // Block until the callback delivers a result
            try {
                // Waits with no timeout on the calling thread, so calling this on the main thread
                // freezes the UI until the response arrives, and it never returns if the latch is
                // never counted down.
                latch.await()
                return resultRef.get()
            } catch (e: InterruptedException) {
                // Interruption is only logged and reported to the caller as a null result.
                AppUtils.logErrorMessage(e.message)
                return null
            }
        }
    }

    /**
     * compareAndSet lets only the first finish call post the check; repeated calls return at once,
     * and the posted task carries this callback's generation.
     */
    override fun onAdFinished() {
        val isAdFinishedSet = this.primary as AtomicBoolean
        if (!isAdFinishedSet.compareAndSet(false, true)) return
        val gatekeeper = this.secondary as AdGatekeeper
        gatekeeper.handler.post(
            DelayedCheckTask(
                this, this.index, 0
            )
        )
    }

    /**
     * Returns false for a released gatekeeper, a stale callback, an already finished ad or a
     * finishing or destroyed activity. Example: built with index 3 while the gatekeeper's
     * generation is now 4, the ad is refused.
     */
    override fun shouldPlayAd(): Boolean {
        val gatekeeper = this.secondary as AdGatekeeper
        return if (gatekeeper.released || this.index != gatekeeper.generation || (this.primary as AtomicBoolean).get() ||
            (this.secondary as AdGatekeeper).activity.isFinishing || (this.secondary as AdGatekeeper).activity.isDestroyed
        ) {
            false
        } else true
    }

    /**
     * Flips adReady once and pushes true to onStateChange; later calls do nothing while adReady
     * stays true.
     */
    override fun onAdStarted() {
        if (!(this.secondary as AdGatekeeper).adReady) {
            val adGatekeeperRef = this.secondary as AdGatekeeper
            adGatekeeperRef.adReady = true
            adGatekeeperRef.onStateChange.accept(true)
        }
    }

    /**
     * Does not run r directly; it wraps r with this callback in a DetailRequest and posts it to
     * the gatekeeper's handler thread.
     */
    override fun runWhenAdDone(r: Runnable) {
        (this.secondary as AdGatekeeper).handler.post(
            DetailRequest(17, this, r)
        )
    }

    /**
     * Restarts the auto-hide timer and drops the controller's dialog reference.
     */
    override fun onCancelClick() {
        val controller = this.secondary as LivePlaybackController
        controller.scheduleHideControls()
        controller.selectDialog = null
    }

    /**
     * Takes the collection at this row's index from the fragment, then its match at childPosition,
     * and passes it with the fragment's activity to the SportsViewModel; without a footerHelper
     * only the super call runs.
     */
    override fun onItemClick(itemView: View, childPosition: Int) {
        when (kind) {
            else -> {
                super.onItemClick(itemView, index)
                val adapter = this.secondary as HomeCollectionAdapter
                val footerHelper = adapter.footerHelper
                if (footerHelper != null) {
                    val fragment = footerHelper.fragment
                    (fragment.viewModel as SportsViewModel).clickMatchItem(
                        fragment.requireActivity(),
                        (fragment.matches[index] as VideoCollectionEntity).matches[childPosition] as MatchEntity
                    )
                }
            }
        }
    }

    /**
     * Forwards the row's recycler view, row index and child position; does nothing when the
     * adapter has no clickListener.
     */
    override fun onItemFocus(itemView: View, childPosition: Int) {
        when (kind) {
            else -> {
                val adapter = secondary as HomeCollectionAdapter
                val focusListener = adapter.clickListener
                if (focusListener != null) {
                    focusListener.onItemFocused(
                        (primary as ItemTagVideoBinding).rvTagVideos,
                        itemView,
                        index,
                        childPosition
                    )
                }
            }
        }
    }

    /**
     * Returns true to consume the key. Example: in a row with 5 matches, a right press going down
     * on item 4 is consumed so focus stays in the row; other keys go to the adapter's keyListener
     * with the row index, or return false without one.
     */
    override fun onItemKey(itemView: View, keyCode: Int, keyEvent: KeyEvent, itemIndex: Int): Boolean {
        when (kind) {
            else -> {
                var event = false
                // D-pad up or down scrolls the row back to its first item.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    val recyclerView = (primary as ItemTagVideoBinding).rvTagVideos
                    recyclerView.scrollToPosition(0)
                }
                if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && itemIndex == ((secondary as HomeCollectionAdapter).collections[this.index] as VideoCollectionEntity).matches.size - 1) {
                    event = true
                } else {
                    val keyListener = (secondary as HomeCollectionAdapter).keyListener
                    if (keyListener != null) {
                        event = keyListener.onItemKey(itemView, keyCode, keyEvent, this.index, itemIndex)
                    }
                }
                return event
            }
        }
    }

    /**
     * primary holds quality labels and index a state value. When index is above 0, a label
     * containing (PREMIUM) opens the subscription dialog instead; with index 0 every entry is
     * applied. The same selection indexes both the labels and controller.videoTracks, so the two
     * lists must line up.
     */
    override fun onItemSelected(selection: Int) {
        val qualities = primary as ArrayList<String>
        val state = index
        val controller = secondary as LivePlaybackController
        if (state <= 0 || !qualities[selection].contains("(PREMIUM)")) {
            controller.qualityIndex = selection
            AppState.getInstance()
            val stats = controller.liveControl
            stats.setQualityText(qualities[selection])
            // Read before selectGroupTrack so the comparison below sees the old selection, not the
            // new one.
            val previousTrack = controller.videoView.getSelectedTrack(2)
            controller.videoView.selectGroupTrack(
                controller.videoTracks[selection].trackType,
                controller.videoTracks[selection].groupIndex,
                controller.videoTracks[selection].index
            )
            controller.selectDialog = null
            // The switching overlay is hidden for the first entry, or when the track that was
            // selected before sits one below the new selection.
            if (selection == 0 || previousTrack == selection - 1) {
                controller.bindingView.switchBitrate.rootView.setVisibility(View.GONE)
            } else {
                controller.bindingView.switchBitrate.rootView.setVisibility(View.VISIBLE)
            }
            controller.hideControls()
        } else {
            CompareUtils.showSubscriptionLimitDialog(controller.activity)
        }
    }

    /**
     * Keeps a most-recent-first list per scope, stored under iptv_recent_ plus index. Removing the
     * id before prepending it moves a re-watched channel to the front instead of adding a
     * duplicate.
     */
    fun saveRecentChannel(liveChannelEntity: LiveChannelEntity?) {
        if (liveChannelEntity == null) return
        val id = liveChannelEntity.id ?: return
        val scope = index
        val recentList = app.util2.AppUtils.loadStringSet("iptv_recent_$scope")
        val idStr = id.toString()
        recentList.remove(idStr)

        val newList = LinkedHashSet<String>()
        newList.add(idStr)
        newList.addAll(recentList)

        // The last element of the LinkedHashSet is the oldest; the loop walks to it and removes
        // it. Example: 50 stored ids plus a new one gives 51, and the last one is dropped.
        while (newList.size > 50) {
            var oldest: String? = null
            for (item in newList) {
                oldest = item
            }
            if (oldest == null) break
            newList.remove(oldest)
        }

        app.util2.AppUtils.saveStringSet("iptv_recent_$scope", newList)
    }

    /**
     * Finds the channel by id and steps with wrap-around. Example: with 5 channels, forward from
     * position 4 gives 0 and backward from 0 gives (5 + 0 - 1) % 5 = 4. An id missing from the
     * list yields the first channel; a null entity, null id or empty list yields null.
     */
    fun getAdjacentChannel(entity: LiveChannelEntity?, forward: Boolean): LiveChannelEntity? {
        if (entity != null && entity.id != null) {
            val channels = secondary as ArrayList<LiveChannelEntity?>
            if (!channels.isEmpty()) {
                for (position in channels.indices) {
                    val channel = channels[position]
                    if (channel != null && channel.id != null && channel.id == entity.id) {
                        // Wraps around at both ends of the list
                        val target = if (forward) {
                            (position + 1) % channels.size
                        } else {
                            (channels.size + position - 1) % channels.size
                        }
                        return channels[target]
                    }
                }
                return channels[0]
            }
        }
        return null
    }

    /**
     * Null when the list is missing or empty, or when index lies outside it.
     */
    val selectedAudio: AudioEntity?
        get() {
            val tracks = secondary as ArrayList<AudioEntity>?
            if (tracks.isNullOrEmpty()) return null
            if (index in tracks.indices) return tracks[index]
            return null
        }

    /**
     * An empty list when secondary is null, so callers never get null.
     */
    val items: List<AudioEntity>
        get() = secondary as ArrayList<AudioEntity>? ?: ArrayList()

    /**
     * Titles come out in the same order as items, so a list position maps straight back to an
     * AudioEntity.
     */
    val audioTitles: ArrayList<String?>
        get() {
            val titles = ArrayList<String?>()
            for (item in items) titles.add(item.title)
            return titles
        }

    /**
     * Output follows the order of accessibleIds, not the channel list. Ids with no matching
     * channel are skipped, and only the first channel per id is taken.
     */
    fun resolveChannels(accessibleIds: LinkedHashSet<Int>): ArrayList<LiveChannelEntity?> {
        val accessible = ArrayList<LiveChannelEntity?>()
        if (accessibleIds.isEmpty()) return accessible

        for (id in accessibleIds) {
            for (channel in (secondary as ArrayList<LiveChannelEntity?>)) {
                val cid = channel?.id
                if (cid != null && cid == id) {
                    accessible.add(channel)
                    break
                }
            }
        }
        return accessible
    }

    /**
     * Rebuilds secondary as the player's audio tracks with display titles, then sets index to the
     * currently playing one. Without audio tracks, secondary becomes an empty list and index 0.
     */
    fun updateAudioTracks(source: ContentVideoSource?) {
        val audioInfo = ArrayList<AudioEntity>()
        val player = primary as BasePlayerView
        if (player.haveTrack(1)) {
            val tracks = player.getTrackInfo()
            if (!tracks.isNullOrEmpty()) {
                for (track in tracks) {
                    // Only tracks of type 1, the same type passed to haveTrack and selectTrack,
                    // are listed.
                    if (track.getTrackType() != 1) continue
                    val language = track.getLanguage()
                    val name = track.getHandlerName()
                    val cache = LanguageManager.getInstance()
                    val idx = track.getIndex()
                    // Prefers the source's type whose trimmed audioId equals this track's index
                    // and whose type is not blank; otherwise uses the track's own language.
                    // Example: track index 2 matches audioId " 2 ".
                    var backend = if (source != null && source.audio != null) {
                        var match: ContentAudioEntity? = null
                        val key = idx.toString()
                        for (audio in source.audio ?: emptyList()) {
                            if (audio == null || audio.audioId == null || audio.type == null)
                                continue
                            if (key == audio.audioId?.trim() && !audio.type?.trim().isNullOrEmpty()) {
                                match = audio
                                break
                            }
                        }
                        if (match?.type != null) match.type else language
                    } else language

                    if (!backend.isNullOrEmpty()) {
                        val original: String = backend
                        var mapped: String? = null
                        // First mapping step: a map key equal to the label, ignoring case.
                        for ((key, value) in cache.audioLanguageMap as Map<String, String>) {
                            if (key.equals(original, ignoreCase = true)) {
                                mapped = value
                                break
                            }
                        }
                        if (mapped != null) {
                            backend = mapped
                        } else {
                            // Second step: es_ES or es-ES become the key SPA-ES and es-419 becomes
                            // SPA-LA, after trimming, lowercasing and turning underscores into
                            // hyphens.
                            val baseCode = original.trim()
                                .lowercase(Locale.ROOT)
                                .replace('_', '-')
                            val androidKey = if ("es-es".equals(baseCode))
                                "SPA-ES"
                            else if ("es-419".equals(baseCode))
                                "SPA-LA"
                            else
                                null
                            var mappedAndroid: String? = null
                            if (androidKey != null) {
                                for ((key, value) in cache.audioLanguageMap as Map<String, String>) {
                                    if (key.equals(
                                            androidKey,
                                            ignoreCase = true
                                        )
                                    ) {
                                        mappedAndroid = value
                                        break
                                    }
                                }
                            }
                            if (mappedAndroid != null) {
                                backend = mappedAndroid
                            } else {
                                // Last step: the first key that contains the label, ignoring case,
                                // so map iteration order picks among several hits; with no hit the
                                // label stays unchanged.
                                for ((key, value) in cache.audioLanguageMap as Map<String, String>) {
                                    if (key.lowercase(Locale.getDefault())
                                            .contains(original.lowercase(Locale.getDefault()))
                                    ) {
                                        backend = value
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // Appends [Original] with no space when the handler name contains original.
                    // Example: English plus handler Original audio gives English[Original].
                    var titled = if (backend == null) null else backend + if (name != null &&
                        name.lowercase(Locale.getDefault()).contains("original")
                    ) "[Original]" else ""
                    // A missing label or a bare und falls back to the handler name.
                    if (titled == null || titled.equals("und", ignoreCase = true)) {
                        titled = name
                    }
                    audioInfo.add(
                        AudioEntity(
                            titled,
                            track.getGroupIndex(),
                            track.getIndex(),
                            language,
                            track.getDisposition(),
                            name
                        )
                    )
                }
                // Sorting happens before index is computed, so index refers to the sorted order.
                LanguageManager.sortByAppLanguage(audioInfo)
            }
        }
        secondary = audioInfo

        // Runs after secondary is replaced because items reads secondary. Picks the first item
        // passed by the ActionDispatcher filter built from the player's selected track info, else
        // the first item; when that info is null, index stays 0.
        var newInd = 0
        if (!this.items.isEmpty()) {
            val tracks = player.getSelectedTrackInfo(1)
            if (tracks != null) {
                val chosen = com.annimon.stream.Stream.of(this.items)
                    .filter(ActionDispatcher(tracks, 23))
                    .findFirst()
                val defaultAudio = items[0]
                newInd = max(items.indexOf(chosen.orElse(defaultAudio)), 0)
            }
        }
        this.index = newInd
    }

    /**
     * Appends a three-long record at index and advances index by 3. Growth starts once the end
     * reaches capacity, doubling or reaching the end, and secondary is copied to the same size.
     * Example: capacity 6, start 3, end 6 grows both arrays to 12.
     */
    fun recordEntry(
        requestHash: Int,
        sourceToken: Int,
        size: Int,
        statusCode: Int,
        tag: Int,
        formatVersion: Int,
        isStale: Boolean,
        loadError: Boolean
    ) {
        val cache = this.primary as LongArray
        val start = this.index
        val end = start + 3
        this.index = end
        val capacity = cache.size
        if (capacity <= end) {
            val max = max(capacity * 2, end)
            this.primary = Arrays.copyOf(cache, max)
            this.secondary = Arrays.copyOf(this.secondary as LongArray, max)
        }
        val entries = this.primary as LongArray
        // Word 0 holds sourceToken in the high 32 bits and size in the low 32; the mask stops a
        // negative size from overwriting the high half. Word 1 packs statusCode and tag the same
        // way.
        entries[start] = (sourceToken.toLong() shl 32) or (size.toLong() and 0xFFFFFFFFL)
        entries[start + 1] = (statusCode.toLong() shl 32) or (tag.toLong() and 0xFFFFFFFFL)
        val parentId = formatVersion and 0x3FFFFFF
        // Word 2: bit 63 loadError, bit 62 isStale, bit 61 always set, bits 52 to 60 a link
        // distance starting at 0, bits 26 to 51 parentId, bits 0 to 25 the low 26 bits of
        // requestHash, which findEntry matches.
        entries[start + 2] = ((if (loadError) 1L else 0L) shl 63) or ((if (isStale) 1L else 0L) shl 62) or
                (1L shl 61) or (0L shl 52) or (parentId.toLong() shl 26) or (requestHash.toLong() and 0x3FFFFFFL)

        // A negative formatVersion stores the record but links nothing.
        if (formatVersion < 0) return
        // The nearest earlier entry whose id equals the new parent id stores the distance to the new entry.
        var prev = start - 3
        while (prev >= 0) {
            val slot = prev + 2
            val entry = entries[slot]
            if ((entry.toInt() and 0x3FFFFFF) == parentId) {
                // Writes the distance, masked to 9 bits, into bits 52 to 60 and clears the old
                // ones. Example: start 9 and prev 3 store 6; distances above 511 wrap.
                entries[slot] = (((start - prev) and 0x1FF).toLong() shl 52) or
                        (0x1FF0000000000000L.inv() and entry)
                return
            }
            prev -= 3
        }
    }

    /**
     * Does nothing for an empty list, an out-of-range position or the current position. Player
     * calls use each entity's own track index, not its list position.
     */
    fun selectAudioTrack(position: Int) {
        val tracks = secondary as ArrayList<AudioEntity>?
        if (tracks.isNullOrEmpty()) return
        if (position !in tracks.indices) return
        if (position == index) return

        val player = primary as BasePlayerView
        if (index in tracks.indices) player.deselectTrack(1, tracks[index].index)
        index = position
        player.selectTrack(1, tracks[position].index, true)
    }

    /**
     * Scans records from the start for the first whose low 26 bits of word 2 equal those of n,
     * then passes sourceToken, size, statusCode and tag, unpacked as recordEntry stored them, to
     * the visitor. Without a match the visitor is not called.
     */
    fun findEntry(n: Int, entryVisitor: kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>) {
        val id = n and 0x3FFFFFF
        val links = primary as LongArray
        val count = this.index
        var pos = 0
        while (pos < links.size - 2 && pos < count) {
            if ((links[pos + 2].toInt() and 0x3FFFFFF) == id) {
                val link = links[pos]
                entryVisitor.invoke(
                    (link shr 32).toInt(),
                    link.toInt(),
                    (links[pos + 1] shr 32).toInt(),
                    links[pos + 1].toInt()
                )
                return
            }
            pos += 3
        }
    }
}
