package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

/**
 * Only the root is kept; the layout still has to contain the icon child for binding to succeed.
 */
public final class LayoutMobileSavedEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutMobileSavedEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileSavedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from this app's R while the imported R is xyz.dortavo.view's, so the full
    // name is needed here.
    View root = inflater.inflate(org.drive_hunter.R.layout.layout_mobile_saved_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is split out so an already inflated view can be bound without inflating again.
    return bind(root);
  }

  @NonNull
  public static LayoutMobileSavedEmptyBinding bind(@NonNull View rootView) {
    // The icon child is required even though no field keeps it.
    int id;
    missingId: {
      // The icon ID is taken from the xyz.dortavo.view R class.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayout; bind does not check this.
      return new LayoutMobileSavedEmptyBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
