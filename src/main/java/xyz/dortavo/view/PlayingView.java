/*
 * Makes the widget-package PlayingView available in this package; each of its three constructors
 * hands its arguments unchanged to the matching superclass constructor.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class PlayingView
        extends xyz.dortavo.view.widget.PlayingView {

    public PlayingView(Context context) {
        super(context);
    }

    public PlayingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
