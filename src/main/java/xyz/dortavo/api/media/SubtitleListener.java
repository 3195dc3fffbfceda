/*
 * Callback receiving the subtitle list built for a video.
 */
package xyz.dortavo.api.media;

import java.util.ArrayList;

public interface SubtitleListener {
    void onSubtitlesLoaded(ArrayList subtitles);
}
