/*
 * Drives MatchActivity against the stub server: each test signs up a fresh account, asks for the
 * app check so the plan state reaches AppState, opens league 2's football schedule, waits for
 * match 902 to be listed, then clicks its row and inspects what the click started. setUp prepares
 * the guarded environment and free storage before every test. tearDown destroys the activity and
 * clears the stub plan, so the unpaid test never inherits the paid one. indexOf turns a match id
 * into its row position, which both tests use for waiting and clicking.
 */
package app.sports;

import android.content.Intent;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.MatchActivityBinding;
import stubserver.StubServer;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.sport.MatchActivity;
import xyz.zenvevik.feature.live.playback.PlaybackActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.dialogShows;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.freeStorage;

/** A league's schedule (MatchActivity): an ended match plays its replay for a paid account; an unpaid one gets the plan prompt. */
@RunWith(RobolectricTestRunner.class)
public class MatchItemListenerTest {
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; it stays null if a
     * test fails before building it.
     */
    private ActivityController<MatchActivity> controller;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // A device with free storage (playback refuses to start with under 20 MB).
        freeStorage();
    }

    @After
    public void tearDown() {
        // The null check covers a test that failed before the activity was built.
        if (controller != null) controller.pause().stop().destroy();
        // The unpaid test sets no plan, so it depends on this reset.
        StubServer.clearPlan();
    }

    @Test
    public void anEndedMatchPlaysItsReplayForAPaidAccount() {
        // The expiry is in epoch seconds: currentTimeMillis divided by 1000, plus 30 × 86400 =
        // 2,592,000 seconds, which is thirty days ahead.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        // The nanoTime suffix gives each run a new address, so the sign-up does not reuse an
        // account made earlier in the same JVM.
        signUp("sports" + System.nanoTime() + "@example.com");
        RemoteApiHelper.getInstance().checkAppVersion();
        // The check result arrives asynchronously; waiting for a non-null premium flag makes sure
        // the click below sees the paid state and not a half-filled result.
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null
                && AppState.getInstance().getCheckResult().getIsPremium() != null));

        // As a league row of the sports page opens it (MultiItemListener 0).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("leagueId", 2).putExtra("sportType", "football");
        controller = Robolectric.buildActivity(MatchActivity.class, open).setup();
        MatchActivity schedule = controller.get();
        // The schedule loads asynchronously, so the row for 902 exists only once it shows up in
        // matches.
        assertTrue(waitFor(() -> indexOf(schedule, 902) >= 0));

        // Clearing earlier starts means getNextStartedActivity returns only what the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BehindGuards.clickRow(((MatchActivityBinding) schedule.binding).rvMatches, indexOf(schedule, 902));
        Intent play = shadowOf(schedule).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        // The replay intent carries the match entity itself, and also an int "id" extra of 1.
        assertEquals(Integer.valueOf(902), ((MatchEntity) play.getParcelableExtra("matchBean")).getId());
        assertEquals(1, play.getIntExtra("id", -1));
    }

    @Test
    public void anUnpaidAccountGetsThePlanPromptInsteadOfTheReplay() {
        signUp("free" + System.nanoTime() + "@example.com");
        RemoteApiHelper.getInstance().checkAppVersion();
        // Only a non-null result is awaited here, because the premium flag of an unpaid account is
        // never read by this test.
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class)
                .putExtra("leagueId", 2).putExtra("sportType", "football");
        controller = Robolectric.buildActivity(MatchActivity.class, open).setup();
        MatchActivity schedule = controller.get();
        assertTrue(waitFor(() -> indexOf(schedule, 902) >= 0));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BehindGuards.clickRow(((MatchActivityBinding) schedule.binding).rvMatches, indexOf(schedule, 902));
        // Nothing is started; the plan prompt dialog takes the replay's place.
        assertNull(shadowOf(schedule).getNextStartedActivity());
        assertTrue(dialogShows(schedule.getString(org.drive_hunter.R.string.subscription_limited_content_tip)));
    }

    /**
     * A linear scan that returns -1 when the id is absent, which the waits treat as not ready yet;
     * comparing through Integer.valueOf(matchId).equals keeps a null id from throwing on unboxing.
     */
    private static int indexOf(MatchActivity schedule, int matchId) {
        for (int i = 0; i < schedule.matches.size(); i++) {
            if (Integer.valueOf(matchId).equals(schedule.matches.get(i).getId())) return i;
        }
        return -1;
    }
}
