package app.sports;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import stubserver.StubServer;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.live.tv.LiveActivityTest.paidSignUp;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import client.ApiClient;
import dashboard.LiveListListener;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LeagueEntity;
import xyz.dortavo.api.entity.MatchEntity;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.utils.entity.MatchReminderEntity;
import xyz.dortavo.utils.event.MatchReminderEvent;
import xyz.zenvevik.app.SplashActivity;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.clickRow;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.plainPreferences;
import static org.drive_hunter.BehindGuards.row;

/** Sports on the TV menu: leagues and matches from the server, grouped on now / upcoming; a match picked by its state (reminder, live channel). */
@RunWith(RobolectricTestRunner.class)
public class SportsFragmentTest {
    private ActivityController<MainTvActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        Application app = plainPreferences();
        RecordRepository.getInstance().initDatabase(app);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StubServer.clearPlan();
    }

    private SportsFragment openSports() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_sports");
        controller = Robolectric.buildActivity(MainTvActivity.class, intent).setup();
        SportsFragment fragment = (SportsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("menu_sports");
        assertNotNull(fragment);
        assertTrue(waitFor(() -> !fragment.leagues.isEmpty() && fragment.leagues.get(0) != null
                && !fragment.matches.isEmpty() && ((VideoCollectionEntity) fragment.matches.get(0)).getTitle() != null));
        return fragment;
    }

    /** A paid account signed in, on a device with free storage (live TV refuses to open with under 20 MB). */
    private static void paidAccount() {
        paidSignUp("sports");
        freeStorage();
    }

    /** Clicks the match's row in its group's row of the header, as a user picks it. */
    private static void clickMatch(SportsFragment fragment, int id) {
        row(fragment.binding.rvSports, 0);
        for (int g = 0; g < fragment.matches.size(); g++) {
            List<MatchEntity> group = fragment.matches.get(g).getMatches();
            for (int m = 0; m < group.size(); m++) {
                if (group.get(m).getId() == id) {
                    clickRow(row(fragment.headerBinding.rvTopCollection, g).findViewById(org.drive_hunter.R.id.rv_tag_videos), m);
                    return;
                }
            }
        }
        fail("no match " + id);
    }

    @Test
    public void leaguesAndMatchesComeFromTheServerGroupedOnNowThenUpcoming() {
        SportsFragment fragment = openSports();
        List<String> leagues = new ArrayList<>();
        for (LeagueEntity l : fragment.leagues) leagues.add(l.getName());
        assertEquals("[Coastal League, Hill Cup]", leagues.toString());

        List<String> groups = new ArrayList<>();
        for (VideoCollectionEntity g : fragment.matches) {
            List<Integer> ids = new ArrayList<>();
            for (MatchEntity m : g.getMatches()) ids.add(m.getId());
            groups.add(g.getTitle() + ids);
        }
        String onNow = fragment.getString(org.drive_hunter.R.string.sports_on_now);
        String upcoming = fragment.getString(org.drive_hunter.R.string.upcoming_events);
        // In play first, then not started; an ended match is not previewed.
        assertEquals("[" + onNow + "[903], " + upcoming + "[901]]", groups.toString());

        // The sport type chip above the page picks its leagues and matches.
        clickRow(fragment.binding.rvSportType, 0);
        assertEquals(fragment.categories.get(0), fragment.selectedCategory);
        assertEquals(2, fragment.leagues.size());
        assertEquals(2, fragment.matches.size());
    }

    @Test
    public void anUpcomingMatchWithAChannelIsRememberedAndItsReminderOpensTheChannel() {
        // The splash, as at every start, sets the handler that a reminder going off reaches.
        Robolectric.buildActivity(SplashActivity.class).setup();
        paidAccount();
        SportsFragment fragment = openSports();
        // The dashboard loads the live channel list at start; the reminder is kept for a channel of it.
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> ApiClient.getInstance().getChannelById(21) != null));
        PreferenceStore.getInstance().putList("sp_match_reminder_list", new ArrayList<>());
        clickMatch(fragment, 901);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(org.drive_hunter.R.id.tv_confirm).performClick();

        assertTrue(waitFor(() -> !dialog.isShowing()));
        ArrayList<MatchReminderEntity> saved = PreferenceStore.getInstance().getList(MatchReminderEntity.class, "sp_match_reminder_list");
        assertEquals(1, saved.size());
        assertEquals(901, saved.get(0).getMatchId());

        // The match is years away: what the reminder's timer posts at its time (five minutes before the match), the
        // saved reminder; the screen in front opens the match's channel on live TV.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EventBus.getDefault().post(new MatchReminderEvent(saved.get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(Integer.valueOf(21), ((LiveChannelEntity) live.getParcelableExtra("channel")).getId());
    }

    @Test
    public void aMatchOnNowOpensItsChannelOnLiveTvForAPaidAccount() {
        paidAccount();
        SportsFragment fragment = openSports();
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> ApiClient.getInstance().getChannelById(21) != null));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        clickMatch(fragment, 903);
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(Integer.valueOf(21), ((LiveChannelEntity) live.getParcelableExtra("channel")).getId());
    }

}
