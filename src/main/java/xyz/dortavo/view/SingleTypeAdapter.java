/*
 * Re-exposes the list package's SingleTypeAdapter under xyz.dortavo.view as an abstract subclass,
 * so concrete adapters still implement the parent's abstract members.
 */
package xyz.dortavo.view;

import android.app.Activity;

import java.util.List;

public abstract class SingleTypeAdapter<T, VB extends androidx.viewbinding.ViewBinding> extends xyz.dortavo.view.list.SingleTypeAdapter<T, VB> {
    public SingleTypeAdapter(List<T> list, Activity activity) {
        super(list, activity);
    }

    public SingleTypeAdapter(List<T> list, Activity activity, boolean infiniteScroll) {
        // Passes infiniteScroll straight to the parent, which alone decides its effect.
        super(list, activity, infiniteScroll);
    }
}
