package views;

import android.view.View;
import android.view.ViewGroup;

/** View lookups. */
public final class ViewLookup {

    /** The child at index, or null while the group has no child there yet. */
    public static View findViewAt(ViewGroup group, int index) {
        return group.getChildAt(index);
    }
}
