/*
 * Counts down in one-second ticks for LoginActivity. For type 0 each tick shows the remaining
 * seconds on the send-code button, and when the count ends the button is re-enabled with the
 * resend label. Any other type ignores ticks and, when the count ends, stops polling and shows the
 * submit button.
 */
package app.list;

import android.os.CountDownTimer;
import android.view.View;

import org.drive_hunter.R;

import binding.LoginActivityBinding;
import xyz.zenvevik.feature.auth.login.LoginActivity;

public final class VerifyCodeTimer extends CountDownTimer {
    public final int type;
    public final LoginActivity activity;

    public VerifyCodeTimer(LoginActivity activity, long millisInFuture, int type) {
        super(millisInFuture, 1000L);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        switch (this.type) {
            case 0:
                ((LoginActivityBinding) this.activity.binding).sendCodeButton.setText(this.activity.getString(R.string.resend));
                ((LoginActivityBinding) this.activity.binding).sendCodeButton.setEnabled(true);
                break;
            default:
                // Clearing isPolling makes ResponseCallback stop scheduling further login retries.
                this.activity.isPolling = false;
                this.activity.loginViews.submitButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (type) {
            case 0:
                ((LoginActivityBinding) this.activity.binding).sendCodeButton.setText(this.activity.getString(R.string.ver_code) + "  " + (millisUntilFinished / 1000) + "s");
                return;
        }
    }
}
