/*
 * Keeps a target view's width in step with the width of the view this listener observes, and
 * recomputes it on each layout change. Kind 0 fits the target inside the observed view's padding
 * and the target's own margins. Every other kind copies the full width.
 */
package xyz.zenvevik.mobile.home;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutWidthListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final View view;

    public LayoutWidthListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View target = this.view;
        switch (this.kind) {
            case 0: {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                // Example: with right minus left 400, padding of 16 on each side and margins of 8
                // on each side, the width is 352. The clamp at 0 keeps a narrow view from giving a
                // negative width.
                int max = Math.max(0, right - left - view.getPaddingLeft() - view.getPaddingRight() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin);
                // Params are written only on change, so an unchanged width causes no extra layout
                // request.
                if (marginLayoutParams.width != max) {
                    marginLayoutParams.width = max;
                    target.setLayoutParams(marginLayoutParams);
                }
                return;
            }
            case 1: {
                int width = target.getLayoutParams().width;
                // The params are changed in place, so requestLayout is needed for the new width to
                // take effect.
                int newWidth = right - left;
                if (width != newWidth) {
                    target.getLayoutParams().width = newWidth;
                    target.requestLayout();
                }
                return;
            }
            default: {
                int width = target.getLayoutParams().width;
                int newWidth = right - left;
                if (width != newWidth) {
                    target.getLayoutParams().width = newWidth;
                    target.requestLayout();
                }
                return;
            }
        }
    }
}
