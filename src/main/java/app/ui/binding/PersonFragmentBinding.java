/*
 * Binds the fragment_person layout into a ConstraintLayout root and four stored child views: a
 * photo, an AutoRefreshLayout, a TvRecyclerView and the person-name text. inflate checks six ids
 * in order and builds the binding from four of them. Any missing id ends inflation with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class PersonFragmentBinding implements ViewBinding {
    /**
     * Cast from the root of fragment_person, the layout this binding inflates, so that root
     * element must be a ConstraintLayout.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final CustomImageView ivPersonPhoto;

    /**
     * The refresh container, typed as AutoRefreshLayout from xyz.dortavo.view.
     */
    @NonNull public final AutoRefreshLayout refresh;

    @NonNull public final TvRecyclerView rv;

    @NonNull public final TextView tvPersonName;

    public PersonFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomImageView ivPersonPhoto, @NonNull AutoRefreshLayout refresh,
            @NonNull TvRecyclerView rv, @NonNull TextView tvPersonName) {
        this.rootView = rootView;
        this.ivPersonPhoto = ivPersonPhoto;
        this.refresh = refresh;
        this.rv = rv;
        this.tvPersonName = tvPersonName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent adds the view, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_person_photo;
            CustomImageView ivPersonPhoto = ViewBindings.findChildViewById(root, id);
            if (ivPersonPhoto == null) {
                break missingId;
            }

            id = R.id.layout_person_info;
            // Looked up as a ConstraintLayout; if this view is missing, inflation stops just as it
            // does for the stored views.
            ConstraintLayout layoutPersonInfo = ViewBindings.findChildViewById(root, id);
            if (layoutPersonInfo == null) {
                break missingId;
            }

            id = R.id.refresh;
            AutoRefreshLayout refresh = ViewBindings.findChildViewById(root, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.rv;
            TvRecyclerView rv = ViewBindings.findChildViewById(root, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tv_known_for;
            // Required like the others: if the view is absent, control breaks out with id set to
            // tv_known_for.
            TextView tvKnownFor = ViewBindings.findChildViewById(root, id);
            if (tvKnownFor == null) {
                break missingId;
            }

            id = R.id.tv_person_name;
            TextView tvPersonName = ViewBindings.findChildViewById(root, id);
            if (tvPersonName == null) {
                break missingId;
            }

            // The views are passed in constructor order: photo, refresh, list, then name.
            return new PersonFragmentBinding((ConstraintLayout) root, ivPersonPhoto, refresh,
                    rv, tvPersonName);
        }
        // For example, a missing rv gives a name ending in "id/rv" after the first three lookups
        // passed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
