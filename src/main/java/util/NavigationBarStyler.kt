package util

import android.view.Window

/**
 * Window helper called by BaseActivity on phones from Android 10, after the navigation bar takes
 * the background colour.
 */
object NavigationBarStyler {
    /**
     * Keeps the system from drawing its own contrast scrim over the coloured navigation bar.
     */
    @JvmStatic
    fun setupNavigationBar(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
