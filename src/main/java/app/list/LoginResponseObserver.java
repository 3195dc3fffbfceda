/*
 * Handles LiveData results from LoginActivity's view model, with type selecting the request: 0
 * email login, 1 the liveLostPassword result, 2 registration, 3 sending a code from the dialog
 * views, and any other value quick login. Each branch removes the activity's observers from its
 * own LiveData and dismisses the progress dialog before acting, so an instance reacts once. A
 * successful login or registration ends in finishLogin. Failures show the server message in an
 * error dialog and, in some branches, mark input fields with an error background.
 */
package app.list;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;


import org.drive_hunter.R;

import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.view.UiUtils;
import app.dialog.AppDialogs;

public final class LoginResponseObserver implements Observer {
    public final int type;
    public final LoginActivity activity;

    public LoginResponseObserver(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object res) {
        switch (type) {
            case 0: {
                BaseEntity response = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                activity.viewModel.liveLogin.removeObservers(activity);
                UiUtils.dismissProgressDialog();
                // Code 200 saves the email typed into the login view to the history before
                // finishing.
                if (response.getCode() == 200) {
                    activity.saveEmailHistory(activity.loginViews.emailInput.getText().toString());
                    activity.finishLogin();
                    return;
                }
                // Code 404 is not shown as an error. A code is sent for the typed email and
                // password instead, and AuthResultObserver type 1 takes the send result, with this
                // login response as its extra so that its message appears if sending fails.
                if (response.getCode() == 404) {
                    UiUtils.showProgressDialog(activity);
                    this.activity.viewModel.sendCode(activity, false, activity.loginViews.emailInput.getText().toString().trim(), activity.loginViews.passwordEdit.getText().toString().trim());
                    this.activity.viewModel.liveSendCode.observe(activity, new AuthResultObserver(activity, response, 1));

                } else {
                    AppDialogs.showErrorDialog(activity, response.getMsg());
                    activity.loginViews.emailContainer.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                    activity.loginViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_et_error_nf);
                }
                return;
            }
            case 1: {
                BaseEntity value = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveLostPassword.removeObservers(activity);
                if (value.getCode() == 200) {
                    UiUtils.showTip(activity, activity.getString(R.string.reset_pwd_success));
                    CountDownTimer countDownTimer = activity.verifyTimer;
                    // verifyTimer can be null, hence the check; cancelling it stops further onTick
                    // and onFinish calls after the reset succeeds.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    ((LoginActivityBinding) activity.binding).passwordInput.clearInput();
                    ((LoginActivityBinding) activity.binding).passwordInput.clearInput();
                    ((LoginActivityBinding) activity.binding).codePanel.animate().alpha(0.0f).setDuration(300).withEndAction(new LoginStepRunnable(activity, 18));
                    return;
                }
                AppDialogs.showErrorDialog(activity, value.getMsg());
                return;
            }
            case 2: {
                BaseEntity value = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                activity.viewModel.liveRegister.removeObservers(activity);
                UiUtils.dismissProgressDialog();
                // A successful registration follows the same path as a successful login: the email
                // is saved and the login is finished.
                if (value.getCode() == 200) {
                    activity.saveEmailHistory(activity.loginViews.emailInput.getText().toString());
                    activity.finishLogin();
                } else {
                    AppDialogs.showErrorDialog(activity, value.getMsg());
                }
                return;
            }
            case 3: {
                BaseEntity value = (BaseEntity) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveSendCode.removeObservers(activity);
                if (value.getCode() == 200) {
                    // On success the dialog views fade out over 300 ms, and LoginStepRunnable step
                    // 17 runs only once the fade ends.
                    activity.dialogViews.root.animate().alpha(0.0f).setDuration(300).withEndAction(new LoginStepRunnable(activity, 17));
                } else {
                    activity.dialogViews.emailInput.requestFocus();
                    AppDialogs.showErrorDialog(activity, value.getMsg());
                    // This branch uses the register variant of the error background, unlike the
                    // login fields.
                    activity.dialogViews.emailInput.setBackgroundResource(R.drawable.shape_radius_et_error_register);
                }
                return;
            }
            default: {
                // Quick login posts a Boolean rather than a BaseEntity; false only closes the
                // progress dialog and shows no message.
                Boolean value = (Boolean) res;
                String[] names = LoginActivity.EMAIL_DOMAINS;
                UiUtils.dismissProgressDialog();
                activity.viewModel.liveQuickLogin.removeObservers(activity);
                if (value) {
                    activity.finishLogin();
                }
                return;
            }
        }
    }
}
