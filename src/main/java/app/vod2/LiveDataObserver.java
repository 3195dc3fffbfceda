/*
 * Observes LiveData for the trending screen, with behaviour chosen by kind. Kind 0 takes the
 * trending videos and refills the card and backdrop lists. It then starts either the genre or the
 * series-config request, depending on mediaType, registers a kind 1 or kind 2 observer for it, and
 * requests the collection. Kinds 1 and 2 and the default kind, which handles collection results,
 * each remove every observer from their LiveData for the view lifecycle owner before using the
 * value. The default kind merges paged results into items and updates the refresh layout's paging
 * state.
 */
package app.vod2;

import androidx.lifecycle.Observer;

import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;

import xyz.dortavo.utils.AppState;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final app.home.TrendingController owner;

    public LiveDataObserver(app.home.TrendingController holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void onChanged(Object value) {
        app.home.TrendingController holder = owner;
        switch (kind) {
            case 0:
                List<VideoInfoEntity> videos = (List) value;
                // A null or empty list keeps the previous trending and backdrop contents, but the
                // follow-up requests below still run.
                if (videos != null && !videos.isEmpty()) {
                    holder.trendingItems.clear();
                    holder.backdropItems.clear();
                    for (VideoInfoEntity video : videos) {
                        // Each card uses the wide backdrop when one is present, otherwise the
                        // regular backdrop. trendingItems and backdropItems stay index-aligned,
                        // with one entry per video.
                        holder.trendingItems.add(new VideoEntity(video.getId(), video.getTitle(),
                                (video.getWideBackdropPath() == null || video.getWideBackdropPath().isEmpty()) ? video.getBackdropPath()
                                        : video.getWideBackdropPath(), video.getSourceType(),
                                video.getUpdatedAt(), video.getVoteAverage(), video.getStatus()));
                        holder.backdropItems.add(video);
                    }
                    holder.cardAdapter.notifyDataSetChanged();
                    holder.showVideo(holder.backdropItems.get(0));
                }
                // mediaType 2 loads genres into collectionItems; any other value loads the series
                // config into otherItems. Both refresh secondaryAdapter.
                if (holder.mediaType == 2) {
                    holder.viewModel.getGenreByIds(holder.mediaType);
                    // A new observer is registered each time this branch runs, and kind 1 removes
                    // all observers once its first value arrives.
                    holder.viewModel.liveGenre.observe(holder.fragment.getViewLifecycleOwner(), new LiveDataObserver(holder, 1));
                } else {
                    holder.viewModel.getSeriesConfig(holder.fragment.getContext());
                    holder.viewModel.liveSeriesConfig.observe(holder.fragment.getViewLifecycleOwner(), new LiveDataObserver(holder, 2));
                }
                holder.loadCollection();
                return;

            case 1:
                List<TagsEntity> categories = (List<TagsEntity>) value;
                holder.viewModel.liveGenre.removeObservers(holder.fragment.getViewLifecycleOwner());
                if (categories != null) {
                    holder.collectionItems.clear();
                    // The list always starts with a synthetic tag of id 0, titled with the all
                    // string, ahead of the fetched tags.
                    holder.collectionItems.add(new TagsEntity(0, holder.fragment.getString(R.string.all), 0, 0, 0, 0, 0));
                    holder.collectionItems.addAll(categories);
                    holder.secondaryAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            case 2:
                VideoCategoryEntity response = (VideoCategoryEntity) value;
                holder.viewModel.liveSeriesConfig.removeObservers(holder.fragment.getViewLifecycleOwner());
                if (response != null) {
                    holder.otherItems.clear();
                    holder.otherItems.addAll(response.getNetwork());
                    holder.secondaryAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            default:
                List<VideoEntity> results = (List) value;
                holder.viewModel.liveCollectionList.removeObservers(holder.fragment.getViewLifecycleOwner());
                holder.pageInfo.setLoading(false);
                // Page 1 replaces the items and ends a refresh; later pages append and end a
                // load-more.
                if (holder.pageInfo.getPage() == 1) {
                    holder.feedAdapter.showLoadingFooter(false);
                    holder.items.clear();
                    holder.items.addAll(results);
                    holder.feedAdapter.notifyDataSetChanged();
                    holder.refreshLayout.finishRefresh(500);
                    return;
                }
                holder.refreshLayout.finishLoadMore(500);
                if (results.isEmpty()) {
                    // An empty later page undoes the increment from onLoadMore, so page 3 coming
                    // back empty leaves page at 2. It also marks paging as finished.
                    holder.pageInfo.setPage(holder.pageInfo.getPage() - 1);
                    holder.pageInfo.setHasMore(false);
                    holder.refreshLayout.setNoMoreData(true);
                    // The loading footer is shown in this state only while AppState's enabled flag
                    // is set.
                    if (AppState.getInstance().enabled) holder.feedAdapter.showLoadingFooter(true);
                    return;
                }
                // A short page, such as 7 results with a page size of 20, is treated as the last
                // one, but its items are still appended below.
                if (results.size() < holder.pageInfo.getPageSize()) {
                    holder.pageInfo.setHasMore(false);
                    holder.refreshLayout.setNoMoreData(true);
                    if (AppState.getInstance().enabled) holder.feedAdapter.showLoadingFooter(true);
                }
                holder.items.addAll(results);
                // The start index is size + 1 - count. For example, with 20 old and 10 new items,
                // size becomes 30, so the range starts at 21 and covers 10 items.
                holder.feedAdapter.notifyItemRangeInserted((holder.items.size() + 1) - results.size(), results.size());
                return;
        }
    }
}
