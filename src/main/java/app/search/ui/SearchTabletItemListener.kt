/*
 * Handles clicks on the tablet search screen's lists, and the mode given at construction decides
 * which activity list the position indexes. A channel click opens live playback after a source
 * check. A person click opens the person page. A tag click swaps which result view is shown and
 * may refill the shared video list. A keyword click reruns a search from history. All the state it
 * reads and changes lives on the activity.
 */
package app.search.ui

import client.ApiClient

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import app.binding.SearchTabletBinding

import category.CategoryManager

import org.drive_hunter.R

import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.zenvevik.feature.search.SearchTabletActivity
import xyz.zenvevik.feature.vod.info.PersonActivity
import xyz.dortavo.api.entity.TagVideoEntity
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener

// mode 0: live channels, 1: persons, 2: tags, otherwise: keywords
class SearchTabletItemListener(val activity: SearchTabletActivity, val mode: Int) : OnItemListener {

    override fun onItemClick(itemView: View, position: Int) {
        when (mode) {
            0 -> {
                super.onItemClick(itemView, position)
                // A channel with no source shows a tip and stops. A channel with more than one
                // source is handed to showSubscriptionLimitDialog instead of being played. Only a single-source channel
                // reaches LiveActivity.launch.
                val list = CategoryManager.getInstance().findChannel(activity.channelList[position].id)
                // The channel is looked up again by id through CategoryManager, but
                // LiveActivity.launch receives the entry from channelList itself, with that
                // entry's categoryId.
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

            1 -> {
                super.onItemClick(itemView, position)
                val bundle = Bundle()
                // The cast throws if the credit entry is not Parcelable, and PersonActivity.start
                // gets the entry under the key "person".
                bundle.putParcelable("person", activity.creditList[position] as Parcelable)
                PersonActivity.start(activity,bundle)
            }

            2 -> {

                super.onItemClick(itemView, position)
                val binding: SearchTabletBinding = activity.binding
                // The scroll to the top runs before any early return, so it happens even when the
                // click changes nothing else.
                binding.scrollView.scrollTo(0, 0)
                val tagList = activity.tagList
                if (tagList.isEmpty()) {
                    return
                }
                // selectedIndex holds a tagId, not a list position, so a click on the tag already
                // shown is ignored.
                if (activity.selectedIndex == (tagList[position] as TagVideoEntity).tagId) {
                    return
                }
                if (position < 0 || position >= tagList.size) {
                    return
                }
                activity.selectedIndex = (tagList[position] as TagVideoEntity).tagId
                // For example, a click at position 2 on a tag with tagId 7 stores 7 in
                // selectedIndex and marks position 2 in the tab adapter.
                activity.selectableAdapter.setSelectedPosition(position)
                // tagId 4 shows resultRecycler from its top, tagId 5 shows resultPanel, and any
                // other tag shows videoRecycler filled with that tag's own videos.
                if ((tagList[position] as TagVideoEntity).tagId == 4) {
                    binding.videoRecycler.visibility = View.GONE
                    binding.resultRecycler.visibility = View.VISIBLE
                    binding.resultRecycler.scrollToPosition(0)
                    binding.resultPanel.visibility = View.GONE
                }else if((tagList[position] as TagVideoEntity).tagId == 5){
                    binding.videoRecycler.visibility = View.GONE
                    binding.resultRecycler.visibility = View.GONE
                    binding.resultPanel.visibility = View.VISIBLE
                } else {
                    val adapterList = activity.videoList
                    // videoList is the list behind videoAdapter, so it is cleared and refilled in
                    // place, and the adapter is notified only after the refill.
                    adapterList.clear()
                    binding.videoRecycler.scrollToPosition(0)
                    binding.videoRecycler.visibility = View.VISIBLE
                    binding.resultRecycler.visibility = View.GONE
                    binding.resultPanel.visibility = View.GONE
                    adapterList.addAll((tagList[position] as TagVideoEntity).videoList)
                    activity.videoAdapter.notifyDataSetChanged()
                }

            }

            else -> {
                // Unlike the other modes, this branch skips super.onItemClick. It copies the
                // history entry into the keyword box and then searches with it.
                val binding: SearchTabletBinding = activity.binding
                binding.keywordText.text = activity.historyList[position] as CharSequence
                activity.performSearch(activity.historyList[position])

            }
        }
    }

}
