package xyz.zenvevik.core.player;

import android.content.DialogInterface;

import callback.ActionCallback;

import callbacks.ConfirmListener;

import xyz.dortavo.view.dialog.update.UpdateDialogController;
import xyz.dortavo.view.listener.OnDialogSelectListener;

/**
 * Shared cancel handler; kind picks how listener is cast, so kind and listener type must match:
 * 2 a select-dialog listener, 3 the QR dialog's confirm listener, 6 the update dialog listener, any other kind an
 * ActionCallback. A cancel calls the listener's cancel method when a listener was given, and with a
 * null listener the cancel does nothing.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object listener;

    public CancelListener(Object listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 2:
                ((OnDialogSelectListener) listener).onCancelClick();
                break;
            case 3:
                ((ConfirmListener) listener).onCancel();
                break;
            case 6:
                ((UpdateDialogController.Listener) listener).onCancelClick();
                break;
            default:
                ((ActionCallback) listener).onCancelClick();
                break;
        }
    }
}
