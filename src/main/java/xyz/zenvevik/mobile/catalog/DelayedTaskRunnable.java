/*
 * Finishes a list request that produced nothing, in one of two modes set by the constructor used.
 * Mode 0 serves the catalog list callback: it cancels that request's pending task and reports an
 * error for its request id to the view model. Mode 1 serves the library activity: it shows an
 * empty video list, but only if the activity is still alive and the request and page are still
 * current.
 */
package xyz.zenvevik.mobile.catalog;

import java.util.ArrayList;

import callback.ResultCallback;
import app.sports.ActionRunnable;
import xyz.dortavo.api.entity.PageInfo;

public final class DelayedTaskRunnable implements Runnable {
   public final int mode;
   public final ResultCallback context;
   public final Object target;
   public final int requestId;


   public DelayedTaskRunnable(ListFetchCallback context, ActionRunnable target, int requestId) {
      this.mode = 0;
      this.context = context;
      this.target = target;
      this.requestId = requestId;
   }

   /**
    * The arguments come in a different order from the other constructor, which lets the two
    * overloads be told apart.
    */
   public DelayedTaskRunnable(MobileDataCallback context, int requestId, PageInfo target) {
      this.mode = 1;
      this.context = context;
      this.requestId = requestId;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            MobileCatalogViewModel viewModel = ((ListFetchCallback)this.context).viewModel;
            // The pending task is cancelled before the error is reported, so it cannot run again
            // after the failure is handled.
            MobileCatalogViewModel.getHandler(viewModel).removeCallbacks((ActionRunnable)this.target);
            MobileCatalogViewModel.completeErrorFor(viewModel, this.requestId);
            return;
         default:
            MobileLibraryActivity activity = (MobileLibraryActivity)((MobileDataCallback)this.context).target;
            if (activity.isFinishing() || activity.isDestroyed()) {
               return;
            }

            // only the latest request for the current page may clear the list
            if (this.requestId != activity.requestId || (PageInfo)this.target != activity.pageInfo) {
               return;
            }

            MobileLibraryActivity.showVideos(activity, new ArrayList<>());
      }
   }
}
