package xyz.zenvevik.mobile.search;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.live.Callback2;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SearchResultCallback implements ResultCallback {
    public final int action;
    public final MobileSearchViewModel viewModel;
    public final int offset;
    public final ArrayList results;
    public final Callback2 callback;

    public SearchResultCallback(MobileSearchViewModel viewModel, int offset, ArrayList results,
                                Callback2 callback, int action) {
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
                if (body != null && body.getData() != null) {
                    // Action 0 and the default branch parse with different type tokens and post
                    // with different codes, 5 and 6, to the handler.
                    resultList = (List) JsonUtils.gson.fromJson(
                            body.getData(),
                            new MobileSearchViewModelClosure2x1().getType()
                    );
                } else {
                    resultList = new ArrayList<>();
                }
                // Parsing runs on the callback's thread; only the merge into the results list,
                // along with the offset, runs on the handler.
                MobileSearchViewModel.getHandler(viewModel).post(
                        new androidx.media3.exoplayer.drm.l_2(offset, 5, this, resultList, results, callback)
                );
                break;
            default:
                BaseEntity resultBody = (BaseEntity) response;
                if (resultBody == null || resultBody.getData() == null) {
                    resultList = new ArrayList<>();
                } else {
                    resultList = (List) JsonUtils.gson.fromJson(
                            resultBody.getData(),
                            new MobileSearchViewModelClosure3x1().getType()
                    );
                }
                MobileSearchViewModel.getHandler(viewModel).post(
                        new androidx.media3.exoplayer.drm.l_2(offset, 6, this, resultList, results, callback)
                );
                break;
        }
    }
}
