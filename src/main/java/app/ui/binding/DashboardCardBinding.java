/*
 * Inflates the launcher item layout and binds its single title text view, throwing with the id's
 * resource name when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class DashboardCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView itemTitle;

    /**
     * Stores both views as given; inflate calls it only after itemTitle has been found.
     */
    public DashboardCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here; with attachToParent true, parent must be
        // non-null because addView is called on it.
        View rootView = inflater.inflate(R.layout.item_dashboard_launcher, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout runs after the lookup, so a layout with another
            // root class fails here with ClassCastException.
            return new DashboardCardBinding((ConstraintLayout) rootView, itemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
