/*
 * Makes the widget-package RoundImageView available in this package, passing each of the three
 * constructors' arguments straight to the superclass.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoundImageView
        extends xyz.dortavo.view.widget.RoundImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
