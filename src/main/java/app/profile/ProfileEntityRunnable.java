/*
 * Defers a role update to MobileProfilesActivity.onRoleUpdated, passing the stored entity and the
 * MultiCallback's target cast to the activity. Every action value takes this same call, so the
 * code changes which branch runs but not the result.
 */
package app.profile;

import app.listeners.MultiCallback;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.dortavo.api.entity.BaseEntity;

public final class ProfileEntityRunnable implements Runnable {

    public final int action;
    public final MultiCallback callback;
    public final BaseEntity entity;

    public ProfileEntityRunnable(MultiCallback callback, BaseEntity entity, int action) {
        this.action = action;
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The target is cast to MobileProfilesActivity; a target of any other type throws
                // ClassCastException here.
                MobileProfilesActivity.onRoleUpdated((MobileProfilesActivity) callback.target, entity);
                return;
            default:
                MobileProfilesActivity.onRoleUpdated((MobileProfilesActivity) callback.target, entity);
                return;
        }
    }
}
