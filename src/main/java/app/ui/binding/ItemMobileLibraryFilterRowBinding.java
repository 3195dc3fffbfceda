/*
 * Binds the item_mobile_library_filter_row layout, a HorizontalScrollView wrapping a LinearLayout
 * with id items, to typed fields. With a single required view, inflate checks it directly without
 * a labelled block. It throws a NullPointerException carrying the resource name if that view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class ItemMobileLibraryFilterRowBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  /**
   * Alias of rootView; both refer to the inflated scroll view.
   */
  @NonNull
  public final HorizontalScrollView root;

  @NonNull
  public final LinearLayout items;

  public ItemMobileLibraryFilterRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout items) {
    this.rootView = rootView;
    this.root = rootView;
    this.items = items;
  }

  @NonNull
  public static ItemMobileLibraryFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mobile_library_filter_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    LinearLayout items = ViewBindings.findChildViewById(root, R.id.items);
    if (items == null) {
      String missingId = root.getResources().getResourceName(R.id.items);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a HorizontalScrollView as the layout's top element.
    return new ItemMobileLibraryFilterRowBinding((HorizontalScrollView) root, items);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
