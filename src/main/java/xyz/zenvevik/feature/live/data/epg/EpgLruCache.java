package xyz.zenvevik.feature.live.data.epg;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * LRU cache holding at most 300 keys. EpgManager keeps its own anonymous cache of 200 keys, so
 * nothing creates this one.
 */
class EpgLruCache extends LinkedHashMap<String, List<LiveEpgEntity>> {
    final EpgManager epgManager;

    public EpgLruCache(EpgManager epgManager) {
        // Access order plus the size check below evicts the least recently used entry past 300.
        super(300, 0.75f, true);
        this.epgManager = epgManager;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 300;
    }
}
