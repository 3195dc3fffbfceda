/*
 * Deferred screen steps of the parental lock flow, posted through AppUtils.postHiddenRunnable
 * after the current layout's animation is cleared. Each step sets the activity's lockState and
 * prepares the shared number pad for the layout being shown, so ParentalLockInputListener routes
 * the next input correctly.
 */
package app.settings.handlers;

import android.view.View;

import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.view.UiUtils;


public final class ParentalLockRunnable implements Runnable {
    public final int step;
    public final ParentalLockActivity activity;

    public ParentalLockRunnable(ParentalLockActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ParentalLockActivity parentalLockActivity = this.activity;
        switch (this.step) {
            case 0:
                // Step 0 returns to lockState 2 and puts the saved inputPassword back into the
                // pad.
                parentalLockActivity.lockState = 2;

                parentalLockActivity.binding.numberInputView.setInputString(parentalLockActivity.inputPassword);
                return;

            case 1:
                // Steps 1 and 2 both focus the email field; step 2's caller hides the pad itself
                // before posting.
                parentalLockActivity.binding.numberInputView.setVisibility(View.GONE);

                UiUtils.etRequestFocus(parentalLockActivity.binding.etAccount);
                return;
            case 2:

                UiUtils.etRequestFocus(parentalLockActivity.binding.etAccount);
                return;
            case 3:
                // Step 3 starts choosing a new password: the pad and inputPassword are cleared so
                // onInput fills passwordResetView in lockState 3.
                parentalLockActivity.binding.numberInputView.setInputString("");

                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.lockState = 3;
                parentalLockActivity.inputPassword = "";
                return;
            case 4:

                // Steps 4 and 5 show the pad and start the countdown for the emailed code; they
                // differ only in the lockState they set.
                parentalLockActivity.binding.numberInputView.setVisibility(View.VISIBLE);

                parentalLockActivity.lockState = 4;
                parentalLockActivity.startCountdown();
                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.binding.numberInputView.setInputString("");
                return;
            case 5:
                parentalLockActivity.binding.numberInputView.setVisibility(View.VISIBLE);
                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.lockState = 5;
                parentalLockActivity.startCountdown();
                parentalLockActivity.binding.numberInputView.setInputString("");
                return;
            case 6:
                // Step 6 matches step 4 but leaves visibility alone, as observer step 0 already
                // made the pad visible.
                parentalLockActivity.lockState = 4;

                parentalLockActivity.startCountdown();
                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.binding.numberInputView.setInputString("");
                return;
            default:
                // The default step resets to set-up: lockState 1, empty account, hidden email
                // error.
                parentalLockActivity.binding.numberInputView.setVisibility(View.VISIBLE);
                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.lockState = 1;
                parentalLockActivity.account = "";
                parentalLockActivity.binding.tvEmailError.setText("");
                parentalLockActivity.binding.tvEmailError.setVisibility(View.GONE);
                return;
        }
    }
}
