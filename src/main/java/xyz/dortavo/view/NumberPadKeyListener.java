/*
 * Forwards every key event from a number pad key to NumberInputView.handleKey. Every case makes
 * the same call, so the stored action code has no effect on behaviour.
 */
package xyz.dortavo.view;

import android.view.KeyEvent;
import android.view.View;

public final class NumberPadKeyListener implements View.OnKeyListener {
    /**
     * Stored for symmetry with the click listener; no branch reads it differently.
     */
    public final int action;
    public final NumberInputView inputView;

    public NumberPadKeyListener(NumberInputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int action = this.action;
        NumberInputView numberInputView = this.inputView;
        // All eleven branches are identical; adding a key-specific branch here is the place to
        // give codes meaning.
        switch (action) {
            case 0:
                numberInputView.handleKey(keyCode, keyEvent);
                // Returning false leaves the event unconsumed, so the view's own key handling and
                // focus movement still run after handleKey.
                return false;
            case 1:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 2:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 3:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 4:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 5:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 6:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 7:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 8:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            case 9:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
            default:
                numberInputView.handleKey(keyCode, keyEvent);
                return false;
        }
    }
}
