/*
 * Handles the two asynchronous steps that prepare the library screen's filters, selected by mode.
 * Mode 0 receives the genre list, rebuilds the filter tags, and then either applies no category
 * config at once or requests the config. A request starts a mode 1 observer and a 600 ms timeout
 * task. Whichever of the config or the timeout arrives first sets categoryReady and applies its
 * result; the later one sees the flag and does nothing.
 */
package xyz.zenvevik.mobile.catalog;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.entity.TagsEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.api.state.CmsConfigManager;
import xyz.dortavo.view.UiUtils;

public final class CategoryObserver implements Observer {
   public final int mode;
   public final MobileLibraryActivity activity;


   public CategoryObserver(MobileLibraryActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      MobileLibraryActivity activity = this.activity;
      switch (this.mode) {
         case 0:
            List genres = (List)value;
            // Observers are removed on the first delivery, so a later genre update cannot rebuild
            // the tags a second time.
            activity.viewModel.liveGenre.removeObservers(activity);
            ArrayList tags = activity.filterTags;
            tags.clear();
            Integer zero = 0;
            // A leading placeholder tag with id 0 and the filter label always sits before the real
            // genres, so the list is never empty even when genres is null.
            tags.add(new TagsEntity(zero, activity.getString(R.string.filter), zero, zero, zero, zero, zero));
            if (genres != null) {
               tags.addAll(genres);
            }

            String config = CmsConfigManager.getInstance().getString("categories_config");
            // An empty string, the literal "null", or "{}" all count as no config and skip the
            // network request.
            if (!TextUtils.isEmpty(config) && !"null".equals(config) && !"{}".equals(config)) {
               activity.viewModel.getVideoCategoryConfig(activity);
               activity.viewModel.liveVideoCategory.observe(activity, new CategoryObserver(activity, 1));
               // fall back to no category config if it does not arrive in time
               activity.handler.postDelayed(new DelayedLoadTask(activity, 2), 600L);
            } else {
               activity.categoryReady = true;
               activity.categoryLoading = false;
               UiUtils.setProgressDialog(activity, false);
               // Applying a null config still completes setup, so the screen goes on without
               // category data.
               activity.applyCategoryConfig(null);
            }
            return;
         default:
            VideoCategoryEntity category = (VideoCategoryEntity)value;
            // The timeout task posted in mode 0 is not cancelled here; the categoryReady check
            // below and in that task keeps the config from being applied twice.
            activity.viewModel.liveVideoCategory.removeObservers(activity);
            if (!activity.categoryReady) {
               activity.categoryReady = true;
               activity.categoryLoading = false;
               UiUtils.setProgressDialog(activity, false);
               activity.applyCategoryConfig(category);
            }
      }
   }
}
