/*
 * Builds a TV-style sports page: a vertical list of video collections, a header inside that list
 * holding a search field, a match row and a league row, and a horizontal category list. initView
 * creates the adapters over the fragment's own lists and wires shared listener classes by integer
 * code. initData fills those lists with null skeleton entries, then asks SportsViewModel for
 * leagues and the first collection page and observes its LiveData. Because the adapters hold these
 * lists by reference, every change happens in place and is followed by an adapter notify.
 * filterMatches and showLeaguesForSport rebuild the header rows from view model data, and focus
 * picks or restores a header item.
 */
package app.sports.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SportsHeaderBinding
import app.binding.SportsPageBinding
import app.list.LoginKeyListener
import app.list.AdapterItemListener
import app.iptv.ItemEventRouter
import app.user.NavigationClickListener
import java.util.ArrayList
import java.util.Collections
import androidx.viewbinding.ViewBinding
import xyz.zenvevik.legacy.main.adapter.VideoCollectionAdapter
import xyz.zenvevik.feature.sport.SportsViewModel
import xyz.dortavo.api.entity.LeagueEntity
import xyz.dortavo.api.entity.MatchEntity
import xyz.dortavo.api.entity.PageInfo
import xyz.dortavo.api.entity.VideoCollectionEntity
import xyz.dortavo.utils.AppState
import xyz.dortavo.view.SpacesItemHorDecoration
import xyz.dortavo.view.SpacesItemVerDecoration
import xyz.dortavo.view.UiUtils
import xyz.dortavo.view.base.BaseFragment
import org.drive_hunter.R

class SportsFragment : BaseFragment<SportsViewModel, ViewBinding>() {

    /**
     * Outer list adapter; it also carries the header view from contentBinding, inserted at adapter
     * position 0.
     */
    var collectionAdapter: VideoCollectionAdapter? = null
    @JvmField
    var leagueAdapter: SportsItemAdapter? = null
    /**
     * Drives the header's match row; each entity in matches is one row with its own list of
     * MatchEntity.
     */
    var matchAdapter: VideoCollectionAdapter? = null
    @JvmField
    var pageAdapter: CategoryAdapter? = null
    /**
     * Header layout inflated in initView; initData, filterMatches and focus dereference it with
     * !!, so initView must have run before them.
     */
    @JvmField
    var contentBinding: SportsHeaderBinding? = null

    /**
     * Set in onInit because AndroidX activity-result launchers must be registered before the
     * fragment is started; results go to SportsPageListener code 3.
     */
    @JvmField
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Shared by reference with collectionAdapter, so it is cleared and refilled but never
     * reassigned.
     */
    @JvmField
    val collections: ArrayList<VideoCollectionEntity> = ArrayList()
    @JvmField
    val matches: ArrayList<VideoCollectionEntity> = ArrayList()
    /**
     * Null entries are skeletons that SportsItemAdapter's league layout draws as shimmer cells.
     */
    @JvmField
    val leagueItems: MutableList<LeagueEntity?> = mutableListOf()
    val pageItems: ArrayList<Any?> = ArrayList()
    /**
     * Match lists keyed by match type string; insertion order is kept, so filterMatches builds
     * rows in key order before sorting, and only keys "1" and "2" ever produce a row.
     */
    val matchesByType = linkedMapOf<String, List<MatchEntity?>?>()

    /**
     * Paging cursor for collections, reset by both clearData and initData.
     */
    @JvmField
    var pageInfo = PageInfo.init(PAGE_SIZE)
    var searchKeyword = ""
    /**
     * Header child that focus() returns to; refreshData clears it so the next focus picks the
     * first item again.
     */
    @JvmField
    var lastFocusedChild: View? = null
    /**
     * Only read in this class; while it is false, every initData call refills the lists with
     * skeletons.
     */
    var placeholdersShown = false

