package xyz.zenvevik.core.player;

import com.annimon.stream.function.IntPredicate;

/**
 * Tests an index of SubtitleManager.entities against a lower-case title: mode 0 is the exact
 * match, mode 1 the loose one (see SubtitleManager.matchesTitle).
 */
public final class TitleMatchPredicate implements IntPredicate {
    public final SubtitleManager manager;
    public final String title;
    public final boolean requireInner;
    public final int mode;

    public TitleMatchPredicate(SubtitleManager manager, String title, boolean requireInner, int mode) {
        this.manager = manager;
        this.title = title;
        this.requireInner = requireInner;
        this.mode = mode;
    }

    @Override
    public boolean test(int index) {
        return SubtitleManager.matchesTitle(manager.entities.get(index), title, requireInner, mode == 0);
    }
}
