package app.live2;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.binding.ActivityMainTvBinding;
import app.ui.binding.LiveActivityBinding;
import client.ApiClient;
import dashboard.LiveListListener;
import stubserver.StubServer;
import com.bumptech.glide.load.engine.LiveDaoImpl;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.LiveCategoryEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.LiveEpgEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.live.data.epg.EpgManager;
import xyz.zenvevik.feature.live.tv.LiveActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;
import static org.drive_hunter.BehindGuards.stopWatchdog;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.await;

/** The live screen's channel panel: categories and channels from the server, the channel's play URL to the player, switching, the day's EPG, the clock. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelControllerTest {
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() throws Exception {
        org.drive_hunter.BehindGuards.enter();
        // The app's ANR watchdog sleeps on the test clock and would run every delayed task early.
        stopWatchdog();
        // A device with free storage (the live screen refuses to open with under 20 MB).
        freeStorage();
        // As SplashTask does: the EPG manager shares the Room database.
        EpgManager.getInstance().database = RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 30 * 86400, "Gold");
        signUp("live" + System.nanoTime() + "@example.com");
        RemoteApiHelper.getInstance().checkAppVersion();
        assertTrue(waitFor(() -> AppState.getInstance().getCheckResult() != null
                && AppState.getInstance().getCheckResult().getIsPremium() != null));
        // Live TV reopens the category watched last: News.
        PreferenceStore.getInstance().putInt(1, "zenvevik.tv.last_live_category");
        // The dashboard loads the live channel list at start.
        ApiClient.getInstance().loadInBackground(new LiveListListener());
        assertTrue(waitFor(() -> !ApiClient.getInstance().getAllChannels().isEmpty()));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        StubServer.clearPlan();
    }

    /** Opens live TV from the TV menu's Live item, as a paid user does. */
    private LiveActivity openLive() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_help");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, menu).setup().get();
        ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
        Intent open = shadowOf(tv).getNextStartedActivity();
        assertNotNull(open);
        controller = Robolectric.buildActivity(LiveActivity.class, open).setup();
        return controller.get();
    }

    /** Where the SDK stand-in serves a channel's stream. */
    private static String mediaPath(int channelId) {
        return "/media/live.wav?channel=" + channelId;
    }

    @Test
    public void channelPlaysFromItsResolvedUrlAndChannelUpSwitchesToTheNext() {
        LiveActivity live = openLive();
        LiveChannelPanel panel = live.panelController.channelState;
        assertTrue(waitFor(() -> !panel.channelRows.isEmpty() && live.currentChannel != null && live.currentUrl != null && !live.currentUrl.isEmpty()));

        // Categories: search and recent first, then the server's categories.
        List<String> names = new ArrayList<>();
        for (Object c : panel.categories) names.add(((LiveCategoryEntity) c).getName());
        assertTrue(names.toString(), names.contains("News") && names.contains("Sports"));

        // The channel's play id is resolved through the SDK and the URL handed to the player.
        LiveChannelEntity first = live.currentChannel;
        assertTrue(live.currentUrl, live.currentUrl.endsWith(mediaPath(first.getId())));

        // Channel up on the player surface switches to the next channel of the list, which plays from its own URL.
        live.onKey(live.playerViews.gestureLayout, KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(waitFor(() -> !live.currentChannel.getId().equals(first.getId())));
        int next = live.currentChannel.getId();
        assertTrue(panel.channelRows.stream().anyMatch(c -> c.getId() == next));
        assertTrue(waitFor(() -> live.currentUrl.endsWith(mediaPath(next))));
    }

    private static List<Integer> ids(List channels) {
        List<Integer> out = new ArrayList<>();
        for (Object c : channels) out.add(((LiveChannelEntity) c).getId());
        return out;
    }

    @Test
    public void aLikedChannelIsListedUnderFavouritesInThePanel() throws Exception {
        LiveActivity live = openLive();
        LiveChannelPanel panel = live.panelController.channelState;
        assertTrue(waitFor(() -> live.currentChannel != null && live.currentUrl != null && !live.currentUrl.isEmpty()));
        int liked = live.currentChannel.getId();

        // The like button of the player controls.
        live.playerViews.liveControl.getBtnLike().performClick();
        assertTrue(waitFor(() -> ids(ApiClient.getInstance().getFavoriteChannels()).contains(liked)));
        // The stored favourite's updated_at is the time it was added, in seconds.
        LiveRecordManager store = LiveRecordManager.getInstance();
        long stored = store.executor.submit(() -> ((LiveDaoImpl) store.dao)
                .favoriteOf(liked, PreferenceStore.getInstance().getString("flutter.selectRoles", "")).getUpdatedAt()).get();
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - stored) < 600);

        // Reloaded, the panel lists Favourites after Search and Recent, before the server's categories.
        live.panelController.loadCategories(false);
        assertTrue(waitFor(() -> panel.categories.size() > 2
                && ((LiveCategoryEntity) panel.categories.get(2)).getCategoryId() == -1));
        assertTrue(ids(panel.allChannels).contains(liked));

        // Liked again, it leaves the favourites.
        live.playerViews.liveControl.getBtnLike().performClick();
        assertTrue(waitFor(() -> !ids(ApiClient.getInstance().getFavoriteChannels()).contains(liked)));
    }

    @Test
    public void theDaysGuideOfThePlayingChannelIsShownAndKeptInRoom() throws Exception {
        LiveActivity live = openLive();
        assertTrue(waitFor(() -> live.currentChannel != null && !live.panelController.epgEntries.isEmpty()));
        int channelId = live.currentChannel.getId();
        List<String> titles = new ArrayList<>();
        for (Object e : live.panelController.epgEntries) titles.add(((LiveEpgEntity) e).getTitle());
        assertTrue(titles.toString(), titles.size() >= 2);

        String today = DateUtils.formatNow("yyyy-MM-dd");
        // The day's programmes are saved to Room after they are shown; read as the manager reads them, off the main thread.
        List<String> stored = new ArrayList<>();
        assertTrue(waitFor(() -> {
            stored.clear();
            try {
                for (LiveEpgEntity e : EpgManager.getInstance().fixedExecutor.submit(() -> EpgManager.getInstance().queryLocalEpg(channelId, today)).get()) {
                    stored.add(e.getTitle());
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return stored.containsAll(titles);
        }));
    }

    private static String utc(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(millis));
    }

    @Test
    public void theGuideShowsTheProgrammeOnNowAndTheNextOneOrNothing() {
        LiveActivity live = openLive();
        assertTrue(waitFor(() -> live.currentChannel != null));
        LiveChannelController panel = live.panelController;
        long now = System.currentTimeMillis();
        long hour = 3600000L;
        List<LiveEpgEntity> day = new ArrayList<>();
        day.add(new LiveEpgEntity(1, "Earlier", "", utc(now - 3 * hour), utc(now - hour)));
        day.add(new LiveEpgEntity(2, "On now", "", utc(now - hour), utc(now + hour)));
        day.add(new LiveEpgEntity(3, "Next", "", utc(now + hour), utc(now + 2 * hour)));
        day.add(new LiveEpgEntity(4, "Later", "", utc(now + 2 * hour), utc(now + 3 * hour)));
        panel.updateEpg(day, true);
        List<String> shown = new ArrayList<>();
        for (Object e : panel.currentEpgs) shown.add(((LiveEpgEntity) e).getTitle());
        assertEquals("[On now, Next]", shown.toString());
        assertEquals(View.VISIBLE, panel.epgList.getVisibility());

        // A day with nothing on now shows no guide row.
        panel.updateEpg(day.subList(0, 1), true);
        assertTrue(panel.currentEpgs.isEmpty());
        assertEquals(View.GONE, panel.epgList.getVisibility());
    }

    @Test
    public void theClockShowsTheDayAndTheTimeAndTicks() throws Exception {
        LiveActivityBinding views = (LiveActivityBinding) openLive().binding;
        await(() -> views.tvControllerTime.length() > 0 && views.tvControllerWeek.length() > 0);
        String first = views.tvControllerTime.getText().toString();
        Date shown = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(first);
        assertTrue(first, Math.abs(shown.getTime() - System.currentTimeMillis()) < 5000);
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(shown), views.tvControllerWeek.getText().toString());
        await(() -> !views.tvControllerTime.getText().toString().equals(first));
    }
}
