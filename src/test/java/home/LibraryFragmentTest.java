/*
 * Hosts LibraryFragment with categoryType 2 under the tag menu_movie, then opens the parental lock
 * by setting AppState.checked and posting ParentalLockEvent. It then selects the last tab and
 * checks which child page is visible. Child pages are looked up in the library's child fragment
 * manager by tags such as fragment2 and fragment9. The finally block closes the lock again and
 * drops any sticky event, so later tests start with the lock closed.
 */
package home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.drive_hunter.BehindGuards;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.HomeCollectionBinding;
import xyz.dortavo.adult.AdultCollectionFragment;
import xyz.dortavo.api.entity.CategoryEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.event.ParentalLockEvent;

import static org.drive_hunter.BehindGuards.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The movie library page: a tab bar over one page per tab. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        // The watchdog's idle timeout would close the 18+ tab under the test (see HomeCategoryFragmentTest).
        BehindGuards.stopWatchdog();
        // enter() runs only after the watchdog is stopped.
        BehindGuards.enter();
    }

    @Test
    public void adultTabShowsTheAdultPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LibraryFragment library = new LibraryFragment();
        Bundle args = new Bundle();
        args.putInt("categoryType", 2);
        library.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, library, "menu_movie").commitNow();
        ShadowLooper.idleMainLooper();
        // The page under tag fragment2 is captured before the lock opens, so the test can later
        // check that it has been hidden.
        Fragment search = library.getChildFragmentManager().findFragmentByTag("fragment2");
        try {
            // The lock opened: 18+ is appended, and picking it shows the adult page in place of search.
            AppState.getInstance().checked = true;
            EventBus.getDefault().post(new ParentalLockEvent());
            ShadowLooper.idleMainLooper();
            // 18+ is appended, so its index is size minus one. For example, with eight tabs before
            // the lock it becomes index 8.
            int adultTab = library.getCategories().size() - 1;
            // Its sourceType, 9, matches the fragment9 tag looked up after the click.
            assertEquals(9, library.getCategories().get(adultTab).getSourceType());
            clickRow(((HomeCollectionBinding) library.binding).rvCategory, adultTab);
            Fragment adult = library.getChildFragmentManager().findFragmentByTag("fragment9");
            assertTrue(adult instanceof AdultCollectionFragment && adult.isVisible());
            assertFalse(search.isVisible());
            assertEquals(adultTab, library.getSelectedIndex());
        } finally {
            AppState.getInstance().checked = false;
            // EventBus keeps a sticky event for later subscribers. Removing it stops a fragment
            // registered by a later test from receiving the opened lock.
            EventBus.getDefault().removeStickyEvent(ParentalLockEvent.class);
        }
    }
}
