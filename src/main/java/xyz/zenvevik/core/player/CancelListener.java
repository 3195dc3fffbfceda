package xyz.zenvevik.core.player;

import android.content.DialogInterface;

import callback.ActionCallback;

/**
 * Both kinds behave the same. A cancel calls onCancelClick when a listener was given, and with a
 * null listener the cancel does nothing.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final ActionCallback listener;

    public CancelListener(ActionCallback listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
            default:
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
        }
    }
}
