/*
 * Blocks chosen D-pad directions on a view by returning true for their key-down events, which
 * stops focus from moving that way. Kind picks the set of directions, and key-up events are never
 * consumed.
 */
package app.player.dialog;

import android.view.KeyEvent;
import android.view.View;

import xyz.zenvevik.feature.vod.player.view.CustomSeekView;
import xyz.dortavo.view.UiUtils;

public final class DpadKeyListener implements View.OnKeyListener {
    // Selects which set of keys this listener consumes.
    public final int kind;

    public DpadKeyListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Returning true swallows Up so focus cannot leave
                // the seek bar upward.
                return keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Kind 1 blocks Up exactly like kind 0.
            case 1:
                return keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Kind 2 blocks both horizontal moves and leaves Up and Down free.
            case 2:
                return UiUtils.isDpadLeft(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN || UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Kind 3 blocks Right, Down and Up, so only Left can move focus.
            case 3:
                return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Kind 4 blocks Right and Up; Left and Down still move focus.
            case 4:
                return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Kinds 5 and 6 block only Right.
            case 5:
                return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            case 6:
                return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            // Any kind above 6 lands here and consumes right and down.
            default:
                return UiUtils.isDpadRight(keyCode) && keyEvent.getAction() == KeyEvent.ACTION_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        }
    }
}
