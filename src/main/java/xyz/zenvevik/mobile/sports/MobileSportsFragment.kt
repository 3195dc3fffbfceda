/*
 * Shows a sports feed in one RecyclerView that concatenates three adapters: a screen adapter, a
 * ShimmerAdapter visibility tracker and a collection row adapter. The view model's LiveData values
 * are observed against the view lifecycle. renderContent rebuilds the sport-type chips, the match
 * preview sections and the league section inside listBinding from the current values. Data is
 * requested once, on the first resume. The tracker's visibility follows resume, pause and view
 * destruction, and scheduleRefresh coalesces refresh requests into one posted runnable.
 */
package xyz.zenvevik.mobile.sports

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PhoneScreenAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentMobileFeedBinding
import app.ui.binding.ItemMobileSportSectionBinding
import app.ui.binding.SportsHeaderBinding
import app.dispatch.ObserverDispatcher
import app.dispatch.ResultObserver
import org.drive_hunter.R
import ui.ViewUtils
import xyz.zenvevik.mobile.home.ClickHandler
import xyz.zenvevik.mobile.home.HomeRowAdapter
import xyz.zenvevik.mobile.home.ShimmerAdapter
import xyz.zenvevik.mobile.search.ActionRunnable
import androidx.lifecycle.ViewModelProvider

open class MobileSportsFragment : Fragment() {
    lateinit var viewModel: MobileSportsViewModel
    var binding: FragmentMobileFeedBinding? = null
    var listBinding: SportsHeaderBinding? = null
    var sectionAdapter: PhoneScreenAdapter? = null
    lateinit var visibilityTracker: ShimmerAdapter
    /**
     * isDataLoaded survives onDestroyView, so a recreated view does not reload and instead relies
     * on LiveData redelivering the current values to the new observers.
     */
    var isDataLoaded = false
    /**
     * One shared instance lets removeCallbacks cancel a pending post before a new one is queued or
     * the view goes away.
     */
    val refreshRunnable = ActionRunnable(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentMobileFeedBinding.bind(
                inflater.inflate(
                    R.layout.fragment_mobile_sports,
                    container,
                    false
                )
            )
        return binding?.root
    }

    final override fun onDestroyView() {
        // The pending refresh is removed first so it cannot run after binding is nulled; detaching
        // the adapter lets the list release its adapters.
        binding!!.feedList.removeCallbacks(refreshRunnable)
        visibilityTracker.setVisible(false)
        binding!!.feedList.setAdapter(null)
        binding = null
        listBinding = null
        super.onDestroyView()
    }

