/*
 * Reacts to click, focus and key events on the channels of one live row inside a
 * VideoCollectionAdapter, where position is the row's index in owner.collections and pos is the
 * channel's index within that row. A click opens LiveActivity for the chosen channel. Focusing the
 * last adapter item asks loadMoreChannels for the next page, using the row's PageInfo from
 * owner.pageInfos keyed by the collection id as a string. That map and its loading flag are shared
 * with LoadMoreScrollListener. Keys either reset the row's scroll, are consumed at the right edge,
 * or go on to the owner's focusListener.
 */
package xyz.zenvevik.legacy.main.adapter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

import listener.ItemFocusListener;
import listener.ListKeyListener;
import app.livetv.ChannelAdapter;

import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class LiveChannelItemListener implements OnItemListener {

    public final VideoCollectionAdapter owner;

    public final CollectionViewHolder holder;

    public final int position;

    public final ChannelAdapter itemAdapter;

    public LiveChannelItemListener(int index, CollectionViewHolder viewHolder,
            VideoCollectionAdapter videoCollectionAdapter, ChannelAdapter adapter) {
        this.owner = videoCollectionAdapter;
        this.position = index;
        this.holder = viewHolder;
        this.itemAdapter = adapter;
    }

    @Override
    public void onItemClick(View view, int pos) {
        OnItemListener.super.onItemClick(view, pos);
        VideoCollectionAdapter owner = this.owner;
        // The channel is looked up by row index and then by item index, so pos must lie within
        // this row's channel list.
        LiveChannelEntity item = owner.collections
                .get(this.position)
                .getChannel()
                .get(pos);
        // When autoLoad is on, the channel is marked adult before it is launched.
        if (owner.autoLoad) {
            item.setIsAdult(1);
        }

        if (item == null) {
            return;
        }

        Integer catId = item.getCategoryId();
        Activity act = owner.activity;
        // The category id is unboxed here, so the channel must carry one.
        LiveActivity.launch(act, item, catId.intValue());
    }

    @Override
    public void onItemFocus(View view, int pos) {
        // The end is measured against the adapter's item count, not the channel list size. For
        // example, with 20 items only focus on pos 19 starts a load.
        boolean isLast = pos == this.itemAdapter.getItemCount() - 1;
        if (isLast) {
            VideoCollectionAdapter owner = this.owner;
            HashMap<String, PageInfo> pageMap = owner.pageInfos;
            String id = String.valueOf(owner.collections
                    .get(this.position)
                    .getId());
            PageInfo pageInfo = pageMap.get(id);
            // A row with no entry yet starts from a fresh PageInfo.init(). It is not put in the
            // map here; that happens later, when a load result is applied.
            if (pageInfo == null) {
                pageInfo = PageInfo.init();
            }

            // The loading flag keeps repeated focus on the last item from sending a second request
            // for the same page. The page is advanced before the request, so page 1 becomes 2. An
            // empty or missing live response later moves it back.
            if (pageInfo.isHasMore() && !pageInfo.isLoading()) {
                pageInfo.setLoading(true);
                pageInfo.setPage(pageInfo.getPage() + 1);
                VideoCollectionAdapter.loadMoreChannels(this.owner, id,
                        pageInfo, this.holder.binding.recyclerView, this.itemAdapter);
            }
        }

        // Focus is forwarded whether or not a load started.
        ItemFocusListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemFocused(this.holder.binding.recyclerView, view, this.position, pos);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int pos) {
        // && binds tighter than ||, so up always resets this row to its first item, and down
        // does so except on the last row. The key is still passed on afterwards.
        boolean isVerticalKey = keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && this.position != this.owner.collections.size() - 1;
        if (isVerticalKey) {
            this.holder.binding.recyclerView.scrollToPosition(0);
        }

        boolean isRightKey = UiUtils.isDpadRight(keyCode);
        // On a right key-down on the last channel, the event is consumed, and the owner's
        // focusListener never sees it.
        if (isRightKey && event.getAction() == KeyEvent.ACTION_DOWN) {
            int lastPos = this.owner.collections.get(this.position).getChannel().size() - 1;
            if (pos == lastPos) {
                return true;
            }
        }

        // All other keys are decided by the owner's focusListener; with none, the event is not
        // consumed.
        ListKeyListener keyListener = this.owner.focusListener;
        if (keyListener != null) {
            return keyListener.onItemKey(view, keyCode, event, this.position, pos);
        }
        return false;
    }
}
