/*
 * Recolours login-screen texts and drives the email suggestion list as focus moves, with the
 * branch fixed by the step given at construction. Some steps recolour pairs of text views, and the
 * email step rebuilds suggestions on focus and leaves the hide decision to a delayed LoginUiTask.
 */
package app.dispatch;

import android.view.View;

import org.drive_hunter.R;

import xyz.zenvevik.feature.auth.login.LoginActivity;

/**
 * Focus listener dispatcher — login activity.
 */
public final class LoginFocusListener implements View.OnFocusChangeListener {

    public final LoginActivity activity;
    /**
     * Steps 0 and 1 recolour text pairs, step 2 handles the email field, and any other value hides
     * suggestions on focus.
     */
    public final int step;

    public LoginFocusListener(LoginActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.step) {
            // When focused, both links use color_write; when unfocused, the privacy link turns
            // black_9 and the agreement link turns color_red.
            case 0: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                if (hasFocus) {
                    this.activity.loginViews.privacyLink.setTextColor(this.activity.getColor(R.color.color_write));
                    this.activity.loginViews.agreementLink.setTextColor(this.activity.getColor(R.color.color_write));
                    return;
                }
                this.activity.loginViews.privacyLink.setTextColor(this.activity.getColor(R.color.black_9));
                this.activity.loginViews.agreementLink.setTextColor(this.activity.getColor(R.color.color_red));
                return;
            }
            // Step 1 applies the same pattern to the dialog's action and message texts.
            case 1:
                if (hasFocus) {
                    this.activity.dialogViews.actionText.setTextColor(this.activity.getColor(R.color.color_write));
                    this.activity.dialogViews.messageText.setTextColor(this.activity.getColor(R.color.color_write));
                    return;
                }
                this.activity.dialogViews.actionText.setTextColor(this.activity.getColor(R.color.black_9));
                this.activity.dialogViews.messageText.setTextColor(this.activity.getColor(R.color.color_red));
                return;
            case 2:
                if (hasFocus) {
                    // On focus the suggestions are rebuilt from the field's current text.
                    this.activity.updateEmailSuggestions(this.activity.loginViews.emailInput.getText().toString(), true);
                    return;
                } else {
                    // On blur the check runs 120 ms later through LoginUiTask 12, so it reads
                    // suggestionsVisible as it stands then, not at the moment focus left.
                    this.activity.loginViews.emailInput.postDelayed(new LoginUiTask(this.activity, 12), 120L);
                    return;
                }
            // Losing focus does nothing in this branch.
            default: {
                String[] emailDomains = LoginActivity.EMAIL_DOMAINS;
                if (hasFocus) {
                    this.activity.hideSuggestions();
                    return;
                }
                return;
            }
        }
    }
}
