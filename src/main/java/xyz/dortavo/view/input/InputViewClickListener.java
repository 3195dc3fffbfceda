/*
 * Handles clicks on InputView's controls, with the action code picking the behaviour. Code 0
 * submits the preview text, 1 appends a space and 2 deletes the last character. Code 3 makes the
 * preview focusable and focuses it, and any other code posts InputViewPostRunnable action 1.
 */
package xyz.dortavo.view.input;

import android.view.View;

public final class InputViewClickListener implements View.OnClickListener {
    public final int action;

    public final InputView inputView;

    public InputViewClickListener(InputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Empty text is never passed to onDone.
                if (inputView.inputListener != null) {
                    String text = inputView.binding.inputPreview.getText().toString();
                    if (!text.isEmpty()) {
                        inputView.inputListener.onDone(text);
                    }
                }
                break;
            case 1:
                inputView.binding.inputPreview.append(" ");
                break;
            case 2:
                String query = inputView.binding.inputPreview.getText().toString();
                // Example: "abc" becomes "ab"; an empty preview is left as is.
                if (!query.isEmpty()) {
                    inputView.binding.inputPreview.setText(query.substring(0, query.length() - 1));
                }
                break;
            case 3:
                inputView.binding.inputPreview.setFocusable(true);
                inputView.binding.inputPreview.setFocusableInTouchMode(true);
                inputView.binding.inputPreview.requestFocus();
                break;
            default:
                // Posted rather than run now, so the focus and soft-keyboard request happen after
                // this click handling returns.
                inputView.binding.inputPreview.post(new InputViewPostRunnable(inputView, 1));
                break;
        }
    }
}
