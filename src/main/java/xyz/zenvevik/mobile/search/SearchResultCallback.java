/*
 * Callback for one page of search results, where the action code picks the parser: 0 parses a
 * video list and any other value parses a credits list. On success the parsed items are appended
 * to the shared results list on the view model's handler, and then the callback runs. On failure
 * only the callback is posted and the list stays unchanged, so the callback runs after every
 * response.
 */
package xyz.zenvevik.mobile.search;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SearchResultCallback implements ResultCallback {
    public final int action;
    public final MobileSearchViewModel viewModel;
    public final int offset;
    public final ArrayList results;
    public final Runnable callback;

    public SearchResultCallback(MobileSearchViewModel viewModel, int offset, ArrayList results,
                                Runnable callback, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.offset = offset;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        switch (action) {
            case 0:
                // The failure message is not used; the results list is left unchanged and only the
                // callback runs on the handler.
                MobileSearchViewModel.getHandler(viewModel).post(callback);
                break;
            default:
                MobileSearchViewModel.getHandler(viewModel).post(callback);
                break;
        }
    }

    @Override
    public void onSuccess(Object response) {
        List resultList;
        switch (action) {
            case 0:
                BaseEntity body = (BaseEntity) response;
                // A null body or null data gives an empty list, so the callback still runs and
                // nothing is appended.
                if (body != null && body.getData() != null) {
                    // Action 0 and the default branch parse with different type tokens.
                    resultList = (List) JsonUtils.gson.fromJson(
                            body.getData(),
                            new SearchVideoListTypeToken().getType()
                    );
                } else {
                    resultList = new ArrayList<>();
                }
                // Parsing runs on the callback's thread; only the merge into the results list runs
                // on the handler.
                List videos = resultList;
                // The callback runs after addAll in the same posted task, so it always sees the
                // merged list.
                MobileSearchViewModel.getHandler(viewModel).post(() -> {
                    results.addAll(videos);
                    callback.run();
                });
                break;
            default:
                BaseEntity resultBody = (BaseEntity) response;
                // This is the same null handling as the video branch: with a null body or null
                // data, nothing is appended but the callback still runs.
                if (resultBody == null || resultBody.getData() == null) {
                    resultList = new ArrayList<>();
                } else {
                    resultList = (List) JsonUtils.gson.fromJson(
                            resultBody.getData(),
                            new CreditsListTypeToken().getType()
                    );
                }
                List people = resultList;
                MobileSearchViewModel.getHandler(viewModel).post(() -> {
                    results.addAll(people);
                    callback.run();
                });
                break;
        }
    }
}
