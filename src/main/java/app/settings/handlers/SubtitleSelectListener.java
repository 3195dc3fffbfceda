/*
 * Receives the result of a subtitle picker and writes it back to the settings dialog. The
 * constructor used fixes the mode, and both modes re-show the dialog that was dismissed before the
 * picker opened, whether an item is picked or the picker is cancelled.
 */
package app.settings.handlers;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;

import xyz.dortavo.utils.PreferenceStore;
import xyz.dortavo.view.listener.OnDialogSelectListener;

import app.ui.binding.LayoutDialogSettingBinding;

public final class SubtitleSelectListener implements OnDialogSelectListener {
    public final int mode;
    public final AlertDialog dialog;
    public final LayoutDialogSettingBinding binding;
    public final ArrayList items;

    // Subtitle background selection
    public SubtitleSelectListener(AlertDialog dialog, LayoutDialogSettingBinding binding, ArrayList items) {
        this.mode = 0;
        this.dialog = dialog;
        this.binding = binding;
        this.items = items;
    }

    @Override
    public final void onCancelClick() {
        switch (this.mode) {
            case 0:
                OnDialogSelectListener.super.onCancelClick();
                this.dialog.show();
                return;
            default:
                OnDialogSelectListener.super.onCancelClick();
                this.dialog.show();
                return;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        switch (this.mode) {
            case 0:
                this.dialog.show();
                // Background on/off: position 0 stores 1 and every other position stores 0, so
                // picking the second entry stores 0.
                PreferenceStore.getInstance().putInt(position == 0 ? 1 : 0,"sp_subtitle_bg_enable");
                this.binding.tvSubtitleBg.setText((CharSequence)this.items.get(position));
                return;
            default:
                this.dialog.show();
                // The chosen label itself is stored, including "Off" or the others entry added by
                // SelectDialogClickListener.
                PreferenceStore.getInstance().putString("flutter.spSubtitleLanguage", (String)items.get(position));
                this.binding.tvSubtitleLanguage.setText((CharSequence)this.items.get(position));
                return;
        }
    }

    // Subtitle language selection
    public SubtitleSelectListener(AlertDialog dialog, ArrayList items, LayoutDialogSettingBinding binding) {
        // Differs from the other constructor only in parameter order, which is what selects mode
        // 1.
        this.mode = 1;
        this.dialog = dialog;
        this.items = items;
        this.binding = binding;
    }
}
