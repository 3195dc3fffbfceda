/*
 * Gives typed access to a tab item's views from the item_mobile_live_search_tab layout, whose root
 * is a FrameLayout stored under both rootView and root. inflate inflates the layout detached and
 * adds it to the parent only when asked. It then looks up indicator and label and either builds
 * the binding or throws, naming the first id it did not find.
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

public final class LiveSearchTabItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  public LiveSearchTabItemBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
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
  public static LiveSearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobile_live_search_tab, parent, false);
    // The view is added before any lookup, so if a child is missing, the exception still leaves
    // the inflated view in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, so only a full set of
    // views reaches the return; for example, if indicator is found but label is not, id holds
    // R.id.label and the message names that resource.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(root, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      return new LiveSearchTabItemBinding((FrameLayout) root, indicator, label);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
