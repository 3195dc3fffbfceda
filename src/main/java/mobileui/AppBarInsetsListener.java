package mobileui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the view's own padding and adds the system bar insets to it; the top inset is added only
 * while the status bar is shown.
 */
public final class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final int left;
    public final int top;
    public final boolean statusBarVisible;
    public final int right;
    public final int bottom;

    public AppBarInsetsListener(int left, int top, boolean statusBarVisible, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.statusBarVisible = statusBarVisible;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(left + bars.left, top + (statusBarVisible ? bars.top : 0), right + bars.right, bottom + bars.bottom);
        return insets;
    }
}
