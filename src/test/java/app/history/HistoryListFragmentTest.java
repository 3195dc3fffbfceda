package app.history;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.BooleanSupplier;

import app.binding.HistoryListBinding;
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

/**
 * Watch history as the library's history category opens it (HistoryListFragment with a sourceType):
 * today's records on top, older ones below, one removed through its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListFragmentTest {
    private static final String ROLE = "history-test-role";
    private RecordRepository repository;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        ViewRuntime.setDeviceType(true, false, false, false, false);
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        repository = RecordRepository.getInstance();
        repository.initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        repository.executor.submit(() -> {
            for (Object r : records()) {
                ((action.PlayRecordDao) repository.recordDao).delete((RecordEntity) r);
            }
        }).get();
        PreferenceStore.getInstance().remove("flutter.selectRoles");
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

    private void save(String title, int videoId, Integer seriesId, int sourceType, int daysAgo) throws Exception {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        repository.saveRecord(RecordEntity.make(title, videoId, seriesId, 60000, date, 6000000, "/v/" + videoId + ".jpg", ROLE,
                sourceType, "tt" + videoId, 0.0, null, null, 1, null, null));
        repository.executor.submit(() -> { }).get();
    }

    private List records() {
        return ((action.PlayRecordDao) repository.recordDao).findRecords(ROLE);
    }

    private List<Integer> videoIds() {
        try {
            return repository.executor.submit(() -> {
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

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        return list;
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
