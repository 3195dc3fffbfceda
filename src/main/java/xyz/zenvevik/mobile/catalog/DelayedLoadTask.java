/*
 * Runs one of three deferred actions on the library activity, selected by mode. Mode 0 clears the
 * page-info loading flag. Mode 1 stops nested scrolling of the content view. Mode 2 is the
 * category-config timeout posted by CategoryObserver.
 */
package xyz.zenvevik.mobile.catalog;

import xyz.dortavo.view.UiUtils;

public final class DelayedLoadTask implements Runnable {
   public final int mode;
   public final MobileLibraryActivity activity;


   public DelayedLoadTask(MobileLibraryActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      MobileLibraryActivity activity = this.activity;
      switch (this.mode) {
         case 0:
            activity.pageInfo.setLoading(false);
            return;
         case 1:
            activity.binding.scrollContent.stopNestedScroll(1);
            return;
         default:
            // category config did not arrive in time
            if (!activity.categoryReady) {
               // Removing the observer keeps a config that arrives after the timeout from being
               // applied over the null config.
               activity.viewModel.liveVideoCategory.removeObservers(activity);
               activity.categoryReady = true;
               activity.categoryLoading = false;
               UiUtils.setProgressDialog(activity, false);
               activity.applyCategoryConfig(null);
            }
      }
   }
}
