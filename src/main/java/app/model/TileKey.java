/*
 * Composite key of two ItemList values and an ItemState, compared field by field with
 * null-tolerant Objects helpers so any field may be null.
 */
package app.model;

import java.util.Objects;

import items.ItemList;
import items.ItemState;

public final class TileKey {
    public final ItemList levelIdList;
    public final ItemList tileIdList;
    public final ItemState verificationState;

    public TileKey(final ItemList levelIdList, final ItemList tileIdList,
                   final ItemState verificationState) {
        this.levelIdList = levelIdList;
        this.tileIdList = tileIdList;
        this.verificationState = verificationState;
    }

    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof TileKey)) {
            return false;
        }
        final TileKey that = (TileKey) object;
        return Objects.equals(this.levelIdList, that.levelIdList)
                && Objects.equals(this.tileIdList, that.tileIdList)
                && Objects.equals(this.verificationState, that.verificationState);
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes: level and tile lists with equal hashes cancel out, and swapping
        // the two lists leaves the hash unchanged, so such keys collide while still comparing
        // unequal.
        return Objects.hashCode(levelIdList)
                ^ Objects.hashCode(tileIdList)
                ^ Objects.hashCode(verificationState);
    }

    @Override
    public final String toString() {
        // A null state prints as null; otherwise its value field is shown.
        return "[ " + levelIdList + " , " + tileIdList + " : "
                + (verificationState == null ? "null" : verificationState.value) + " ]";
    }
}
