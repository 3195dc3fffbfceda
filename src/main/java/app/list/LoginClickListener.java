/*
 * Handles every button click on the login screen through one listener class, with the action
 * number fixed at construction choosing the branch in onClick. Several branches validate the
 * account and password fields of either the login panel (loginViews) or the reset/register dialog
 * panel (dialogViews). They then show a progress dialog, call the activity's view model and attach
 * a LoginResponseObserver to the matching live result. Other branches open confirmation dialogs or
 * start fade-outs whose end actions are LoginStepRunnable steps, so panel changes run as a chain:
 * fade out here, then the runnable shows the next panel. The activity's isResetPassword flag
 * decides which panel's fields feed the resend-code and code-submit branches.
 */
package app.list;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;


import java.util.regex.Pattern;

import org.drive_hunter.R;

import binding.LoginActivityBinding;
import app.dialog.DialogActionSetup;
import app.dialog.DialogButtonClick;
import app.dialog.DialogHelper;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

/**
 * Click listener shared by the login screen; {@code action} selects the handled button.
 */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * Branch selector read by onClick; values 0 to 10 have their own case and any other value runs
     * the default branch, which fades out the dialog panel.
     */
    public final int action;
    public final LoginActivity activity;

    /**
     * Stores the owner activity and the branch number; nothing else is set up until a click
     * arrives.
     */
    public LoginClickListener(final LoginActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            // Back button: handleBackPress gets the first chance to consume the press, and the
            // activity is finished only when it returns false.
            case 0: {
                if (!activity.handleBackPress()) {
                    activity.finish();
                }
                return;
            }
            // Send-code from the dialog panel. An empty field gets focus and ends the branch, and
            // the email field is checked first, so a click with both fields empty only focuses the
            // email.
            case 1: {
                if (activity.dialogViews.emailInput.getText().length() == 0) {
                    activity.dialogViews.emailInput.requestFocus();
                    return;
                }
                if (activity.dialogViews.passwordEdit.getText().length() == 0) {
                    activity.dialogViews.passwordEdit.requestFocus();
                    return;
                }
                // Password: 6-16 chars, at least one letter and one digit.
                if (!Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#$%^&*()_+\\-=\\[\\]{};:'\",.<>/?~`]{6,16}$").matcher(activity.dialogViews.passwordEdit.getText().toString()).matches()) {
                    // A password failing the pattern shows the error text and error background and
                    // returns before any request; for example "abcdef" has no digit and stops
                    // here, while "abc123" passes.
                    activity.dialogViews.errorText.setText(activity.getString(R.string.password_error));
                    activity.dialogViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_et_error_register);
                    return;
                }
                // Clears any earlier error and resets both backgrounds before the request, so a
                // passing retry removes the error state.
                activity.dialogViews.errorText.setText("");
                activity.dialogViews.emailInput.setBackgroundResource(R.drawable.shape_radius_black6);
                activity.dialogViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_black6);
                UiUtils.showProgressDialog(activity);
                // Both values are trimmed here, unlike the resend branch (case 4), which sends the
                // raw text.
                activity.viewModel.sendCode(activity, activity.isResetPassword, activity.dialogViews.emailInput.getText().toString().trim(), activity.dialogViews.passwordEdit.getText().toString().trim());
                // The observer is attached after the request starts; its number 3 selects the
                // send-code handling in LoginResponseObserver.
                activity.viewModel.liveSendCode.observe(activity, new LoginResponseObserver(activity, 3));
                return;
            }
            // Quick-login tip dialog; the LoginPageListener built with number 2 handles the
            // confirm button through DialogButtonClick 7.
            case 2: {
                final LoginPageListener loginPageListener = new LoginPageListener(activity, 2);
                // No dialog is built when the activity is finishing or destroyed, so nothing is
                // shown over a window that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The tip string is parsed as HTML with flag 0 and the dialog is 900 wide;
                    // tabletConfirmStyle receives the paused flag from AppState together with the
                    // main text colour and the gold background.
                    BindingDialogBuilder.with(activity, new androidx.core.view.DialogViewPicker(24)).theme(R.style.CustomDialog).text(new androidx.core.view.DialogViewPicker(25), Html.fromHtml(activity.getString(R.string.quick_login_tip), 0)).click(new androidx.core.view.DialogViewPicker(26), new androidx.core.view.DialogViewPicker(27)).focus(new androidx.core.view.DialogViewPicker(28)).tabletConfirmStyle(AppState.getInstance().paused, new androidx.core.view.DialogViewPicker(29), new DialogHelper(0), activity.getColor(R.color.main_text), R.drawable.shape_radius_gold).click(new DialogHelper(1), new DialogButtonClick(loginPageListener, 7)).width(900).maskOwner(activity).show();
                }
                return;
            }
            // Login from the main panel, with the same empty-field focus checks as case 1 but no
            // password pattern check.
            case 3: {
                if (activity.loginViews.emailInput.getText().length() == 0) {
                    activity.loginViews.emailInput.requestFocus();
                    return;
                }
                if (activity.loginViews.passwordEdit.getText().length() == 0) {
                    activity.loginViews.passwordEdit.requestFocus();
                    return;
                }
                UiUtils.showProgressDialog(activity);
                activity.viewModel.login(activity, activity.loginViews.emailInput.getText().toString().replace(" ", ""), activity.loginViews.passwordEdit.getText().toString());
                // Observer number 0 selects the login-result handling.
                activity.viewModel.liveLogin.observe(activity, new LoginResponseObserver(activity, 0));
                return;
            }
            // Resend code: isResetPassword picks the panel whose fields are read and is also the
            // flag passed to sendCode. Values are neither trimmed nor validated here.
            case 4: {
                if (activity.isResetPassword) {
                    UiUtils.showProgressDialog(activity);
                    activity.viewModel.sendCode(activity, true, activity.dialogViews.emailInput.getText().toString(), activity.dialogViews.passwordEdit.getText().toString());
                }
                else {
                    UiUtils.showProgressDialog(activity);
                    activity.viewModel.sendCode(activity, false, activity.loginViews.emailInput.getText().toString(), activity.loginViews.passwordEdit.getText().toString());
                }
                // The countdown starts right after the request without waiting for its result, and
                // no observer is attached in this branch.
                activity.startCountdown();
                return;
            }
            // Submits the verification code. inputString comes from the binding's passwordInput
            // widget, and a null value or one shorter than 6 characters is ignored without
            // feedback.
            case 5: {
                final String inputString = ((LoginActivityBinding) activity.binding).passwordInput.getInputString();
                if (inputString == null || inputString.length() < 6) {
                    return;
                }
                if (activity.isResetPassword) {
                    UiUtils.showProgressDialog(activity);
                    // Reset path: account and new password come from the dialog panel; observer
                    // number 1 handles the lost-password result.
                    activity.viewModel.lostPassword(activity, activity.dialogViews.emailInput.getText().toString(), inputString, activity.dialogViews.passwordEdit.getText().toString());
                    activity.viewModel.liveLostPassword.observe(activity, new LoginResponseObserver(activity, 1));
                }
                else {
                    UiUtils.showProgressDialog(activity);
                    // Register path: account and password come from the login panel; observer
                    // number 2 handles the register result.
                    activity.viewModel.register(activity, activity.loginViews.emailInput.getText().toString(), inputString, activity.loginViews.passwordEdit.getText().toString());
                    activity.viewModel.liveRegister.observe(activity, new LoginResponseObserver(activity, 2));
                }
                return;
            }
            // Switch to QR login: hides the history list, requests a fresh QR code, then fades the
            // email container out over 300 ms; step 6 then shows the progress layout.
            case 6: {
                activity.hideSuggestions();
                activity.refreshQrCode();
                activity.loginViews.emailContainer.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 6));
                return;
            }
            case 7: {
                // Leaving QR login stops polling and cancels the verify timer, nulling the field
                // so later checks see no timer; step 14 brings the email container back after the
                // fade.
                activity.isPolling = false;
                final CountDownTimer timer = activity.verifyTimer;
                if (timer != null) {
                    timer.cancel();
                    activity.verifyTimer = null;
                }
                activity.loginViews.progressLayout.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 14));
                return;
            }
            case 8: {
                // Refreshes the QR code and returns focus to the close button.
                activity.refreshQrCode();
                activity.loginViews.closeButton.requestFocus();
                return;
            }
            case 9: {
                // Second confirmation dialog, 680 wide with the white theme; its button goes to
                // LoginPageListener 3 through DialogButtonClick 6.
                final LoginPageListener loginPageListener2 = new LoginPageListener(activity, 3);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    BindingDialogBuilder.with(activity, new androidx.core.view.DialogViewPicker(21)).theme(R.style.CustomDialogWhite).focus(new androidx.core.view.DialogViewPicker(22)).click(new androidx.core.view.DialogViewPicker(23), new DialogButtonClick(loginPageListener2, 6)).tablet(AppState.getInstance().paused, new DialogActionSetup(2)).width(680).maskOwner(activity).show();
                }
                return;
            }
            case 10: {
                // Back from the code panel. The timer is cancelled but, unlike case 7, the field
                // keeps its reference. Both code-panel inputs are cleared before the fade, and
                // step 12 then clears isResetPassword and shows the login panel.
                final CountDownTimer timer = activity.verifyTimer;
                if (timer != null) {
                    timer.cancel();
                }
                activity.hideSuggestions();
                ((LoginActivityBinding) activity.binding).passwordInput.clearInput();
                ((LoginActivityBinding) activity.binding).codeInput.clearInput();
                ((LoginActivityBinding) activity.binding).codePanel.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 12));
                return;
            }
            default: {
                // Same timer and input cleanup as case 10, but the dialog panel fades out instead;
                // step 15 then clears isResetPassword and shows the login panel.
                final CountDownTimer timer = activity.verifyTimer;
                if (timer != null) {
                    timer.cancel();
                }
                activity.hideSuggestions();
                ((LoginActivityBinding) activity.binding).passwordInput.clearInput();
                ((LoginActivityBinding) activity.binding).codeInput.clearInput();
                activity.dialogViews.root.animate().alpha(0.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 15));
                return;
            }
        }
    }
}
