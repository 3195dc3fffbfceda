/*
 * Forwards key events from one match row to its MatchAdapter's itemListener, tagged with the
 * position bound to the row; the listener is read at each key press, so one set after binding
 * still receives keys.
 */
package app.sports;

import android.view.KeyEvent;
import android.view.View;

public final class ItemKeyListener implements View.OnKeyListener {

    public final MatchAdapter holder;
    public final int position;

    /**
     * Constructor
     *
     * @param position The position of the item in the RecyclerView.
     */
    public ItemKeyListener(MatchAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        MatchItemListener listener = holder.itemListener;
        if(null != listener) {
            return listener.onItemKey(v, keyCode, event, this.position);
        }
        // With no listener the key is left unhandled and goes on to default focus handling.
        return false;
    }

}
