/*
 * Handles clicks on the update dialog's two buttons: kind 0 is the cancel button and any other
 * kind is the confirm button.
 */
package updatedialog;

import android.view.View;

import xyz.dortavo.view.dialog.update.UpdateDialogController;

public final class UpdateClickListener implements View.OnClickListener {

    public final UpdateDialogController controller;
    public final UpdateDialogController.Listener listener;
    public final int kind;

    public UpdateClickListener(UpdateDialogController controller, UpdateDialogController.Listener listener, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Cancel dismisses the dialog before telling the listener.
                this.controller.dismiss();
                UpdateDialogController.Listener listener = this.listener;
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
            default:
                UpdateDialogController controller = this.controller;
                listener = this.listener;
                if (listener != null) {
                    // Confirm passes the controller to the listener and leaves the dialog open;
                    // any dismissal or progress display is up to the listener.
                    listener.onConfirmClick(controller);
                }
                break;
        }
    }
}
