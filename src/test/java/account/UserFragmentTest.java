/*
 * Robolectric tests of the account page fragment against the stub server. Each test signs up a
 * fresh account, hosts UserFragment in a bare FragmentActivity, waits until the page's own plan
 * request has stored a result in AppState, and then reads the bound views. setUp clears the check
 * result after sign-up, so awaitPlanCheck can only pass on the answer the page requests itself.
 * tearDown clears the stub plan, the session preferences and the check result, because AppState,
 * PreferenceStore and the stub server are singletons that outlive each test. Work that finishes in
 * the background lands through the main looper, so every wait idles it between polls.
 */
package account;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.UserBinding;
import stubserver.StubServer;
import xyz.dortavo.api.viewmodel.LoginViewModelTest;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;
import xyz.zenvevik.feature.auth.login.RoleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.signOut;

/** The pad's account page (HomeActivity menu_user): who is signed in, on which plan, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private FragmentActivity activity;
    private String email;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        AppState.getInstance().context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The nanoTime suffix gives each run a new account name, so sign-up never collides with an
        // account an earlier test left on the stub server.
        email = "user" + System.nanoTime() + "@example.com";
        LoginViewModelTest.signUp(activity, email);
        // Sign-up may already have stored a check result, and awaitPlanCheck would then return at
        // once instead of waiting for the fragment's request.
        AppState.getInstance().setCheckResult(null);
    }

    @After
    public void tearDown() {
        StubServer.clearPlan();
        signOut("sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid");
        AppState.getInstance().setCheckResult(null);
    }

    @Test
    public void accountPageShowsTheUserAndLogoutEndsTheSession() throws Exception {
        UserFragment fragment = open();
        UserBinding binding = (UserBinding) fragment.binding;
        // The page asks for the plan itself; its answer lands before anything else is done here.
        awaitPlanCheck();
        String unid = PreferenceStore.getInstance().getString("flutter.spUnid", "");
        // The id is checked to be non-empty first; otherwise an empty preference and an empty
        // user-id view would match and the next assertion would prove nothing.
        assertFalse(unid.isEmpty());
        assertEquals(unid, binding.userId.getText().toString());
        // No plan was set on the stub server in this test, so the page falls back to the free
        // trial label.
        assertEquals(fragment.getString(R.string.free_trial), binding.plan.getText().toString());
        // The avatar header opens the profile chooser.
        binding.headLayout.performClick();
        // getNextStartedActivity removes the recorded intent, so a later check in this test starts
        // from an empty queue.
        assertEquals(RoleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The flag is set beforehand so that the final assertion proves logout reset it, rather
        // than passing because it was never set.
        AppState.getInstance().checked = true;
        binding.logout.performClick();
        // Logout posts its work to the main looper, and idling runs that work before the session
        // state is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppState.isLoggedIn());
        assertNull(AppState.getInstance().getCheckResult());
        assertEquals("", PreferenceStore.getInstance().getString("sp_token", ""));
        // Logging out locks the adult content again.
        assertFalse(AppState.getInstance().checked);
    }

    @Test
    public void aPaidPlanShowsItsNameAndExpiry() throws Exception {
        // Runs out on 15 January 2030, 12:00 UTC.
        StubServer.setPlan(true, 1894708800L, "Gold");
        UserFragment fragment = open();
        UserBinding binding = (UserBinding) fragment.binding;
        // The page's own plan check brings the paid plan in.
        awaitPlanCheck();
        // The check result can arrive before the view is rebound, so this loop polls the plan text
        // every 20 ms for up to ten seconds, idling the looper on each pass.
        long end = System.currentTimeMillis() + 10000;
        while (!"Gold".contentEquals(binding.plan.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Gold", binding.plan.getText().toString());
        // The expiry view shows the seconds timestamp given to setPlan, formatted as
        // year-month-day.
        assertEquals("2030-01-15", binding.expireDate.getText().toString());
        assertEquals(email, binding.account.getText().toString());
    }

    private static void awaitPlanCheck() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The loop polls every 20 ms with a ten-second limit. The extra idle after it runs any UI
        // update posted together with the result before callers read the views, and the assertion
        // turns a timeout into a named failure.
        while (AppState.getInstance().getCheckResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no plan check answer", AppState.getInstance().getCheckResult() != null);
    }

    private UserFragment open() {
        UserFragment fragment = new UserFragment();
        // commitNow adds the fragment synchronously under the menu_user tag, and the idle that
        // follows runs the work its view creation posted, so the binding is ready when the
        // fragment is returned.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "menu_user").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
