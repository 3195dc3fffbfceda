/*
 * Builds the home tab item view and exposes its icon, indicator and label. inflate creates the
 * FrameLayout root, resolves each child by id and returns a binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class HomeTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, set from the same constructor argument.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  public HomeTabItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull View indicator, @NonNull TextView label) {
    this.rootView = rootView;
    this.root = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the returned view the layout root, which must be a FrameLayout for
    // the cast below.
    View root = inflater.inflate(R.layout.item_mobile_home_tab, parent, false);
    // With attachToParent true, parent must not be null; the view is attached before the lookups,
    // so a missing child still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // The icon id comes from the xyz.dortavo.view R class rather than the app's own, so renaming
      // it there breaks this lookup.
      id = xyz.dortavo.view.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Typed as plain View, so a view of any class with this id passes the check.
      View indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      return new HomeTabItemBinding((FrameLayout) root, icon, indicator, label);
    }
    // Reached only through a break, since the success path returns inside the block; the message
    // carries the full resource name, in the form package:id/label.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
