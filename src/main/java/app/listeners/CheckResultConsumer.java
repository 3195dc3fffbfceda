/*
 * Decides where a video tap leads once the plan check result arrives. With an active plan,
 * runCheckedAction receives a runnable that opens the player and keeps this activity; otherwise
 * the preview screen is started with the same id, source type and extras.
 */
package app.listeners;

public final class CheckResultConsumer implements java.util.function.Consumer<Object> {
    public final android.app.Activity activity;
    public final int videoId;
    public final int sourceType;
    public final android.os.Bundle extras;

    public CheckResultConsumer(android.app.Activity activity, int videoId, int sourceType, android.os.Bundle extras) {
        this.activity = activity;
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.extras = extras;
    }

    @Override
    public void accept(Object result) {
        if (com.bumptech.glide.MobileNavHelpers.isPlanActive((xyz.dortavo.utils.entity.CheckResultEntity) result)) {
            com.bumptech.glide.MobileNavHelpers.runCheckedAction(activity, new app.listeners.ActivityFinishRunnable(activity, videoId, sourceType, extras, 0));
        } else {
            final android.content.Intent intent = new android.content.Intent(activity, xyz.zenvevik.mobile.catalog.MobileVideoPreviewActivity.class);
            // The bundle is copied first, so the id and sourceType put afterwards replace any keys
            // of the same name in it.
            if (extras != null) intent.putExtras(extras);
            activity.startActivity(intent.putExtra("id", videoId).putExtra("sourceType", sourceType));
        }
    }
}
