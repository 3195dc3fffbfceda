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


/**
 * Opens the language picker; mode 0 is subtitles and any other mode is audio.
 */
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
                    // Subtitle options put "Off" at index 0 and the localized others entry last.
                    ArrayList arrayList = (ArrayList) com.annimon.stream.Stream.of(items).map(new DialogBindingDispatcher(25)).toList();
                arrayList.add(0, "Off");
                    Activity activity = this.activity;
                    arrayList.add(activity.getString(R.string.others));


                    LayoutDialogSettingBinding layoutDialogSettingBinding = this.binding;


                int indexOf = arrayList.indexOf(layoutDialogSettingBinding.tvSubtitleLanguage.getText().toString());
                // Unknown current value falls back to the last entry ("others")
                if (indexOf == -1) {
                    // A label not in the list selects the last entry.
                    indexOf = arrayList.size() - 1;
                }
                    SubtitleSelectListener subtitleSelectListener = new SubtitleSelectListener(itemDialog, arrayList, layoutDialogSettingBinding);
                    new SelectDialogController(activity, false, false, arrayList, indexOf, subtitleSelectListener);
                    return;
                default:
                    AlertDialog pairSheetDialog = this.dialog;
                    pairSheetDialog.dismiss();
                    ArrayList arrayList2 =
                    (ArrayList) com.annimon.stream.Stream.of(items)
                            .map(new DialogBindingDispatcher(25))
                            .toList();


                // The audio list has no fallback, so an unmatched label passes an index of -1.
                int indexOf2 = arrayList2.indexOf(binding.tvAudioLanguage.getText().toString());
                DialogActionHandler dialogActionHandler = new DialogActionHandler(pairSheetDialog, arrayList2, binding, 4,false);
                new SelectDialogController(this.activity, false, false, arrayList2, indexOf2, dialogActionHandler);
                return;
        }
    }
}
