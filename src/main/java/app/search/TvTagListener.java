/*
 * Tag tab listener for the TV search screen. A tab that gains focus has performClick called on it
 * unless its tag id already equals activity.lastPosition. onItemClick stores the tag id in
 * lastPosition and moves the tab adapter's selection to the clicked index. It then shows one of
 * three result views: tag 4 the channel list, tag 5 the person list, and any other tag the video
 * list refilled from that tag's videos.
 */
package app.search;

import android.view.View;

import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.FragmentSearchBinding;

public final class TvTagListener implements OnItemListener {
    public final SearchTvActivity activity;

    public TvTagListener(SearchTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        OnItemListener.super.onItemClick(view, position);
        // 列表为空
        if (activity.tagList.isEmpty()) {
            return;
        }
        // 切换位置和当前位置相同
        if (activity.lastPosition == activity.tagList.get(position).getTagId()) {
            return;
        }
        // 防止越界
        if (position < 0 || position >= activity.tagList.size()) {
            return;
        }
        // 开始设置列表
        activity.focusedView = null;
        // lastPosition stores the tag id, not the index, to match the comparison above. Example:
        // index 1 with tag id 4 stores 4 and selects tab 1. focusedView, which the key listeners
        // set on D-pad left, is cleared first so no item from the earlier tab stays remembered.
        activity.lastPosition = activity.tagList.get(position).getTagId();
        activity.historyAdapter.setSelectedPosition(position);
        if (activity.tagList.get(position).getTagId() == 4) {
            ((FragmentSearchBinding) activity.binding).rvSearchVideoResult.setVisibility(View.GONE);
            ((FragmentSearchBinding) activity.binding).rvSearchChannelResult.setVisibility(View.VISIBLE);
            ((FragmentSearchBinding) activity.binding).rvSearchChannelResult.scrollToPositionAtStart(0);
            ((FragmentSearchBinding) activity.binding).rvSearchPersonResult.setVisibility(View.GONE);
        } else if (activity.tagList.get(position).getTagId() == 5) {
            ((FragmentSearchBinding) activity.binding).rvSearchVideoResult.setVisibility(View.GONE);
            ((FragmentSearchBinding) activity.binding).rvSearchChannelResult.setVisibility(View.GONE);
            ((FragmentSearchBinding) activity.binding).rvSearchPersonResult.setVisibility(View.VISIBLE);
        } else {
            // The shared videoList is cleared and refilled in place, and the adapter is notified
            // before the video list scrolls back to position 0.
            activity.videoList.clear();
            ((FragmentSearchBinding) activity.binding).rvSearchVideoResult.setVisibility(View.VISIBLE);
            ((FragmentSearchBinding) activity.binding).rvSearchChannelResult.setVisibility(View.GONE);
            ((FragmentSearchBinding) activity.binding).rvSearchPersonResult.setVisibility(View.GONE);
            activity.videoList.addAll(activity.tagList.get(position).getVideoList());
            activity.videoAdapter.notifyDataSetChanged();
            ((FragmentSearchBinding) activity.binding).rvSearchVideoResult.scrollToPosition(0);
        }
    }

    @Override
    public final void onItemFocus(View view, int position) {
        // 列表为空
        if (activity.tagList.isEmpty()) {
            return;
        }
        // 切换位置和当前位置相同
        if (activity.lastPosition == activity.tagList.get(position).getTagId()) {
            return;
        }
        view.performClick();
    }
}
