/*
 * Inflates the item_mobile_browse_all layout and holds typed references to its LinearLayout root
 * and the action TextView. Callers use inflate to build the view tree and then read the public
 * fields; getRoot returns the same root to code that works through the ViewBinding interface.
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

public final class BrowseAllItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView action;

    public BrowseAllItemBinding(@NonNull LinearLayout rootView, @NonNull TextView action) {
        this.rootView = rootView;
        // root is a second name for rootView; both fields refer to the same LinearLayout.
        this.root = rootView;
        this.action = action;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowseAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root,
        // and attaching is done by hand below, so setting attachToParent to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_mobile_browse_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.action;
        TextView action;
        action = ViewBindings.findChildViewById(root, id);
        if (action == null) {
            String resName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        return new BrowseAllItemBinding((LinearLayout) root, action);
    }
}
