package app.iptv.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.dispatch.ItemClickListener;
import app.iptv2.IptvPlaylistManager;
import app.search.TabletFocusRunnable;
import app.search.TvFocusRunnable;
import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.api.database.entity.ServerEntity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

/**
 * One LiveData observer shared by three flows, chosen by kind; target, index and value are cast
 * per kind in onChanged, so a constructor must pair each kind with the matching target type or
 * onChanged throws ClassCastException.
 */
public final class ResultObserver
        implements Observer {

    // 0: server removal result, 1: tablet search result, other: TV search result
    public final int kind;
    public final Object target;
    public final int index;
    public final Object value;

    /**
     * Server-removal observer (kind 0): index is the adapter position of the server being removed
     * and value is that server.
     */
    public ResultObserver(ItemClickListener listener,
                          ServerEntity value,
                          int index) {

        this.kind = 0;
        this.target = listener;
        this.value = value;
        this.index = index;
    }

    /**
     * Search observer: index is the search sequence number captured when the search was issued,
     * and value is the keyword that was searched.
     */
    public ResultObserver(BaseActivity activity,
                          int index,
                          String keyword,
                          int kind) {

        this.kind = kind;
        this.target = activity;
        this.index = index;
        this.value = keyword;
    }

    @Override
    public void onChanged(Object rawResult) {

        switch (kind) {

            case 0: {
                Boolean result = (Boolean) rawResult;
                ItemClickListener dispatcher =
                        (ItemClickListener) target;

                UiUtils.dismissProgressDialog();

                IptvListFragment fragment = (IptvListFragment) dispatcher.target;
                // Drops the observer so a later emission of liveIptv cannot repeat the removal and
                // delete a second row at the same index.
                fragment.viewModel.liveIptv.removeObservers(fragment.getViewLifecycleOwner());

                if (result) {
                    // The playlist manager and the in-memory list are changed only on success; on
                    // false the list stays as it was.
                    IptvPlaylistManager.getInstance().removeServer(((ServerEntity) value).getId());

                    ArrayList<ServerEntity> servers = fragment.servers;
                    // Removes by position, not by value: index must still point at this server, or
                    // a different row disappears.
                    servers.remove(index);
                    fragment.serverAdapter.notifyItemRemoved(index);

                    // Rebinds the rows that moved up after the removal; skipped when the last row
                    // was removed and nothing follows it.
                    if (index != servers.size()) {
                        fragment.serverAdapter.notifyItemRangeChanged(index, servers.size());
                    }

                    // With the last server gone, showResults refreshes the list so the footer can
                    // take focus.
                    if (servers.isEmpty()) {
                        fragment.showResults();
                    }
                }
                return;
            }

            case 1: {
                List<TagVideoEntity> result =
                        (List<TagVideoEntity>) rawResult;

                SearchTabletActivity activity =
                        (SearchTabletActivity) target;

                String query = (String) value;

                // Stale result guard: only the newest search may update the screen, so a slow
                // reply to an older query is ignored.
                if (index != activity.searchCount) {
                    return;
                }

                // A null keyword is stored as "" so adapters never receive null.
                activity.tagAdapter.keyword = query == null ? "" : query;
                activity.videoAdapter.keyword = query == null ? "" : query;
                activity.resultAdapter.keyword = query != null ? query : "";

                // Cleared before filling, so an empty or null result leaves every list empty and
                // shows the empty view below.
                activity.tagVideoList.clear();
                activity.videoList.clear();
                activity.recommendList.clear();

                activity.recommendAdapter.notifyDataSetChanged();
                activity.videoAdapter.notifyDataSetChanged();

                boolean hasCategory = false;
                boolean hasChannel = false;
                boolean hasCredit = false;

                if (result != null && !result.isEmpty()) {

                    activity.binding.rvSearchResultTitle
                            .setVisibility(View.VISIBLE);

                    activity.tagVideoList.addAll(result);

                    for (TagVideoEntity entity : activity.tagVideoList) {

                        // Tag ids: 2 movies, 3 series, 4 channels, 5 people; other ids get no
                        // summary row. Each row reads like "Label (12)", where 12 is the size of
                        // that tag's list.
                        if (entity.getTagId() == 2) {

                            hasCategory = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.search_movie) +
                                            " (" + entity.getVideoList().size() + ")");

                        } else if (entity.getTagId() == 3) {

                            hasCategory = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.series) +
                                            " (" + entity.getVideoList().size() + ")");

                        } else if (entity.getTagId() == 4) {

                            hasChannel = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.channel) +
                                            " (" + entity.getChannelList().size() + ")");

                            activity.tagList.clear();
                            activity.tagList.addAll(entity.getChannelList());
                            activity.tagAdapter.notifyDataSetChanged();

                        } else if (entity.getTagId() == 5) {

                            hasCredit = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.person) +
                                            " (" + entity.getPeopleList().size() + ")");

                            activity.resultList.clear();
                            activity.resultList.addAll(entity.getPeopleList());
                            activity.resultAdapter.notifyDataSetChanged();
                        }
                    }

                    activity.recommendAdapter.notifyDataSetChanged();

                    // The first tag's id, not a list index, becomes the current selection; for
                    // example it is 4 when channels come first.
                    activity.selectedPosition =
                            activity.tagVideoList.get(0).getTagId();

                    activity.recommendAdapter.setSelectedPosition(0);

                    // Priority is video, then channel, then person, whatever order the tags
                    // arrived in.
                    if (hasCategory) {

                        activity.binding.rvSearchVideoResult.setVisibility(View.VISIBLE);
                        activity.binding.rvSearchChannelResult.setVisibility(View.GONE);
                        activity.binding.rvSearchPersonResult.setVisibility(View.GONE);

                        // Takes the videos of the first tag. If a channel or person tag comes
                        // before any video tag, this list may hold no videos.
                        activity.videoList.addAll(
                                activity.tagVideoList.get(0).getVideoList());

                        activity.videoAdapter.notifyDataSetChanged();

                        activity.binding.rvSearchVideoResult.post(
                                new TabletFocusRunnable(activity, 1));

                    } else if (hasChannel) {

                        activity.binding.rvSearchChannelResult.setVisibility(View.VISIBLE);
                        activity.binding.rvSearchVideoResult.setVisibility(View.GONE);
                        activity.binding.rvSearchPersonResult.setVisibility(View.GONE);

                        activity.binding.rvSearchChannelResult
                                .scrollToPositionAtStart(0);

                        // Focus is requested on the next animation frame so it happens after the
                        // scroll has been laid out.
                        activity.binding.rvSearchChannelResult.postOnAnimation(
                                new TabletFocusRunnable(activity, 2));

                    } else if (hasCredit) {

                        activity.binding.rvSearchPersonResult.setVisibility(View.VISIBLE);
                        activity.binding.rvSearchVideoResult.setVisibility(View.GONE);
                        activity.binding.rvSearchChannelResult.setVisibility(View.GONE);

                        activity.binding.rvSearchPersonResult.post(
                                new TabletFocusRunnable(activity, 3));
                    }
                }

                // Based on tagVideoList rather than result, so a null result and an empty result
                // both show the empty view.
                activity.binding.emptyView.setVisibility(
                        activity.tagVideoList.isEmpty()
                                ? View.VISIBLE
                                : View.GONE);

                // One observer per search: it is removed after the first delivery that passes the
                // sequence check.
                activity.viewModel
                        .liveSearchResult
                        .removeObservers(activity);

                UiUtils.dismissProgressDialog();
                return;
            }

            // The TV version of the tablet branch, with the same tag ids and priority, but it uses
            // searchSeq, tagList/hotList and TvFocusRunnable.
            default: {
                List<TagVideoEntity> result =
                        (List<TagVideoEntity>) rawResult;

                SearchTvActivity activity =
                        (SearchTvActivity) target;

                String query = (String) value;

                if (index != activity.searchSeq) {
                    return;
                }

                activity.tagAdapter.keyword = query == null ? "" : query;
                activity.videoAdapter.keyword = query == null ? "" : query;
                activity.hotAdapter.keyword = query != null ? query : "";

                // The dialog is dismissed only after the stale check, so an ignored reply leaves
                // it showing.
                UiUtils.dismissProgressDialog();

                activity.tagList.clear();
                activity.videoList.clear();
                activity.recommendList.clear();

                activity.historyAdapter.notifyDataSetChanged();
                activity.videoAdapter.notifyDataSetChanged();

                boolean hasCategory = false;
                boolean hasChannel = false;
                boolean hasCredit = false;

                if (result != null && !result.isEmpty()) {

                    activity.binding.resultTitleList.setVisibility(View.VISIBLE);

                    activity.tagList.addAll(result);

                    for (TagVideoEntity entity : activity.tagList) {

                        if (entity.getTagId() == 2) {

                            hasCategory = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.search_movie) +
                                            " (" + entity.getVideoList().size() + ")");

                        } else if (entity.getTagId() == 3) {

                            hasCategory = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.series) +
                                            " (" + entity.getVideoList().size() + ")");

                        } else if (entity.getTagId() == 4) {

                            hasChannel = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.channel) +
                                            " (" + entity.getChannelList().size() + ")");

                            activity.hotList.clear();
                            activity.hotList.addAll(entity.getChannelList());
                            activity.tagAdapter.notifyDataSetChanged();

                        } else if (entity.getTagId() == 5) {

                            hasCredit = true;

                            activity.recommendList.add(
                                    activity.getString(R.string.person) +
                                            " (" + entity.getPeopleList().size() + ")");

                            activity.resultList.clear();
                            activity.resultList.addAll(entity.getPeopleList());
                            activity.hotAdapter.notifyDataSetChanged();
                        }
                    }

                    activity.historyAdapter.notifyDataSetChanged();

                    activity.lastPosition =
                            activity.tagList.get(0).getTagId();

                    activity.historyAdapter.setSelectedPosition(0);

                    if (hasCategory) {

                        activity.binding.videoResultList.setVisibility(View.VISIBLE);
                        activity.binding.channelResultList.setVisibility(View.GONE);
                        activity.binding.personResultList.setVisibility(View.GONE);

                        activity.videoList.addAll(
                                activity.tagList.get(0).getVideoList());

                        activity.videoAdapter.notifyDataSetChanged();

                        activity.binding.videoResultList.post(
                                new TvFocusRunnable(activity, 7));

                    } else if (hasChannel) {

                        activity.binding.channelResultList.setVisibility(View.VISIBLE);
                        activity.binding.videoResultList.setVisibility(View.GONE);
                        activity.binding.personResultList.setVisibility(View.GONE);

                        activity.binding.channelResultList
                                .scrollToPositionAtStart(0);

                        activity.binding.channelResultList.postOnAnimation(
                                new TvFocusRunnable(activity, 8));

                    } else if (hasCredit) {

                        activity.binding.personResultList.setVisibility(View.VISIBLE);
                        activity.binding.videoResultList.setVisibility(View.GONE);
                        activity.binding.channelResultList.setVisibility(View.GONE);

                        activity.binding.personResultList.post(
                                new TvFocusRunnable(activity, 0));
                    }
                }

                activity.binding.emptyView.setVisibility(
                        activity.tagList.isEmpty()
                                ? View.VISIBLE
                                : View.GONE);

                activity.viewModel
                        .liveSearchResult
                        .removeObservers(activity);

                return;
            }
        }
    }
}
