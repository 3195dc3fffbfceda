/*
 * Builds a home feed screen for the integer source argument. It picks a layout by source, stacks
 * seven adapters in a ConcatAdapter in a fixed order, and copies each LiveData from
 * MobileHomeViewModel into the matching adapter before notifying it. Loading is first started from
 * onResume, not from onViewCreated. onResume and onPause switch banner autoplay, ad loading and
 * the shimmer on and off. onDestroyView shuts down the banner executor and releases the ad and the
 * binding. updateLoadingState is re-run whenever feed, failed, hasMore or loading changes, and
 * decides whether the shimmer row shows.
 */
package xyz.zenvevik.mobile.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentMobileFeedBinding
import org.drive_hunter.R

class MobileHomeFragment : Fragment() {

    var binding: FragmentMobileFeedBinding? = null
    lateinit var homeViewModel: MobileHomeViewModel
    var isPagedSource = false
    lateinit var bannerController: HomeAdapter
    lateinit var bannerAdapter: HomeRowAdapter
    lateinit var swipeRefresher: ShimmerAdapter

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Source 1 uses the plain feed layout, 9 the adult layout, and every other value the grid
        // layout.
        val source = requireArguments().getInt("source")
        this.binding = FragmentMobileFeedBinding.bind(
            inflater.inflate(
                if (source == 1) R.layout.fragment_mobile_feed
                else if (source == 9) R.layout.fragment_mobile_feed_adult
                else R.layout.fragment_mobile_feed_grid,
                container, false
            )
        )
        // The binding stays set until onDestroyView clears it, and the observers below reach
        // feedList and refreshLayout through it.
        return binding!!.rootView
    }

    override fun onDestroyView() {
        swipeRefresher.setVisible(false)
        bannerController.setAutoPlay(false)
        // shutdownNow leaves this HomeAdapter's executor unusable. A recreated view gets a fresh
        // HomeAdapter in onViewCreated.
        bannerController.executor.shutdownNow()
        bannerAdapter.isVisibleToUser = false
        (bannerAdapter.items as AdViewHolder?)?.recycle()
        bannerAdapter.items = null
        // Detaching the adapter before dropping the binding lets the list release its holders.
        this.binding!!.feedList.adapter = null
        this.binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        swipeRefresher.setVisible(false)
        if (::bannerController.isInitialized) {
            bannerController.setAutoPlay(false)
        }
        if (::bannerAdapter.isInitialized) {
            bannerAdapter.isVisibleToUser = false
            (bannerAdapter.items as AdViewHolder?)?.recycle()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        swipeRefresher.setVisible(true)
        if (::bannerController.isInitialized) {
            bannerController.setAutoPlay(true)
        }
        if (::bannerAdapter.isInitialized) {
            bannerAdapter.isVisibleToUser = true
            (bannerAdapter.items as AdViewHolder?)?.loadAd()
        }
        // The first resume, with no feed loaded yet, starts a full load for the source. After
        // that, only source 1 refreshes its recent row on each resume.
        if (::homeViewModel.isInitialized && homeViewModel.feed.value == null) {
            homeViewModel.load(requireArguments().getInt("source"), true)
        } else if (::homeViewModel.isInitialized && requireArguments().getInt("source") == 1) {
            homeViewModel.refreshRecent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val source = requireArguments().getInt("source")

        this.homeViewModel = ViewModelProvider(this)[MobileHomeViewModel::class.java]

        // Only sources 2, 3 and 5 are paged, and only they ever show the shimmer row.
        isPagedSource = source == 2
                || source == 3
                || source == 5

        swipeRefresher = ShimmerAdapter()
        swipeRefresher.setEnabled(isPagedSource)

        bannerController = HomeAdapter(requireActivity(), source)
        // The ad row appears only for source 1, because singleItem then makes its count 1. The
        // feed rows use grids for every source except 1, which gets horizontal strips. Only source
        // 9 starts visible, which feeds VideoAdapter.needsCheck.
        bannerAdapter = HomeRowAdapter(requireActivity(), source == 1, 1)
        val headerAdapter = HomeRowAdapter(requireActivity(), source != 1, 0).apply {
            isVisibleToUser = source == 9
        }
        val contentAdapter = HomeCategoriesAdapter(requireActivity(), source)
        val recommendAdapter = RecommendRowAdapter(
            requireActivity(),
            homeViewModel::refreshRecent
        )
        val footerAdapter = FooterAdapter(requireActivity(), source)

        homeViewModel.genres.observe(viewLifecycleOwner) {
            contentAdapter.tags.clear()
            if (it != null) contentAdapter.tags.addAll(it as Collection<Any?>)
            contentAdapter.notifyDataSetChanged()
        }
        homeViewModel.networks.observe(viewLifecycleOwner) {
            contentAdapter.networks.clear()
            if (it != null) contentAdapter.networks.addAll(it as Collection<Any?>)
            contentAdapter.notifyDataSetChanged()
        }
        // Recent items are observed only for source 1, so the recommend row stays empty on other
        // sources.
        if (source == 1) homeViewModel.recent.observe(viewLifecycleOwner) {
            // The row shows only while the list has items.
            recommendAdapter.items.clear()
            if (it != null) recommendAdapter.items.addAll(it)
            recommendAdapter.notifyDataSetChanged()
        }

        val recyclerView = this.binding!!.feedList
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.itemAnimator = null
        // The list of adapters sets the on-screen order: banners, recent, ad, categories, shimmer,
        // feed rows, footer.
        recyclerView.adapter = ConcatAdapter(
            bannerController,
            recommendAdapter,
            bannerAdapter,
            contentAdapter,
            swipeRefresher,
            headerAdapter,
            footerAdapter
        )

        // Refresh and load-more each get their own PagingListener, built with the same source.
        this.binding!!.refreshLayout.setOnRefreshListener(PagingListener(this, source))
        this.binding!!.refreshLayout.setOnLoadMoreListener(PagingListener(this, source))

        homeViewModel.banners.observe(viewLifecycleOwner) {
            bannerController.items.clear()
            if (it != null) bannerController.items.addAll(it as Collection<Any?>)
            bannerController.notifyDataSetChanged()
        }
        homeViewModel.feed.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            val rows = headerAdapter.items as ArrayList<Any?>
            rows.clear()
            if (it != null) rows.addAll(it as Collection<Any?>)
            headerAdapter.notifyDataSetChanged()
            updateLoadingState()
        }
        homeViewModel.failed.observe(viewLifecycleOwner) {
            updateLoadingState()
        }
        homeViewModel.hasMore.observe(viewLifecycleOwner) {
            // Comparing with true turns a null value into false.
            footerAdapter.hasData = true == it
            footerAdapter.notifyDataSetChanged()
            updateLoadingState()
        }
        homeViewModel.loading.observe(viewLifecycleOwner) {
            updateLoadingState()
        }
    }

    /**
     * The shimmer shows only for a paged source with no feed yet, while loading or not failed. For
     * example, feed null, loading false and failed null turn it on. Failed true with loading false
     * turns it off. Any loaded feed turns it off.
     */
    fun updateLoadingState() {
        swipeRefresher.setEnabled(isPagedSource && homeViewModel.feed.value == null
                && ((true == homeViewModel.loading.value) || (true != homeViewModel.failed.value))
        )
    }

}
