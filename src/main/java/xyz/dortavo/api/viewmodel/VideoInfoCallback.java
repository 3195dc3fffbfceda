/*
 * Routes the results of one video request into VideoInfoViewModel's LiveData, with the behaviour
 * chosen by kind. For kind 0, a successful result is parsed into a VideoInfoEntity, stored on the
 * shared ListenerAdapter instance and posted to the detail LiveData. Every other kind posts a
 * Boolean. On failure, the message goes to handleError, and kinds other than 0 also post false.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;

import com.google.gson.JsonElement;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoInfoEntity;
import xyz.dortavo.api.state.ListenerAdapter;
import xyz.dortavo.utils.JsonUtils;

// 처리 콜백
public final class VideoInfoCallback implements ResultCallback {
    /**
     * Set once per request. 0 is detail, 1 is dislike, 2 is favorite add, and any other value is
     * delete.
     */
    public final int kind;
    public final VideoInfoViewModel viewModel;
    public final Activity activity;

    public VideoInfoCallback(VideoInfoViewModel viewModel, Activity activity, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0: // 정보 가져오기
                // For kind 0 the result must be a BaseEntity. If it is null or has null data,
                // nothing is posted.
                BaseEntity entity = (BaseEntity) o;
                if (entity != null && entity.getData() != null) {
                    JsonElement jsonElement = entity.getData();
                    VideoInfoEntity videoInfoEntity = JsonUtils.gson.fromJson(jsonElement, VideoInfoEntity.class);
                    // The shared singleton target is updated before observers receive the entity.
                    ListenerAdapter.getInstance().target = videoInfoEntity;
                    VideoInfoViewModel.getDetailLiveData(viewModel).postValue(videoInfoEntity);
                }
                break;
            case 1: // 비추
                // For these kinds, o must be a Boolean or null, or the cast throws.
                handleResult((Boolean) o);
                break;
            case 2: // 추가
                handleResult((Boolean) o);
                break;
            default: // 삭제
                handleResult((Boolean) o);
                break;
        }
    }

    // 결과가 null이면 false로 처리
    public final void handleResult(Boolean b) {
        switch (kind) {
            case 1: // 비추
                // A null result posts false, the same as Boolean.FALSE.
                VideoInfoViewModel.getDislikeLiveData(viewModel).postValue(Boolean.TRUE.equals(b));
                break;
            case 2: // 추가
                VideoInfoViewModel.getFavoriteLiveData(viewModel).postValue(Boolean.TRUE.equals(b));
                break;
            default: // 삭제
                VideoInfoViewModel.getDelFavoriteLiveData(viewModel).postValue(Boolean.TRUE.equals(b));
                break;
        }
    }

    @Override
    public final void onFailure(String msg) {
        switch (kind) {
            case 0:
                // Kind 0 only reports the error. The detail LiveData keeps its previous value.
                viewModel.handleError(activity, msg);
                break;
            case 1: // 비추
                viewModel.handleError(activity, msg);
                VideoInfoViewModel.getDislikeLiveData(viewModel).postValue(false);
                break;
            case 2: // 추가
                viewModel.handleError(activity, msg);
                VideoInfoViewModel.getFavoriteLiveData(viewModel).postValue(false);
                break;
            default: // 삭제
                viewModel.handleError(activity, msg);
                VideoInfoViewModel.getDelFavoriteLiveData(viewModel).postValue(false);
                break;
        }
    }
}
