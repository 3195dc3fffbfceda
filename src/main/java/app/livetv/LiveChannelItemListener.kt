/*
 * Handles clicks and remote keys on one row of live channels. A click checks login, finds the
 * channel and its source, and works out the category to play under, then opens the player. A click
 * can stop early with a login screen, a tip, or a subscription dialog. Key events do local row
 * handling first and then pass the rest to the parent adapter's listener with the row's current
 * index.
 */
package app.livetv

import client.ApiClient

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.recommend.LiveChannelAdapter

import org.drive_hunter.R

import category.CategoryManager

import xyz.zenvevik.feature.auth.login.LoginActivity
import xyz.zenvevik.feature.live.tv.LiveActivity
import xyz.dortavo.api.entity.LiveChannelEntity
import xyz.dortavo.api.entity.TagLiveEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.list.OnItemListener

class LiveChannelItemListener(
    val tagId: Int,
    val layoutManager: RecyclerView.ViewHolder?,
    val fragment: TagViewHolder,
    val adapter: TagAdapter,
    val itemAdapter: LiveChannelAdapter
) : OnItemListener {

    /** 点击开始播放  */
    override fun onItemClick(v: View?, position: Int) {
        super.onItemClick(v, position)

        // When logged out, the login screen is started for result with request code 100 and
        // nothing plays.
        if (!AppState.isLoggedIn()) {
            adapter.activity.startActivityForResult(
                Intent(adapter.activity, LoginActivity::class.java),
                100
            )
            return
        }
        val item = itemAdapter.getItem(position) as LiveChannelEntity?
        if (item == null) {
            return
        }

        var categoryId = item.categoryId
        var tagId = tagId
        // The row index is looked up from the holder on each click, so the tag id comes from the
        // adapter's current tags. The constructor value is used only when the lookup returns -1.
        val index = adapter.findTagPosition(layoutManager, tagId)
        if (index != -1) {
            tagId = (adapter.tags[index] as TagLiveEntity).tagId
        }
        // The special tag ids -1 and -2 replace the channel's own category. For example, tagId -2
        // opens the player with categoryId -2.
        if (tagId == -1) {
            categoryId = -1
        } else if (tagId == -2) {
            categoryId = -2
        }
        val source = CategoryManager.getInstance().findChannel(item.id)
        val activity: Activity = adapter.activity
        if (source == null) {
            UiUtils.showTip(activity, activity.getString(R.string.no_video_source))
            return
        }

        // 是否多源
        val multipleSource = ApiClient.getPremiumLevel(source) > 1
        // A premium level of 0 or 1 plays at once. A level of 2 or more shows the subscription
        // dialog instead.
        if (multipleSource) {
            app.roles.util.CompareUtils.showSubscriptionLimitDialog(activity)
            return
        }
        LiveActivity.launch(activity, item, categoryId)
    }

    override fun onItemFocus(v: View?, position: Int) {
    }

    override fun onItemKey(v: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            fragment.binding.recyclerView.scrollToPosition(0)
        }
        // On key-down, right on the last item is consumed so focus stays in the row. For example,
        // with 7 items this happens at position 6.
        if (UiUtils.isDpadRight(keyCode) && event!!.action == KeyEvent.ACTION_DOWN && position == itemAdapter!!.getItemCount() - 1) {
            return true
        }
        if (adapter.itemListener != null) {
            // Keys are forwarded only while the row is still found among the adapter's tags.
            // Otherwise they are left unhandled.
            val tagPosition = adapter.findTagPosition(layoutManager, tagId)
            if (tagPosition == -1) {
                return false
            }
            return adapter.itemListener!!.onItemKey(v, keyCode, event, tagPosition, position)
        }
        return false
    }
}
