/*
 * Builds the phone sports screen under Robolectric from intents whose mode extra picks the page.
 * In leagues mode for football, the view model must load the server's two leagues and the grid
 * must show both. In league mode for league 1, the list must group that league's matches under two
 * dates and include no match from another league.
 */
package xyz.zenvevik.mobile.sports;

import android.content.Intent;

import app.ui.binding.MobileSportsBinding;

import org.drive_hunter.BehindGuards;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Phone sports: the leagues page lists the server's leagues of the chosen sport in its grid. */
@RunWith(RobolectricTestRunner.class)
public class MobileSportsActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        stopWatchdog();
    }

    @Test
    public void leaguesPageListsTheSportsLeagues() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSportsActivity.class)
                .putExtra("mode", "leagues").putExtra("sport", "football");
        MobileSportsActivity sports = Robolectric.buildActivity(MobileSportsActivity.class, intent).setup().get();
        MobileSportsViewModel model = (MobileSportsViewModel) sports.viewModel;
        await(() -> !model.leagues.getValue().isEmpty() && Boolean.FALSE.equals(model.loading.getValue()));

        // Two leagues, listed in server order with Coastal League first.
        assertEquals(2, model.leagues.getValue().size());
        assertEquals("Coastal League", model.leagues.getValue().get(0).getName());
        MobileSportsBinding b = (MobileSportsBinding) sports.binding;
        assertEquals(2, b.items.getAdapter().getItemCount());
    }

    @Test
    public void aLeaguesPageListsOnlyThatLeaguesMatchesByDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSportsActivity.class)
                .putExtra("mode", "league").putExtra("sport", "football").putExtra("league_id", 1).putExtra("title", "Coastal League");
        MobileSportsActivity league = Robolectric.buildActivity(MobileSportsActivity.class, intent).setup().get();
        MobileSportsBinding b = (MobileSportsBinding) league.binding;
        // Waits until the list's adapter is a SearchResultAdapter, the adapter this test reads
        // dates and matches from.
        await(() -> b.items.getAdapter() instanceof xyz.zenvevik.mobile.search.SearchResultAdapter);
        xyz.zenvevik.mobile.search.SearchResultAdapter dates = (xyz.zenvevik.mobile.search.SearchResultAdapter) b.items.getAdapter();
        // League 1 plays on two dates; league 2's match is left out.
        assertEquals(2, dates.getItemCount());
        int matches = 0;
        // items holds the date keys and extra maps each date to its matches. Counting across all
        // dates gives the league's total, 2, and each match must carry league id 1.
        for (Object day : dates.items) {
            for (Object match : (java.util.List<?>) ((java.util.Map<?, ?>) dates.extra).get(day)) {
                assertEquals(Integer.valueOf(1), ((xyz.dortavo.api.entity.MatchEntity) match).getLeagueId());
                matches++;
            }
        }
        assertEquals(2, matches);
        // The title extra must appear in the header.
        assertEquals("Coastal League", b.header.titleText.getText().toString());
    }
}
