/*
 * Adapts the dialog package's UpdateDialogController.Listener to the view package's own listener,
 * forwarding confirm and cancel clicks only when a listener is set.
 */
package xyz.dortavo.view;

/**
 * Forwards the core dialog callbacks to the view-package listener.
 */
class UpdateDialogListenerBridge implements xyz.dortavo.view.dialog.update.UpdateDialogController.Listener {
        public final UpdateDialogController.Listener listener;
        /**
         * Only element 0 is read, at each confirm click, so the array needs at least one element
         * by then.
         */
        public final UpdateDialogController[] controllers;

    public UpdateDialogListenerBridge(UpdateDialogController.Listener listener, UpdateDialogController[] controllers) {
        this.listener = listener;
        this.controllers = controllers;
    }

    @Override
    public void onConfirmClick(xyz.dortavo.view.dialog.update.UpdateDialogController controller) {
        if (listener != null) {
            // Passes the view-package controller from the array instead of the dialog-package
            // controller received as the argument.
            listener.onConfirmClick(controllers[0]);
        }
    }

    @Override
    public void onCancelClick() {
        if (listener != null) {
            listener.onCancelClick();
        }
    }
}
