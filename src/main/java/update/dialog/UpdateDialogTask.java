/*
 * Runs one of two update dialog steps on a controller. Action 0 dismisses the dialog if it is
 * showing. Any other value hides the button row, shows the progress row and resets progress to 0.
 */
package update.dialog;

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
        int action = this.action;
        UpdateDialogController controller = this.controller;
        switch (action) {
            case 0:
                // A null or already hidden dialog is left alone, so repeated runs do nothing more.
                if (controller.dialog != null && controller.dialog.isShowing()) {
                    controller.dialog.dismiss();
                }
                return;
            default:
                LayoutCustomUpdateDialogBinding layoutCustomUpdateDialogBinding = controller.binding;
                // The binding is null until setup has stored it, and in that case nothing changes.
                if (layoutCustomUpdateDialogBinding != null) {
                    layoutCustomUpdateDialogBinding.llDialogBtn.setVisibility(View.GONE);
                    controller.binding.llDialogProgress.setVisibility(View.VISIBLE);
                    controller.updateProgress(0);
                }
                return;
        }
    }
}
