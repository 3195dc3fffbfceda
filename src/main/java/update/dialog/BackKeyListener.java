/*
 * Returns true, consuming the event, only for a Back ACTION_DOWN while forceUpdate is set. Any
 * other key or action, or a non-forced update, returns false so the event passes on.
 */
package update.dialog;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final boolean forceUpdate;

    public BackKeyListener(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        return forceUpdate && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
