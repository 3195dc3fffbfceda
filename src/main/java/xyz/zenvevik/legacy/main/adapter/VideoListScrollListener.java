/*
 * Requests the next video page for one row when a scroll settles with the last adapter item
 * visible. It uses the row's PageInfo from owner.pageInfos, shared with VideoItemListener, and its
 * hasMore and loading flags to decide. Unlike the live channel scroll listener, it checks no
 * scroll direction and skips an empty adapter.
 */
package xyz.zenvevik.legacy.main.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.binding.ListBinding;
import app.video.VideoListAdapter;

import xyz.dortavo.api.entity.PageInfo;

public final class VideoListScrollListener extends RecyclerView.OnScrollListener {

    public final int position;

    public final VideoListAdapter adapter;

    public final ListBinding holder;

    public final VideoCollectionAdapter owner;

    public VideoListScrollListener(VideoCollectionAdapter videoCollectionAdapter, VideoListAdapter adapter, int index,
            ListBinding container) {
        this.owner = videoCollectionAdapter;
        this.adapter = adapter;
        this.position = index;
        this.holder = container;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // A row without a layout manager throws a NullPointerException here, and the cast expects
        // a LinearLayoutManager.
        Objects.requireNonNull(layoutManager);
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

        int itemCount = this.adapter.getItemCount();
        int pos = this.position;
        // Rows whose index falls outside owner.collections are ignored.
        if (pos >= 0) {
            VideoCollectionAdapter owner = this.owner;
            if (pos < owner.collections.size()) {
                PageInfo pageInfo = owner.pageInfos
                        .get(String.valueOf(owner.collections.get(pos).getId()));
                if (pageInfo == null) {
                    pageInfo = PageInfo.init();
                }

                // With no items, lastVisible is -1 and itemCount - 1 is -1, so without this check
                // an empty row would count as being at its end.
                if (itemCount <= 0) {
                    return;
                }

                // For example, with 10 items and lastVisible 9, a load starts if hasMore is set
                // and nothing is loading.
                boolean reachEnd = lastVisible >= itemCount - 1;
                if (reachEnd && pageInfo.isHasMore() && !pageInfo.isLoading()) {
                    // Loading is set before the call, so a focus on the last item cannot request
                    // the same page again.
                    pageInfo.setLoading(true);
                    pageInfo.setPage(pageInfo.getPage() + 1);
                    VideoCollectionAdapter.loadMoreVideos(owner, String.valueOf(owner.collections.get(pos).getId()), pageInfo,
                            this.holder.recyclerView, this.adapter);
                }
            }
        }
    }
}
