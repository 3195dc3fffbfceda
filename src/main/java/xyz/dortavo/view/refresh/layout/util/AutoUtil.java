/*
 * Converts dp to whole pixels with the system density; adding 0.5 rounds the result, so 3 dp at
 * density 1.5 gives 5 px.
 */
package xyz.dortavo.view.refresh.layout.util;

import android.content.res.Resources;

public final class AutoUtil {
    private AutoUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
