/*
 * Applies one page of videos to the catalog view model, posted to the view model's handler by
 * ListFetchCallback. It cancels the request's pending task and drops the page if a newer request
 * has started. Otherwise it sets paging state from the unfiltered count, appends to or replaces
 * the video list, and clears loading.
 */
package xyz.zenvevik.mobile.catalog;

import java.util.ArrayList;
import java.util.Collection;

import app.sports.ActionRunnable;

public final class VideosUpdateTask implements Runnable {
   public final ListFetchCallback owner;
   public final ActionRunnable pendingTask;
   public final int requestId;
   /**
    * total is the item count before hidden entries were removed, so it can be larger than
    * items.size().
    */
   public final int total;
   public final int pageSize;
   public final int page;
   public final boolean replace;
   public final ArrayList items;


   public VideosUpdateTask(ListFetchCallback owner, ActionRunnable pendingTask, int requestId, int total, int pageSize, int page, boolean replace, ArrayList items) {
      this.owner = owner;
      this.pendingTask = pendingTask;
      this.requestId = requestId;
      this.total = total;
      this.pageSize = pageSize;
      this.page = page;
      this.replace = replace;
      this.items = items;
   }

   @Override
   public final void run() {
      MobileCatalogViewModel viewModel = this.owner.viewModel;
      // The pending task is cancelled even when the result turns out to be stale.
      MobileCatalogViewModel.getHandler(viewModel).removeCallbacks(this.pendingTask);
      int generation = MobileCatalogViewModel.getGeneration(viewModel);
      if (this.requestId == generation) {
         // With a pageSize of 20, a total of 20 keeps paging open even if only 17 items remain
         // after filtering; a total of 8 ends it.
         MobileCatalogViewModel.setHasMore(viewModel, this.total >= this.pageSize);
         MobileCatalogViewModel.setPage(viewModel, this.page);
         ArrayList list = new ArrayList<>();
         // A refresh replaces the list; a next page copies the current videos first, so a new list
         // object is set on the LiveData each time.
         if (!this.replace && viewModel.videos.getValue() != null) {
            list.addAll((Collection) viewModel.videos.getValue());
         }

         list.addAll(this.items);
         viewModel.videos.setValue(list);
         viewModel.loading.setValue(Boolean.FALSE);
      }
   }
}
