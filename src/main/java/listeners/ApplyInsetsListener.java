package listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.insets.InsetsHost;

/**
 * Window insets listener whose kind picks the target it serves. Kind 13: an InsetsHost, whose
 * watcher view reports the system bar insets (type mask 519) shown now and the ones it would show
 * if every bar were visible.
 */
public final class ApplyInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public ApplyInsetsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (kind) {
            default: {
                InsetsHost host = (InsetsHost) target;
                Insets insets = windowInsets.getInsets(519);
                Insets insetsIgnoringVisibility = windowInsets.getInsetsIgnoringVisibility(519);
                // The host keeps the last values, so only a real change replaces them.
                if (!insets.equals(host.insets) || !insetsIgnoringVisibility.equals(host.lastInsets)) {
                    host.insets = insets;
                    host.lastInsets = insetsIgnoringVisibility;
                }
                // Insets are passed on unconsumed.
                return windowInsets;
            }
        }
    }
}
