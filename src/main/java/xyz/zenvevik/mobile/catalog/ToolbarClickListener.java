package xyz.zenvevik.mobile.catalog;

import android.view.View;

/**
 * Mode 0 closes the screen, modes 1 and 2 switch to sources 3 and 2, and all other modes toggle
 * the filter panel.
 */
public final class ToolbarClickListener implements View.OnClickListener {
   public final int mode;
   public final MobileLibraryActivity activity;


   public ToolbarClickListener(MobileLibraryActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MobileLibraryActivity activity = this.activity;
      switch (this.mode) {
         case 0:
            int unset0 = MobileLibraryActivity.UNSET;
            activity.finish();
            break;
         case 1:
            int unset1 = MobileLibraryActivity.UNSET;
            activity.switchSourceType(3);
            break;
         case 2:
            int unset2 = MobileLibraryActivity.UNSET;
            activity.switchSourceType(2);
            break;
         case 3:
            int unset3 = MobileLibraryActivity.UNSET;
            activity.setFilterExpanded(!activity.filterExpanded);
            break;
         default:
            int unset4 = MobileLibraryActivity.UNSET;
            activity.setFilterExpanded(!activity.filterExpanded);
      }
   }
}
