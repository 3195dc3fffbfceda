/*
 * TV counterpart of SearchResultObserver with the modes swapped: mode 0 handles search results
 * grouped by tag, and any other mode handles recommended videos. Both modes fill the activity's
 * own lists (tabs, videos, channels, credits, tags) and notify the matching adapters after each
 * change. Mode 0 removes the activity's liveSearchResult observers and the other mode its
 * liveSearch observers. After filling, mode 0 posts TvFocusRunnable modes 5, 6 or 7 to focus the
 * first visible result.
 */
package app.search.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.SearchBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.view.UiUtils;

public final class TvSearchResultObserver implements Observer {

    public final int mode;
    public final SearchTvActivity target;

    @Override
    public final void onChanged(Object value) {
        SearchTvActivity searchTvActivity = this.target;
        switch (this.mode) {
            case 0: {
                // Search results grouped by tag
                List list = (List) value;
                // The progress dialog is dismissed first, before any list work, so it closes even
                // when the result is null or empty.
                UiUtils.dismissProgressDialog();
                // The activity's own tag list is refilled below, then read at index 0 and by the
                // empty-view check.
                ArrayList resultList = searchTvActivity.getTagList();
                resultList.clear();
                searchTvActivity.getVideoList().clear();
                searchTvActivity.getSelectableList().clear();
                // Adapters are told right after clearing, so old rows disappear before the new
                // data arrives.
                searchTvActivity.selectableAdapter.notifyDataSetChanged();
                searchTvActivity.videoAdapter.notifyDataSetChanged();
                SearchBinding searchBinding = searchTvActivity.binding;
                if (list != null && !list.isEmpty()) {
                    searchBinding.rvSearchResultTitle.setVisibility(View.VISIBLE);
                    resultList.addAll(list);
                    boolean hasVideo = false;
                    boolean hasChannel = false;
                    boolean hasPerson = false;
                    // Ids 2 and 3 add movie and series tabs with video counts, while 4 and 5 add
                    // channel and person tabs and replace those lists. Other ids add no tab but
                    // stay in the tag list.
                    for (TagVideoEntity tagVideoEntity : (ArrayList<TagVideoEntity>) resultList) {
                        if (tagVideoEntity.getTagId() == 2) {
                            searchTvActivity.getSelectableList().add(searchTvActivity.getString(R.string.search_movie) + " (" + tagVideoEntity.getVideoList().size() + ")");
                            hasVideo = true;
                        } else if (tagVideoEntity.getTagId() == 3) {
                            searchTvActivity.getSelectableList().add(searchTvActivity.getString(R.string.series) + " (" + tagVideoEntity.getVideoList().size() + ")");
                            hasVideo = true;
                        } else if (tagVideoEntity.getTagId() == 4) {
                            searchTvActivity.getSelectableList().add(searchTvActivity.getString(R.string.channel) + " (" + tagVideoEntity.getChannelList().size() + ")");
                            ArrayList channelList = searchTvActivity.getChannelList();
                            channelList.clear();
                            channelList.addAll(tagVideoEntity.getChannelList());
                            searchTvActivity.channelAdapter.notifyDataSetChanged();
                            hasChannel = true;
                        } else if (tagVideoEntity.getTagId() == 5) {
                            searchTvActivity.getSelectableList().add(searchTvActivity.getString(R.string.person) + " (" + tagVideoEntity.getPeopleList().size() + ")");
                            ArrayList personList = searchTvActivity.getCreditList();
                            personList.clear();
                            personList.addAll(tagVideoEntity.getPeopleList());
                            searchTvActivity.creditsAdapter.notifyDataSetChanged();
                            hasPerson = true;
                        }
                    }
                    searchTvActivity.selectableAdapter.notifyDataSetChanged();
                    // The first tag's id becomes the selected index, which TvItemKeyListener later
                    // looks up to move back to the tab, and tab 0 is highlighted.
                    searchTvActivity.setSelectedIndex(((TagVideoEntity) resultList.get(0)).getTagId());
                    searchTvActivity.selectableAdapter.setSelectedPosition(0);
                    // Videos win over channels, and channels over people. Videos come from the
                    // first tag only: tags 3 then 2 show tag 3's videos.
                    if (hasVideo) {
                        searchBinding.rvSearchVideoResult.setVisibility(View.VISIBLE);
                        searchBinding.rvSearchChannelResult.setVisibility(View.GONE);
                        searchBinding.rvSearchPersonResult.setVisibility(View.GONE);
                        searchTvActivity.getVideoList().addAll(((TagVideoEntity) resultList.get(0)).getVideoList());
                        searchTvActivity.videoAdapter.notifyDataSetChanged();
                        // Posted so the first video row exists when focus is requested.
                        searchBinding.rvSearchVideoResult.post(new TvFocusRunnable(searchTvActivity, 5));
                    } else if (hasChannel) {
                        searchBinding.rvSearchChannelResult.setVisibility(View.VISIBLE);
                        searchBinding.rvSearchVideoResult.setVisibility(View.GONE);
                        searchBinding.rvSearchPersonResult.setVisibility(View.GONE);
                        searchBinding.rvSearchChannelResult.post(new TvFocusRunnable(searchTvActivity, 6));
                    } else if (hasPerson) {
                        searchBinding.rvSearchPersonResult.setVisibility(View.VISIBLE);
                        searchBinding.rvSearchVideoResult.setVisibility(View.GONE);
                        searchBinding.rvSearchChannelResult.setVisibility(View.GONE);
                        searchBinding.rvSearchPersonResult.post(new TvFocusRunnable(searchTvActivity, 7));
                    }
                }
                // Shown exactly when the tag list is empty, so null and empty results both reach
                // it.
                searchBinding.emptyView.setVisibility(!resultList.isEmpty() ? View.GONE : View.VISIBLE);
                // Removing the observers after one delivery means each search needs a fresh
                // registration.
                searchTvActivity.viewModel.liveSearchResult.removeObservers(searchTvActivity);
                return;
            }
            default: {
                // Recommended videos
                List list = (List) value;
                // Observers are removed before the value is checked, so a null or empty list also
                // ends this observation.
                searchTvActivity.viewModel.liveSearch.removeObservers(searchTvActivity);
                if (list != null && !list.isEmpty()) {
                    searchTvActivity.getSelectableList().clear();
                    searchTvActivity.getSelectableList().add(searchTvActivity.getString(R.string.recommend));
                    searchTvActivity.selectableAdapter.notifyDataSetChanged();
                    searchTvActivity.getVideoList().clear();
                    // At most 20 videos are shown: 35 recommendations give the first 20, and 8
                    // give all 8.
                    searchTvActivity.getVideoList().addAll(list.subList(0, Math.min(20, list.size())));
                    searchTvActivity.videoAdapter.notifyDataSetChanged();
                    Collections.shuffle(new ArrayList(list));
                }
                return;
            }
        }
    }

    public TvSearchResultObserver(SearchTvActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
