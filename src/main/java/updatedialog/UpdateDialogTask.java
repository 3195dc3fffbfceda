/*
 * Runs one of two changes on the update dialog held by the controller: action 0 swaps the button
 * row for the progress row and resets the progress text to 0, and any other action dismisses the
 * dialog. Both do nothing until UpdateDialogSetup has stored the binding or dialog, and dismissal
 * is skipped when the dialog is not showing.
 */
package updatedialog;

import android.app.Dialog;
import android.view.View;

import xyz.dortavo.view.databinding.LayoutCustomUpdateDialogBinding;
import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateDialogTask implements Runnable {

    public final UpdateDialogController controller;
    public final int action;

    public UpdateDialogTask(UpdateDialogController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                UpdateDialogController controller = this.controller;
                LayoutCustomUpdateDialogBinding binding = controller.binding;
                if (binding != null) {
                    binding.llDialogBtn.setVisibility(View.GONE);
                    controller.binding.llDialogProgress.setVisibility(View.VISIBLE);
                    controller.updateProgressText(0);
                }
                break;

            default:
                controller = this.controller;
                Dialog dialog = controller.dialog;
                if (dialog != null && dialog.isShowing()) {
                    controller.dialog.dismiss();
                }
                break;
        }
    }
}
