/*
 * Two-step runnable for the feedback popup: mode 0, run on a worker thread, posts a mode 1 copy to
 * the UI thread, and that copy shows the success toast and closes the popup.
 */
package xyz.zenvevik.mobile.player.view;

import android.widget.Toast;

import org.drive_hunter.R;

public final class FeedbackSubmitRunnable implements Runnable {
    public final int mode;
    public final FeedbackPopActivity activity;

    public FeedbackSubmitRunnable(FeedbackPopActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                this.activity.runOnUiThread(new FeedbackSubmitRunnable(this.activity, 1));
            }
            default -> {
                // The toast is built from the application context, whose lifetime does not end
                // with the finish() call that follows.
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            }
        }
    }
}
