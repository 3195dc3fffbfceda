package xyz.dortavo.api.state

import android.view.KeyEvent
import android.view.View


import java.util.Objects

import org.drive_hunter.R

import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.vod.player.PlayerActivity
import xyz.dortavo.api.entity.MainRecordEntity
import xyz.dortavo.api.viewmodel.RecommendViewModel
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener
import xyz.dortavo.view.listener.OnDialogSelectListener

import app.ui.binding.FragmentRecommendBinding
import app.dialog.AppDialogs
import client.ApiClient
import app.playback.PlaybackController
import app.ui.home.HomeFragment
import app.recommend.RecordIdPredicate

/**
 * Shared callback; members that several interfaces overlap on behave according to [kind].
 * The app constructs only these kinds, each holding its owner in [target]: 0 ([getInstance], the
 * current video), 15 (HomeFragment's recent-records item listener), 19 (PlaybackController's speed
 * dialog), 25 (PlayerActivity's seek dialog state) and 26 (VodPlayerController's season picker). The
 * older video detail screen's playback listener role went with that screen's copy, and the other
 * kinds were library lambdas merged in by R8 (ads overlay and timing, activity results,
 * navigation menu, Play services connection, Firebase sessions meta-data, coroutine job disposal,
 * window insets, fragment toString, list checks); the libraries carry them, so they are removed.
 */
class ItemAndDialogListener(@JvmField val kind: Int) : OnItemListener, OnDialogSelectListener {

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun onCancelClick() {
        super.onCancelClick()
        (target as PlaybackController).showControls()
    }

    override fun onItemSelected(position: Int) {
        val videoPlayerController = target as PlaybackController

        videoPlayerController.speedIndex = position
        // Labels such as "1.5x" or "1.0x(Normal)" are cut down to a bare number, so "1.5x" becomes
        // 1.5. A label that still has other text after the strip makes toFloat throw
        // NumberFormatException.
        val speedStr: String = (videoPlayerController.speedLabels.get(position) as String).replace("x", "").replace("(Normal)", "")
        val playbackSpeed = speedStr.toFloat()
        videoPlayerController.videoView.setSpeed(playbackSpeed)
    }

    override fun onItemClick(view: View, position: Int) {
        val fragment = target as HomeFragment
        // Type 2 records are VOD history and open the player. Every other type is treated as live
        // history.
        val recordEntity = fragment.itemList[position] as MainRecordEntity
        if (recordEntity.type == 2) {
            val recordList = com.annimon.stream.Stream.of((fragment.viewModel as RecommendViewModel).recentList)
            val found = recordList.filter(RecordIdPredicate(recordEntity, 0)).findFirst()
            // If the matching record is no longer in the view model's list, the click is ignored.
            val videoRecord = found.orElse(null) ?: return

            val activity = fragment.requireActivity()
            PlayerActivity.checkAndPlay(videoRecord.videoId,
                videoRecord.seriesId, videoRecord.playTime,
                videoRecord.hardwareDecode, activity, videoRecord.subtitleDelay, "", null, null)

        } else {

            val liveHistory = com.annimon.stream.Stream.of((fragment.viewModel as RecommendViewModel).liveHistoryList)
            val found = liveHistory.filter(RecordIdPredicate(recordEntity, 1)).findFirst()
            val liveRecord = found.orElse(null) ?: return
            val channelEntity = ApiClient.getInstance().getChannelById(liveRecord.channelId)
            LiveActivity.launch(fragment.requireActivity(), channelEntity, -2)
        }
    }

    override fun onItemFocus(view: View, position: Int) {
        val fragment = target as HomeFragment
        if (fragment.pendingList.isNotEmpty()) {
            fragment.homeBinding.rvTopChannel.smoothScrollToPosition(0)
        }
        UiUtils.scrollViewScrollToCenter((fragment.binding as FragmentRecommendBinding).nsvRecommend, view)
    }

    override fun onItemKey(view: View, keyCode: Int, event: KeyEvent, position: Int): Boolean {
        // A menu press acts as a long click.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.action == KeyEvent.ACTION_DOWN) {
            onItemLongClick(view, position)
            return true
        }
        val fragment = target as HomeFragment
        // DPAD-left on the first item hands focus back to the activity. The view is saved first so
        // that focus can later return to it.
        if (position == 0 && UiUtils.isDpadLeft(keyCode) && event.action == KeyEvent.ACTION_DOWN) {
            fragment.focusView = view
            val onFragmentSendDataListener = fragment.onFragmentSendDataListener
            if (onFragmentSendDataListener != null) {
                onFragmentSendDataListener.onActivityFocus()
            }
            return true
        }
        // DPAD-down moves focus to the header row when there is one, and otherwise to the first
        // record.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) {
            if (fragment.pendingList.isNotEmpty()) {
                val firstChild = fragment.homeBinding.rvTopChannel.getChildAt(0)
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
        val recordEntity = fragment.itemList[position] as MainRecordEntity
        AppDialogs.showDefaultConfirmDialog(fragment.requireActivity(),
            fragment.getString(R.string.remove_recent),
            androidx.media3.common.RemoveItemConfirmCallback(this, recordEntity, position, 2))
    }

companion object {
    @Volatile
    @JvmField
    var instance: ItemAndDialogListener? = null

    @JvmStatic
    fun getInstance(): ItemAndDialogListener {
        // This is double-checked locking. It relies on the field being @Volatile, so that other
        // threads see a fully built instance.
        if (instance == null) {
            synchronized(ItemAndDialogListener::class.java) {
                if (instance == null) {
                    instance = ItemAndDialogListener(0)
                }
            }
        }
        return instance!!
    }

}


}
