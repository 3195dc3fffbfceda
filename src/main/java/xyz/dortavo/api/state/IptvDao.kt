package xyz.dortavo.api.state

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.a0_2
import androidx.core.view.n2_2
import androidx.fragment.app.c1_2
import androidx.fragment.app.z0_2

import com.bumptech.glide.load.engine.o_2
import com.google.android.gms.internal.ads.g40
import com.google.android.gms.internal.ads.x31
import com.google.android.material.floatingtoolbar.FloatingToolbarLayout
import com.google.android.material.navigation.NavigationView

import i7.m_2
import i7.q_2

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Objects

import kotlinx.coroutines.e1_2

import l.j_2
import l.l_2

import m.f1_2

import org.drive_hunter.R

import xyz.zenvevik.core.player.PlayerManager
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.zenvevik.feature.vod.mobile.VideoDetailActivity
import xyz.dortavo.api.database.entity.LiveHistory
import xyz.dortavo.api.database.entity.RecordEntity
import xyz.dortavo.api.entity.MainRecordEntity
import xyz.dortavo.api.viewmodel.RecommendViewModel
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener
import xyz.dortavo.view.listener.OnDialogSelectListener

import app.ui.binding.FragmentRecommendBinding
import app.binding.VideoDetailBinding
import detail.EpisodeLoadTask
import dialog.ConfirmDialog
import live.LiveChannelRepository
import mapping.ItemMapper
import app.playback.PlaybackController
import app.ui.home.HomeFragment
import recommend.RecordMatcher

/**
 * Shared callback; members that several interfaces overlap on behave according to [kind].
 */
