/*
 * Implements both the number and password input callbacks of ParentalLockActivity's views and
 * turns each entry into the next step of the parental lock flow. onInput mirrors each keystroke
 * into the password view that matches the current lockState, while onDone, chosen by the step
 * given at construction, sends the finished code to the viewModel with a matching
 * ParentalLockObserver step. The activity's lockState, account and inputPassword fields carry the
 * flow between this class, ParentalLockObserver and ParentalLockRunnable.
 */
package app.settings.handlers;

import android.view.View;

import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.OnNumberInputListener;
import xyz.dortavo.view.OnPasswordInputListener;
import xyz.dortavo.view.UiUtils;


public final class ParentalLockInputListener implements OnNumberInputListener, OnPasswordInputListener {
    public final int step;
    public final ParentalLockActivity activity;




    public ParentalLockInputListener(ParentalLockActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void onDone(String digits) {
        ParentalLockActivity parentalLockActivity = this.activity;
        switch (this.step) {
            // Step 1 acts on lockState: ParentalLockObserver's default case sets 1 when no
            // password exists yet and 2 when one does; other states are ignored.
            case 1:
                int lockState = parentalLockActivity.lockState;
                if (lockState == 1) {
                    // Without a stored account the number pad is hidden and the email layout shown
                    // first; runnable step 2 then focuses the email field.
                    if (parentalLockActivity.account.isEmpty()) {
                        AppUtils.clearViewAnimation(parentalLockActivity.binding.layoutSetup);
                        parentalLockActivity.binding.numberInputView.setVisibility(View.GONE);
                        AppUtils.postHiddenRunnable(parentalLockActivity.binding.layoutEmail,new ParentalLockRunnable(parentalLockActivity,0x2));
                        return;
                    }
                    UiUtils.showProgressDialog(parentalLockActivity);
                    parentalLockActivity.viewModel.sendEmail(parentalLockActivity.account);
                    parentalLockActivity.binding.tvPasswordError.setText("");
                    parentalLockActivity.viewModel.liveSendEmail.observe(parentalLockActivity, new ParentalLockObserver(parentalLockActivity,0x0));
                    return;
                }
                if (lockState == 2) {
                    // The typed digits go to verifyCode; observer step 1 finishes the activity on
                    // success.
                    parentalLockActivity.viewModel.verifyCode(digits);
                    parentalLockActivity.binding.tvPasswordError.setText("");
                    UiUtils.showProgressDialog(parentalLockActivity);
                    parentalLockActivity.viewModel.liveVerifyCode.observe(parentalLockActivity, new ParentalLockObserver(parentalLockActivity,0x1));
                    return;
                }
                return;
            case 2:

                // Step 2 resends the email for the reset flow; observer step 5 then opens the
                // verify layout in lockState 5.
                UiUtils.showProgressDialog(parentalLockActivity);
                parentalLockActivity.viewModel.sendEmail(parentalLockActivity.account);
                parentalLockActivity.binding.tvResetPasswordError.setText("");
                parentalLockActivity.viewModel.liveSendEmail.observe(parentalLockActivity,new ParentalLockObserver(parentalLockActivity,0x5));
                return;
            default:

                UiUtils.showProgressDialog(parentalLockActivity);
                // Any other step sets the password from the account, the earlier entry held in
                // inputPassword and these digits, so inputPassword must already hold that entry.
                parentalLockActivity.viewModel.setPassword(parentalLockActivity.account,parentalLockActivity.inputPassword, digits);
                parentalLockActivity.binding.tvVerifyError.setText("");
                parentalLockActivity.viewModel.liveSetPassword.observe(parentalLockActivity, new ParentalLockObserver(parentalLockActivity,0x2));
                return;
        }
    }

    @Override
    public void onInput(String digits) {
        ParentalLockActivity parentalLockActivity = this.activity;
        int lockState = parentalLockActivity.lockState;
        // In lockStates 4 and 5 digits go to the verify view with false as the second argument,
        // and inputPassword is left alone so it keeps the password entered earlier.
        if (lockState != 5 && lockState != 4) {
            if (lockState == 3) {
                parentalLockActivity.binding.passwordResetView.setInputString(digits, true);
                parentalLockActivity.inputPassword = digits;
                return;
            }
            parentalLockActivity.binding.passwordView.setInputString(digits, true);
            parentalLockActivity.inputPassword = digits;
            return;
        }
        parentalLockActivity.binding.passwordVerifyView.setInputString(digits, false);
    }
}
