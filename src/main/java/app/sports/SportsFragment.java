/*
 * Drives a sports screen made of a vertical list of video collections. The list's header holds a
 * horizontal row of match groups, a league row and a sort control, and a separate row of category
 * labels sits beside it. initView creates the adapters that initListener then wires, so initView
 * must run first. initData resets paging, fills the lists with null placeholder entries on first
 * load, requests leagues and collections from the view model and observes the results.
 * filterMatches rebuilds the match groups from matchesByStatus for one sport type, and
 * selectLeague swaps the league row using the view model's category map.
 */
package app.sports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.binding.ChannelBinding;
import app.ui.binding.HeaderSportsBinding;
import app.dispatch.ItemClickListener;
import app.dispatch.MultiKeyListener;
import app.dispatch.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.SpacesItemHorDecoration;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseFragment;

public class SportsFragment extends BaseFragment<SportsViewModel, ChannelBinding> {

    /**
     * Backs collectionAdapter, the main vertical list; clearData empties it before each reload.
     */
    public final ArrayList<VideoCollectionEntity> collections = new ArrayList<>();
    public final ArrayList<VideoCollectionEntity> matches = new ArrayList<>();
    /**
     * Keyed by status string and read by filterMatches; the LinkedHashMap keeps insertion order,
     * which is the group order before sorting.
     */
    public final LinkedHashMap<String, List<MatchEntity>> matchesByStatus = new LinkedHashMap<>();
    public final ArrayList<LeagueEntity> leagues = new ArrayList<>();

    /**
     * Paging state for loadCollections; page 1 is treated as a fresh load, and clearData and
     * initData both reset it.
     */
    public PageInfo pageInfo = PageInfo.init(3);
    public final ArrayList categories = new ArrayList<>();
    public HomeCollectionAdapter collectionAdapter;
    public HomeCollectionAdapter matchAdapter;
    public MultiTypeAdapter leagueAdapter;
    public LabelAdapter categoryAdapter;

    public String selectedCategory = "";
    public boolean dataLoaded = false;
    public HeaderSportsBinding headerBinding;

    public ActivityResultLauncher resultLauncher;
    /**
     * Remembered focus target reused by focus(); refreshData clears it so the next focus picks a
     * fresh child.
     */
    public View focusedView;

    @Override
    public final void onInit() {
        super.onInit();
        // Registered in onInit because AndroidX requires registerForActivityResult to be called
        // before the fragment is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SportsListener(this, 2));
    }

    @Override
    public final void initListener() {
        super.initListener();

        binding.rvSports.addOnScrollListener(new MultiScrollListener(this, 0));
        binding.refreshLayout.setOnRefreshListener(new SportsListener(this, 5));
        binding.refreshLayout.setOnLoadMoreListener(new SportsListener(this, 6));

        collectionAdapter.clickListener = new SportsListener(this, 7);
        // Dereferences collectionAdapter without a null check, so initView must already have
        // created it.
        collectionAdapter.keyListener = new SportsListener(this, 1);
    }

    @Override
    public final void focus() {
        AppState.getInstance();

        // A remembered view is refocused through post, so the request runs from the view's message
        // queue rather than immediately.
        if (focusedView != null) {
            focusedView.post(new FocusRunnable(this, 1));
            return;
        }

        // With match groups present, the first attached child of the top row is focused and
        // remembered. Otherwise the first league child is focused but not remembered.
        // getChildAt(0) is null when nothing is laid out yet, and then no focus is requested.
        if (!matches.isEmpty()) {
            RecyclerView.LayoutManager lmh = (LinearLayoutManager) headerBinding.rvTopCollection.getLayoutManager();
            if (lmh != null) {
                View view = lmh.getChildAt(0);
                if (view != null) {
                    focusedView = view;
                    focusedView.requestFocus();
                }
            }
        } else {
            RecyclerView.LayoutManager lml = (LinearLayoutManager) headerBinding.rvLeagues.getLayoutManager();
            if (lml != null) {
                View firstChild = lml.getChildAt(0);
                if (firstChild != null) {
                    firstChild.requestFocus();
                }
            }
        }
    }

