/*
 * Inflates one entry of the profile switch list and exposes its avatar image and name text.
 * inflate looks up the avatar first and then the name. It returns a binding only when both exist,
 * and otherwise throws a NullPointerException naming the missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMobileProfileSwitchBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView avatar;

    /**
     * Filled from the child with id name, so the field name and the layout id differ.
     */
    public final TextView nameText;

    public ItemMobileProfileSwitchBinding(
            LinearLayout root,
            ImageView avatar,
            TextView nameText
    ) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @NonNull
    public static ItemMobileProfileSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_mobile_profile_switch, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // If avatar is absent, the name lookup is skipped and the error names avatar. If only name
        // is absent, the error names name.
        int i = org.drive_hunter.R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.avatar);
        if (avatar != null) {
            i = org.drive_hunter.R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.name);
            if (name != null) {
                return new ItemMobileProfileSwitchBinding((LinearLayout) rootView, avatar, name);
            }
        }

        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      return root;
    }
}
