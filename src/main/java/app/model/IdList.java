/*
 * Value object over a private copy of a list plus an int id, with equals and hashCode both taken
 * from the list so instances work as hash keys.
 */
package app.model;

import java.util.ArrayList;

public final class IdList {
    public final ArrayList list;
    public final int qualityInfoListId;

    public IdList(final ArrayList list, final int qualityInfoListId) {
        // Copies the argument, so later changes to the caller's list don't reach this object; a
        // null argument throws NullPointerException.
        this.list = new ArrayList<>(list);
        this.qualityInfoListId = qualityInfoListId;
    }

    // Only the list takes part in equality; the id is ignored.
    @Override
    public final boolean equals(final Object object) {
        if (!(object instanceof IdList)) {
            return false;
        }
        final IdList idList = (IdList) object;
        return this.list.equals(idList.list);
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + list + " }";
    }
}
