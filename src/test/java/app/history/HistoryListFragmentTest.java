/*
 * Robolectric tests of HistoryListFragment for the sourceType values used here: 2 lists the
 * records saved with type 2 (the movies), 3 the series episodes, and 6 the live channels watched.
 * setUp selects the TV device type, replaces the selected profile with ROLE so that records are
 * saved and queried under a profile only these tests use, and opens the record database. tearDown
 * deletes that profile's records and restores the previous profile. Records are written through
 * MobilePlugin.saveRecord and read on the repository's executor, so each helper submits its work
 * there and blocks on get before returning. played, clearRecords and videoIds are public static so
 * that they can be called without an instance.
 */
package app.history;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.binding.HistoryListBinding;
import app.ui.binding.ActivityMainTvBinding;
import com.bumptech.glide.load.engine.LiveDaoImpl;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.live.LiveHistoryUpsertTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import io.flutter.embedding.engine.dart.DartExecutor;
import stubserver.StubServer;
import xyz.zenvevik.app.mobile.MobileMainActivity;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.live.tv.LiveActivity;
import xyz.zenvevik.bridge.flutter.MobilePlugin;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.ViewRuntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/**
 * Watch history as the library's history category opens it (HistoryListFragment with a sourceType):
 * what was played today on top, one removed through its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListFragmentTest {
    public static final String ROLE = "history-test-role";
    private String role;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        ViewRuntime.setDeviceType(true, false, false, false, false);
        // The previous profile is kept so that tearDown can put it back and leave the shared
        // preferences as they were.
        role = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        clearRecords();
        PreferenceStore.getInstance().putString("flutter.selectRoles", role);
        ViewRuntime.setDeviceType(false, false, false, true, false);
    }

    @Test
    public void moviesPlayedTodayAreListedAndOneIsRemoved() throws Exception {
        // Two movies and one episode are saved; the movie list must show only the two type-2
        // records, so a count of 2 proves that the type-3 episode is filtered out.
        played("Harbour Lights", 101, 0, 2);
        played("Cold Equations", 102, 0, 2);
        played("Episode One", 201, 20, 3);

        HistoryListFragment fragment = open(2);
        HistoryListBinding binding = fragment.binding;
        // The fragment loads in the background and either sets an adapter or shows the empty view,
        // so the wait ends on whichever happens first.
        await(() -> binding.topList.getAdapter() != null || binding.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(2, binding.topList.getAdapter().getItemCount());
        // All entries go into the top list; the bottom list and the empty view both stay hidden.
        assertEquals(View.GONE, binding.bottomList.getVisibility());
        assertEquals(View.GONE, binding.emptyView.getVisibility());

        // On the TV the menu key on a movie asks to remove it; confirming takes it off the list and the database.
        View row = layOut(binding.topList).getChildAt(0);
        // The focus request must succeed, otherwise the menu key would reach a different view and
        // no dialog would open.
        assertTrue(row.requestFocus());
        // The key is dispatched through the activity, so it reaches the focused row the way a
        // remote key press would.
        fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        clickText(dialog.getWindow().getDecorView(), fragment.getString(xyz.dortavo.view.R.string.confirm));
        shadowOf(Looper.getMainLooper()).idle();

        // The row leaves the adapter at once, but the database delete runs on the repository
        // executor, so the stored ids are awaited: one movie and the episode remain.
        assertEquals(1, binding.topList.getAdapter().getItemCount());
        await(() -> videoIds().size() == 2);
    }

    @Test
    public void seriesListKeepsOneEntryPerSeriesUntilAllAreRemoved() throws Exception {
        // Both episodes carry series id 20, so the series list collapses them into one entry while
        // the type-2 movie is not listed at all.
        played("Episode One", 201, 20, 3);
        played("Episode Two", 202, 20, 3);
        played("Harbour Lights", 101, 0, 2);

        HistoryListFragment series = open(3);
        await(() -> series.binding.topList.getAdapter() != null || series.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(1, series.binding.topList.getAdapter().getItemCount());
        assertEquals(View.GONE, series.binding.bottomList.getVisibility());

        // The phone's history page removes everything through the plug-in channel.
        DartExecutor dart = Robolectric.buildActivity(MobileMainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        // The call goes on the common channel with no arguments and no result callback, as the
        // phone page sends it.
        dart.invokeMethod("common", "removeAllRecord", null, null);
        await(() -> videoIds().isEmpty());

        HistoryListFragment movies = open(2);
        await(() -> movies.binding.emptyView.getVisibility() == View.VISIBLE);
        // An empty history shows the empty view and never sets an adapter, so the adapter stays
        // null.
        assertEquals(null, movies.binding.topList.getAdapter());
    }

    @Test
    public void liveListShowsAWatchedChannelAndRemovesIt() throws Exception {
        // A paid account: the TV's Live tile opens the live screen, whose player records the channel once it is ready.
        stopWatchdog();
        freeStorage();
        // The plan ends one day after now, in seconds, so the account counts as paid while the
        // test runs.
        StubServer.setPlan(true, System.currentTimeMillis() / 1000 + 86400, "Gold");
        new LoginViewModel().quickLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        try {
            // Both conditions are awaited because the login flag and the stored user id can be
            // written at different times.
            await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
            LoginViewModelTest.checkPlan();
            Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_movie");
            MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, menu).setup().get();
            ((ActivityMainTvBinding) tv.binding).ivLive.performClick();
            Robolectric.buildActivity(LiveActivity.class, shadowOf(tv).getNextStartedActivity()).setup();
            // The list must hold exactly channel 11, so an extra or a missing history entry fails
            // here rather than later.
            await(() -> liveChannels().equals(java.util.Collections.singletonList(11)));

            HistoryListFragment live = open(6);
            HistoryListBinding binding = live.binding;
            await(() -> binding.topList.getAdapter() != null || binding.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(1, binding.topList.getAdapter().getItemCount());
            assertEquals(View.GONE, binding.bottomList.getVisibility());

            View row = layOut(binding.topList).getChildAt(0);
            assertTrue(row.requestFocus());
            live.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            shadowOf(Looper.getMainLooper()).idle();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(xyz.dortavo.view.R.string.confirm));
            shadowOf(Looper.getMainLooper()).idle();
            // With its only entry removed, the top list itself is hidden.
            assertEquals(View.GONE, binding.topList.getVisibility());
            await(() -> liveChannels().isEmpty());
        } finally {
            // This runs in the finally block so that cleanup also happens when an assertion fails.
            // Each task is waited on, so the history writes finish before the plan is cleared and
            // the session signed out.
            for (Object h : LiveRecordManager.getInstance().executor.submit(() -> ((LiveDaoImpl) LiveRecordManager.getInstance().dao).historyOf(watcher())).get()) {
                LiveRecordManager.getInstance().executor.submit(new LiveHistoryUpsertTask(LiveRecordManager.getInstance(), (LiveHistory) h, 1)).get();
            }
            StubServer.clearPlan();
            AppState.getInstance().setCheckResult(null);
            signOut("sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        }
    }

    /** The watcher the app has selected (the live screen's channel panel clears it). */
    private static String watcher() {
        return PreferenceStore.getInstance().getString("flutter.selectRoles", "");
    }

    private static List<Integer> liveChannels() {
        try {
            LiveRecordManager manager = LiveRecordManager.getInstance();
            List<Integer> ids = new java.util.ArrayList<>();
            // The DAO query runs on the manager's executor and get blocks until it returns, so the
            // ids reflect every write queued before it.
            for (Object h : manager.executor.submit(() -> ((LiveDaoImpl) manager.dao).historyOf(watcher())).get()) {
                ids.add(((LiveHistory) h).getChannelId());
            }
            return ids;
        } catch (Exception e) {
            // Wrapping the checked exception lets this helper be called inside await lambdas,
            // while a failure still fails the test.
            throw new AssertionError(e);
        }
    }

    private HistoryListFragment open(int sourceType) {
        // Every call builds a new bare activity, so each opened fragment has its own host and does
        // not share views with an earlier one.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sourceType", sourceType);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling runs the work posted by view creation, so the binding exists before the fragment
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** A title the test's profile played for ten minutes, its progress saved as the phone player saves it. */
    public static void played(String title, int videoId, int seriesId, int sourceType) throws Exception {
        // 600000 ms is the ten minutes of play named above; the poster path and the tt id are
        // built from the video id, for example /v/101.jpg and tt101 for video 101.
        MobilePlugin.saveRecord(title, videoId, seriesId, 600000, 6000000, "/v/" + videoId + ".jpg", sourceType, "tt" + videoId, 0.0, -1, -1, 0, null);
        // Blocking on an empty task queued after the save relies on the executor running tasks in
        // submission order, so the record is stored before the caller continues.
        RecordRepository.getInstance().executor.submit(() -> { }).get();
    }

    /** Removes the test profile's records. */
    public static void clearRecords() throws Exception {
        RecordRepository repository = RecordRepository.getInstance();
        // The deletes run on the repository executor, the same place the reads run, and get waits
        // until every record of the test profile is gone.
        repository.executor.submit(() -> {
            for (Object r : records()) {
                ((action.PlayRecordDao) repository.recordDao).delete((RecordEntity) r);
            }
        }).get();
    }

    private static List records() {
        RecordRepository repository = RecordRepository.getInstance();
        // The query is filtered by ROLE, not by the current preference, so it still finds the
        // test's records if the selected profile changes. Both callers in this file run it on the
        // repository executor.
        return ((action.PlayRecordDao) repository.recordDao).findRecords(ROLE);
    }

    /** The video ids of the test profile's records, as stored. */
    public static List<Integer> videoIds() {
        try {
            // The ids are collected inside the executor task, so the list reflects every save and
            // delete queued before this call.
            return RecordRepository.getInstance().executor.submit(() -> {
                List<Integer> ids = new java.util.ArrayList<>();
                for (Object r : records()) {
                    ids.add(((RecordEntity) r).getVideoId());
                }
                return ids;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
