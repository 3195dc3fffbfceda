/*
 * When run, requests focus on the given ConstraintLayout; the stored mode is kept, but every mode
 * takes the same branch.
 */
package app.settings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FocusLayoutTask implements Runnable {

    @Override
    public final void run() {
        switch (mode) {
            default:
                layout.requestFocus();
                return;
        }
    }

    public FocusLayoutTask(ConstraintLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    public final ConstraintLayout layout;
    public final int mode;
}
