/*
 * Inflates the profile switcher panel and exposes its close image, manage container and profiles
 * list. inflate checks close, manage and profiles in that order. Only when all three exist does it
 * cast the root to LinearLayout and build the binding. A missing child stops the chain, and its
 * resource name goes into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMobileProfileSwitchBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView close;

    public final LinearLayout manage;

    /**
     * Handed back without an adapter or layout manager being set here, so callers configure the
     * list.
     */
    public final RecyclerView profiles;

    public LayoutMobileProfileSwitchBinding(
            LinearLayout root,
            ImageView close,
            LinearLayout manage,
            RecyclerView profiles
    ) {
        this.root = root;
        this.close = close;
        this.manage = manage;
        this.profiles = profiles;
    }

    @NonNull
    public static LayoutMobileProfileSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(org.drive_hunter.R.layout.layout_mobile_profile_switch, parent, false);

        if (attachToParent) {
            parent.addView(rootView);
        }

        // Each id is stored in i before its lookup. If manage is missing, close has already passed
        // and i names manage when control reaches the throw, so the profiles lookup never runs.
        int i = org.drive_hunter.R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.close);
        if (close != null) {
            i = org.drive_hunter.R.id.manage;
            LinearLayout manage = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.manage);
            if (manage != null) {
                i = org.drive_hunter.R.id.profiles;
                RecyclerView profiles = ViewBindings.findChildViewById(rootView, org.drive_hunter.R.id.profiles);
                if (profiles != null) {
                    return new LayoutMobileProfileSwitchBinding((LinearLayout) rootView, close, manage, profiles);
                }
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
