/*
 * Robolectric tests of the football match screen. One test walks a replay through an unpaid
 * account and then a paid one. The other compares the all-leagues view, which has a date strip,
 * with a single league's view, which has none. openLeague() builds the screen, waits for leagues
 * and dated matches to load, and clicks the named league's row. logIn() can give the stub server a
 * paid plan, then signs up a fresh account and waits for the version check to return. The plan and
 * the session are cleared after each test.
 */
package xyz.zenvevik.feature.sport;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.MatchActivityBinding;
import app.user.LogoutClickListener;
import stubserver.StubServer;
import tv.danmaku.ijk.media.player.ui.BasePlayerView;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.dialogShows;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.untilStepwise;

/** Sports matches: a league's matches by date; a replay asks an unpaid account to subscribe and plays for a paid one. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        freeStorage();
        stopWatchdog();
    }

    @After
    public void clearPlanAndLogOut() {
        StubServer.clearPlan();
        new LogoutClickListener().onClick(null);
    }

    static MatchActivity openLeague(String name) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("sportType", "football");
        MatchActivity matches = Robolectric.buildActivity(MatchActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !matches.leagues.isEmpty() && !matches.matchesByDate.isEmpty()));
        // index stays -1 if no league has the name, and if several have it, the last one wins.
        int index = -1;
        for (int i = 0; i < matches.leagues.size(); i++) {
            if (name.equals(matches.leagues.get(i).getName())) {
                index = i;
            }
        }
        BehindGuards.clickRow(((MatchActivityBinding) matches.binding).rvLeagues, index);
        return matches;
    }

    static void logIn(boolean paid) {
        if (paid) {
            // The plan is set before sign-up so the new account is paid from the start; its end is
            // now plus 30 × 86400 seconds, in epoch seconds.
            StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        }
        signUp("fan" + System.nanoTime() + "@example.com");
        // Activities queued by sign-up are dropped, so getNextStartedActivity later sees only what
        // the match screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RemoteApiHelper.getInstance().checkAppVersion();
        // The version check must have come back before the replay tests that follow run.
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));
    }

    @Test
    public void replayPlaysForAPaidAccountOnly() {
        logIn(false);
        MatchActivity cup = openLeague("Hill Cup");
        // A date header, then the cup's one match: a replay.
        assertEquals(2, cup.matches.size());
        // Index 1 holds the match, because the date header sits at index 0.
        MatchEntity replay = cup.matches.get(1);
        assertEquals(Integer.valueOf(902), replay.getId());
        BehindGuards.clickRow(((MatchActivityBinding) cup.binding).rvMatches, 1);
        // An unpaid account gets the limited-content dialog, and no playback screen is started.
        assertTrue(dialogShows(cup.getString(R.string.subscription_limited_content_tip)));
        assertNull(shadowOf(cup).getNextStartedActivity());

        // Logging out between the two accounts keeps the unpaid session from carrying into the
        // paid check.
        new LogoutClickListener().onClick(null);
        logIn(true);
        MatchActivity paid = openLeague("Hill Cup");
        BehindGuards.clickRow(((MatchActivityBinding) paid.binding).rvMatches, 1);
        Intent play = shadowOf(paid).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("id", -1));
        // The replay screen plays the match's source, an https address (the screen turns http into https).
        PlaybackActivity replayScreen = Robolectric.buildActivity(PlaybackActivity.class, play).setup().get();
        // untilStepwise polls, with 15000 as its limit, until the position passes zero, which
        // shows the stream really started.
        assertTrue(untilStepwise(15000, () -> replayScreen.getPlayer().getCurrentPosition() > 0));
        assertEquals(BasePlayerView.STATE_PLAYING, replayScreen.getPlayer().getPlaybackState());
        // The URL is used as the failure message, so a mismatch shows what was actually loaded.
        assertTrue(replayScreen.getVideoUrl(), replayScreen.getVideoUrl().startsWith("https://localhost:"));
    }

    /** "All leagues" lists one date's matches under the date strip; a league lists its matches by date, without the strip. */
    @Test
    public void allLeaguesGoByDateOneLeagueByItsMatches() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("sportType", "football").putExtra("leagueId", 0);
        MatchActivity all = Robolectric.buildActivity(MatchActivity.class, open).setup().get();
        assertTrue(waitFor(() -> !all.leagues.isEmpty() && !all.dates.isEmpty()));
        // leagueId 0 opens all leagues, which selects the first entry and shows the date strip.
        assertEquals(0, all.selectedLeagueIndex);
        assertEquals(View.VISIBLE, ((MatchActivityBinding) all.binding).layoutDate.getVisibility());
        for (int d = 0; d < all.dates.size(); d++) {
            BehindGuards.clickRow(((MatchActivityBinding) all.binding).rvDate, d);
            String date = all.dates.get(d);
            // Each date click must swap the list to exactly that date's entry in matchesByDate.
            assertEquals(all.matchesByDate.get(date), all.matches);
        }

        int coastal = -1;
        for (int i = 0; i < all.leagues.size(); i++) {
            if ("Coastal League".equals(all.leagues.get(i).getName())) {
                coastal = i;
            }
        }
        BehindGuards.clickRow(((MatchActivityBinding) all.binding).rvLeagues, coastal);
        // Choosing a single league hides the date strip.
        assertEquals(View.GONE, ((MatchActivityBinding) all.binding).layoutDate.getVisibility());
        // Two dates, each a header (league -1) followed by its match.
        assertEquals(4, all.matches.size());
        int headers = 0;
        for (MatchEntity match : all.matches) {
            // Entries with league -1 are date headers, and every other entry must belong to league
            // 1.
            if (match.getLeagueId() == -1) {
                headers++;
            } else {
                assertEquals(Integer.valueOf(1), match.getLeagueId());
            }
        }
        // Two headers among four entries means one match for each date.
        assertEquals(2, headers);
    }
}
