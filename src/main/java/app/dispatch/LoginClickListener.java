/*
 * Handles every click on the login screen in one listener class, with the branch fixed by the step
 * given at construction. Panel swaps fade the visible panel out over 300 ms and leave the rest to
 * a LoginUiTask step, which brings the other panel in and then chains one more task to set focus.
 * Form steps check the email and password fields, show the progress dialog, call the
 * LoginViewModel and observe the matching live result with a LoginObserver whose index marks the
 * request. Dialog steps build a BindingDialogBuilder dialog and give it a LoginInputListener
 * wrapped in a RecordSwitchListener. Branches read and change shared activity state such as
 * countDownTimer and waitingForCode.
 */
package app.dispatch;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import java.util.regex.Pattern;

import org.drive_hunter.R;

import app.dialog.DialogBindingDispatcher;
import app.dialog.DialogSetupDispatcher;
import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.api.database.record.RecordSwitchListener;
import xyz.dortavo.api.viewmodel.LoginViewModel;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Click listener dispatcher for {@link xyz.zenvevik.feature.auth.login.LoginActivity}.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * The activity whose views, view model and flags every branch reads and writes.
     */
    public final LoginActivity activity;
    /**
     * Chooses the branch in onClick; values 0 to 10 have their own case, and any other value,
     * negatives included, takes the code-submit default branch.
     */
    public final int step;

    public LoginClickListener(LoginActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.step) {
            // Step 0 closes the email suggestions, restarts the login flow and fades the code
            // panel out; LoginUiTask 7 then removes it, fades the form root in, and its step 16
            // focuses the code input.
            case 0: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                this.activity.hideEmailSuggestions();
                this.activity.startLoginFlow();
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,7)).start();
                return;
            }
            // Step 1 stops the resend countdown by clearing countdownRunning and the timer
            // reference, then fades the form out; LoginUiTask 10 brings the code panel in and step
            // 19 focuses the email field.
            case 1: {
                this.activity.countdownRunning = false;
                CountDownTimer timer = this.activity.countDownTimer;
                // The timer is null when no countdown is active, so cancel is only called on a
                // live timer.
                if (timer != null) {
                    timer.cancel();
                    this.activity.countDownTimer = null;
                }
                this.activity.loginViews.root.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 10)).start();
                return;
            }
            // Step 2 restarts the login flow with no animation and moves focus straight to the
            // code input.
            case 2: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                this.activity.startLoginFlow();
                ((LoginActivityBinding) this.activity.binding).codeInput.requestFocus();
                return;
            }
            // Step 3 opens a white-themed dialog 680 wide; its LoginInputListener has step 3,
            // which takes the reset-password default branch of onDialogConfirmed.
            case 3: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginInputListener quickSignListener = new LoginInputListener(this.activity, 3);
                LoginActivity loginActivity = this.activity;
                // Showing a window for an activity that is finishing or destroyed can fail, so in
                // that case the click is dropped.
                if (!loginActivity.isFinishing() && !this.activity.isDestroyed()) {
                    BindingDialogBuilder builder = BindingDialogBuilder.with(loginActivity, new DialogBindingDispatcher(2)).theme(R.style.CustomDialogWhite).focus(new DialogBindingDispatcher(3)).click(new DialogBindingDispatcher(4), new RecordSwitchListener(quickSignListener, 3));
                    AppState.getInstance();
                    builder.tablet(false, new DialogSetupDispatcher(3)).width(680).maskOwner(this.activity).show();
                    return;
                }
                return;
            }
            // Step 4 cancels any countdown, empties the password and code inputs and fades the
            // code panel out; LoginUiTask 9 clears isResetPassword, brings the form back, and its
            // step 21 focuses the email field.
            case 4: {
                CountDownTimer timer = this.activity.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                this.activity.hideEmailSuggestions();
                ((LoginActivityBinding) this.activity.binding).passwordInput.clearInput();
                ((LoginActivityBinding) this.activity.binding).codeInput.clearInput();
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 9)).start();
                return;
            }
            // Step 5 does the same clean-up as step 4 but fades the form root instead of the code
            // panel; LoginUiTask 8 re-shows the root and step 20 focuses the email field.
            case 5: {
                CountDownTimer timer = this.activity.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                this.activity.hideEmailSuggestions();
                ((LoginActivityBinding) this.activity.binding).passwordInput.clearInput();
                ((LoginActivityBinding) this.activity.binding).codeInput.clearInput();
                this.activity.loginViews.root.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 8)).start();
                return;
            }
            // Step 6 lets handleBack act first, and the activity finishes only when handleBack
            // returns false.
            case 6: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                if (!this.activity.handleBack()) {
                    this.activity.finish();
                    return;
                }
                return;
            }
            // Step 7 validates the form before asking for a code; an empty field takes focus and
            // ends the click, and the email is checked before the password.
            case 7:
                if (this.activity.loginViews.emailInput.getText().length() == 0) {
                    this.activity.loginViews.emailInput.requestFocus();
                    return;
                } else if (this.activity.loginViews.passwordEdit.getText().length() == 0) {
                    this.activity.loginViews.passwordEdit.requestFocus();
                    return;
                } else if (!Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#$%^&*()_+\\-=\\[\\]{};:'\",.<>/?~`]{6,16}$").matcher(this.activity.loginViews.passwordEdit.getText().toString()).matches()) {
                    // The password must be 6 to 16 characters drawn from letters, digits and the
                    // listed punctuation, with at least one letter and one digit: "abc123" passes,
                    // "abcdef" fails for lack of a digit and "ab 123" fails on the space; a
                    // failure shows password_error and sets the error background.
                    this.activity.dialogViews.messageText.setText(this.activity.getString(R.string.password_error));
                    this.activity.loginViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_et_error_register);
                    return;
                } else {
                    // On success the message is cleared and both fields get the normal background;
                    // the email and password are sent trimmed, together with the current
                    // waitingForCode value.
                    this.activity.dialogViews.messageText.setText("");
                    this.activity.loginViews.emailInput.setBackgroundResource(R.drawable.shape_radius_black6);
                    this.activity.loginViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_black6);
                    // The progress dialog is shown before sendCode, and LoginObserver 0 is then
                    // attached to liveSendCode with the activity as lifecycle owner.
                    UiUtils.showProgressDialog(this.activity);
                    ((LoginViewModel)this.activity.viewModel).sendCode(this.activity, this.activity.waitingForCode, this.activity.loginViews.emailInput.getText().toString().trim(), this.activity.loginViews.passwordEdit.getText().toString().trim());
                    ((LoginViewModel)this.activity.viewModel).liveSendCode.observe(this.activity, new LoginObserver(this.activity,0));
                    return;
                }
            // Step 8 offers quick login in a dialog 900 wide whose tip text is parsed as HTML with
            // flag 0; its LoginInputListener has step 2, whose confirm branch starts quickLogin.
            case 8: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginInputListener quickLoginListener = new LoginInputListener(this.activity, 2);
                LoginActivity loginActivity = this.activity;
                if (!loginActivity.isFinishing() && !this.activity.isDestroyed()) {
                    BindingDialogBuilder builder = BindingDialogBuilder.with(loginActivity, new DialogBindingDispatcher(5)).theme(R.style.CustomDialog).text(new DialogBindingDispatcher(6), Html.fromHtml(this.activity.getString(R.string.quick_login_tip), 0)).click(new DialogBindingDispatcher(7), new DialogBindingDispatcher(8)).focus(new DialogBindingDispatcher(9));
                    AppState.getInstance();
                    builder.tabletConfirmStyle(false, new DialogBindingDispatcher(10), new DialogBindingDispatcher(11), this.activity.getColor(R.color.main_text), R.drawable.shape_radius_gold).click(new DialogBindingDispatcher(12), new RecordSwitchListener(quickLoginListener, 4)).width(900).maskOwner(this.activity).show();
                    return;
                }
                return;
            }
            case 9:
                if (this.activity.loginViews.emailInput.getText().length() == 0) {
                    this.activity.loginViews.emailInput.requestFocus();
                    return;
                } else if (this.activity.loginViews.passwordEdit.getText().length() == 0) {
                    this.activity.loginViews.passwordEdit.requestFocus();
                    return;
                } else {
                    // LoginObserver 1 watches liveLogin for the login result.
                    UiUtils.showProgressDialog(this.activity);
                    ((LoginViewModel)this.activity.viewModel).login(this.activity, this.activity.loginViews.emailInput.getText().toString().replace(" ", ""), this.activity.loginViews.passwordEdit.getText().toString());
                    ((LoginViewModel)this.activity.viewModel).liveLogin.observe(this.activity, new LoginObserver(this.activity, 1));
                    return;
                }
            // Step 10 resends the code; the two branches differ only in the flag, which always
            // equals waitingForCode, the fields are sent untrimmed, the countdown restarts at
            // once, and no observer is attached here.
            case 10:
                if (this.activity.waitingForCode) {
                    UiUtils.showProgressDialog(this.activity);
                    ((LoginViewModel)this.activity.viewModel).sendCode(this.activity, true, this.activity.loginViews.emailInput.getText().toString(), this.activity.loginViews.passwordEdit.getText().toString());
                } else {
                    UiUtils.showProgressDialog(this.activity);
                    ((LoginViewModel)this.activity.viewModel).sendCode(this.activity, false, this.activity.loginViews.emailInput.getText().toString(), this.activity.loginViews.passwordEdit.getText().toString());
                }
                this.activity.startCountdown();
                return;
            // Any other step submits the code held in passwordInput; null or fewer than 6
            // characters does nothing, so "12345" is ignored and "123456" is sent.
            default: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                String code = ((LoginActivityBinding) this.activity.binding).passwordInput.getInputString();
                if (code != null && code.length() >= 6) {
                    // waitingForCode chooses the request: true sends lostPassword, observed by
                    // LoginObserver 2, and false sends register, observed by LoginObserver 3, each
                    // with email, code and password in that order.
                    if (this.activity.waitingForCode) {
                        UiUtils.showProgressDialog(this.activity);
                        ((LoginViewModel)this.activity.viewModel).lostPassword(this.activity, this.activity.loginViews.emailInput.getText().toString(), code, this.activity.loginViews.passwordEdit.getText().toString());
                        ((LoginViewModel)this.activity.viewModel).liveLostPassword.observe(this.activity, new LoginObserver(this.activity, 2));
                        return;
                    }
                    UiUtils.showProgressDialog(this.activity);
                    ((LoginViewModel)this.activity.viewModel).register(this.activity, this.activity.loginViews.emailInput.getText().toString(), code, this.activity.loginViews.passwordEdit.getText().toString());
                    ((LoginViewModel)this.activity.viewModel).liveRegister.observe(this.activity, new LoginObserver(this.activity,3));
                    return;
                }
                return;
            }
        }
    }
}
