package xyz.zenvevik.feature.live.data.epg;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xyz.dortavo.api.entity.LiveEpgEntity;

/**
 * LRU cache holding at most 300 keys.
 */
class EpgManager$1 extends LinkedHashMap<String, List<LiveEpgEntity>> {
    final EpgManager this$0;

    public EpgManager$1(EpgManager epgManager) {
        // Access order plus the size check below evicts the least recently used entry past 300.
        super(300, 0.75f, true);
        this.this$0 = epgManager;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 300;
    }
}
