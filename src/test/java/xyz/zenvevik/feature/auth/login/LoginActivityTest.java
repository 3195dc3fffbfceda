package xyz.zenvevik.feature.auth.login;

import android.app.Activity;
import app.user.LogoutClickListener;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.drive_hunter.BehindGuards;
import org.drive_hunter.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import binding.LoginActivityBinding;
import stubserver.StubServer;
import xyz.dortavo.utils.AppState;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV login screen: e-mail and password log in, sign-up with the mailed code, password reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void logOut() {
        // Signed out again, as the user page's log-out button does, for the classes that follow.
        new LogoutClickListener().onClick(null);
    }

    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new address: the login answers "no account", the screen mails a code and opens the code
     * panel; the code typed on the number pad signs the account up, the profile screen opens and
     * the login screen closes with OK.
     */
    @Test
    public void newAddressSignsUpWithTheMailedCode() {
        String email = "new" + System.nanoTime() + "@example.com";
        LoginActivity login = signUp(email);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(RoleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppState.isLoggedIn());
        assertEquals(email, login.emailHistory.get(0));

        // The account now exists: another password is refused with the server's message.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.loginViews.emailInput.setText(email);
        again.loginViews.passwordEdit.setText("xyz789");
        again.loginViews.codeLoginTab.performClick();
        assertTrue(waitFor(() -> dialogShows("wrong email or password")));
        assertFalse(again.isFinishing());
    }

    /** Signs a new address up on the TV login screen, as a user does; other screens' tests log in with it. */
    public static LoginActivity signUp(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginViews.emailInput.setText(email);
        login.loginViews.passwordEdit.setText("abc123");
        login.loginViews.codeLoginTab.performClick();
        LoginActivityBinding views = (LoginActivityBinding) login.binding;
        assertTrue(waitFor(() -> views.codePanel.getVisibility() == View.VISIBLE && StubServer.sentCode(email) != null));
        for (char digit : StubServer.sentCode(email).toCharArray()) {
            views.codeInput.appendDigit(String.valueOf(digit));
        }
        assertTrue(views.otherLoginButton.isEnabled());
        views.otherLoginButton.performClick();
        assertTrue(waitFor(login::isFinishing));
        return login;
    }

    /**
     * Forgotten password: the dialog's confirm opens the reset panel; the new password is confirmed
     * with the mailed code, and the account then logs in with it.
     */
    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String email = "forgot" + System.nanoTime() + "@example.com";
        signUp(email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginViews.closeButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitFor(() -> login.dialogViews.root.getVisibility() == View.VISIBLE && login.isResetPassword));
        login.dialogViews.emailInput.setText(email);
        login.dialogViews.passwordEdit.setText("new456");
        login.dialogViews.confirmButton.performClick();
        LoginActivityBinding views = (LoginActivityBinding) login.binding;
        assertTrue(waitFor(() -> views.codePanel.getVisibility() == View.VISIBLE && StubServer.sentCode(email) != null));
        for (char digit : StubServer.sentCode(email).toCharArray()) {
            views.codeInput.appendDigit(String.valueOf(digit));
        }
        views.otherLoginButton.performClick();
        assertTrue(waitFor(() -> views.codePanel.getVisibility() != View.VISIBLE));
        assertFalse(login.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.loginViews.emailInput.setText(email);
        again.loginViews.passwordEdit.setText("new456");
        again.loginViews.codeLoginTab.performClick();
        assertTrue(waitFor(again::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void emailSuggestionsCompleteTheDomainAndPutHistoryFirst() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.emailHistory.clear();
        login.updateEmailSuggestions("bob@ho", true);
        assertEquals(Arrays.asList("bob@hotmail.com"), login.emailSuggestions);
        assertEquals(View.VISIBLE, login.loginViews.suggestionList.getVisibility());
        // A whole domain typed is not offered again; nothing left hides the list.
        login.updateEmailSuggestions("bob@gmail.com", true);
        assertTrue(login.emailSuggestions.isEmpty());
        assertEquals(View.GONE, login.loginViews.suggestionList.getVisibility());
        // Saved addresses come newest first, at most five, and take the place of domain guesses.
        for (int i = 1; i <= 6; i++) {
            login.saveEmailHistory("user" + i + "@mail.test");
        }
        login.saveEmailHistory(" USER3@mail.test ");
        assertEquals(Arrays.asList("USER3@mail.test", "user6@mail.test", "user5@mail.test", "user4@mail.test",
                "user2@mail.test"), login.emailHistory);
        login.updateEmailSuggestions("user", false);
        assertEquals(login.emailHistory, login.emailSuggestions);
        // A new screen reads the same history back.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(login.emailHistory, again.emailHistory);
    }
}
