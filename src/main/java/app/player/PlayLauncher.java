/*
 * Deferred task that opens PlayerActivity for a result with request code 100 and packs the
 * playback parameters into the intent. The constructor chooses the mode. The first constructor
 * sets mode 0 and keeps a ShowcaseItems object for online play. The second sets mode 1, stores an
 * empty string as extra and marks the launch as local. run does nothing when url is null. Each
 * launch also puts the current time as unique_key, which differs between launches made in
 * different milliseconds.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import xyz.zenvevik.feature.vod.player.PlayerActivity;
import xyz.dortavo.api.database.entity.ShowcaseItems;

public final class PlayLauncher implements Runnable{
    public final String url;
    public final Activity activity;
    public final int videoId;
    public final int seriesId;
    public final int seekAtStart;
    public final Double subtitleDelay;
    public final Object extra;
    public final String playId;
    public final int hardwareDecode;
    public final int mode;

    /**
     * Online launch: mode 0, with the showcase item kept in extra until run adds it to the intent.
     */
    public PlayLauncher(int videoId, int seriesId, int seekAtStart, int hardwareDecode, Activity activity, Double subtitleDelay, String url, String playId, ShowcaseItems showcaseEntity){
        mode = 0;
        this.url = url;
        this.activity = activity;
        this.videoId = videoId;
        this.seriesId = seriesId;
        this.playId = playId;
        this.seekAtStart = seekAtStart;
        this.subtitleDelay = subtitleDelay;
        this.hardwareDecode = hardwareDecode;
        extra = showcaseEntity;
    }

    /**
     * Local launch: mode 1. extra becomes an empty string, which run sends as play_id, while
     * playId itself goes out as downloadId.
     */
    public PlayLauncher(int videoId, int seriesId, int seekAtStart, int hardwareDecode, FragmentActivity activity,Double subtitleDelay, String url, String playId){
        mode = 1;
        this.url = url;
        this.activity = activity;
        this.videoId = videoId;
        this.playId = playId;
        this.seriesId = seriesId;
        this.extra = "";
        this.seekAtStart = seekAtStart;
        this.subtitleDelay = subtitleDelay;
        this.hardwareDecode = hardwareDecode;
    }

    @Override
    public final void run(){
        int mode = this.mode;
        int hardwareDecode = this.hardwareDecode;
        Double subtitleDelay = this.subtitleDelay;
        int seekAtStart = this.seekAtStart;
        int seriesId = this.seriesId;
        String playId = this.playId;
        int videoId = this.videoId;
        Activity activity = this.activity;
        String url = this.url;
        Object extra = this.extra;
        // mode is fixed by the constructor, so any value other than 0 takes the local branch.
        switch(mode){
            case 0:{
                // The cast holds because only the mode-0 constructor stores a ShowcaseItems here.
                ShowcaseItems showcaseEntity = (ShowcaseItems)extra;
                if(url != null){
                    Intent intent = new Intent(activity, PlayerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", videoId);
                    intent.putExtra("seriesId", seriesId);
                    intent.putExtra("play_id", playId);
                    intent.putExtra("seekAtStart", seekAtStart);
                    // subtitleDelay is a boxed Double, so it is stored as a Serializable extra,
                    // and a null delay is stored as null.
                    intent.putExtra("subtitleDelay", subtitleDelay);
                    intent.putExtra("isHardwareDecode", hardwareDecode);
                    intent.putExtra("showcaseEntity", showcaseEntity);
                    intent.putExtra("unique_key", System.currentTimeMillis());
                    // Request code 100 lets the calling activity pick out this result in
                    // onActivityResult.
                    activity.startActivityForResult(intent, 100);
                }
                return;
            }
            default:{
                // in local mode the play id field carries the download id
                String localPlayId = (String)extra;
                if(url != null){
                    Intent intent = new Intent(activity, PlayerActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", videoId);
                    intent.putExtra("downloadId", playId);
                    intent.putExtra("seriesId", seriesId);
                    intent.putExtra("play_id", localPlayId);
                    intent.putExtra("seekAtStart", seekAtStart);
                    intent.putExtra("subtitleDelay", subtitleDelay);
                    intent.putExtra("isHardwareDecode", hardwareDecode);
                    // Only the local intent sets local=true and downloadId, and only the online
                    // intent carries showcaseEntity.
                    intent.putExtra("local", true);
                    intent.putExtra("unique_key", System.currentTimeMillis());
                    activity.startActivityForResult(intent, 100);
                }
                return;
            }
        }
    }
}
