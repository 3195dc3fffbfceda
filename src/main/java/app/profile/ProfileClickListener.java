/*
 * Routes taps on the profile screen to MobileProfilesActivity using an action code fixed at
 * construction, so one class serves many buttons. Most actions read the activity's selectedRole
 * and do nothing when it is null. The popup actions pass four things: the bound row's value
 * TextView, an option list, the preselected index and a ProfileSwitchCallback whose own code says
 * which setting the choice applies to. Saving writes the edited name and avatar into the role,
 * shows the progress dialog and hands the role to RemoteApiHelper with a MultiCallback.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.drive_hunter.R;

import app.listeners.MultiCallback;
import app.ui.binding.ActivityMobileRoleBinding;
import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.RemoteApiHelper;
import xyz.dortavo.view.UiUtils;

public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value not matched by cases 0 to 7 falls to the
     * subtitle-size popup.
     */
    public final int action;
    public final MobileProfilesActivity activity;

    public ProfileClickListener(MobileProfilesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MobileProfilesActivity a = activity;
        switch (action) {
            case 0:
                if (a.selectedRole != null) {
                    ArrayList<String> items = new ArrayList<>();
                    items.add(a.getString(R.string.disabled));
                    items.add(a.getString(R.string.enabled));
                    // Index 0 holds the disabled label and index 1 the enabled one, which is why
                    // isSubtitleBackground() returning true preselects 1.
                    a.showChoicePopup(((ActivityMobileRoleBinding) a.binding).rowSubtitleBg.value, items,
                            a.selectedRole.isSubtitleBackground() ? 1 : 0, new ProfileSwitchCallback(a, 2));
                }
                return;
            case 1: {
                // Back unwinds one level per tap: first the avatar chooser, then the role editor
                // back to the list. Only when neither is open does it close the activity, and with
                // hideBackButton set the tap then does nothing.
                if (a.choosingAvatar) {
                    a.closeAvatarChooser();
                } else if (a.selectedRole != null) {
                    a.showRoleList();
                } else if (!a.hideBackButton) {
                    a.finish();
                }
                return;
            }
            case 2:
                // Saves the selected role, or toggles edit mode of the role list.
                if (a.selectedRole != null) {
                    // Validate the name before saving
                    String name = ((ActivityMobileRoleBinding) a.binding).etRoleName.getText().toString().trim();
                    // Because the text is trimmed first, a name of only spaces counts as empty. In
                    // that case the error is shown, focus returns to the field and no request is
                    // sent.
                    if (TextUtils.isEmpty(name)) {
                        ((ActivityMobileRoleBinding) a.binding).tvEditError.setText(R.string.profile_name);
                        ((ActivityMobileRoleBinding) a.binding).tvEditError.setVisibility(View.VISIBLE);
                        ((ActivityMobileRoleBinding) a.binding).etRoleName.requestFocus();
                    } else {
                        a.selectedRole.setName(name);
                        // The avatar id is taken from selectedPosition, the position last chosen
                        // in the avatar chooser.
                        a.selectedRole.setAvatarId(a.selectedPosition);
                        // The progress dialog goes up before the request is queued; this listener
                        // never hides it.
                        UiUtils.setProgressDialog(a, true);
                        RemoteApiHelper.getInstance().addWatcher(a.selectedRole, new MultiCallback(a, 1));
                    }
                } else {
                    // Toggle role list edit mode
                    a.isEditingProfiles = !a.isEditingProfiles;
                    ((ActivityMobileRoleBinding) a.binding).btnEdit.setText(
                            a.isEditingProfiles ? R.string.done : R.string.edit);
                    // The adapter reads editMode only when binding, so notifyDataSetChanged is
                    // needed to rebind every row and show or hide its edit overlay and icon.
                    a.profilesAdapter.editMode = a.isEditingProfiles;
                    a.profilesAdapter.notifyDataSetChanged();
                }
                return;
            case 3: {
                // Codes 3 and 4 both open the avatar chooser, so two different views can trigger
                // it.
                a.showAvatarChooser();
                return;
            }
            case 4: {
                a.showAvatarChooser();
                return;
            }
            case 5: {
                RoleEntity r = a.selectedRole;
                if (r != null) {
                    // The preselected index comes from mapping the role's language through
                    // languageDisplayName and finding that name in languageNames. A name not in
                    // the list gives -1.
                    a.showChoicePopup(((ActivityMobileRoleBinding) a.binding).rowLanguage.value, a.languageNames,
                            a.languageNames.indexOf(a.languageDisplayName(r.getLanguage())), new ProfileSwitchCallback(a, 1));
                }
                return;
            }
            case 6:
                if (a.selectedRole != null) {
                    TextView tv = ((ActivityMobileRoleBinding) a.binding).rowSubtitle.value;
                    // Unlike the language popup, this popup and the audio popup preselect by
                    // matching the row's currently displayed text. The row must therefore already
                    // show a label from the option list, or the index is -1.
                    a.showChoicePopup(tv, a.languageNamesWithOthers, a.languageNamesWithOthers.indexOf(tv.getText().toString()),
                            new ProfileSwitchCallback(a, 4));
                }
                return;
            case 7:
                if (a.selectedRole != null) {
                    // A new list is built from languageNames, so the popup gets its own list
                    // rather than the activity's shared one.
                    ArrayList<String> options = new ArrayList<>(a.languageNames);
                    TextView tv = ((ActivityMobileRoleBinding) a.binding).rowAudio.value;
                    a.showChoicePopup(tv, options, options.indexOf(tv.getText().toString()),
                            new ProfileSwitchCallback(a, 5));
                }
                return;
            default: {
                RoleEntity r2 = a.selectedRole;
                if (r2 != null) {
                    // The role's subtitle size is first turned into a preset, then the preset's
                    // index is looked up in subtitleSizeValues. The same index is used against
                    // subtitleSizeLabels, so the two lists must stay in parallel order.
                    int preset = MobileProfilesActivity.subtitleSizeToPreset(r2.getSubtitleSize());
                    a.showChoicePopup(((ActivityMobileRoleBinding) a.binding).rowSubtitleSize.value, a.subtitleSizeLabels,
                            a.subtitleSizeValues.indexOf(preset), new ProfileSwitchCallback(a, 3));
                }
                return;
            }
        }
    }
}
