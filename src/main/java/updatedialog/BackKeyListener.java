/*
 * Consumes the Back key-down on the view it is set on, but only when enabled, so the key goes no
 * further; every other key and action passes through.
 */
package updatedialog;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final boolean enabled;

    public BackKeyListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return this.enabled && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
