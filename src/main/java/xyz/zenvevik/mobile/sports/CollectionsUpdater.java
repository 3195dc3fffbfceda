/*
 * Applies a parsed collections page on the view model's handler: it rebuilds the collections list,
 * records the page, recomputes hasMore and then clears both loading markers.
 */
package xyz.zenvevik.mobile.sports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import xyz.dortavo.api.entity.VideoCollectionEntity;

public final class CollectionsUpdater implements Runnable {
    public final CollectionsCallback callback;
    public final boolean append;
    public final List<VideoCollectionEntity> items;
    public final int page;
    public final int total;

    public CollectionsUpdater(CollectionsCallback callback, boolean append, List<VideoCollectionEntity> items, int requestPage, int total) {
        this.callback = callback;
        this.append = append;
        this.items = items;
        this.page = requestPage;
        this.total = total;
    }

    @Override
    public void run() {
        MobileSportsViewModel mobileSportsViewModel = this.callback.viewModel;
        // Results that arrive after the view model is cleared are dropped.
        if (MobileSportsViewModel.isCleared(mobileSportsViewModel)) {
            return;
        }
        List<VideoCollectionEntity> nextItems = (!this.append || this.items == null || this.items.isEmpty()) ? new ArrayList<>((Collection) mobileSportsViewModel.collections.getValue()) : new ArrayList<>();
        if (this.items != null) {
            nextItems.addAll(this.items);
        }
        mobileSportsViewModel.collections.setValue(nextItems);
        // The page is stored only here, together with the items that were applied.
        MobileSportsViewModel.setPage(mobileSportsViewModel, this.page);
        // Without a known total, a page of at least 3 items suggests more may follow
        mobileSportsViewModel.hasMore.setValue(Boolean.valueOf(this.items != null && !this.items.isEmpty() && (this.total >= 0 ? nextItems.size() < this.total : this.items.size() >= 3)));
        // hasMore above: with a total of 20 and 12 items now held, it stays true; with no total, a
        // page of 2 items makes it false, and an empty page always does.
        MobileSportsViewModel.clearLoadingCollections(mobileSportsViewModel);
        // This is cleared after the list is updated, so an observer of this flag that reads
        // collections sees the new items.
        mobileSportsViewModel.collectionsLoading.setValue(Boolean.FALSE);
    }
}
