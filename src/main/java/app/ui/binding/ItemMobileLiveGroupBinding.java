/*
 * Binds the live group list item: a LinearLayout holding an icon, its frame, a remote icon, a name
 * and a placeholder. inflate inflates the item layout, attaches it when asked, and delegates to
 * bind. bind can also be called on a view inflated elsewhere. bind looks up five ids in order,
 * throws an exception naming the first one missing, and builds the holder only when all five are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.R;

public final class ItemMobileLiveGroupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final FrameLayout iconFrame;

    public final TextView name;

    public final TextView placeholder;

    public final CustomImageView remoteIcon;

    public ItemMobileLiveGroupBinding(LinearLayout rootView, ImageView icon, FrameLayout iconFrame,
            TextView name, TextView placeholder, CustomImageView remoteIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.name = name;
        this.placeholder = placeholder;
        this.remoteIcon = remoteIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMobileLiveGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R while some ids in bind come from xyz.dortavo.view.R, so
        // both resource sets must agree on these views.
        View root = inflater.inflate(org.drive_hunter.R.layout.item_mobile_live_group, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Neither inflates nor attaches anything. rootView must be a LinearLayout containing all five
     * ids; otherwise bind throws NullPointerException for the first absent id, or
     * ClassCastException if the root type differs.
     */
    public static ItemMobileLiveGroupBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // This id is taken from xyz.dortavo.view.R, not the app's R, unlike the lookups that
            // follow.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.icon_frame;
            FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.placeholder;
            TextView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = org.drive_hunter.R.id.remote_icon;
            CustomImageView remoteIcon = ViewBindings.findChildViewById(rootView, id);
            if (remoteIcon == null) {
                break missingId;
            }

            // Every argument comes from a successful lookup, so none of the five view fields is
            // null in a binding that bind returns.
            return new ItemMobileLiveGroupBinding((LinearLayout) rootView, icon, iconFrame, name,
                    placeholder, remoteIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
