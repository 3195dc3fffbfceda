package xyz.dortavo.view.input;

import android.view.View;

/**
 * Callbacks from InputView; onKeyRight's result decides whether the key is consumed.
 */
public interface OnInputListener {
    void onInput(String text);

    boolean onKeyRight(View v);

    void onKeyLeft(View v);

    void onDone(String text);

}
