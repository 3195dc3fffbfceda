/*
 * Consumes results for the preview screen, chosen by kind: either a plan-check result after
 * refreshPlanOrLogin, or a video picked from the similar grid.
 */
package xyz.zenvevik.mobile.catalog;

import android.content.Intent;
import android.os.Bundle;

import java.util.function.Consumer;

import app.listeners.ActivityFinishRunnable;

import app.roles.util.CompareUtils;

import xyz.dortavo.api.entity.VideoEntity;
import xyz.dortavo.utils.AppState;
import xyz.dortavo.utils.entity.CheckResultEntity;
import xyz.dortavo.view.UiUtils;

public final class VideoPreviewConsumer implements Consumer {
    public final MobileVideoPreviewActivity activity;
    public final int kind;

    public VideoPreviewConsumer(final MobileVideoPreviewActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0: plan check result, other: open the chosen similar video
    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                final CheckResultEntity checkResultEntity = (CheckResultEntity) obj;
                final MobileVideoPreviewActivity activity = this.activity;
                // Hides the progress dialog shown by refreshPlanOrLogin, whatever the result.
                UiUtils.setProgressDialog(activity, false);
                if (com.bumptech.glide.MobileNavHelpers.isPlanActive(checkResultEntity)) {
                    final int id = activity.videoInfo.getId();
                    final int sourceType = activity.sourceType;
                    final Bundle extras = activity.getIntent().getExtras();
                    // The plan is checked again against the app-wide stored result, and the device
                    // must not be unsupported. If either check fails, nothing happens beyond
                    // closing the dialog.
                    if (com.bumptech.glide.MobileNavHelpers.isPlanActive(AppState.getInstance().getCheckResult()) && !com.bumptech.glide.ConfigAndNotificationState.isDeviceUnsupported()) {
                        com.bumptech.glide.MobileNavHelpers.runCheckedAction(activity, new ActivityFinishRunnable(activity, id, sourceType, extras, 1));
                    }
                    return;
                }
                // If the fresh result shows no active plan, the subscription limit dialog appears
                // instead.
                CompareUtils.showSubscriptionLimitDialog(activity);
                return;
            default:
                final VideoEntity videoEntity = (VideoEntity) obj;
                final MobileVideoPreviewActivity activity2 = this.activity;
                // Opens the picked video with this screen's source type but none of its other
                // extras, then finishes. The back stack therefore holds one preview rather than a
                // chain of them.
                activity2.startActivity(new Intent(activity2, MobileVideoPreviewActivity.class).putExtra("id", videoEntity.getVideoId()).putExtra("sourceType", activity2.sourceType));
                activity2.finish();
        }
    }
}
