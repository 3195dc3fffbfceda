/*
 * Routes a click to one of three actions chosen by the integer kind: kind 0 passes the click to
 * LiveChannelAdapter's item handler, kind 1 opens an enabled/disabled subtitle choice, and any
 * other kind opens a choice built from a list. The three Object fields are cast differently for
 * each kind, so a listener built with types that do not match its kind throws ClassCastException
 * on click. The meaning of value also depends on the kind.
 */
package app.recommend;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import jb.LogUploadTask;

import app.binding.LiveChannelItemBinding;
import app.binding.PlayerSettingsBinding;

import org.drive_hunter.R;


import app.settings.SubtitleSelectListener;

import xyz.zenvevik.feature.vod.mobile.VodMultiHandler;
import xyz.zenvevik.feature.home.dashboard.DashboardActivity;
import xyz.dortavo.api.entity.LiveChannelEntity;
import xyz.dortavo.view.dialog.SelectDialogController;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. 0 and 1 have fixed meanings, and every other number takes the
     * default branch.
     */
    public final int kind;

    public final Object target;

    public final Object data;
    public final Object extra;
    /**
     * For kind 0 this is handed to handleItemClick. For kind 1 it is the current subtitle setting.
     * For other kinds it is the preselected option index.
     */
    public final int value;

    public DialogClickListener(int value, int kind, Object target, Object data, Object extra) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int value = this.value;
        int kind = this.kind;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 0:
                LiveChannelAdapter.handleItemClick((LiveChannelAdapter) target, (LiveChannelEntity) data, (LiveChannelItemBinding) extra, value);
                return;
            case 1:
                AlertDialog dialog = (AlertDialog) target;
                Activity context = (Activity) data;
                PlayerSettingsBinding binding = (PlayerSettingsBinding) extra;

                // The settings dialog is dismissed before the selection dialog is created, so the
                // two dialogs are never open together.
                dialog.dismiss();
                ArrayList<String> languageForSubtitle = new ArrayList<>();
                languageForSubtitle.add(context.getString(R.string.enabled));
                languageForSubtitle.add(context.getString(R.string.disabled));

                // The options list is ordered enabled, disabled, so value 1 preselects index 0
                // (enabled) and any other value preselects index 1 (disabled).
                int configIndex = (value == 1) ? 0 : 1;
                new SelectDialogController(context, false, false, languageForSubtitle, configIndex, new SubtitleSelectListener(dialog, binding, languageForSubtitle));
                return;

            default:
                AlertDialog dialog2 = (AlertDialog) target;
                List list = (List) data;
                Activity activity = (Activity) extra;
                dialog2.dismiss();
                // Each list element is mapped through VodMultiHandler(29) into a display option,
                // and the options keep the list's order, so a chosen index also points into the
                // original list.
                ArrayList options = (ArrayList) com.annimon.stream.Stream.of(list).map(new VodMultiHandler(29)).toList();
                new SelectDialogController(activity, false, false, options, value, new LogUploadTask(list, dialog2, activity));
        }
    }

    /**
     * Convenience constructor that always builds a kind 1 listener, with the dashboard activity as
     * the context for the subtitle choice.
     */
    public DialogClickListener(AlertDialog target, DashboardActivity data, int value, PlayerSettingsBinding extra) {
        this.kind = 1;
        this.target = target;
        this.data = data;
        this.value = value;
        this.extra = extra;
    }
}
