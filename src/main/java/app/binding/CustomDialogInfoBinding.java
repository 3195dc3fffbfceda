/*
 * Inflates the info dialog layout and collects its close icon, three text views and two linear
 * layouts into one holder of final fields, rooted at a LinearLayout. The static inflate method
 * builds the holder in steps. It inflates the layout and attaches it to the parent when asked. It
 * then looks up each required view in a fixed order. Finally it either returns the holder or
 * throws a NullPointerException naming the first view it could not find.
 */
package app.binding;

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

import org.drive_hunter.R;

public final class CustomDialogInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; inflate casts the inflated view to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infoDes;

  @NonNull
  public final TextView infoDirector;

  @NonNull
  public final TextView infoStars;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llActors;

  @NonNull
  public final LinearLayout llDirector;

  /**
   * Stores the given views without checking them; inflate only passes views whose lookup returned
   * non-null, but a direct caller gets no such check.
   */
  public CustomDialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDes,
      @NonNull TextView infoDirector, @NonNull TextView infoStars, @NonNull ImageView ivClose,
      @NonNull LinearLayout llActors, @NonNull LinearLayout llDirector) {
    this.rootView = rootView;
    this.infoDes = infoDes;
    this.infoDirector = infoDirector;
    this.infoStars = infoStars;
    this.ivClose = ivClose;
    this.llActors = llActors;
    this.llDirector = llDirector;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params without
    // adding it; the root is added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this block to the throw below, so only the first missing view
    // in this order is reported; when all six are found the block returns and the throw is never
    // reached.
    missingId: {
      id = R.id.info_des;
      TextView infoDes = ViewBindings.findChildViewById(root, id);
      if (infoDes == null) {
        break missingId;
      }

      id = R.id.info_director;
      TextView infoDirector = ViewBindings.findChildViewById(root, id);
      if (infoDirector == null) {
        break missingId;
      }

      id = R.id.info_stars;
      TextView infoStars = ViewBindings.findChildViewById(root, id);
      if (infoStars == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_actors;
      LinearLayout llActors = ViewBindings.findChildViewById(root, id);
      if (llActors == null) {
        break missingId;
      }

      id = R.id.ll_director;
      LinearLayout llDirector = ViewBindings.findChildViewById(root, id);
      if (llDirector == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CustomDialogInfoBinding((LinearLayout) root, infoDes, infoDirector, infoStars,
          ivClose, llActors, llDirector);
    }
    // For example, if info_director is absent, id still holds R.id.info_director, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
