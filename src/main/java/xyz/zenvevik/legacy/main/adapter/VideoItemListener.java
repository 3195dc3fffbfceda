/*
 * Reacts to focus and key events on the videos of one row. Focusing the last adapter item asks
 * loadMoreVideos for the next page, using the row's PageInfo in owner.pageInfos, which is shared
 * with VideoListScrollListener. Keys may reset the row's scroll, move focus up to the row's
 * moreView, or be consumed at the right edge or on the last row. Anything else goes to the owner's
 * focusListener. The recycler is reached through binding and moreView through viewHolder.binding.
 */
package xyz.zenvevik.legacy.main.adapter;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

import app.binding.ListBinding;
import listener.ItemFocusListener;
import listener.ListKeyListener;
import app.video.VideoListAdapter;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class VideoItemListener implements OnItemListener {

    public final VideoCollectionAdapter owner;

    public final int position;

    public final ListBinding binding;

    public final CollectionViewHolder viewHolder;

    public final VideoListAdapter adapter;

    public VideoItemListener(VideoCollectionAdapter videoCollectionAdapter, int index, ListBinding listBinding, CollectionViewHolder viewHolder, VideoListAdapter adapter) {
        this.owner = videoCollectionAdapter;
        this.position = index;
        this.binding = listBinding;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onItemFocus(View view, int pos) {
        // For example, with 15 adapter items only focus on pos 14 can start a load.
        boolean isLast = pos == this.adapter.getItemCount() - 1;
        if (isLast) {
            VideoCollectionAdapter owner = this.owner;
            HashMap<String, PageInfo> pageMap = owner.pageInfos;
            String id = String.valueOf(owner.collections
                    .get(this.position)
                    .getId());
            PageInfo pageInfo = pageMap.get(id);
            // A fresh PageInfo.init() is used for a row with no entry; it enters the map only when
            // a load result is applied.
            if (pageInfo == null) {
                pageInfo = PageInfo.init();
            }

            // The loading flag blocks a second request while one is pending. The page moves up
            // first, for example from 1 to 2.
            if (pageInfo.isHasMore() && !pageInfo.isLoading()) {
                pageInfo.setLoading(true);
                pageInfo.setPage(pageInfo.getPage() + 1);
                VideoCollectionAdapter.loadMoreVideos(this.owner, id,
                        pageInfo, this.binding.recyclerView, this.adapter);
            }
        }

        ItemFocusListener listener = this.owner.listener;
        if (listener != null) {
            listener.onItemFocused(this.binding.recyclerView, view, this.position, pos);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, int pos) {
        // && binds tighter than ||, so up always resets this row to its first item, and down does
        // so except on the last row.
        boolean isVerticalKey = keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && this.position != this.owner.collections.size() - 1;
        if (isVerticalKey) {
            this.binding.recyclerView.scrollToPosition(0);
        }

        boolean isRightKey = UiUtils.isDpadRight(keyCode);
        if (isRightKey && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The edge is the size of the video list, not the adapter's item count.
            int lastPos = this.owner.collections.get(this.position).getVideoList().size() - 1;
            if (pos == lastPos) {
                return true;
            }
        }

        // This runs after the scroll reset above. When the collection shows more, an up key-down
        // moves focus to moreView and is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isShowMore = this.owner.collections.get(this.position).isShowMore();
            if (isShowMore) {
                this.viewHolder.binding.moreView.requestFocus();
                return true;
            }
        }

        VideoCollectionAdapter owner = this.owner;
        // A down key-down on the last row is consumed, so focusListener never sees it.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN && this.position == owner.collections.size() - 1) {
            return true;
        }

        // The listener gets the row index and the item index; with none, the key is not consumed.
        ListKeyListener keyListener = this.owner.focusListener;
        if (keyListener != null) {
            return keyListener.onItemKey(view, keyCode, event, this.position, pos);
        }
        return false;
    }
}
