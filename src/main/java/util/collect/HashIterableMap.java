package util.collect;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a key-to-entry hash index so lookups skip the linear list walk.
 */
public final class HashIterableMap extends IterableLinkedMap {
    public final HashMap hashIndex = new HashMap();

    @Override
    public final Object remove(Object key) {
        Object removed = super.remove(key);
        // Dropped from the index after unlinking so index and list stay in step.
        this.hashIndex.remove(key);
        return removed;
    }

    // Returns the entry placed before the given key's entry, or null if the key is absent.
    @Nullable
    public Map.Entry<Object, Object> ceil(Object key) {
        HashMap hashMap = this.hashIndex;
        return hashMap.containsKey(key) ? ((MapEntry) hashMap.get(key)).previous : null;
    }

    @Override
    @Nullable
    public MapEntry get(Object key) {
        // Lookups use the index only, so an entry not in hashIndex can be neither found nor
        // removed.
        return (MapEntry) this.hashIndex.get(key);
    }
}
