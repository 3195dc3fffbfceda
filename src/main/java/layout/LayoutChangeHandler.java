package layout;

import android.view.View;

/**
 * Layout-change listener shared by several screens; {@code kind} selects which target it serves:
 * 3 is the trending header controller (on its list's parent), 4 the QR scan screen (on its body
 * layout).
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 3:
            case 4:
            default:
                // The callers only attach this listener; what it does on a layout pass for
                // kinds 3 and 4 is not shown by them, so it does nothing here.
                return;
        }
    }
}
