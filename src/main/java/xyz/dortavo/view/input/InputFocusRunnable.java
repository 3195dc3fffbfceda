/*
 * Deferred focus work for the input view. Mode 0 focuses the first child of inputGrid, and any
 * other mode focuses inputPreview and asks for the soft keyboard.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


public final class InputFocusRunnable implements Runnable {

    public final InputView inputView;

    public final int mode;

    public InputFocusRunnable(InputView inputView, int mode) {
        this.mode = mode;
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                View view = inputView.binding.inputGrid.getChildAt(0);
                // getChildAt returns null when the grid has no children, and then the focus
                // request is skipped.
                if (view != null) {
                    view.requestFocus();
                }
                break;
            }
            default: {
                InputView targetView = inputView;
                // This runs the same steps as InputClickListener mode 0 and then also requests the
                // keyboard. SHOW_IMPLICIT marks the request as not made explicitly by the user.
                targetView.binding.inputPreview.setFocusable(true);
                targetView.binding.inputPreview.setFocusableInTouchMode(true);
                targetView.binding.inputPreview.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(targetView.binding.inputPreview, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            }
        }
    }
}
