/*
 * Opens the video player for the stored video id, source type and extras when run. Kind 0 leaves
 * the calling activity open, while any other kind also finishes it once the player has been
 * requested.
 */
package app.listeners;

public final class ActivityFinishRunnable implements java.lang.Runnable {
    /**
     * 0 keeps the activity; any other value finishes it after the player is opened.
     */
    public final int kind;
    public final android.app.Activity activity;
    public final int videoId;
    public final int sourceType;
    public final android.os.Bundle extras;

    public ActivityFinishRunnable(android.app.Activity activity, int videoId, int sourceType, android.os.Bundle extras, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.videoId = videoId;
        this.sourceType = sourceType;
        this.extras = extras;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                com.bumptech.glide.MobileNavHelpers.openVideoPlayer(activity, videoId, sourceType, extras);
                break;
            }
            default: {
                com.bumptech.glide.MobileNavHelpers.openVideoPlayer(activity, videoId, sourceType, extras);
                activity.finish();
                break;
            }
        }
    }
}
