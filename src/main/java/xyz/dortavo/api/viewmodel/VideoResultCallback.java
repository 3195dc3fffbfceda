/*
 * Receives the results of VideoInfoViewModel's list requests and turns each response into the
 * value posted to the matching LiveData. kind picks the request: 0 is a search whose data is a
 * JSON list of videos, 1 is a filtered page whose data holds a list entry that is filtered before
 * posting, and any other value is the server favorites list, mapped into MyListEntity items.
 * Missing data hands the LiveData to ErrorLogger.postEmpty instead.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.settings.ContentFilter;
import callback.ResultCallback;
import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoEntity;

public final class VideoResultCallback implements ResultCallback {
    /**
     * Kinds 0 and 1 feed liveSimilar; every other kind feeds liveVideos.
     */
    public final int kind;
    public final VideoInfoViewModel viewModel;
    public final Context context;

    public VideoResultCallback(VideoInfoViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onFailure(String str) {
        switch (this.kind) {
            case 0:
                viewModel.handleError(this.context, str);
                return;
            case 1:
                viewModel.handleError(this.context, str);
                return;
            // Kinds 0 and 1 only report the error; the favorites list also gets an empty list so
            // its observers still receive a value.
            default:
                VideoInfoViewModel.getVideosLiveData(viewModel).postValue(new ArrayList());
                viewModel.handleError(this.context, str);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        switch (this.kind) {
            case 0:
                if (baseEntity == null || baseEntity.getData() == null) {
                    common.ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(viewModel));
                    return;
                }
                // Gson needs the anonymous TypeToken subclass to keep the List<VideoEntity>
                // element type at runtime.
                List<VideoEntity> videoList = (List<VideoEntity>) xyz.dortavo.utils.JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<List<VideoEntity>>(){}.getType());
                VideoInfoViewModel.getSimilarLiveData(viewModel).postValue(videoList);
                return;
            case 1:
                if (baseEntity != null && baseEntity.getData() != null) {
                    // data is first read as a generic map, so the list entry comes back as plain
                    // maps and lists rather than VideoEntity objects.
                    Map<String, Object> dataMap = (Map<String, Object>) xyz.dortavo.utils.JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<Map<String, Object>>(){}.getType());
                    if (dataMap != null && !dataMap.isEmpty() && dataMap.containsKey("list") && dataMap.get("list") != null) {
                        // The list entry is turned back into a JSON tree and parsed again to get
                        // typed VideoEntity objects.
                        List<VideoEntity> listItems = (List<VideoEntity>) xyz.dortavo.utils.JsonUtils.gson.fromJson(xyz.dortavo.utils.JsonUtils.gson.toJsonTree(dataMap.get("list")), new TypeToken<List<VideoEntity>>(){}.getType());
                        // A null or empty list is handled the same as missing data.
                        if (listItems != null && !listItems.isEmpty()) {
                            List<VideoEntity> filteredList = com.annimon.stream.Stream.of(listItems).filter(new ContentFilter(18)).toList();
                            VideoInfoViewModel.getSimilarLiveData(viewModel).postValue(filteredList);
                        } else {
                            common.ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(viewModel));
                        }
                        return;
                    }
                    common.ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(viewModel));
                    return;
                }
                common.ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(viewModel));
                return;
            default:
                if (baseEntity == null || baseEntity.getData() == null) {
                    common.ErrorLogger.postEmpty(VideoInfoViewModel.getVideosLiveData(viewModel));
                    return;
                }
                Map<String, Object> dataMap = (Map<String, Object>) xyz.dortavo.utils.JsonUtils.gson.fromJson(baseEntity.getData(), new TypeToken<Map<String, Object>>() {
                }.getType());
                if (dataMap == null || dataMap.isEmpty() || !dataMap.containsKey("list") || dataMap.get("list") == null) {
                    common.ErrorLogger.postEmpty(VideoInfoViewModel.getVideosLiveData(viewModel));
                    return;
                }

                // As in kind 1, the list entry is re-parsed, here into one generic map per
                // favorite.
                List<Map<String, Object>> list = (List<Map<String, Object>>) xyz.dortavo.utils.JsonUtils.gson.fromJson(xyz.dortavo.utils.JsonUtils.gson.toJsonTree(dataMap.get("list")), new TypeToken<List<Map<String, Object>>>(){}.getType());
                List<MyListEntity> entityList = new ArrayList<>();
                for(Map<String, Object> item: list) {
                    MyListEntity entity = new MyListEntity();
                    // Gson reads numbers in a generic map as Double, so the id goes through text:
                    // 123 becomes 123.0, then "123.0", then 123. A missing key gives the text
                    // null, which Double.valueOf rejects with an exception.
                    entity.setVideoId(Double.valueOf(String.valueOf(item.get("video_id"))).intValue());
                    entity.setTitle((String)item.get("title"));
                    entity.setSourceType(Double.valueOf(String.valueOf(item.get("source_type"))).intValue());
                    entity.setVideoPic((String)item.get("video_pic"));
                    entity.setBackdropPath((String)item.get("backdrop_path"));
                    entity.setWideBackdropPath((String)item.get("wide_backdrop_path"));
                    // vote_average is kept as text, e.g. 7.5 becomes "7.5" and a missing value
                    // becomes "null".
                    entity.setVoteAverage(String.valueOf(item.get("vote_average")));
                    entity.setRoleId((String)item.get("role_id"));
                    entityList.add(entity);
                }
                VideoInfoViewModel.getVideosLiveData(viewModel).postValue(entityList);
                return;
        }
    }
}
