/*
 * Robolectric tests of the parental lock screen, which moves through numbered steps kept in
 * lockState. The steps are 1 for setting a PIN, 2 for entering it and 3 for the forgotten-PIN
 * reset; 4 and 5 are the verification steps reached after the email step and after the reset.
 * type() feeds digits through the number input view one at a time. The mailed codes are read back
 * from StubServer by address. Each test logs out afterwards so its account does not carry into the
 * next.
 */
package xyz.zenvevik.feature.settings;

import android.view.View;

import org.drive_hunter.BehindGuards;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.LogoutClickListener;
import stubserver.StubServer;
import xyz.dortavo.utils.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.signUp;
import static xyz.zenvevik.feature.auth.login.LoginActivityTest.waitFor;

/** The parental lock: a new PIN is confirmed with the mailed code and opens the adult library; the PIN then opens and closes it. */
@RunWith(RobolectricTestRunner.class)
public class ParentalLockActivityTest {
    @Before
    public void behindGuards() throws Exception {
        BehindGuards.enter();
    }

    @After
    public void logOut() {
        new LogoutClickListener().onClick(null);
    }

    /**
     * Appending one digit at a time lets the view react to each digit as it would to single key
     * presses.
     */
    static void type(ParentalLockActivity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            lock.binding.numberInputView.appendDigit(String.valueOf(digit));
        }
    }

    @Test
    public void newPinIsConfirmedByMailThenOpensAndClosesTheLock() {
        // nanoTime makes the address unique, so each run signs up a fresh account that has no PIN
        // yet.
        String email = "parent" + System.nanoTime() + "@example.com";
        signUp(email);
        // Activities queued by sign-up are dropped so they cannot be mistaken for ones the lock
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // checked starts false for a new account; confirming a PIN turns it true, and entering the
        // PIN again turns it false.
        assertFalse(AppState.getInstance().checked);

        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertTrue(waitFor(() -> lock.lockState == 1 && lock.binding.layoutSetup.getVisibility() == View.VISIBLE));
        type(lock, "123456");
        // The code is read only once the stub has recorded one for this address, since reading it
        // earlier could return null.
        assertTrue(waitFor(() -> lock.binding.layoutVerify.getVisibility() == View.VISIBLE && StubServer.sentCode(email) != null));
        type(lock, StubServer.sentCode(email));
        assertTrue(waitFor(lock::isFinishing));
        assertTrue(AppState.getInstance().checked);

        // Next time the PIN is asked: a wrong one is refused, the right one closes the lock again.
        ParentalLockActivity again = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        // A stored PIN now makes the screen open on the entry step, state 2, instead of setup.
        assertTrue(waitFor(() -> again.lockState == 2));
        type(again, "654321");
        assertTrue(waitFor(() -> again.binding.tvPasswordError.getText().length() > 0));
        // A wrong PIN shows an error and keeps the screen open.
        assertFalse(again.isFinishing());
        // Clearing the entered digits lets the right PIN start from an empty input.
        again.binding.numberInputView.setInputString("");
        type(again, "123456");
        assertTrue(waitFor(again::isFinishing));
        assertFalse(AppState.getInstance().checked);
    }

    /** A forgotten PIN: the tip opens the reset step, the new PIN fills its boxes, and the mailed code sets it. */
    @Test
    public void forgottenPinIsResetWithTheMailedCode() {
        String email = "forgetpin" + System.nanoTime() + "@example.com";
        signUp(email);
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertTrue(waitFor(() -> lock.lockState == 1));
        type(lock, "123456");
        assertTrue(waitFor(() -> lock.binding.layoutVerify.getVisibility() == View.VISIBLE && StubServer.sentCode(email) != null));
        type(lock, StubServer.sentCode(email));
        assertTrue(waitFor(lock::isFinishing));

        ParentalLockActivity again = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertTrue(waitFor(() -> again.lockState == 2));
        // The tip on the PIN step leads to the reset step, state 3.
        again.binding.tvTip.performClick();
        assertTrue(waitFor(() -> again.lockState == 3 && again.binding.layoutForgetPwd.getVisibility() == View.VISIBLE));
        type(again, "777777");
        // The new PIN shows in the reset step's own boxes.
        assertEquals("******", again.binding.passwordResetView.getInputString());
        // Once the new PIN is entered, the screen moves to verification, state 5, with no further
        // click.
        assertTrue(waitFor(() -> again.lockState == 5 && again.binding.layoutVerify.getVisibility() == View.VISIBLE));
        type(again, StubServer.sentCode(email));
        assertTrue(waitFor(again::isFinishing));
    }

    /** With no stored account the email step is asked; back from its code step returns to it, then to the PIN, then closes. */
    @Test
    public void backFromTheCodeStepWithoutAStoredAccountLeavesTheLock() {
        // There is no signUp here, so no account is stored and the email step follows the PIN.
        ParentalLockActivity lock = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertTrue(waitFor(() -> lock.lockState == 1 && lock.binding.layoutSetup.getVisibility() == View.VISIBLE));
        type(lock, "123456");
        assertTrue(waitFor(() -> lock.binding.layoutEmail.getVisibility() == View.VISIBLE));
        String email = "noaccount" + System.nanoTime() + "@example.com";
        lock.binding.etAccount.setText(email);
        lock.binding.tvEmailFinish.performClick();
        // Finishing the email step leads to verification in state 4.
        assertTrue(waitFor(() -> lock.lockState == 4 && lock.binding.layoutVerify.getVisibility() == View.VISIBLE));

        // Each back press undoes one step: verify to email, then email to setup, and only back on
        // setup finishes the screen.
        lock.binding.ivBack.performClick();
        assertTrue(waitFor(() -> lock.binding.layoutEmail.getVisibility() == View.VISIBLE));
        lock.binding.ivBack.performClick();
        assertTrue(waitFor(() -> lock.binding.layoutSetup.getVisibility() == View.VISIBLE));
        assertFalse(lock.isFinishing());
        lock.binding.ivBack.performClick();
        assertTrue(lock.isFinishing());
    }
}
