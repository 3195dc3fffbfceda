/*
 * Keeps at most 300 program lists keyed by string and drops the least recently accessed one once
 * an insert exceeds that.
 */
package xyz.zenvevik.ui.live.epg;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.LiveEpgEntity;

class EpgLruCache extends LinkedHashMap<String, List<LiveEpgEntity>> {
    final EpgManager outer;

    public EpgLruCache(EpgManager manager) {
        // The true flag orders entries by access, so reads also refresh an entry.
        super(300, 0.75f, true);
        outer = manager;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, List<LiveEpgEntity>> eldest) {
        return size() > 300;
    }
}
