/*
 * Runs one step of the kids screen's loading chain, selected by type. Type 0 fills the poster
 * list, then requests the topic config and observes it with type 1. Type 1 fills the topics and
 * then calls loadKidsList, whose result is handled by the default branch, which either replaces
 * the video list or appends a page. Each branch first removes the observers of the LiveData it
 * came from, so every delivery is handled once per request.
 */
package app.ui.kids;

import androidx.lifecycle.Observer;

import java.util.List;

import app.binding.FragmentKidBinding;

import xyz.dortavo.api.entity.KidTopicEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.utils.AppState;

public final class KidsObserver implements Observer {
    public final KidsFragment fragment;
    public final int type;

    public KidsObserver(KidsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment ;
    }



    @Override
    public void onChanged(Object o) {
        switch (type){
            case 0:
                // callback 1
                List<VideoInfoEntity> data = (List<VideoInfoEntity>) o;
                fragment.viewModel.liveTopList.removeObservers(fragment);
                fragment.posterList.clear();
                for (VideoInfoEntity item : data) {
                    // The wide backdrop is used when it is non-null and non-empty; otherwise the
                    // plain backdrop is used.
                    fragment.posterList.add(new VideoEntity(
                            item.getId(),
                            item.getTitle(),
                            (item.getWideBackdropPath() != null && !item.getWideBackdropPath().isEmpty()) ?
                                    item.getWideBackdropPath() :
                                    item.getBackdropPath(),
                            item.getSourceType(),
                            item.getUpdatedAt(),
                            item.getVoteAverage(),
                            item.getStatus()

                    ));
                }
                fragment.posterIds.clear();
                // posterIds holds the full entities in the same order as posterList, so entry 0
                // here matches the first poster shown.
                fragment.posterIds.addAll(data);
                fragment.posterAdapter.notifyDataSetChanged();
                if (!fragment.posterIds.isEmpty())
                    fragment.showVideoDetail(fragment.posterIds.get(0));
                //Call callback 2
                (fragment.viewModel).getKidTopicConfig();
                fragment.viewModel.liveKidTopic.observe(fragment.getViewLifecycleOwner(), new KidsObserver(fragment, 1));
                break;
            case 1:

                List<KidTopicEntity> data2 = (List<KidTopicEntity>) o;
                fragment.viewModel.liveKidTopic.removeObservers(fragment.getViewLifecycleOwner());

                fragment.topicList.clear();
                fragment.topicList.addAll(data2);
                fragment.topicAdapter.notifyDataSetChanged();

                fragment.loadKidsList();
                break;
            default:
                List<VideoInfoEntity> kids = (List<VideoInfoEntity>) o;
                fragment.viewModel.liveKidsList.removeObservers(fragment);
                fragment.pageInfo.setLoading(false);
                // Page 1 comes from an initial load or a refresh, so the list is replaced instead
                // of appended, and any "no more" footer from earlier is hidden.
                if (fragment.pageInfo.getPage() == 1) {
                    fragment.videoAdapter.setFooterVisible(false);
                    fragment.videoList.clear();
                    fragment.videoList.addAll(kids);
                    fragment.videoAdapter.notifyDataSetChanged();
                    if (((FragmentKidBinding) fragment.binding).refreshLayout.isRefreshing())
                        ((FragmentKidBinding) fragment.binding).refreshLayout.finishRefresh(500);
                } else {
                    // An empty page means the previous page was the last one, so the page counter
                    // is lowered back to the last page that returned data.
                    if (kids.isEmpty()) {
                        fragment.pageInfo.setHasMore(false);
                        //Find out how many time data load
                        fragment.pageInfo.setPage(fragment.pageInfo.getPage() - 1);
                        ((FragmentKidBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                        if (AppState.getInstance().enabled)
                            fragment.videoAdapter.setFooterVisible(true);
                    } else {
                        // A page shorter than pageSize is also taken as the last page, but its
                        // items are still appended below.
                        if (kids.size() < fragment.pageInfo.getPageSize()) {
                            fragment.pageInfo.setHasMore(false);
                            ((FragmentKidBinding) fragment.binding).refreshLayout.setNoMoreData(true);
                            if (AppState.getInstance().enabled)
                                fragment.videoAdapter.setFooterVisible(true);
                        }
                        ((FragmentKidBinding) fragment.binding).refreshLayout.finishLoadMore(500);
                        fragment.videoList.addAll(kids);
                        // Example: with 20 items already loaded and a page of 10, the list grows
                        // to 30 and the insertion is reported from index 21 for 10 items.
                        fragment.videoAdapter.notifyItemRangeInserted(fragment.videoList.size()+1-kids.size(), kids.size());
                    }
                }
        }
    }
}
