/*
 * Shows a sport's matches in three lists: dates, leagues and matches. initView reads leagueId and
 * sportType from the Intent and builds one adapter per list over the activity's own ArrayLists.
 * initData shows a progress dialog and requests leagues and matches, which arrive through two
 * MatchObserver instances. filterMatches rebuilds the shown matches from matchesByDate using the
 * selected league and date indexes. The back key first moves focus to the selected league, and
 * only a later press finishes the activity.
 */
package xyz.zenvevik.feature.sport;

import app.sports.MatchAdapter;
import app.sports.MatchItemListener;
import app.sports.MatchObserver;
import app.sports.MatchScrollRunnable;
import app.sports.ViewTypeAdapter;

import app.ui.binding.MatchActivityBinding;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MatchActivity extends BaseActivity<SportsViewModel, ViewBinding> {
    /**
     * When the selected league has this id, filterMatches shows the selected date's matches
     * instead of one league's matches across all dates.
     */
    public final static int defaultLeagueId = 0;
    /**
     * Stays -1 when the Intent has no leagueId extra.
     */
    public int leagueId = -1;
    public String sportType = "";
    public final ArrayList<String> dates = new ArrayList<>();
    /**
     * These three indexes point into dates, leagues and matches. A value of -1 means nothing is
     * selected.
     */
    public int selectedDateIndex = -1;
    public int selectedLeagueIndex = -1;
    public int selectedMatchIndex = -1;
    public final ArrayList<LeagueEntity> leagues = new ArrayList<>();
    public final ArrayList<MatchEntity> matches = new ArrayList<>();
    /**
     * Matches grouped by date string. filterMatches looks groups up by the entries in dates and
     * uses the keys as header text.
     */
    public Map<String, List<MatchEntity>> matchesByDate = new HashMap<>();
    public ViewTypeAdapter dateAdapter, leagueAdapter;
    public MatchAdapter matchAdapter;

    @Override
    public final ViewBinding getViewBinding() {
        return MatchActivityBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();
        viewModel.getLeagueList();
        viewModel.liveLeagueList.observe(this, new MatchObserver(this, 0));
        UiUtils.showProgressDialog(this);
        // sportType is assigned in initView, so initView must run before this request.
        viewModel.getMatchList(sportType);
        viewModel.liveMatchList.observe(this, new MatchObserver(this, 1));
    }

    @Override
    public final void initListener() {
        super.initListener();
        matchAdapter.itemListener = new MatchItemListener(this, 0);
        leagueAdapter.setOnItemListener(new MatchItemListener(this, 1));
        dateAdapter.setOnItemListener(new MatchItemListener(this, 2));
    }

    @Override
    public final void initView() {
        leagueId = getIntent().getIntExtra("leagueId", -1);
        sportType = getIntent().getStringExtra("sportType");
        // getStringExtra returns null when the extra is missing, so an empty string is used in its
        // place.
        if (null == sportType) sportType = "";
        SpacesItemVerDecoration verItemDecoration = new SpacesItemVerDecoration(UiUtils.dp2px(17));
        ((MatchActivityBinding) binding).rvDate.addItemDecoration(verItemDecoration);
        dateAdapter = new ViewTypeAdapter(1, this, dates);
        dateAdapter.selectedPosition = -1;
        ((MatchActivityBinding) binding).rvDate.setAdapter(dateAdapter);

        leagueAdapter = new ViewTypeAdapter(0, this, leagues);
        leagueAdapter.selectedPosition = -1;
        ((MatchActivityBinding) binding).rvLeagues.setAdapter(leagueAdapter);

        ((MatchActivityBinding) binding).rvMatches.addItemDecoration(new SpacesItemVerDecoration(UiUtils.dp2px(5)));
        matchAdapter = new MatchAdapter(matches, this);
        ((MatchActivityBinding) binding).rvMatches.setAdapter(matchAdapter);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in two steps. If the selected league's view exists and lacks focus, the
        // press only moves focus there. Otherwise the activity finishes. With no league selected,
        // index -1 finds no view, so the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (((MatchActivityBinding) binding).rvLeagues.getLayoutManager() != null) {
                final View view = ((MatchActivityBinding) binding).rvLeagues.getLayoutManager().findViewByPosition(selectedLeagueIndex);
                if (null != view && !view.hasFocus()) {
                    view.requestFocus();
                    return true;
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds matches from scratch and does nothing until matchesByDate has data. The list is
     * cleared and the no-data label hidden before the selection checks. So with no league
     * selected, or no date selected under the default league, the list stays empty and the label
     * stays hidden.
     */
    public final void filterMatches() {
        if (matchesByDate.isEmpty()) return;
        selectedMatchIndex = -1;
        matches.clear();
        matchAdapter.notifyDataSetChanged();
        ((MatchActivityBinding) binding).tvNoData.setVisibility(View.GONE);
        if (selectedLeagueIndex == -1) return;

        final int selectedLeagueId = leagues.get(selectedLeagueIndex).getId();
        List<MatchEntity> filtered = new ArrayList<>();
        // With the default league id, the selected date's matches are shown as they are, with no
        // header.
        if (selectedLeagueId == defaultLeagueId) {
            if (selectedDateIndex == -1) return;
            final String date = dates.get(selectedDateIndex);
            if (matchesByDate.get(date) != null) {
                List<MatchEntity> curMatches = matchesByDate.get(date);
                if (null == curMatches) {
                    ((MatchActivityBinding) binding).tvNoData.setVisibility(View.VISIBLE);
                    return;
                }
                filtered.addAll(curMatches);
            }
        } else {
            // For a real league, every date is scanned and only that league's matches are kept.
            // Each non-empty group gets a header entry in front. For example, d1 with two matches
            // and d2 with none gives [header d1, m1, m2]. Groups follow HashMap key order, which
            // is not guaranteed to be sorted.
            for (String date : matchesByDate.keySet()) {
                List<MatchEntity> curMatches = matchesByDate.get(date);
                if (null == curMatches) continue;
                List<MatchEntity> filteredTemp = new ArrayList<>();
                for (MatchEntity match : curMatches) {
                    if (match.getLeagueId() == selectedLeagueId) {
                        filteredTemp.add(match);
                    }
                }
                if (!filteredTemp.isEmpty()) {
                    // Header entry carrying the date of the following matches.
                    MatchEntity tempMatch = new MatchEntity();
                    tempMatch.setTime(date);
                    // leagueId -1 sets the header apart from the real matches, whose leagueId
                    // equals selectedLeagueId.
                    tempMatch.setLeagueId(-1);
                    filtered.add(tempMatch);
                    filtered.addAll(filteredTemp);
                }
            }
        }
        // Shows the no-data label when nothing matched. The return after the null check above
        // shows it as well.
        if (filtered.isEmpty()) {
            ((MatchActivityBinding) binding).tvNoData.setVisibility(View.VISIBLE);
            matchAdapter.notifyDataSetChanged();
            return;
        }
        matches.addAll(filtered);
        matchAdapter.notifyDataSetChanged();

        ((MatchActivityBinding) binding).rvMatches.post(new MatchScrollRunnable(this, 0));
    }

}
