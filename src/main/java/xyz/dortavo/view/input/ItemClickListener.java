/*
 * Click listener bound to one adapter position that forwards the click, with that position, to the
 * adapter's itemListener.
 */
package xyz.dortavo.view.input;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final InputAdapter adapter;
    public final int position;

    public ItemClickListener(InputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // itemListener is read at click time, so it must be set by then.
        adapter.itemListener.onItemClick(v, this.position);
    }
}
