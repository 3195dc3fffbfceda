/*
 * Shows live TV as a vertical list of tag rows, where each tag holds its own channel list.
 * initView creates the header binding and builds a TagAdapter over the shared tagList.
 * initListener then wires the header, the scroll forwarding and edge-key navigation. It uses `!!`
 * on both, so it relies on initView having run first. initData registers the channel observers
 * once, shows placeholder rows while there is no data, and requests channels. clearData resets the
 * list and the load flags.
 */
package app.livetv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.FooterLiveBinding
import app.binding.LiveTvBinding
import app.list.LoginKeyListener
import app.player.DispatchRunnable

import com.google.android.gms.internal.pal.CommonHelpers

import kotlin.math.max
import kotlin.math.min

import listener.ListKeyListener

import org.drive_hunter.R

import xyz.dortavo.api.entity.TagLiveEntity
import xyz.dortavo.api.viewmodel.LiveViewModel
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment

open class LiveTvFragment : BaseFragment<LiveViewModel, androidx.viewbinding.ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * The adapter holds this same list, so every change here needs a matching notify call.
     */
    @JvmField val tagList: ArrayList<TagLiveEntity?> = ArrayList()
    @JvmField var headerBinding: FooterLiveBinding? = null
    /**
     * Keeps repeated initData calls, such as the ones from refreshData, from stacking extra
     * observers.
     */
    @JvmField var observersRegistered = false
    @JvmField var focusView: View? = null
    @JvmField var adapter: TagAdapter? = null
    @JvmField var hasData = false
    @JvmField var dataLoaded = false
    @JvmField var dataRequested = false
    /**
     * Set to 1 on resume when data exists and reset to 0 by clearData.
     */
    @JvmField var loadState = 0
    @JvmField var currentChannelId = -1

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return LiveTvBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // 数据观察者只注册一次，避免数据更新时回调执行多次
        if (!observersRegistered) {
            observersRegistered = true
            (viewModel as LiveViewModel).liveAllChannel.observe(viewLifecycleOwner, ChannelListObserver(this, 0))
            (viewModel as LiveViewModel).liveChannel.observe(viewLifecycleOwner, ChannelListObserver(this, 1))
        }

        (binding as LiveTvBinding).emptyView.visibility = View.GONE
        dataRequested = true

        // 没数据时显示骨架屏
        if (!hasData) {
            tagList.clear()
            // The skeleton is 3 tags of 7 null channels each, which stand in for cells until real
            // data replaces them.
            for (i in 0..2) {
                val tag = TagLiveEntity()
                tag.videoList = ArrayList()
                for (j in 0..6) {
                    tag.videoList.add(null)
                }
                tagList.add(tag)
            }
            if (adapter != null) {
                adapter!!.nestedMode = true
                adapter!!.notifyDataSetChanged()
                adapter!!.notifyDataSetChanged()
            }
        }

        // 触发数据请求
        (viewModel as LiveViewModel).getPropertiesChannels()
    }

    override fun initListener() {
        headerBinding!!.tvAllChannel.setOnClickListener(com.google.android.material.textfield.ScreenClickListener(this, 26))
        headerBinding!!.tvAllChannel.setOnKeyListener(LoginKeyListener(this, 6))

        // RecyclerView 滚动监听
        (binding as LiveTvBinding).tagRecycler.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(view: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                onFragmentScrollListener?.onViewScroll(dy)
            }
        })

        adapter!!.itemListener = ListKeyListener { view, keyCode, event, row, position ->
            // Left on the first column hands focus to the host; up on the first row to the
            // category bar. Only key-down events are consumed.
            if (position == 0 && xyz.dortavo.view.UiUtils.isDpadLeft(keyCode) && event.action == android.view.KeyEvent.ACTION_DOWN) {
                // Remembering the view lets focus() return to the same cell later.
                focusView = view
                onFragmentSendDataListener?.onActivityFocus()
                true
            } else if (row == 0 && keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && event.action == android.view.KeyEvent.ACTION_DOWN) {
                // Any other key, or any key-up event, returns false so the row handles it
                // normally.
                onFragmentScrollListener?.onCategoryFocus()
                true
            } else {
                false
            }
        }
    }

    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("LivePage")

        UiUtils.setSvgPicture((binding as LiveTvBinding).emptyIcon, R.drawable.cloud_no_content, R.color.main_color)

        (binding as LiveTvBinding).tagRecycler.setSelectedItemAtCentered(true)
        (binding as LiveTvBinding).tagRecycler.setAnimation(null)

        headerBinding = FooterLiveBinding.inflate(layoutInflater, null, false)

        // 增加间距
        val verSpace = SpacesItemVerDecoration(UiUtils.dp2px(15f), 0, 0)
        (binding as LiveTvBinding).tagRecycler.addItemDecoration(verSpace)

        adapter = TagAdapter(requireActivity(), tagList)

        (binding as LiveTvBinding).tagRecycler.setAdapter(adapter)
        val appState = AppState.getInstance()
        // While the app is paused, the all-channels button cannot take focus and uses the
        // login-select look.
        if (appState.paused) {
            UiUtils.setUnFocusable(headerBinding!!.tvAllChannel)
            headerBinding!!.tvAllChannel.setBackgroundResource(R.drawable.shape_login_select)
            headerBinding!!.tvAllChannel.setTextColor(resources.getColor(R.color.main_text))
        }
    }

    fun updateEmptyState() {
        (binding as LiveTvBinding).emptyView.visibility = if (tagList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Merges a tag by id. An existing tag is replaced in place; otherwise the tag is inserted at
     * expectedIndex clamped to 0..size. For example, with 3 tags, expectedIndex 10 inserts at 3
     * and -1 inserts at 0.
     */
    fun addOrUpdateTag(item: TagLiveEntity, expectedIndex: Int) {
        val index = findTagIndex(item.tagId)
        if (index >= 0) {
            tagList[index] = item
            adapter!!.notifyItemChanged(index)
        } else {
            val newIndex = min(max(expectedIndex, 0), tagList.size)
            tagList.add(newIndex, item)
            adapter!!.notifyItemInserted(newIndex)
            // Rows after the insert are redrawn. If the adapter reports 5 items after inserting at
            // 1, rows 2–4 are refreshed as a range of 3. Inserting at the end leaves start equal
            // to end, so nothing more is notified.
            var start = newIndex + 1
            val end = adapter!!.getItemCount()
            if (start in 0..<end) {
                adapter!!.notifyItemRangeChanged(start, end - start)
            }
        }
    }

    /**
     * This is a linear scan where the first match wins on duplicates. A null entry, such as a
     * skeleton slot, would throw here.
     */
    fun findTagIndex(tagId: Int): Int {
        for (i in tagList.indices) {
            if (tagList[i]!!.tagId == tagId) return i
        }
        return -1
    }

    override fun focus() {
        super.focus()
        // With no remembered view, the first child of the tag list is used, if there is one.
        if (focusView == null) {
            val view = CommonHelpers.childAt((binding as LiveTvBinding).tagRecycler, 0)
            if (view != null) {
                this.focusView = view
            }
        }
        if (focusView != null) {
            // Posting runs the runnable on the view's queue after the current work finishes, not
            // right away.
            focusView!!.post(DispatchRunnable(this, 11))
        }
    }

    override fun scrollToTop(): Boolean {
        if (isAdded) {
            // Returns false only when the binding is gone. A detached fragment returns true
            // without scrolling.
            val binding = this.binding ?: return false
            (binding as LiveTvBinding).tagRecycler.scrollToPosition(0)
            focusView = null
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The channel refresh runs on resume only after data has arrived.
        if (hasData) {
            loadState = 1
            currentChannelId = (viewModel as LiveViewModel).getLiveChannel(-1)
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Observers are not registered again because observersRegistered stays true.
        initData()
    }

    override fun clearData() {
        // The adapter is not notified here, and observersRegistered is left unchanged.
        tagList.clear()
        hasData = false
        dataRequested = false
        loadState = 0
        currentChannelId = -1
    }
}
