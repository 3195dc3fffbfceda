/*
 * Shared click handler for ParentalLockActivity, where the mode fixed at construction picks one
 * action: going back, resending the email code, opening the forgot-password layout, or submitting
 * the typed email. Network actions show a progress dialog, call the activity's viewModel and
 * register a ParentalLockObserver whose step decides how the reply is handled; that observer
 * removes the LiveData's observers once a reply arrives.
 */
package app.settings.handlers;

import android.view.View;

import org.drive_hunter.R;

import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;


public final class ParentalLockClickListener implements View.OnClickListener {
    public final int mode;
    public final ParentalLockActivity activity;

    public ParentalLockClickListener(ParentalLockActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ParentalLockActivity parentalLockActivity = this.activity;
        switch (mode) {
            case 0:
                // Finishes only when handleBackKey returns false, so the activity can consume back
                // presses itself.
                if (!parentalLockActivity.handleBackKey()) {
                    parentalLockActivity.finish();
                    return;
                }
                return;

            case 1:
                // Resend runs only while the countdown view shows the resend string; while it
                // shows anything else the click does nothing.
                if (parentalLockActivity.binding.tvCountDown.getText().toString().equals(parentalLockActivity.getString(R.string.resend))) {
                    UiUtils.showProgressDialog(parentalLockActivity);
                    parentalLockActivity.viewModel.sendEmail(parentalLockActivity.account);
                    parentalLockActivity.viewModel.liveSendEmail.observe(parentalLockActivity, new ParentalLockObserver(parentalLockActivity,0x4));
                    return;
                }
                return;
            case 2:
                // Only in lockState 2 is the forgot-password layout revealed; runnable step 3 then
                // moves the activity to lockState 3.
                if (parentalLockActivity.lockState == 2) {
                    AppUtils.clearViewAnimation(parentalLockActivity.binding.layoutSetup);
                    AppUtils.postHiddenRunnable(parentalLockActivity.binding.layoutForgetPwd,new ParentalLockRunnable(parentalLockActivity,0x3));
                    return;
                }
                return;
            default:
                // Empty input refocuses the field instead of sending.
                if (parentalLockActivity.binding.etAccount.getText().toString().isEmpty()) {
                    UiUtils.etRequestFocus(parentalLockActivity.binding.etAccount);
                    return;
                }
                parentalLockActivity.account = parentalLockActivity.binding.etAccount.getText().toString().replaceAll(" ", "");
                UiUtils.showProgressDialog(parentalLockActivity);
                parentalLockActivity.viewModel.sendEmail(parentalLockActivity.account);
                parentalLockActivity.binding.tvEmailError.setText("");
                parentalLockActivity.binding.tvEmailError.setVisibility(View.GONE);
                parentalLockActivity.viewModel.liveSendEmail.observe(parentalLockActivity, new ParentalLockObserver(parentalLockActivity,0x3));
                return;
        }
    }
}
