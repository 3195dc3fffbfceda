/*
 * Parses sports responses and posts the outcome to the live data passed in by the caller, with
 * kind choosing among match lists in two shapes and the league list. Both match shapes end as a
 * map from date to matches that BaseSportsViewModel sorts before posting. The league path also
 * updates shared state: the view model's cacheLeagueList, the AppState singleton and the
 * collection league map, in that order. The response code is never read, and a null entity, null
 * data, or any exception during parsing posts null, as does every failure.
 */
package xyz.dortavo.api.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.utils.JsonUtils;

public final class SportsCallback implements ResultCallback {

    /**
     * Zero reads an array of date and matches objects; one reads a date to matches map directly;
     * any other value reads a league list.
     */
    public final int kind;
    public final BaseSportsViewModel viewModel;
    public final MutableLiveData liveData;

    public SportsCallback(BaseSportsViewModel viewModel, MutableLiveData liveData, int kind) {
        this.viewModel = viewModel;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((BaseEntity) t);
    }

    public void handleResponse(BaseEntity entity) {
        switch (this.kind) {
            case 0 -> {
                try {
                    // If entity or data is null, control skips the return and falls through to
                    // posting null below the try block.
                    if (entity != null && entity.getData() != null) {
                        JsonElement data = entity.getData();
                        Map<String, List<MatchEntity>> matchMap = new HashMap<>();
                        List<Map<String, Object>> rawList = JsonUtils.gson.fromJson(data, new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                        for (Map<String, Object> map : rawList) {
                            String date = (String) map.get("date");
                            List<MatchEntity> matches = JsonUtils.gson.fromJson(
                                    JsonUtils.gson.toJsonTree(map.get("matches")),
                                    new TypeToken<List<MatchEntity>>() {
                                    }.getType()
                            );
                            // A repeated date replaces the earlier entry, so two objects dated the
                            // same day keep only the second one's matches.
                            matchMap.put(date, matches);
                        }
                        this.liveData.postValue(BaseSportsViewModel.callSortMatchMapByDate(this.viewModel, matchMap));
                        return;
                    }
                } catch (Exception e) {
                    // Exceptions such as a non-string date value are logged, and control then
                    // continues to the null post.
                    common.ErrorLogger.logError(e, new StringBuilder("Get match list error: "));
                }
                this.liveData.postValue(null);
            }
            case 1 -> {
                try {
                    if (entity != null && entity.getData() != null) {
                        JsonElement data = entity.getData();
                        // This shape already maps each date to its matches, so it goes straight to
                        // sorting without the per-entry loop used by kind zero.
                        Map<String, List<MatchEntity>> matchMap = JsonUtils.gson.fromJson(data, new TypeToken<Map<String, List<MatchEntity>>>() {
                        }.getType());
                        this.liveData.postValue(BaseSportsViewModel.callSortMatchMapByDate(this.viewModel, matchMap));
                        return;
                    }
                } catch (Exception e) {
                    common.ErrorLogger.logError(e, new StringBuilder("Get match list error: "));
                }
                this.liveData.postValue(null);
            }
            default -> {
                try {
                    if (entity != null && entity.getData() != null) {
                        JsonElement data = entity.getData();
                        List<LeagueEntity> leagues = JsonUtils.gson.fromJson(data, new TypeToken<List<LeagueEntity>>() {
                        }.getType());
                        // A null parse result is treated as an empty league list, so the shared
                        // state below is still replaced, with nothing.
                        if (leagues == null) {
                            leagues = new ArrayList<>();
                        }
                        for (LeagueEntity league : leagues) {
                            // Each league's icon is replaced with the one the view model looks up
                            // by its id.
                            league.setIcon(this.viewModel.getLeagueIcon(league.getId()));
                        }
                        // cacheLeagueList is assigned first because AppState, the collection map
                        // and the posted value all read it afterwards.
                        this.viewModel.cacheLeagueList = this.viewModel.applySavedLeagueOrder(leagues);
                        AppState.getInstance().replaceAll(this.viewModel.cacheLeagueList);
                        BaseSportsViewModel.callBuildCollectionLeagueMap(this.viewModel, this.viewModel.cacheLeagueList);
                        this.liveData.postValue(this.viewModel.cacheLeagueList);
                        return;
                    }
                } catch (Exception e) {
                    common.ErrorLogger.logError(e, new StringBuilder("Get league list error: "));
                }
                this.liveData.postValue(null);
            }
        }
    }

    @Override
    public void onFailure(String errMsg) {
        // Both match kinds log a warning with the message before posting null; the league kind
        // only posts null.
        switch (this.kind) {
            case 0 -> {
                ApkInstaller.logWarning("Get match list failed: " + errMsg);
                this.liveData.postValue(null);
            }
            case 1 -> {
                ApkInstaller.logWarning("Get match list failed: " + errMsg);
                this.liveData.postValue(null);
            }
            default ->
                this.liveData.postValue(null);
        }
    }
}
