/*
 * Handles the library toolbar's clicks, selected by mode. Mode 0 closes the activity and modes 1
 * and 2 switch the source type to 3 and 2. Mode 3 and any other value toggle the filter panel.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;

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
            activity.finish();
            break;
         case 1:
            activity.switchSourceType(3);
            break;
         case 2:
            activity.switchSourceType(2);
            break;
         case 3:
            // Toggling reads the current filterExpanded, so each tap flips the panel open or
            // closed.
            activity.setFilterExpanded(!activity.filterExpanded);
            break;
         default:
            activity.setFilterExpanded(!activity.filterExpanded);
      }
   }
}
