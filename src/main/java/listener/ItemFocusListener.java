package listener;

import android.view.View;

/**
 * Told when an item inside one row of a row list gains focus.
 */
public interface ItemFocusListener {
    void onItemFocused(View rowList, View itemView, int row, int position);
}
