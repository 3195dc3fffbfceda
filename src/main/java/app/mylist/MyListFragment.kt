/*
 * Shows the user's saved videos in a four-column grid and loads them page by page. initView builds
 * the grid and a MyListAdapter over the shared items list, and reads sourceType from the
 * arguments. initListener wires the refresh, load-more and item callbacks, and initData resets
 * paging and selection state before requesting the first page through loadVideos. Results are
 * observed through the view model's liveVideos. EventBus registration is limited to the span
 * between onStart and onStop, so the sticky RemainingDayEvent handler only runs then.
 */
package app.mylist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.VideoInfoBinding
import app.list.ChangeObserver
import app.player.DispatchRunnable
import app.player.FragmentCallbacks
import org.greenrobot.eventbus.EventBus
import org.drive_hunter.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import xyz.dortavo.api.entity.PageInfo
import xyz.dortavo.api.viewmodel.VideoInfoViewModel
import xyz.dortavo.utils.RemainingDayHelper
import xyz.dortavo.utils.event.RemainingDayEvent
import xyz.dortavo.view.GridSpacingItemDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.tvrecyclerview.V7GridLayoutManager

/**
 * 我的收藏列表 Fragment。
 *
 * 展示用户收藏的视频列表，支持分页加载与下拉刷新。
 */
open class MyListFragment : BaseFragment<VideoInfoViewModel, ViewBinding>() {

    /** 视频列表数据源 */
    @JvmField
    val items = ArrayList<Any>()

    /** 视频列表适配器 */
    @JvmField
    var adapter: MyListAdapter? = null

    /** 当前分页信息 */
    @JvmField
    var pageInfo = PageInfo.init(20)

    /** 视频来源类型（由 [getArguments] 传入） */
    @JvmField
    var sourceType = DEFAULT_SOURCE_TYPE

    /** 标记数据是否已全部加载完成 */
    @JvmField
    var noMoreData = false

    @JvmField
    var loadCount = 0


    /**
     * 触发当前来源类型的视频列表加载。
     */
    fun loadVideos() {
        // Page and page size come from pageInfo, so pageInfo must be set before this is called, as
        // initData does by resetting it first.
        viewModel.getVideoList(
            requireContext(),
            sourceType,
            pageInfo.getPage(),
            pageInfo.getPageSize()
        )
        viewModel.liveVideos.observe(viewLifecycleOwner, ChangeObserver(this, 5))
    }


    override fun focus() {
        (binding as VideoInfoBinding).recyclerView.post(DispatchRunnable(this, 4))
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return VideoInfoBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Returns silently until initView has created the adapter, so a reload before the view
        // exists does nothing.
        adapter ?: return
        pageInfo = PageInfo.init(20)
        items.clear()
        noMoreData = false
        // Leaving selection mode here keeps the badges hidden and the clicks navigating after a
        // reload.
        adapter!!.selectable = false
        adapter!!.notifyDataSetChanged()
        adapter!!.notifyDataSetChanged()
        UiUtils.showProgressDialog(requireActivity())
        (binding as VideoInfoBinding).refreshLayout.resetNoMoreData()
        loadVideos()
    }

    override fun initListener() {
        super.initListener()
        // The adapter must already exist, so this relies on initView having run first.
        adapter!!.setOnItemListener(FragmentCallbacks(this))
        (binding as VideoInfoBinding).refreshLayout.setOnRefreshListener(
            RefreshLoadListener(this)
        )
        (binding as VideoInfoBinding).refreshLayout.setOnLoadMoreListener(
            RefreshLoadListener(this)
        )
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("MyListPage")
        UiUtils.setSvgPicture(
            (binding as VideoInfoBinding).emptyImage,
            R.drawable.cloud_no_content,
            R.color.main_color
        )
        val layoutManager = V7GridLayoutManager(requireContext(), 4)
        (binding as VideoInfoBinding).recyclerView.setLayoutManager(layoutManager)

        (binding as VideoInfoBinding).recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4, 0,
                false
            )
        )
        (binding as VideoInfoBinding).recyclerView.setSelectedItemAtCentered(true)
        items.clear()
        if (arguments != null) {
            // Without a sourceType argument, the default of 0 is kept.
            sourceType = requireArguments().getInt("sourceType", DEFAULT_SOURCE_TYPE)
        }
        // The adapter wraps items itself, so clearing or filling items changes what the grid shows
        // once the adapter is notified.
        adapter = MyListAdapter(items, requireActivity())
        (binding as VideoInfoBinding).recyclerView.setAdapter(adapter)
    }

    /**
     * 订阅粘性的 [RemainingDayEvent]，收到后交给事件总线处理。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: RemainingDayEvent) {
        // Removing the sticky event stops it from being delivered again the next time the fragment
        // registers in onStart.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop ties the subscription to the started state.
        EventBus.getDefault().register(this)
        RemainingDayHelper.getInstance().updateRemainingDays(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_SOURCE_TYPE = 0
    }
}
