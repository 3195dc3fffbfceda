/*
 * Predicate that accepts a SubtitlePlayEntity whose title equals the stored subtitle's title,
 * case-sensitively. equals is called on the tested item's title, which therefore must not be null.
 */
package xyz.zenvevik.core.player;


import xyz.dortavo.api.entity.SubtitlePlayEntity;

/**
 * Match by title
 */
public final class TitleMatcher implements com.annimon.stream.function.Predicate {
    public final SubtitlePlayEntity subtitle;

    public TitleMatcher(SubtitlePlayEntity s) {
        subtitle = s;
    }

    @Override
    public final boolean test(Object item) {
        return ((SubtitlePlayEntity) item).getTitle().equals(subtitle.getTitle());
    }
}
