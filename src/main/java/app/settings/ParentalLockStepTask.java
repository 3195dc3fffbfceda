/*
 * Moves ParentalLockActivity to the next screen state, chosen by the step code. Each step sets the
 * activity's lockState and updates the number input, the account field or the email error text.
 */
package app.settings;

import android.view.View;


import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.view.UiUtils;

public final class ParentalLockStepTask implements Runnable {

    @Override
    public final void run() {
        // Step 0 shows the input, clears the account and error, and sets state 1. Step 1 sets
        // state 2 and refills the input with the saved password. Step 2 hides the input and
        // focuses the account field. Step 3 only focuses that field.
        switch (step) {
            case 0:
                activity.binding.numberInputView.setVisibility(View.VISIBLE);
                activity.binding.numberInputView.requestFocusInput();
                activity.lockState = 1;
                activity.account = "";
                activity.binding.tvEmailError.setText("");
                activity.binding.tvEmailError.setVisibility(View.GONE);
                return;
            case 1:
                activity.lockState = 2;
                activity.binding.numberInputView.setInputString(activity.inputPassword);
                return;
            case 2:
                activity.binding.numberInputView.setVisibility(View.GONE);
                UiUtils.etRequestFocus(activity.binding.etAccount);
                return;
            case 3:
                UiUtils.etRequestFocus(activity.binding.etAccount);
                return;
            // Step 4 clears both the input and the stored password, then sets state 3. Step 5 sets
            // state 5 and starts the countdown.
            case 4:
                activity.binding.numberInputView.setInputString("");
                activity.binding.numberInputView.requestFocusInput();
                activity.lockState = 3;
                activity.inputPassword = "";
                return;
            case 5:
                activity.binding.numberInputView.setVisibility(View.VISIBLE);
                activity.binding.numberInputView.requestFocusInput();
                activity.lockState = 5;
                activity.startCountdown();
                activity.binding.numberInputView.setInputString("");
                return;
            // Step 6 and the default both set state 4 with a countdown; only the default also
            // makes the input visible.
            case 6:
                activity.lockState = 4;
                activity.startCountdown();
                activity.binding.numberInputView.requestFocusInput();
                activity.binding.numberInputView.setInputString("");
                return;
            default:
                activity.binding.numberInputView.setVisibility(View.VISIBLE);
                activity.lockState = 4;
                activity.startCountdown();
                activity.binding.numberInputView.requestFocusInput();
                activity.binding.numberInputView.setInputString("");
                return;
        }
    }

    public ParentalLockStepTask(ParentalLockActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    public final ParentalLockActivity activity;
    public final int step;
}
