/*
 * Handles D-pad keys for InputView, with the action code picking which keys count. Only
 * ACTION_DOWN is acted on. A left key always consumes the event after onKeyLeft, while a right key
 * returns whatever onKeyRight returns. Code 0 handles both sides and also swallows down presses;
 * code 1 handles only left, and any other code only right.
 */
package xyz.dortavo.view.input;

import android.view.KeyEvent;
import android.view.View;

public final class InputViewKeyListener implements View.OnKeyListener {
    public final int action;

    public final InputView inputView;

    public InputViewKeyListener(InputView inputView, int action) {
        this.action = action;
        this.inputView = inputView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.action) {
            case 0:
                InputView inputView = this.inputView;
                // 向下键按下时直接消费
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // With no inputListener set, left and right keys fall through to false, leaving
                // normal handling in place.
                if (inputView.isLeftKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && inputView.inputListener != null) {
                    inputView.inputListener.onKeyLeft(view);
                    return true;
                }
                if (inputView.isRightKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN && inputView.inputListener != null) {
                    return inputView.inputListener.onKeyRight(view);
                }
                return false;
            case 1:
                InputView inputView2 = this.inputView;
                if (!inputView2.isLeftKey(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || inputView2.inputListener == null) {
                    return false;
                }
                inputView2.inputListener.onKeyLeft(view);
                return true;
            default:
                InputView inputView3 = this.inputView;
                if (!inputView3.isRightKey(keyCode) || event.getAction() != KeyEvent.ACTION_DOWN || inputView3.inputListener == null) {
                    return false;
                }
                return inputView3.inputListener.onKeyRight(view);
        }
    }
}
