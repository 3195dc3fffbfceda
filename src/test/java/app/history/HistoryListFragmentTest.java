package app.history;

import android.app.Dialog;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.HistoryListBinding;
import com.bumptech.glide.load.engine.p_2;
import xyz.dortavo.api.database.entity.LiveHistory;
import xyz.dortavo.api.database.live.LiveHistoryUpsertTask;
import xyz.dortavo.api.database.live.LiveRecordManager;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.live.BaseLiveManager;
import xyz.dortavo.api.live.ListResultListener;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import io.flutter.embedding.engine.dart.DartExecutor;
import xyz.zenvevik.app.mobile.MobileMainActivity;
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
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * Watch history as the library's history category opens it (HistoryListFragment with a sourceType):
 * today's records on top, older ones below, one removed through its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListFragmentTest {
    public static final String ROLE = "history-test-role";
    private String role;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        ViewRuntime.setDeviceType(true, false, false, false, false);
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
    public void moviesListSplitsTodayFromEarlierAndRemovesOne() throws Exception {
        save("Harbour Lights", 101, null, 2, 0);
        save("Old Reel", 102, null, 2, 3);
        save("Episode One", 201, 20, 3, 0);

        HistoryListFragment fragment = open(2);
        HistoryListBinding binding = fragment.binding;
        await(() -> binding.topList.getAdapter() != null || binding.emptyView.getVisibility() == View.VISIBLE);

        assertEquals(1, binding.topList.getAdapter().getItemCount());
        assertEquals(1, binding.bottomList.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.emptyView.getVisibility());

        // On the TV the menu key on today's movie asks to remove it; confirming takes it off the list and the database.
        View row = layOut(binding.topList).getChildAt(0);
        assertTrue(row.requestFocus());
        fragment.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        clickText(dialog.getWindow().getDecorView(), fragment.getString(xyz.dortavo.view.R.string.confirm));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, binding.topList.getVisibility());
        assertEquals(View.GONE, binding.topTitle.getVisibility());
        await(() -> videoIds().size() == 2);
        assertTrue(!videoIds().contains(101));
    }

    @Test
    public void seriesListKeepsOneEntryPerSeriesUntilAllAreRemoved() throws Exception {
        save("Episode One", 201, 20, 3, 1);
        save("Episode Two", 202, 20, 3, 0);
        save("Harbour Lights", 101, null, 2, 0);

        HistoryListFragment series = open(3);
        await(() -> series.binding.topList.getAdapter() != null || series.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(1, series.binding.topList.getAdapter().getItemCount());
        assertEquals(View.GONE, series.binding.bottomList.getVisibility());

        // The phone's history page removes everything through the plug-in channel.
        DartExecutor dart = Robolectric.buildActivity(MobileMainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        dart.invokeMethod("common", "removeAllRecord", null, null);
        await(() -> videoIds().isEmpty());

        HistoryListFragment movies = open(2);
        await(() -> movies.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(null, movies.binding.topList.getAdapter());
    }

    @Test
    public void liveListShowsWatchedChannelsAndRemovesOne() throws Exception {
        // Live history is kept for a signed-in account, against the channels the live screens loaded.
        new LoginViewModel().quickLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        try {
            await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
            List<Object> loaded = new java.util.concurrent.CopyOnWriteArrayList<>();
            BaseLiveManager.getSharedInstance().fetchCategories(false, new ListResultListener() {
                @Override
                public void onCategoriesReady(List list) {
                    loaded.add(list);
                }
            });
            await(() -> !loaded.isEmpty());
            watched(11, 0);
            watched(12, 2);

            HistoryListFragment live = open(6);
            HistoryListBinding binding = live.binding;
            await(() -> binding.topList.getAdapter() != null || binding.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(1, binding.topList.getAdapter().getItemCount());
            assertEquals(1, binding.bottomList.getAdapter().getItemCount());

            View row = layOut(binding.topList).getChildAt(0);
            assertTrue(row.requestFocus());
            live.requireActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            shadowOf(Looper.getMainLooper()).idle();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(xyz.dortavo.view.R.string.confirm));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, binding.topList.getVisibility());
            await(() -> liveChannels().equals(java.util.Collections.singletonList(12)));
        } finally {
            for (Object h : LiveRecordManager.getInstance().executor.submit(() -> ((p_2) LiveRecordManager.getInstance().dao).f(ROLE)).get()) {
                LiveRecordManager.getInstance().executor.submit(new LiveHistoryUpsertTask(LiveRecordManager.getInstance(), (LiveHistory) h, 1)).get();
            }
            signOut("sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        }
    }

    /** A channel watched daysAgo days ago, saved as the live player saves it. */
    private static void watched(int channelId, int daysAgo) throws Exception {
        LiveChannelEntity channel = BaseLiveManager.getSharedInstance().findChannel(channelId);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        LiveHistory history = new LiveHistory(null, channel.getId(), channel.getName(), channel.getLogo(), channel.getCategoryId(), null,
                null, null, "live-" + channelId, (int) (System.currentTimeMillis() / 1000), ROLE, date, channel.getIsPremium(),
                channel.getIsIptv(), "", channel.getBackupTurboUrl(), channel.getEpgUrl(), channel.getProtocol(), channel.getCategoryProperty());
        LiveRecordManager manager = LiveRecordManager.getInstance();
        manager.executor.submit(new LiveHistoryUpsertTask(manager, history, 0)).get();
    }

    private static List<Integer> liveChannels() {
        try {
            LiveRecordManager manager = LiveRecordManager.getInstance();
            List<Integer> ids = new java.util.ArrayList<>();
            for (Object h : manager.executor.submit(() -> ((p_2) manager.dao).f(ROLE)).get()) {
                ids.add(((LiveHistory) h).getChannelId());
            }
            return ids;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private HistoryListFragment open(int sourceType) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("sourceType", sourceType);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** A watch record of the test's profile, saved as the player saves it, daysAgo days back. */
    public static void save(String title, int videoId, Integer seriesId, int sourceType, int daysAgo) throws Exception {
        RecordRepository repository = RecordRepository.getInstance();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        repository.saveRecord(RecordEntity.make(title, videoId, seriesId, 60000, date, 6000000, "/v/" + videoId + ".jpg", ROLE,
                sourceType, "tt" + videoId, 0.0, null, null, 1, null, null));
        repository.executor.submit(() -> { }).get();
    }

    /** Removes the test profile's records. */
    public static void clearRecords() throws Exception {
        RecordRepository repository = RecordRepository.getInstance();
        repository.executor.submit(() -> {
            for (Object r : records()) {
                ((action.PlayRecordDao) repository.recordDao).delete((RecordEntity) r);
            }
        }).get();
    }

    private static List records() {
        RecordRepository repository = RecordRepository.getInstance();
        return ((action.PlayRecordDao) repository.recordDao).findRecords(ROLE);
    }

    /** The video ids of the test profile's records, as stored. */
    public static List<Integer> videoIds() {
        try {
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
