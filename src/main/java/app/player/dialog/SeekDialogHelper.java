package app.player.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Date;

import app.presenter.ActionDispatcher;
import app.ui.binding.LayoutCustomDialogBinding;
import id.DialogSlot;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.state.ItemAndDialogListener;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.DateUtils;
import xyz.dortavo.utils.AppLogger;
import xyz.dortavo.view.DialogBindingAdapter;
import xyz.dortavo.view.R;
import xyz.dortavo.view.dialog.BindingDialogBuilder;

public abstract class SeekDialogHelper {
    /**
     * Closes the seek dialog and resumes playback from position 0. The SeekState must be an
     * ItemAndDialogListener owned by a PlayerActivity, or the casts fail.
     */
    public static void resetSeekOnCancel(LayoutCustomDialogBinding layoutCustomDialogBinding, ItemAndDialogListener seekState, androidx.appcompat.app.AlertDialog itemDialog) {
        layoutCustomDialogBinding.tvCancel.clearFocus();
        layoutCustomDialogBinding.tvConfirm.clearFocus();
        itemDialog.dismiss();
        seekState.getClass();
        PlayerActivity playerActivity = (PlayerActivity) seekState.target;
        playerActivity.getClass();
        AppLogger.getInstance().log("onCancelClick: seek at start reset to 0");
        playerActivity.onSeekResume(0, true);
    }

    /**
     * Closes the seek dialog and resumes playback from the saved position, the confirm
     * counterpart of resetSeekOnCancel.
     */
    public static void resumeSeekOnConfirm(LayoutCustomDialogBinding layoutCustomDialogBinding, ItemAndDialogListener seekState, androidx.appcompat.app.AlertDialog itemDialog, int position) {
        layoutCustomDialogBinding.tvCancel.clearFocus();
        layoutCustomDialogBinding.tvConfirm.clearFocus();
        itemDialog.dismiss();
        PlayerActivity playerActivity = (PlayerActivity) seekState.target;
        playerActivity.onSeekResume(position, false);
    }

    /**
     * Returns null when the activity is finishing or destroyed, because a dialog cannot be shown
     * on a dead window.
     */
    @SuppressLint({"SetTextI18n"})
    @Nullable
    public static androidx.appcompat.app.AlertDialog showSeekDialog(Activity activity, int positionMs, ItemAndDialogListener seekState) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        // positionMs is a position in milliseconds, formatted in UTC as a clock time. For example, 3723000
        // is shown as 01:02:03. The dialog is not cancelable, so only its buttons close it.
        BindingDialogBuilder builder = BindingDialogBuilder.with(activity, new DialogBindingAdapter(5)).theme(org.drive_hunter.R.style.CustomDialog).cancelable(false).width(640).text(new DialogSlot(10), activity.getString(org.drive_hunter.R.string.play_continue1) + ": " + DateUtils.formatDate("HH:mm:ss", new Date(positionMs)) + activity.getString(org.drive_hunter.R.string.play_continue2)).text(new DialogSlot(11), activity.getString(R.string.cancel)).text(new DialogSlot(12), activity.getString(R.string.confirm)).setup(new SettingsDialogSetup(seekState, 0));
        AppState.getInstance().getClass();
        return builder.tabletConfirmStyle(false, new DialogSlot(13), new DialogSlot(14), activity.getColor(org.drive_hunter.R.color.main_text), R.drawable.shape_radius_red_select_24).click(new DialogSlot(15), new ActionDispatcher(seekState, 4)).click(new DialogSlot(8), (binding, dialog, view) -> resumeSeekOnConfirm((LayoutCustomDialogBinding) binding, seekState, (androidx.appcompat.app.AlertDialog) dialog, positionMs)).focus(new DialogSlot(9)).show().dialog;
    }
}
