/*
 * Connects the refresh layout's two gestures to the catalog activity's reload method:
 * pull-to-refresh passes true and load-more passes false.
 */
package xyz.zenvevik.mobile.catalog;

import xyz.dortavo.view.refresh.layout.api.RefreshLayout;
import xyz.dortavo.view.refresh.layout.listener.OnLoadMoreListener;
import xyz.dortavo.view.refresh.layout.listener.OnRefreshListener;

public final class CatalogRefreshListener implements OnRefreshListener, OnLoadMoreListener {
   public final MobileCatalogActivity activity;


   public CatalogRefreshListener(MobileCatalogActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadMore(RefreshLayout layout) {
      // The false flag is what separates a next-page load from a full refresh inside the
      // activity's reload.
      this.activity.reload(false);
   }

   @Override
   public void onRefresh(RefreshLayout layout) {
      this.activity.reload(true);
   }
}
