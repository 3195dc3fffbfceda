/*
 * Binds the binding_item_live_channel layout, exposing the channel's name TextView and a
 * CustomImageView below a LinearLayout root. bind checks name before image and throws on the first
 * absent one, so a returned binding always has both.
 */
package app.binding;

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

/**
 * Holds the views of binding_item_live_channel that the callers use.
 */
public final class ItemLiveChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView name;

  /**
   * The lookup is cast to CustomImageView on assignment, so a plain ImageView under this ID throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomImageView image;

  /**
   * Keeps the references without verifying them.
   */
  public ItemLiveChannelBinding(@NonNull LinearLayout root, @NonNull TextView name, @NonNull CustomImageView image) {
    this.root = root;
    this.name = name;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters; addView attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.binding_item_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChannelBinding bind(@NonNull View rootView) {
    // Set to name first and then image, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only once both children were found.
      return new ItemLiveChannelBinding((LinearLayout) rootView, name, image);
    }
    // Turns the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
