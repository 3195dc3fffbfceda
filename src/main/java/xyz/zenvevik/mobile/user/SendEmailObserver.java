/*
 * Handles the reply to a request for an emailed code in the parental lock dialog. It detaches
 * itself and ends loading, then shows the error for a missing or non-200 reply. On success it
 * optionally moves to the CODE page with empty input before restarting the resend countdown.
 */
package xyz.zenvevik.mobile.user;

import androidx.lifecycle.Observer;

import xyz.dortavo.api.entity.BaseEntity;

public final class SendEmailObserver implements Observer {
    public final MobileParentalLockDialog dialog;
    public final boolean showCodeOnSuccess;

    public SendEmailObserver(MobileParentalLockDialog dialog, boolean showCodeOnSuccess) {
        this.dialog = dialog;
        this.showCodeOnSuccess = showCodeOnSuccess;
    }

    @Override
    public final void onChanged(Object obj) {
        MobileParentalLockDialog dialog = this.dialog;
        BaseEntity response = (BaseEntity) obj;

        // Removing the observers first keeps a later value on liveSendEmail from running this
        // again.
        dialog.viewModel.liveSendEmail.removeObservers(dialog.getViewLifecycleOwner());
        dialog.setLoading(false);
        if (response == null || response.getCode() != 200) {
            dialog.showError(response);

            return;
        }

        if (showCodeOnSuccess) {
            dialog.codeInput = "";
            dialog.setPage(MobileParentalLockDialog.Page.CODE);
        }

        // Start the 60 second resend countdown, ticking once per second.
        dialog.retryCount = 60;
        dialog.binding.countdownText.setText(dialog.retryCount + "s");
        dialog.binding.resendButton.setEnabled(false);
        // Any pending dismissTask is removed before the new one is posted, so repeated sends keep
        // a single countdown running.
        dialog.handler.removeCallbacks(dialog.dismissTask);
        dialog.handler.postDelayed(dialog.dismissTask, 1000L);
    }
}
