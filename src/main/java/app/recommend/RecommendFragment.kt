/*
 * Drives the recommendation page: a header with a featured random video, a recent-records row and
 * category tags, above a paged vertical list of video collections. initView builds the lists and
 * registers for events, initListener attaches the listeners, and initData resets paging, shows
 * placeholder rows and requests the random video and the first page. Results come back through
 * RecommendObserver instances that hold this fragment. lastFocusView lets focus() return the user
 * to where they were.
 */
package app.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.HeaderForYouBinding
import app.binding.RecommendBinding
import category.CategoryManager
import app.list.LoginKeyListener
import app.live.ui.ChannelListCallback
import com.google.android.gms.internal.pal.CommonHelpers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter
import xyz.dortavo.api.entity.MainRecordEntity
import xyz.dortavo.api.entity.VideoCollectionEntity
import xyz.dortavo.api.entity.VideoEntity
import xyz.dortavo.api.entity.VideoInfoEntity
import xyz.dortavo.api.viewmodel.RecommendViewModel
import xyz.dortavo.utils.AppState
import xyz.dortavo.utils.PreferenceStore
import xyz.dortavo.utils.event.DislikeEvent
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment

class RecommendFragment : BaseFragment<RecommendViewModel, ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Paging state. initData and clearData rebuild it with the same argument, and loadRecommend
     * treats page 1 as a fresh list.
     */
    @JvmField var pageInfo = xyz.dortavo.api.entity.PageInfo.init(3)
    lateinit var contentBinding: HeaderForYouBinding
    @JvmField var lastFocusView: View? = null
    @JvmField var adapter: VideoCollectionAdapter? = null
    @JvmField val dataList = ArrayList<VideoCollectionEntity>()
    @JvmField val pendingList = ArrayList<VideoInfoEntity>()
    @JvmField var recordAdapter: MainRecordAdapter? = null
    @JvmField val visibleItems = arrayListOf<MainRecordEntity>()
    @JvmField var currentVideo: VideoInfoEntity? = null
    /**
     * Checked by initData to skip re-adding the placeholder row; clearData sets it back to false.
     */
    @JvmField var placeholdersShown = false

    /**
     * The subscription is sticky, so a dislike posted before registration is still delivered once
     * initView registers. An empty stored dislike list ends the handler early. Otherwise the
     * featured video is refetched if its id is listed, and matching videos are removed from the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: DislikeEvent?) {
        val ids = PreferenceStore.getInstance()
            .getList(Int::class.javaObjectType, "sp_dislike_list")
        if (ids.isEmpty()) {
            return
        }
        currentVideo?.id?.let {
            if (ids.contains(it)) {
                //当前视频被标记为不喜欢，重新获取随机视频
                viewModel.getRandomVideo()
                viewModel.liveRandom.observe(this, RecommendObserver(this, 2))
            }
        }
        adapter?.removeVideos(ids)
    }

    fun loadRecentList() {
        if (visibleItems.isNotEmpty()) {
            // Only the first visibleItems.size children of rvRecent are checked. If one of them
            // holds focus, focus moves to the header before the reload, so it is not left on a row
            // the new data may replace.
            var content = false
            for (i in visibleItems.indices) {
                val view = CommonHelpers.childAt(contentBinding.rvRecent, i)
                if (view != null && view.hasFocus()) {
                    content = true
                }
            }
            if (content) {
                contentBinding.flContent.requestFocus()
            }
        }
        viewModel.getRecentList()
        viewModel.liveRecentList.observe(this, RecommendObserver(this, 1))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadRecentList()
        }
    }

    override fun refreshData() {
        super.refreshData()
        if (!isAdded) {
            return
        }
        // Clearing lastFocusView makes the next focus() fall back to the header. autoRefresh then
        // triggers the refresh listener set in initListener.
        lastFocusView = null
        (binding as RecommendBinding).refreshLayout.autoRefresh()
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return RecommendBinding.inflate(inflater, parent, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("RecommendPage")
        // This registration is undone in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        contentBinding = (binding as RecommendBinding).headerForYou

        // Scrolling is done through nsvRecommend: focus(), scrollToTop and the header's focus
        // handler move that view, not this list.
        val layoutManager = NonScrollableLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding as RecommendBinding).rvRecommend.layoutManager = layoutManager
        (binding as RecommendBinding).rvRecommend.setAnimation(null)

        val decoration =
            SpacesItemVerDecoration(UiUtils.dp2px(15f), 0, 0)

        (binding as RecommendBinding).rvRecommend.addItemDecoration(decoration)
        adapter = VideoCollectionAdapter(requireActivity(), dataList)
        (binding as RecommendBinding).rvRecommend.adapter = adapter

        val tagsLayoutManager = LinearLayoutManager(
            getContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        val itemDecoration =
            SpacesItemHorDecoration(UiUtils.dp2px(10f), 0, 0)
        contentBinding.rvTags.addItemDecoration(itemDecoration)
        contentBinding.rvTags.layoutManager = tagsLayoutManager
        CategoryManager.getInstance().fetchCategories(false, ChannelListCallback(this, 5))
    }

    override fun initListener() {
        (binding as RecommendBinding).nsvRecommend.setOnScrollChangeListener(RecommendListener(this))
        // adapter is created in initView, so these lines require initView to have run first. Each
        // role gets its own RecommendListener instance.
        adapter!!.focusListener = RecommendListener(this)
        adapter!!.listener = RecommendListener(this)
        contentBinding.flContent.setOnKeyListener(LoginKeyListener(this, 7))
        // On focus the page scrolls to the top and the header grows a little (as HomeFragment's header).
        contentBinding.flContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (binding as RecommendBinding).nsvRecommend.scrollTo(0, 0)
                xyz.dortavo.utils.AppUtils.postFloatUpdate(1.02f, contentBinding.root)
            } else {
                xyz.dortavo.utils.AppUtils.postRefresh(contentBinding.root)
            }
        }
        contentBinding.flContent.setOnClickListener(com.google.android.material.textfield.ScreenClickListener(this, 27))
        (binding as RecommendBinding).refreshLayout.setOnRefreshListener(RecommendListener(this))
        (binding as RecommendBinding).refreshLayout.setOnLoadMoreListener(RecommendListener(this))
    }

    override fun initData() {
        if(!isAdded){
            return
        }
        // Restarts paging and clears any no-more-data state left by an earlier load.
        pageInfo = xyz.dortavo.api.entity.PageInfo.init(3)
        (binding as RecommendBinding).refreshLayout.resetNoMoreData()
        if (!placeholdersShown) {
            dataList.clear()
            // The placeholder is one collection holding seven null videos, shown in compact mode
            // until real data arrives.
            dataList.add(VideoCollectionEntity().apply {
                videoList = ArrayList<VideoEntity?>().also { list ->
                    repeat(7) { list.add(null) }
                }
            })
            adapter?.apply {
                setCompactMode(true)
                notifyDataSetChanged()
            }
        }
        viewModel.getRandomVideo()
        viewModel.liveRandom.observe(this, RecommendObserver(this, 2))
        loadRecommend()
    }

    override fun focus() {
        if (AppState.getInstance().isPaused) {
            return
        }
        // When nothing is remembered, focus defaults to the header card.
        if (lastFocusView == null) {
            lastFocusView = contentBinding.flContent
        }
        // The remembered view is reused only while it is attached, visible and focusable.
        // Otherwise the scroll view is centred on the header and the header takes focus. Focus
        // requests are posted so they run after any pending layout.
        if (lastFocusView?.isAttachedToWindow == true && lastFocusView!!.visibility == View.VISIBLE && lastFocusView!!.isFocusable()) {
            lastFocusView!!.post { lastFocusView?.requestFocus() }
        } else {
            UiUtils.scrollViewScrollToCenter(
                (binding as RecommendBinding).nsvRecommend,
                contentBinding.flContent
            )
            contentBinding.flContent.post { contentBinding.flContent.requestFocus() }
        }
    }

    /**
     * Resets paging, the placeholder flag, the featured video and the recent row, so the next
     * initData starts as on first load.
     */
    override fun clearData() {
        dataList.clear()
        pageInfo = xyz.dortavo.api.entity.PageInfo.init(3)
        placeholdersShown = false
        currentVideo =null
        visibleItems.clear()
        contentBinding.tvRecently.visibility = View.GONE
        contentBinding.rvRecent.visibility = View.GONE
    }

    override fun scrollToTop(): Boolean {
        // Returns false while the binding or header is not ready. It returns true after scrolling,
        // and also when the fragment is not added and there is nothing to scroll.
        if (isAdded) {
            val binding = this.binding
            if (binding != null && ::contentBinding.isInitialized) {
                UiUtils.scrollViewScrollToCenter(
                    (binding as RecommendBinding).nsvRecommend,
                    contentBinding.flContent
                )
                lastFocusView = null
                return true
            }
            return false
        }
        return true
    }

    fun loadRecommend() {
        // Page 1 means a fresh list, so the adapter is reset and its footer hidden before the
        // request.
        if (pageInfo.page == 1) {
            adapter!!.reset()
            adapter!!.setFooterVisible(false)
        }
        viewModel.getRecommend(pageInfo.page, pageInfo.pageSize)
        // Unlike the other observers here, this one is tied to viewLifecycleOwner.
        viewModel.liveRecommend.observe(viewLifecycleOwner, RecommendObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // On resume, the recent row is reloaded only once recordAdapter has been set.
        if (recordAdapter == null) {
            return
        }
        loadRecentList()
    }
}
