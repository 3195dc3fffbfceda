/*
 * Holds one key-value pair that cannot change, plus next and previous links that can, so the map
 * that owns the entries can chain them into a doubly linked list. The pair cannot be changed
 * through the Map.Entry interface. Equality and hash depend only on key and value, never on the
 * links.
 */
package util.collect;

import java.util.Map;

/**
 * One link of an IterableLinkedMap: key, value and the entries before and after it.
 */
public final class MapEntry implements Map.Entry<Object, Object> {
    public final Object key;
    public final Object value;
    public MapEntry next;
    public MapEntry previous;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapEntry)) {
            return false;
        }
        MapEntry entry = (MapEntry) obj;
        // Two entries at different places in the chain still compare equal when their key and
        // value match.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }
}
