/*
 * Receives the server reply for one catalog list request and turns it into a list update for the
 * view model. Live collections are parsed into channels and handed to ChannelsUpdateTask.
 * Favorites, history and plain catalog lists become VideoEntity items, have invalid or hidden
 * entries removed, and go to VideosUpdateTask. Each update is posted to the view model's handler,
 * so the LiveData writes happen there. Every failure, including a parse exception, is posted as a
 * DelayedTaskRunnable that reports the error for this request id.
 */
package xyz.zenvevik.mobile.catalog;

import android.os.Handler;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import callback.ResultCallback;
import app.sports.ActionRunnable;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.JsonUtils;

public final class ListFetchCallback implements ResultCallback {
   public final MobileCatalogViewModel viewModel;
   public final String listType;
   public final ActionRunnable pendingTask;
   public final int requestId;
   public final int page;
   public final boolean replace;
   /**
    * pageSize is compared with the unfiltered item count to decide whether another page exists.
    */
   public final int pageSize;


   public ListFetchCallback(MobileCatalogViewModel viewModel, String listType, ActionRunnable pendingTask, int requestId, int page, boolean replace, int pageSize) {
      this.viewModel = viewModel;
      this.listType = listType;
      this.pendingTask = pendingTask;
      this.requestId = requestId;
      this.page = page;
      this.replace = replace;
      this.pageSize = pageSize;
   }

   @Override
   public final void onFailure(String message) {
      // The error is not handled here; it is posted to the view model's handler, like the success
      // path.
      MobileCatalogViewModel.getHandler(this.viewModel).post(new DelayedTaskRunnable(this, this.pendingTask, this.requestId));
   }

   @Override
   public final void onSuccess(Object result) {
      BaseEntity entity = (BaseEntity)result;
      try {
         // A missing reply, a code other than 200, or absent data all go through the same failure
         // path.
         if (entity == null || entity.getCode() != 200 || entity.getData() == null) {
            onFailure("");
            return;
         }

         JsonElement data = entity.getData();
         // Data may be a bare array or an object wrapping the array under "list"; after this step
         // data may be null if that key is missing.
         if (data.isJsonObject()) {
            data = data.getAsJsonObject().get("list");
         }

         Handler handler = MobileCatalogViewModel.getHandler(this.viewModel);
         // Live channels skip the hidden-video filter below and get their paging limit from
         // ChannelsUpdateTask instead of pageSize.
         if ("live_collection".equals(this.listType)) {
            List channels;
            if (data != null && data.isJsonArray()) {
               Type type = new LiveChannelListTypeToken().getType();
               channels = (List)JsonUtils.gson.fromJson(data, type);
            } else {
               channels = new ArrayList<>();
            }

            handler.post(new ChannelsUpdateTask(this, this.pendingTask, this.requestId, channels, this.page, this.replace));
            return;
         }

         ArrayList list = new ArrayList<>();
         if (data != null && data.isJsonArray()) {
            if ("favorites".equals(this.listType)) {
               for (MyListEntity item : com.bumptech.glide.MyListPayload.parse(data)) {
                  // Favorite entries without a video id or source type are skipped; the remaining
                  // ones keep their title, picture and rating.
                  if (item.getVideoId() != null && item.getSourceType() != null) {
                     list.add(new VideoEntity(item.getVideoId().intValue(), item.getTitle(), item.getVideoPic(),
                           item.getSourceType().intValue(), 0, item.getVoteAverage(), null));
                  }
               }
            } else if ("history".equals(this.listType)) {
               Type type = new HistoryRecordListTypeToken().getType();
               for (RecordEntity record : (List<RecordEntity>)(List)JsonUtils.gson.fromJson(data, type)) {
                  // episodes are listed under their series
                  Integer id;
                  // A series id of zero or less counts as absent, so the record's own video id is
                  // used instead.
                  if (record.getSeriesId() != null && record.getSeriesId().intValue() > 0) {
                     id = record.getSeriesId();
                  } else {
                     id = record.getVideoId();
                  }

                  // History records without a usable id or a source type are dropped; unlike
                  // favorites, no rating is carried over.
                  if (id != null && record.getSourceType() != null) {
                     list.add(new VideoEntity(id.intValue(), record.getTitle(), record.getVideoPic(),
                           record.getSourceType().intValue(), 0, null, null));
                  }
               }
            } else {
               Type type = new CatalogVideoListTypeToken().getType();
               list.addAll((Collection)JsonUtils.gson.fromJson(data, type));
            }
         }

         // the size before filtering decides whether more pages exist
         int total = list.size();
         // Paging uses the count taken before this filter: with a pageSize of 20, a page of 20
         // items with 3 hidden shows 17 and still reports more pages.
         list.removeIf(new VideoFilterPredicate(0));
         handler.post(new VideosUpdateTask(this, this.pendingTask, this.requestId, total, this.pageSize, this.page, this.replace, list));
      } catch (Exception e) {
         // Any parsing exception becomes a failure for this request.
         onFailure(e.getMessage());
      }
   }
}
