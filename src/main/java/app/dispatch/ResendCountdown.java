/*
 * Runs resend countdowns on the login and parental-lock screens with one-second ticks. The
 * one-argument constructor makes a 300-second timer of kind 1, which only resets codeSent and
 * shows actionText when it ends. With the two-argument constructor the caller picks the kind: 0
 * counts down on the login send-code button, 1 behaves as above, and any other value counts down
 * in the parental-lock text. Ticks show the ver_code text plus the whole seconds left, and the end
 * shows the resend text.
 */
package app.dispatch;

import android.os.CountDownTimer;
import android.view.View;

import org.drive_hunter.R;

import binding.LoginActivityBinding;

import xyz.zenvevik.feature.auth.login.LoginActivity;
import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.view.base.BaseActivity;

public final class ResendCountdown extends CountDownTimer {
    public final int kind;
    public final BaseActivity activity;

    public ResendCountdown(LoginActivity loginActivity) {
        // 300000 ms at 1000 ms intervals gives a five-minute window.
        super(300000L, 1000L);
        this.kind = 1;
        this.activity = loginActivity;
    }

    private final void skipTick(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ((LoginActivityBinding) ((LoginActivity) this.activity).binding).sendCodeButton.setText(((LoginActivity) this.activity).getString(R.string.resend));
                ((LoginActivityBinding) ((LoginActivity) this.activity).binding).sendCodeButton.setEnabled(true);
                return;
            case 1:
                ((LoginActivity) this.activity).codeSent = false;
                ((LoginActivity) this.activity).dialogViews.actionText.setVisibility(View.VISIBLE);
                return;
            default:
                ((ParentalLockActivity) this.activity).binding.tvCountDown.setText(((ParentalLockActivity) this.activity).getString(R.string.resend));
                // White text is set only on TV devices; elsewhere the existing color stays.
                if (AppState.getInstance().isTv()) {
                    ((ParentalLockActivity) this.activity).binding.tvCountDown.setTextColor(((ParentalLockActivity) this.activity).getColor(R.color.white));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                ((LoginActivityBinding) ((LoginActivity) this.activity).binding).sendCodeButton.setText(((LoginActivity) this.activity).getString(R.string.ver_code) + "  " + (millisUntilFinished / 1000) + "s");
                return;
            case 1:
                return;
            default:
                ((ParentalLockActivity) this.activity).binding.tvCountDown.setText(((ParentalLockActivity) this.activity).getString(R.string.ver_code) + "  " + (millisUntilFinished / 1000) + "s");
                return;
        }
    }

    public ResendCountdown(BaseActivity baseActivity, int kind) {
        // 60000 ms at 1000 ms intervals gives a one-minute countdown.
        super(60000L, 1000L);
        this.kind = kind;
        this.activity = baseActivity;
    }
}
