package xyz.zenvevik.mobile.player.view;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;


/**
 * Item-click listener that plays haptic feedback and hands the click on to target; the mode
 * values its callers pass all take this path.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {

    // Haptic feedback, then the click goes on to target.
    public final int mode;
    public final Object target;

    public ItemClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            default -> {
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                ((AdapterView.OnItemClickListener) target).onItemClick(parent, view, position, id);
            }
        }
    }
}
