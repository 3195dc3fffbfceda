/*
 * Handles clicks and D-pad keys for the TV search screen's result grids, with live channels in two
 * columns and persons in four. Clicks are routed the same way as in the tablet listener. onItemKey
 * returns true to consume a key at a grid edge. DOWN is consumed on the final positions. UP from
 * the first row moves the selection to the tab that matches selectedIndex. LEFT from the first
 * column hands focus to searchInput and stores the item in focusView. Only ACTION_DOWN events are
 * matched, and every other key returns false.
 */
package app.search.ui

import client.ApiClient

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View


import category.CategoryManager

import app.dialog.DialogHelper

import org.drive_hunter.R

import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.search.SearchTvActivity
import xyz.zenvevik.feature.vod.info.PersonActivity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener

// mode 0: live channels (two columns), otherwise: persons (four columns)
class SearchTvItemListener(val activity: SearchTvActivity, val mode: Int) : OnItemListener {

    override fun onItemClick(itemView: View, position: Int) {
        when (mode) {
            0 -> {
                // This is the same source rule as the tablet listener. No source shows a tip, and
                // several sources go to showSubscriptionLimitDialog.
                super.onItemClick(itemView, position)
                // LiveActivity.launch receives the entry from channelList, not the looked-up
                // result, together with that entry's categoryId.
                val list = CategoryManager.getInstance().findChannel(activity.channelList[position].id)
                if (list == null) {
                    UiUtils.showTip(activity, activity.getString(R.string.no_video_source))
                    return
                }else {
                    if(ApiClient.getPremiumLevel(list) >1){
                        app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
                        return
                    }
                }
                LiveActivity.launch(activity, activity.channelList[position], activity.channelList[position].categoryId)
            }

            else -> {
                super.onItemClick(itemView, position)
                val bundle = Bundle()
                // The cast throws if the credit entry is not Parcelable.
                bundle.putParcelable("person", activity.creditList[position] as Parcelable)
                PersonActivity.start(activity,bundle)
            }


        }
    }

    // keys at the grid edges are consumed or move the focus out of the grid
    override fun onItemKey(itemView: View, keyCode: Int, event: KeyEvent, position: Int): Boolean {
        var ret = false
        when (mode) {
            0 -> {
                // For channels, DOWN is consumed only when the position is greater than size minus
                // 2, which means only at the last index.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > activity.channelList.size - 2 && event.action == KeyEvent.ACTION_DOWN
                ) {
                    ret = true
                }else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 2 && event.action == KeyEvent.ACTION_DOWN
                ) {
                    // UP from the first row (positions 0 and 1) selects the tab whose mapped value
                    // equals selectedIndex. indexOf gives -1 when none matches.
                    val binding = activity.binding
                    // The mapped list is rebuilt on every UP press, so it always follows the
                    // current tagList.
                    val activeSearchList: MutableList<*> = com.annimon.stream.Stream.of(activity.tagList).map(
                        DialogHelper(11)).toList()
                    binding.rvSearchResultTitle.setSelection(activeSearchList.indexOf(activity.selectedIndex))
                    ret = true
                }else if(UiUtils.isDpadLeft(keyCode) && position % 2 ==0 && event.action == KeyEvent.ACTION_DOWN){
                    activity.searchInput.focus()
                    activity.focusView = itemView
                    ret = true
                }
            }

            else -> {
                // For persons, DOWN is consumed when the position is greater than size minus 4, so
                // a list of 10 consumes it at positions 7, 8 and 9.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > activity.creditList.size -4 && event.action == KeyEvent.ACTION_DOWN
                ) {
                    ret = true
                }else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 4 && event.action == KeyEvent.ACTION_DOWN
                ) {
                    // UP from positions 0 to 3, the first row of four, maps the tags through
                    // DialogHelper(12) instead of 11.
                    val binding = activity.binding
                    val activeSearchList: MutableList<*> = com.annimon.stream.Stream.of(activity.tagList).map(
                        DialogHelper(12)).toList()
                    binding.rvSearchResultTitle.setSelection(activeSearchList.indexOf(activity.selectedIndex))
                    ret = true
                }else if(UiUtils.isDpadLeft(keyCode) && position % 4 ==0&& event.action == KeyEvent.ACTION_DOWN){
                    activity.searchInput.focus()
                    activity.focusView = itemView
                    ret = true
                }
            }

        }
        return ret
    }

}
