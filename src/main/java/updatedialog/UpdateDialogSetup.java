/*
 * Fills in a freshly built update dialog and wires its buttons and cancel handling. It first
 * stores the binding and dialog on the controller, which UpdateDialogTask later reads to show
 * progress or dismiss. Text comes from the given content and version, with string-resource
 * fallbacks, and both buttons get UpdateClickListener instances that share one listener. When
 * hideCancel is set, the cancel button and its divider are hidden and Back is consumed while
 * confirm has focus.
 */
package updatedialog;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import dialog.ItemDialog;

import xyz.dortavo.view.R;
import xyz.dortavo.view.UiUtils;
import xyz.dortavo.view.ViewRuntime;
import xyz.dortavo.view.databinding.LayoutCustomUpdateDialogBinding;
import xyz.dortavo.view.dialog.BindingDialogBuilder;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateDialogSetup implements BindingDialogBuilder.DialogSetup {

    public final UpdateDialogController controller;
    public final UpdateDialogController.Listener listener;
    public final boolean hideCancel;
    public final String content;
    public final String version;

    public UpdateDialogSetup(UpdateDialogController controller, UpdateDialogController.Listener listener,
                      boolean hideCancel, String content, String version) {
        this.controller = controller;
        this.listener = listener;
        this.hideCancel = hideCancel;
        this.content = content;
        this.version = version;
    }

    @Override
    public void setup(ViewBinding binding1, ItemDialog dialog) {
        LayoutCustomUpdateDialogBinding dialogBinding = (LayoutCustomUpdateDialogBinding) binding1;
        UpdateDialogController controller = this.controller;

        // Must happen before any UpdateDialogTask runs, since that task does nothing while the
        // binding or dialog is null.
        controller.binding = dialogBinding;
        controller.dialog = dialog;

        // Cancelling the dialog reports onCancelClick to the same listener the cancel button uses,
        // through kind 0 of CancelClickListener.
        dialog.setOnCancelListener(new CancelClickListener(this.listener, 0));

        boolean hideCancel = this.hideCancel;
        if (hideCancel) {
            dialogBinding.tvCancel.setVisibility(View.GONE);
            dialogBinding.vDialogLine.setVisibility(View.GONE);
        }
        String content = this.content;
        Context context = controller.activity;
        // Null or empty content falls back to the default update text.
        if (content != null && !content.isEmpty()) {
            dialogBinding.tvDialogContent.setText(content);
        } else {
            dialogBinding.tvDialogContent.setText(context.getString(R.string.app_update_content));
        }
        dialogBinding.tvCancel.setText(context.getString(R.string.later));
        dialogBinding.tvConfirm.setText(context.getString(R.string.app_update_btn));
        // A version of "2.1" shows as "V2.1".
        dialogBinding.tvDialogVersion.setText("V" + version);
        dialogBinding.tvConfirm.setOnKeyListener(new BackKeyListener(hideCancel));
        dialogBinding.tvCancel.setBackgroundResource(R.drawable.selector_dialog);
        dialogBinding.tvConfirm.setBackgroundResource(R.drawable.selector_dialog);

        // On a tablet both buttons are made unfocusable, and confirm gets the theme's main text
        // color, with white passed as the fallback, on a gold background.
        if (ViewRuntime.isTablet()) {
            UiUtils.setUnFocusable(dialogBinding.tvConfirm);
            UiUtils.setUnFocusable(dialogBinding.tvCancel);
            dialogBinding.tvConfirm.setTextColor(UiUtils.resolveThemeColor(context,
                    R.attr.streamMainTextColor, context.getResources().getColor(R.color.white)));
            dialogBinding.tvConfirm.setBackgroundResource(R.drawable.shape_radius_gold);
        }
        dialogBinding.tvCancel.setOnClickListener(new UpdateClickListener(controller, this.listener, 0));
        dialogBinding.tvConfirm.setOnClickListener(new UpdateClickListener(controller, this.listener, 1));
        dialogBinding.tvConfirm.requestFocus();
    }
}
