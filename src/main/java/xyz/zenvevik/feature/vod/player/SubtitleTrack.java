package xyz.zenvevik.feature.vod.player;

import xyz.dortavo.api.entity.SubtitleSearchResult;

/**
 * One row of the TV subtitle dialog: a language, a search result, a separator header or the
 * AI-translated entry.
 */
public final class SubtitleTrack {
    public final String focusedTitle;
    public final String title;
    /** Index of the row in the dialog's source list; -1 for search results and headers. */
    public final int id;
    public final boolean ai;
    public final boolean header;
    public final boolean hasHi;
    /** Search-result file id, the key that removes duplicates across pages; 0 otherwise. */
    public final long fileId;
    public final String fileName;
    public final Double fps;
    public final SubtitleSearchResult.File file;

    public SubtitleTrack(String focusedTitle, String title, int id, boolean ai, boolean header, boolean hasHi,
                         long fileId, String fileName, Double fps, SubtitleSearchResult.File file) {
        this.focusedTitle = focusedTitle;
        this.title = title;
        this.id = id;
        this.ai = ai;
        this.header = header;
        this.hasHi = hasHi;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fps = fps;
        this.file = file;
    }

    /** A plain row whose focused title is its title. */
    public SubtitleTrack(String title, int id, boolean ai) {
        this(title, title, id, ai, false, false, 0L, null, null, null);
    }
}
