/*
 * Drives the adult library flow end to end under Robolectric. It signs up a fresh account, sets a
 * parental PIN and confirms it with the code StubServer.sentCode gives for that email, then opens
 * the TV menu on its adult tab. The first row's More button must start AdultLibraryActivity, which
 * is then built from that very intent. Clicking its first grid cell must start VodInfoActivity
 * with the title's video id. signUp and waitFor come from the login test, and each step waits on
 * the state the one before leaves behind.
 */
package xyz.zenvevik.feature.home.adult;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.ActivityAdultLibraryBinding;
import app.ui.binding.AdultFragmentBinding;
import app.ui.binding.ParentalLockBinding;
import stubserver.StubServer;
import ui.fragment.AdultFragment;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.home.adapter.CollectionViewHolder;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.zenvevik.feature.vod.info.VodInfoActivity;

import static org.drive_hunter.BehindGuards.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The 18+ library: once the PIN is set up, the first adult row's More opens it; its titles open their info page. */
@RunWith(RobolectricTestRunner.class)
public class AdultLibraryActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // The shared AppState singleton is given the Robolectric application as its context before
        // any activity is built.
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void logOut() {
        // Logging out locks the adult content again.
        new account.LogoutClickListener().onClick(null);
    }

    @Test
    public void moreOnTheFirstAdultRowOpensTheLibraryAndATitleOpensItsPage() {
        // System.nanoTime() makes the email differ on each run, so signUp creates a new account
        // rather than reusing one.
        String email = "library" + System.nanoTime() + "@example.com";
        signUp(email);
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        // Digits are typed only once the lock reports state 1; waitFor returns a boolean that
        // assertTrue turns into a failure.
        assertTrue(waitFor(() -> lock.lockState == 1));
        // Six digits go in one at a time through type(), and the screen then moves to state 4,
        // where it takes the code sent for this email.
        type(lock, "135790");
        assertTrue(waitFor(() -> lock.lockState == 4));
        type(lock, StubServer.sentCode(email));
        // The lock activity finishing marks the PIN as set up, which the adult menu below depends
        // on.
        assertTrue(waitFor(lock::isFinishing));

        // The mainTvMenu extra selects the menu_18_plus tab, and the fragment is then found by
        // that same string used as its tag.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_18_plus");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, menu).setup().get();
        AdultFragment adult = (AdultFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_18_plus");
        // Rows exist only after both the placeholder and the data list have loaded; reading the
        // list earlier finds no view holder at position 0.
        assertTrue(waitFor(() -> adult.placeholderLoaded && !adult.dataList.isEmpty()));
        // layOut gives the RecyclerView a size so its view holders are bound; without it
        // findViewHolderForAdapterPosition returns null.
        RecyclerView rows = layOut(((AdultFragmentBinding) adult.binding).recyclerList);
        View more = ((CollectionViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.ivMore;
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // getNextStartedActivity removes the recorded intent, so it is read once and reused to
        // build the library.
        Intent started = shadowOf(tv).getNextStartedActivity();
        assertEquals(AdultLibraryActivity.class.getName(), started.getComponent().getClassName());

        // The library lists the server's adult titles (tag 100) in place of its placeholders.
        AdultLibraryActivity library = Robolectric.buildActivity(AdultLibraryActivity.class, started).setup().get();
        // Placeholders are null entries, so a non-null first item shows the server's titles have
        // replaced them.
        assertTrue(waitFor(() -> !library.videoList.isEmpty() && library.videoList.get(0) != null));
        assertEquals(1, library.videoList.size());
        assertEquals("Cold Equations", library.videoList.get(0).getTitle());
        RecyclerView grid = layOut(((ActivityAdultLibraryBinding) library.binding).rvAdultLibrary);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent info = shadowOf(library).getNextStartedActivity();
        assertEquals(VodInfoActivity.class.getName(), info.getComponent().getClassName());
        // The default 0 would show the videoId extra was missing; 102 is the id expected for this
        // title.
        assertEquals(102, info.getIntExtra("videoId", 0));
    }

    /**
     * Feeds each character of digits to the lock binding's number input as a one-character string.
     */
    private static void type(ParentalLockActivity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            ((ParentalLockBinding) lock.binding).numberInputView.appendDigit(String.valueOf(digit));
        }
    }
}
