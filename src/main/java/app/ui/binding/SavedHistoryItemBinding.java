/*
 * Binds one saved-history row, a LinearLayout with an image, title, episode and time text, a
 * progress bar and a spacer. inflate builds the row and requires seven child views by ID, drawing
 * on both the app's resources and the xyz.dortavo.view resources. It keeps six of them in the
 * binding. Any absent view stops the build with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.CustomImageView;

public final class SavedHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView episode;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public SavedHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView episode,
      @NonNull CustomImageView image, @NonNull ProgressBar progress, @NonNull Space spacer,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.episode = episode;
    this.image = image;
    this.progress = progress;
    this.spacer = spacer;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the row itself is returned. The parent, when given, only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.item_mobile_saved_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(root, id);
      if (episode == null) {
        break missingId;
      }

      // The image, spacer, time and title IDs come from xyz.dortavo.view resources, not from the
      // app's own R.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      // play must be present for the binding to build, yet the row keeps no field for it, so
      // callers reach it only through the root.
      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(root, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(root, id);
      if (spacer == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.time;
      TextView time = ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // Every view has been found at this point, so each constructor argument is non-null as its
      // annotation states. The cast requires the layout root to be a LinearLayout.
      return new SavedHistoryItemBinding((LinearLayout) root, episode, image, progress, spacer,
          time, title);
    }
    // Example: if progress is missing, episode, image and play succeed, id holds R.id.progress,
    // and the message ends with its entry name progress.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
