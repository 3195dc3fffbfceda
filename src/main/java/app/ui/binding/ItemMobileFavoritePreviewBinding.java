/*
 * Binds a favorite preview item made of a LinearLayout root, an image and a title text view.
 * inflate builds the layout unattached, optionally adds it to the parent, then resolves both
 * children inline. There is no separate bind method, so an already inflated view cannot be bound
 * through this class. The first missing child stops the lookup and raises an exception naming its
 * resource.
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

import xyz.dortavo.view.CustomImageView;

public final class ItemMobileFavoritePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView title;

  public ItemMobileFavoritePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileFavoritePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so rootView is the layout root rather than the
    // parent; attachToParent true needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_mobile_favorite_preview, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On a break, id holds the view that was not found.
    int id;
    missingId: {
      // Both ids come from the xyz.dortavo.view resources rather than the app's R, so they must
      // match the ids used in that module.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemMobileFavoritePreviewBinding((LinearLayout) rootView, image, title);
    }
    // The message carries the resource name of whichever id was set last before the break, which
    // is the image id if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
