/*
 * Inflates the activity_mobile_actor layout and resolves thirteen child views, which are held in
 * final fields next to the FrameLayout root. The static inflate method inflates without attaching
 * and adds the result to parent if asked. It then looks up each child id in a fixed order. It
 * either passes every view to the constructor or throws on the first id that is absent. Callers
 * read views from the public fields and use getRoot to get the view to display.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

public final class ActivityMobileActorBinding implements ViewBinding {
    /**
     * The inflated layout root. Because inflate casts it to FrameLayout, a layout whose top
     * element is another type fails with ClassCastException, and only after every lookup has
     * succeeded.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final AppBarLayout appBar;

    @NonNull public final ImageView back;

    @NonNull public final CustomImageView backdrop;

    @NonNull public final TextView collapsedName;

    @NonNull public final CollapsingToolbarLayout collapsing;

    @NonNull public final CoordinatorLayout content;

    @NonNull public final TextView description;

    @NonNull public final TextView empty;

    @NonNull public final FrameLayout header;

    @NonNull public final RecyclerView items;

    @NonNull public final TextView name;

    @NonNull public final CustomImageView photo;

    @NonNull public final FrameLayout pinned;

    /**
     * Stores each reference as given and does no lookup or null check of its own, so how these
     * views relate to rootView depends entirely on the caller.
     */
    public ActivityMobileActorBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView back, @NonNull CustomImageView backdrop,
            @NonNull TextView collapsedName, @NonNull CollapsingToolbarLayout collapsing,
            @NonNull CoordinatorLayout content, @NonNull TextView description,
            @NonNull TextView empty, @NonNull FrameLayout header, @NonNull RecyclerView items,
            @NonNull TextView name, @NonNull CustomImageView photo, @NonNull FrameLayout pinned) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.back = back;
        this.backdrop = backdrop;
        this.collapsedName = collapsedName;
        this.collapsing = collapsing;
        this.content = content;
        this.description = description;
        this.empty = empty;
        this.header = header;
        this.items = items;
        this.name = name;
        this.photo = photo;
        this.pinned = pinned;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMobileActorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater take layout params from it, while false leaves
        // attaching to the step below. Since addView is called on parent, parent may be null only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_mobile_actor, parent, false);
        if (attachToParent) {
            // Attaching happens before any lookup, so if a later id is missing the exception is
            // thrown with root already added to parent.
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out with id still holding the id that failed, and only a full
        // pass reaches the return inside. Example: if back is absent, app_bar passes, id becomes
        // R.id.back, the lookup returns null, and control skips to the throw below.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById searches root's descendants and returns null when no view carries
            // the id. The result type comes from the assignment, so a view of another class under
            // this id fails with ClassCastException instead.
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(root, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backdrop;
            CustomImageView backdrop = ViewBindings.findChildViewById(root, id);
            if (backdrop == null) {
                break missingId;
            }

            id = R.id.collapsed_name;
            TextView collapsedName = ViewBindings.findChildViewById(root, id);
            if (collapsedName == null) {
                break missingId;
            }

            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(root, id);
            if (collapsing == null) {
                break missingId;
            }

            // Unlike its neighbours, this id comes from the xyz.dortavo.view resources; a layout
            // using the app's own id of that name would not match.
            id = xyz.dortavo.view.R.id.content;
            CoordinatorLayout content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(root, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(root, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.items;
            RecyclerView items = ViewBindings.findChildViewById(root, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.photo;
            CustomImageView photo = ViewBindings.findChildViewById(root, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.pinned;
            FrameLayout pinned = ViewBindings.findChildViewById(root, id);
            if (pinned == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups return non-null, so every field of the
            // binding is set.
            return new ActivityMobileActorBinding((FrameLayout) root, appBar, back, backdrop,
                    collapsedName, collapsing, content, description, empty, header, items, name,
                    photo, pinned);
        }
        // getResourceName gives the package:type/entry form, so the case above yields a name
        // ending in "id/back".
        String missingId = root.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
