/*
 * Index predicate over the manager's entities list. It fetches the entity at the given index and
 * checks it with SubtitleManager.matchesTitle, passing the stored language and exact flag. Type 0
 * passes true as the last argument, and any other type passes false.
 */
package xyz.zenvevik.core.player;


import xyz.dortavo.api.entity.SubtitlePlayEntity;

/**
 * Index predicate that checks the subtitle at the given position.
 */
public final class SubtitleIndexFilter implements com.annimon.stream.function.IntPredicate {
    public final int type;
    public final SubtitleManager owner;
    public final String language;
    public final boolean exactMatch;

    public SubtitleIndexFilter(SubtitleManager mgr, String lang, boolean exact, int type) {
        this.type = type;
        owner = mgr;
        language = lang;
        exactMatch = exact;
    }

    @Override
    public final boolean test(int index) {
        boolean matches;
        switch (type) {
            case 0:
                // The index must lie within entities, or get throws.
                SubtitlePlayEntity entity = owner.entities.get(index);
                matches = SubtitleManager.matchesTitle(entity, language, exactMatch, true);
                break;
            default:
                SubtitlePlayEntity entity2 = owner.entities.get(index);
                matches = SubtitleManager.matchesTitle(entity2, language, exactMatch, false);
                break;
        }
        return matches;
    }
}
