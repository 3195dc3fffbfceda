/*
 * Observes LiveData for MatchActivity: kind 0 receives the league list, and any other kind
 * receives a map from date to matches. Each path removes all observers of its LiveData from the
 * activity as soon as the first value arrives, so each load is handled once. The league path
 * rebuilds the league row and restores the selected league. The match path fills the date row,
 * shows the date bar only for the all-leagues selection, posts a scroll to today and then filters
 * the matches.
 */
package app.sports;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.drive_hunter.R;

import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.zenvevik.feature.sport.SportsViewModel;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.view.UiUtils;

import app.ui.binding.MatchActivityBinding;

public final class MatchObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final MatchActivity activity;

    public MatchObserver(MatchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        int i;
        switch (kind) {
            case 0: {
                List leagueList = (List) arg;
                MatchActivity activity = this.activity;
                int defaultLeagueId = MatchActivity.defaultLeagueId;
                ((SportsViewModel) activity.viewModel).liveLeagueList.removeObservers(activity);
                // A null or empty delivery leaves the current leagues untouched.
                if (leagueList != null && !leagueList.isEmpty()) {
                    ArrayList leagues = activity.leagues;
                    leagues.clear();
                    // The list starts with an all-leagues entry with id 0, so real leagues begin
                    // at index 1.
                    LeagueEntity allLeague = new LeagueEntity(0, activity.getString(R.string.all_league), "", R.drawable.all_league, "", "");
                    leagues.add(allLeague);
                    boolean hasSportType = !activity.sportType.isEmpty();
                    // A non-empty sportType that has an entry in collectionLeagueMap replaces the
                    // delivered list with that collection. A null collection leaves only the
                    // all-leagues entry.
                    if (hasSportType && ((SportsViewModel) activity.viewModel).collectionLeagueMap.containsKey(activity.sportType)) {
                        List collectionLeagues = ((SportsViewModel) activity.viewModel).collectionLeagueMap.get(activity.sportType);
                        if (collectionLeagues != null) {
                            leagues.addAll(collectionLeagues);
                        }
                    } else {
                        leagues.addAll(leagueList);
                    }
                    activity.leagueAdapter.notifyDataSetChanged();
                    i = 0;
                    // Selects the first league whose id equals leagueId and notifies both the old
                    // and the new row so their highlight redraws. If none matches, the selection
                    // stays as it was. With leagueId 0, the all-leagues entry at index 0 is
                    // chosen.
                    while (i < leagues.size()) {
                        LeagueEntity league = (LeagueEntity) leagues.get(i);
                        int leagueId = league.getId().intValue();
                        if (leagueId == activity.leagueId) {
                            activity.selectedLeagueIndex = i;
                            ViewTypeAdapter adapter = activity.leagueAdapter;
                            int oldPosition = adapter.selectedPosition;
                            adapter.selectedPosition = i;
                            if (oldPosition != -1) {
                                adapter.notifyItemChanged(oldPosition);
                            }
                            adapter.notifyItemChanged(i);
                            ((MatchActivityBinding) activity.binding).rvLeagues.setSelection(i);
                            return;
                        } else {
                            i++;
                        }
                    }
                }
                return;
            }
            default: {
                Map matchMap = (Map) arg;
                MatchActivity matchActivity = this.activity;
                int defaultLeagueId = MatchActivity.defaultLeagueId;
                matchActivity.getClass();
                // The progress dialog is dismissed and the observer removed even when the map
                // turns out empty.
                UiUtils.dismissProgressDialog();
                ((SportsViewModel) matchActivity.viewModel).liveMatchList.removeObservers(matchActivity);
                if (matchMap != null && !matchMap.isEmpty()) {
                    matchActivity.matchesByDate = matchMap;
                    ArrayList dates = matchActivity.dates;
                    dates.clear();
                    // Dates follow the key order of the delivered map.
                    dates.addAll(matchMap.keySet());
                    matchActivity.dateAdapter.notifyDataSetChanged();
                    boolean isFirstLeague = matchActivity.selectedLeagueIndex == 0;
                    // The date bar is visible only when the all-leagues entry at index 0 is the
                    // selected league.
                    int visibility = isFirstLeague ? View.VISIBLE : View.GONE;
                    ((MatchActivityBinding) matchActivity.binding).layoutDate.setVisibility(visibility);
                    ((MatchActivityBinding) matchActivity.binding).rvDate.post(new MatchScrollRunnable(matchActivity, 1));
                    matchActivity.filterMatches();
                }
                return;
            }
        }
    }
}
