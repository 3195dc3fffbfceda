/*
 * Handles dialog confirmations and number-input callbacks for the login activity.
 * onDialogConfirmed branches on the constructor's step and either starts quick login or switches
 * the screen into reset-password mode. onInput and onDone ignore the step. Typed text is copied
 * into passwordInput, which the click listener's default step later reads as the code, and
 * completion enables and focuses otherLoginButton.
 */
package app.dispatch;

import org.drive_hunter.R;

import guard.AdultContentGuard;
import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.view.OnNumberInputListener;
import xyz.dortavo.view.OnPasswordInputListener;
import xyz.dortavo.view.UiUtils;

/**
 * Dialog confirmation and code input callbacks for the login activity.
 */
public final class LoginInputListener implements OnPasswordInputListener, OnNumberInputListener, AdultContentGuard {

    public final LoginActivity activity;
    public final int step;

    public LoginInputListener(LoginActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    /**
     * Step 2 shows the progress dialog, calls quickLogin and attaches LoginObserver 4 to
     * liveQuickLogin; every other step takes the reset-password branch.
     */
    public void onDialogConfirmed() {
        switch (this.step) {
            case 2: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                UiUtils.showProgressDialog(this.activity);
                this.activity.viewModel.quickLogin(this.activity);
                this.activity.viewModel.liveQuickLogin.observe(this.activity, new LoginObserver(this.activity, 4));
                return;
            }
            default: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                this.activity.hideSuggestions();
                // isResetPassword is set before the fade. Each dialog text is written twice, so
                // only the later reset_your_pwd strings remain and the button reads next.
                // LoginUiTask 17 then fades the form back in, and its step 25 empties it.
                this.activity.isResetPassword = true;
                this.activity.dialogViews.messageText.setText(this.activity.getString(R.string.forget_pwd));
                this.activity.dialogViews.actionText.setText(this.activity.getString(R.string.forget_pwd_hint));
                this.activity.dialogViews.confirmButton.setText(this.activity.getString(R.string.next));
                this.activity.dialogViews.messageText.setText(this.activity.getString(R.string.reset_your_pwd));
                this.activity.dialogViews.actionText.setText(this.activity.getString(R.string.reset_your_pwd_hint));
                this.activity.loginViews.root.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 17)).start();
                return;
            }
        }
    }

    @Override
    public void onInput(String text) {
        String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
        ((LoginActivityBinding) this.activity.binding).passwordInput.setInputString(text);
    }

    @Override
    public void onDone(String text) {
        String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
        ((LoginActivityBinding) this.activity.binding).otherLoginButton.setEnabled(true);
        ((LoginActivityBinding) this.activity.binding).otherLoginButton.requestFocus();
    }
}