class IptvDao(@JvmField val kind: Int) : x31, j_2,
    androidx.activity.result.b_2, com.google.android.material.internal.a_2, g40,
    com.google.android.gms.common.internal.d_2, OnItemListener, OnDialogSelectListener, coil3.request.b_2,
    cj.g_2, ti.e_2, f1_2, a0_2, m_2, n5.b_2 {

    @JvmField
    var target: Any? = null

    constructor(o1: Any?, i: Int) : this(i) {
        target = o1
    }

    override fun i(s: String, i: Int, s2: String, z2: Boolean) {
        val listener = (target as com.google.android.gms.ads.internal.overlay.m_2).c
        if (listener != null) {
            listener.zzI()
        }
    }

    override fun b(o1: Any?) {
        val result = o1 as androidx.activity.result.a_2?
        val mActivityResultRegistry = target as c1_2
        // Results are matched in first-in, first-out order. With nothing pending, the result is
        // dropped.
        var legacyActivityResult = mActivityResultRegistry.C.pollFirst() as z0_2? ?: return
        val fragmentWho = legacyActivityResult.a
        val targetFragment = mActivityResultRegistry.c.findFragmentByWho(fragmentWho)
        // A fragment that can no longer be found by its who-string gets no result. The cast on
        // result is not null-checked, so a null result throws here.
        targetFragment?.onActivityResult(
            legacyActivityResult.b, result!!.a, result.b
        )
    }


    override fun k(menu: l_2, menuItem: MenuItem): Boolean {
        target as NavigationView
        return false
    }

    override fun a(connectionResult: z9.b_2?) {
        // A successful connection goes on to fetch the remote service. A failure goes to the
        // connection-failed listener, if there is one, and is otherwise ignored.
        val z: Boolean = connectionResult!!.g()
        val client = target as com.google.android.gms.common.internal.f_2
        if (z) {
            client.getRemoteService(null, client.getScopes())
            return
        }
        if (client.zzl() != null) {
            client.zzl()!!.onConnectionFailed(connectionResult)
            return
        }
    }

    constructor(p0: com.google.android.gms.common.internal.f_2) : this(8) {
        Objects.requireNonNull(p0)
        target = p0
    }

    constructor(p0: h9.g_2) : this(13) {
        Objects.requireNonNull(p0)
        target = p0
    }

    override fun h(menu: l_2) {}

    val firebaseSessionsEnabled: Boolean?
        get() {
            // This is null when the key is absent, so "unset" can be told apart from false.
            val firebaseSessionsEnabled: Boolean? = if ((target as Bundle).containsKey("firebase_sessions_enabled")) {
                (target as Bundle).getBoolean("firebase_sessions_enabled")
            } else {
                null
            }
            return firebaseSessionsEnabled
        }

    constructor(context: Context) : this(10) {
        // The value 128 is PackageManager.GET_META_DATA. An app with no meta-data gets the empty
        // Bundle, so lookups still work.
        target = context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY
    }

    constructor(list: ArrayList<*>) : this(20) {
        // The caller's list is wrapped, not copied, so later changes to that list still show
        // through.
        target = Collections.unmodifiableList(list)
    }

    override fun onCancelClick() {
        super.onCancelClick()
        (target as PlaybackController).dismiss()
    }

    override fun onItemSelected(position: Int) {
        val videoPlayerController = target as PlaybackController

        videoPlayerController.selectedIndex = position
        // Labels such as "1.5x" or "1.0x(Normal)" are cut down to a bare number, so "1.5x" becomes
        // 1.5. A label that still has other text after the strip makes toFloat throw
        // NumberFormatException.
        val speedStr: String = (videoPlayerController.speedOptions.get(position) as String).replace("x", "").replace("(Normal)", "")
        val playbackSpeed = speedStr.toFloat()
        videoPlayerController.player.setSpeed(playbackSpeed)
    }

    override fun dispose() {
        // The job is cancelled only while it is active. Disposing it again does nothing.
        val job: e1_2 = target as kotlinx.coroutines.b0_2
        if (!job.isActive) {
            return
        }
        job.e(null)
    }

    fun onEpisodeSelected(episodeId: Int) {
        val activity = target as VideoDetailActivity
        // Every activity callback first checks the released, finishing and destroyed flags. This
        // keeps stale callbacks from touching a dead activity.
        if (!activity.released && !activity.isFinishing && !activity.isDestroyed) {
            val controller = activity.controller
            // The episodes are copied so that the background task works on a snapshot and not on
            // the controller's live list.
            val list = ArrayList<Any?>(controller.episodes)
            if (list.isNotEmpty()) {
                // The episode ids are mapped out of the copied list and then searched. When the id
                // is not found, nothing is loaded.
                val index = com.annimon.stream.Stream.of(list).map(ItemMapper(13)).toList().indexOf(episodeId)
                if (index >= 0) {
                    // The token is bumped before the load thread starts, so each load carries a
                    // newer value than any load still in flight.
                    val token = ++activity.loadToken
                    val videoId = controller.videoInfo.id
                    Thread(EpisodeLoadTask(activity, videoId, episodeId, token, list, index)).start()
                }
            }
        }
    }

    fun onPlayerReady() {
        val activity = target as VideoDetailActivity
        if (!activity.released && !activity.isFinishing && !activity.isDestroyed) {
            val viewModel = activity.playbackViewModel
            val controller = activity.controller
            if (viewModel != null) {
                val entity = controller.videoInfo
                if (entity != null) {
                    viewModel.load(entity.id)
                }
            }
            activity.playerManager = PlayerManager.obtain()
            val path: String = if (controller.isLocal) {
                val url = activity.sourceUrl
                // For a local source, the directory of sourceUrl is used. A URL with no "/" makes
                // lastIndexOf return -1, and substring then throws.
                url.substring(0, url.lastIndexOf("/"))
            } else {
                activity.getDefaultPath()
            }
            activity.playerManager.prepare(activity, controller.isLocal, controller.source, true, path)
            val playerManager = activity.playerManager
            val binding = activity.binding as VideoDetailBinding
            playerManager.bindViews(activity, binding.videoView, binding.controller)
            val manager = activity.playerManager
            // The callback is held weakly, so the player manager does not keep the activity alive.
            manager.callbackRef = WeakReference(activity.playerCallback)
            controller.player = activity.playerManager
            val info = controller.videoInfo
            if (info != null && VideoDetailActivity.hasHiddenTag(info.tags)) {
                (activity.binding as VideoDetailBinding).tagBadge.visibility = 8
            }
        }
    }

    fun onSourceResolved(sourceType: Int, sourceUrl: String) {
        val activity = target as VideoDetailActivity
        if (!activity.released && !activity.isFinishing && !activity.isDestroyed) {
            activity.sourceType = sourceType
            activity.sourceUrl = sourceUrl
            val loader = o_2(activity.loaderConfig)
            activity.sourceLoader = loader
            // The loader holds the load callback weakly, for the same lifetime reason as the
            // player callback.
            loader.e = WeakReference(activity.loadCallback)
            activity.startPlayback(true)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        val fragment = target as HomeFragment
        // Type 2 records are VOD history and open the player. Every other type is treated as live
        // history.
        val recordEntity = fragment.records[position] as MainRecordEntity
        if (recordEntity.type == 2) {
            val recordList = com.annimon.stream.Stream.of((fragment.viewModel as RecommendViewModel).recentList)
            val found = recordList.filter(RecordMatcher(recordEntity, 0)).findFirst()
            // If the matching record is no longer in the view model's list, the click is ignored.
            val videoRecord = found.orElse(null) as RecordEntity? ?: return

            val activity = fragment.requireActivity()
            PlayerActivity.checkAndPlay(videoRecord.videoId,
                videoRecord.seriesId, videoRecord.playTime,
                videoRecord.hardwareDecode, activity, videoRecord.subtitleDelay, "", null, null)

        } else {

            val liveHistory = com.annimon.stream.Stream.of((fragment.viewModel as RecommendViewModel).liveHistoryList)
            val found = liveHistory.filter(RecordMatcher(recordEntity, 1)).findFirst()
            val liveRecord = found.orElse(null) as LiveHistory? ?: return
            val channelEntity = LiveChannelRepository.getInstance().getChannel(liveRecord.channelId)
            LiveActivity.start(fragment.requireActivity(), channelEntity, -2)
        }
    }

    override fun onItemFocus(view: View, position: Int) {
        val fragment = target as HomeFragment
        if (fragment.headerItems.isNotEmpty()) {
            fragment.headerBinding.recyclerView.smoothScrollToPosition(0)
        }
        UiUtils.scrollViewScrollToCenter((fragment.binding as FragmentRecommendBinding).nsvRecommend, view)
    }

    override fun onItemKey(view: View, keyCode: Int, event: KeyEvent, position: Int): Boolean {
        // Key code 82 is MENU and action 0 is ACTION_DOWN. A menu press acts as a long click.
        if (keyCode == 82 && event.action == 0) {
            onItemLongClick(view, position)
            return true
        }
        val fragment = target as HomeFragment
        // DPAD-left on the first item hands focus back to the activity. The view is saved first so
        // that focus can later return to it.
        if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.action == 0) {
            fragment.lastFocusedView = view
            val onFragmentSendDataListener = fragment.onFragmentSendDataListener
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus()
            }
            return true
        }
        // Key code 20 is DPAD-down. It moves focus to the header row when there is one, and
        // otherwise to the first record.
        if (keyCode == 20 && event.action == 0) {
            if (fragment.headerItems.isNotEmpty()) {
                val firstChild = f1.d_2.d(fragment.headerBinding.recyclerView, 0)
                if (firstChild != null) {
                    firstChild.requestFocus()
                }
                // The key is consumed even when the first child is not laid out yet.
                return true
            }
            val layoutManager = (fragment.binding as FragmentRecommendBinding).rvRecommend.layoutManager
            Objects.requireNonNull(layoutManager)
            val firstChild = layoutManager!!.findViewByPosition(0)
            if (firstChild != null) {
                firstChild.requestFocus()
            }
            return true
        }
        return false
    }

    override fun onItemLongClick(selectedView: View?, position: Int) {
        val fragment = target as HomeFragment
        val recordEntity = fragment.records[position] as MainRecordEntity
        ConfirmDialog.show(fragment.requireActivity(),
            fragment.getString(R.string.remove_recent),
            androidx.media3.common.e_2(this, recordEntity, position, 2))
    }

    override fun n(view: View, insets: n2_2): n2_2 {
        when (this.kind) {
            16 -> {
                val target = this.target as FloatingToolbarLayout
                if (target.a || target.c || target.b || target.d) {
                    // system bars, IME and display cutout
                    val insetValues = insets.a.g(655)
                    target.f = insetValues.d
                    target.g = insetValues.b
                    target.i = insetValues.c
                    target.h = insetValues.a
                    target.a()
                }
                return insets
            }

            else -> {
                val target = this.target as CoordinatorLayout
                // Identical insets are skipped, which avoids a relayout on every dispatch.
                if (!Objects.equals(target.K, insets)) {
                    target.K = insets
                    // Drawing stays enabled while there is a top inset or a background to draw.
                    val z: Boolean = insets.d() > 0
                    target.L = z
                    target.setWillNotDraw(!z && target.getBackground() == null)
                    val a = insets.a
                    if (!a.o()) {
                        val childCount = target.getChildCount()
                        for (i in 0..<childCount) {
                            val childAt = target.getChildAt(i)
                            val weakHashMap = androidx.core.view.e1_2.a
                            if (childAt.getFitsSystemWindows() && (childAt.getLayoutParams() as m1.d_2).a != null && a.o()) {
                                break
                            }
                        }
                    }
                    target.requestLayout()
                }
                return insets
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            14 -> {
                super.toString() + "{fragment=" + (this.target as q_2) + "}"
            }

            else -> {
                super.toString()
            }
        }
    }

    override fun zza(code: Int, startTime: Long) {
        // The elapsed time is measured with the wall clock, so a change to the clock skews it.
        val elapsed = System.currentTimeMillis() - startTime
        (target as h9.g_2).h.b(code, elapsed)
    }

    override fun zzb(code: Int, startTime: Long, s: String?) {
        val elapsed = System.currentTimeMillis() - startTime
        (target as h9.g_2).h.e(code, elapsed, null, null, s)
    }

companion object {
    @Volatile
    @JvmField
    var instance: IptvDao? = null

    @JvmStatic
    fun getInstance(): IptvDao {
        // This is double-checked locking. It relies on the field being @Volatile, so that other
        // threads see a fully built instance.
        if (instance == null) {
            synchronized(IptvDao::class.java) {
                if (instance == null) {
                    instance = IptvDao(0)
                }
            }
        }
        return instance!!
    }

    // Throws built from the first element; the list is expected to be empty.
    @JvmStatic
    fun checkEmpty(list: List<*>) {
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            throw androidx.media3.exoplayer.analytics.b0_2.d(iterator)
        }
    }
}


}
