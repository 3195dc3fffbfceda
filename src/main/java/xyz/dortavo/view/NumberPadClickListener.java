/*
 * Turns clicks on number pad keys into edits of a NumberInputView, with one listener instance per
 * key. The fixed action code picks the key: most codes append one digit through appendDigit.
 * Backspace instead edits the view's inputBuilder in place and reports the new text to its
 * listener.
 */
package xyz.dortavo.view;

import android.view.View;

public final class NumberPadClickListener implements View.OnClickListener {
    /**
     * Key selector fixed at construction; its mapping to digits is not the digit itself.
     */
    public final int action;
    public final NumberInputView inputView;

    public NumberPadClickListener(NumberInputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        NumberInputView numberInputView = this.inputView;
        // Code 0 appends "0", and codes 2 to 9 append the digit one below the code, so code 5
        // appends "4"; code 1 is backspace.
        switch (action) {
            case 0:
                numberInputView.appendDigit("0");
                return;
            case 1:
                // Backspace: drop the last digit and notify the listener.
                StringBuilder sb = numberInputView.inputBuilder;
                int length = sb.length();
                // The length check keeps deleteCharAt from throwing on empty input, but the
                // listener is still called, then with an empty string.
                if (length > 0) {
                    sb.deleteCharAt(length - 1);
                }
                OnNumberInputListener onNumberInputListener = numberInputView.listener;
                if (onNumberInputListener != null) {
                    onNumberInputListener.onInput(sb.toString());
                    return;
                }
                return;
            case 2:
                numberInputView.appendDigit("1");
                return;
            case 3:
                numberInputView.appendDigit("2");
                return;
            case 4:
                numberInputView.appendDigit("3");
                return;
            case 5:
                numberInputView.appendDigit("4");
                return;
            case 6:
                numberInputView.appendDigit("5");
                return;
            case 7:
                numberInputView.appendDigit("6");
                return;
            case 8:
                numberInputView.appendDigit("7");
                return;
            case 9:
                numberInputView.appendDigit("8");
                return;
            // Any code above 9, and any negative code, appends "9".
            default:
                numberInputView.appendDigit("9");
                return;
        }
    }
}
