/*
 * Drives LoginViewModel against StubServer and checks the session it stores in PreferenceStore and
 * AppState. setUp points the store at plain SharedPreferences on the Robolectric application, and
 * teardown clears the session keys and the stored plan check. The static await, signUp and
 * checkPlan are also called by the other classes' cases. All of them poll every 20 ms for up to 15
 * s, idling the main looper so posted LiveData values are delivered.
 */
package xyz.dortavo.api.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clientgosdk.Clientgosdk;
import stubserver.StubServer;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.LoginEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.JsonUtils;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.signOut;

/** Sign-up, e-mail login and the device's quick login, as the login screen drives them. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    /**
     * These preference keys hold a signed-in session, and the same list is passed to signOut
     * elsewhere.
     */
    private static final String[] SESSION_KEYS = {"sp_is_login_new", "sp_token", "sp_account", "sp_account_type", "flutter.spUnid"};
    private Activity activity;
    private PreferenceStore prefs;

    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        Application app = RuntimeEnvironment.getApplication();
        AppState.getInstance().context = app;
        prefs = PreferenceStore.getInstance();
        // Mode 0 is Context.MODE_PRIVATE, and the store reads and writes these plain preferences
        // from here on.
        prefs.preferences = app.getSharedPreferences("EncryptedSharedPreferences", 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void logOut() {
        signOut(SESSION_KEYS);
        AppState.getInstance().setCheckResult(null);
    }

    public static Object await(LiveData<?> live) throws InterruptedException {
        Object[] seen = new Object[1];
        // The observer is never removed. It keeps the latest value, and the loop stops at the
        // first non-null one.
        live.observeForever(value -> seen[0] = value);
        long end = System.currentTimeMillis() + 15000;
        while (seen[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Without idling, values posted to the main looper would never reach the observer, and
            // the loop would time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null value and no value look the same here, and both fail with "no answer".
        assertNotNull("no answer", seen[0]);
        return seen[0];
    }

    /** Signs a new account up through the login screen's view model (code mailed, then sign-up). */
    public static BaseEntity signUp(Activity activity, String email) throws InterruptedException {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.sendCode(activity, false, email, "secret1");
        assertEquals(200, ((BaseEntity) await(viewModel.liveSendCode)).getCode());
        // The code is the one StubServer recorded as mailed to this address.
        viewModel.register(activity, email, StubServer.sentCode(email), "secret1");
        return (BaseEntity) await(viewModel.liveRegister);
    }

    /** Runs the app's plan check and waits until its answer for this account is stored. */
    public static void checkPlan() throws InterruptedException {
        // Clearing it first makes the loop wait for a fresh answer, not one left by an earlier
        // account.
        AppState.getInstance().setCheckResult(null);
        RemoteApiHelper.getInstance().checkAppVersion();
        long end = System.currentTimeMillis() + 15000;
        while (AppState.getInstance().getCheckResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no plan check answer", AppState.getInstance().getCheckResult());
    }

    @Test
    public void signUpThenLoginKeepsTheSessionTheServerIssued() throws Exception {
        String email = "api" + System.nanoTime() + "@example.com";
        BaseEntity registered = signUp(activity, email);
        assertEquals(200, registered.getCode());
        String unid = JsonUtils.gson.fromJson(registered.getData(), LoginEntity.class).getUnid();
        assertTrue(AppState.isLoggedIn());
        assertEquals(email, prefs.getString("sp_account", ""));
        assertEquals(unid, prefs.getString("flutter.spUnid", ""));

        prefs.remove("sp_is_login_new");
        // With the login flag removed and the SDK token cleared, the login below has to set up the
        // session again.
        Clientgosdk.clearToken();
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.login(activity, email, "secret1");
        BaseEntity loggedIn = (BaseEntity) await(viewModel.liveLogin);
        assertEquals(200, loggedIn.getCode());
        assertTrue(AppState.isLoggedIn());
        // The stored token equals the one in this login's answer, not the one from sign-up.
        assertEquals(JsonUtils.gson.fromJson(loggedIn.getData(), LoginEntity.class).getToken(), prefs.getString("sp_token", ""));

        // The SDK now sends that session: the plan check answers for this account.
        checkPlan();
        // The plan check answers with the unid from sign-up, so the re-login kept the same
        // account.
        assertEquals(unid, AppState.getInstance().getCheckResult().getUnid());
    }

    @Test
    public void refusedLoginsStoreNoSessionAndOnlyAWrongPasswordIsShownAsAnError() throws Exception {
        String email = "api" + System.nanoTime() + "@example.com";
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.sendCode(activity, false, email, "secret1");
        await(viewModel.liveSendCode);

        // A wrong code does not make the account.
        viewModel.register(activity, email, "not-the-code", "secret1");
        assertEquals(400, ((BaseEntity) await(viewModel.liveRegister)).getCode());
        assertFalse(AppState.isLoggedIn());

        // No account for the address: 404, which the screen turns into sign-up, with no error shown.
        LoginViewModel login = new LoginViewModel();
        login.login(activity, email, "secret1");
        assertEquals(404, ((BaseEntity) await(login.liveLogin)).getCode());
        assertNull(login.error.getValue());
        assertFalse(AppState.isLoggedIn());

        viewModel.register(activity, email, StubServer.sentCode(email), "secret1");
        await(viewModel.liveRegister);
        // This clears the session that the successful registration just stored, so the isLoggedIn
        // check below reflects only the wrong password.
        logOut();
        login.login(activity, email, "wrong");
        assertEquals(400, ((BaseEntity) await(login.liveLogin)).getCode());
        // Only this refusal sets an error. The 404 above left it null.
        assertEquals("wrong email or password", login.error.getValue());
        assertFalse(AppState.isLoggedIn());
    }

    @Test
    public void quickLoginSignsTheDeviceInUnderTheAccountTheServerNames() throws Exception {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.quickLogin(activity);
        assertEquals(Boolean.TRUE, await(viewModel.liveQuickLogin));
        assertTrue(AppState.isLoggedIn());
        // No serial on this device: the account stored is the one the server answered.
        assertFalse(prefs.getString("sp_account", "").isEmpty());
        // Account and unid are the same stored value.
        assertEquals(prefs.getString("sp_account", ""), prefs.getString("flutter.spUnid", ""));
    }
}
