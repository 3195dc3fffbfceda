/*
 * Binds the item_epg_date layout, whose FrameLayout root holds a single required TextView found by
 * tv_date. inflate builds the binding, or throws NullPointerException naming tv_date if that view
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class CircleItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView dateText;

    public CircleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText) {
        this.rootView = rootView;
        // root and rootView refer to the same FrameLayout, so either name reaches the item's top
        // view.
        this.root = rootView;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_epg_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;

        missingId:
        {
            // Identifier: tv_date
            id = R.id.tv_date;
            TextView dateText;
            dateText = (TextView) ViewBindings.findChildViewById(root, id);

            if(dateText == null) {
                break missingId;
            }

            // The inflated root must be a FrameLayout; the cast happens only after tv_date is
            // found, so a missing date view is reported before a wrong root type.
            return new CircleItemBinding(
                (FrameLayout) root
                ,
                dateText
            );
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
