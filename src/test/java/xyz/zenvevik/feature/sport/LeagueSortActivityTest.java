/*
 * Robolectric test that reorders leagues on the TV league-sort screen with key events, then checks
 * that the match screen lists them in that order. The device type is set for the test and reset
 * afterwards. The saved order in PreferenceStore and the leagues held in AppState are cleared so
 * later tests start from the default order. Orders are compared as lists of league names built by
 * names().
 */
package xyz.zenvevik.feature.sport;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.LeagueSortBinding;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.state.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.ViewRuntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** League order: hold OK on a league, move it with the arrows, Back keeps the order for the match screen. */
@RunWith(RobolectricTestRunner.class)
public class LeagueSortActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // Puts the screen into the TV mode that the key handling below relies on.
        ViewRuntime.setDeviceType(true, false, false, false, false);
    }

    @After
    public void forgetOrder() {
        // Restores the device type other tests expect, with only the fourth flag set.
        ViewRuntime.setDeviceType(false, false, false, true, false);
        PreferenceStore.getInstance().remove("sp_sports_league_order");
        AppState.getInstance().replaceAll(new ArrayList<>());
    }

    static List<String> names(List<LeagueEntity> leagues) {
        List<String> names = new ArrayList<>();
        for (LeagueEntity league : leagues) {
            names.add(league.getName());
        }
        return names;
    }

    @Test
    public void movedLeagueKeepsItsPlace() {
        LeagueSortActivity sort = Robolectric.buildActivity(LeagueSortActivity.class).setup().get();
        // At least two leagues are needed so the last one has a place to move into.
        assertTrue(waitFor(() -> sort.leagues.size() >= 2));
        int last = sort.leagues.size() - 1;
        String moved = sort.leagues.get(last).getName();
        // On the TV, with the league's row focused: a long OK picks the league up, left moves it.
        View row = BehindGuards.row(((LeagueSortBinding) sort.binding).leagueList, last);
        assertTrue(row.requestFocus());
        // A repeat count of 1 makes this key-down a held press rather than a tap, and a held press
        // is what picks the league up.
        assertTrue(sort.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1)));
        // Left swaps the picked league with the one before it; with five leagues, for example, it
        // moves from index 4 to index 3.
        assertTrue(sort.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertEquals(moved, sort.leagues.get(last - 1).getName());
        // The order is captured before Back so it can be compared with what the match screen
        // shows.
        List<String> order = names(sort.leagues);
        sort.onBackPressed();
        assertTrue(sort.isFinishing());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("sportType", "football");
        MatchActivity matches = Robolectric.buildActivity(MatchActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !matches.leagues.isEmpty()));
        // After the match screen's own "all leagues" entry.
        List<String> shown = names(matches.leagues);
        // Index 0 of the match screen's list is skipped, and the rest must equal the saved order
        // exactly.
        assertEquals(order, shown.subList(1, shown.size()));
    }
}
