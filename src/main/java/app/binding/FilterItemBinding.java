/*
 * Inflates or wraps the filter_item layout and exposes its LinearLayout root with a title text
 * view and a logo image view. bind checks title_text first and logo_image second, building the
 * instance only when both exist; a missing one ends the search with a NullPointerException naming
 * its resource.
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

/**
 * Holds the views of filter_item that the callers use.
 */
public final class FilterItemBinding implements ViewBinding {
  /**
   * Named root; getRoot returns it, and bind fills it by casting the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  public FilterItemBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ImageView logoImage) {
    this.root = root;
    this.titleText = titleText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reassigning id before this lookup keeps the error message accurate: a missing logo_image
      // is reported as logo_image, not as the earlier title_text.
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new FilterItemBinding((LinearLayout) rootView, titleText, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
