/*
 * Wraps the views of the item_mobile_collection layout so callers reach its list, its "more" row
 * and its title text as typed fields instead of repeated lookups. The static inflate builds the
 * view tree, attaches it only when asked, then looks up each required child in turn. Only when
 * every child is found does it call the constructor; otherwise it throws a NullPointerException
 * naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileCollectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final TextView title;

  public ItemMobileCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView items, @NonNull LinearLayout more, @NonNull TextView title) {
    this.rootView = rootView;
    // root and rootView refer to the same LinearLayout, so either field may be used.
    this.root = rootView;
    this.items = items;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view; the view is added on the next line only when requested.
    View root = inflater.inflate(R.layout.item_mobile_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(root, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(root, id);
      if (more == null) {
        break missingId;
      }

      // Unlike the other two lookups, this ID comes from the xyz.dortavo.view R class, so the
      // title view in the layout must carry that package's ID.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMobileCollectionBinding((LinearLayout) root, items, more, title);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, if items and more exist but title does not, the message names the title ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
