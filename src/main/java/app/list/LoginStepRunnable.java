/*
 * Carries out one step of the login screen's panel transitions, chosen by the action number. Most
 * steps either hide one panel and fade another from alpha 0 to 1 over 300 ms, or run as the end
 * action of such a fade to focus an input. Each fade chains to its focus step by creating a new
 * LoginStepRunnable. The panels are loginViews.root, dialogViews.root and the binding's codePanel,
 * plus emailContainer and progressLayout inside the login panel. Step 0 differs: it builds the QR
 * content string, draws the code into a bitmap and posts it to the UI thread.
 */
package app.list;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tekartik.galnerio.TwoArgTask;

import org.drive_hunter.R;

import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.ApkInstaller;
import xyz.dortavo.view.UiUtils;

/**
 * Runnable shared by the login screen; {@code action} selects which step
 * (panel transition, focus change or QR code generation) is executed.
 */
public final class LoginStepRunnable implements Runnable {
    /**
     * Step selector; values with no case (27 and above, or negative) run the default step, which
     * has the same body as step 26.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginStepRunnable(final LoginActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Builds the quick-login QR content from device info and renders it into a bitmap.
                final String s = Build.BRAND + "_" + Build.MODEL;
                // The payload has the form device=<label>&channel=<token>&time=<millis>, using the
                // AppState token as the channel value; for brand "acme" and model "x1" the label
                // is "acme_x1".
                final StringBuilder sb = new StringBuilder();
                sb.append("device=");
                sb.append(s);
                sb.append("&channel=");
                sb.append(AppState.getInstance().token);
                sb.append("&time=");
                sb.append(System.currentTimeMillis());
                // NO_WRAP makes the encoded result one line. getBytes() uses the platform default
                // charset.
                final String qrContent = Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP).replace("\n", "").replaceAll("\r", "");
                // An empty result skips drawing and leaves the activity's QR content unchanged.
                if (!qrContent.isEmpty()) {
                    // The code is square, 315 dp per side converted to pixels, and the writer is
                    // asked for that same size so each matrix cell lines up with one bitmap pixel.
                    final int dp2px = UiUtils.dp2px(315.0f);
                    final int dp2px2 = UiUtils.dp2px(315.0f);
                    Bitmap bitmap = null;
                    try {
                        final BitMatrix matrix = new QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, dp2px, dp2px2);
                        // RGB_565 carries no alpha channel, and only black and white are written;
                        // the bitmap is created only after encode succeeds.
                        bitmap = Bitmap.createBitmap(dp2px, dp2px2, Bitmap.Config.RGB_565);
                        // setPixel runs once per pixel; if dp2px gives 945, that is 945 × 945 =
                        // 893,025 calls.
                        for (int i = 0; i < dp2px; ++i) {
                            for (int j = 0; j < dp2px2; ++j) {
                                int n;
                                if (matrix.get(i, j)) {
                                    n = Color.BLACK;
                                }
                                else {
                                    n = Color.WHITE;
                                }
                                bitmap.setPixel(i, j, n);
                            }
                        }
                    }
                    catch (WriterException ex) {
                        // After an encoding failure the warning is logged and the steps below
                        // still run with a null bitmap.
                        ApkInstaller.logWarning(ex.getMessage());
                    }
                    activity.setQrContent(qrContent);
                    // The bitmap reaches the views through runOnUiThread with TwoArgTask number
                    // 15.
                    activity.runOnUiThread(new TwoArgTask(activity, bitmap, 15));
                    return;
                }
                return;
            }
            case 1: {
                // Steps 1, 8, 11, 13, 16, 20, 21 and 23 have the same body: they focus the login
                // email field.
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 2: {
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.INVISIBLE);
                activity.dialogViews.root.setAlpha(0.0f);
                activity.dialogViews.root.setVisibility(View.VISIBLE);
                activity.dialogViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 10));
                return;
            }
            case 3: {
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.INVISIBLE);
                activity.loginViews.root.setAlpha(0.0f);
                activity.loginViews.root.setVisibility(View.VISIBLE);
                activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 8));
                return;
            }
            case 4: {
                // Dialog panel to login panel. isResetPassword is cleared here so later code-panel
                // actions read the login fields.
                activity.dialogViews.root.setVisibility(View.INVISIBLE);
                activity.isResetPassword = false;
                activity.loginViews.root.setAlpha(0.0f);
                activity.loginViews.root.setVisibility(View.VISIBLE);
                activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 11));
                return;
            }
            case 5: {
                // Progress layout back to the email container; step 13 focuses the email field.
                activity.loginViews.progressLayout.setVisibility(View.GONE);
                activity.loginViews.emailContainer.setAlpha(0.0f);
                activity.loginViews.emailContainer.setVisibility(View.VISIBLE);
                activity.loginViews.emailContainer.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 13));
                return;
            }
            case 6: {
                // Email container to progress layout for QR login; step 19 focuses the close
                // button once it is visible.
                activity.loginViews.emailContainer.setVisibility(View.GONE);
                activity.loginViews.progressLayout.setAlpha(0.0f);
                activity.loginViews.progressLayout.setVisibility(View.VISIBLE);
                activity.loginViews.progressLayout.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 19));
                return;
            }
            case 7: {
                // Runs after the post in LoginKeyListener case 0; the empty check keeps it from
                // selecting a row in an empty list.
                if (!activity.emailSuggestions.isEmpty()) {
                    activity.loginViews.suggestionList.setSelection(0);
                }
                return;
            }
            case 8: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 9: {
                // suggestionsVisible is set when Down moves from the account field into the list. In
                // that case the list stays open after the field loses focus.
                if (!activity.suggestionsVisible) {
                    activity.hideSuggestions();
                }
                return;
            }
            case 10: {
                UiUtils.etRequestFocus(activity.dialogViews.emailInput);
                return;
            }
            case 11: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 12: {
                // Follows LoginClickListener case 10: clears the reset flag, then fades the login
                // panel in.
                activity.isResetPassword = false;
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.INVISIBLE);
                activity.loginViews.root.setAlpha(0.0f);
                activity.loginViews.root.setVisibility(View.VISIBLE);
                activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 21));
                return;
            }
            case 13: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 14: {
                // Same transition as step 5 but ending at step 16; it follows the QR-login cancel
                // in LoginClickListener case 7.
                activity.loginViews.progressLayout.setVisibility(View.GONE);
                activity.loginViews.emailContainer.setAlpha(0.0f);
                activity.loginViews.emailContainer.setVisibility(View.VISIBLE);
                activity.loginViews.emailContainer.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 16));
                return;
            }
            case 15: {
                // Follows the default click branch: clears the reset flag and swaps the dialog
                // panel for the login panel.
                activity.isResetPassword = false;
                activity.dialogViews.root.setVisibility(View.INVISIBLE);
                activity.loginViews.root.setAlpha(0.0f);
                activity.loginViews.root.setVisibility(View.VISIBLE);
                activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 20));
                return;
            }
            case 16: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 17: {
                // Dialog panel to code panel; step 26 starts the countdown and focuses the code
                // input once the panel is opaque.
                activity.dialogViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.VISIBLE);
                ((LoginActivityBinding) activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 26));
                return;
            }
            case 18: {
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.INVISIBLE);
                activity.loginViews.root.setAlpha(0.0f);
                activity.loginViews.root.setVisibility(View.VISIBLE);
                activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 23));
                return;
            }
            case 19: {
                activity.loginViews.closeButton.requestFocus();
                return;
            }
            case 20: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 21: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 22: {
                // Login panel to dialog panel; step 24 then empties the dialog fields.
                activity.loginViews.root.setVisibility(View.INVISIBLE);
                activity.dialogViews.root.setAlpha(0.0f);
                activity.dialogViews.root.setVisibility(View.VISIBLE);
                activity.dialogViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 24));
                return;
            }
            case 23: {
                UiUtils.etRequestFocus(activity.loginViews.emailInput);
                return;
            }
            case 24: {
                // Clears both dialog fields, the error text and any error backgrounds left by
                // LoginClickListener case 1, so the panel opens empty each time.
                activity.dialogViews.emailInput.setText("");
                activity.dialogViews.passwordEdit.setText("");
                activity.dialogViews.errorText.setText("");
                activity.dialogViews.emailInput.setBackgroundResource(R.drawable.shape_radius_black6);
                activity.dialogViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_black6);
                UiUtils.etRequestFocus(activity.dialogViews.emailInput);
                return;
            }
            case 25: {
                // Login panel to code panel, setting the new-account message texts before the
                // fade; its end step 27 runs the default branch.
                activity.loginViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) activity.binding).codePanel.setVisibility(View.VISIBLE);
                activity.dialogViews.messageText.setText(R.string.new_to_app);
                activity.dialogViews.actionText.setText(R.string.new_to_app_hint);
                ((LoginActivityBinding) activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginStepRunnable(activity, 27));
                return;
            }
            case 26: {
                // The countdown starts only after the code panel has faded in, and focus then goes
                // into the code input.
                activity.startCountdown();
                ((LoginActivityBinding) activity.binding).codeInput.requestFocusInput();
                return;
            }
            default: {
                // Reached from step 25 through number 27.
                activity.startCountdown();
                ((LoginActivityBinding) activity.binding).codeInput.requestFocusInput();
                return;
            }
        }
    }
}
