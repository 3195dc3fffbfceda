/*
 * Immutable record of one subtitle search entry; rating is a boxed Double and may be null.
 */
package xyz.zenvevik.mobile.player.view;

import xyz.dortavo.api.entity.SubtitleSearchResult;

public final class SubtitleItem {
    public final String name;
    public final long id;
    public final String fileName;
    public final Double rating;
    public final SubtitleSearchResult.File file;
    public final boolean isHearingImpaired;

    /**
     * The constructor takes isHearingImpaired before file, the reverse of the field order.
     */
    public SubtitleItem(String name, long id, String fileName, Double rating, boolean isHearingImpaired, SubtitleSearchResult.File file) {
        this.name = name;
        this.id = id;
        this.fileName = fileName;
        this.rating = rating;
        this.file = file;
        this.isHearingImpaired = isHearingImpaired;
    }
}
