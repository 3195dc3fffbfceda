/*
 * Tests HomeFragment attached to a bare FragmentActivity. setUp saves the current selected-role
 * preference and swaps in a test role, opens the play record database and switches the view
 * runtime to the pad layout. tearDown deletes that role's records on the repository's executor,
 * signs out, restores the role and resets the device type. The first test signs in, saves one
 * record, then removes it by long press and confirm, checking the row and the database. The second
 * test waits for recommendations and clicks a card in the second row. videoIds reads records back
 * on the same executor.
 */
package app.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.FragmentRecommendBinding;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.entity.VideoCollectionEntity;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.ViewRuntime;
import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.layOut;
import static org.drive_hunter.BehindGuards.row;
import static org.drive_hunter.BehindGuards.signOut;

/**
 * The home's "recently watched" row (the pad's home category page): a long press on a watched
 * movie asks to remove it, and confirming takes it off the row and out of the play records.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Records are saved and looked up under this role, so cleanup deletes only this test's
     * records.
     */
    private static final String ROLE = "home-recent-role";
    private RecordRepository repository;
    /**
     * The role preference found before the test ("" when unset), put back in tearDown.
     */
    private String role;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        role = PreferenceStore.getInstance().getString("flutter.selectRoles", "");
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        repository = RecordRepository.getInstance();
        repository.initDatabase(RuntimeEnvironment.getApplication());
        // The pad: a long press on a card asks to remove it.
        ViewRuntime.setDeviceType(false, true, false, false, false);
    }

    @After
    public void tearDown() throws Exception {
        // Runs on the repository executor and blocks on get(), so the records are gone before the
        // next test starts.
        repository.executor.submit(() -> {
            for (Object r : ((action.PlayRecordDao) repository.recordDao).findRecords(ROLE)) {
                ((action.PlayRecordDao) repository.recordDao).delete((RecordEntity) r);
            }
        }).get();
        signOut("sp_is_login_new", "sp_token", "sp_account", "flutter.spUnid");
        PreferenceStore.getInstance().putString("flutter.selectRoles", role);
        // Resets the device type flags to the fourth flag set, undoing the pad setting from setUp.
        ViewRuntime.setDeviceType(false, false, false, true, false);
    }

    @Test
    public void aRecentMovieIsRemovedFromTheRow() throws Exception {
        // quickLogin needs an activity; the await below covers its asynchronous finish, waiting
        // for both the login flag and a non-empty spUnid.
        new LoginViewModel().quickLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        await(() -> AppState.isLoggedIn() && !PreferenceStore.getInstance().getString("flutter.spUnid", "").isEmpty());
        // Locale.US keeps the timestamp's digits and separators fixed, whatever the JVM's default
        // locale is.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        repository.saveRecord(RecordEntity.make("Harbour Lights", 101, null, 60000, now, 6000000, "/v/101.jpg", ROLE,
                2, "tt101", 0.0, null, null, 1, null, null));
        repository.executor.submit(() -> { }).get();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits for the adapter and exactly one item, the record saved above.
        await(() -> home.recentAdapter != null && home.itemList.size() == 1);

        // layOut measures the list so child 0 exists; an unlaid RecyclerView has no children.
        View card = layOut(home.homeBinding.rvRecent).getChildAt(0);
        assertNotNull(card);
        assertTrue(card.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // clickText looks through the dialog's views for the confirm label, and the assertion
        // fails if no view took the click.
        assertTrue(clickText(dialog.getWindow().getDecorView(), home.getString(xyz.dortavo.view.R.string.confirm)));
        shadowOf(Looper.getMainLooper()).idle();

        // The list and the row's visibility change once the main looper idles, but the database
        // delete is awaited separately because it runs on the executor.
        assertTrue(home.itemList.isEmpty());
        assertEquals(View.GONE, home.homeBinding.rvRecent.getVisibility());
        await(() -> videoIds().isEmpty());
    }

    /**
     * Reads the ROLE records' video ids on the executor; a failed or interrupted get() is rethrown
     * as AssertionError so it can be called inside the await lambda.
     */
    private List<Integer> videoIds() {
        try {
            return repository.executor.submit(() -> {
                List<Integer> ids = new ArrayList<>();
                for (Object r : ((action.PlayRecordDao) repository.recordDao).findRecords(ROLE)) {
                    ids.add(((RecordEntity) r).getVideoId());
                }
                return ids;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Once the recommendations arrive, each row shows its own collection's films, and a card opens its film. */
    @Test
    public void aRecommendedRowsCardOpensItsOwnFilm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // More than one collection is needed because the test reads index 1.
        await(() -> home.loaded && home.videoList.size() > 1);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = ((FragmentRecommendBinding) home.binding).rvRecommend;
        VideoCollectionEntity second = home.videoList.get(1);
        // The second row's view holder is cast to CollectionViewHolder to reach its inner film
        // list.
        RecyclerView films = ((CollectionViewHolder) rows.getChildViewHolder(row(rows, 1))).binding.rvTagVideos;
        assertTrue(row(films, 0).performClick());
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Matching the first film of the second collection shows the card opened its own row's
        // film, not one from the first row.
        assertEquals((int) second.getVideoList().get(0).getVideoId(), open.getIntExtra("videoId", -1));
    }
}
