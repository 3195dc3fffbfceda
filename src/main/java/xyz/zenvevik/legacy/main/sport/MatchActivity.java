/*
 * Shows the matches of one sport through three linked lists: dates, leagues and the matches
 * fitting the current choice. initData requests the league and match lists behind a progress
 * dialog, with both results handled by MatchObserver instances, while clicks on each list arrive
 * through MatchClickListener. filterMatches rebuilds filteredMatches from matchesByDate using the
 * selected league and date indices, and the match adapter renders that list. On non-touch devices
 * the back key first returns focus to the selected league before leaving.
 */
package xyz.zenvevik.legacy.main.sport;

import android.view.KeyEvent;
import android.view.View;

import databinding.MatchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sports.MatchClickListener;
import sports.MatchListAdapter;
import sports.MatchObserver;
import sports.PostScrollRunnable;
import sports.SelectableListAdapter;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.SpacesItemVerDecoration;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.base.BaseActivity;

public class MatchActivity extends BaseActivity {
    /**
     * -1 when the launching intent carries no leagueId.
     */
    public int leagueId = -1;
    public String sportType = "";
    public SelectableListAdapter dateAdapter;
    public SelectableListAdapter leagueAdapter;
    public MatchListAdapter matchAdapter;
    public final ArrayList<String> dates = new ArrayList<>();
    /**
     * -1 in these three indices means nothing is selected.
     */
    public int selectedDateIndex = -1;
    public int selectedLeagueIndex = -1;
    public int selectedMatchIndex = -1;
    public final ArrayList<LeagueEntity> leagues = new ArrayList<>();
    public final ArrayList<MatchEntity> filteredMatches = new ArrayList<>();
    /**
     * Keyed by the same strings held in dates, since filterMatches looks up the selected date
     * here.
     */
    public Map<String, List<MatchEntity>> matchesByDate = new HashMap();

    /**
     * Does nothing, not even clearing, while no matches are loaded. Otherwise the list is cleared
     * and the empty view hidden first, so returning early with no league selected leaves a blank
     * list with no empty message.
     */
    public final void filterMatches() {
        if (matchesByDate.isEmpty()) {
            return;
        }
        selectedMatchIndex = -1;
        filteredMatches.clear();
        matchAdapter.notifyDataSetChanged();
        ((MatchBinding) binding).emptyView.setVisibility(View.GONE);

        if (selectedLeagueIndex == -1) {
            return;
        }

        int targetLeagueId = leagues.get(selectedLeagueIndex).getId();
        List<MatchEntity> matchesToShow = new ArrayList();

        // League id 0 shows every match of the selected date
        if (targetLeagueId == 0) {
            if (selectedDateIndex == -1) {
                return;
            }
            String selectedDate = dates.get(selectedDateIndex);

            if (matchesByDate.get(selectedDate) != null) {
                List<MatchEntity> raw = matchesByDate.get(selectedDate);
                if (raw == null) {
                    ((MatchBinding) binding).emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                matchesToShow.addAll(raw);
            }
        } else {
            // Every date is scanned and each date with matches of the league gets a header before
            // them. Example: {d1:[league 3, league 5], d2:[league 3]} with target 3 gives [header
            // d1, match, header d2, match].
            Set<String> dateKeys = matchesByDate.keySet();

            for (String dateKey : dateKeys) {
                List<MatchEntity> matchesForDate = matchesByDate.get(dateKey);

                if (matchesForDate == null) {
                    continue;
                }

                List<MatchEntity> leagueMatches = new ArrayList();
                for (MatchEntity match : matchesForDate) {
                    if (match.getLeagueId().intValue() == targetLeagueId) {
                        leagueMatches.add(match);
                    }
                }

                if (!leagueMatches.isEmpty()) {
                    // Date header row, marked with league id -1
                    MatchEntity dateHeader = new MatchEntity();
                    dateHeader.setTime(dateKey);
                    dateHeader.setLeagueId(-1);
                    matchesToShow.add(dateHeader);
                    matchesToShow.addAll(leagueMatches);
                }
            }
        }

        // The empty view is shown only when a league was selected but no match fits it.
        if (matchesToShow.isEmpty()) {
            ((MatchBinding) binding).emptyView.setVisibility(View.VISIBLE);
            matchAdapter.notifyDataSetChanged();
            return;
        }

        filteredMatches.addAll(matchesToShow);
        matchAdapter.notifyDataSetChanged();
        ((MatchBinding) binding).matchList.post(new PostScrollRunnable(this, 0));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return MatchBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public final void initData() {
        super.initData();

        SportsViewModel sportsViewModel = (SportsViewModel) viewModel;
        sportsViewModel.getLeagueList();
        sportsViewModel.liveLeagueList.observe(this, new MatchObserver(this, 0));

        // Shown before the match request; its dismissal is not done in this method.
        UiUtils.showProgressDialog(this);

        sportsViewModel = (SportsViewModel) viewModel;
        sportsViewModel.getMatchList(sportType);
        sportsViewModel.liveMatchList.observe(this, new MatchObserver(this, 1));
    }

    @Override
    public final void initListener() {
        super.initListener();
        // The three adapters are created in initView, which must therefore run before this.
        matchAdapter.itemListener = new MatchClickListener(this, 0);
        leagueAdapter.setOnItemListener(new MatchClickListener(this, 1));
        dateAdapter.setOnItemListener(new MatchClickListener(this, 2));
    }

    @Override
    public final void initView() {
        leagueId = getIntent().getIntExtra("leagueId", -1);
        sportType = getIntent().getStringExtra("sportType");
        // getStringExtra returns null when the extra is absent; an empty string keeps null out of
        // getMatchList.
        if (sportType == null) sportType = "";
        ((MatchBinding) binding).dateList.addItemDecoration(new SpacesItemVerDecoration(UiUtils.dp2px(17.0f)));
        dateAdapter = new SelectableListAdapter(1, this, dates);
        ((MatchBinding) binding).dateList.setAdapter(dateAdapter);
        leagueAdapter = new SelectableListAdapter(0, this, leagues);
        ((MatchBinding) binding).leagueList.setAdapter(leagueAdapter);
        ((MatchBinding) binding).matchList.addItemDecoration(new SpacesItemVerDecoration(UiUtils.dp2px(5.0f)));
        matchAdapter = new MatchListAdapter(filteredMatches, this);
        ((MatchBinding) binding).matchList.setAdapter(matchAdapter);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Touch devices leave at once. Otherwise a first press moves focus back to the selected
        // league row and is consumed, and a later press finishes; with no selected league or no
        // laid-out row the view is null and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppUtils.getInstance().isTouchDevice) {
                finish();
                return true;
            } else if (((MatchBinding) binding).leagueList.getLayoutManager() != null) {
                View leagueFocusView = ((MatchBinding) binding).leagueList.getLayoutManager().findViewByPosition(selectedLeagueIndex);
                if (leagueFocusView != null && !leagueFocusView.hasFocus()) {
                    leagueFocusView.requestFocus();
                    return true;
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
