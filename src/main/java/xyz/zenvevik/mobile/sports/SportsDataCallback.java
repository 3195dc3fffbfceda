/*
 * Handles two kinds of response, chosen by type: 0 parses a league list, and any other type parses
 * a map of match groups. The result is posted to the view model's handler in a BackgroundTask that
 * also carries requestId and a code of 1 or 2 for its branch. A failure posts an ActionRunnable
 * with the same requestId and code 27 or 28.
 */
package xyz.zenvevik.mobile.sports;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import app.sports.ActionRunnable;
import xyz.zenvevik.mobile.player.BackgroundTask;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.JsonUtils;

public final class SportsDataCallback implements ResultCallback {
    public final int type;
    public final MobileSportsViewModel viewModel;
    public final int requestId;

    public SportsDataCallback(MobileSportsViewModel viewModel, int requestId, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object result) {
        BaseEntity response = (BaseEntity) result;
        switch (this.type) {
            case 0: {
                List items;
                // A missing response or missing data becomes an empty list, so the task is still
                // posted with a list rather than null.
                if (response != null && response.getData() != null) {
                    JsonElement data = response.getData();
                    items = (List) JsonUtils.gson.fromJson(data, new LeagueListTypeToken().getType());
                } else {
                    items = new ArrayList<>();
                }
                // Nothing is applied here; the parsed value reaches the view model only through
                // the posted task.
                MobileSportsViewModel.getHandler(this.viewModel).post(new BackgroundTask(this, this.requestId, items, 1));
                return;
            }
            default: {
                Map groups;
                if (response != null && response.getData() != null) {
                    JsonElement data = response.getData();
                    // A missing body gives an empty LinkedHashMap, so the handler still receives a
                    // map.
                    groups = (Map) JsonUtils.gson.fromJson(data, new MatchGroupsTypeToken().getType());
                } else {
                    groups = new LinkedHashMap<>();
                }
                MobileSportsViewModel.getHandler(this.viewModel).post(new BackgroundTask(this, this.requestId, groups, 2));
                return;
            }
        }
    }

    @Override
    public void onFailure(String error) {
        switch (this.type) {
            case 0:
                MobileSportsViewModel.getHandler(this.viewModel).post(new ActionRunnable(this.requestId, 27, this));
                return;
            default:
                MobileSportsViewModel.getHandler(this.viewModel).post(new ActionRunnable(this.requestId, 28, this));
                return;
        }
    }
}
