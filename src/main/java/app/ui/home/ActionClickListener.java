/*
 * Routes a click to one of several actions picked by the kind code given at construction, and the
 * four generic fields carry whatever objects that action needs. Kind 0 forwards a channel tile
 * click to ChannelAdapter.handleChannelClick. Kind 1 applies a popup choice to the role being
 * edited in MobileProfilesActivity. Kind 2 and every other kind dismiss an AlertDialog and open a
 * SelectDialogController list in its place. Each branch casts the fields itself, so a kind must be
 * built with the argument types its branch expects, or onClick throws ClassCastException.
 */
package app.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import app.dialog.DialogBindingDispatcher;
import app.profile.ProfileSwitchCallback;
import app.settings.handlers.SubtitleSelectListener;
import app.ui.binding.LayoutDialogSettingBinding;
import app.ui.binding.TopChannelItemBinding;

import xyz.zenvevik.mobile.auth.MobileProfilesActivity;
import xyz.dortavo.api.entity.LanguageConfigEntity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.api.entity.RoleEntity;
import xyz.dortavo.api.internal.remote.DialogActionHandler;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;
    public final int index;
    public final Object extra;

    /**
     * Takes index before extra, while the other constructor takes extra before index. Overload
     * resolution picks between them by which of the third and fourth arguments is the int.
     */
    public ActionClickListener(Object target, Object data, int index, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.index = index;
        this.extra = extra;
    }

    public ActionClickListener(Object target, Object data, Object extra, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ChannelAdapter.handleChannelClick((ChannelAdapter) target, (LiveChannelEntity) data, (TopChannelItemBinding) extra, index);
                return;
            }
            // Kind 1: the popup is dismissed first, then the chosen option is applied to the
            // edited profile and shown in its row; Done saves the profile (onRoleUpdated).
            case 1: {
                ((PopupWindow) target).dismiss();
                // callback.kind picks which role setting the chosen option changes; value is the
                // option's text and index is its position in the popup.
                ProfileSwitchCallback callback = (ProfileSwitchCallback) data;
                String value = (String) extra;
                MobileProfilesActivity activity = callback.activity;
                switch (callback.kind) {
                    case 1: {
                        ArrayList languageList = activity.languageConfigs;
                        // An out-of-range index leaves the role unchanged and skips the summary
                        // refresh.
                        if (index >= 0 && index < languageList.size()) {
                            activity.selectedRole.setLanguage(((LanguageConfigEntity) languageList.get(index)).getLanguageCode());
                            activity.refreshSettingsSummary();
                        }
                        return;
                    }
                    case 2: {
                        // Only option 1 turns the background on; index 0 or any other index turns
                        // it off.
                        activity.selectedRole.setSubtitleBackground(index == 1);
                        activity.refreshSettingsSummary();
                        return;
                    }
                    case 3: {
                        ArrayList subtitleSizeList = activity.subtitleSizeValues;
                        if (index >= 0 && index < subtitleSizeList.size()) {
                            RoleEntity roleEntity = activity.selectedRole;
                            int size = (Integer) subtitleSizeList.get(index);
                            // Maps the listed size to the stored fraction: 45 gives 0.041, 55
                            // gives 0.068, and any other value, for example 50, gives 0.054.
                            roleEntity.setSubtitleSize(size == 45 ? 0.041F : size == 55 ? 0.068F : 0.054F);
                            activity.refreshSettingsSummary();
                        }
                        return;
                    }
                    case 4: {
                        activity.selectedRole.setSubtitleLanguage(value);
                        activity.refreshSettingsSummary();
                        return;
                    }
                    // Every callback kind other than 1 to 4 sets the audio language from the
                    // option text.
                    default: {
                        activity.selectedRole.setAudioLanguage(value);
                        activity.refreshSettingsSummary();
                        return;
                    }
                }
            }
            case 2: {
                ((AlertDialog) target).dismiss();
                // The two options are built in a fixed order: enabled at position 0 and disabled
                // at position 1.
                ArrayList<String> valuesSelect = new ArrayList<>();
                valuesSelect.add(((Activity) data).getString(R.string.enabled));
                valuesSelect.add(((Activity) data).getString(R.string.disabled));
                // index carries the current state: 1 preselects enabled (position 0), and anything
                // else preselects disabled (position 1).
                int currentSelect = (index == 1) ? 0 : 1;
                // The dismissed dialog, its binding and the option labels are handed to the
                // listener that receives the choice.
                SubtitleSelectListener listener = new SubtitleSelectListener((AlertDialog) target, (LayoutDialogSettingBinding) extra, valuesSelect);
                new SelectDialogController((Activity) data, false, false, valuesSelect, currentSelect, listener);
                return;
            }
            default: {
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                List list = (List) data;
                // Each entry of data is mapped through DialogBindingDispatcher (kind 25) into the
                // labels the select dialog lists. The stream keeps the original order, so a
                // label's position matches its entry in list.
                ArrayList subSelect = (ArrayList) com.annimon.stream.Stream.of(list).map(new DialogBindingDispatcher(25)).toList();
                Activity activity = (Activity) extra;
                // The handler receives the original list as well as the dialog and activity, so a
                // selected position can be matched back to its entry. Here index is the position
                // shown as preselected.
                DialogActionHandler selectSubtitle = new DialogActionHandler(list, dialog, activity, 3, false);
                new SelectDialogController(activity, false, false, subSelect, index, selectSubtitle);
                return;
            }
        }
    }
}
