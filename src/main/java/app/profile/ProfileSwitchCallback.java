/*
 * Runs when the user confirms on the profiles screen. It opens the login screen in place of the
 * profiles screen, with no transition animation. The kind field is stored but does not change the
 * behaviour.
 */
package app.profile;

import android.content.Intent;

import callback.ActionCallback;

import xyz.zenvevik.mobile.auth.MobileLoginActivity;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;

public final class ProfileSwitchCallback implements ActionCallback {

    public final int kind;
    public final MobileProfilesActivity activity;

    public ProfileSwitchCallback(MobileProfilesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        MobileProfilesActivity mobileProfilesActivity = this.activity;
        Intent intent = new Intent(mobileProfilesActivity, MobileLoginActivity.class);
        // A pending result passes on to the
        // login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        mobileProfilesActivity.startActivity(intent);
        // The transition is turned off both after starting the login screen and after finishing
        // this one, so neither step animates.
        mobileProfilesActivity.overridePendingTransition(0, 0);
        mobileProfilesActivity.finish();
        mobileProfilesActivity.overridePendingTransition(0, 0);
    }
}
