/*
 * Receives the result of a selection dialog that was opened on top of the player settings dialog.
 * Both cancelling and choosing show the settings dialog again. Mode 0 stores whether the subtitle
 * background is on, mode 1 the subtitle language, and any other mode the audio language. Each
 * choice is saved in PreferenceStore, and the matching row in the settings binding gets the chosen
 * label.
 */
package app.settings;

import app.binding.PlayerSettingsBinding;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

public final class SubtitleSelectListener implements OnDialogSelectListener {

    @Override
    public final void onCancelClick() {
        // All three branches are the same: run the default cancel behaviour, then bring back the
        // settings dialog that was closed before the list opened.
        switch (this.mode) {
            case 0:
                OnDialogSelectListener.super.onCancelClick();
                AlertDialog dialog = this.dialog;
                dialog.show();
                return;
            case 1:
                OnDialogSelectListener.super.onCancelClick();
                AlertDialog dialog2 = this.dialog;
                dialog2.show();
                return;
            default:
                OnDialogSelectListener.super.onCancelClick();
                AlertDialog dialog3 = this.dialog;
                dialog3.show();
                return;
        }
    }

    @Override
    public final void onItemSelected(int selectedIndex) {
        switch (this.mode) {
            case 0:
                AlertDialog dialog = this.dialog;
                dialog.show();
                // Index 0 stores 1, and any other index stores 0. For example, picking index 0
                // saves 1 and picking index 1 saves 0.
                PreferenceStore.getInstance().putInt(selectedIndex == 0 ? 1 : 0, "sp_subtitle_bg_enable");
                PlayerSettingsBinding binding = this.binding;
                List list = this.item;
                // selectedIndex must be within the item list; that same list is the one the
                // selection dialog showed, so the label matches the row picked.
                CharSequence val = (CharSequence) list.get(selectedIndex);
                (binding).tvSubtitleBg.setText(val);
                return;
            case 1:
                AlertDialog dialog2 = this.dialog;
                {
                    dialog2.show();
                    PreferenceStore configHolder = PreferenceStore.getInstance();
                    List<String> list2 = this.item;
                    String languageItem = list2.get(selectedIndex);
                    // Saves the label text itself, not its index. The "Off" and localized "others"
                    // entries that TrackSelectClickListener adds are saved as they read.
                    configHolder.putString("flutter.spSubtitleLanguage", languageItem);
                    PlayerSettingsBinding binding2 = this.binding;
                    List<String> list3 = this.item;
                    String val2 = list3.get(selectedIndex);
                    (binding2).tvSubtitleLanguage.setText(val2);
                }
                return;
            default:
                AlertDialog dialog3 = this.dialog;
                {
                    dialog3.show();
                    PreferenceStore configHolder2 = PreferenceStore.getInstance();
                    List<String> list4 = this.item;
                    String langItem = list4.get(selectedIndex);
                    // Reached with mode 2 from TrackSelectClickListener; the audio language label,
                    // including the localized "original" entry, is saved as text.
                    configHolder2.putString("flutter.spAudioLanguage", langItem);
                    PlayerSettingsBinding binding3 = this.binding;
                    List<String> list5 = this.item;
                    String val3 = list5.get(selectedIndex);
                    (binding3).tvAudioLanguage.setText(val3);
                }
        }
    }

    /**
     * The item list should be the list given to the selection dialog, so indices passed to
     * onItemSelected point at the right label.
     */
    public SubtitleSelectListener(AlertDialog dialog, ArrayList item, PlayerSettingsBinding binding, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.item = item;
        this.binding = binding;
    }

    public final int mode;
    public final PlayerSettingsBinding binding;
    public final AlertDialog dialog;
    public final List item;

    /**
     * Fixes mode 0, which handles the subtitle background choice.
     */
    public SubtitleSelectListener(AlertDialog dialog, PlayerSettingsBinding binding, ArrayList item) {
        this.mode = 0;
        this.dialog = dialog;
        this.binding = binding;
        this.item = item;
    }
}
