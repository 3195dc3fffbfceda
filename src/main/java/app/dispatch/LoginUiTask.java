/*
 * Runs the second halves of the login screen's panel transitions, mostly as animation end actions
 * and posted runnables created by the login listeners. Most steps finish one fade by choosing
 * which of the form root and code panel is shown and fading the other in over 300 ms. Others end
 * such a chain by focusing the email field or starting the countdown on the code input. Step 1
 * instead encodes a QR login payload into a bitmap and hands the bitmap and payload to the
 * activity. Chained steps create a new LoginUiTask with the next step number, so a transition runs
 * through two or three tasks.
 */
package app.dispatch;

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

import app.text.StringHelper;
import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.view.UiUtils;

/**
 * UI task dispatcher for {@link xyz.zenvevik.feature.auth.login.LoginActivity}.
 */
public final class LoginUiTask implements Runnable {

    public final LoginActivity activity;
    /**
     * Chooses the branch in run; 27, or any value without its own case, starts the countdown as
     * step 26 does.
     */
    public final int step;

    public LoginUiTask(LoginActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            // Steps 0, 11, 13, 14, 15, 19, 20, 21 and 24 only focus the email field through
            // UiUtils, and several chains end on one of them.
            case 0:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            // Step 1: before Base64 the text reads
            // device=Brand_Model&channel=<token>&time=<millis>, built from the device brand and
            // model, the AppState token and the current time.
            case 1: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                // Builds the QR login payload from device, channel and time, then renders it
                String payload = Base64.encodeToString(StringHelper.builder("device=", Build.BRAND + "_" + Build.MODEL, "&channel=")
                        .append(AppState.getInstance().token).append("&time=").append(System.currentTimeMillis())
                        .toString().getBytes(), Base64.NO_WRAP).replace("\n", "").replaceAll("\r", "");
                // NO_WRAP leaves no line breaks, so the replace calls only guard against stray
                // ones; an empty payload skips rendering entirely.
                if (!payload.isEmpty()) {
                    // The code is 315 dp square converted to pixels, and the matrix is read cell
                    // by cell, painting black for a set cell and white for a clear one; RGB_565 is
                    // enough because only those two colours are written.
                    int width = UiUtils.dp2px(315.0F);
                    int height = UiUtils.dp2px(315.0F);
                    Bitmap bitmap;
                    try {
                        // QRCodeWriter returns a matrix at least as large as the requested width
                        // and height, so get(x, y) stays in range for every pixel of the bitmap.
                        BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, width, height);
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                        for (int x = 0; x < width; x++) {
                            for (int y = 0; y < height; y++) {
                                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                            }
                        }
                    } catch (WriterException e) {
                        AppUtils.logErrorMessage(e.getMessage());
                        // On encoding failure a null bitmap is still passed on, so the bitmap task
                        // receives null instead of never being run.
                        bitmap = null;
                    }
                    // The payload is stored on the activity whether or not encoding succeeded, and
                    // TwoArgTask step 15 receives the bitmap on the UI thread.
                    this.activity.setQrContent(payload);
                    this.activity.runOnUiThread(new TwoArgTask(this.activity, bitmap, 15));
                }
                return;
            }
            // Steps 2, 3 and 18 differ only in their follow-ups 11, 14 and 24, which all focus the
            // email field: the code panel is hidden but keeps its layout space, and the form root
            // fades in.
            case 2: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginActivity loginActivity = this.activity;
                ((LoginActivityBinding) loginActivity.binding).codePanel.setVisibility(View.INVISIBLE);
                // Alpha is set to 0 before the root becomes visible, so the root does not flash at
                // full opacity before the fade starts.
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,11)).start();
                return;
            }
            case 3: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginActivity loginActivity = this.activity;
                ((LoginActivityBinding) loginActivity.binding).codePanel.setVisibility(View.INVISIBLE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 14)).start();
                return;
            }
            // Step 4 leaves reset-password mode and fades the root in from transparent, ending at
            // step 13, which focuses the email field.
            case 4:
                this.activity.loginViews.root.setVisibility(View.INVISIBLE);
                this.activity.isResetPassword = false;
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 13)).start();
                return;
            // Steps 5, 10, 22 and 23 remove the root from layout with GONE and fade the code panel
            // in; follow-ups 15 and 19 focus the email field, while 26 and 27 start the countdown
            // on the code input.
            case 5:
                this.activity.loginViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) this.activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) this.activity.binding).codePanel.setVisibility(View.VISIBLE);
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 15)).start();
                return;
            // Step 6 selects the first suggestion only when the activity's emailSuggestions list
            // has entries.
            case 6:
                if (!this.activity.emailSuggestions.isEmpty()) {
                    this.activity.loginViews.suggestionList.setSelection(0);
                    return;
                }
                return;
            // Step 7 completes click step 0: the code panel leaves the layout, the form root fades
            // in, and step 16 then focuses the code input.
            case 7:
                ((LoginActivityBinding) this.activity.binding).codePanel.setVisibility(View.GONE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 16)).start();
                return;
            // Step 8 follows click step 5 and works like step 4, but ends at step 20.
            case 8:
                this.activity.isResetPassword = false;
                this.activity.loginViews.root.setVisibility(View.INVISIBLE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 20)).start();
                return;
            // Step 9 follows click step 4: reset mode is cleared, the code panel is hidden, the
            // root fades in, and step 21 runs next.
            case 9: {
                this.activity.isResetPassword = false;
                LoginActivity loginActivity = this.activity;
                ((LoginActivityBinding) loginActivity.binding).codePanel.setVisibility(View.INVISIBLE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,21)).start();
                return;
            }
            case 10:
                this.activity.loginViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) this.activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) this.activity.binding).codePanel.setVisibility(View.VISIBLE);
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,19)).start();
                return;
            case 11:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            // Step 12 runs 120 ms after the email field loses focus and hides the suggestions
            // unless suggestionsVisible is set.
            case 12:
                if (!this.activity.suggestionsVisible) {
                    this.activity.hideSuggestions();
                    return;
                }
                return;
            case 13:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 14:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 15:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 16:
                ((LoginActivityBinding) this.activity.binding).codeInput.requestFocus();
                return;
            // Step 17 follows the reset-password confirm and ends at step 25, which empties the
            // form.
            case 17:
                this.activity.loginViews.root.setVisibility(View.INVISIBLE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 25)).start();
                return;
            case 18: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                LoginActivity loginActivity = this.activity;
                ((LoginActivityBinding) loginActivity.binding).codePanel.setVisibility(View.INVISIBLE);
                this.activity.loginViews.root.setAlpha(0.0f);
                this.activity.loginViews.root.setVisibility(View.VISIBLE);
                this.activity.loginViews.root.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity, 24)).start();
                return;
            }
            case 19:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 20:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 21:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            case 22:
                this.activity.loginViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) this.activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) this.activity.binding).codePanel.setVisibility(View.VISIBLE);
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,26)).start();
                return;
            // Step 23 also switches the dialog texts to the new_to_app pair before the fade, so
            // they are already set when the panel appears.
            case 23:
                this.activity.loginViews.root.setVisibility(View.GONE);
                ((LoginActivityBinding) this.activity.binding).codePanel.setAlpha(0.0f);
                ((LoginActivityBinding) this.activity.binding).codePanel.setVisibility(View.VISIBLE);
                this.activity.dialogViews.messageText.setText(R.string.new_to_app);
                this.activity.dialogViews.actionText.setText(R.string.new_to_app_hint);
                ((LoginActivityBinding) this.activity.binding).codePanel.animate().alpha(1.0f).setDuration(300L).withEndAction(new LoginUiTask(this.activity,27)).start();
                return;
            case 24:
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            // Step 25 empties the email, password and message, restores the normal backgrounds
            // that click step 7 may have changed to the error style, and focuses the email field.
            case 25:
                this.activity.loginViews.emailInput.setText("");
                this.activity.loginViews.passwordEdit.setText("");
                this.activity.dialogViews.messageText.setText("");
                this.activity.loginViews.emailInput.setBackgroundResource(R.drawable.shape_radius_black6);
                this.activity.loginViews.passwordEdit.setBackgroundResource(R.drawable.shape_radius_black6);
                UiUtils.etRequestFocus(this.activity.loginViews.emailInput);
                return;
            // Step 26 and any step without its own case restart the countdown and open input on
            // the code field.
            case 26: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                this.activity.startCountdown();
                ((LoginActivityBinding) this.activity.binding).codeInput.requestFocusInput();
                return;
            }
            default: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                this.activity.startCountdown();
                ((LoginActivityBinding) this.activity.binding).codeInput.requestFocusInput();
                return;
            }
        }
    }
}