    final override fun onPause() {
        visibilityTracker.setVisible(false)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        visibilityTracker.setVisible(true)
        if (!isDataLoaded) {
            isDataLoaded = true
            viewModel.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // View model keyed by the class name, as the default provider does
        viewModel = ViewModelProvider(this)[MobileSportsViewModel::class.java]
        visibilityTracker = ShimmerAdapter()

        binding!!.feedList.setLayoutManager(LinearLayoutManager(requireContext()))
        // A null item animator turns off change animations when rows update.
        binding!!.feedList.setItemAnimator(null)
        val collectionAdapter = HomeRowAdapter(requireActivity(), true, 0)
        sectionAdapter = PhoneScreenAdapter(this, 9)
        collectionAdapter.isVisibleToUser = true
        // Header, visibility tracker and collections combined in one list
        binding!!.feedList.setAdapter(
            androidx.recyclerview.widget.ConcatAdapter(
                *arrayOf<RecyclerView.Adapter<*>>(
                    sectionAdapter!!,
                    visibilityTracker,
                    collectionAdapter
                )
            )
        )

        // All observers are tied to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed; each SportsFragmentObserver gets its own index, from 0 to 4.
        viewModel.types.observe(
            viewLifecycleOwner,
            SportsFragmentObserver(this, 0)
        )
        viewModel.leagues.observe(
            viewLifecycleOwner,
            SportsFragmentObserver(this, 1)
        )
        viewModel.previews.observe(
            viewLifecycleOwner,
            SportsFragmentObserver(this, 2)
        )
        viewModel.collections.observe(
            viewLifecycleOwner,
            ResultObserver(9, this, collectionAdapter)
        )
        viewModel.collectionsLoading.observe(
                viewLifecycleOwner,
                SportsFragmentObserver(this, 3)
            )
            viewModel.hasMore.observe(
                viewLifecycleOwner,
                ObserverDispatcher(binding!!.refreshLayout, 19)
            )
        viewModel.loading.observe(
            viewLifecycleOwner,
            SportsFragmentObserver(this, 4)
        )

        // The same listener class handles both pull-to-refresh and load-more on the refresh
        // layout.
        binding!!.refreshLayout.setOnRefreshListener(SportsRefreshListener(this))
        binding!!.refreshLayout.setOnLoadMoreListener(SportsRefreshListener(this))
    }

    fun renderContent() {
        // Returns early while listBinding is null, including after onDestroyView; types, previews
        // and leagues must all hold non-null values, or the !! below throw.
        val content = listBinding ?: return

        content.types.removeAllViews()
        // The chip row is rebuilt from scratch on each call and hidden entirely when there are no
        // types.
        content.typeScroll.setVisibility(if (viewModel.types.value!!.isEmpty()) View.GONE else View.VISIBLE)
        for (item in viewModel.types.value!!) {
            val type = layoutInflater.inflate(
                R.layout.item_mobile_sports_type,
                content.types,
                false
            ) as TextView
            type.setText(viewModel.display(item))
            // The selected sport is bold and white (-1 is 0xFFFFFFFF); the others are normal
            // weight and grey (-0x666667 is 0xFF999999).
            type.setTypeface(type.getTypeface(), if (item == viewModel.sport) Typeface.BOLD else Typeface.NORMAL)
            type.setTextColor(if (item == viewModel.sport) -1 else -0x666667)
            // Only the first chip has its start margin set to zero, so the row lines up with the
            // edge while later chips keep the layout's margin.
            if (content.types.getChildCount() == 0) {
                (type.getLayoutParams() as ViewGroup.MarginLayoutParams).setMarginStart(0)
            }
            content.types.addView(type)
            ViewUtils.applyStyle(type)
            type.setOnClickListener(app.listeners.HapticClickListener(SportsClickListener(2, this, item), 3))
        }

        content.matches.removeAllViews()
        // One section is built per previews entry: key "1" gets the upcoming-events title, and any
        // other key, such as "0", gets sports-on-now.
        for (section in viewModel.previews.value!!.entries) {
            val sectionBinding = ItemMobileSportSectionBinding.inflate(
                layoutInflater,
                content.matches,
                false
            )
            sectionBinding.title.setText(if ("1" == section.key) R.string.nf_upcoming_events else R.string.nf_sports_on_now)
            sectionBinding.more.setOnClickListener(app.listeners.HapticClickListener(SportsClickListener(3, this, section), 3))
            sectionBinding.items.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
            sectionBinding.items.setAdapter(MatchListAdapter(requireActivity(), viewModel, section.value, false, false))
            ViewUtils.applyStyle(sectionBinding.root)
            content.matches.addView(sectionBinding.root)
        }

        // The container is always cleared, but the league section is added back only when leagues
        // is non-empty.
        content.leagues.removeAllViews()
        if (!viewModel.leagues.value!!.isEmpty()) {
            val sectionBinding: ItemMobileSportSectionBinding =
                ItemMobileSportSectionBinding.bind(
                    layoutInflater.inflate(
                        R.layout.item_mobile_sport_league_section,
                        content.leagues,
                        false
                    )
                )
            sectionBinding.title.setText(R.string.nf_explore_leagues)
            sectionBinding.more.setOnClickListener(app.listeners.HapticClickListener(ClickHandler(this, 9), 3))
            sectionBinding.items.setLayoutManager(
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            sectionBinding.items.setAdapter(
                LeagueListAdapter(
                    requireActivity(),
                    viewModel.leagues.value,
                    viewModel.sport,
                    false
                )
            )
            ViewUtils.applyStyle(sectionBinding.root)
            content.leagues.addView(sectionBinding.root)
        }
    }

    /**
     * Removing before posting collapses calls made before the list next runs its queue; for
     * example, three calls in a row produce a single run of refreshRunnable.
     */
    fun scheduleRefresh() {
        val list = binding!!.feedList
        list.removeCallbacks(refreshRunnable)
        list.post(refreshRunnable)
    }

}
