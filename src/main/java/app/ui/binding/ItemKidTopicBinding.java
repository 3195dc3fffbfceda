/*
 * Binds the kid topic item layout, whose root is a ConstraintLayout holding one required image
 * view, looked up by the id item_image and exposed as image. inflate builds the tree, optionally
 * attaches it, checks for the image and throws, naming the id, if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKidTopicBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;


    @NonNull

    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    public ItemKidTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image) {
        this.rootView = rootView;
        // root and rootView are the same object, so either name reaches the item's top view.
        this.root = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKidTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_kid_topic, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id = R.id.item_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root element to be a ConstraintLayout.
        return new ItemKidTopicBinding((ConstraintLayout) rootView, image);
    }
}
