/*
 * Handles each LiveData result in the kids page loading chain, choosing the branch by kind. Kind 0
 * turns the top list into carousel entries, binds the first video to the header and requests topic
 * config under kind 2. Kind 2 fills the topic grid and starts loadKidsList. Kind 1 places a page
 * of collection rows and updates paging and footer state. Each branch first detaches observers
 * from the LiveData it handles.
 */
package app.kids;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.FragmentKidBinding;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppState;

/**
 * Observes the kids page live data; {@code kind} selects which list is handled.
 */
public final class KidsObserver implements Observer {
    public final int kind;
    public final KidsFragment fragment;

    public KidsObserver(KidsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        int kind = this.kind;
        // Every branch treats the value as a list; kinds 1 and 2 add it to raw lists.
        List<VideoInfoEntity> arr = (List<VideoInfoEntity>) t;
        switch (kind) {
            case 0: {
                final KidsFragment fragment = this.fragment;
                fragment.viewModel.liveTopList.removeObservers(fragment);
                ArrayList<VideoEntity> topList = fragment.topList;
                topList.clear();
                for (VideoInfoEntity videoInfo : arr) {
                    // Prefers the wide backdrop and falls back to the regular backdrop when the
                    // wide one is null or empty.
                    VideoEntity videoEntity = new VideoEntity(videoInfo.getId(), videoInfo.getTitle(),
                            videoInfo.getWideBackdropPath() != null && !videoInfo.getWideBackdropPath().isEmpty() ?
                                    videoInfo.getWideBackdropPath() : videoInfo.getBackdropPath(),
                            videoInfo.getSourceType(), videoInfo.getUpdatedAt(), videoInfo.getVoteAverage(), videoInfo.getStatus());
                    topList.add(videoEntity);
                }
                ArrayList<VideoInfoEntity> topVideoInfos = fragment.topVideoInfos;
                topVideoInfos.clear();
                topVideoInfos.addAll(arr);
                // A full refresh is needed because the list length changes, for example from the
                // ten placeholders.
                fragment.topAdapter.notifyDataSetChanged();
                // An empty response leaves the header in its skeleton state.
                if (!topVideoInfos.isEmpty()) {
                    fragment.bindVideoDetail(topVideoInfos.get(0));
                }
                // Topic config is requested only after the top list, so the chain runs in order.
                fragment.viewModel.getKidTopicConfig();
                fragment.viewModel.liveKidTopic.observe(fragment.getViewLifecycleOwner(), new KidsObserver(fragment, 2));
                break;
            }
            case 1: {
                final KidsFragment fragment = this.fragment;
                fragment.viewModel.liveKidsList.removeObservers(fragment);
                // Clears the flag set by KidsListener.onLoadMore so that focusing the last row can
                // load again.
                fragment.pageInfo.setLoading(false);
                int page = fragment.pageInfo.getPage();
                ArrayList kidsList = fragment.kidsList;
                // The first page replaces all rows and ends a running pull-to-refresh animation.
                if (page == 1) {
                    fragment.rowAdapter.reset();
                    kidsList.clear();
                    kidsList.addAll(arr);
                    fragment.rowAdapter.notifyDataSetChanged();
                    if (((FragmentKidBinding) fragment.binding).refreshLayout.isRefreshing()) {
                        ((FragmentKidBinding) fragment.binding).refreshLayout.finishRefresh(500);
                    }
                } else if (arr.isEmpty()) {
                    // An empty later page marks the end and rolls the page back; for example, if
                    // page 4 returns nothing, the cursor goes back to 3. On TV,
                    // showLoadingFooter(true) is called.
                    fragment.pageInfo.setHasMore(false);
                    fragment.pageInfo.setPage(fragment.pageInfo.getPage() - 1);
                    ((FragmentKidBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                    if (AppState.getInstance().isTv()) {
                        fragment.rowAdapter.showLoadingFooter(true);
                    }
                } else {
                    // A page shorter than the page size is also the last one, but its rows are
                    // still appended.
                    if (arr.size() < fragment.pageInfo.getPageSize()) {
                        fragment.pageInfo.setHasMore(false);
                        ((FragmentKidBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().isTv()) {
                            fragment.rowAdapter.showLoadingFooter(true);
                        }
                    }
                    ((FragmentKidBinding) fragment.binding).refreshLayout.finishLoadMore(500);
                    kidsList.addAll(arr);
                    // The header sits at adapter position 0, so the first new row is at
                    // kidsList.size() + 1 - arr.size(). With 10 old rows and 5 new, size 15 gives
                    // position 11 for 5 items.
                    fragment.rowAdapter.notifyItemRangeInserted((kidsList.size() + 1) - arr.size(), arr.size());
                }
                break;
            }
            default: {
                final KidsFragment fragment = this.fragment;
                fragment.viewModel.liveKidTopic.removeObservers(fragment.getViewLifecycleOwner());
                ArrayList kidTopicList = fragment.kidTopicList;
                kidTopicList.clear();
                kidTopicList.addAll(arr);
                fragment.gridAdapter.notifyDataSetChanged();
                // Collection rows load only after the topics arrive, which completes the chain
                // started in initData.
                fragment.loadKidsList();
                break;
            }
        }
    }
}
