/*
 * Receives the result of a video request for a VideoInfoViewModel and publishes it to that model's
 * LiveData, with mode choosing how the BaseEntity data is parsed. Mode 0 parses the data itself as
 * a list of similar items, mode 1 reads a "list" field from an object and filters it, both posting
 * to the similar LiveData, and any other mode turns each "list" item into a MyListEntity for the
 * videos LiveData. Missing or empty data is posted through ErrorLogger.postEmpty instead, and
 * failures go to the view model's handleError with the stored context. Results go out through
 * postValue, which may be called from a background thread.
 */
package xyz.dortavo.api.viewmodel;

import android.content.Context;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import app.startup.SplashCallbacks;

import common.ErrorLogger;


import xyz.dortavo.api.database.entity.MyListEntity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class VideoListCallback implements ResultCallback {
    public final int mode;
    public final VideoInfoViewModel viewModel;
    public final Context context;

    public VideoListCallback(VideoInfoViewModel videoInfoViewModel, Context context, int mode) {
        this.mode = mode;
        this.viewModel = videoInfoViewModel;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseEntity baseEntity = (BaseEntity) obj;
        int mode = this.mode;
        // Mode 0 is handled last, after both other modes have returned.
        if (mode != 0) {
            VideoInfoViewModel videoInfoViewModel = this.viewModel;
            if (mode == 1) {
                if (baseEntity == null || baseEntity.getData() == null) {
                    ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel));
                    return;
                }
                // The data is read as a map first so the list field can be checked before parsing
                // items; toJsonTree then turns that value back into JSON for a typed parse.
                Map response = (Map) JsonUtils.gson.fromJson(baseEntity.getData(), new SimilarResponseTypeToken().getType());
                if (response == null || response.isEmpty() || !response.containsKey("list") || response.get("list") == null) {
                    ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel));
                    return;
                }
                List similar = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(response.get("list")), new SimilarFieldListTypeToken().getType());
                if (similar == null || similar.isEmpty()) {
                    ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel));
                    return;
                }
                // Only items passing the SplashCallbacks(29) filter are posted; if none pass, an
                // empty list is posted rather than going through postEmpty.
                VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel).postValue(com.annimon.stream.Stream.of(similar).filter(new SplashCallbacks(29)).toList());
                return;
            }
            if (baseEntity == null || baseEntity.getData() == null) {
                ErrorLogger.postEmpty(VideoInfoViewModel.getVideosLiveData(videoInfoViewModel));
                return;
            }
            Map response = (Map) JsonUtils.gson.fromJson(baseEntity.getData(), new MyListResponseTypeToken().getType());
            if (response == null || response.isEmpty() || !response.containsKey("list") || response.get("list") == null) {
                ErrorLogger.postEmpty(VideoInfoViewModel.getVideosLiveData(videoInfoViewModel));
                return;
            }
            List list = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(response.get("list")), new MyListItemsTypeToken().getType());
            // An empty list field yields an empty ArrayList here, not a postEmpty call.
            ArrayList<MyListEntity> myList = new ArrayList<>();
            for (Map item : (List<Map>) list) {
                MyListEntity myListEntity = new MyListEntity();
                // Gson reads untyped JSON numbers as Double, so ids pass through a string: 42
                // arrives as 42.0, becomes "42.0", then 42. Each item must carry numeric video_id
                // and source_type, since a missing one becomes "null" and Double.valueOf throws
                // NumberFormatException.
                myListEntity.setVideoId(Double.valueOf(String.valueOf(item.get("video_id"))).intValue());
                myListEntity.setTitle((String) item.get("title"));
                myListEntity.setSourceType(Double.valueOf(String.valueOf(item.get("source_type"))).intValue());
                myListEntity.setVideoPic((String) item.get("video_pic"));
                myListEntity.setBackdropPath((String) item.get("backdrop_path"));
                myListEntity.setWideBackdropPath((String) item.get("wide_backdrop_path"));
                // The score is kept as text, so 7.5 becomes "7.5" and a missing value becomes
                // "null".
                myListEntity.setVoteAverage(String.valueOf(item.get("vote_average")));
                myListEntity.setRoleId((String) item.get("role_id"));
                myList.add(myListEntity);
            }
            VideoInfoViewModel.getVideosLiveData(videoInfoViewModel).postValue(myList);
            return;
        }
        VideoInfoViewModel videoInfoViewModel = this.viewModel;
        if (baseEntity == null || baseEntity.getData() == null) {
            ErrorLogger.postEmpty(VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel));
            return;
        }
        // Mode 0 expects the data to be the list itself, with no wrapping object, and posts the
        // parsed list without filtering.
        JsonElement data = baseEntity.getData();
        Type type = new SimilarListTypeToken().getType();
        VideoInfoViewModel.getSimilarLiveData(videoInfoViewModel).postValue((List) JsonUtils.gson.fromJson(data, type));
    }

    @Override
    public final void onFailure(String message) {
        // Only the my-list mode clears its LiveData on failure; modes 0 and 1 leave the similar
        // LiveData as it was.
        int mode = this.mode;
        if (mode == 0) {
            this.viewModel.handleError(this.context, message);
        } else if (mode == 1) {
            this.viewModel.handleError(this.context, message);
        } else {
            ErrorLogger.postEmpty(VideoInfoViewModel.getVideosLiveData(this.viewModel));
            this.viewModel.handleError(this.context, message);
        }
    }
}
