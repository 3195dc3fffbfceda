/*
 * Maps a keypad button's variant to an action on the number input view: variants 0 to 7 append the
 * same digit, 8 deletes, 9 appends "8", and any other value appends "9".
 */
package xyz.dortavo.view;

import android.view.View;

public final class NumberKeyClickListener implements View.OnClickListener {
    public final int variant;
    public final NumberInputView numberInputView;

    public NumberKeyClickListener(NumberInputView numberInputView, int variant) {
        this.variant = variant;
        this.numberInputView = numberInputView;
    }

    @Override public final void onClick(View v) {
        NumberInputView view = numberInputView;
        switch (variant) {
            case 0: view.appendDigit("0"); break;
            case 1: view.appendDigit("1"); break;
            case 2: view.appendDigit("2"); break;
            case 3: view.appendDigit("3"); break;
            case 4: view.appendDigit("4"); break;
            case 5: view.appendDigit("5"); break;
            case 6: view.appendDigit("6"); break;
            case 7: view.appendDigit("7"); break;
            case 8: {
                // Delete key: removes the last digit and reports the remaining input.
                StringBuilder builder = view.inputBuilder;
                int length = builder.length();
                // On empty input nothing is removed, but the listener is still called below with
                // an empty string.
                if (length > 0) {
                    builder.deleteCharAt(length - 1);
                }
                OnNumberInputListener listener = view.listener;
                if (listener != null) {
                    listener.onInput(builder.toString());
                }
                break;
            }
            // Variant 8 is taken by delete, so the digit 8 sits at variant 9 and the digit 9 at
            // the default.
            case 9: view.appendDigit("8"); break;
            default: view.appendDigit("9"); break;
        }
    }
}
