/*
 * Alias for widget.CircleProgressBar that exposes the plain constructor and the XML inflation
 * constructor, which takes an AttributeSet.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleProgressBar extends xyz.dortavo.view.widget.CircleProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
