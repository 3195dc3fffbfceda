/*
 * Serves two roles for the manager. As a fetch listener, it hands the fetched list to
 * setLocalSubtitles. As a predicate, it filters subtitle entities and always excludes titles that
 * isAiTitle accepts. Type 1 also drops the "Off" entry. Any other type keeps only entries that
 * have an inner subtitle entity.
 */
package xyz.zenvevik.core.player;

import java.util.ArrayList;
import java.util.List;


import xyz.dortavo.api.entity.SubtitlePlayEntity;
import xyz.dortavo.api.media.SubtitleFetchListener;

/**
 * Callback for subtitle fetching that also acts as
 * the filter predicate for subtitle entities.
 */
public final class SubtitleListCallback implements SubtitleFetchListener, com.annimon.stream.function.Predicate {
    public final int type;
    public final SubtitleManager owner;

    public SubtitleListCallback(SubtitleManager mgr, int t) {
        type = t;
        owner = mgr;
    }

    @Override
    public final void onSubtitleFetched(List list) {
        // The cast requires the fetched list to be an ArrayList; any other List type throws
        // ClassCastException.
        owner.setLocalSubtitles((ArrayList) list);
    }

    @Override
    public final boolean test(Object item) {
        boolean result;
        switch (type) {
            case 1:
                SubtitlePlayEntity sub2 = (SubtitlePlayEntity) item;
                // The "Off" comparison is exact and case-sensitive, so a title of "off" passes.
                result = !SubtitleManager.isAiTitle(sub2.getTitle()) && !"Off".equals(sub2.getTitle());
                break;
            default:
                SubtitlePlayEntity sub = (SubtitlePlayEntity) item;
                result = !SubtitleManager.isAiTitle(sub.getTitle()) && sub.getInnerSubtitleEntity() != null;
                break;
        }
        return result;
    }
}
