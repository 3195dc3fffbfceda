/*
 * Binds the layout_mobile_recent section: a LinearLayout root with an item list and a more
 * container. inflate inflates the layout and attaches it to parent if asked. It finds items, then
 * more, and returns the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutMobileRecentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout more;

  public LayoutMobileRecentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView items,
      @NonNull LinearLayout more) {
    this.rootView = rootView;
    this.items = items;
    this.more = more;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; when attachToParent is true it must be non-null,
    // since the next step adds the view to it.
    View rootView = inflater.inflate(R.layout.layout_mobile_recent, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // On the first missing child, the resource name of its id is reported.
    int id;
    missingId: {
      id = R.id.items;
      // Assigning to RecyclerView casts the found view, so a view of another type under this id
      // throws ClassCastException.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // If items is found but more is not, id is R.id.more at the break and the thrown message
      // names that id.
      return new LayoutMobileRecentBinding((LinearLayout) rootView, items, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
