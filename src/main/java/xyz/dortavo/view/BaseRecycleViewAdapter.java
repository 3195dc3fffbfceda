/*
 * Package-level alias for list.BaseRecycleViewAdapter. Both constructors, including the grid flag,
 * pass their arguments unchanged to the parent.
 */
package xyz.dortavo.view;

import android.app.Activity;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends xyz.dortavo.view.list.BaseRecycleViewAdapter<T> {
    public BaseRecycleViewAdapter(List<T> list, Activity activity) {
        super(list, activity);
    }

    public BaseRecycleViewAdapter(List<T> list, Activity activity, boolean isGrid) {
        super(list, activity, isGrid);
    }
}
