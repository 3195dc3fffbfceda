package loader;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import live.ui.ChannelAdapter;

import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;
import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.zenvevik.feature.home.adapter.PageLoadCallback;
import xyz.zenvevik.feature.live.tv.LiveActivity;

/**
 * Per-row listener for a channel row; this.position is the collection index, while method
 * parameters named position are the channel index inside the row.
 */
public final class ChannelLoader implements OnItemListener {
    public final HomeCollectionAdapter owner;
    public final int position;
    public final CollectionViewHolder holder;
    public final ChannelAdapter channelAdapter;

    public ChannelLoader(HomeCollectionAdapter adapter, int position, CollectionViewHolder collectionViewHolder, ChannelAdapter channelAdapter) {
        this.owner = adapter;
        this.position = position;
        this.holder = collectionViewHolder;
        this.channelAdapter = channelAdapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        LiveChannelEntity channel = this.owner.collections.get(this.position).getChannel().get(position);
        if (channel == null) {
            return;
        }
        // Channels of an adult row count as adult channels when played.
        if (this.owner.enabled) {
            channel.setIsAdult(1);
        }
        Activity activity = this.owner.activity;
        LiveActivity.launch(activity, channel, channel.getCategoryId());
    }

    @Override
    public void onItemFocus(View view, int position) {
        // Focusing the last channel loads the next page, under the same hasMore and loading guard
        // as the video rows.
        if (position == this.channelAdapter.getItemCount() - 1) {
            HashMap<String, PageInfo> hashMap = this.owner.pageInfoMap;
            ArrayList<VideoCollectionEntity> arrayList = this.owner.collections;
            String id = String.valueOf(arrayList.get(this.position).getId());
            PageInfo pageInfo = hashMap.get(id);
            if (pageInfo == null) {
                pageInfo = PageInfo.init();
            }
            if (pageInfo.isHasMore() && !pageInfo.isLoading()) {
                pageInfo.setLoading(true);
                pageInfo.setPage(pageInfo.getPage() + 1);
                int generation = this.owner.loadGeneration;
                this.owner.pageInfoMap.put(id, pageInfo);
                // Any mode other than 0 selects the channel branch in PageLoadCallback.
                RemoteApiHelper.getInstance().getLiveCollectionMedia(id, pageInfo.getPage(), pageInfo.getPageSize(), new PageLoadCallback(this.owner, generation, this.channelAdapter, pageInfo, id, 1));
            }
        }
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onItemFocused(this.holder.binding.rvTagVideos, view, this.position, position);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        int index = this.position;
        HomeCollectionAdapter homeCollectionAdapter = this.owner;
        // Leaving the row vertically resets its horizontal scroll, except down from the last row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && index != homeCollectionAdapter.collections.size() - 1)) {
            this.holder.binding.rvTagVideos.scrollToPosition(0);
        }
        // Consumes right on the last channel so focus does not leave the row.
        if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == (homeCollectionAdapter.collections.get(index).getChannel().size() - 1)) {
            return true;
        }
        return homeCollectionAdapter.keyListener != null && homeCollectionAdapter.keyListener.onItemKey(view, keyCode, keyEvent, index, position);
    }
}
