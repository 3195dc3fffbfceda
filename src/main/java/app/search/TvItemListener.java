/*
 * Item listener for the TV search screen: action 0 serves the hot channel list and any other value
 * the person results. onItemKey limits D-pad moves: it swallows down near the end of the list and
 * moves the result title selection on up from the first positions. On left from positions that
 * divide evenly, it focuses the search input and remembers the item in activity.focusedView. Only
 * ACTION_DOWN events are acted on, and everything else returns false. onItemClick opens a live
 * channel or a person page.
 */
package app.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import org.drive_hunter.R;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.feature.search.SearchTvActivity;
import xyz.zenvevik.feature.vod.info.PersonActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

import app.ui.binding.FragmentSearchBinding;
import app.dialog.DialogBindingDispatcher;
import client.ApiClient;
import app.roles.util.CompareUtils;

public final class TvItemListener implements OnItemListener {
    public final SearchTvActivity activity;
    public final int action;

    public TvItemListener(SearchTvActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final boolean onItemKey(View v, int keyCode, KeyEvent event, int position) {
        switch (action) {
            case 0: {
                // Hot list example with 10 items: down is swallowed only at position 9 (9 > 8). Up
                // goes to the titles from positions 0 and 1. Left goes to the input at positions
                // 0, 2, 4, 6 and 8.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > activity.hotList.size() - 2
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 2
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Each tag is mapped through DialogBindingDispatcher(20), and the title
                    // selection moves to the index of lastPosition in that list. If lastPosition
                    // is missing, indexOf gives -1, and that is the value setSelection receives.
                    List<Integer> list = com.annimon.stream.Stream.of(activity.tagList).map(new DialogBindingDispatcher(20)).toList();
                    int index = list.indexOf(activity.lastPosition);
                    ((FragmentSearchBinding) activity.binding).rvSearchResultTitle.setSelection(index);
                    return true;
                } else if (UiUtils.isDpadLeft(keyCode) && position % 2 == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.inputView.focus();
                    activity.focusedView = v;
                    return true;
                }
                return false;
            }
            default: {
                // Person results step by 4. With 10 items, down is swallowed at positions 7, 8 and
                // 9, up goes to the titles from positions 0 to 3, and left goes to the input at
                // positions 0, 4 and 8.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position > activity.resultList.size() - 4
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 4
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    List<Integer> list = com.annimon.stream.Stream.of(activity.tagList).map(new DialogBindingDispatcher(20)).toList();
                    int index = list.indexOf(activity.lastPosition);
                    ((FragmentSearchBinding) activity.binding).rvSearchResultTitle.setSelection(index);
                    return true;
                } else if (UiUtils.isDpadLeft(keyCode) && position % 4 == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.inputView.focus();
                    activity.focusedView = v;
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (action) {
            default: {
                // 演员点击
                OnItemListener.super.onItemClick(view, position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("person", activity.resultList.get(position));
                PersonActivity.start(activity, bundle);
                break;
            }
            case 0: {
                OnItemListener.super.onItemClick(view, position);
                // The hot channel is looked up again by id; a missing channel shows a tip, a
                // premium channel the plan does not cover shows the subscription prompt, and any
                // other starts playback.
                LiveChannelEntity channelEntity = ApiClient.getInstance().getChannelById(activity.hotList.get(position).getId());
                if (channelEntity == null) {
                    UiUtils.showTip(activity, activity.getString(R.string.no_video_source));
                } else {
                    if (ApiClient.getPremiumLevel(channelEntity) > 1) {
                        CompareUtils.showSubscriptionLimitDialog(activity);
                    } else {
                        LiveActivity.launch(activity, activity.hotList.get(position), activity.hotList.get(position).getCategoryId());
                    }
                }
                break;
            }
        }
    }
}
