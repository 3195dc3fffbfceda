/*
 * Receives the similar-videos reply for a video preview and publishes up to six of them. A closed
 * preview ignores both success and failure. A failure, or a reply with no items, runs the onEmpty
 * callback when one is given instead of posting a list.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SimilarVideosCallback implements ResultCallback {
   public final MobileVideoPreviewViewModel viewModel;
   public final Runnable onEmpty;


   public SimilarVideosCallback(MobileVideoPreviewViewModel viewModel, Runnable onEmpty) {
      this.viewModel = viewModel;
      this.onEmpty = onEmpty;
   }

   @Override
   public final void onFailure(String message) {
      if (!MobileVideoPreviewViewModel.isClosed(this.viewModel)) {
         if (this.onEmpty != null) {
            this.onEmpty.run();
         }
      }
   }

   @Override
   public final void onSuccess(Object result) {
      BaseEntity entity = (BaseEntity)result;
      if (MobileVideoPreviewViewModel.isClosed(this.viewModel)) {
         return;
      }

      // A null reply or null data is treated the same as an empty list.
      JsonElement element = entity == null ? null : entity.getData();
      if (element != null && element.isJsonObject()) {
         element = element.getAsJsonObject().get("list");
      }

      List list;
      if (element != null && element.isJsonArray()) {
         Type type = new SimilarVideoListTypeToken().getType();
         list = (List)JsonUtils.gson.fromJson(element, type);
      } else {
         list = new ArrayList<>();
      }

      // With onEmpty null, an empty result is posted as an empty list instead.
      if (list.isEmpty() && this.onEmpty != null) {
         this.onEmpty.run();
         return;
      }

      // at most six similar videos are shown
      this.viewModel.similar.postValue(new ArrayList<>(list.subList(0, Math.min(6, list.size()))));
   }
}
