/*
 * Returns true from every long click, so the view reports the long press as handled.
 */
package xyz.dortavo.view.widget;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public ConsumeLongClickListener() {
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
