/*
 * Binds the activity_select_tag layout. inflate resolves three child views by id, and the binding
 * keeps the FrameLayout root, the TvRecyclerView and the TextView. A missing id stops inflation
 * with a NullPointerException naming it, so a returned binding has all its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ActivitySelectTagBinding implements ViewBinding {
    /**
     * Cast from the inflated root in inflate, so the layout's top element has to be a FrameLayout.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final TvRecyclerView rvSelectTag;

    @NonNull public final TextView tvSelectNetwork;

    // The close button is looked up and passed in but not kept.
    public ActivitySelectTagBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull TvRecyclerView rvSelectTag, @NonNull TextView tvSelectNetwork) {
        this.rootView = rootView;
        this.rvSelectTag = rvSelectTag;
        this.tvSelectNetwork = tvSelectNetwork;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so here parent only supplies layout params.
        // If attachToParent is true with a null parent, the call fails at addView.
        View root = inflater.inflate(R.layout.activity_select_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            // This id is checked first, so its absence is reported before the other two ids are
            // tried.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_select_tag;
            TvRecyclerView rvSelectTag = ViewBindings.findChildViewById(root, id);
            if (rvSelectTag == null) {
                break missingId;
            }

            id = R.id.tv_select_network;
            TextView tvSelectNetwork = ViewBindings.findChildViewById(root, id);
            if (tvSelectNetwork == null) {
                break missingId;
            }

            // Only reached after tv_select_network, the last id, has been found.
            return new ActivitySelectTagBinding((FrameLayout) root, ivClose, rvSelectTag,
                    tvSelectNetwork);
        }
        // The message is built from the id left by the failed step; for example, a missing
        // rv_select_tag yields a name ending in "id/rv_select_tag".
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
