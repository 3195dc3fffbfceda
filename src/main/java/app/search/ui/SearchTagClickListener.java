/*
 * Handles focus and clicks on the search page's tag bar by switching which of three result lists
 * is shown. Focusing a tag clicks it unless its tag id is already the selected one, so moving
 * focus selects tags. A click stores the tag id on the activity, highlights the position in the
 * tag adapter, then shows the channel list (id 4), the person list (id 5), or otherwise refills
 * the shared video list with that tag's videos.
 */
package app.search.ui;

import android.view.View;

import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.dortavo.api.entity.TagVideoEntity;
import xyz.dortavo.view.list.OnItemListener;

// 搜索结果标签栏的 OnItemListener 实现。
// 作用：处理搜索页面标签栏的点击与聚焦行为。
//       根据选中的标签类型切换对应的结果列表（视频/频道/人物），
//       并更新列表中的视频数据源。
public final class SearchTagClickListener implements OnItemListener {
    public final SearchTvActivity activity;

    // 构造函数：持有 SearchTvActivity 引用。
    public SearchTagClickListener(SearchTvActivity activity) {
        this.activity = activity;
    }

    // 标签获得焦点时，若不是当前选中的标签，则触发该标签的点击。
    @Override
    public void onItemFocus(android.view.View v, int position) {
        if (activity.getTagList().isEmpty()) return;
        // The activity's selected index holds a tag id, not a list position, so the comparison
        // uses getTagId.
        if (activity.getSelectedIndex() == ((TagVideoEntity) activity.getTagList().get(position)).getTagId()) return;
        v.performClick();
    }

    // 当标签被点击时的回调。
    // 更新 selectedTagId 和选中索引，切换 RecyclerView 的可见性，
    // 并加载对应标签下的视频列表。
    @Override
    public void onItemClick(android.view.View v, int position) {
        OnItemListener.super.onItemClick(v, position);
        if (activity.getTagList().isEmpty()) return;
        if (activity.getSelectedIndex() == ((TagVideoEntity) activity.getTagList().get(position)).getTagId()) return;
        if (position < 0 || position >= activity.getTagList().size()) return;

        // For example, a tag at position 2 with id 7 stores 7 here while the adapter below
        // receives 2.
        activity.setSelectedIndex(((TagVideoEntity) activity.getTagList().get(position)).getTagId());
        activity.selectableAdapter.setSelectedPosition(position);

        // Channel and person tags leave the video list's contents unchanged; only visibility
        // switches.
        if (((TagVideoEntity) activity.getTagList().get(position)).getTagId() == 4) {
            activity.binding.rvSearchVideoResult.setVisibility(View.GONE);
            activity.binding.rvSearchChannelResult.setVisibility(View.VISIBLE);
            activity.binding.rvSearchChannelResult.scrollToPosition(0);
            activity.binding.rvSearchPersonResult.setVisibility(View.GONE);
            return;
        }
        if (((TagVideoEntity) activity.getTagList().get(position)).getTagId() == 5) {
            activity.binding.rvSearchVideoResult.setVisibility(View.GONE);
            activity.binding.rvSearchChannelResult.setVisibility(View.GONE);
            activity.binding.rvSearchPersonResult.setVisibility(View.VISIBLE);
            return;
        }

        // Clearing before addAll makes the list hold only this tag's videos rather than appending.
        activity.getVideoList().clear();

        activity.binding.rvSearchVideoResult.setVisibility(View.VISIBLE);
        activity.binding.rvSearchChannelResult.setVisibility(View.GONE);
        activity.binding.rvSearchPersonResult.setVisibility(View.GONE);
        activity.getVideoList().addAll(((TagVideoEntity) activity.getTagList().get(position)).getVideoList());

        // The adapter is notified after the list is changed in place, so the video rows redraw
        // from the new data.
        activity.videoAdapter.notifyDataSetChanged();
        activity.binding.rvSearchVideoResult.scrollToPosition(0);
    }
}
