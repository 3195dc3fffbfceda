/*
 * Inflates fragment_live and binds its FrameLayout root to three required children:
 * cloudEmptyIcon, noContentLayout and liveList. inflate looks them up in that order and throws
 * NullPointerException naming the first one missing. Otherwise it builds the binding, whose
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LiveFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView cloudEmptyIcon;
    @NonNull
    public final ConstraintLayout noContentLayout;
    /**
     * Cast to TvRecyclerView from xyz.dortavo.view.tvrecyclerview, so rv_live must be that class
     * or a subclass.
     */
    @NonNull
    public final TvRecyclerView liveList;

    public LiveFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView cloudEmptyIcon,
            @NonNull ConstraintLayout noContentLayout, @NonNull TvRecyclerView liveList) {
        this.rootView = rootView;
        this.cloudEmptyIcon = cloudEmptyIcon;
        this.noContentLayout = noContentLayout;
        this.liveList = liveList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root; parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;

        // A null lookup breaks out with id still set to that view's id, which the code after the
        // block resolves to a resource name for the message.
        missingId:
        {
            // Identifier: iv_cloud_no_content
            id = R.id.iv_cloud_no_content;
            ImageView cloudEmptyIcon;
            cloudEmptyIcon = (ImageView) ViewBindings.findChildViewById(root, id);

            if(cloudEmptyIcon == null) {
                break missingId;
            }

            // Identifier: no_content
            id = R.id.no_content;
            ConstraintLayout noContentLayout;
            noContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);

            if(noContentLayout == null) {
                break missingId;
            }

            // Identifier: rv_live
            id = R.id.rv_live;
            TvRecyclerView liveList;
            liveList = (TvRecyclerView) ViewBindings.findChildViewById(root, id);

            if(liveList == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all three lookups succeed.
            return new LiveFragmentBinding(
                (FrameLayout) root
                ,
                cloudEmptyIcon
                ,
                noContentLayout
                ,
                liveList
            );
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
