/*
 * Keeps the catalog screen's loading indicators in step with a loading flag. It is registered as
 * an Observer, so each emitted Boolean runs onChanged. That method takes the current item count
 * from whichever adapter it was given. It then shows or hides the progress dialog and the
 * empty-state views, and ends any pull-to-refresh or load-more animation once loading stops.
 */
package xyz.zenvevik.mobile.catalog;

import android.view.View;

import androidx.lifecycle.Observer;

import xyz.zenvevik.mobile.home.ChannelAdapter;
import xyz.dortavo.view.UiUtils;

/**
 * Drives the progress dialog, empty view and refresh indicators from the loading flag; the item
 * count comes from channelAdapter when present, otherwise from videoAdapter.
 */
public final class CatalogLoadingObserver implements Observer {
   public final MobileCatalogActivity activity;
   public final ChannelAdapter channelAdapter;
   public final VideoAdapter videoAdapter;


   public CatalogLoadingObserver(MobileCatalogActivity activity, ChannelAdapter channelAdapter, VideoAdapter videoAdapter) {
      this.activity = activity;
      this.channelAdapter = channelAdapter;
      this.videoAdapter = videoAdapter;
   }

   @Override
   public final void onChanged(Object value) {
      // The value must be a non-null Boolean, because it is unboxed in each condition below; when
      // channelAdapter is null, videoAdapter must be set.
      Boolean loading = (Boolean)value;
      int size;
      if (this.channelAdapter == null) {
         size = this.videoAdapter.items.size();
      } else {
         size = this.channelAdapter.channels.size();
      }

      // The blocking dialog appears only for a first load into an empty list: loading true with 0
      // items shows it, while loading true with 25 items already shown hides it, so paging never
      // covers existing content.
      UiUtils.setProgressDialog(this.activity, loading && size == 0);
      if (this.activity.source == 9) {
         // Both empty views follow the same rule, visible only when loading is false and the count
         // is 0; the activity's source must be 9 for either to be touched.
         this.activity.binding.emptyArtwork.setVisibility(!loading && size == 0 ? View.VISIBLE : View.GONE);
         this.activity.binding.empty.setVisibility(loading || size != 0 ? View.GONE : View.VISIBLE);
      }

      // Both refresh and load-more are finished together, since the flag does not say which
      // gesture started the load.
      if (!loading) {
         this.activity.binding.refreshLayout.finishRefresh();
         this.activity.binding.refreshLayout.finishLoadMore();
      }
   }
}
