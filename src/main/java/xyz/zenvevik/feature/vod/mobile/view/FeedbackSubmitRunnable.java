/*
 * Completes a feedback submit in two steps. Type 0, run on a worker thread, posts a type 1
 * instance to the UI thread. Type 1 then shows the success toast and finishes the activity.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.widget.Toast;

import org.drive_hunter.R;

public final class FeedbackSubmitRunnable implements Runnable {
    public final FeedbackPopActivity activity;
    public final int type;

    public FeedbackSubmitRunnable(FeedbackPopActivity feedbackPopActivity, int type) {
        this.type = type;
        this.activity = feedbackPopActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FeedbackPopActivity feedbackPopActivity = this.activity;
        switch (this.type) {
            case 0:
                feedbackPopActivity.runOnUiThread(new FeedbackSubmitRunnable(feedbackPopActivity, 1));
                return;
            default:
                // The toast uses the application context, which outlives the activity finished on
                // the next line.
                Toast.makeText(feedbackPopActivity.getApplicationContext(), feedbackPopActivity.getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
                feedbackPopActivity.finish();
                return;
        }
    }
}
