/*
 * Turns a paged collections response into a CollectionsUpdater posted to the view model's handler,
 * with the append flag, the requested page, the parsed items and the reported total; a failure
 * posts an ActionRunnable instead.
 */
package xyz.zenvevik.mobile.sports;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import xyz.zenvevik.mobile.search.ActionRunnable;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class CollectionsCallback implements ResultCallback {
    public final MobileSportsViewModel viewModel;
    public final boolean append;
    public final int page;

    public CollectionsCallback(MobileSportsViewModel viewModel, boolean append, int requestPage) {
        this.viewModel = viewModel;
        this.append = append;
        this.page = requestPage;
    }

    @Override
    public void onSuccess(Object object) {
        BaseEntity response = (BaseEntity) object;
        JsonElement data = response == null ? null : response.getData();
        // Stays -1, meaning the total is unknown, when the response or data is null, is not an
        // object, or lacks a numeric "count", because each of those cases throws inside the try.
        int total = -1;
        try {
            total = data.getAsJsonObject().get("count").getAsInt();
        } catch (RuntimeException e) {
        }
        // An object body holds its items under "list", a body that is not an object is parsed as
        // the list itself, and a missing "list" gives an empty list.
        if (data != null && data.isJsonObject()) {
            data = data.getAsJsonObject().get("list");
        }
        MobileSportsViewModel.getHandler(this.viewModel).post(new CollectionsUpdater(this, this.append, data == null ? new ArrayList<>() : (List) JsonUtils.gson.fromJson(data, new VideoCollectionListTypeToken().getType()), this.page, total));
    }

    @Override
    public void onFailure(String error) {
        MobileSportsViewModel.getHandler(this.viewModel).post(new ActionRunnable(this, 2));
    }
}
