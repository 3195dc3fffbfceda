/*
 * Runs a deferred focus step for InputView, chosen by action code. Code 0 moves focus to the first
 * child of the input grid, if there is one. Any other code makes the preview field focusable,
 * focuses it and asks the input method to show the soft keyboard.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


public final class InputViewPostRunnable implements Runnable {
    public final int action;

    public final InputView inputView;

    public InputViewPostRunnable(InputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                View childAt = this.inputView.binding.inputGrid.getChildAt(0);
                // getChildAt returns null for an empty grid, so the request is skipped.
                if (childAt != null) {
                    childAt.requestFocus();
                }
                break;
            default:
                InputView inputView = this.inputView;
                // Focus listener action 0 clears focusability on blur, and requestFocus fails on
                // an unfocusable view, so focusability is restored first.
                inputView.binding.inputPreview.setFocusable(true);
                inputView.binding.inputPreview.setFocusableInTouchMode(true);
                inputView.binding.inputPreview.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputView.binding.inputPreview, InputMethodManager.SHOW_IMPLICIT);
                    break;
                }
                break;
        }
    }
}
