/*
 * Handles every LiveData reply of the parental lock flow in ParentalLockActivity, with the step
 * given at construction naming which LiveData it watches and what follows. Every branch removes
 * all observers from its LiveData, so this handler runs once per request, and dismisses the
 * progress dialog opened before the request; the BaseEntity branches then check for code 200.
 * Success advances the flow (next layout through a ParentalLockRunnable, a restarted countdown, or
 * finishing the activity); any other reply, including null, writes the server message or the
 * network_error string into an error view.
 */
package app.settings.handlers;

import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import xyz.zenvevik.feature.settings.ParentalLockActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.AppUtils;
import xyz.dortavo.utils.event.ParentalLockEvent;
import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;

import org.greenrobot.eventbus.EventBus;


public final class ParentalLockObserver implements Observer {

    public final int step;
    public final ParentalLockActivity activity;

    public ParentalLockObserver(ParentalLockActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ParentalLockActivity parentalLockActivity = this.activity;
        switch (this.step) {
            case 0:
                // Step 0 answers the email sent while setting up; success shows the number pad
                // again and opens the verify layout through runnable step 6, which moves to
                // lockState 4.
                BaseEntity response = (BaseEntity) o;
                parentalLockActivity.viewModel.liveSendEmail.removeObservers(parentalLockActivity);
                UiUtils.dismissProgressDialog();
                if (response != null && response.getCode() == 200) {

                    AppUtils.clearViewAnimation(parentalLockActivity.binding.layoutSetup);
                    parentalLockActivity.binding.numberInputView.setVisibility(View.VISIBLE);
                    AppUtils.postHiddenRunnable(parentalLockActivity.binding.layoutVerify,new ParentalLockRunnable(parentalLockActivity,0x6));
                    return;
                }
                // Falls back to network_error when the response or its message is null.
                parentalLockActivity.binding.tvPasswordError.setText(response!=null&&response.getMsg()!=null?response.getMsg():parentalLockActivity.getString(R.string.network_error));
                return;

            case 1:
                        // Step 1 answers verifyCode; success logs open_parental_lock, posts a
                        // ParentalLockEvent for ParentalLockEventSubscriber and closes the
                        // activity.
                        BaseEntity response3 = (BaseEntity) o;
                        parentalLockActivity.viewModel.liveVerifyCode.removeObservers(parentalLockActivity);
                        UiUtils.dismissProgressDialog();
                        if (response3 != null&&response3.getCode()==200) {
                            // checked is flipped rather than set, so each successful verification
                            // toggles the stored lock state.
                            AppState.getInstance().checked = !AppState.getInstance().checked;
                            // The analytics event is sent with an empty parameter map.
                            AppUtils.logAnalyticsEvent(new HashMap<>(),"open_parental_lock");
                            EventBus.getDefault().post(new ParentalLockEvent());
                            parentalLockActivity.finish();
                            return;
                    }
                        parentalLockActivity.binding.tvPasswordError.setText(response3!=null&&response3.getMsg()!=null?response3.getMsg():parentalLockActivity.getString(R.string.network_error));
                        return;
        case 2:
                        // Step 2 answers setPassword; its errors go to the verify layout's
                        // tvVerifyError.
                        BaseEntity response4 = (BaseEntity) o;

                        UiUtils.dismissProgressDialog();
                        parentalLockActivity.viewModel.liveSetPassword.removeObservers(parentalLockActivity);
                        if (response4 != null&&response4.getCode()==200) {


                        // Setting a password toggles checked the same way, then asks for an app
                        // version check before closing.
                        AppState.getInstance().checked = !AppState.getInstance().checked;
                        EventBus.getDefault().post(new ParentalLockEvent());
                            RemoteApiHelper.getInstance().checkAppVersion();
                            parentalLockActivity.finish();
                        return;
                }
                        parentalLockActivity.binding.tvVerifyError.setText(response4!=null&&response4.getMsg()!=null?response4.getMsg():parentalLockActivity.getString(R.string.network_error));
                        return;
        case 3:
                        // Step 3 answers the email typed in the email layout; success swaps it for
                        // the verify layout via runnable step 4, and failure also makes
                        // tvEmailError visible, since the click that sent the email hid that view.
                        BaseEntity response5 = (BaseEntity) o;
                        parentalLockActivity.viewModel.liveSendEmail.removeObservers(parentalLockActivity);
                        UiUtils.dismissProgressDialog();
                        if (response5 != null&&response5.getCode()==200) {
                            AppUtils.clearViewAnimation(parentalLockActivity.binding.layoutEmail);
                            AppUtils.postHiddenRunnable(parentalLockActivity.binding.layoutVerify,new ParentalLockRunnable(parentalLockActivity,0x4));
                    return;
            }
                        parentalLockActivity.binding.tvEmailError.setVisibility(View.VISIBLE);
                        parentalLockActivity.binding.tvEmailError.setText(response5!=null&&response5.getMsg()!=null?response5.getMsg():parentalLockActivity.getString(R.string.network_error));
                        return;
        case 4:
                        // Step 4 answers a resend from the countdown view; success only restarts
                        // the countdown and clears the error, leaving the layout unchanged.
                        BaseEntity response6 = (BaseEntity) o;
                        parentalLockActivity.viewModel.liveSendEmail.removeObservers(parentalLockActivity);
                        UiUtils.dismissProgressDialog();
                        if (response6 != null&&response6.getCode()==200) {
                        parentalLockActivity.startCountdown();
                        parentalLockActivity.binding.tvPasswordError.setText("");
                        return;
                }

                        parentalLockActivity.binding.tvPasswordError.setText(response6!=null&&response6.getMsg()!=null?response6.getMsg():parentalLockActivity.getString(R.string.network_error));
                        return;

        case 5:
                        // Step 5 answers the email for a forgotten password; success replaces the
                        // forgot-password layout with the verify layout via runnable step 5, which
                        // sets lockState 5.
                        BaseEntity response7 = (BaseEntity) o;
                        parentalLockActivity.viewModel.liveSendEmail.removeObservers(parentalLockActivity);
                        UiUtils.dismissProgressDialog();
                        if (response7 != null&&response7.getCode()==200) {
                        AppUtils.clearViewAnimation(parentalLockActivity.binding.layoutForgetPwd);
                        AppUtils.postHiddenRunnable(parentalLockActivity.binding.layoutVerify,new ParentalLockRunnable(parentalLockActivity,0x5));


                        return;
                }
                        parentalLockActivity.binding.tvResetPasswordError.setText(response7!=null&&response7.getMsg()!=null?response7.getMsg():parentalLockActivity.getString(R.string.network_error));
                        return;
        default:
            // Any other step treats the value as a Boolean from liveInitPassword and chooses
            // between the turn-on and set-up screens.
            Boolean bool = (Boolean) o;
                parentalLockActivity.viewModel.liveInitPassword.removeObservers(parentalLockActivity);
                UiUtils.dismissProgressDialog();
                // The pad and setup layout are shown and focused before the state is chosen, so
                // both branches start from a visible, focused input.
                parentalLockActivity.binding.numberInputView.setVisibility(View.VISIBLE);

                parentalLockActivity.binding.numberInputView.requestFocusInput();
                parentalLockActivity.binding.layoutSetup.setVisibility(View.VISIBLE);
                // A password already exists: offer to turn the lock on
                if (bool != null&&bool) {
                    // lockState 2 makes the next entered code go to verifyCode in
                    // ParentalLockInputListener; the tip becomes an enabled forgot-password link
                    // at size 28.
                    parentalLockActivity.lockState = 2;

                parentalLockActivity.binding.tvTitle.setText(parentalLockActivity.getString(org.drive_hunter.R.string.turn_on_pl_title));
                parentalLockActivity.binding.tvTitleHint.setText(parentalLockActivity.getString(org.drive_hunter.R.string.turn_on_pl_hint));
                parentalLockActivity.binding.tvTip.setText(parentalLockActivity.getString(org.drive_hunter.R.string.forgot_password));

                parentalLockActivity.binding.tvTip.setTextSize(28.0f);

                parentalLockActivity.binding.tvTip.setEnabled(true);
                    parentalLockActivity.binding.tvTip.setTextColor(parentalLockActivity.getColor(org.drive_hunter.R.color.white));
                    // The forgot password tip gets focus only on TV.
                    if (AppState.getInstance().isTv()) {
                        parentalLockActivity.binding.tvTip.setFocusable(true);
                        parentalLockActivity.binding.tvTip.setFocusableInTouchMode(true);
                    }
            }else {

                // Null or false selects lockState 1, the set-up path, with the tip shown as
                // disabled text at size 24.
                parentalLockActivity.lockState = 1;

                parentalLockActivity.binding.tvTitle.setText(parentalLockActivity.getString(org.drive_hunter.R.string.set_up_pl_title));
                parentalLockActivity.binding.tvTitleHint.setText(parentalLockActivity.getString(org.drive_hunter.R.string.set_up_pl_hint));
                parentalLockActivity.binding.tvTip.setText(parentalLockActivity.getString(org.drive_hunter.R.string.set_up_pl_tip));

                parentalLockActivity.binding.tvTip.setFocusable(false);
                    parentalLockActivity.binding.tvTip.setFocusableInTouchMode(false);
                    parentalLockActivity.binding.tvTip.setTextColor(parentalLockActivity.getColor(org.drive_hunter.R.color.black_9));
                    parentalLockActivity.binding.tvTip.setTextSize(24.0f);
                parentalLockActivity.binding.tvTip.setEnabled(false);
                // A countdown left from earlier is cancelled; a null timer is skipped.
                CountDownTimer countDownTimer = parentalLockActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
            }
        }
            return;
    }
}
}
