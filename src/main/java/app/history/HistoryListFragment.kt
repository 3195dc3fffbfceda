/*
 * Shows one history category in two lists, topList and bottomList, chosen by the integer
 * "sourceType" argument. Type 6 loads live history; types 2 and 3 both load video records.
 * initData stores the type, starts loading through the view model and observes the matching
 * LiveData with an observer built from this fragment and the type. bindLiveList and bindRecordList
 * each fill one list and finish with setSelectMode(false). setSelectMode picks the adapter class
 * to cast to from sourceType, so sourceType must agree with the adapters the lists hold.
 */
package app.history

import android.os.BaseBundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistoryListBinding
import app.list.ChangeObserver
import history.LiveHistoryAdapter
import history.RecordHistoryAdapter
import org.drive_hunter.R
import xyz.dortavo.api.viewmodel.HistoryViewModel
import xyz.dortavo.view.GridSpacingItemDecoration
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView

open class HistoryListFragment : BaseFragment<HistoryViewModel, HistoryListBinding>() {
    
    @JvmField
    var selectMode = false
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        // Live lists use LiveHistoryAdapter and the rest use RecordHistoryAdapter. The cast throws if a
        // list holds the other type. notifyDataSetChanged rebinds the rows with the new mode.
        if ((sourceType == 6)) {
            // A list with no adapter yet is skipped, so a call made before either list is bound
            // only records the flag.
            if (binding != null && binding.topList.getAdapter() != null) {
                val liveAdapter: LiveHistoryAdapter =
                    binding.topList.getAdapter() as LiveHistoryAdapter
                liveAdapter.editMode = selectMode
                liveAdapter.notifyDataSetChanged()
            }
            if (binding != null && binding.bottomList.getAdapter() != null) {
                val liveAdapter2: LiveHistoryAdapter =
                    binding.bottomList.getAdapter() as LiveHistoryAdapter
                liveAdapter2.editMode = selectMode
                liveAdapter2.notifyDataSetChanged()
            }
        } else {
            if (binding != null && binding.topList.getAdapter() != null) {
                val adapter: RecordHistoryAdapter =
                    binding.topList.getAdapter() as RecordHistoryAdapter
                adapter.editMode = selectMode
                adapter.notifyDataSetChanged()
            }
            if (binding != null && binding.bottomList.getAdapter() != null) {
                val adapter: RecordHistoryAdapter =
                    binding.bottomList.getAdapter() as RecordHistoryAdapter
                adapter.editMode = selectMode
                adapter.notifyDataSetChanged()
            }
        }
    }
    
    /**
     * Starts at 6 and is replaced in initData only when the argument is present and non-zero. The
     * value 6 selects the LiveHistoryAdapter branch in setSelectMode.
     */
    var sourceType: Int = 6

    fun bindLiveList(list: List<*>, horizontal: Boolean, titleView: TextView, listView: TvRecyclerView) {
        // Keeps only the items that DateMatchPredicate built from horizontal and 1 accepts;
        // bindRecordList passes 0 instead. An empty result hides the title and the list and
        // installs no adapter, so any earlier adapter stays in place.
        val items = com.annimon.stream.Stream.of(list).filter(DateMatchPredicate(horizontal, 1)).toList()
        if (items.isEmpty()) {
            titleView.setVisibility(View.GONE)
            listView.setVisibility(View.GONE)
        } else {
            titleView.setVisibility(View.VISIBLE)
            listView.setVisibility(View.VISIBLE)
            listView.setSelectedItemAtCentered(true)
            if (horizontal) {
                listView.addItemDecoration(
                    SpacesItemHorDecoration(UiUtils.dp2px(10.0f), UiUtils.dp2px(0.0f), UiUtils.dp2px(0.0f))
                )
            } else {
                // Vertical lists become a grid with the same column count, 5, that the spacing
                // decoration below uses.
                val manager: LinearLayoutManager = NoVerticalScrollGridLayoutManager(requireActivity(), 5)
                manager.setOrientation(LinearLayoutManager.VERTICAL)
                listView.setLayoutManager(manager)
                // Walks the indices from last to first, so each removal only shifts entries
                // already checked. With three decorations it checks 2, then 1, then 0.
                for (i in listView.getItemDecorationCount() - 1 downTo 0) {
                    if (listView.getItemDecorationAt(i) is SpacesItemVerDecoration) {
                        listView.removeItemDecorationAt(i)
                    }
                }
                listView.addItemDecoration(GridSpacingItemDecoration(5, UiUtils.dp2px(10.0f), false))
            }
            val adapter = LiveHistoryAdapter(items, requireActivity())
            listView.setAdapter(adapter)
            // Runs after setAdapter, so the new adapter starts outside edit mode. setSelectMode
            // reads the adapters from topList and bottomList, not from listView.
            setSelectMode(false)
            // The listener gets the filtered items and this adapter, not the raw list. The final 0
            // marks the live variant; bindRecordList passes 1.
            adapter.setOnItemListener(RecordItemListener(this, horizontal, listView, items as ArrayList<*>, adapter, titleView, 0))
        }
    }

    /**
     * Follows the same steps as bindLiveList but uses RecordHistoryAdapter, predicate flag 0 and
     * listener flag 1. It therefore pairs with sourceType 2 or 3, where setSelectMode casts to
     * RecordHistoryAdapter.
     */
    fun bindRecordList(list: ArrayList<*>, horizontal: Boolean, titleView: TextView, listView: TvRecyclerView) {
        val items = com.annimon.stream.Stream.of(list).filter(DateMatchPredicate(horizontal, 0)).toList()
        if (items.isEmpty()) {
            titleView.setVisibility(View.GONE)
            listView.setVisibility(View.GONE)
        } else {
            titleView.setVisibility(View.VISIBLE)
            listView.setVisibility(View.VISIBLE)
            listView.setSelectedItemAtCentered(true)
            if (horizontal) {
                listView.addItemDecoration(
                    SpacesItemHorDecoration(UiUtils.dp2px(10.0f), UiUtils.dp2px(0.0f), UiUtils.dp2px(0.0f))
                )
            } else {
                val manager: LinearLayoutManager = NoVerticalScrollGridLayoutManager(requireActivity(), 5)
                manager.setOrientation(LinearLayoutManager.VERTICAL)
                listView.setLayoutManager(manager)
                for (i in listView.getItemDecorationCount() - 1 downTo 0) {
                    if (listView.getItemDecorationAt(i) is SpacesItemVerDecoration) {
                        listView.removeItemDecorationAt(i)
                    }
                }
                listView.addItemDecoration(GridSpacingItemDecoration(5, UiUtils.dp2px(10.0f), false))
            }
            val adapter = RecordHistoryAdapter(items, requireActivity())
            listView.setAdapter(adapter)
            setSelectMode(false)
            adapter.setOnItemListener(RecordItemListener(this, horizontal, listView, items as ArrayList<*>, adapter, titleView, 1))
        }
    }

    final override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryListBinding {
        return HistoryListBinding.inflate(inflater, container, false)
    }

    final override fun initData() {
        super.initData()

        val arguments: BaseBundle? = getArguments()
        // With no arguments, or no "sourceType" key, getInt gives 0, which equals DEFAULT_SOURCE.
        // The method then returns before loading anything, and sourceType stays 6.
        val type = if (arguments != null) arguments.getInt("sourceType") else DEFAULT_SOURCE
        if (type == DEFAULT_SOURCE) return
        sourceType = type

        // Types 2 and 3 call the same loader and observe the same liveAllRecord. Only the type
        // handed to RecordListObserver tells them apart. Any other non-zero type is stored but
        // loads nothing.
        when (type) {
            6 -> {
                xyz.dortavo.utils.AppUtils.logScreenView("HistoryLivePage")
                viewModel.getLiveHistory()
                viewModel.liveHistory.observe(this, ChangeObserver(this, type))
            }

            2 -> {
                xyz.dortavo.utils.AppUtils.logScreenView("HistoryMoviePage")
                viewModel.getVideoRecord()
                viewModel.liveAllRecord.observe(this, RecordListObserver(this, type))
            }
            3 -> {
                xyz.dortavo.utils.AppUtils.logScreenView("HistorySeriesPage")
                viewModel.getVideoRecord()
                viewModel.liveAllRecord.observe(this, RecordListObserver(this, type))
            }
        }
    }

    final override fun initView() {
        UiUtils.setSvgPicture(
            binding.emptyImage, R.drawable.cloud_no_content, R.color.main_color
        )
    }

    final override fun focus() {
        // Focuses the first attached row of topList when that list is visible, otherwise the first
        // row of bottomList. If the chosen list has no child views yet, nothing gets focus.
        if (binding.topList.getVisibility() == View.VISIBLE) {
            val firstChild: View? = binding.topList.getChildAt(0)
            if (firstChild != null) firstChild.requestFocus()
        } else if (binding.bottomList.getVisibility() == View.VISIBLE) {
            val firstChild: View? = binding.bottomList.getChildAt(0)
            if (firstChild != null) firstChild.requestFocus()
        }
    }

    companion object {
        const val DEFAULT_SOURCE = 0
    }
}
