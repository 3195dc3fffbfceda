/*
 * Binds the item_mobile_video layout into a LinearLayout root and six child views: an image, a
 * new-episode label, a poster frame, a rating row, a title and a vote text. inflate looks these up
 * in a fixed order, mixing ids from two R classes. It either builds the binding with all six or
 * throws naming the first absent id. The root is exposed both as rootView and root, which point to
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

public final class ItemMobileVideoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * An alias of rootView, set from the same constructor argument.
     */
    @NonNull public final LinearLayout root;

    @NonNull public final CustomImageView itemMobileImage;

    @NonNull public final TextView itemMobileNewEpisode;

    @NonNull public final FrameLayout itemMobilePoster;

    @NonNull public final LinearLayout itemMobileRating;

    @NonNull public final TextView itemMobileTitle;

    @NonNull public final TextView itemMobileVote;

    /**
     * Each field's name carries an itemMobile prefix that its layout id lacks, so new_episode
     * lands in itemMobileNewEpisode; which view goes into which field is fixed by the argument
     * order used in inflate.
     */
    public ItemMobileVideoBinding(@NonNull LinearLayout rootView,
            @NonNull CustomImageView itemMobileImage,
            @NonNull TextView itemMobileNewEpisode,
            @NonNull FrameLayout itemMobilePoster,
            @NonNull LinearLayout itemMobileRating,
            @NonNull TextView itemMobileTitle,
            @NonNull TextView itemMobileVote) {
        this.rootView = rootView;
        this.root = rootView;
        this.itemMobileImage = itemMobileImage;
        this.itemMobileNewEpisode = itemMobileNewEpisode;
        this.itemMobilePoster = itemMobilePoster;
        this.itemMobileRating = itemMobileRating;
        this.itemMobileTitle = itemMobileTitle;
        this.itemMobileVote = itemMobileVote;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMobileVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_mobile_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is stored before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            // Image and title ids come from the xyz.dortavo.view resources, and the rest from the
            // app's R. Changing either library can move these ids.
            id = xyz.dortavo.view.R.id.image;
            // A view under this id that is not a CustomImageView throws ClassCastException at this
            // assignment, not the missing-view exception.
            CustomImageView itemMobileImage = ViewBindings.findChildViewById(root, id);
            if (itemMobileImage == null) {
                break missingId;
            }

            // From here the ids come from the app's R again, up to the title lookup.
            id = R.id.new_episode;
            TextView itemMobileNewEpisode = ViewBindings.findChildViewById(root, id);
            if (itemMobileNewEpisode == null) {
                break missingId;
            }

            id = R.id.poster;
            FrameLayout itemMobilePoster = ViewBindings.findChildViewById(root, id);
            if (itemMobilePoster == null) {
                break missingId;
            }

            id = R.id.rating;
            LinearLayout itemMobileRating = ViewBindings.findChildViewById(root, id);
            if (itemMobileRating == null) {
                break missingId;
            }

            id = xyz.dortavo.view.R.id.title;
            TextView itemMobileTitle = ViewBindings.findChildViewById(root, id);
            if (itemMobileTitle == null) {
                break missingId;
            }

            id = R.id.vote;
            TextView itemMobileVote = ViewBindings.findChildViewById(root, id);
            if (itemMobileVote == null) {
                break missingId;
            }

            // The argument order must match the constructor: image, new episode, poster, rating,
            // title, vote. Swapping two views of the same type, such as title and vote, would
            // still compile but would bind the wrong views.
            return new ItemMobileVideoBinding((LinearLayout) root, itemMobileImage,
                    itemMobileNewEpisode, itemMobilePoster, itemMobileRating, itemMobileTitle,
                    itemMobileVote);
        }
        // id holds the lookup that failed; for example, a missing vote view leads to a message
        // ending in "id/vote".
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
