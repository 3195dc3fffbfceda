/*
 * Shows the cached notification list, keeps each entry's read state in step with a stored set of
 * read ids, and updates the app-wide unread flag. initView builds the adapter over the shared
 * notifications list. initData copies NotificationRepository.cache under a lock on the repository
 * class and hands it to renderList, and a sticky NotificationRefreshEvent does the same and then
 * marks everything read. markAllAsRead also runs on every resume, while markReadAndRefresh handles
 * one item. EventBus registration spans onStart to onStop, and the sticky subscriptions mean an
 * event posted while stopped is delivered on the next register.
 */
package app.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.binding.NotificationFragmentBinding
import app.binding.TitleLayoutBinding
import app.list.AdapterItemListener
import app.player.DispatchRunnable
import app.util.Utils
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.dortavo.api.entity.NotificationEntity
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.base.BaseFragment
import java.util.ArrayList
import java.util.HashSet

open class NotificationFragment : BaseFragment<NotificationFragmentBinding?, ViewModel?>() {
    /**
     * Created in initView; renderList returns early while it is still null, and initListener
     * dereferences it with !!, so it relies on initView having run.
     */
    @JvmField
    var adapter: NotificationAdapter? = null

    /**
     * 通知列表数据
     */
    @JvmField
    val notifications: ArrayList<NotificationEntity?> = ArrayList()

    /**
     * 标全部为已读
     */
    fun markAllAsRead() {
        // 将所有未读通知标记为已读
        var hasChanges = false
        // The first pass flips only unread entries and records whether any changed, which decides
        // the adapter refresh below.
        for (entity in notifications) {
            if (entity != null && !entity.isRead()) {
                entity.isRead = true
                hasChanges = true
            }
        }
        // 更新已读 ID 列表
        if (!notifications.isEmpty()) {
            // The stored ids are reloaded on each call and put in a HashSet, so add() returns true
            // only for ids not already stored.
            val readIds = HashSet(
                PreferenceStore.getInstance()
                    .getList(String::class.java, "sp_notification_read_ids")
            )
            var saveIds = false
            for (entity in notifications) {
                if (entity == null) continue
                entity.isRead = true
                val id = entity.getId()
                // Null or empty ids are never stored. For example, with {a} stored and
                // notifications a and b, only b is added and saveIds becomes true.
                if (id != null && !id.isEmpty() && readIds.add(id)) {
                    saveIds = true
                }
            }
            // Writes back only when a new id was added, so calling this again on an all-read list
            // does no preference write.
            if (saveIds) {
                PreferenceStore.getInstance()
                    .putList("sp_notification_read_ids", ArrayList(readIds))
            }
        }

        // 通知适配器刷新
        if (hasChanges) {
            adapter?.notifyDataSetChanged()
        }

        // 更新未读标记状态
        Utils.setUnreadNotification(false)
    }

    /**
     * The adapter wraps the same notifications list that renderList clears and refills in place,
     * so the list reference must stay the same.
     */
    final override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("NotificationPage")
        binding!!.titleLayout.titleText.setText(getString(R.string.notification))
        binding!!.recyclerView.addItemDecoration(SpacesItemVerDecoration(20))
        adapter = NotificationAdapter(notifications, requireActivity())
        binding!!.recyclerView.setAdapter(adapter)
        // The empty view starts hidden and renderList sets the final visibility of both views.
        binding!!.emptyView.setVisibility(View.GONE)

        if (AppState.getInstance().isTv) {
            binding!!.titleLayout.backButton.setVisibility(View.GONE)
        }
    }

    final override fun initData() {
        super.initData()
        // Copies the cache while holding the class lock, so renderList works on a snapshot; the
        // cast assumes cache holds NotificationEntity items.
        val cached = synchronized(NotificationRepository::class.java) {
            ArrayList(NotificationRepository.cache as List<NotificationEntity?>)
        }
        renderList(cached)
    }

    final override fun initListener() {
        super.initListener()
        adapter!!.setOnItemListener(AdapterItemListener(this, 8))
    }

    /**
     * 通知列表数据展示处理
     */
    fun renderList(data: ArrayList<NotificationEntity?>?) {
        // Data passed before the view and adapter exist is dropped, not queued.
        if (binding == null || adapter == null) return
        notifications.clear()
        // A null data list throws here, after notifications has already been cleared.
        notifications.addAll(data!!)

        // An empty list shows emptyView and hides the RecyclerView; one or more items do the
        // reverse.
        val isEmpty = notifications.isEmpty()
        // 无通知显示布局
        binding!!.emptyView.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        // 有通知显示布局
        binding!!.recyclerView.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
        adapter!!.notifyDataSetChanged()

        // Posted to the view's queue, so it runs after this call returns, and only when there are
        // rows.
        if (!isEmpty) {
            binding!!.recyclerView.post(DispatchRunnable(this, 15))
        }
    }

    final override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?): NotificationFragmentBinding =
        NotificationFragmentBinding.inflate(inflater, group, false)

    companion object {

        @JvmField
        val INITIAL_POSITION = 0

        // Marks one entry read and stores its id, redraws its row, then recomputes the unread flag
        // from the whole list rather than clearing it.
        @JvmStatic
        fun markReadAndRefresh(notificationfragment:NotificationFragment,entity:NotificationEntity?, position:Int ){
            if (entity != null) {
                        entity.isRead = true
                        val readIds = HashSet(
                            PreferenceStore.getInstance()
                                .getList(String::class.java, "sp_notification_read_ids")
                        )
                        val id = entity.getId()
                        if (id != null && !id.isEmpty()) {
                            if (readIds.add(id)) {
                                PreferenceStore.getInstance().putList(
                                    "sp_notification_read_ids",
                                    ArrayList(readIds)
                                )
                            }
                        }
                    }
                    // A negative position skips the row redraw, but the unread flag is still
                    // recomputed, even for a null entity.
                    if (position >= 0) {
                        notificationfragment.adapter!!.notifyItemChanged(position)
                    }
                    // 检查是否仍有未读，更新未读标记
                    val fragmentHasUnread = NotificationEntity.hasUnread(notificationfragment.notifications)
                    Utils.setUnreadNotification(fragmentHasUnread)
        }
    }

    //监听异步消息，更新通知列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: NotificationRefreshEvent) {
        // Removed first so this sticky event is handled once and is not delivered again when
        // onStart registers next time.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        // 消息刷新
        val cached = synchronized(NotificationRepository::class.java) {
            ArrayList(NotificationRepository.cache as List<NotificationEntity?>)
        }
        renderList(cached)
        // Running after renderList means every refreshed notification is marked read while this
        // screen is shown.
        markAllAsRead()
    }

    final override fun onStart() {
        super.onStart()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Non-TV only, matching the RemainingDayEvent handler, which ignores the event on TV.
        if (!AppState.getInstance().isTv) {
            RemainingDayHelper.getInstance().refresh(requireActivity())
        }
    }

    final override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, so entries count as read as soon as the screen comes back to the
        // front.
        markAllAsRead()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: RemainingDayEvent) {
        // On TV the sticky event is still removed, but the title area is left unchanged.
        if (AppState.getInstance().isTv) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
            return
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
        // The handler runs only while registered, between onStart and onStop, when binding is
        // expected to be set.
        val titleLayout: TitleLayoutBinding = binding!!.titleLayout
        RemainingDayHelper.showRemaining(
            titleLayout.remainingIcon,
            titleLayout.remainingText,
            titleLayout.remainingLayout,
            event.remainingText
        )
    }
}
