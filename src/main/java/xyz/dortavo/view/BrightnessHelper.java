/*
 * Alias for widget.BrightnessHelper that passes the context to its constructor.
 */
package xyz.dortavo.view;

import android.content.Context;

public class BrightnessHelper extends xyz.dortavo.view.widget.BrightnessHelper {
    public BrightnessHelper(Context context) {
        super(context);
    }
}
