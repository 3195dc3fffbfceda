/*
 * Applies a tapped option from one filter row on the library screen. A tap on the option that is
 * already selected is ignored, so it causes no reload. Otherwise the index is stored in the field
 * for that filter type, and the tabs and summary are redrawn. An expanded filter panel is
 * collapsed. The content's nested scroll is stopped on the next frame, and the video list is
 * reloaded.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;

public final class FilterTypeClickListener implements View.OnClickListener {
   public final MobileLibraryActivity activity;
   public final FilterViews filterTab;
   public final int filterIndex;


   public FilterTypeClickListener(MobileLibraryActivity activity, FilterViews filterTab, int filterIndex) {
      this.activity = activity;
      this.filterTab = filterTab;
      this.filterIndex = filterIndex;
   }

   @Override
   public final void onClick(View view) {
      MobileLibraryActivity activity = this.activity;
      MobileLibraryActivity.FilterType type = this.filterTab.filterType;
      int index = this.filterIndex;
      if (activity.getSelectedIndex(type) == index) {
         return;
      }

      // The cases follow FilterType's declaration order, so reordering that enum would store
      // indexes in the wrong fields; an ordinal past 5 stores nothing but still redraws and
      // reloads.
      switch (type.ordinal()) {
         case 0:
            activity.typeIndex = index;
            break;
         case 1:
            activity.genreIndex = index;
            break;
         case 2:
            activity.regionIndex = index;
            break;
         case 3:
            activity.yearIndex = index;
            break;
         case 4:
            activity.languageIndex = index;
            break;
         case 5:
            activity.sortIndex = index;
            break;
      }

      // The index is stored before the redraw, so the tabs and summary show the new selection.
      activity.updateFilterTabs();
      activity.updateFilterSummary();
      if (activity.filterExpanded) {
         activity.setFilterExpanded(false);
      }

      activity.binding.scrollContent.post(new DelayedLoadTask(activity, 1));
      activity.reloadVideos();
   }
}
