package ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import favorites.LiveSettings

/** Styling helpers for the mobile screens' views. */
object ViewUtils {

    /**
     * Marks view as the screen's app bar: it grows to 56dp plus the status bar and cutout inset,
     * which it takes as top padding so its content sits below the bar.
     */
    @JvmStatic
    fun setUp(view: View) {
        // The tag is set before styling the parent, so this bar is skipped there.
        view.tag = "mobile_app_bar"
        (view.parent as? View)?.let { LiveSettings.applyTextSpacingRecursive(it) }
        ViewCompat.setOnApplyWindowInsetsListener(view) { header, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()).top
            val params = header.layoutParams
            params.height = LiveSettings.dpToPx(header.context, 56f) + top
            header.layoutParams = params
            header.setPadding(header.paddingLeft, top, header.paddingRight, 0)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Applies the density-based letter spacing to every text in view's subtree. */
    @JvmStatic
    fun applyStyle(view: View) {
        LiveSettings.applyTextSpacingRecursive(view)
    }
}
