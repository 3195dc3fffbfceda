/*
 * Parses sports responses for a BaseSportsViewModel into one MutableLiveData, with mode choosing
 * the shape. Mode 0 reads a list of day groups, mode 1 reads a map keyed by date, and other modes
 * read a league list. Both match modes end in callSortMatchMapByDate, so observers receive the
 * view model's sorted form of a date-to-matches map. The league mode also updates cacheLeagueList,
 * AppState and the collection league map before posting. A null response, null data, a parse
 * exception or a failure all post null, which is the error value observers see.
 */
package xyz.dortavo.api.viewmodel;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import common.ErrorLogger;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.JsonUtils;

public final class SportsDataCallback implements ResultCallback {
    // 0 = grouped match list, 1 = match map, otherwise league list
    public final int mode;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final BaseSportsViewModel model;

    public SportsDataCallback(BaseSportsViewModel model, androidx.lifecycle.MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.model = model;
        this.liveData = liveData;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                BaseEntity response = (BaseEntity) result;
                androidx.lifecycle.MutableLiveData liveData = this.liveData;
                // A successful parse returns early; any path that misses that return falls through
                // to the null post below.
                if (response != null) {
                    try {
                        if (response.getData() != null) {
                            JsonElement rawData = response.getData();
                            Type type = new MatchDayListTypeToken().getType();
                            List<Map<String, Object>> groups = JsonUtils.gson.fromJson(rawData, type);

                            HashMap resultMap = new HashMap<>();
                            // Each group contributes one date key. When two groups share the same
                            // date string, the later group's matches replace the earlier ones in
                            // the HashMap. A null groups list throws inside the try and ends in
                            // the null post.
                            for (Map<String, Object> group : groups) {
                                String date = (String) group.get("date");
                                Object matchesJson = group.get("matches");
                                // The matches value is re-serialised to a JSON tree and parsed
                                // again, so Gson turns its generic values into the element type of
                                // DayMatchListTypeToken.
                                List matches = (List) JsonUtils.gson.fromJson(JsonUtils.gson.toJsonTree(matchesJson), new DayMatchListTypeToken().getType());
                                resultMap.put(date, matches);
                            }
                            liveData.postValue(BaseSportsViewModel.callSortMatchMapByDate(this.model, resultMap));
                            return;
                        }
                    } catch (Exception e) {
                        // The exception is only logged; control continues to the null post after
                        // the try.
                        ErrorLogger.logError(e, new StringBuilder("Get match list error: "));
                    }
                }
                liveData.postValue(null);
                break;
            }
            case 1: {
                BaseEntity response = (BaseEntity) result;
                androidx.lifecycle.MutableLiveData liveData = this.liveData;
                if (response != null) {
                    try {
                        if (response.getData() != null) {
                            JsonElement rawData = response.getData();
                            // This data already arrives keyed by date, so it is parsed straight
                            // into a map and sorted the same way as in mode 0.
                            Map resultMap = (Map) JsonUtils.gson.fromJson(rawData, new MatchesByDateTypeToken().getType());
                            liveData.postValue(BaseSportsViewModel.callSortMatchMapByDate(this.model, resultMap));
                            return;
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e, new StringBuilder("Get match list error: "));
                    }
                }
                liveData.postValue(null);
                break;
            }
            default: {
                BaseEntity response = (BaseEntity) result;
                BaseSportsViewModel vm = this.model;
                androidx.lifecycle.MutableLiveData liveData = this.liveData;
                if (response != null) {
                    try {
                        if (response.getData() != null) {
                            JsonElement rawData = response.getData();
                            List leagues = (List) JsonUtils.gson.fromJson(rawData, new SportsLeagueListTypeToken().getType());
                            // A null parse result becomes an empty list, so an empty league list
                            // is still cached and posted rather than treated as an error.
                            if (leagues == null) leagues = new ArrayList<>();

                            for (LeagueEntity league : (List<LeagueEntity>) leagues) {
                                // Each league's icon is looked up by its id before the saved order
                                // is applied, so the cached list carries the icons.
                                league.setIcon(vm.getLeagueIcon(league.getId()));
                            }
                            // Order matters here: the saved ordering is applied first. The same
                            // cached list is then pushed to AppState, used to build the collection
                            // league map, and finally posted.
                            vm.cacheLeagueList = vm.applySavedLeagueOrder(leagues);
                            AppState.getInstance().replaceAll(vm.cacheLeagueList);
                            BaseSportsViewModel.callBuildCollectionLeagueMap(vm, vm.cacheLeagueList);
                            liveData.postValue(vm.cacheLeagueList);
                            return;
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e, new StringBuilder("Get league list error: "));
                    }
                }
                liveData.postValue(null);
            }
        }
    }

    @Override
    public final void onFailure(String errorMsg) {
        // Only the two match modes log the failure message; every mode posts null, the same error
        // value used on the success path.
        switch (mode) {
            case 0:
                AppUtils.logMessage("Get match list failed: " + errorMsg);
                liveData.postValue(null);
                break;
            case 1:
                AppUtils.logMessage("Get match list failed: " + errorMsg);
                liveData.postValue(null);
                break;
            default:
                liveData.postValue(null);
        }
    }
}
