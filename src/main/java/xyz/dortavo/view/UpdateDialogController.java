/*
 * Wraps the dialog.update controller so callers work with this class's type: show adapts the
 * caller's Listener to the delegate's listener, and dismiss, setProgress and showProgress forward
 * straight to the delegate. Cancel clicks pass through unchanged, while confirm clicks hand the
 * caller this wrapper instead of the delegate. A null listener makes both clicks no-ops.
 */
package xyz.dortavo.view;

import android.app.Activity;

public final class UpdateDialogController {
    public interface Listener {
        default void onCancelClick() {
        }

        void onConfirmClick(xyz.dortavo.view.UpdateDialogController dialog);
    }

    public final xyz.dortavo.view.dialog.update.UpdateDialogController delegate;

    public UpdateDialogController(xyz.dortavo.view.dialog.update.UpdateDialogController delegate) {
        this.delegate = delegate;
    }

    public static xyz.dortavo.view.UpdateDialogController show(
            Activity activity,
            boolean forceUpdate,
            String updateInfoJson,
            String apkDownloadUrl,
            Listener listener
    ) {
        // The one-element array lets the anonymous listener reach the wrapper, which exists only
        // after the delegate's show returns; a confirm reported during show would pass null.
        xyz.dortavo.view.UpdateDialogController[] controllerSlot = new xyz.dortavo.view.UpdateDialogController[1];
        xyz.dortavo.view.dialog.update.UpdateDialogController.Listener delegateListener = new xyz.dortavo.view.dialog.update.UpdateDialogController.Listener() {
            @Override
            public void onCancelClick() {
                if (listener != null) listener.onCancelClick();
            }

            @Override
            public void onConfirmClick(xyz.dortavo.view.dialog.update.UpdateDialogController dialog) {
                if (listener != null) listener.onConfirmClick(controllerSlot[0]);
            }
        };

        xyz.dortavo.view.dialog.update.UpdateDialogController delegate = xyz.dortavo.view.dialog.update.UpdateDialogController.show(
                activity,
                forceUpdate,
                updateInfoJson,
                apkDownloadUrl,
                delegateListener
        );
        controllerSlot[0] = new xyz.dortavo.view.UpdateDialogController(delegate);
        return controllerSlot[0];
    }

    public void dismiss() {
        delegate.dismiss();
    }

    public void setProgress(int progress) {
        delegate.setProgress(progress);
    }

    public void showProgress() {
        delegate.showProgress();
    }
}
