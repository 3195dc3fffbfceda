package systembars;

import android.view.Window;

import androidx.annotation.RequiresApi;

/**
 * Bar styling that needs API 29.
 */
public final class SystemBarStyler {

    // Stops the system from drawing a scrim behind the transparent bars.
    @RequiresApi(29)
    public static void applyApi29(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
