package app.playback;

import android.view.View;

/** What the VOD player controller (app.player.PlayerEventListener) asks of the screen that plays. */
public interface PlaybackListener {

    /** Plays the given address, a stream URL or a downloaded file's path. */
    void setVideoUrl(String url);

    /** Plays another episode from its saved position (milliseconds; may be null). */
    void onEpisodeSelected(int videoId, Integer position, String url);

    /** 1 when subtitles were turned on, 0 when off. */
    void onSubtitleSwitch(int subtitleOn);

    void setSubtitleOn(int subtitleOn);

    void OnBtnSubtitleClickListener(View view);

    void OnBtnAudioClickListener(View view);
}
