/*
 * Builds a binding for a movie hero item that holds a FrameLayout root, a CustomImageView and a
 * title TextView. inflate only inflates the view and optionally attaches it, then hands it to
 * bind, which does every lookup. bind can also wrap a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.R;

/**
 * Binding for item_mobile_movie_hero. The layout comes from the app's R, but the child IDs come
 * from xyz.dortavo.view.R.
 */
public final class ItemMobileMovieHeroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView title;

  public ItemMobileMovieHeroBinding(@NonNull FrameLayout root, @NonNull CustomImageView image,
      @NonNull TextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemMobileMovieHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is fully qualified because the imported R is the library's, which bind uses
    // for the child IDs.
    View root = inflater.inflate(org.drive_hunter.R.layout.item_mobile_movie_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing image and title views with IDs from the
   * xyz.dortavo.view resources. Otherwise this throws.
   */
  @NonNull
  public static ItemMobileMovieHeroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is looked up before title, so when both are absent the error names image.
      id = R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A wrong root type therefore fails only once both
      // children are found, and it fails with ClassCastException rather than the missing-ID error.
      return new ItemMobileMovieHeroBinding((FrameLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