    /**
     * autoRefresh fires the refresh listener set in initListener (SportsPageListener code 4)
     * rather than loading here directly.
     */
    override fun refreshData() {
        super.refreshData()
        lastFocusedChild = null
        (binding as SportsPageBinding).refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns false when the view is gone, telling the caller that nothing scrolled.
     */
    override fun scrollToTop(): Boolean {
        if (binding == null) return false
        (binding as SportsPageBinding).collectionList.scrollToPosition(0)
        return true
    }

    /**
     * Resets only the collections and paging; match and league rows are left for initData.
     */
    override fun clearData() {
        collections.clear()
        pageInfo = PageInfo.init(PAGE_SIZE)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return SportsPageBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()

        // Stops when detached, since the later steps touch bindings and register observers with
        // this fragment as lifecycle owner.
        if (!isAdded) return

        clearData()
        // Notifying right after the clear keeps the adapter from reading positions of the emptied
        // list.
        collectionAdapter?.notifyDataSetChanged()
        pageInfo = PageInfo.init(PAGE_SIZE)
        (binding as SportsPageBinding).refreshLayout.resetNoMoreData()

        // Skeleton fill: PAGE_SIZE (3) collections of 7 null videos, one match row of 7 null
        // matches and 7 null leagues, shown until real data replaces them.
        if (!placeholdersShown) {
            collections.clear()
            repeat(PAGE_SIZE) {
                collections.add(VideoCollectionEntity().apply { videoList = ArrayList(); repeat(7) { _ -> videoList.add(null) } })
            }
            collectionAdapter?.setCompactMode(true)

            matches.clear()
            matches.add(VideoCollectionEntity().apply { this.matches = ArrayList(); repeat(7) { _ -> this.matches.add(null) } })
            matchAdapter?.setCompactMode(true)

            leagueItems.clear()
            // Hides the real header content and shows the placeholder group in its place.
            contentBinding!!.contentGroup.visibility = View.GONE
            contentBinding!!.placeholders.visibility = View.VISIBLE
            repeat(7) { leagueItems.add(null) }
            leagueAdapter?.notifyDataSetChanged()
        }

        (viewModel as SportsViewModel).getLeagueList()
        (viewModel as SportsViewModel).liveLeagueList.observe(this, SportsObserver(this, 0))

        // The collection request goes out right after the league request without waiting for it;
        // both results arrive through SportsObserver instances, codes 0 and 1.
        loadCollectionPage()
    }

    /**
     * Requests pageInfo.page with pageInfo.pageSize items; only for the first page does it reset
     * the adapter and hide its footer beforehand.
     */
    fun loadCollectionPage() {
        if (pageInfo.page == 1) {
            collectionAdapter!!.reset()
            collectionAdapter!!.setFooterVisible(false)
        }
        (viewModel as SportsViewModel).getCollectionList(pageInfo.page, pageInfo.pageSize)
        (viewModel as SportsViewModel).liveCollectionList.observe(this, SportsObserver(this, 1))
    }

    /**
     * Order matters: collectionAdapter must exist before the header is attached to it, and the
     * header must be inflated before the match and league adapters are bound to its recyclers.
     */
    override fun initView() {
        xyz.dortavo.utils.AppUtils.logScreenView("SportsPage")

        (binding as SportsPageBinding).collectionList.animation = null
        val layoutManager = LinearLayoutManager(requireActivity())
        (binding as SportsPageBinding).collectionList.setLayoutManager(layoutManager)

        val spaceDecoration = SpacesItemVerDecoration(UiUtils.dp2px(15f), 0, 0)
        (binding as SportsPageBinding).collectionList.addItemDecoration(spaceDecoration)

        collectionAdapter = VideoCollectionAdapter(collections, requireActivity(), false)
        (binding as SportsPageBinding).collectionList.setAdapter(collectionAdapter)

        contentBinding = SportsHeaderBinding.inflate(layoutInflater, null, false)
        // Attaching the header and then calling notifyItemInserted(0) makes the list lay out
        // position 0 as the header.
        collectionAdapter!!.headerView = contentBinding!!.root
        collectionAdapter!!.notifyItemInserted(0)

        contentBinding!!.matchRecycler.animation = null
        matchAdapter = VideoCollectionAdapter(matches, requireActivity(), false)
        contentBinding!!.matchRecycler.setAdapter(matchAdapter)

        // viewType 1 selects the league layout in SportsItemAdapter.
        leagueAdapter = SportsItemAdapter(1, requireActivity(), leagueItems)
        contentBinding!!.leagueRecycler.setAdapter(leagueAdapter)

        pageAdapter = CategoryAdapter(pageItems, requireActivity())
        (binding as SportsPageBinding).categoryList.addItemDecoration(SpacesItemHorDecoration(UiUtils.dp2px(10f)))
        (binding as SportsPageBinding).categoryList.animation = null
        (binding as SportsPageBinding).categoryList.setAdapter(pageAdapter)

        // One listener class serves several roles; the integer picks the handler, here codes 0, 1
        // and 2 for the match row's item, focus and key callbacks.
        matchAdapter!!.listener = SportsPageListener(this, 0)
        matchAdapter!!.focusListener = SportsPageListener(this, 1)
        matchAdapter!!.keyListener = SportsPageListener(this, 2)
        leagueAdapter!!.setOnItemListener(ItemEventRouter(this, 6))
        // A focused search field scrolls the page so the header sits in the centre.
        contentBinding!!.searchField.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                UiUtils.recyclerScrollToCenter(requireActivity(), (binding as SportsPageBinding).collectionList, v)
            }
        }
        contentBinding!!.searchField.setOnKeyListener(LoginKeyListener(this, 8))
        contentBinding!!.searchField.setOnClickListener(NavigationClickListener(this, 1))
        pageAdapter!!.setOnItemListener(AdapterItemListener(this, 9))

