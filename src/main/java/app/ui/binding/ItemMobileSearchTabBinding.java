/*
 * Binds a search tab item: inflate creates the tree unattached, attaches it if asked, then
 * requires the indicator and label children and throws a NullPointerException naming the first one
 * missing.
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

public final class ItemMobileSearchTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; the constructor assigns both from one argument.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  /**
   * Takes only three views because root is derived from rootView rather than passed separately.
   */
  public ItemMobileSearchTabBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.root = rootView;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; a true attachToParent then needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_mobile_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      // Typed as plain View, so any view class is accepted at this ID.
      View indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new ItemMobileSearchTabBinding((FrameLayout) root, indicator, label);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
