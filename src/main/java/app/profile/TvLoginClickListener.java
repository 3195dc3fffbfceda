/*
 * Handles taps on the TV login confirmation screen by action code. Codes 0 and 1 close the screen
 * without confirming, and any other code asks the activity's view model to confirm the login.
 */
package app.profile;

import android.view.View;

import xyz.zenvevik.mobile.auth.MobileTvLoginActivity;

public final class TvLoginClickListener implements View.OnClickListener {

    public final int action;
    public final MobileTvLoginActivity activity;

    public TvLoginClickListener(MobileTvLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                // The listener returns at once; the outcome of confirm() is not handled here.
                activity.viewModel.confirm();
                return;
        }
    }
}
