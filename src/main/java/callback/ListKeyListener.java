package callback;

import android.view.KeyEvent;
import android.view.View;

/**
 * Gets a key pressed on an item of a tag row list: the item view, key code and event, the item's
 * position in its row and the row's position. True consumes the key.
 */
public interface ListKeyListener {
    boolean onKey(View view, int keyCode, KeyEvent keyEvent, int position, int row);
}
