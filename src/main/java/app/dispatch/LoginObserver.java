/*
 * Handles the results the login screen receives from its view model; the int kind picks which
 * request's result this is: 0 send code, 1 login, 2 lost password, 3 register, anything else quick
 * login. Every branch first detaches all observers from the matching LiveData on the activity's
 * view model and dismisses the progress dialog, so each request is handled once. A code of 200
 * counts as success; other codes show the server message in an error dialog. A login that returns
 * 404 chains into a send-code request, whose result goes to a ResultObserver of kind 1.
 */
package app.dispatch;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;

import org.drive_hunter.R;

import app.dialog.AppDialogs;
import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.view.UiUtils;

public final class LoginObserver implements Observer {

    public final int kind;
    public final LoginActivity activity;

    // kind selects the branch of onChanged; the activity is what every branch works on.
    public LoginObserver(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0: {
                BaseEntity entity = (BaseEntity) t;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveSendCode.removeObservers(activity);
                // On success the login root fades to alpha 0 over 300 ms, and only then does
                // LoginUiTask 22 run.
                if (entity.getCode() == 200) {
                    activity.loginViews.root.animate().alpha(0.0F).setDuration(300L)
                            .withEndAction(new LoginUiTask(activity, 22)).start();
                } else {
                    activity.loginViews.emailInput.requestFocus();
                    AppDialogs.showErrorDialog(activity, entity.getMsg());
                    // The error background goes on the email input itself, marking it as the field
                    // to correct.
                    activity.loginViews.emailInput.setBackgroundResource(R.drawable.shape_radius_et_error_register);
                }
                break;
            }
            case 1: {
                BaseEntity entity = (BaseEntity) t;
                activity.viewModel.liveLogin.removeObservers(activity);
                UiUtils.dismissProgressDialog();
                // The email saved to history is read from the input field as typed, untrimmed,
                // unlike the trimmed copy sent in the 404 branch.
                if (entity.getCode() == 200) {
                    activity.saveEmailHistory(activity.loginViews.emailInput.getText().toString());
                    activity.finishLogin();
                } else if (entity.getCode() == 404) {
                    // unknown account: request a verification code instead
                    UiUtils.showProgressDialog(activity);
                    activity.viewModel
                            .sendCode(activity, false, activity.loginViews.emailInput.getText().toString().trim(),
                            activity.loginViews.passwordEdit.getText().toString().trim());
                    // The 404 login entity is handed on, so that if sending the code fails, its
                    // message is shown rather than the send-code error.
                    activity.viewModel.liveSendCode.observe(activity,
                            new ResultObserver(1, activity, entity));
                } else {
                    AppDialogs.showErrorDialog(activity, entity.getMsg());
                    activity.loginViews.emailContainer.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                    activity.loginViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                }
                break;
            }
            case 2: {
                BaseEntity entity = (BaseEntity) t;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveLostPassword.removeObservers(activity);
                if (entity.getCode() == 200) {
                    UiUtils.showTip(activity, activity.getString(R.string.reset_pwd_success));
                    // The timer may never have been started, hence the null check before
                    // cancelling it.
                    CountDownTimer codeTimer = activity.verifyTimer;
                    if (codeTimer != null) {
                        codeTimer.cancel();
                    }
                    ((LoginActivityBinding) activity.binding).codeInput.clearInput();
                    ((LoginActivityBinding) activity.binding).passwordInput.clearInput();
                    ((LoginActivityBinding) activity.binding).codePanel.animate().alpha(0.0F).setDuration(300L)
                            .withEndAction(new LoginUiTask(activity, 18)).start();
                } else {
                    AppDialogs.showErrorDialog(activity, entity.getMsg());
                }
                break;
            }
            case 3: {
                BaseEntity entity = (BaseEntity) t;
                activity.viewModel.liveRegister.removeObservers(activity);
                UiUtils.dismissProgressDialog();
                if (entity.getCode() == 200) {
                    activity.saveEmailHistory(activity.loginViews.emailInput.getText().toString());
                    activity.finishLogin();
                } else {
                    AppDialogs.showErrorDialog(activity, entity.getMsg());
                }
                break;
            }
            default: {
                // This branch needs a non-null Boolean, since it is unboxed in the if below. False
                // only dismisses the dialog and detaches the observers.
                Boolean success = (Boolean) t;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveQuickLogin.removeObservers(activity);
                if (success) {
                    activity.finishLogin();
                }
                break;
            }
        }
    }

}
