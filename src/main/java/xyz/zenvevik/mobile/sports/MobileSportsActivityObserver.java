/*
 * A single observer class serves several LiveData streams of the activity, and type chooses how a
 * value is rendered into binding.items: grouped matches, leagues, the matches under the activity's
 * key, or a loading flag that drives the progress dialog.
 */
package xyz.zenvevik.mobile.sports;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.zenvevik.mobile.search.SearchResultAdapter;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.view.UiUtils;

public final class MobileSportsActivityObserver implements Observer {
    public final int type;
    public final MobileSportsActivity activity;

    public MobileSportsActivityObserver(MobileSportsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MobileSportsActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                Map<String, List<MatchEntity>> map = (Map<String, List<MatchEntity>>) value;
                // The progress dialog is dismissed as soon as grouped data arrives, even when that
                // data is empty.
                UiUtils.setProgressDialog(activity, false);
                // Keep only the matches of the selected league; 0 means all leagues
                LinkedHashMap<String, List<MatchEntity>> filtered = new LinkedHashMap<>();
                // Groups keep the source map's iteration order, and a group left with no matches
                // is dropped. For example, with leagueId 5, a group of leagues 5, 7, 5 keeps two
                // matches, and a group holding only league 7 disappears.
                if (map != null) {
                    for (Map.Entry<String, List<MatchEntity>> entry : map.entrySet()) {
                        ArrayList<MatchEntity> matches = new ArrayList<>();
                        for (MatchEntity entity : entry.getValue()) {
                            if (activity.leagueId != 0 && !Objects.equals(entity.getLeagueId(), Integer.valueOf(activity.leagueId))) {
                                continue;
                            }
                            matches.add(entity);
                        }
                        if (!matches.isEmpty()) {
                            filtered.put(entry.getKey(), matches);
                        }
                    }
                }
                ArrayList<String> keys = new ArrayList<>(filtered.keySet());
                activity.binding.items.setAdapter(new SearchResultAdapter(activity, keys, filtered, 1));
                return;
            }
            case 1: {
                List leagues = (List) value;
                // Leagues are shown as wide tiles for the view model's current sport.
                activity.binding.items.setAdapter(new LeagueListAdapter(activity, leagues, activity.viewModel.sport, true));
                return;
            }
            case 2: {
                Map map = (Map) value;
                List matches = (List) map.get(activity.key);
                // A key that is absent from the map gives an empty list, which yields wide match
                // cards that are not live and have no items.
                activity.binding.items.setAdapter(new MatchListAdapter(activity, activity.viewModel, matches == null ? new ArrayList<>() : matches, true, false));
                return;
            }
            default: {
                Boolean loading = (Boolean) value;
                // Any type above 2 takes the value as the loading flag.
                UiUtils.setProgressDialog(activity, loading);
                return;
            }
        }
    }
}
