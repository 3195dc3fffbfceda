/*
 * Seeds watch records with the shared helpers played, clearRecords and videoIds under the shared
 * ROLE. It then opens HistoryFragment in a new bare FragmentActivity, with or without a sourceType
 * argument, and checks what its lists show. setUp signs out, switches the device type to the pad
 * flags, stores the role and opens the record database. tearDown clears the records, removes the
 * role and sets the device type flags back. Removal goes through the card's long press, a confirm
 * dialog and the main looper, and the stored records are then rechecked asynchronously.
 */
package history;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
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

import app.ui.binding.HistoryFragmentBinding;
import xyz.dortavo.api.database.entity.RecordEntity;
import xyz.dortavo.api.database.record.RecordRepository;
import xyz.dortavo.api.viewmodel.HistoryViewModel;
import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.ViewRuntime;
import xyz.zenvevik.feature.auth.login.LoginActivity;

import static app.history.HistoryListFragmentTest.ROLE;
import static app.history.HistoryListFragmentTest.clearRecords;
import static app.history.HistoryListFragmentTest.played;
import static app.history.HistoryListFragmentTest.videoIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.await;
import static org.drive_hunter.BehindGuards.clickText;
import static org.drive_hunter.BehindGuards.freeStorage;
import static org.drive_hunter.BehindGuards.layOut;

/**
 * Watch history as a page's History category opens it (feature HomeFragment, category 13, with the page's
 * source type): the movies played today, one removed through its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        // The pad: a long press on a card asks to remove it.
        ViewRuntime.setDeviceType(false, true, false, false, false);
        // The records written by played() and deleted by clearRecords() use this same role.
        PreferenceStore.getInstance().putString("flutter.selectRoles", ROLE);
        RecordRepository.getInstance().initDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        clearRecords();
        PreferenceStore.getInstance().remove("flutter.selectRoles");
        // A different device type flag set is restored, so the pad setting does not carry into
        // other classes in this JVM.
        ViewRuntime.setDeviceType(false, false, false, true, false);
    }

    @Test
    public void moviesPlayedTodayAreListedAndOneIsRemoved() throws Exception {
        // The last argument matches the sourceType of the page that lists the record. open(2)
        // shows the two records with 2, and open(3) shows the one with 3.
        played("Harbour Lights", 101, 0, 2);
        played("Cold Equations", 102, 0, 2);
        played("Episode One", 201, 20, 3);

        HistoryFragment fragment = open(2);
        HistoryFragmentBinding binding = (HistoryFragmentBinding) fragment.binding;
        // Records load asynchronously, and the adapter is set only once they have been handled.
        await(() -> binding.todayList.getAdapter() != null);
        assertEquals(View.GONE, binding.noContent.getVisibility());
        assertEquals(2, binding.todayList.getAdapter().getItemCount());
        // All three records were played today, so the earlier-days list stays hidden.
        assertEquals(View.GONE, binding.beforeList.getVisibility());

        // layOut forces a layout pass, so that findViewByPosition returns a view for position 0.
        View card = layOut(binding.todayList).getLayoutManager().findViewByPosition(0);
        // A click resumes the video: with nobody signed in the login screen comes first.
        freeStorage();
        assertTrue(card.performClick());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // The long press opens the confirm dialog. The looper is idled so the dialog is showing
        // before it is looked up, and idled again after confirm so the removal reaches the
        // adapter.
        assertTrue(card.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(clickText(dialog.getWindow().getDecorView(), fragment.getString(xyz.dortavo.view.R.string.confirm)));
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter drops from 2 to 1 at once, while the stored records go from three to two
        // later, hence the await.
        assertEquals(1, binding.todayList.getAdapter().getItemCount());
        await(() -> videoIds().size() == 2);
    }

    @Test
    public void seriesPageShowsOnlySeriesAnEmptyPageSaysSoAndThePadsPageIsLiveHistory() throws Exception {
        played("Episode One", 201, 20, 3);
        HistoryFragment series = open(3);
        HistoryFragmentBinding binding = (HistoryFragmentBinding) series.binding;
        await(() -> binding.todayList.getAdapter() != null);
        // Only the series record is listed, out of this test's single record.
        assertEquals(1, binding.todayList.getAdapter().getItemCount());

        HistoryFragment movies = open(2);
        HistoryFragmentBinding empty = (HistoryFragmentBinding) movies.binding;
        // The page's observer lets go once the records have been handled.
        await(() -> !((HistoryViewModel) movies.viewModel).liveAllRecord.hasObservers());
        // When no record matches the page, the empty view shows and the adapter is never set.
        assertEquals(View.VISIBLE, empty.noContent.getVisibility());
        assertEquals(null, empty.todayList.getAdapter());

        // The pad's side menu (HomeActivity menu_history) opens it without arguments: live channel history.
        HistoryFragment pad = open(null);
        // Without arguments the view model exposes liveHistory. Nothing is saved there, so once
        // its observer lets go the empty view shows.
        assertNotNull(((HistoryViewModel) pad.viewModel).liveHistory);
        await(() -> !((HistoryViewModel) pad.viewModel).liveHistory.hasObservers());
        assertEquals(View.VISIBLE, ((HistoryFragmentBinding) pad.binding).noContent.getVisibility());
    }

    /**
     * Each call builds its own host. sourceType is put into the arguments only when it is
     * non-null, and null is how the pad's menu case is reproduced. commitNow adds the fragment
     * synchronously, then the looper is idled for posted work.
     */
    private HistoryFragment open(Integer sourceType) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        if (sourceType != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("sourceType", sourceType);
            fragment.setArguments(bundle);
        }
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
