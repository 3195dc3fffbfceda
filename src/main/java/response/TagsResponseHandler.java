/*
 * Handles the answer to a video/tags request. A reply string is parsed into a BaseEntity. When
 * that fails, or when the transport reports an error, RemoteApiHelper.handleRequestError gets the
 * same path, the callback and the request params as JSON.
 */
package response;

import java.util.HashMap;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.state.ConfigManager;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.ResultListener;

/**
 * Handler of the video/tags request: the genres of a 200 answer are stored in ConfigManager under
 * the source type, and the answer goes to the callback whatever its code.
 */
public final class TagsResponseHandler implements ResultListener {
    public final RemoteApiHelper helper;
    public final HashMap params;
    public final ResultCallback callback;
    public final int sourceType;

    public TagsResponseHandler(RemoteApiHelper helper, HashMap params, ResultCallback callback, int sourceType) {
        this.helper = helper;
        this.params = params;
        this.callback = callback;
        this.sourceType = sourceType;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            BaseEntity entity = JsonUtils.gson.fromJson(response, BaseEntity.class);
            if (entity.getCode() == 200 && entity.getData() != null) {
                ConfigManager.getInstance().cacheGenre(sourceType, JsonUtils.toJson(entity.getData()));
            } else {
                // A non-200 code or missing data is only logged. Nothing is cached, and the entity
                // still reaches the callback below.
                RemoteApiHelper.logErrorCode(helper, "video/tags", entity.getCode(), entity.getMsg(), JsonUtils.toJson(params));
            }
            // The callback gets the entity even for error codes, so it has to check the code
            // itself.
            callback.onSuccess(entity);
        } catch (Exception e) {
            // An exception thrown by callback.onSuccess also lands here, so handleRequestError can
            // run after the callback has already been given the entity.
            RemoteApiHelper.handleRequestError(helper, "video/tags", callback, e, JsonUtils.toJson(params));
        }
    }

    @Override
    public final void onError(Exception e) {
        RemoteApiHelper.handleRequestError(helper, "video/tags", callback, e, JsonUtils.toJson(params));
    }
}
