/*
 * Stores all arguments for a player launch so the launch can run later as a Runnable, for example
 * after another step completes. The kind 0 path plays through PlayerActivity.checkAndPlay together
 * with the activity's showcaseEntity and flags the activity only on success; the kind 1 path
 * copies every field into an Intent and starts PlayerActivity for a result.
 */
package app.runnable;

import android.app.Activity;
import android.content.Intent;

import xyz.zenvevik.feature.vod.info.VodInfoActivity;
import xyz.zenvevik.feature.vod.player.PlayerActivity;

/**
 * The constructor used decides the kind. The VodInfoActivity constructor gives kind 0, which plays
 * through PlayerActivity.checkAndPlay. The other gives kind 1, which starts
 * PlayerActivity for local playback.
 */
public final class PlayRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String downloadId;
    public final int id;
    /**
     * Held as an int rather than a boolean and passed on unchanged to both launch paths.
     */
    public final int isHardwareDecode;
    public final int seekAtStart;
    public final int seriesId;
    public final Double subtitleDelay;
    public final String url;

    /**
     * Arguments in order are url, id, seriesId, seekAtStart, downloadId, subtitleDelay and
     * isHardwareDecode.
     */
    public PlayRunnable(VodInfoActivity vodInfoActivity, String str, int i, int i2, int i3, String str2, Double d, int i4) {
        this.kind = 0;
        this.activity = vodInfoActivity;
        this.url = str;
        this.id = i;
        this.seriesId = i2;
        this.seekAtStart = i3;
        this.downloadId = str2;
        this.subtitleDelay = d;
        this.isHardwareDecode = i4;
    }

    /**
     * Here the four ints come first, in the order id, seriesId, seekAtStart, isHardwareDecode,
     * followed by url and then downloadId; the two strings are easy to swap by mistake.
     */
    public PlayRunnable(int i, int i2, int i3, int i4, Activity activity, Double d, String str, String str2) {
        this.kind = 1;
        this.url = str;
        this.activity = activity;
        this.id = i;
        this.downloadId = str2;
        this.seriesId = i2;
        this.seekAtStart = i3;
        this.subtitleDelay = d;
        this.isHardwareDecode = i4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VodInfoActivity vodInfoActivity = (VodInfoActivity) this.activity;
                String str = this.url;
                int i = this.id;
                int i2 = this.seriesId;
                int i3 = this.seekAtStart;
                String str2 = this.downloadId;
                Double d = this.subtitleDelay;
                int i4 = this.isHardwareDecode;
                // skipPreloadRelease is set only when the activity is still alive and the play
                // action reports success.
                if (vodInfoActivity.isFinishing() || vodInfoActivity.isDestroyed() || !PlayerActivity.checkAndPlay(i, i2, i3, i4, vodInfoActivity, d, str, str2, vodInfoActivity.showcaseEntity)) {
                    return;
                }
                vodInfoActivity.skipPreloadRelease = true;
                return;
            default:
                // Without a url no Intent is built and nothing is started.
                if (this.url == null) {
                    return;
                }
                Activity activity = this.activity;
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("url", this.url);
                intent.putExtra("id", this.id);
                intent.putExtra("downloadId", this.downloadId);
                intent.putExtra("seriesId", this.seriesId);
                intent.putExtra("play_id", "");
                intent.putExtra("seekAtStart", this.seekAtStart);
                intent.putExtra("subtitleDelay", this.subtitleDelay);
                intent.putExtra("isHardwareDecode", this.isHardwareDecode);
                intent.putExtra("local", true);
                // The current time in milliseconds gives each launch's Intent a different value
                // for this key.
                intent.putExtra("unique_key", System.currentTimeMillis());
                // Request code 100 lets the calling activity recognise this launch's result in
                // onActivityResult.
                activity.startActivityForResult(intent, 100);
                return;
        }
    }
}
