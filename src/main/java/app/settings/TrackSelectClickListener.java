/*
 * When clicked, closes the player settings dialog and builds a list of language names by mapping
 * each language config through ContentFilter code 0 (subtitles) or 1 (any other mode, audio). It
 * then adds fixed entries, preselects the entry matching the row's current text, and opens a
 * SelectDialogController. The choice goes to SubtitleSelectListener in mode 1 or 2, which saves it
 * and shows the settings dialog again.
 */
package app.settings;

import android.app.Activity;
import android.view.View;

import app.binding.PlayerSettingsBinding;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.drive_hunter.R;


import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class TrackSelectClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlertDialog dialog = this.dialog;
                {
                    PlayerSettingsBinding binding = this.binding;
                    dialog.dismiss();
                    ArrayList subTrackList = (ArrayList) com.annimon.stream.Stream.of(items).map(new ContentFilter(0)).toList();
                    // The subtitle list gets "Off" first and the localized "others" last. For
                    // example, configs English and French give Off, English, French, others.
                    subTrackList.add(0, "Off");
                    subTrackList.add(activity.getString(R.string.others));
                    int index = subTrackList.indexOf(binding.tvSubtitleLanguage.getText().toString());
                    // If the current text is not in the list, the last entry, "others", is
                    // preselected. With four entries that is index 3.
                    if (index == -1) {
                        index = subTrackList.size() - 1;
                    }
                    new SelectDialogController(activity, false, false,
                            subTrackList, index, new SubtitleSelectListener(dialog, subTrackList, binding, 1));
                }
                return;
            default:
                AlertDialog dialog2 = this.dialog;
                {
                    PlayerSettingsBinding binding2 = this.binding;
                    dialog2.dismiss();
                    ArrayList trackList = (ArrayList) com.annimon.stream.Stream.of(items).map(new ContentFilter(1)).toList();
                    // The audio list only adds the localized "original" at index 0 and has no
                    // fallback, so text not in the list leaves the index at -1 when it is passed
                    // on.
                    trackList.add(0, activity.getString(R.string.original));
                    int index2 = trackList.indexOf(binding2.tvAudioLanguage.getText().toString());
                    new SelectDialogController(activity, false, false,
                            trackList, index2, new SubtitleSelectListener(dialog2, trackList, binding2, 2));
                }
                return;
        }
    }

    public TrackSelectClickListener(AlertDialog dialog, List items, DashboardActivity context, PlayerSettingsBinding binding, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.items = items;
        this.activity = context;
        this.binding = binding;
    }

    public final PlayerSettingsBinding binding;
    public final Activity activity;
    public final int mode;
    public final List items;
    public final AlertDialog dialog;
}
