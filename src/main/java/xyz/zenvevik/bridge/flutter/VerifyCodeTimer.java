/*
 * A 60-second countdown that ticks once a second, shared by two users chosen by kind. For the live
 * player (kind 0), ticks do nothing and expiry counts as a playback timeout: it cancels the
 * player's retryTimer, sets the message to "play timeout" and reports the error. For the parental
 * lock screen, ticks show the remaining seconds beside the verification-code label, and expiry
 * restores the resend text.
 */
package xyz.zenvevik.bridge.flutter;

import android.os.CountDownTimer;
import android.widget.TextView;

import org.drive_hunter.R;

import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.utils.AppState;

public final class VerifyCodeTimer extends CountDownTimer {

    public final int kind;
    public final Object target;

    public VerifyCodeTimer(Object target, int kind) {
        super(60000L, 1000L);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                LivePlayerPlugin livePlayerPlugin = (LivePlayerPlugin) this.target;
                livePlayerPlugin.retryTimer.cancel();
                // cancel error state
                if (!livePlayerPlugin.hasError) {
                    // Codes are zeroed only when no error was recorded, so a real player error
                    // keeps its code and extra alongside the timeout message.
                    livePlayerPlugin.errorCode = 0;
                    livePlayerPlugin.errorExtra = 0;
                }
                livePlayerPlugin.errorMessage = "play timeout";
                LivePlayerPlugin.reportLiveError(livePlayerPlugin);
                break;
            default:
                ParentalLockActivity parentalLockActivity = (ParentalLockActivity) this.target;
                parentalLockActivity.binding.tvCountDown.setText(parentalLockActivity.getString(R.string.resend));
                // White is applied only when AppState is enabled; otherwise the view keeps its
                // current color.
                if (AppState.getInstance().enabled) {
                    TextView textView = parentalLockActivity.binding.tvCountDown;
                    textView.setTextColor(parentalLockActivity.getColor(R.color.white));
                }
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ParentalLockActivity parentalLockActivity = (ParentalLockActivity) this.target;
                // Seconds use integer division: 42999 ms shows "42s".
                parentalLockActivity.binding.tvCountDown.setText(parentalLockActivity.getString(R.string.ver_code) + "  " + (millisUntilFinished / 1000) + "s");
                break;
        }
    }

}
