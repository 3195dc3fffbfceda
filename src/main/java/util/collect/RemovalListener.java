package util.collect;

/**
 * Told by IterableLinkedMap before an entry is unlinked, so a live iterator can step past it.
 */
public interface RemovalListener {
    void onEntryRemoved(MapEntry entry);
}
