/*
 * Gives focus to one row of the series dialog's episode list and is meant to be posted to the UI
 * thread. Mode 0 looks position up among the list's attached child views, counting from the first
 * child. Any other mode asks the layout manager for that adapter position. In both modes a row
 * that isn't found gets no focus and nothing throws.
 */
package app.episode;

import android.view.View;

import java.util.Objects;

import app.ui.binding.LayoutDialogSelectSeriesBinding;

public final class FocusViewRunnable implements Runnable {
    public final LayoutDialogSelectSeriesBinding binding;
    public final int position;
    public final int mode;

    public FocusViewRunnable(LayoutDialogSelectSeriesBinding binding, int position, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                View target = binding.rvEpisode.getChildAt(position);
                if (target != null) target.requestFocus();
                break;
            }
            default: {
                View view = Objects.requireNonNull(binding.rvEpisode.getLayoutManager()).findViewByPosition(position);
                if (view != null) view.requestFocus();
                break;
            }
        }
    }
}
