/*
 * Forwards key events from a view to the controller's onKeyEvent. The value that method returns
 * decides whether the event counts as handled.
 */
package app.live2;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key event listener for player view.
 */
public final class PlayerKeyListener implements View.OnKeyListener {

    public final int kind;
    public final LivePlaybackController owner;

    public PlayerKeyListener(LivePlaybackController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every kind, including values outside 0 to 3, takes the same path, so kind has no effect
        // on the result.
        switch (kind) {
            case 0:
                return this.owner.onKeyEvent(keyCode, event);
            case 1:
                return this.owner.onKeyEvent(keyCode, event);
            case 2:
                return this.owner.onKeyEvent(keyCode, event);
            case 3:
                return this.owner.onKeyEvent(keyCode, event);
            default:
                return this.owner.onKeyEvent(keyCode, event);
        }
    }
}
