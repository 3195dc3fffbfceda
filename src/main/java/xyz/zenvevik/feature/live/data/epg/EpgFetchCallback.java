/*
 * Receives the server reply for one channel's EPG request and parses it into a list of entries. It
 * then passes that list, or null on any failure, to the manager's completeRequest under the cache
 * key and the slot's wait result. A non-empty list is also queued for saving on the manager's
 * fixed executor.
 */
package xyz.zenvevik.feature.live.data.epg;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import app.receivers.FetchSlot;
import callback.ResultCallback;
import common.ErrorLogger;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class EpgFetchCallback implements ResultCallback {
   public final int channelId;
   public final EpgManager manager;
   public final String cacheKey;
   public final String channelName;
   public final FetchSlot pending;

   public EpgFetchCallback(EpgManager manager, String cacheKey, FetchSlot pending, int channelId, String channelName) {
      this.manager = manager;
      this.cacheKey = cacheKey;
      this.pending = pending;
      this.channelId = channelId;
      this.channelName = channelName;
   }

   @Override
   public final void onFailure(String message) {
      // A failed request still completes its cache key, with a null list, so the request is closed
      // without entries.
      EpgWaitResult pendingResult = (EpgWaitResult) this.pending.waitResult;
      this.manager.completeRequest(this.cacheKey, pendingResult, (List)null);
   }

   @Override
   public final void onSuccess(Object result) {
      BaseEntity response = (BaseEntity)result;
      FetchSlot pending = this.pending;
      String cacheKey = this.cacheKey;
      EpgManager epgManager = this.manager;
      List list = null;

      try {
         // Any other code, or a null response, leaves list null, and the request still completes
         // below with null.
         if (response != null && response.getCode() == 200) {
            JsonElement data = response.getData();
            JsonObject dataObject;
            if (data != null && data.isJsonObject()) {
               dataObject = data.getAsJsonObject();
            } else {
               dataObject = null;
            }

            JsonElement listElement;
            if (dataObject != null) {
               listElement = dataObject.get("list");
            } else {
               listElement = null;
            }

            // A missing key and a JSON null both leave list null, while an empty array parses to
            // an empty list that completes the request but queues no save.
            if (listElement != null && !listElement.isJsonNull()) {
               Type listType = (new EpgListTypeToken()).getType();
               List parsed = (List)JsonUtils.gson.fromJson(listElement, listType);
               list = parsed;
            }
         }
      } catch (Exception e) {
         // A parse failure is logged and completes with null, and the early return means no save
         // is queued.
         ErrorLogger.log(e, new StringBuilder("getEpgDataFromServer parse error: "));
         epgManager.completeRequest(cacheKey, (EpgWaitResult) pending.waitResult, (List) null);
         return;
      }

      List entries = list;
      // Completion runs before the save is submitted, so it does not wait on the save.
      epgManager.completeRequest(cacheKey, (EpgWaitResult) pending.waitResult, entries);
      if (entries != null && !entries.isEmpty()) {
         int channelId = this.channelId;
         String channelName = this.channelName;
         EpgSaveTask saveTask = new EpgSaveTask(epgManager, channelId, channelName, list);
         epgManager.fixedExecutor.execute(saveTask);
      }

   }
}
