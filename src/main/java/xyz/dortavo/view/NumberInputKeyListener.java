/*
 * Forwards each key event on the attached view to the number input view and always returns false,
 * so the event is never consumed here and still goes on to the view's default key handling.
 */
package xyz.dortavo.view;

import android.view.KeyEvent;
import android.view.View;

public final class NumberInputKeyListener implements View.OnKeyListener {
    public final int variant;
    public final NumberInputView numberInputView;

    public NumberInputKeyListener(NumberInputView numberInputView, int variant) {
        this.variant = variant;
        this.numberInputView = numberInputView;
    }

    @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
        numberInputView.handleKey(keyCode, event);
        return false;
    }
}
