package listener;

import android.view.View;

/**
 * Told when an item inside one row of a row list is clicked.
 */
public interface ItemKeyListener {
    void onItemClick(View itemView, int row, int position);
}
