/*
 * Inflates the mobile banner item layout and exposes its FrameLayout root together with an image
 * view and a title text view. Both children are looked up by ids from the xyz.dortavo.view
 * library. inflate throws rather than return a binding if either is absent.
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

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;

public final class MobileBannerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Alias of rootView: the constructor assigns the same FrameLayout to both fields.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomImageView image;

  @NonNull
  public final TextView title;

  public MobileBannerItemBinding(@NonNull FrameLayout rootView, @NonNull CustomImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobile_banner, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Both ids come from the xyz.dortavo.view resource class, so the layout must declare image
      // and title with that library's ids.
      id = xyz.dortavo.view.R.id.image;
      CustomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout.
      return new MobileBannerItemBinding((FrameLayout) root, image, title);
    }
    // getResourceName turns the failing id, whether from the app or the library, into its
    // package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
