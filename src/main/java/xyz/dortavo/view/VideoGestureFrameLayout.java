/*
 * Exposes the widget package's VideoGestureFrameLayout under this package, adding nothing beyond
 * its two constructors.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

public class VideoGestureFrameLayout extends xyz.dortavo.view.widget.VideoGestureFrameLayout {

    public VideoGestureFrameLayout(Context context) {
        super(context);
    }

    public VideoGestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