        // While AppState is paused the search field cannot take focus, in line with focus() doing
        // nothing in that state.
        if (AppState.getInstance().paused) {
            UiUtils.setUnFocusable(contentBinding!!.searchField)
        }
    }

    /**
     * Forwards vertical scroll deltas to onFragmentScrollListener and routes refresh (4),
     * load-more (5), collection item (6) and focus (7) events through SportsPageListener; relies
     * on collectionAdapter from initView.
     */
    override fun initListener() {
        super.initListener()
        (binding as SportsPageBinding).collectionList.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(view: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                onFragmentScrollListener?.onViewScroll(dy)
            }
        })
        (binding as SportsPageBinding).refreshLayout.setOnRefreshListener(SportsPageListener(this, 4))
        (binding as SportsPageBinding).refreshLayout.setOnLoadMoreListener(SportsPageListener(this, 5))
        collectionAdapter!!.listener = SportsPageListener(this, 6)
        collectionAdapter!!.focusListener = SportsPageListener(this, 7)
    }

    /**
     * Rebuilds the header match rows for one sport name. The comparison is exact after trimming
     * both sides, so case must match: keyword " Soccer " keeps items whose sportType trims to
     * "Soccer". A null or blank keyword yields no rows, which hides the recycler.
     */
    fun filterMatches(keyword: String?) {
        matches.clear()
        matchAdapter!!.setCompactMode(false)

        // Keep only the matches of the chosen sport type, grouped by match type
        val filtered = linkedMapOf<String, MutableList<MatchEntity?>>()
        val needle = keyword?.trim() ?: ""
        if (needle.isNotEmpty()) {
            matchesByType.forEach { (type, items) ->
                if (!items.isNullOrEmpty()) {
                    val matched = mutableListOf<MatchEntity?>()
                    items.forEach { item ->
                        val stName = item?.sportType?.trim() ?: ""
                        if (needle == stName) matched.add(item)
                    }
                    if (matched.isNotEmpty()) filtered[type] = matched
                }
            }
        }

        // Type "2" becomes the "on now" row, "1" the upcoming row; other types get no row
        if (filtered.isNotEmpty()) {
            for (type in filtered.keys) {
                val row = VideoCollectionEntity()
                when (type) {
                    "2" -> row.title = requireActivity().getString(R.string.sports_on_now)
                    "1" -> row.title = requireActivity().getString(R.string.upcoming_events)
                    else -> continue
                }
                val list = filtered[type]
                if (list.isNullOrEmpty()) continue
                row.matches = list
                matches.add(row)
            }
        }

        // Rows are sorted and shown only if at least one survived; the comparator receives the
        // on-now title and mode 0.
        if (matches.isNotEmpty()) {
            contentBinding!!.matchRecycler.visibility = View.VISIBLE
            val placeholderTitle = requireActivity().getString(R.string.sports_on_now)

            Collections.sort(matches, app.sports.SortComparator(placeholderTitle, 0))
        } else {
            contentBinding!!.matchRecycler.visibility = View.GONE
        }

        matchAdapter!!.notifyDataSetChanged()
    }

    /**
     * Swaps the league row for the view model's list cached under sportName; a null or unknown
     * name leaves the row empty instead of keeping the old leagues.
     */
    fun showLeaguesForSport(sportName: String?) {
        val leagueMap = (viewModel as SportsViewModel).collectionLeagueMap
        val leagueList = leagueMap[sportName]
        leagueItems.clear()
        if (leagueList != null) {
            leagueItems.addAll(leagueList)
        }
        leagueAdapter!!.notifyDataSetChanged()
    }

    /**
     * Does nothing while paused. With no remembered child it focuses the first laid-out match card
     * and remembers it, or else the first league cell without remembering it. getChildAt(0)
     * returns null before layout, so nothing is focused then. A remembered child gets a
     * FocusRunnable posted to its queue instead of an immediate call.
     */
    override fun focus() {
        if (AppState.getInstance().paused) return

        if (lastFocusedChild == null) {
            if (!matches.isEmpty()) {
                val layoutManager = contentBinding!!.matchRecycler.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val firstItem = layoutManager.getChildAt(0)
                    if (firstItem != null) {
                        lastFocusedChild = firstItem
                        lastFocusedChild!!.requestFocus()
                    }
                }
            } else {
                val leagueLayoutManager = contentBinding!!.leagueRecycler.layoutManager as LinearLayoutManager?
                if (leagueLayoutManager != null) {
                    val firstLeague = leagueLayoutManager.getChildAt(0)
                    firstLeague?.requestFocus()
                }
            }
        } else {
            lastFocusedChild!!.post(FocusRunnable(this, 0))
        }
    }

    override fun onInit() {
        super.onInit()
        activityLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), SportsPageListener(this, 3))
    }

    companion object {
        /**
         * Collections per page, and also the number of skeleton collections shown before data
         * arrives.
         */
        private const val PAGE_SIZE = 3
    }
}
