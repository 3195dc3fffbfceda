/*
 * Represents one registrant of an InsetsHost: it adds itself to the host's entries list on
 * construction and carries an activeCount that InsetsListener raises and lowers around inset
 * animations.
 */
package app.insets;

import java.util.ArrayList;

import format.BracketFormatter;

public final class OwnerEntry {
    public final ArrayList children = new ArrayList<>();
    public int activeCount;
    public boolean attached;
    public final InsetsHost parent;

    public OwnerEntry(InsetsHost parent, ArrayList list) {
        // Elements of these lists never pass their cast
        if (list.size() > 0) {
            list.get(0).getClass();
            throw new ClassCastException();
        }
        if (list.size() > 0) {
            list.get(0).getClass();
            throw new ClassCastException();
        }
        ArrayList<OwnerEntry> arrayList = parent.entries;
        // contains relies on equals, which this class does not override, so the check is by
        // identity and a new instance is added exactly once.
        if (!arrayList.contains(this)) {
            arrayList.add(this);
            int last = children.size() - 1;
            if (last >= 0) {
                BracketFormatter.reject(children.get(last));
                throw null;
            }
            int lastIndex = children.size() - 1;
            if (lastIndex >= 0) {
                children.get(lastIndex).getClass();
                throw new ClassCastException();
            }
        }
        this.parent = parent;
    }
}
