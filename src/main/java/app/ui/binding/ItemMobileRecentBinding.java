/*
 * Binds one item_mobile_recent entry: a custom image, a poster frame, a progress bar and a title
 * under a LinearLayout root. inflate inflates the layout and attaches it to parent on request. It
 * resolves the four children in order and builds the binding only when every one exists; otherwise
 * it throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of the item_mobile_recent layout; image and title use ids from
 * xyz.dortavo.view.R, not the app's R.
 */
public final class ItemMobileRecentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final FrameLayout poster;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  public ItemMobileRecentBinding(@NonNull LinearLayout rootView, @NonNull CustomImageView image,
      @NonNull FrameLayout poster, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.poster = poster;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here; the view joins parent in the next step,
    // which needs parent to be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.item_mobile_recent, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      // This id comes from the xyz.dortavo.view resources, so the layout must use that module's id
      // here.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // poster and progress use the app's own ids, so these lookups mix two resource namespaces;
      // each id must match the namespace the layout's view was given, or the check fails.
      id = R.id.poster;
      FrameLayout poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's top element is a LinearLayout;
      // it is reached only after all four children were found.
      return new ItemMobileRecentBinding((LinearLayout) rootView, image, poster, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
