/*
 * Re-exposes the widget package's ShowChangeLayout under xyz.dortavo.view, forwarding both
 * standard view constructors.
 */
package xyz.dortavo.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShowChangeLayout extends xyz.dortavo.view.widget.ShowChangeLayout {
    public ShowChangeLayout(Context context) {
        super(context);
    }

    public ShowChangeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
