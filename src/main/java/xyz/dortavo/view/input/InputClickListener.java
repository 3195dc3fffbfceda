/*
 * Handles clicks on the input view's keys, with mode choosing what happens to the inputPreview
 * field. The modes focus it now, post a deferred focus request, submit its text, append a space,
 * or delete its last character.
 */
package xyz.dortavo.view.input;

import android.view.View;

public final class InputClickListener implements View.OnClickListener {

    public final int mode;

    public final InputView inputView;

    public InputClickListener(InputView inputView, int mode) {
        this.mode = mode;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                InputView targetView = inputView;
                // Focusability is enabled first because requestFocus does nothing on a view that
                // is not focusable. Mode 1 of InputFocusChangeListener clears it again when focus
                // leaves.
                targetView.binding.inputPreview.setFocusable(true);
                targetView.binding.inputPreview.setFocusableInTouchMode(true);
                targetView.binding.inputPreview.requestFocus();
                break;
            }
            case 1: {
                InputView targetView2 = inputView;
                // Posting defers the work to the view's message queue, where InputFocusRunnable
                // mode 1 focuses the field and asks for the soft keyboard.
                targetView2.binding.inputPreview.post(new InputFocusRunnable(targetView2, 1));
                break;
            }
            case 2: {
                InputView targetView3 = inputView;
                // Nothing is submitted when no listener is set or the field is empty.
                if (targetView3.inputListener != null) {
                    String text = targetView3.binding.inputPreview.getText().toString();
                    if (!text.isEmpty()) {
                        targetView3.inputListener.onDone(text);
                    }
                }
                break;
            }
            case 3: {
                inputView.binding.inputPreview.append(" ");
                break;
            }
            default: {
                InputView targetView4 = inputView;
                String text2 = targetView4.binding.inputPreview.getText().toString();
                // Removes one trailing character, so "abc" becomes "ab". An empty field is left
                // alone, which avoids substring(0, -1).
                if (!text2.isEmpty()) {
                    targetView4.binding.inputPreview.setText(text2.substring(0, text2.length() - 1));
                    break;
                }
                break;
            }
        }
    }
}
