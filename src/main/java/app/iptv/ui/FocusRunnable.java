/*
 * Posted to give an EditText focus; kind 0 only requests focus, and any other kind also asks the
 * input method to show the soft keyboard.
 */
package app.iptv.ui;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusRunnable implements Runnable {

    public final int kind;

    public final EditText view;

    public FocusRunnable(EditText view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                view.requestFocus();
                break;
            }
            default: {
                View target = view;
                try {
                    target.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) target.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    IBinder windowToken = target.getWindowToken();
                    // The keyboard is requested only when the service is available and the view
                    // has a window token, that is, when it is attached to a window.
                    if (inputManager != null && windowToken != null) {
                        inputManager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                    }
                } catch (Throwable ignored) {
                    // showing the keyboard is best effort
                }
                break;
            }
        }
    }
}
