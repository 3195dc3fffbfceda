/*
 * Inflates a channel search result row and exposes its icon plus its id and name text views.
 * inflate attaches only on request, then checks the icon, the id text and the name text in turn.
 * The constructor runs only once all three are found. A missing child ends inflation with a
 * NullPointerException naming its resource id, so a binding built through inflate never holds a
 * null field.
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

import xyz.dortavo.view.CustomImageView;

public final class ItemSearchChannelBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CustomImageView ivChannelIcon;

    public final TextView tvChannelId;

    public final TextView tvChannelName;

    /**
     * Direct construction skips the presence checks, so callers must pass non-null views
     * themselves.
     */
    public ItemSearchChannelBinding(
            ConstraintLayout root,
            CustomImageView ivChannelIcon,
            TextView tvChannelId,
            TextView tvChannelName
    ) {
        this.root = root;
        this.ivChannelIcon = ivChannelIcon;
        this.tvChannelId = tvChannelId;
        this.tvChannelName = tvChannelName;
    }

    @NonNull
    public static ItemSearchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(org.drive_hunter.R.layout.item_search_channel, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // i is reassigned before each lookup, so after the nested checks it holds the last id
        // tried. For example, a missing tv_channel_id leaves i at that id and the name lookup
        // never runs.
        int i = org.drive_hunter.R.id.iv_channel_icon;
        CustomImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.iv_channel_icon);
        if (ivChannelIcon != null) {
            i = org.drive_hunter.R.id.tv_channel_id;
            TextView tvChannelId = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_channel_id);
            if (tvChannelId != null) {
                i = org.drive_hunter.R.id.tv_channel_name;
                TextView tvChannelName = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.tv_channel_name);
                if (tvChannelName != null) {
                    return new ItemSearchChannelBinding((ConstraintLayout) rootView, ivChannelIcon, tvChannelId, tvChannelName);
                }
            }
        }

        // The message uses the resource name rather than the numeric id, so the missing child is
        // readable by name.
        String missingId = rootView.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
      return root;
    }
}
