/*
 * Forwards every key event on the attached view to the controller's remote-key dispatcher,
 * whatever the kind. The returned boolean tells Android whether the key was consumed.
 */
package app.live.ui2;

import android.view.KeyEvent;
import android.view.View;

public final class PlayerKeyListener implements View.OnKeyListener {
    public final int kind;
    public final LivePlayerController controller;

    public PlayerKeyListener(LivePlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            default:
                return controller.dispatchRemoteKey(keyCode, event);
        }
    }
}
