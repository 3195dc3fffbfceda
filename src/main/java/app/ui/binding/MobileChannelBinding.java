/*
 * Inflates the item_mobile_channel layout and binds its CustomImageView and title TextView, with
 * the LinearLayout root also exposed as root. inflate resolves both children in order and builds
 * the binding only if both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

import xyz.dortavo.view.CustomImageView;

public final class MobileChannelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CustomImageView image;

    @NonNull
    public final TextView title;

    public MobileChannelBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView image,
                                 @NonNull TextView title) {
        this.rootView = rootView;
        // root is an alias of rootView; both refer to the same LinearLayout.
        this.root = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; when attachToParent is true the view is added to
        // it below, so it must then be non-null.
        View root = inflater.inflate(R.layout.item_mobile_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            // Both ids come from the xyz.dortavo.view resource class, so the layout must use those
            // ids, not same-named ones in this app.
            id = xyz.dortavo.view.R.id.image;
            CustomImageView image = ViewBindings.findChildViewById(root, id);
            // If the image lookup fails, id still holds the image id, so the title is never
            // searched and the message names the image.
            if (image != null) {
                id = xyz.dortavo.view.R.id.title;
                TextView title = ViewBindings.findChildViewById(root, id);
                if (title != null) {

                    // The layout's top element must be a LinearLayout for this cast to succeed.
                    return new MobileChannelBinding((LinearLayout) root, image, title);
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
