/*
 * Receives view-model updates for the sports screen, with kind choosing the stream. Each handler
 * first removes the fragment's observers from its LiveData, so it reacts once per request. Kind 0
 * fills or extends the paged collection list and settles the refresh layout. Kind 1 reveals the
 * header, takes sport types from the league map and requests preview matches, observing them with
 * kind 2. Kind 2 stores matches by status, reorders sport types by match count and fixes the
 * selected type. It then selects leagues, filters matches and, on TV, moves focus to the top
 * collection row.
 */
package app.sports;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.AppState;

import app.ui.binding.ChannelBinding;

// region ViewModel Observers

public final class SportsObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SportsFragment fragment;

    public SportsObserver(SportsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
        List<VideoCollectionEntity> items = (List<VideoCollectionEntity>) value;
                SportsFragment fragment = this.fragment;
        ((SportsViewModel) fragment.viewModel).liveCollectionList.removeObservers(fragment);
        fragment.pageInfo.setLoading(false);
        if (items == null) {
            items = new ArrayList<>();
        }

        // Page 1 replaces the list, as on a refresh; later pages append.
        if (fragment.pageInfo.getPage() == 1) {
            fragment.collectionAdapter.reset();
            fragment.collectionAdapter.showLoadingFooter(false);
            fragment.collections.clear();
            fragment.collections.addAll(items);
            fragment.collectionAdapter.notifyDataSetChanged();
            ((ChannelBinding) fragment.binding).refreshLayout.finishRefresh(500);
        } else {
            ((ChannelBinding) fragment.binding).refreshLayout.finishLoadMore(500);
            if (items.isEmpty()) {
                // An empty later page steps the page back so a retry asks for the same page, and
                // ends paging.
                fragment.pageInfo.setPage(fragment.pageInfo.getPage() - 1);
                fragment.pageInfo.setHasMore(false);
                ((ChannelBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                if (AppState.getInstance().isTv()) {
                    // On TV the adapter's footer is switched on once paging has ended.
                    fragment.collectionAdapter.showLoadingFooter(true);
                }

                return;
            }

            // A short page is still appended but ends paging; e.g. page size 20 with 12 items
            // stops further requests.
            if (items.size() < fragment.pageInfo.getPageSize()) {
                fragment.pageInfo.setHasMore(false);
                ((ChannelBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                if (AppState.getInstance().isTv()) {
                    fragment.collectionAdapter.showLoadingFooter(true);
                }
            }

            fragment.collections.addAll(items);
            // The insert is reported from one past the old list size; e.g. 20 existing plus 10 new
            // gives size 30, so 10 items are notified from position 21.
            fragment.collectionAdapter.notifyItemRangeInserted(fragment.collections.size() + 1 - items.size(), items.size());
        }

        // Not reached when a later page comes back empty.
        fragment.dataLoaded = true;
        return;
            }
            case 1: {
        List leagues = (List) value;
                SportsFragment fragment = this.fragment;

        ((SportsViewModel) fragment.viewModel).liveLeagueList.removeObservers(fragment);

        // A null league list leaves the header and shimmer as they are and requests no preview
        // matches.
        if (leagues != null) {
            fragment.headerBinding.tvCategory.setVisibility(View.VISIBLE);
            fragment.headerBinding.rvLeagues.setVisibility(View.VISIBLE);
            fragment.headerBinding.shimmerCategory.setVisibility(View.GONE);

            // Sport types come from the keys of collectionLeagueMap, not from the delivered list.
            fragment.categories.clear();fragment.categories.addAll(((SportsViewModel) fragment.viewModel).collectionLeagueMap.keySet());
            ((SportsViewModel) fragment.viewModel).getPreviewMatchList();
            ((SportsViewModel) fragment.viewModel).livePreviewMatchList.observe(fragment, new SportsObserver(fragment, 2));
        }
        return;
            }
            default: {
        Map<String, List<MatchEntity>> previewMatches = (Map<String, List<MatchEntity>>) value;
                SportsFragment fragment = this.fragment;
        ((SportsViewModel) fragment.viewModel).livePreviewMatchList.removeObservers(fragment);

        // Old matches are dropped even when the update is null, which leaves the map empty.
        fragment.matchesByStatus.clear();
        if (previewMatches != null) {
            fragment.matchesByStatus.putAll(previewMatches);
        }

        // Reorder sport types by match count (categories list)
        List<String> sportTypes = fragment.categories;
        if (sportTypes.size() > 1) {
            HashMap<String, Integer> counts = new HashMap<>();
            for (List<MatchEntity> statusMatches : fragment.matchesByStatus.values()) {
                if (statusMatches == null) {
                    continue;
                }
                for (MatchEntity match : statusMatches) {
                    // Types are trimmed so they match SportTypeComparator, which also trims names;
                    // null matches and blank types are not counted.
                    String sport = match == null || match.getSportType() == null
                            ? ""
                            : match.getSportType().trim();
                    if (sport.isEmpty()) {
                        continue;
                    }
                    Integer current = counts.get(sport);
                    counts.put(sport, current == null ? 1 : current + 1);
                }
            }
            // Collections.sort is stable, so types with equal counts keep their order. Example:
            // counts football 5 and basketball 2 turn [basketball, tennis, football] into
            // [football, basketball, tennis].
            Collections.sort(sportTypes, new SportTypeComparator(fragment, counts));  // 按赛程数量倒序排序，如果数量相同则保持原有顺序
        }

        // Clear previous selection if no data
        if (sportTypes.isEmpty()) {
            // With no types, the selection is cleared and the league list emptied, so the calls
            // below get an empty category.
            fragment.selectedCategory = "";
            ((ChannelBinding) fragment.binding).rvSportType.setVisibility(View.GONE);
            fragment.leagues.clear();
            fragment.leagueAdapter.notifyDataSetChanged();
        } else {
            int index = sportTypes.indexOf(fragment.selectedCategory);
            // A selected type still in the list is kept; otherwise the first type is chosen, which
            // after sorting has the most matches.
            if (index < 0) {
                fragment.selectedCategory = sportTypes.get(0);
                index = 0;
            }

            ((ChannelBinding) fragment.binding).rvSportType.setVisibility(View.VISIBLE);
            // Labels are set before the refresh so rebound items use the current sportTypeMap.
            fragment.categoryAdapter.labels = ((SportsViewModel) fragment.viewModel).sportTypeMap;
            fragment.categoryAdapter.notifyDataSetChanged();
            fragment.categoryAdapter.setSelectedPosition(index);
        }

        // Leagues are selected before matches are filtered, both for the same category.
        fragment.selectLeague(fragment.selectedCategory);

        fragment.filterMatches(fragment.selectedCategory);

        // 设置焦点到第一个推荐项
        if (!fragment.matches.isEmpty() && AppState.getInstance().isTv()) {
            // Posted so it runs after the row has had a chance to lay out; FocusRunnable kind 0
            // then focuses its first item.
            fragment.headerBinding.rvTopCollection.post(new FocusRunnable(fragment, 0));
        }
        return;
            }
        }
    }
}

// endregion
