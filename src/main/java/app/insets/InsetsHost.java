/*
 * Sets up shared state for window inset handling on one container: the entry list, the current
 * background color and a hidden child view that receives inset events.
 */
package app.insets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import listeners.ApplyInsetsListener;

public final class InsetsHost {
    public final ArrayList<OwnerEntry> entries = new ArrayList<>();
    public Insets insets = Insets.NONE;
    public Insets lastInsets = Insets.NONE;
    public int backgroundColor;
    public final ColorWatcherView view;

    public InsetsHost(ViewGroup group) {
        Drawable bg = group.getBackground();
        this.backgroundColor = bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : 0;
        ColorWatcherView colorView = new ColorWatcherView(this, group.getContext(), group);
        this.view = colorView;
        // The view only receives callbacks, so it is marked as not drawing.
        colorView.setWillNotDraw(true);
        ApplyInsetsListener insetsListener = new ApplyInsetsListener(this, 13);
        ViewCompat.setOnApplyWindowInsetsListener(this.view, insetsListener);
        ViewCompat.setWindowInsetsAnimationCallback(this.view, new InsetsListener(this));
        // Index 0 puts it first among the container's children.
        group.addView(this.view, 0);
    }
}
