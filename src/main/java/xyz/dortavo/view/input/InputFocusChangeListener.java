/*
 * Reacts to focus changes on the input view's controls. Modes 0 and 2 and the default restyle the
 * space, delete or search key through updateKeyStyle, using the focused colour while focused and
 * the normal colour otherwise. Mode 1 manages the soft keyboard for inputPreview.
 */
package xyz.dortavo.view.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputFocusChangeListener
        implements View.OnFocusChangeListener {

    public final InputView inputView;

    public final int mode;

    public InputFocusChangeListener(InputView inputView, int mode) {
        this.mode = mode;
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View v, boolean focus) {
        InputView targetView = inputView;
        switch (mode) {
            case 0: {
                // All three key modes follow this pattern, and only the key view and its icon
                // differ.
                targetView.updateKeyStyle(targetView.binding.btnSpace, targetView.spaceIcon, focus ? targetView.focusedColor : targetView.normalColor);
                break;
            }
            case 1: {
                InputView targetView2 = inputView;
                // getSystemService may return null, so both keyboard calls below are guarded.
                InputMethodManager inputMethodManager = (InputMethodManager) targetView2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (focus) {
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(targetView2.binding.inputPreview, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else {
                    // On focus loss the field becomes unfocusable again. It regains focus only
                    // through a path that switches focusability back on, such as
                    // InputClickListener mode 0 or InputFocusRunnable mode 1.
                    targetView2.binding.inputPreview.setFocusable(false);
                    targetView2.binding.inputPreview.setFocusableInTouchMode(false);
                    if (inputMethodManager != null) {
                        // The keyboard is hidden using the field's own window token.
                        inputMethodManager.hideSoftInputFromWindow(targetView2.binding.inputPreview.getWindowToken(), 0);
                    }
                }
                break;
            }
            case 2: {
                targetView.updateKeyStyle(targetView.binding.btnDelete, targetView.deleteIcon, focus ? targetView.focusedColor : targetView.normalColor);
                break;
            }
            default: {
                targetView.updateKeyStyle(targetView.binding.btnSearch, targetView.searchIcon, focus ? targetView.focusedColor : targetView.normalColor);
                break;
            }
        }
    }
}
