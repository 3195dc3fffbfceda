/*
 * Handles a paged list response for MobileHomeViewModel. It parses the count and the list on the
 * thread that delivers the callback, then posts a CountedListUpdate to the view model's handler
 * carrying the page, append flag and limit this callback was built with. A failure posts an
 * ActionRunnable for the same page.
 */
package xyz.zenvevik.mobile.home;

import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.sports.ActionRunnable;
import callback.ResultCallback;
import updates.CountedListUpdate;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class CountedListCallback implements ResultCallback {
    public final MobileHomeViewModel viewModel;
    public final int page;
    public final boolean append;
    public final int limit;

    public CountedListCallback(MobileHomeViewModel viewModel, int page, boolean append, int limit) {
this.viewModel = viewModel;
this.page = page;
this.append = append;
this.limit = limit;
    }

    @Override
    public final void onFailure(String msg) {
        Handler handler = MobileHomeViewModel.getHandler(viewModel);
        handler.post(new ActionRunnable(page, 22, this));
    }

    @Override
    public final void onSuccess(Object data) {
        BaseEntity entity = (BaseEntity) data;
        JsonElement dataEl = entity.getData();

        // -1 means the body had no count. For a body like {"count": 40, "list": [...]}, nextCursor
        // becomes 40.
        int nextCursor = -1;
        if (dataEl != null && dataEl.isJsonObject()) {
            JsonObject obj = dataEl.getAsJsonObject();
            if (obj.has("count")) {
                nextCursor = obj.get("count").getAsInt();
            }
        }

        // An object body is replaced by its "list" member. If that member is absent, the result is
        // an empty list. A non-object body is parsed as the list itself.
        if (dataEl != null && dataEl.isJsonObject()) {
            dataEl = dataEl.getAsJsonObject().get("list");
        }

        List list;
        if (dataEl == null) {
            list = new ArrayList<>();
        } else {
            // Uses the shared Gson instance, with the element type given by
            // VideoCollectionListTypeToken.
            list = JsonUtils.gson.fromJson(dataEl, new VideoCollectionListTypeToken().getType());
        }

        MobileHomeViewModel.getHandler(viewModel).post(new CountedListUpdate(this, page, append, list, limit, nextCursor));
    }
}
