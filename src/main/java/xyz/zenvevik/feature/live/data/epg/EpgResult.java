/*
 * Carries a list of EPG entries plus a flag saying whether they came from cache.
 */
package xyz.zenvevik.feature.live.data.epg;

import java.util.List;

public final class EpgResult {
    public final List entries;
    public final boolean fromCache;

    public EpgResult(List list, boolean fromCache) {
        this.entries = list;
        this.fromCache = fromCache;
    }
}
