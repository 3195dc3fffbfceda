/*
 * Binds an item layout made of an image inside a frame, a title, and a rating text with its
 * container. inflate creates the tree unattached, attaches it if asked, then looks up five
 * children in order; the first absent one stops the lookups and its resource name goes into a
 * NullPointerException. Every looked-up view is stored, so the constructor receives all five plus
 * the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ItemSimilarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from fr_item_similar; field names here do not follow the IDs.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Filled from iv_item_similar.
   */
  @NonNull
  public final CustomImageView image;

  /**
   * Filled from ll_video_rating. rating is looked up from the whole tree, not from inside this
   * layout.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * Filled from tv_item_similar_title.
   */
  @NonNull
  public final TextView title;

  /**
   * Filled from tv_video_rating.
   */
  @NonNull
  public final TextView rating;

  public ItemSimilarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull CustomImageView image, @NonNull LinearLayout ratingLayout,
      @NonNull TextView title, @NonNull TextView rating) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
    this.ratingLayout = ratingLayout;
    this.title = title;
    this.rating = rating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which the lookups and the cast below
    // need.
    View root = inflater.inflate(R.layout.item_similar, parent, false);
    // A true flag requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order below. For example, if ll_video_rating is absent, frame and image
    // resolve, the break leaves id at R.id.ll_video_rating, and the title and rating lookups never
    // run.
    missingId: {
      id = R.id.fr_item_similar;
      FrameLayout frame = ViewBindings.findChildViewById(root, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_item_similar;
      CustomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_video_rating;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(root, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_similar_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_video_rating;
      TextView rating = ViewBindings.findChildViewById(root, id);
      if (rating == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemSimilarBinding((LinearLayout) root, frame, image, ratingLayout, title,
          rating);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
