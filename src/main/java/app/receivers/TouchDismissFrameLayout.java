/*
 * Content frame that forwards key events to its WindowDelegate before normal dispatch. It closes
 * the delegate's panel 0 when a touch goes down outside its bounds.
 */
package app.receivers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import resources.DrawableLoader;
import themes.ThemedContext;

public final class TouchDismissFrameLayout extends ContentFrameLayout {

    public final WindowDelegate dialog;

    public TouchDismissFrameLayout(final WindowDelegate dialog, final ThemedContext context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        return this.dialog.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. A 5-pixel margin still counts as inside: with width 300, a down
        // at x 305 passes through, while one at x 306 closes the panel and consumes the event.
        if (motionEvent.getAction() == 0) {
            final int x = (int)motionEvent.getX();
            final int y = (int)motionEvent.getY();
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                final WindowDelegate dialog = this.dialog;
                dialog.closePanel(dialog.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(final int resId) {
        // Loads through DrawableLoader with this view's context rather than the default resource
        // lookup.
        this.setBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(), resId));
    }
}
