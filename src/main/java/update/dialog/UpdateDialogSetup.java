/*
 * Fills in the update dialog once its binding and AlertDialog exist. It stores both on the
 * controller, sets texts and button styles, hides the cancel button and divider for a forced
 * update, and attaches the cancel, key and click listeners. The controller's activity supplies the
 * strings, and the confirm button receives focus last.
 */
package update.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import xyz.zenvevik.core.player.CancelListener;

import androidx.viewbinding.ViewBinding;

import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.databinding.LayoutCustomUpdateDialogBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateDialogSetup implements BindingDialogBuilder.DialogSetup {
    public final UpdateDialogController controller;
    public final UpdateDialogController.Listener callback;
    public final boolean forceUpdate;
    public final String version;
    public final String updateContent;

    public UpdateDialogSetup(UpdateDialogController controller, UpdateDialogController.Listener listener, boolean force, String updateContent, String newVersion) {
        this.controller = controller;
        this.callback = listener;
        this.forceUpdate = force;
        this.updateContent = updateContent;
        this.version = newVersion;
    }

    @Override
    public void setup(ViewBinding binding, AlertDialog dialog) {
        LayoutCustomUpdateDialogBinding dialogBinding = (LayoutCustomUpdateDialogBinding)binding;

        // These are stored first so that UpdateDialogTask can later dismiss the dialog, or swap
        // the buttons for the progress row, through the controller.
        controller.binding = dialogBinding;
        controller.dialog = dialog;

        dialog.setOnCancelListener(new CancelListener(callback, 6));

        if (forceUpdate) {
            dialogBinding.tvCancel.setVisibility(View.GONE);
            dialogBinding.vDialogLine.setVisibility(View.GONE);
        }

        Context context = controller.activity;

        // A null or empty updateContent falls back to the app_update_content string.
        if (updateContent != null && !updateContent.isEmpty()) {
            dialogBinding.tvDialogContent.setText(updateContent);
        } else {
            dialogBinding.tvDialogContent.setText(context.getString(R.string.app_update_content));
        }

        dialogBinding.tvCancel.setText(context.getString(R.string.later));
        dialogBinding.tvConfirm.setText(context.getString(R.string.app_update_btn));
        // For version "2.3.1" this shows "V2.3.1".
        dialogBinding.tvDialogVersion.setText("V" + version);

        // Handle back button when force updating
        dialogBinding.tvConfirm.setOnKeyListener(new BackKeyListener(forceUpdate));

        // These backgrounds are set on every device. On a tablet, the confirm button's background
        // is replaced below.
        dialogBinding.tvCancel.setBackgroundResource(R.drawable.selector_dialog);
        dialogBinding.tvConfirm.setBackgroundResource(R.drawable.selector_dialog);

        if (ViewRuntime.isTablet()) {

            UiUtils.setUnFocusable(dialogBinding.tvConfirm);
            UiUtils.setUnFocusable(dialogBinding.tvCancel);

            dialogBinding.tvConfirm.setTextColor(UiUtils.resolveThemeColor(context, R.attr.streamMainTextColor, context.getResources().getColor(R.color.white)));
            dialogBinding.tvConfirm.setBackgroundResource(R.drawable.shape_radius_gold);

        }
        // Action 0 means cancel and 1 means confirm, matching the switch in UpdateClickListener.
        dialogBinding.tvCancel.setOnClickListener(new UpdateClickListener(controller, callback, 0));
        dialogBinding.tvConfirm.setOnClickListener(new UpdateClickListener(controller, callback, 1));
        // Focus goes to confirm, which also carries BackKeyListener, so Back is caught there
        // during a forced update.
        dialogBinding.tvConfirm.requestFocus();
    }
}
