/*
 * Routes taps on the preview screen by action code. 0 finishes the activity, 1 calls
 * refreshPlanOrLogin, 2 through 4 all call requireLogin, and any other code opens the feedback
 * screen.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.view.View;

import xyz.zenvevik.feature.vod.mobile.view.FeedbackPopActivity;

public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final MobileVideoPreviewActivity activity;

    public PreviewClickListener(MobileVideoPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobileVideoPreviewActivity activity = this.activity;
        switch (this.action) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                activity.refreshPlanOrLogin();
            }
            case 2 -> {
                activity.requireLogin();
            }
            case 3 -> {
                activity.requireLogin();
            }
            case 4 -> {
                activity.requireLogin();
            }
            default -> {
                // Feedback opens only after videoInfo is loaded, with the id passed as a string
                // and the title as extras. A tap before that does nothing.
                if (activity.videoInfo != null) {
                    activity.startActivity(new Intent(activity, FeedbackPopActivity.class).putExtra("id", String.valueOf(activity.videoInfo.getId())).putExtra("title", activity.videoInfo.getTitle()));
                }
            }
        }
    }
}
