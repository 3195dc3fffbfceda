/*
 * Reacts to each request result the login view model publishes and moves the login screen on. A
 * code of 200 enters a code-entry mode, returns to login after a password change, or saves the
 * email history and opens the profiles screen. A 404 on LOGIN becomes a registration code request,
 * and anything else shows the server message or a generic error.
 */
package xyz.zenvevik.mobile.auth;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import org.drive_hunter.R;

import favorites.LiveSettings;

import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.utils.PreferenceStore;


public final class LoginObserver implements Observer {
    public final MobileLoginActivity activity;

    public LoginObserver(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        LoginResult loginResult = (LoginResult) value;
        MobileLoginActivity activity = this.activity;
        // Clearing the LiveData below notifies observers again with null, and that call stops
        // here.
        if (loginResult == null) {
            return;
        }
        MutableLiveData resultData = activity.viewModel.result;
        String message = null;
        // the result is consumed so it is not delivered again
        resultData.setValue(null);
        BaseEntity entity = loginResult.entity;
        MobileLoginViewModel.Action action = loginResult.action;
        if (entity != null && entity.getCode() == 200) {
            // Branches on the action's ordinal: 1 and 2 enter a code mode, 4 ends a password
            // change, 0, 3 and 5 fall through to the history save and profiles screen, and any
            // other ordinal does nothing.
            int ordinal = action.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1 || ordinal == 2) {
                    activity.binding.code.setText("");
                    activity.setMode(action == MobileLoginViewModel.Action.SEND_RESET ? MobileLoginActivity.Mode.RESET_CODE
                            : MobileLoginActivity.Mode.REGISTER_CODE);
                    // restart the resend countdown
                    Handler handler = activity.handler;
                    Runnable countdown = activity.countdownTask;
                    // Removing the pending countdown first keeps a single countdown running;
                    // LoginClickListener allows a resend only once resendSeconds is back to 0 or
                    // below.
                    handler.removeCallbacks(countdown);
                    activity.resendSeconds = 60;
                    handler.post(countdown);
                    return;
                }
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        LiveSettings.showToastOnMain(activity, activity.getString(R.string.nf_change_pwd_success));
                        activity.binding.email.setText("");
                        activity.binding.password.setText("");
                        activity.setMode(MobileLoginActivity.Mode.LOGIN);
                        return;
                    }
                    if (ordinal != 5) {
                        return;
                    }
                }
            }
            if (!activity.getEmail().isEmpty()) {
                // keep the latest email first, at most five entries
                ArrayList<String> history = new ArrayList<>();
                history.add(activity.getEmail());
                try {
                    for (String email : PreferenceStore.getInstance().getList(String.class, "flutter.sp_login_email_history")) {
                        // The current email stays first and is never duplicated: with history [a,
                        // b, c, d, e] and current c the result is [c, a, b, d, e]. Matching is
                        // exact, so a different letter case counts as a new entry.
                        if (!history.contains(email) && history.size() < 5) {
                            history.add(email);
                        }
                    }
                } catch (RuntimeException e) {}
                // If reading the history throws, only the current email is saved.
                PreferenceStore.getInstance().putList("flutter.sp_login_email_history", history);
            }
            activity.startActivity(new Intent(activity, MobileProfilesActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .putExtra("hide_back_button", true));
            activity.finish();
        } else if (action == MobileLoginViewModel.Action.LOGIN && entity != null && entity.getCode() == 404) {
            activity.viewModel
                    .submit(MobileLoginViewModel.Action.SEND_REGISTER, activity.getEmail(), activity.getPassword(), "");
        } else {
            if (entity != null) {
                message = entity.getMsg();
            }
            // A null entity or an empty message falls back to the generic unknown-error string.
            activity.setErrorMessage(message == null || message.isEmpty() ? activity.getString(R.string.nf_unknown_error) : message);
        }
    }
}
