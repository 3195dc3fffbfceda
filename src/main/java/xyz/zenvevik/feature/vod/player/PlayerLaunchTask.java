/*
 * Runnable that opens PlayerActivity for a result, with the video ids, start seek, subtitle delay,
 * decode mode and showcase item packed as intent extras. It does nothing when url is null, so a
 * caller may build it before the URL is known.
 */
package xyz.zenvevik.feature.vod.player;

import android.app.Activity;
import android.content.Intent;

import xyz.dortavo.api.database.entity.ShowcaseItems;

public final class PlayerLaunchTask implements Runnable {
    public final Activity activity;
    public final String playId;
    public final int seekAtStart;
    public final ShowcaseItems showcaseItem;
    public final Double subtitleDelay;
    public final String url;
    public final int id;
    public final int seriesId;
    public final int hardwareDecode;

    /**
     * The argument order differs from the field order: the four ints come first, then activity,
     * subtitleDelay, url, playId and the showcase item.
     */
    public PlayerLaunchTask(int id, int seriesId, int seekAtStart, int hardwareDecode, Activity activity, Double subtitleDelay, String url, String playId, ShowcaseItems showcaseItems) {
        this.url = url;
        this.activity = activity;
        this.id = id;
        this.seriesId = seriesId;
        this.playId = playId;
        this.seekAtStart = seekAtStart;
        this.subtitleDelay = subtitleDelay;
        this.hardwareDecode = hardwareDecode;
        this.showcaseItem = showcaseItems;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String url = this.url;
        if (url != null) {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, PlayerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("id", this.id);
            intent.putExtra("seriesId", this.seriesId);
            intent.putExtra("play_id", this.playId);
            intent.putExtra("seekAtStart", this.seekAtStart);
            // A Double matches the Serializable overload of putExtra, so the value is stored boxed
            // and a null delay is kept as null.
            intent.putExtra("subtitleDelay", this.subtitleDelay);
            intent.putExtra("isHardwareDecode", this.hardwareDecode);
            intent.putExtra("showcaseEntity", this.showcaseItem);
            // The current time in millis makes each launch intent carry a distinct value, even for
            // the same video.
            intent.putExtra("unique_key", System.currentTimeMillis());
            // The result returns to this activity's onActivityResult with request code 100.
            activity.startActivityForResult(intent, 100);
        }
    }
}
