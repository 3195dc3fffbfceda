/*
 * Drives MobileLoginActivity against StubServer by typing into the binding's fields, clicking its
 * buttons and polling until the screen's mode changes or a new activity starts. Mailed codes are
 * read back with StubServer.sentCode. The sign-in and reset tests first create their account
 * straight through MobileLoginViewModel. Each address includes System.nanoTime, so no test ever
 * meets an account left by another. The three polling helpers idle the main looper, sleep 20 ms
 * between checks, give up after 10 s and then assert. The After hook signs the device out.
 */
package xyz.zenvevik.mobile.auth;

import android.content.Intent;
import android.os.Looper;

import app.ui.binding.LoginActivityBinding;

import app.user.LogoutClickListener;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.drive_hunter.BehindGuards.stopWatchdog;

/** Phone login: an unknown e-mail is sent a code, the code registers it, and the profiles screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {
    @Before
    public void setUp() throws Exception {
        BehindGuards.enter();
        // MyApplication's watchdog sleeps through SystemClock, which would run the screen's 25 s timeout.
        stopWatchdog();
    }

    @After
    public void logOut() {
        // Signed out again, as the account page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
    }

    @Test
    public void newEmailRegistersWithTheMailedCodeAndOpensProfiles() {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        LoginActivityBinding b = login.binding;
        // A fresh address is unknown to the stub server, so submitting it takes the sign-up path
        // instead of a sign-in.
        String email = "phone" + System.nanoTime() + "@example.com";
        b.email.setText(email);
        b.password.setText("secret12");
        b.submit.performClick();
        awaitMode(login, MobileLoginActivity.Mode.REGISTER_CODE);

        // The code the stub server recorded as mailed to this address.
        b.code.setText(StubServer.sentCode(email));
        b.confirm.performClick();
        Intent next = awaitNextActivity();
        assertEquals(MobileProfilesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The phone is signed in to the new account.
        assertTrue(AppState.isLoggedIn());
        assertEquals(email, PreferenceStore.getInstance().getString("sp_account", ""));
    }

    @Test
    public void weakPasswordIsRefusedOnTheFormAndAWrongOneShowsTheServersMessage() {
        // An account to sign in to, made through the screen's own sign-up path.
        String email = "known" + System.nanoTime() + "@example.com";
        // Account creation takes two steps, SEND_REGISTER to mail a code and then REGISTER with
        // that code.
        MobileLoginViewModel signUp = new MobileLoginViewModel();
        signUp.submit(MobileLoginViewModel.Action.SEND_REGISTER, email, "secret12", "");
        awaitResult(signUp);
        // Clearing the first response makes the next awaitResult wait for REGISTER's answer, not
        // return on the stale one.
        signUp.result.setValue(null);
        signUp.submit(MobileLoginViewModel.Action.REGISTER, email, "secret12", StubServer.sentCode(email));
        awaitResult(signUp);
        // The same login key that PlayerActivityTest's cleanup removes is cleared before the
        // screen is built.
        PreferenceStore.getInstance().remove("sp_is_login_new");

        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        LoginActivityBinding b = login.binding;
        b.email.setText(email);
        // Letters only: refused before any request goes out.
        b.password.setText("secretpw");
        b.submit.performClick();
        assertEquals(login.getString(R.string.nf_password_error), b.error.getText().toString());
        // busy staying false shows the form check refused the password and no request ever
        // started.
        assertEquals(Boolean.FALSE, login.viewModel.busy.getValue());

        // This password passes the form check but is not the account's, so the request goes out
        // and the server refuses it.
        b.password.setText("wrong123");
        b.submit.performClick();
        long deadline = System.currentTimeMillis() + 10000;
        while (!Boolean.FALSE.equals(login.viewModel.busy.getValue()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // A last idle runs anything posted on the main looper when busy turned false, such as the
        // error text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong email or password", b.error.getText().toString());
        assertEquals(MobileLoginActivity.Mode.LOGIN, login.mode);
        assertFalse(AppState.isLoggedIn());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCodeAndTheNewOneSignsIn() {
        String email = "reset" + System.nanoTime() + "@example.com";
        MobileLoginViewModel signUp = new MobileLoginViewModel();
        signUp.submit(MobileLoginViewModel.Action.SEND_REGISTER, email, "secret12", "");
        awaitResult(signUp);
        signUp.result.setValue(null);
        signUp.submit(MobileLoginViewModel.Action.REGISTER, email, "secret12", StubServer.sentCode(email));
        awaitResult(signUp);
        // Registration signs the device in, as the first test shows, so the reset path starts from
        // a signed-out state.
        new LogoutClickListener().onClick(null);

        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        LoginActivityBinding b = login.binding;
        b.reset.performClick();
        assertEquals(MobileLoginActivity.Mode.RESET, login.mode);
        b.email.setText(email);
        b.password.setText("newpass34");
        b.submit.performClick();
        awaitMode(login, MobileLoginActivity.Mode.RESET_CODE);
        b.code.setText(StubServer.sentCode(email));
        b.confirm.performClick();
        // A confirmed reset returns the screen to LOGIN without signing in; the new password is
        // only proved by the sign-in below.
        awaitMode(login, MobileLoginActivity.Mode.LOGIN);
        assertFalse(AppState.isLoggedIn());

        b.email.setText(email);
        b.password.setText("newpass34");
        b.submit.performClick();
        Intent next = awaitNextActivity();
        assertEquals(MobileProfilesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppState.isLoggedIn());
    }

    /**
     * Polls until the LiveData holds a response, then requires code 200; a timeout leaves the
     * value null and the test fails on it.
     */
    private static void awaitResult(MobileLoginViewModel model) {
        long deadline = System.currentTimeMillis() + 10000;
        while (model.result.getValue() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals(200, model.result.getValue().entity.getCode());
    }

    private static void awaitMode(MobileLoginActivity login, MobileLoginActivity.Mode mode) {
        long deadline = System.currentTimeMillis() + 10000;
        while (login.mode != mode && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // The screen's error text is the assertion message, so a stuck mode reports what the
        // server said.
        assertEquals(login.binding.error.getText().toString(), mode, login.mode);
    }

    private static Intent awaitNextActivity() {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Reading from the application's shadow catches starts made from any context. Each
            // call consumes one started intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        }
        // This fails on purpose with "nothing opened" once 10 s pass, so the return below is never
        // reached.
        assertNotNull("nothing opened", null);
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt is rethrown as an AssertionError, so the polling loops need no checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
