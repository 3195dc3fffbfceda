/*
 * Inflates the item_season_mobile layout and binds its single season-title TextView, with the
 * LinearLayout root also exposed as root. inflate throws a NullPointerException naming the id if
 * that TextView is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SeasonItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView seasonTitle;

    public SeasonItemBinding(@NonNull LinearLayout rootView, @NonNull TextView seasonTitle) {
        this.rootView = rootView;
        // root and rootView refer to the same LinearLayout.
        this.root = rootView;
        this.seasonTitle = seasonTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeasonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_season_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.tv_season_title;
        TextView seasonTitle;
        seasonTitle = ViewBindings.findChildViewById(root, id);
        // With only one required child, no labelled block is needed; the null check throws at once
        // with that id's resource name.
        if (seasonTitle == null) {
            String resName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        return new SeasonItemBinding((LinearLayout) root, seasonTitle);
    }
}
