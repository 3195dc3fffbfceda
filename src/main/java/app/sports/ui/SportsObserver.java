/*
 * Reacts to the sports page's LiveData values; on first delivery each instance detaches every
 * observer of its source on the fragment, so a value is handled once. The league result fills the
 * sport-type page items and chains a kind 2 observer for preview matches. That observer counts
 * matches per sport, reorders the types, keeps or picks the selected type, and filters leagues and
 * matches by it. The collection result fills or extends the collection list page by page, using
 * the fragment's pageInfo.
 */
package app.sports.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.SportsPageBinding;

import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.AppState;

/**
 * Observers of the sports page's LiveData. kind 0 handles the league list, 1 a collection page,
 * and any other kind the preview matches.
 */
public final class SportsObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SportsFragment fragment;

    public SportsObserver(SportsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SportsFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Page items come from collectionLeagueMap's keys, not from the delivered list,
                // which only gates the update. A null list leaves the page as it was.
                List leagues = (List) value;
                ((SportsViewModel) fragment.viewModel).liveLeagueList.removeObservers(fragment);

                if (leagues != null) {
                    // The header content replaces its placeholders once leagues are known.
                    fragment.contentBinding.contentGroup.setVisibility(View.VISIBLE);
                    fragment.contentBinding.placeholders.setVisibility(View.GONE);

                    fragment.getPageItems().clear();
                    fragment.getPageItems().addAll(((SportsViewModel) fragment.viewModel).collectionLeagueMap.keySet());
                    ((SportsViewModel) fragment.viewModel).getPreviewMatchList();
                    ((SportsViewModel) fragment.viewModel).livePreviewMatchList.observe(fragment, new SportsObserver(fragment, 2));
                }
                return;
            }
            case 1: {
                List<VideoCollectionEntity> items = (List<VideoCollectionEntity>) value;
                ((SportsViewModel) fragment.viewModel).liveCollectionList.removeObservers(fragment);
                // Loading is cleared on every delivery, and a null result counts as an empty page.
                fragment.pageInfo.setLoading(false);
                if (items == null) {
                    items = new ArrayList<>();
                }

                // Page 1 replaces the list and ends the refresh; later pages append and end the
                // load-more.
                if (fragment.pageInfo.getPage() == 1) {
                    fragment.getCollectionAdapter().reset();
                    fragment.getCollectionAdapter().setFooterVisible(false);
                    fragment.collections.clear();
                    fragment.collections.addAll(items);
                    fragment.getCollectionAdapter().notifyDataSetChanged();
                    ((SportsPageBinding) fragment.binding).refreshLayout.finishRefresh(500);
                } else {
                    ((SportsPageBinding) fragment.binding).refreshLayout.finishLoadMore(500);
                    if (items.isEmpty()) {
                        // An empty page is undone, e.g. page 3 returns to 2, and the method
                        // returns before setPlaceholdersShown.
                        fragment.pageInfo.setPage(fragment.pageInfo.getPage() - 1);
                        fragment.pageInfo.setHasMore(false);
                        ((SportsPageBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().isTv()) {
                            fragment.getCollectionAdapter().setFooterVisible(true);
                        }
                        return;
                    }

                    // A short page is taken as the last one but its items are still appended.
                    if (items.size() < fragment.pageInfo.getPageSize()) {
                        fragment.pageInfo.setHasMore(false);
                        ((SportsPageBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().isTv()) {
                            fragment.getCollectionAdapter().setFooterVisible(true);
                        }
                    }

                    // With 20 collections and 10 new ones, size becomes 30 and rows are reported
                    // inserted from 21, for 10 rows.
                    fragment.collections.addAll(items);
                    // Insert position is offset by one for the header row before the collections.
                    fragment.getCollectionAdapter().notifyItemRangeInserted(fragment.collections.size() + 1 - items.size(), items.size());
                }

                fragment.setPlaceholdersShown(true);
                return;
            }
            default: {
                Map<String, List<MatchEntity>> previewMatches = (Map<String, List<MatchEntity>>) value;
                ((SportsViewModel) fragment.viewModel).livePreviewMatchList.removeObservers(fragment);

                fragment.getMatchesByType().clear();
                // The map is cleared on each delivery, and a null value leaves it empty.
                if (previewMatches != null) {
                    fragment.getMatchesByType().putAll(previewMatches);
                }

                // Sport types are ordered by match count, most first; equal counts keep their order.
                List sportTypes = fragment.getPageItems();
                // Counts are kept per trimmed sport type over every list in the map, skipping null
                // matches and blank types, and the page items are reordered in place. For example,
                // football with 5, tennis with 2 and basketball absent give football, tennis,
                // basketball.
                if (sportTypes.size() > 1) {
                    HashMap<String, Integer> counts = new HashMap<>();
                    for (List<MatchEntity> statusMatches : fragment.getMatchesByType().values()) {
                        if (statusMatches == null) {
                            continue;
                        }
                        for (MatchEntity match : statusMatches) {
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
                    Collections.sort(sportTypes, (o1, o2) -> {
                        // A null item looks up the empty key, which is never counted, so it sorts
                        // as 0.
                        Integer c1 = counts.get(o1 == null ? "" : ((String) o1).trim());
                        Integer c2 = counts.get(o2 == null ? "" : ((String) o2).trim());
                        return Integer.compare(c2 == null ? 0 : c2, c1 == null ? 0 : c1);
                    });
                }

                // With no types, the keyword is cleared and the category list is hidden.
                if (sportTypes.isEmpty()) {
                    fragment.setSearchKeyword("");
                    ((SportsPageBinding) fragment.binding).categoryList.setVisibility(View.GONE);
                } else {
                    // The current keyword stays selected if it is still listed, even at a new
                    // place. Otherwise the first type is chosen, which after sorting has the most
                    // matches.
                    int index = sportTypes.indexOf(fragment.getSearchKeyword());
                    if (index < 0) {
                        fragment.setSearchKeyword((String) sportTypes.get(0));
                        index = 0;
                    }
                    ((SportsPageBinding) fragment.binding).categoryList.setVisibility(View.VISIBLE);
                    fragment.pageAdapter.labels = ((SportsViewModel) fragment.viewModel).sportTypeMap;
                    fragment.pageAdapter.notifyDataSetChanged();
                    fragment.pageAdapter.setSelectedPosition(index);
                }

                // Both run with the final keyword, which is empty when no type exists.
                fragment.showLeaguesForSport(fragment.getSearchKeyword());
                fragment.filterMatches(fragment.getSearchKeyword());

                // On TV, focus moves to the match list through a posted FocusRunnable, which runs
                // on the view's queue after this callback returns.
                if (!fragment.matches.isEmpty() && AppState.getInstance().isTv()) {
                    fragment.contentBinding.matchRecycler.post(new FocusRunnable(fragment, 1));
                }
                return;
            }
        }
    }
}
