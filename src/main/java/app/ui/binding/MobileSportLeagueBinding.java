/*
 * Inflates the mobile sport league item and binds a local image view, a remote CustomImageView and
 * a title text to a LinearLayout root. It fails with a NullPointerException naming the first child
 * id not found.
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

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

public final class MobileSportLeagueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; the constructor assigns both from one argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomImageView remoteImage;

  @NonNull
  public final TextView title;

  public MobileSportLeagueBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CustomImageView remoteImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.remoteImage = remoteImage;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileSportLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, which then needs a
    // non-null parent.
    View rootView = inflater.inflate(R.layout.item_mobile_sport_league, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The image and title ids come from the xyz.dortavo.view resource class, not the app's own R.
      id = xyz.dortavo.view.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the assignment casts it to CustomImageView. A
      // view of another class under remote_image fails with ClassCastException rather than a
      // missing-id error.
      id = R.id.remote_image;
      CustomImageView remoteImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteImage == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new MobileSportLeagueBinding((LinearLayout) rootView, image, remoteImage, title);
    }
    // id still holds the last value assigned before the break, which is the first missing view,
    // and its resource name fills the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
