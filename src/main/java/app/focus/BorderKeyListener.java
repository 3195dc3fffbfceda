package app.focus;

import android.view.View;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Border key handling for TV lists; the int kind picks the list. Kind 16 is the live channel
 * list: UP and DOWN at its ends are consumed so focus stays in the list, LEFT and RIGHT leave it.
 */
public final class BorderKeyListener implements TvRecyclerView.OnInBorderKeyEventListener {
    public final int kind;

    public BorderKeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onInBorderKeyEvent(int direction, View focused) {
        return direction == View.FOCUS_UP || direction == View.FOCUS_DOWN;
    }
}
