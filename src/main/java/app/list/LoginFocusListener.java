/*
 * Reacts to focus changes on login-screen views, with the action number choosing the branch.
 * Branches 1 and 2 have the same body: they switch the privacy and agreement link colours between
 * a focused pair and an unfocused pair. The default branch drives the account history list from
 * the email field. It refreshes suggestions on focus and, on blur, posts LoginStepRunnable step 9
 * after 120 ms to decide whether the list hides.
 */
package app.list;

import android.view.View;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.LoginActivity;

/**
 * Focus listener shared by the login screen; {@code action} selects the handled view.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final int action;
    public final LoginActivity activity;

    public LoginFocusListener(final LoginActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final int action = this.action;
        final LoginActivity activity = this.activity;
        switch (action) {
            // A view using branch 0 closes the history list as soon as it gains focus; losing
            // focus does nothing.
            case 0: {
                if (hasFocus) {
                    activity.hideSuggestions();
                    return;
                }
                return;
            }
            case 1: {
                if (hasFocus) {
                    // On focus both links take the same colour; on blur they return to two
                    // different colours.
                    activity.loginViews.privacyLink.setTextColor(activity.getColor(R.color.color_write));
                    activity.loginViews.agreementLink.setTextColor(activity.getColor(R.color.color_write));
                    return;
                }
                activity.loginViews.privacyLink.setTextColor(activity.getColor(R.color.black_9));
                activity.loginViews.agreementLink.setTextColor(activity.getColor(R.color.color_red));
                return;
            }
            case 2: {
                if (hasFocus) {
                    activity.loginViews.privacyLink.setTextColor(activity.getColor(R.color.color_write));
                    activity.loginViews.agreementLink.setTextColor(activity.getColor(R.color.color_write));
                    return;
                }
                activity.loginViews.privacyLink.setTextColor(activity.getColor(R.color.black_9));
                activity.loginViews.agreementLink.setTextColor(activity.getColor(R.color.color_red));
                return;
            }
            default: {
                if (hasFocus) {
                    // Suggestions are refreshed from the current text of the email field.
                    activity.updateEmailSuggestions(activity.loginViews.emailInput.getText().toString(), true);
                    return;
                }
                // Delay hiding so focus can move into the history list first.
                activity.loginViews.emailInput.postDelayed(new LoginStepRunnable(activity, 9), 120L);
                return;
            }
        }
    }
}
