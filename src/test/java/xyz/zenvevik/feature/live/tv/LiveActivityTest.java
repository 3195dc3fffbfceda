package xyz.zenvevik.feature.live.tv;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import app.user.LogoutClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live2.LiveChannelPanel;
import client.ApiClient;
import dashboard.LiveListListener;
import xyz.zenvevik.feature.live.tablet.CustomLivePadControl;
import xyz.zenvevik.feature.live.tablet.LivePlayActivity;
import app.ui.binding.ActivityMainTvBinding;
import app.ui.binding.LiveActivityBinding;
import stubserver.StubServer;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.home.MainTvActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.dialogShows;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.freeStorage;

/** Live TV from the TV menu: unpaid accounts get the plan prompt; a paid one watches with the channel list and EPG. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // The app's ANR watchdog sleeps on the test clock and would run every delayed task early.
        stopWatchdog();
        // The splash's next step after the helper: the database the guide is kept in.
        EpgManager.getInstance().database = RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        // A device with free storage (the screen refuses to open with under 20 MB).
        freeStorage();
    }

    @After
    public void clearPlanAndLogOut() {
        StubServer.clearPlan();
        new LogoutClickListener().onClick(null);
    }

    static MainTvActivity tvMenu() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
        return Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
    }

    /** A new account with a paid plan, signed in, its plan checked. */
    public static void paidSignUp(String prefix) {
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        signUp(prefix + System.nanoTime() + "@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null
                && AppState.getInstance().getCheckResult().getIsPremium() != null));
    }

    @Test
    public void unpaidAccountGetsThePlanPrompt() {
        signUp("live" + System.nanoTime() + "@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null));
        MainTvActivity tv = tvMenu();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        assertTrue(dialogShows(tv.getString(R.string.subscription_limited_content_tip)));
        assertNull(shadowOf(tv).getNextStartedActivity());
    }

    @Test
    public void paidAccountWatchesWithChannelListAndGuide() {
        paidSignUp("paid");
        MainTvActivity tv = tvMenu();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());

        org.robolectric.shadows.ShadowLog.stream = System.out;
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, open).setup().get();
        LiveChannelPanel list = live.panelController.channelState;
        assertTrue(waitFor(() -> list.channelRows.size() == 2 && live.currentUrl != null
                && !live.panelController.epgEntries.isEmpty()));
        // The first category's channels, the first one playing from the URL the SDK gave for it.
        assertEquals("Metro News", list.channelRows.get(0).getName());
        assertEquals("World Wire", list.channelRows.get(1).getName());
        assertEquals(Integer.valueOf(11), live.currentChannel.getId());
        assertTrue(live.currentUrl.endsWith("channel=11"));
        // Its guide for today, shown and kept for the next time.
        List<String> titles = new ArrayList<>();
        for (LiveEpgEntity programme : live.panelController.epgEntries) {
            titles.add(programme.getTitle());
        }
        assertEquals(Arrays.asList("Morning Desk", "Live Coverage", "Evening Report"), titles);
        // The player fills the screen; Back hides its controls and OK on the player opens the panels
        // beside it, with the channel rows.
        LiveActivityBinding views = (LiveActivityBinding) live.binding;
        assertEquals(View.GONE, views.layoutChannels.getVisibility());
        // The pad's control (Channel, ratio, feedback) is not shown over the TV's player.
        CustomLivePadControl pad = views.playerViewBinding.livePadControl;
        assertTrue(!pad.getBtnMenu().isShown() && !pad.getRatio().isShown() && !pad.getBtnFeedback().isShown());
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(views.layoutChannels.isShown());
        assertNotNull(BehindGuards.findText(BehindGuards.row(list.channelList, 0), "Metro News"));
        String today = DateUtils.formatNow("yyyy-MM-dd");
        assertTrue(waitFor(() -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> EpgManager.getInstance().queryLocalEpg(11, today)).get().size() == 3;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void padWatchesOnThePadScreen() {
        paidSignUp("pad");
        // The dashboard loads the channels when it opens.
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> !ApiClient.getInstance().getAllChannels().isEmpty()));
        boolean wasPad = AppState.getInstance().paused;
        AppState.getInstance().paused = true;
        try {
            MainTvActivity host = tvMenu();
            LiveActivity.launchLastWatched(host);
            Intent open = shadowOf(host).getNextStartedActivity();
            assertEquals(LivePlayActivity.class.getName(), open.getComponent().getClassName());
            LivePlayActivity pad = Robolectric.buildActivity(LivePlayActivity.class, open).setup().get();
            assertTrue(waitFor(() -> pad.playUrl != null));
            assertEquals(Integer.valueOf(11), pad.channel.getId());
            assertTrue(pad.playUrl.endsWith("channel=11"));
        } finally {
            AppState.getInstance().paused = wasPad;
        }
    }

    @Test
    public void aChannelIsListedUnderRecentOnceItsPlayerIsReady() {
        paidSignUp("recent");
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> !ApiClient.getInstance().getAllChannels().isEmpty()));
        MainTvActivity tv = tvMenu();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, shadowOf(tv).getNextStartedActivity()).setup().get();
        // The stand-in serves the stream: once the player is ready the channel is recorded as watched.
        assertTrue(waitFor(() -> ((List<LiveChannelEntity>) ApiClient.getInstance().getRecentChannels()).stream()
                .anyMatch(c -> c.getId() == 11)));
        // Reloaded from the store, the live panel's Recent list holds it.
        LiveChannelPanel panel = live.panelController.channelState;
        Object before = panel.categories;
        live.panelController.loadCategories(false);
        assertTrue(waitFor(() -> panel.categories != before && panel.favoriteChannels.size() == 1
                && panel.favoriteChannels.get(0).getId() == 11));
    }
}
