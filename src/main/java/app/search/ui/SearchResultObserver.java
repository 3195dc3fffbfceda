/*
 * Observes the tablet search screen's view-model data and fills its lists: mode 0 handles a
 * recommended-video list, and any other mode handles search results grouped by tag. Both modes
 * write into the activity's own lists (tabs, videos, channels, credits, tags) and then notify the
 * matching adapter, so each list must change before its adapter is told. Once run, mode 0 removes
 * the activity's observers from liveSearch and the other mode from liveSearchResult, so each
 * registration handles one delivery.
 */
package app.search.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.SearchTabletBinding;

import org.drive_hunter.R;

import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.view.UiUtils;

public final class SearchResultObserver implements Observer {

    public final int mode;
    public final SearchTabletActivity target;

    @Override
    public final void onChanged(Object value) {
        SearchTabletActivity searchTabletActivity = this.target;
        switch (this.mode) {
            case 0: {
                // Recommended videos
                List list = (List) value;
                // Observers are removed before the list is checked, so even a null or empty value
                // ends this observation and the screen keeps what it showed.
                searchTabletActivity.viewModel.liveSearch.removeObservers(searchTabletActivity);
                if (list != null && !list.isEmpty()) {
                    searchTabletActivity.getSelectableList().clear();
                    // The tab list is replaced by a single recommend entry.
                    searchTabletActivity.getSelectableList().add(searchTabletActivity.getString(R.string.recommend));
                    searchTabletActivity.selectableAdapter.notifyDataSetChanged();
                    searchTabletActivity.getVideoList().clear();
                    // At most 20 videos are shown: a list of 35 gives subList(0, 20), and a list
                    // of 8 gives all 8.
                    searchTabletActivity.getVideoList().addAll(list.subList(0, Math.min(20, list.size())));
                    searchTabletActivity.videoAdapter.notifyDataSetChanged();
                    Collections.shuffle(new ArrayList(list));
                }
                return;
            }
            default: {
                // Search results grouped by tag
                List list = (List) value;
                // The activity's own tag list is filled below, then read at index 0 and by the
                // empty-view check.
                ArrayList resultList = searchTabletActivity.getTagList();
                resultList.clear();
                searchTabletActivity.getVideoList().clear();
                searchTabletActivity.getSelectableList().clear();
                // Adapters are notified right after clearing, so the views drop old rows before
                // the new data is built.
                searchTabletActivity.selectableAdapter.notifyDataSetChanged();
                searchTabletActivity.videoAdapter.notifyDataSetChanged();
                SearchTabletBinding searchTabletBinding = searchTabletActivity.binding;
                if (list != null && !list.isEmpty()) {
                    searchTabletBinding.rvTab.setVisibility(View.VISIBLE);
                    resultList.addAll(list);
                    boolean hasVideo = false;
                    boolean hasChannel = false;
                    boolean hasPerson = false;
                    // Tag id 2 adds a movie tab and 3 a series tab, each with its video count. Id
                    // 4 adds a channel tab and replaces the channel list, and 5 adds a person tab
                    // and replaces the credit list. Any other id adds no tab but stays in the tag
                    // list.
                    for (TagVideoEntity tagVideoEntity : (ArrayList<TagVideoEntity>) resultList) {
                        if (tagVideoEntity.getTagId() == 2) {
                            searchTabletActivity.getSelectableList().add(searchTabletActivity.getString(R.string.search_movie) + " (" + tagVideoEntity.getVideoList().size() + ")");
                            hasVideo = true;
                        } else if (tagVideoEntity.getTagId() == 3) {
                            searchTabletActivity.getSelectableList().add(searchTabletActivity.getString(R.string.series) + " (" + tagVideoEntity.getVideoList().size() + ")");
                            hasVideo = true;
                        } else if (tagVideoEntity.getTagId() == 4) {
                            searchTabletActivity.getSelectableList().add(searchTabletActivity.getString(R.string.channel) + " (" + tagVideoEntity.getChannelList().size() + ")");
                            ArrayList channelList = searchTabletActivity.getChannelList();
                            channelList.clear();
                            channelList.addAll(tagVideoEntity.getChannelList());
                            searchTabletActivity.channelAdapter.notifyDataSetChanged();
                            hasChannel = true;
                        } else if (tagVideoEntity.getTagId() == 5) {
                            searchTabletActivity.getSelectableList().add(searchTabletActivity.getString(R.string.person) + " (" + tagVideoEntity.getPeopleList().size() + ")");
                            ArrayList personList = searchTabletActivity.getCreditList();
                            personList.clear();
                            personList.addAll(tagVideoEntity.getPeopleList());
                            searchTabletActivity.creditsAdapter.notifyDataSetChanged();
                            hasPerson = true;
                        }
                    }
                    searchTabletActivity.selectableAdapter.notifyDataSetChanged();
                    // The first tag's id becomes the selected index, and tab 0 is highlighted
                    // through setSelectedPosition.
                    searchTabletActivity.setSelectedIndex(((TagVideoEntity) resultList.get(0)).getTagId());
                    searchTabletActivity.selectableAdapter.setSelectedPosition(0);
                    // Videos win over channels, and channels over people. The videos come from the
                    // first tag only: results with tags 3 then 2 show tag 3's videos.
                    if (hasVideo) {
                        searchTabletBinding.rvVideo.setVisibility(View.VISIBLE);
                        searchTabletBinding.rvChannel.setVisibility(View.GONE);
                        searchTabletBinding.rvPerson.setVisibility(View.GONE);
                        searchTabletActivity.getVideoList().addAll(((TagVideoEntity) resultList.get(0)).getVideoList());
                        searchTabletActivity.videoAdapter.notifyDataSetChanged();
                        // Posting the focus request lets it run after the list lays out the new
                        // rows, so a first child exists to focus.
                        searchTabletBinding.rvVideo.post(new FocusRequestRunnable(searchTabletActivity, 0));
                    } else if (hasChannel) {
                        searchTabletBinding.rvChannel.setVisibility(View.VISIBLE);
                        searchTabletBinding.rvVideo.setVisibility(View.GONE);
                        searchTabletBinding.rvPerson.setVisibility(View.GONE);
                        searchTabletBinding.rvChannel.post(new FocusRequestRunnable(searchTabletActivity, 1));
                    } else if (hasPerson) {
                        searchTabletBinding.rvPerson.setVisibility(View.VISIBLE);
                        searchTabletBinding.rvVideo.setVisibility(View.GONE);
                        searchTabletBinding.rvChannel.setVisibility(View.GONE);
                        searchTabletBinding.rvPerson.post(new FocusRequestRunnable(searchTabletActivity, 2));
                    }
                }
                // The empty view is shown when the tag list is empty, which covers both a null and
                // an empty result.
                searchTabletBinding.emptyView.setVisibility(!resultList.isEmpty() ? View.GONE : View.VISIBLE);
                searchTabletActivity.viewModel.liveSearchResult.removeObservers(searchTabletActivity);
                // Only this mode dismisses the progress dialog, and only after the results are in
                // place.
                UiUtils.dismissProgressDialog();
                return;
            }
        }
    }

    public SearchResultObserver(SearchTabletActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
