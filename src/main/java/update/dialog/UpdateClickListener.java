/*
 * Handles clicks on the update dialog's buttons, chosen by the action number. Action 0 dismisses
 * the dialog and then reports a cancel. Any other value reports a confirm with the controller and
 * does not dismiss here. With a null listener, the cancel case only dismisses and the confirm case
 * does nothing.
 */
package update.dialog;

import android.view.View;

import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateClickListener implements View.OnClickListener {
    public final int action;
    public final UpdateDialogController controller;
    public final UpdateDialogController.Listener callback;

    public UpdateClickListener(UpdateDialogController controller, UpdateDialogController.Listener listener, int action) {
        this.action = action;
        this.controller = controller;
        this.callback = listener;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        UpdateDialogController.Listener callback = this.callback;
        UpdateDialogController controller = this.controller;
        switch (action) {
            case 0:
                controller.dismiss();
                if (callback != null) {
                    callback.onCancelClick();
                    return;
                }
                return;
            default:
                if (callback != null) {
                    callback.onConfirmClick(controller);
                    return;
                }
                return;
        }
    }
}
