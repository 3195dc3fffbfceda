/*
 * Runs one of three small UI or preview actions, selected by mode, with target and payload cast as
 * that mode needs. Mode 0 scrolls a filter tab row so the selected tab is in view. Mode 1 loads
 * tags for a preview. The last mode looks up whether a video is a favorite and publishes the
 * answer.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import favorites.FavoriteRepository;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.view.UiUtils;

public final class ScrollOrPreviewTask implements Runnable {
   public final int mode;
   public final Object target;
   public final Object payload;


   public ScrollOrPreviewTask(int mode, Object target, Object payload) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      Object payload = this.payload;
      Object target = this.target;
      switch (this.mode) {
         case 0:
            MobileLibraryActivity activity = (MobileLibraryActivity)target;
            FilterViews views = (FilterViews)payload;
            int index = activity.selectedIndexOf(views.filterType);
            HorizontalScrollView scrollView = views.scrollView;
            if (index >= 0) {
               ViewGroup container = views.container;
               // An index of -1 or one past the row's children falls through to scrolling back to
               // the start.
               if (index < container.getChildCount()) {
                  // keep a small margin left of the selected tab
                  scrollView.smoothScrollTo(Math.max(0, container.getChildAt(index).getLeft() - UiUtils.dp2px(30.0F)), 0);
                  return;
               }
            }

            scrollView.smoothScrollTo(0, 0);
            return;
         case 1:
            ((MobileVideoPreviewViewModel)target).loadTags((VideoInfoEntity)payload);
            return;
         default:
            boolean favorite = FavoriteRepository.isFavorite(((VideoInfoEntity)payload).getId());
            // In this mode target is a MobileDataCallback whose target is the preview view model.
            MobileVideoPreviewViewModel viewModel = (MobileVideoPreviewViewModel)((MobileDataCallback)target).target;
            // A closed view model gets no update; postValue can be called from a background
            // thread.
            if (!MobileVideoPreviewViewModel.isClosed(viewModel)) {
               viewModel.saved.postValue(favorite);
            }
      }
   }
}
