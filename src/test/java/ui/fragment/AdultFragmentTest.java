package ui.fragment;

import android.content.Intent;
import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding.ActivityMainTvBinding;
import app.ui.binding.ParentalLockBinding;
import stubserver.StubServer;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.zenvevik.feature.home.MainTvActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/**
 * The TV's 18+ library (MainTvActivity menu_18_plus): hidden while the parental lock is on; a signed-in user who
 * sets up the PIN (with the code mailed to the account) unlocks it, and the adult collections load.
 */
@RunWith(RobolectricTestRunner.class)
public class AdultFragmentTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
        // Nobody signed in, as on a fresh start (other classes share this JVM).
        new account.LogoutClickListener().onClick(null);
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @After
    public void logOut() {
        // Logging out locks the adult content again.
        new account.LogoutClickListener().onClick(null);
    }

    @Test
    public void settingUpThePinUnlocksTheAdultLibrary() throws Exception {
        MainTvActivity locked = open();
        assertEquals(View.GONE, ((ActivityMainTvBinding) locked.binding).iv18plus.getVisibility());

        String email = "adult" + System.nanoTime() + "@example.com";
        LoginViewModelTest.signUp(locked, email);
        AppState.getInstance().setCheckResult(null);
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertTrue("lock state", waitFor(() -> ((ParentalLockBinding) lock.binding).layoutSetup.getVisibility() == View.VISIBLE));
        assertEquals(1, lock.lockState);
        type(lock, "246810");
        // A code goes to the account's address; typing it sets the PIN.
        assertTrue("code sent", waitFor(() -> lock.lockState == 4));
        type(lock, StubServer.sentCode(email));
        assertTrue("pin set", waitFor(lock::isFinishing));
        assertTrue(AppState.getInstance().checked);
        // Setting the PIN also refreshes the plan; its answer lands before going on.
        assertTrue("plan check", waitFor(() -> AppState.getInstance().getCheckResult() != null));

        MainTvActivity tv = open();
        assertEquals(View.VISIBLE, ((ActivityMainTvBinding) tv.binding).iv18plus.getVisibility());
        AdultFragment adult = (AdultFragment) tv.getSupportFragmentManager().findFragmentByTag("menu_18_plus");
        assertTrue("collections", waitFor(() -> adult.placeholderLoaded && !adult.dataList.isEmpty()));
    }

    private static void type(ParentalLockActivity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            ((ParentalLockBinding) lock.binding).numberInputView.appendDigit(String.valueOf(digit));
        }
    }

    private static MainTvActivity open() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTvActivity.class).putExtra("mainTvMenu", "menu_18_plus");
        MainTvActivity tv = Robolectric.buildActivity(MainTvActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        return tv;
    }
}
