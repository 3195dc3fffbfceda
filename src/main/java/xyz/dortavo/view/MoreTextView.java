/*
 * Makes the widget-package MoreTextView available in this package, passing both constructors
 * straight to it.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

public class MoreTextView extends xyz.dortavo.view.widget.MoreTextView {

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
