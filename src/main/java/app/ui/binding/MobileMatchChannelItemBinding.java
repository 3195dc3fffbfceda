/*
 * Wraps the item_mobile_match_channel layout, whose LinearLayout root holds a CustomImageView and
 * a TextView. inflate only inflates the layout and attaches it if asked, then hands the view to
 * bind. bind can also be called on a view inflated elsewhere. bind looks up the image first and
 * the label second, and throws a NullPointerException naming the first id it cannot find.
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

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.R;

public final class MobileMatchChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView label;

  public MobileMatchChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileMatchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(org.drive_hunter.R.layout.item_mobile_match_channel, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileMatchChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id comes from the xyz.dortavo.view resource class, while the layout and label
      // ids come from org.drive_hunter; both must match ids present in this layout.
      id = R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = org.drive_hunter.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // bind expects rootView to be the layout's LinearLayout root; any other view type gives a
      // ClassCastException here.
      return new MobileMatchChannelItemBinding((LinearLayout) rootView, image, label);
    }
    // id is whichever lookup failed; for example, a missing label yields a message naming
    // org.drive_hunter's label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
