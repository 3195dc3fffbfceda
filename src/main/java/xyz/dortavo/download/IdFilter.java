/*
 * Item predicate that checks a DownloadFile against a stored id through one of three
 * DownloadManager matchers: kind 0 tests resume targets, 1 tests the download id, and any other
 * kind tests pause targets. Each item is cast to DownloadFile, so items of other types throw
 * ClassCastException.
 */
package xyz.dortavo.download;

import filters.ItemFilter;

public final class IdFilter implements ItemFilter {

    public final int kind;
    public final Integer id;


    public IdFilter(int kind, Integer id) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final boolean test( Object object) {

        switch (this.kind) {

            case 0: {

                return DownloadManager.matchesResumeTarget(id, (DownloadFile) object);
            }
            case 1: {
                return DownloadManager.matchesDownloadId(id, (DownloadFile) object);
            }

            default: {

                return DownloadManager.matchesPauseTarget(id, (DownloadFile) object);
            }

        }
    }
}