    @Override
    public final void initView() {
        AppUtils.logScreenView("SportsPage");

        binding.rvSports.setAnimation(null);
        LinearLayoutManager lm = new LinearLayoutManager(requireActivity());
        binding.rvSports.setLayoutManager(lm);
        // Converts 15 dp to pixels for the vertical gap between collection rows.
        int space = UiUtils.dp2px(15.0F);
        SpacesItemVerDecoration verticalDivider = new SpacesItemVerDecoration(space, 0, 0);
        binding.rvSports.addItemDecoration(verticalDivider);

        collectionAdapter = new HomeCollectionAdapter(requireActivity(), collections, false);
        binding.rvSports.setAdapter(collectionAdapter);
        // The header is inflated without a parent and handed to the adapter; notifyItemInserted(0)
        // announces it as the item at position 0.
        headerBinding = HeaderSportsBinding.inflate(getLayoutInflater(), null, false);
        collectionAdapter.headerView = headerBinding.root;
        collectionAdapter.notifyItemInserted(0);
        headerBinding.rvTopCollection.setAnimation(null);
        matchAdapter = new HomeCollectionAdapter(requireActivity(), matches, false);
        headerBinding.rvTopCollection.setAdapter(matchAdapter);
        leagueAdapter = new MultiTypeAdapter(3, requireActivity(), leagues);
        headerBinding.rvLeagues.setAdapter(leagueAdapter);
        categoryAdapter = new LabelAdapter(categories, requireActivity());
        // Marks the first category label as selected before any data arrives.
        categoryAdapter.selectedPosition = 0;
        binding.rvSportType.addItemDecoration(new SpacesItemHorDecoration(UiUtils.dp2px(10.0F)));
        binding.rvSportType.setAnimation(null);
        binding.rvSportType.setAdapter(categoryAdapter);

        matchAdapter.clickListener = new SportsListener(this, 0);
        matchAdapter.keyListener = new SportsListener(this, 3);
        matchAdapter.footerHelper = new SportsListener(this, 4);

        leagueAdapter.setOnItemListener(new MultiItemListener(this, 0));
        headerBinding.tvSort.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        headerBinding.tvSort.setOnKeyListener(new MultiKeyListener(this, 1));
        headerBinding.tvSort.setOnClickListener(new ActionClickListener(this, 1));
        categoryAdapter.setOnItemListener(new ItemClickListener(this, 1));

        AppState.getInstance();
    }

    @Override
    public final void clearData() {
        collections.clear();
        pageInfo = PageInfo.init(3);
    }

