/*
 * Applies one page of live channels to the catalog view model, posted to the view model's handler
 * by the list callback. It first cancels the pending task for the request. It then drops the
 * result if a newer request has started since. Otherwise it updates the paging state, appends to
 * or replaces the channel list, and clears the loading flag.
 */
package xyz.zenvevik.mobile.catalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.sports.ActionRunnable;

public final class ChannelsUpdateTask implements Runnable {
   public final ListFetchCallback owner;
   public final ActionRunnable pendingTask;
   public final int requestId;
   public final List items;
   public final int page;
   public final boolean replace;


   public ChannelsUpdateTask(ListFetchCallback owner, ActionRunnable pendingTask, int requestId, List items, int page, boolean replace) {
      this.owner = owner;
      this.pendingTask = pendingTask;
      this.requestId = requestId;
      this.items = items;
      this.page = page;
      this.replace = replace;
   }

   @Override
   public final void run() {
      MobileCatalogViewModel viewModel = this.owner.viewModel;
      // Cancellation happens before the generation check, so even a stale response stops its own
      // pending task.
      MobileCatalogViewModel.getHandler(viewModel).removeCallbacks(this.pendingTask);
      int generation = MobileCatalogViewModel.getGeneration(viewModel);
      // A mismatched id means a newer request replaced this one; the stale page is dropped and
      // loading is left for the newer request to clear.
      if (this.requestId == generation) {
         List items = this.items;
         // Channels use a fixed page size of 30: a page of 30 or more means more may exist, while
         // 12 channels ends paging.
         MobileCatalogViewModel.setHasMore(viewModel, items.size() >= 30);
         MobileCatalogViewModel.setPage(viewModel, this.page);
         ArrayList list = new ArrayList<>();
         // A refresh (replace true) starts from an empty list; a next-page load copies the current
         // channels first, so the LiveData always receives a new list object.
         if (!this.replace && viewModel.channels.getValue() != null) {
            list.addAll((Collection) viewModel.channels.getValue());
         }

         list.addAll(items);
         viewModel.channels.setValue(list);
         viewModel.loading.setValue(Boolean.FALSE);
      }
   }
}
