/*
 * Long-click listener that always returns true, marking each long click as consumed.
 */
package xyz.dortavo.view.widget;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(final View v) {
        return true;
    }
}