    @Override
    public final ChannelBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ChannelBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initData() {
        super.initData();
        // Stops before requireActivity or the bindings are touched when the fragment is detached,
        // since requireActivity would throw.
        if (!isAdded()) {
            return;
        }

        clearData();
        if (collectionAdapter != null) {
            collectionAdapter.notifyDataSetChanged();
        }
        pageInfo = PageInfo.init(3);
        // Re-enables load-more in case an earlier load reached the end of the data.
        binding.refreshLayout.resetNoMoreData();

        // Placeholder shapes: 3 collections of 7 null videos each, one match group of 7 null
        // matches, and 7 null leagues. The league label is hidden and its shimmer view shown until
        // real leagues arrive.
        if (!dataLoaded) {
            // Empty placeholder items shown while the real data loads
            collections.clear();
            for (int i = 0; i < 3; i++) {
                VideoCollectionEntity collection = new VideoCollectionEntity();
                collection.setVideoList(new ArrayList<>());
                for (int j = 0; j < 7; j++) {
                    collection.getVideoList().add(null);
                }
                collections.add(collection);
            }

            HomeCollectionAdapter collectionAdapter = this.collectionAdapter;
            if (collectionAdapter != null) {
                collectionAdapter.setExpanded(true);
            }

            matches.clear();
            VideoCollectionEntity collection = new VideoCollectionEntity();
            collection.setMatches(new ArrayList<>());
            for (int j = 0; j < 7; j++) {
                collection.getMatches().add(null);
            }
            matches.add(collection);

            HomeCollectionAdapter matchAdapter = this.matchAdapter;
            if (matchAdapter != null) {
                matchAdapter.setExpanded(true);
            }

            leagues.clear();
            headerBinding.tvCategory.setVisibility(View.GONE);
            headerBinding.shimmerCategory.setVisibility(View.VISIBLE);

            for (int i = 0; i < 7; i++) {
                leagues.add(null);
            }

            RecyclerView.Adapter recyclerAdapter = leagueAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }

        // League results come back through SportsObserver mode 1 and collection results through
        // mode 0; loadCollections issues the second request.
        viewModel.getLeagueList();
        viewModel.liveLeagueList.observe(this, new SportsObserver(this, 1));
        loadCollections();
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        focusedView = null;
        // Triggers the refresh layout's refresh, which reaches the refresh listener set in
        // initListener.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Filters matches by the selected sport type and groups them into live and upcoming sections.
     */
    public final void filterMatches(String selectedCategoryName) {
        matches.clear();
        // Undoes the setExpanded(true) applied to the match adapter during placeholder loading.
        matchAdapter.setExpanded(false);

        LinkedHashMap<String, List<MatchEntity>> filteredByPriority = new LinkedHashMap<>();
        // A null or blank name gives an empty key, so no entry passes, matches stays empty and the
        // top row is hidden. Both sides are trimmed: " Football " matches a sportType of "Football
        // ". Null matches compare as "" and are always dropped for a non-empty key.
        String filterKey = selectedCategoryName == null ? "" : selectedCategoryName.trim();
        if (!filterKey.isEmpty()) {
            for (Map.Entry<String, List<MatchEntity>> entry : matchesByStatus.entrySet()) {
                List<MatchEntity> matchesInPriority = entry.getValue();
                if (matchesInPriority != null && !matchesInPriority.isEmpty()) {
                    ArrayList<MatchEntity> filteredMatchesInPriority = new ArrayList<>();
                    for (MatchEntity match : matchesInPriority) {
                        String sportType;
                        String category = match != null && (sportType = match.getSportType()) != null ? sportType.trim() : "";
                        if (filterKey.equals(category)) {
                            filteredMatchesInPriority.add(match);
                        }
                    }

                    // Statuses with no surviving matches get no entry, so no empty group is built
                    // later.
                    if (!filteredMatchesInPriority.isEmpty()) {
                        filteredByPriority.put(entry.getKey(), filteredMatchesInPriority);
                    }
                }
            }
        }

        if (!filteredByPriority.isEmpty()) {
            for (String status : filteredByPriority.keySet()) {
                VideoCollectionEntity group = new VideoCollectionEntity();
                // Only status keys "2" and "1" become groups, titled with the sports_on_now and
                // upcoming_events strings; any other key is skipped.
                if (status.equals("2")) {
                    group.setTitle(requireActivity().getString(R.string.sports_on_now));
                } else if (status.equals("1")) {
                    group.setTitle(requireActivity().getString(R.string.upcoming_events));
                } else {
                    continue;
                }

                List<MatchEntity> groupMatches = filteredByPriority.get(status);
                if (groupMatches != null && !groupMatches.isEmpty()) {
                    group.setMatches(groupMatches);
                    matches.add(group);
                }
            }
        }

        if (!matches.isEmpty()) {
            headerBinding.rvTopCollection.setVisibility(View.VISIBLE);
            String liveState = requireActivity().getString(R.string.sports_on_now);
            // The comparator receives the localized live title, because groups carry only their
            // title to tell them apart.
            Collections.sort(matches, new MatchGroupComparator(liveState, 0));
        } else {
            headerBinding.rvTopCollection.setVisibility(View.GONE);
        }

        matchAdapter.notifyDataSetChanged();
    }

    public final void loadCollections() {
        // On the first page, the adapter is reset and its loading footer hidden before the
        // request, so results from an earlier load don't linger.
        if (pageInfo.getPage() == 1) {
            collectionAdapter.reset();
            collectionAdapter.showLoadingFooter(false);
        }

        viewModel.getCollectionList(pageInfo.getPage(), pageInfo.getPageSize());
        viewModel.liveCollectionList.observe(this, new SportsObserver(this, 0));
    }

    /**
     * Shows the leagues that belong to the given category.
     */
    public final void selectLeague(String categoryName) {
        // A category missing from the map leaves the league row empty rather than showing the
        // previous leagues.
        List<LeagueEntity> allowedLeagues = viewModel.collectionLeagueMap.get(categoryName);
        leagues.clear();
        if (allowedLeagues != null) {
            leagues.addAll(allowedLeagues);
        }
        leagueAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean scrollToTop() {
        // binding is null before the view is created or after it is destroyed; false reports that
        // nothing was scrolled.
        if (binding == null) {
            return false;
        }
        binding.rvSports.scrollToPosition(0);
        return true;
    }
}
