/*
 * Opens a language picker from the settings dialog: the settings dialog is dismissed, the items
 * are mapped through DialogBindingDispatcher(25) into a list of labels, and a
 * SelectDialogController shows that list with the current value preselected. Mode 0 handles
 * subtitle languages and hands the choice to SubtitleSelectListener; any other mode handles audio
 * languages through DialogActionHandler.
 */
package app.settings.handlers;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;

import xyz.dortavo.api.internal.remote.DialogActionHandler;
import xyz.dortavo.view.dialog.SelectDialogController;

import app.dialog.DialogBindingDispatcher;
import app.ui.binding.LayoutDialogSettingBinding;


public final class SelectDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;
    public final List items;
    public final Activity activity;
    public final LayoutDialogSettingBinding binding;

    public SelectDialogClickListener(AlertDialog dialog, List items, Activity activity, LayoutDialogSettingBinding binding, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.items = items;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AlertDialog itemDialog = this.dialog;
                itemDialog.dismiss();
                    ArrayList subtitleLanguages = (ArrayList) com.annimon.stream.Stream.of(items).map(new DialogBindingDispatcher(25)).toList();
                // Subtitles get "Off" at the front and the others string at the end, so [English,
                // French] becomes [Off, English, French, others]; a current value of German then
                // maps to index 3.
                subtitleLanguages.add(0, "Off");
                    Activity activity = this.activity;
                    subtitleLanguages.add(activity.getString(R.string.others));


                    LayoutDialogSettingBinding layoutDialogSettingBinding = this.binding;


                int subtitleIndex = subtitleLanguages.indexOf(layoutDialogSettingBinding.tvSubtitleLanguage.getText().toString());
                // Unknown current value falls back to the last entry ("others")
                if (subtitleIndex == -1) {
                    subtitleIndex = subtitleLanguages.size() - 1;
                }
                    // The argument order dialog, list, binding selects SubtitleSelectListener's
                    // language mode, which re-shows the settings dialog after the choice.
                    SubtitleSelectListener subtitleSelectListener = new SubtitleSelectListener(itemDialog, subtitleLanguages, layoutDialogSettingBinding);
                    new SelectDialogController(activity, false, false, subtitleLanguages, subtitleIndex, subtitleSelectListener);
                    return;
                default:
                    AlertDialog pairSheetDialog = this.dialog;
                    pairSheetDialog.dismiss();
                    ArrayList audioLanguages =
                    (ArrayList) com.annimon.stream.Stream.of(items)
                            .map(new DialogBindingDispatcher(25))
                            .toList();


                // The audio list has no extra entries, and an unmatched current value leaves the
                // index at -1, which is passed on unchanged.
                int audioIndex = audioLanguages.indexOf(binding.tvAudioLanguage.getText().toString());
                DialogActionHandler dialogActionHandler = new DialogActionHandler(pairSheetDialog, audioLanguages, binding, 4,false);
                new SelectDialogController(this.activity, false, false, audioLanguages, audioIndex, dialogActionHandler);
                return;
        }
    }
}
