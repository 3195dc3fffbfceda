/*
 * Turns the response for all live channels grouped by category into a list of TagLiveEntity and
 * posts it to the view model's allChannelLiveData. Both the success and failure paths first
 * compare requestId, fixed at construction, with the view model's properties request counter and
 * return without posting when they differ. Only the callback whose id equals the counter's current
 * value touches the live data. A 200 code with non-null data posts the parsed tags; any other
 * code, null data or a matching failure goes to common.ErrorLogger.postEmpty instead.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.TagLiveEntity;
import xyz.dortavo.utils.JsonUtils;

public final class AllChannelCallback implements ResultCallback {

    public final BaseLiveViewModel viewModel;
    public final int requestId;

    public AllChannelCallback(BaseLiveViewModel viewModel, int requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object t) {
        BaseEntity entity = (BaseEntity) t;
        // The version check runs before the response code is read, so a mismatched response is
        // dropped whether or not it succeeded.
        if (BaseLiveViewModel.getPropertiesRequestVersion(this.viewModel).get() != this.requestId) {
            return;
        }
        final int responseCode = entity.getCode();
        if (responseCode == 200) {
            final Object responseData = entity.getData();
            if (responseData == null) {
                common.ErrorLogger.postEmpty(this.viewModel.allChannelLiveData);
                return;
            }
            List<TagLiveEntity> tagEntities = new ArrayList<>();
            // The data is read as a JSON array of generic objects; each is turned back into a JSON
            // tree below so it can be reparsed as a map.
            List<Object> groups = JsonUtils.gson.fromJson(
                    (JsonElement) responseData,
                    new TypeToken<List<Object>>() {
                    }.getType()
            );
            for (Object obj : groups) {
                JsonElement jsonTree = JsonUtils.gson.toJsonTree(obj);
                Map<String, Object> map = JsonUtils.gson.fromJson(
                        jsonTree,
                        new TypeToken<Map<String, Object>>() {
                        }.getType()
                );
                String category = (String) map.get("category");

                // The channels entry is round-tripped through a JSON tree so the untyped map value
                // can be read as LiveChannelEntity objects.
                JsonElement jsonChannel = JsonUtils.gson.toJsonTree(map.get("channels"));
                List<LiveChannelEntity> channels = JsonUtils.gson.fromJson(jsonChannel,
                        new TypeToken<List<LiveChannelEntity>>() {
                        }.getType()
                );

                // Groups with null or empty channel lists are skipped, and ids come from the count
                // of kept tags plus one, so they run without gaps: groups A (two channels), B
                // (none), C (one) give A id 1 and C id 2.
                if (channels != null && !channels.isEmpty()) {
                    TagLiveEntity tag = new TagLiveEntity(tagEntities.size() + 1, category, channels);
                    tagEntities.add(tag);
                }
            }
            // If every group was skipped, this posts an empty list rather than going through
            // postEmpty.
            this.viewModel.allChannelLiveData.postValue(tagEntities);
        } else {
            common.ErrorLogger.postEmpty(this.viewModel.allChannelLiveData);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        if (BaseLiveViewModel.getPropertiesRequestVersion(this.viewModel).get() != this.requestId) {
            return;
        }
        common.ErrorLogger.postEmpty(this.viewModel.allChannelLiveData);
    }
}
