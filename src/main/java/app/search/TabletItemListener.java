/*
 * Item listener for the tablet search screen, and the constructor's action picks the list it
 * serves. Action 0 opens a channel from tagList, 1 a person from resultList, and 2 switches tag
 * tabs from tagVideoList. Any other value replays a historyList entry. Each click reads the
 * activity's shared lists by position, so those lists must match what the list views show. Tab
 * clicks keep the chosen tag id in activity.selectedPosition and switch which of the video,
 * channel and person result views is visible.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.search.SearchTabletActivity;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.FragmentSearchTabletBinding;
import client.ApiClient;
import app.roles.util.CompareUtils;

public final class TabletItemListener implements OnItemListener {
    public final SearchTabletActivity activity;
    public final int action;

    public TabletItemListener(SearchTabletActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (action) {
            default: {
                // 搜索历史
                ((FragmentSearchTabletBinding) activity.binding).etSearchInput.setText(activity.historyList.get(position));
                activity.performSearch(activity.historyList.get(position));
                break;
            }
            case 0: {
                OnItemListener.super.onItemClick(view, position);
                // The channel is looked up again by the clicked tagList item's id. The launch
                // itself still passes the tagList item and its category id, not the looked-up
                // entity.
                LiveChannelEntity channelEntity = ApiClient.getInstance().getChannelById(activity.tagList.get(position).getId());
                if (channelEntity == null) {
                    UiUtils.showTip(activity, activity.getString(R.string.no_video_source));
                } else {
                    // A premium channel the plan does not cover shows the subscription prompt; any
                    // other opens the live screen directly.
                    if (ApiClient.getPremiumLevel(channelEntity) > 1) {
                        CompareUtils.showSubscriptionLimitDialog(activity);
                    } else {
                        LiveActivity.launch(activity, activity.tagList.get(position), activity.tagList.get(position).getCategoryId());
                    }
                }
                break;
            }
            case 1: {
                // 演员点击
                OnItemListener.super.onItemClick(view, position);
                Bundle bundle = new Bundle();
                // The person goes to PersonActivity as a Parcelable under the "person" key.
                bundle.putParcelable("person", activity.resultList.get(position));
                PersonActivity.start(activity, bundle);
                break;
            }
            case 2: {
                // The scroll view returns to the top before any check, so even an empty or
                // repeated tab click scrolls it up.
                OnItemListener.super.onItemClick(view, position);
                ((FragmentSearchTabletBinding) activity.binding).nestedScrollView.scrollTo(0, 0);
                // 列表为空
                if (activity.tagVideoList.isEmpty()) {
                    return;
                }
                // 切换位置和当前位置相同
                if (activity.selectedPosition == activity.tagVideoList.get(position).getTagId()) {
                    return;
                }
                // 防止越界
                if (position < 0 || position >= activity.tagVideoList.size()) {
                    return;
                }
                // selectedPosition holds the tag id, matching the comparison above, while the
                // adapter gets the list index. Example: clicking index 2 whose tag id is 5 stores
                // 5 and selects row 2.
                activity.selectedPosition = activity.tagVideoList.get(position).getTagId();
                activity.recommendAdapter.setSelectedPosition(position);
                // 开始设置列表
                if (activity.tagVideoList.get(position).getTagId() == 4) {
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchVideoResult.setVisibility(View.GONE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchChannelResult.setVisibility(View.VISIBLE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchChannelResult.scrollToPositionAtStart(0);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchPersonResult.setVisibility(View.GONE);
                } else if (activity.tagVideoList.get(position).getTagId() == 5) {
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchVideoResult.setVisibility(View.GONE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchChannelResult.setVisibility(View.GONE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchPersonResult.setVisibility(View.VISIBLE);
                } else {
                    // Any tag other than 4 (channel view) or 5 (person view) refills the shared
                    // videoList from that tag's own videos. The list is cleared, refilled and the
                    // adapter notified, after the video list has been scrolled to position 0.
                    activity.videoList.clear();
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchVideoResult.scrollToPosition(0);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchVideoResult.setVisibility(View.VISIBLE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchChannelResult.setVisibility(View.GONE);
                    ((FragmentSearchTabletBinding) activity.binding).rvSearchPersonResult.setVisibility(View.GONE);
                    activity.videoList.addAll(activity.tagVideoList.get(position).getVideoList());
                    activity.videoAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
