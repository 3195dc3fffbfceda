/*
 * Click handler for the feedback popup by mode: 0 closes it, and any other value checks the
 * feedback text and, when it is not empty, starts FeedbackSubmitRunnable in mode 0 on a new
 * thread.
 */
package xyz.zenvevik.mobile.player.view;

import android.view.View;
import android.widget.Toast;

import org.drive_hunter.R;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;

    public final FeedbackPopActivity activity;

    public FeedbackClickListener(FeedbackPopActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 -> {
                this.activity.finish();
            }
            default -> {
                // Empty input only shows the input-hint toast and leaves the popup open.
                if (this.activity.dialogBinding.etFeedback.getText().toString().isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.input_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new FeedbackSubmitRunnable(this.activity, 0)).start();
            }
        }
    }
}
