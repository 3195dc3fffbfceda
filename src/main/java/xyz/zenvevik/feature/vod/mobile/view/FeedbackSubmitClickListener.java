/*
 * Click handler for FeedbackPopActivity's buttons. Type 0 closes the screen. Any other type
 * submits: empty text shows the input hint toast and keeps the screen open; otherwise a
 * FeedbackSubmitRunnable is started on a new thread.
 */
package xyz.zenvevik.feature.vod.mobile.view;

import android.view.View;
import android.widget.Toast;

import org.drive_hunter.R;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final FeedbackPopActivity activity;
    public final int type;

    public FeedbackSubmitClickListener(FeedbackPopActivity feedbackPopActivity, int type) {
        this.type = type;
        this.activity = feedbackPopActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                if (this.activity.binding.edit.getText().toString().isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.input_hint), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The runnable's type 0 posts back to the UI thread, where the success toast
                    // is shown and the activity finishes.
                    new Thread(new FeedbackSubmitRunnable(this.activity, 0)).start();
                    return;
                }
        }
    }
}
