/*
 * Hides the row adapter's footer, appends the page to that adapter's list and announces the
 * inserted range, then clears the page's loading flag and stores it in the owner's page map under
 * the collection id, so the next focus on the last item can ask for the following page.
 */
package live;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.VideoAdapter;
import live.ui.ChannelAdapter;
import xyz.dortavo.api.entity.PageInfo;
import xyz.zenvevik.feature.home.adapter.HomeCollectionAdapter;
import xyz.zenvevik.feature.home.adapter.PageLoadCallback;

/**
 * Main-thread step that appends a loaded page to a home row; kind 1 is a VideoAdapter row, kind 2
 * a ChannelAdapter row. Like the failure steps, it does nothing once a newer load has started.
 */
public final class PageAppendTask implements Runnable {
    public final PageLoadCallback callback;
    public final int generation;
    public final RecyclerView.Adapter adapter;
    public final PageInfo info;
    public final String collectionId;
    public final List items;
    public final int kind;

    public PageAppendTask(PageLoadCallback callback, int generation, RecyclerView.Adapter adapter, PageInfo info, String collectionId, List items, int kind) {
        this.callback = callback;
        this.generation = generation;
        this.adapter = adapter;
        this.info = info;
        this.collectionId = collectionId;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeCollectionAdapter owner = callback.owner;
        if (generation != owner.loadGeneration) {
            return;
        }
        List rowItems;
        // Any kind other than 1 is taken as a ChannelAdapter row, and the adapter must be of the
        // class the kind names or the cast throws.
        if (kind == 1) {
            VideoAdapter videoAdapter = (VideoAdapter) adapter;
            videoAdapter.setFooterVisible(false);
            rowItems = videoAdapter.items;
        } else {
            ChannelAdapter channelAdapter = (ChannelAdapter) adapter;
            channelAdapter.setFooterVisible(false);
            rowItems = channelAdapter.items;
        }
        // The inserted range starts at the old size: a row of 6 items given 3 more reports
        // positions 6 to 8.
        int start = rowItems.size();
        rowItems.addAll(items);
        adapter.notifyItemRangeInserted(start, items.size());
        info.setLoading(false);
        owner.pageInfoMap.put(collectionId, info);
    }
}
