/*
 * Doubly linked chain of MapEntry nodes used as a map, ordered from head (eldest) to tail
 * (newest). Lookups walk the chain and compare keys with equals. Each iterator handed out is kept
 * weakly in iterators, and remove notifies every one of them before unlinking a node. equals,
 * hashCode and toString all walk the entries through those same iterators, so they also register
 * iterators.
 */
package util.collect;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {
    public MapEntry head;
    /**
     * Its keys are the live iterators; weak keys let an iterator drop out once nothing else
     * references it. The FALSE values are only placeholders.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public MapEntry tail;
    /**
     * Decremented by remove and compared first in equals.
     */
    public int size = 0;

    @Nullable
    public Map.Entry<Object, Object> eldest() {
        return this.head;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
        // Differing sizes give a quick false. The loop then compares entries pair by pair in
        // order, so the same entries in a different order are unequal.
        if (this.size != iterableLinkedMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = iterableLinkedMap.iterator();
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (entryIterator.hasNext()) {
                EntryIterator entryIterator2 = (EntryIterator) it2;
                if (entryIterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    Object otherEntry = entryIterator2.next();
                    if ((entry == null && otherEntry != null) || (entry != null && !entry.equals(otherEntry))) {
                        return false;
                    }
                    continue;
                }
            }
            // Reached when either side runs out; returns true only if both are exhausted together.
            return !(entryIterator.hasNext() || ((EntryIterator) it2).hasNext());
        }
    }

    @Nullable
    public MapEntry get(Object key) {
        MapEntry mapEntry = this.head;
        // Linear scan from head using the stored key's equals. It returns null for an empty chain
        // or when no entry matches.
        while (mapEntry != null && !mapEntry.key.equals(key)) {
            mapEntry = mapEntry.next;
        }
        return mapEntry;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (!entryIterator.hasNext()) {
                return hash;
            }
            // Adds up the entry hashes, so an empty map gives 0.
            hash += ((Map.Entry) entryIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        // Registering the iterator is what lets remove notify it later.
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Nullable
    public Map.Entry<Object, Object> newest() {
        return this.tail;
    }

    public Object remove(Object key) {
        MapEntry entry = get(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Live iterators are told first so they can step past the removed entry.
        WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            Iterator it = weakHashMap.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onEntryRemoved(entry);
            }
        }
        // A null previous means the entry was head and a null next means it was tail. Removing the
        // only entry sets both head and tail to null.
        MapEntry previous = entry.previous;
        MapEntry next = entry.next;
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        MapEntry following = entry.next;
        if (following != null) {
            following.previous = previous;
        } else {
            this.tail = previous;
        }
        // Detaches the removed node so it no longer links into the chain.
        entry.next = null;
        entry.previous = null;
        // Returns the removed value. A null result is the same for an absent key and a stored null
        // value.
        return entry.value;
    }

    @Override
    public final String toString() {
        // Produces "[a, b]" with a comma only between entries, and "[]" when empty.
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            EntryIterator entryIterator = (EntryIterator) it;
            if (entryIterator.hasNext()) {
                sb.append(((Map.Entry) entryIterator.next()).toString());
                if (entryIterator.hasNext()) {
                    sb.append(", ");
                }
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
