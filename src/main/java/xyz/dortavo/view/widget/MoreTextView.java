package xyz.dortavo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base of xyz.dortavo.view.MoreTextView. Only its two constructors are used; the body of the
 * original view is not in the tree, so it behaves as a plain TextView.
 */
public class MoreTextView extends TextView {

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
