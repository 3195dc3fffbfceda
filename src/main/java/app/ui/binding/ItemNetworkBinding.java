/*
 * Binds the network list item. inflate inflates the item layout, attaches it when asked, finds the
 * image and title views, and wraps them with the ConstraintLayout root. A missing id stops
 * construction with an exception naming that id; otherwise the holder exposes both views, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemNetworkBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView itemImage;

    public final TextView itemTitle;

    public ItemNetworkBinding(ConstraintLayout rootView, ImageView itemImage, TextView itemTitle) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNetworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_network, parent, false);
        // addView runs before the lookups, so when an id is missing, the exception is thrown with
        // the view already in parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_image;
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // ClassCastException here means the item layout's top view is not a ConstraintLayout.
            return new ItemNetworkBinding((ConstraintLayout) rootView, itemImage, itemTitle);
        }
        // If item_image is missing, item_title is never looked up, and id still holds item_image's
        // id when its name is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
