package xyz.dortavo.api.media;

import java.util.List;

/**
 * Callback interface for subtitle fetch completion.
 */
public interface SubtitleFetchListener {

    /**
     * Called with the fetched subtitles; the list is empty if none could be loaded.
     */
    void onSubtitleFetched(List subtitles);
}
