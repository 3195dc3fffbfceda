/*
 * Handles focus and key events for the items of one video row's horizontal list. When the last
 * item gets focus, it fetches the next page. It reads the row's PageInfo from the owner's
 * pageInfoMap and, if more pages exist and none is loading, marks it loading and advances the
 * page. It then shows the footer, stores the PageInfo and sends the request with a mode-0
 * PageLoadCallback carrying the current loadGeneration. Key events are consumed at the row's edges
 * or sent to the more button, and anything else goes to the owner's keyListener.
 */
package xyz.zenvevik.feature.home.adapter;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.VideoAdapter;

import app.ui.binding.ItemTagVideoBinding;

import xyz.dortavo.api.entity.PageInfo;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.list.OnItemListener;

public final class CollectionItemListener implements OnItemListener {
    public final HomeCollectionAdapter owner;
    /**
     * Index of this row in owner.collections, with no header offset; the method parameters named
     * position are item indexes inside the row instead.
     */
    public final int position;
    public final ItemTagVideoBinding binding;
    public final CollectionViewHolder holder;
    public final VideoAdapter videoAdapter;

    public CollectionItemListener(HomeCollectionAdapter adapter, int position, ItemTagVideoBinding itemTagVideoBinding, CollectionViewHolder collectionViewHolder, VideoAdapter videoAdapter) {
        this.owner = adapter;
        this.position = position;
        this.binding = itemTagVideoBinding;
        this.holder = collectionViewHolder;
        this.videoAdapter = videoAdapter;
    }

    @Override
    public void onItemFocus(View view, int position) {
        if (position == this.videoAdapter.getItemCount() - 1) {
            HashMap<String, PageInfo> hashMap = this.owner.pageInfoMap;
            ArrayList<VideoCollectionEntity> arrayList = this.owner.collections;
            // The map key is the collection id as a string; a missing entry means nothing has been
            // paged yet for this row, so PageInfo.init() supplies the first state.
            PageInfo pageInfo = hashMap.get(String.valueOf(arrayList.get(this.position).getId()));
            if (pageInfo == null) {
                pageInfo = PageInfo.init();
            }
            // The loading flag stops repeated focus on the last item from sending a second request
            // while one is still pending.
            if (pageInfo.isHasMore() && !pageInfo.isLoading()) {
                pageInfo.setLoading(true);
                pageInfo.setPage(pageInfo.getPage() + 1);
                String collectionId = String.valueOf(arrayList.get(this.position).getId());
                // Captured so the callback's runnables can ignore the reply if reset() raises
                // loadGeneration before it arrives.
                int generation = this.owner.loadGeneration;
                this.videoAdapter.setFooterVisible(true);
                this.binding.rvTagVideos.scrollToPosition(this.videoAdapter.getItemCount() - 1);
                this.owner.pageInfoMap.put(collectionId, pageInfo);
                // Mode 0 makes PageLoadCallback treat the adapter as a VideoAdapter and finish
                // with PageLoadRunnable or PageAppendTask.
                RemoteApiHelper.getInstance().getCollectionMediaList(collectionId, pageInfo.getPage(), pageInfo.getPageSize(), new PageLoadCallback(this.owner, generation, this.videoAdapter, pageInfo, collectionId, 0));
            }
        }
        // The owner's focus listener hears about every focus in the row, not only focus on the
        // last item.
        if (this.owner.clickListener != null) {
            this.owner.clickListener.onItemFocused(this.binding.rvTagVideos, view, this.position, position);
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent keyEvent, int position) {
        int index = this.position;
        HomeCollectionAdapter homeCollectionAdapter = this.owner;
        // Leaving the row vertically resets its horizontal scroll, except down from the last row.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && index != homeCollectionAdapter.collections.size() - 1)) {
            this.binding.rvTagVideos.scrollToPosition(0);
        }
        // The scroll reset above runs for both press and release, while these checks act only on
        // ACTION_DOWN; right on the last video is consumed so focus stays in the row.
        if (UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN && position == (homeCollectionAdapter.collections.get(index).getVideoList().size() - 1)) {
            return true;
        }
        // Up moves to this row's more button when it is shown, instead of to the row above.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN && homeCollectionAdapter.collections.get(index).isShowMore()) {
            this.holder.binding.ivMore.requestFocus();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && index == homeCollectionAdapter.collections.size() - 1) {
            return true;
        }
        // Any other key goes to the owner's keyListener together with the row index; with no
        // listener set, the event is not consumed.
        return homeCollectionAdapter.keyListener != null && homeCollectionAdapter.keyListener.onItemKey(view, keyCode, keyEvent, index, position);
    }
}
