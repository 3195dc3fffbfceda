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
    public final Object remove(Object obj) {
        Object object = super.remove(obj);
        // Dropped from the index after unlinking so index and list stay in step.
        this.hashIndex.remove(obj);
        return object;
    }

    // Returns the entry placed before the given key's entry, or null if the key is absent.
    @Nullable
    public Map.Entry<Object, Object> ceil(Object obj) {
        HashMap hashMap = this.hashIndex;
        return hashMap.containsKey(obj) ? ((MapEntry) hashMap.get(obj)).previous : null;
    }

    @Override
    @Nullable
    public MapEntry get(Object obj) {
        // Lookups use the index only, so an entry not in hashIndex can be neither found nor
        // removed.
        return (MapEntry) this.hashIndex.get(obj);
    }
}
