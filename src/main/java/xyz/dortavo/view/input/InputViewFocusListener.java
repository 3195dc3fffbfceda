/*
 * Reacts to focus changes on InputView's parts, chosen by action code. Code 0 watches the preview
 * field. Gaining focus asks the input method to show the soft keyboard, and losing it makes the
 * field unfocusable and hides the keyboard. Codes 1 and 2 and any other code restyle the delete,
 * search and space keys through updateKeyStyle, using focusedColor or normalColor.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputViewFocusListener implements View.OnFocusChangeListener {
    public final int action;

    public final InputView inputView;

    public InputViewFocusListener(InputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0:
                InputView inputView = this.inputView;
                InputMethodManager inputMethodManager = (InputMethodManager) inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    // A missing InputMethodManager just skips the keyboard call; focus handling
                    // still completes.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(inputView.binding.inputPreview, InputMethodManager.SHOW_IMPLICIT);
                        break;
                    }
                } else {
                    // With focusability cleared, D-pad navigation skips the preview until click
                    // action 3 or post action 1 turns it back on.
                    inputView.binding.inputPreview.setFocusable(false);
                    inputView.binding.inputPreview.setFocusableInTouchMode(false);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(inputView.binding.inputPreview.getWindowToken(), 0);
                        break;
                    }
                }
                break;
            case 1:
                InputView inputView2 = this.inputView;
                inputView2.updateKeyStyle(inputView2.binding.btnDelete, inputView2.deleteIcon, hasFocus ? inputView2.focusedColor : inputView2.normalColor);
                break;
            case 2:
                InputView inputView3 = this.inputView;
                inputView3.updateKeyStyle(inputView3.binding.btnSearch, inputView3.searchIcon, hasFocus ? inputView3.focusedColor : inputView3.normalColor);
                break;
            default:
                InputView inputView4 = this.inputView;
                inputView4.updateKeyStyle(inputView4.binding.btnSpace, inputView4.spaceIcon, hasFocus ? inputView4.focusedColor : inputView4.normalColor);
                break;
        }
    }
}
