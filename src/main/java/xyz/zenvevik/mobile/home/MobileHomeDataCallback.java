/*
 * Parses one of three responses for MobileHomeViewModel, chosen by kind, and posts the result with
 * index to the view model's handler. Kind 0 yields a video list, kind 1 a tag list, and any other
 * kind the series_config object. Each result is posted in a MultiPayloadTask whose code differs
 * per kind.
 */
package xyz.zenvevik.mobile.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import app.sports.ActionRunnable;
import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.VideoCategoryEntity;
import xyz.dortavo.utils.JsonUtils;

public final class MobileHomeDataCallback implements ResultCallback {
    public final int kind;
    public final MobileHomeViewModel viewModel;
    public final int index;

    public MobileHomeDataCallback(MobileHomeViewModel viewModel, int index, int kind) {
this.kind = kind;
this.viewModel = viewModel;
this.index = index;
    }

    @Override
    public final void onFailure(String msg) {
// Only kind 0 reports a failure back, as an ActionRunnable for the same index. Other kinds ignore
// failures.
switch (kind) {
  case 0: {
        MobileHomeViewModel.getHandler(viewModel).post(new ActionRunnable(index, 21, this));
        break;
  }
  case 1: {
            break;
  }
  default: {
            break;
  }
}
    }

    @Override
    public final void onSuccess(Object data) {
switch (kind) {
  case 0: {
        JsonElement data2 = ((BaseEntity) data).getData();
        Type type = new VideoInfoListTypeToken().getType();
        // Parsing happens on the callback's thread, and only the parsed list is posted to the
        // handler.
        List adult = JsonUtils.gson.fromJson(data2, type);
        MobileHomeViewModel.getHandler(viewModel).post(new androidx.activity.MultiPayloadTask(this, index, adult, 24));
        break;
  }
  case 1: {
        JsonElement data3 = ((BaseEntity) data).getData();
        Type type2 = new TagListTypeToken().getType();
        List languages = JsonUtils.gson.fromJson(data3, type2);
        MobileHomeViewModel.getHandler(viewModel).post(new androidx.activity.MultiPayloadTask(this, index, languages, 25));
        break;
  }
  default: {
        BaseEntity response = (BaseEntity) data;
        // Nothing is posted when the body is not an object or has no series_config, so the view
        // model gets no update in that case.
        if (response.getData() != null && response.getData().isJsonObject()) {
            JsonObject dataObj = response.getData().getAsJsonObject();
            JsonElement seriesConfigElement = dataObj.get("series_config");
            if (seriesConfigElement != null) {
                VideoCategoryEntity seriesConfig = JsonUtils.gson.fromJson(seriesConfigElement, VideoCategoryEntity.class);
                MobileHomeViewModel.getHandler(viewModel).post(new androidx.activity.MultiPayloadTask(this, index, seriesConfig, 26));
            }
        }
        break;
  }
}
    }
}
