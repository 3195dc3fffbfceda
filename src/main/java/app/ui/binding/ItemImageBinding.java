/*
 * Binds the item_image layout, a ConstraintLayout root holding a CustomImageView, to typed fields.
 * inflate creates the tree and optionally attaches it. It requires both item_image and
 * tv_video_title to be present and throws a NullPointerException naming the first missing id; only
 * the image view is kept.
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

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, set from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomImageView itemImage;

  public ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull CustomImageView itemImage) {
    this.rootView = rootView;
    this.root = rootView;
    this.itemImage = itemImage;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.item_image;
      CustomImageView itemImage = ViewBindings.findChildViewById(root, id);
      if (itemImage == null) {
        break missingId;
      }

      // tv_video_title has no field in this binding, but its absence still fails the build.
      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(root, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new ItemImageBinding((ConstraintLayout) root, itemImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
