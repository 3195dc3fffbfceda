/*
 * Key listener for the input view that turns left and right presses into calls on its
 * OnInputListener, using isLeftKey and isRightKey to classify key codes. Mode 0 handles right
 * only, the default handles left only, and mode 1 handles both and also consumes down-arrow
 * presses. Only ACTION_DOWN events are acted on, and every key-up returns false, so it continues
 * through normal dispatch.
 */
package xyz.dortavo.view.input;

import android.view.KeyEvent;
import android.view.View;

public final class InputKeyListener implements View.OnKeyListener {

    public final InputView inputView;
    public final int mode;

    public InputKeyListener(InputView inputView, int mode) {
        this.mode = mode;
        this.inputView = inputView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                InputView targetView = inputView;
                // In mode 0 the listener's return value decides whether the event is consumed.
                // With no listener it is not consumed.
                boolean isKeyDown = targetView.isRightKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN;
                boolean ret = false;
                if (isKeyDown) {
                    OnInputListener listener = targetView.inputListener;
                    if (listener != null) {
                        ret = listener.onKeyRight(view);
                    }
                    return ret;
                }
                return ret;
            }
            case 1: {
                InputView targetView = inputView;
                // Swallow DPAD down presses
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Only the down action is swallowed. The matching up event falls through the
                    // checks below and returns false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                }
                // A left press is consumed whenever a listener exists, because onKeyLeft's result
                // is ignored. A right press instead returns whatever onKeyRight reports.
                if (targetView.isLeftKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    OnInputListener listener = targetView.inputListener;
                    if (listener != null) {
                        listener.onKeyLeft(view);
                        return true;
                    }
                }
                if (targetView.isRightKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    OnInputListener listener2 = targetView.inputListener;
                    if (listener2 != null) {
                        return listener2.onKeyRight(view);
                    }
                }
                return false;
            }
            default: {
                InputView targetView = inputView;
                // The default mode handles left presses the same way mode 1 does, and it returns
                // false when no listener is set.
                boolean isKeyDown = targetView.isLeftKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN;
                boolean ret = false;
                if (isKeyDown) {
                    OnInputListener listener = targetView.inputListener;
                    if (listener != null) {
                        listener.onKeyLeft(view);
                        return true;
                    }
                    return ret;
                }
                return ret;
            }
        }
    }
}
