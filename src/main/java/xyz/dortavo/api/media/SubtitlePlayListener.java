/*
 * Receives subtitle playback state changes, errors carrying a numeric code and message, and the
 * chosen subtitle.
 */
package xyz.dortavo.api.media;

import xyz.dortavo.api.entity.SubtitlePlayEntity;

public interface SubtitlePlayListener {
    public void onStart();
    public void onPause();
    public void onComplete();
    public void onError(int what, String message);
    public void onSubtitleSelected(SubtitlePlayEntity vl);
}
