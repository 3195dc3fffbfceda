/*
 * Requests the next live channel page for one row once a horizontal scroll has come to rest at the
 * row's end. onScrolled keeps the last horizontal delta and first visible position.
 * onScrollStateChanged reads them at idle to judge whether the user moved forward. It then marks
 * the row's PageInfo loading, advances its page and calls loadMoreChannels. The PageInfo lives in
 * owner.pageInfos, shared with LiveChannelItemListener, so the loading flag stops both from
 * requesting the same page.
 */
package xyz.zenvevik.legacy.main.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Objects;

import app.livetv.ChannelAdapter;

import xyz.dortavo.api.entity.PageInfo;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final int position;

    public final ChannelAdapter itemAdapter;

    public final VideoCollectionAdapter owner;

    /**
     * Holds -1 until the first onScrolled call that finds a layout manager; while it is -1, only a
     * forward delta can start a load.
     */
    public int firstVisiblePos;

    /**
     * Holds the dx of the most recent onScrolled call only, not a running sum.
     */
    public int scrollDx;

    public final CollectionViewHolder holder;

    public LoadMoreScrollListener(int index, CollectionViewHolder viewHolder, VideoCollectionAdapter videoCollectionAdapter, ChannelAdapter adapter) {
        this.owner = videoCollectionAdapter;
        this.itemAdapter = adapter;
        this.position = index;
        this.holder = viewHolder;
        this.scrollDx = 0;
        this.firstVisiblePos = -1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // The row is checked only once it has settled, not on every frame of a fling.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // A row without a layout manager throws a NullPointerException here.
        Objects.requireNonNull(layoutManager);
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int itemCount = this.itemAdapter.getItemCount();
        int pos = this.position;
        // Rows whose index falls outside owner.collections are ignored.
        if (pos >= 0) {
            VideoCollectionAdapter owner = this.owner;
            if (pos < owner.collections
                    .size()) {
                HashMap<String, PageInfo> pageMap = owner.pageInfos;
                String id = String.valueOf(owner.collections
                        .get(pos)
                        .getId());
                PageInfo pageInfo = pageMap.get(id);
                if (pageInfo == null) {
                    pageInfo = PageInfo.init();
                }

                // For example, with itemCount 20 and lastVisible 19 this is true. With an empty
                // adapter, lastVisible is -1 (NO_POSITION) and itemCount - 1 is also -1, so it is
                // true there as well.
                boolean reachEnd = lastVisible >= itemCount - 1;
                if (reachEnd && pageInfo.isHasMore() && !pageInfo.isLoading()) {
                    // Without a forward scroll, load only if the first visible item moved past the last recorded one
                    boolean scrollingRight = this.scrollDx > 0;
                    // For example, dx 0 with a recorded first position 4 and a current one of 5
                    // loads. dx 0 with a recorded -1 does not load, and dx 12 always loads.
                    boolean shouldLoad = !scrollingRight && this.firstVisiblePos >= 0
                            ? layoutManager.findFirstVisibleItemPosition() > this.firstVisiblePos
                            : scrollingRight;
                    if (shouldLoad) {
                        // Setting loading before the call keeps another idle event or an end focus
                        // from sending the same page twice.
                        pageInfo.setLoading(true);
                        pageInfo.setPage(pageInfo.getPage() + 1);
                        VideoCollectionAdapter.loadMoreChannels(owner, id, pageInfo,
                                this.holder.binding.recyclerView, this.itemAdapter);
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        this.scrollDx = dx;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // Without a layout manager, the recorded first position keeps its old value.
        if (layoutManager != null) {
            this.firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        }
    }
}
