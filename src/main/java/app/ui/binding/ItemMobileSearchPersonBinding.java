/*
 * Binds a person search-result item: a LinearLayout root with a description, a name and an image.
 * inflate creates the layout unattached, optionally attaches it, then checks four children in
 * order: description, image, name and placeholder. The placeholder must be present or an exception
 * is thrown, but it is not stored in the binding. root and rootView refer to the same view.
 */
package app.ui.binding;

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

import xyz.dortavo.view.CustomImageView;

public final class ItemMobileSearchPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView name;

  /**
   * Parameters run description, name, image, while the fields and the lookup order put image
   * before name. Both texts are TextViews, so callers must follow this signature exactly or the
   * two would be swapped without a compile error.
   */
  public ItemMobileSearchPersonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView name, @NonNull CustomImageView image) {
    this.rootView = rootView;
    this.root = rootView;
    this.description = description;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_mobile_search_person, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On a break, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Unlike the other three ids here, the image id is taken from the xyz.dortavo.view
      // resources.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new ItemMobileSearchPersonBinding((LinearLayout) rootView, description, name, image);
    }
    // id names the first child missing in the order description, image, name, placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
