/*
 * Handles the login screen's buttons, choosing the behaviour by the index given at construction
 * and sending requests through the activity's view model. Index 0 clears both fields and starts a
 * password reset, 1 submits a login or reset request, 2 resends a code, and any other index
 * submits the entered code.
 */
package xyz.zenvevik.mobile.auth;

import android.view.View;

import app.profile.WhitespacePredicate;

import org.drive_hunter.R;


public final class LoginClickListener implements View.OnClickListener {
    public final int index;
    public final MobileLoginActivity activity;

    public LoginClickListener(MobileLoginActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobileLoginActivity.Mode resetMode = MobileLoginActivity.Mode.RESET;
        MobileLoginViewModel.Action sendReset = MobileLoginViewModel.Action.SEND_RESET;
        MobileLoginActivity.Mode resetCodeMode = MobileLoginActivity.Mode.RESET_CODE;
        MobileLoginActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.binding.email.setText("");
                activity.binding.password.setText("");
                activity.setMode(resetMode);
                return;
            case 1:
                // If either field is empty the click does nothing and no error is shown.
                if (!activity.getEmail().isEmpty() && !activity.getPassword().isEmpty()) {
                    String password = activity.getPassword();
                    // 6 to 16 characters with at least one letter and one digit
                    if (password.length() >= 6 && password.length() <= 16 && password.matches(".*[A-Za-z].*")
                            && password.matches(".*[0-9].*") && !password.chars().anyMatch(new WhitespacePredicate(0))) {
                        activity.setErrorMessage("");
                        activity.hideKeyboard();
                        // In RESET mode the same button sends SEND_RESET instead of LOGIN; the
                        // code argument is empty because no code has been entered yet.
                        activity.viewModel
                                .submit(activity.mode != resetMode ? MobileLoginViewModel.Action.LOGIN : sendReset,
                                activity.getEmail(), activity.getPassword(), "");
                    } else {
                        activity.setErrorMessage(activity.getString(R.string.nf_password_error));
                    }
                }
                return;
            case 2:
                // Resend is blocked while the countdown that LoginObserver sets to 60 seconds is
                // still running.
                if (activity.resendSeconds <= 0) {
                    activity.viewModel
                            .submit(activity.mode != resetCodeMode ? MobileLoginViewModel.Action.SEND_REGISTER : sendReset,
                            activity.getEmail(), activity.getPassword(), "");
                }
                return;
            default:
                activity.hideKeyboard();
                // In RESET_CODE mode the code finishes a password reset; in any other mode it
                // completes registration.
                activity.viewModel
                        .submit(activity.mode == resetCodeMode ? MobileLoginViewModel.Action.RESET
                        : MobileLoginViewModel.Action.REGISTER, activity.getEmail(), activity.getPassword(),
                        activity.binding.code.getText().toString());
                return;
        }
    }
}
