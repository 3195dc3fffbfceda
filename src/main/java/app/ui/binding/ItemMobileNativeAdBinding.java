/*
 * Inflates item_mobile_native_ad and wraps its FrameLayout root together with one required
 * FrameLayout child, found by the module's container id. If that child is missing, inflate raises
 * a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileNativeAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  /**
   * root and rootView refer to the same FrameLayout. container is a separate child view.
   */
  public ItemMobileNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then attached by hand. When attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_mobile_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The only required child; a missing one leaves with its id.
    missingId: {
      // The id comes from the xyz.dortavo.view module, the same container id
      // ActivityMobilePageBinding uses.
      id = xyz.dortavo.view.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a FrameLayout. The
      // root and container are both FrameLayouts but are distinct views.
      return new ItemMobileNativeAdBinding((FrameLayout) root, container);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
