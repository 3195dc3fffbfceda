package updates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import xyz.zenvevik.mobile.home.CountedListCallback;
import xyz.zenvevik.mobile.home.MobileHomeViewModel;

/**
 * Applies one fetched home collection page on the main thread, ignoring results from superseded
 * loads (as the catalog's VideosUpdateTask does). A first page replaces the feed, a later one is
 * appended; with a server count, more pages exist while the feed is shorter than the count,
 * without one while the page was not empty.
 */
public final class CountedListUpdate implements Runnable {
    public final CountedListCallback callback;
    public final int requestId;
    public final boolean firstPage;
    public final List items;
    public final int page;
    public final int count;

    public CountedListUpdate(CountedListCallback callback, int requestId, boolean firstPage, List items, int page, int count) {
        this.callback = callback;
        this.requestId = requestId;
        this.firstPage = firstPage;
        this.items = items;
        this.page = page;
        this.count = count;
    }

    @Override
    public void run() {
        MobileHomeViewModel viewModel = callback.viewModel;
        if (requestId != MobileHomeViewModel.getGeneration(viewModel)) {
            return;
        }
        MobileHomeViewModel.setPage(viewModel, page);
        ArrayList list = new ArrayList();
        if (!firstPage && viewModel.feed.getValue() != null) {
            list.addAll((Collection) viewModel.feed.getValue());
        }
        if (items != null) {
            list.addAll(items);
        }
        viewModel.feed.setValue(list);
        viewModel.hasMore.setValue(count < 0 ? items != null && !items.isEmpty() : list.size() < count);
        viewModel.loading.setValue(Boolean.FALSE);
    }
}
