/*
 * Parses the genre list from a server reply and publishes it on the view model's genres LiveData.
 * A failed request is ignored. A reply that is not code 200 or whose data is not a JSON array also
 * posts nothing, so observers keep whatever they last received.
 */
package xyz.zenvevik.mobile.catalog;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class GenresCallback implements ResultCallback {
   public final MobileCatalogViewModel viewModel;


   public GenresCallback(MobileCatalogViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onFailure(String message) {
   }

   @Override
   public final void onSuccess(Object result) {
      BaseEntity entity = (BaseEntity)result;
      if (entity != null && entity.getCode() == 200 && entity.getData() != null && entity.getData().isJsonArray()) {
         JsonElement data = entity.getData();
         Type type = new GenreListTypeToken().getType();
         List list = (List)JsonUtils.gson.fromJson(data, type);
         // postValue hands the list over to the main thread, so this callback may run on any
         // thread; a null parse result is posted as an empty list.
         this.viewModel.genres.postValue(list == null ? new ArrayList<>() : list);
      }
   }
}
