/*
 * Holds the groups waiting for a centre group to start, and the channel position that triggered
 * them.
 */
package app.epg;

import java.util.HashSet;
import java.util.Set;

public final class PendingGroup {
    public final Set<Integer> slots;
    public final int position;

    public PendingGroup(HashSet<Integer> slots, int position) {
        this.slots = slots;
        this.position = position;
    }
}
