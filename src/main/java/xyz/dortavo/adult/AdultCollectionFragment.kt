/*
 * Shows a paged vertical list of video collections loaded through an AdultViewModel. initView
 * registers with EventBus and binds the adapter to the shared entities list; initData then resets
 * paging, shows placeholder rows when nothing is cached and calls loadCollections, which requests
 * a page and observes the view model's live list. Refresh, load-more and adapter callbacks are
 * routed to AppEventListener instances. Sticky DislikeEvents remove disliked videos from the
 * adapter, and focus sets or restores focus on a list row.
 */
package xyz.dortavo.adult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.player.DispatchRunnable

import app.binding.CollectionListBinding

import app.list.ChangeObserver

import org.greenrobot.eventbus.EventBus

import xyz.dortavo.utils.AppUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import androidx.viewbinding.ViewBinding

import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter
import xyz.dortavo.api.entity.PageInfo
import xyz.dortavo.api.entity.VideoCollectionEntity
import xyz.dortavo.api.viewmodel.AdultViewModel
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment

class AdultCollectionFragment : BaseFragment<AdultViewModel, CollectionListBinding>() {
    @JvmField var adapter: VideoCollectionAdapter? = null
    @JvmField var focusedView: View? = null
    /**
     * initData and clearData replace this with a fresh instance built the same way, so paging
     * restarts.
     */
    @JvmField var pageInfo: PageInfo = PageInfo.init(DEFAULT_PAGE_COUNT)
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, never
     * reassigned.
     */
    @JvmField val entities = ArrayList<VideoCollectionEntity>()
    /**
     * While false, initData fills placeholder collections before loading.
     */
    @JvmField var hasCachedData = false

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): CollectionListBinding {
        return CollectionListBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        AppUtils.logScreenView("18PlusPage")
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val convertPix = UiUtils.dp2px(15F)
        val verDecoration = SpacesItemVerDecoration(convertPix, 0, 0)
        collectionBinding().recyclerView.addItemDecoration(verDecoration)
        // initListener and loadCollections dereference the adapter with !!, so they must run after
        // initView.
        adapter = VideoCollectionAdapter(entities, requireActivity(), true)
        collectionBinding().recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        // binding and requireActivity need the fragment to be attached.
        if (!isAdded) return
        pageInfo = PageInfo.init(DEFAULT_PAGE_COUNT)
        collectionBinding().refreshLayout.resetNoMoreData()

        if (!hasCachedData) {
            // Empty placeholder collections shown until the real data arrives
            entities.clear()
            // Builds 3 collections (0..2), each with 7 null video slots (0..6), giving 21 blank
            // cells in compact mode.
            for (i in 0..2){
                val entity = VideoCollectionEntity()
                entity.videoList = ArrayList()
                for (j in 0..6){
                    entity.videoList.add(null)
                }
                entities.add(entity)
            }
            adapter?.setCompactMode(true)
            adapter?.notifyDataSetChanged()
        }

        loadCollections()
    }

    fun loadCollections() {
        // On the first page, the adapter is reset and its footer hidden so stale rows and the
        // footer do not show during the reload.
        if (pageInfo.getPage() == 1) {
            adapter!!.reset()
            adapter!!.setFooterVisible(false)
        }

        viewModel.getCollectionList(pageInfo.getPage(), pageInfo.getPageSize())
        // Results arrive through an observer bound to this fragment's lifecycle.
        viewModel.liveCollectionList
            .observe(this, ChangeObserver(this, 7))
    }


    override fun initListener() {
        super.initListener()
        collectionBinding().refreshLayout.setOnRefreshListener(AppEventListener(this))
        collectionBinding().refreshLayout.setOnLoadMoreListener(AppEventListener(this))
        adapter!!.listener = AppEventListener(this)
        adapter!!.focusListener = AppEventListener(this)
        adapter!!.secondaryCallback = AppEventListener(this)
        adapter!!.primaryCallback = AppEventListener(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With sticky set, an event posted before registration is still delivered once the fragment
     * registers, and it runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DislikeEvent?) {
        val list = PreferenceStore.getInstance()
            .getList(Int::class.javaObjectType, "sp_dislike_list")
        // The event's content is not read; the stored dislike list is used instead, and an empty
        // list changes nothing.
        if (list.isEmpty()) return
        if (adapter != null) {
            adapter!!.removeVideos(list)
        }
    }

    override fun clearData() {
        entities.clear()
        pageInfo = PageInfo.init(DEFAULT_PAGE_COUNT)
    }

    override fun refreshData() {
        super.refreshData()
        // Clearing focusedView makes the next focus call pick the first visible row again.
        focusedView = null
        collectionBinding().refreshLayout.autoRefresh()
    }

    override fun scrollToTop(): Boolean {
        // binding is null once the view is gone, and the method then returns false.
        binding?.let {
            collectionBinding().recyclerView.scrollToPosition(0)
            return true
        }
        return false
    }

    override fun focus() {
        if (AppState.getInstance().paused) return
        if (focusedView == null) {
            val layoutManager = collectionBinding().recyclerView.getLayoutManager() as LinearLayoutManager?
            if (layoutManager != null) {
                // getChildAt(0) is the first attached row, or null when the list has no rows.
                val firstVisibleItem = layoutManager.getChildAt(0)
                if (firstVisibleItem != null) {
                    focusedView = firstVisibleItem
                    firstVisibleItem.requestFocus()
                }
            }
        } else {
            focusedView!!.post(DispatchRunnable(this, 6))
        }
    }

    private fun collectionBinding(): CollectionListBinding {
        return binding
    }

    companion object {
        const val DEFAULT_PAGE_COUNT = 3
    }
}
