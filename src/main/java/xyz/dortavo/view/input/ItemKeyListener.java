/*
 * Key listener bound to one adapter position. It hands every key event, with that position, to the
 * adapter's itemListener and returns its answer as whether the event was consumed.
 */
package xyz.dortavo.view.input;

import android.view.KeyEvent;
import android.view.View;

public final class ItemKeyListener
        implements View.OnKeyListener {
    public final InputAdapter adapter;
    public final int position;

    public ItemKeyListener(InputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // itemListener is read on every key event, so it must be non-null whenever keys arrive.
        return adapter.itemListener.onItemKey(v, keyCode, event, position);
    }
}
