/*
 * Routes login-screen input events to LoginActivity. Finishing a password entry enables and
 * focuses the other-login button, and typed numbers are copied into the password input. The
 * confirm action either starts quick login when type is 2 or, for any other type, switches the
 * screen into the password-reset step.
 */
package app.list;


import org.drive_hunter.R;

import callback.ActionCallback;
import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.view.OnNumberInputListener;
import xyz.dortavo.view.OnPasswordInputListener;
import xyz.dortavo.view.UiUtils;

/**
 * One listener serves password input, number input and an action button. The type value only
 * changes what onConfirmClick does.
 */
public final class LoginPageListener implements OnPasswordInputListener,
        OnNumberInputListener, ActionCallback {
    public final int type;
    public final LoginActivity activity;

    public LoginPageListener(LoginActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onDone(String password) {
        String[] names = LoginActivity.EMAIL_DOMAINS;
        ((LoginActivityBinding) this.activity.binding).otherLoginButton.setEnabled(true);
        ((LoginActivityBinding) this.activity.binding).otherLoginButton.requestFocus();
    }

    @Override
    public void onConfirmClick() {
        LoginActivity instance = activity;
        switch (type) {
            case 2: {
                String[] names = LoginActivity.EMAIL_DOMAINS;
                // The progress dialog shown here is dismissed by LoginResponseObserver when the
                // quick-login result arrives.
                UiUtils.showProgressDialog(instance);
                instance.viewModel.quickLogin(instance);
                // The observer is attached after quickLogin is called. Type 4 falls to
                // LoginResponseObserver's default branch, which reads the emission as a Boolean.
                instance.viewModel.liveQuickLogin.observe(instance,
                        new LoginResponseObserver(instance, 4));
                return;
            }
            default: {
                String[] names = LoginActivity.EMAIL_DOMAINS;
                ((LoginActivityBinding) instance.binding).passwordInput.clearInput();
                ((LoginActivityBinding) instance.binding).codeInput.clearInput();
                instance.isResetPassword = true;
                // The dialog texts are set twice; the second set, the reset-your-password strings,
                // is what stays on screen.
                instance.dialogViews.messageText.setText(instance.getString(R.string.forget_pwd));
                instance.dialogViews.actionText.setText(instance.getString(R.string.forget_pwd_hint));
                instance.dialogViews.confirmButton.setText(instance.getString(R.string.next));
                instance.dialogViews.messageText.setText(instance.getString(R.string.reset_your_pwd));
                instance.dialogViews.actionText.setText(instance.getString(R.string.reset_your_pwd_hint));
                // The login panel fades out over 300 ms, and LoginStepRunnable step 22 runs only
                // once the fade ends.
                instance.loginViews.root.animate().alpha(0.0f).setDuration(300).withEndAction(new LoginStepRunnable(instance, 22));
                return;
            }
        }
    }

    @Override
    public void onInput(String value) {
        LoginActivity instance = activity;
        String[] names = LoginActivity.EMAIL_DOMAINS;
        ((LoginActivityBinding) instance.binding).passwordInput.setInputString(value);
    }
}
