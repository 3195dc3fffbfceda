package listener;

import android.view.KeyEvent;
import android.view.View;

/**
 * Gets a key pressed on an item of one row of a row list; true consumes it.
 */
public interface ListKeyListener {
    boolean onItemKey(View itemView, int keyCode, KeyEvent event, int row, int position);
}
