/*
 * Binds the item_mobile_iptv_source layout. inflate checks four child ids in order and builds a
 * binding holding the LinearLayout root plus the details, menu and name views. The first missing
 * id ends inflation with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMobileIptvSourceBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Holds the same object as rootView, since the constructor assigns both from one argument.
     */
    @NonNull public final LinearLayout root;

    @NonNull public final TextView details;

    @NonNull public final ImageView menu;

    @NonNull public final TextView name;

    /**
     * Stores the views as given, with no check that they sit under rootView.
     */
    public ItemMobileIptvSourceBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
            @NonNull ImageView menu, @NonNull TextView name) {
        this.rootView = rootView;
        this.root = rootView;
        this.details = details;
        this.menu = menu;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMobileIptvSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only gives layout params. Attaching calls addView
        // on parent, which therefore must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mobile_iptv_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.details;
            TextView details = ViewBindings.findChildViewById(root, id);
            if (details == null) {
                break missingId;
            }

            // This id comes from the xyz.dortavo.view resources, not the app's own R.
            id = xyz.dortavo.view.R.id.icon;
            // A missing icon breaks out of the block like any other id and ends inflation.
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = ViewBindings.findChildViewById(root, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here after every lookup has passed.
            return new ItemMobileIptvSourceBinding((LinearLayout) root, details, menu, name);
        }
        // id holds whichever lookup failed; for example, a missing menu gives a name ending in
        // "id/menu".
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
