/*
 * List tagged with a version number whose equality, hash and text use only the items, so equal
 * contents compare equal whatever their versions.
 */
package app.pair;

import java.util.ArrayList;

public final class VersionedList {
    public final ArrayList items;
    public final int version;

    public VersionedList(int version, ArrayList items) {
        // A shallow copy is taken, so later changes to the caller's list do not show here.
        this.items = new ArrayList(items);
        this.version = version;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof VersionedList)) {
            return false;
        }
        return this.items.equals(((VersionedList) other).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
