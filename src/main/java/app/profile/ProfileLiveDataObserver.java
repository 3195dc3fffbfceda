/*
 * Applies the role view model's LiveData to the profile screen. Action 0 receives the loaded role
 * list, and any other action receives an error entity. Both branches first remove all of the
 * activity's observers on that LiveData, so each registration handles one emission, and then hide
 * the progress dialog.
 */
package app.profile;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.dialog.AppDialogs;
import app.ui.binding.ActivityMobileRoleBinding;
import app.roles.util.CompareUtils;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.dortavo.api.entity.BaseEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.viewmodel.RoleViewModel;
import xyz.dortavo.view.UiUtils;

public final class ProfileLiveDataObserver implements Observer {

    public final int action;
    public final MobileProfilesActivity activity;

    public ProfileLiveDataObserver(MobileProfilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MobileProfilesActivity a = activity;
        switch (action) {
            case 0:
                List<RoleEntity> roles = (List<RoleEntity>) value;
                ((RoleViewModel) a.viewModel).liveRoleList.removeObservers(a);
                UiUtils.setProgressDialog(a, false);
                // The list is cleared even when roles is null, so a null result leaves profiles
                // empty and shows the empty-state text.
                a.profiles.clear();
                if (roles != null) {
                    a.profiles.addAll(roles);
                    for (RoleEntity role : a.profiles) {
                        // Defaults are filled in before CompareUtils.saveRoles runs, so the saved
                        // roles include them.
                        a.fillRoleDefaults(role);
                    }
                    CompareUtils.saveRoles(a.profiles);
                }
                ((ActivityMobileRoleBinding) a.binding).tvEmpty.setVisibility(a.profiles.isEmpty() ? View.VISIBLE : View.GONE);
                a.profilesAdapter.notifyDataSetChanged();
                return;
            default:
                BaseEntity baseEntity = (BaseEntity) value;
                ((RoleViewModel) a.viewModel).liveRoleError.removeObservers(a);
                UiUtils.setProgressDialog(a, false);
                // Only code 401 leads to action; other codes and a null entity just close the
                // dialog. The isSaving flag ensures the login-expired dialog opens at most once
                // while the flag stays set.
                if (baseEntity != null && baseEntity.getCode() == 401) {
                    if (!a.isSaving) {
                        a.isSaving = true;
                        AppDialogs.showLoginExpiredDialog(a, new ProfileSwitchCallback(a, 6));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
