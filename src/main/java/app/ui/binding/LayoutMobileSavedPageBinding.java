/*
 * Binds the saved page layout: a FrameLayout holding an empty-state subview and two RecyclerViews,
 * one for history and one for items. inflate delegates to the public bind, so a caller that
 * already holds the inflated view can call bind directly. bind locates the empty view first and
 * wraps it in its own LayoutMobileSavedEmptyBinding, then finds both lists. Any absent view ends
 * the search with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutMobileSavedPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a nested binding for the empty subview, built by LayoutMobileSavedEmptyBinding.bind,
   * rather than a raw View.
   */
  @NonNull
  public final LayoutMobileSavedEmptyBinding empty;

  @NonNull
  public final RecyclerView historyItems;

  @NonNull
  public final RecyclerView items;

  public LayoutMobileSavedPageBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMobileSavedEmptyBinding empty, @NonNull RecyclerView historyItems,
      @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.empty = empty;
    this.historyItems = historyItems;
    this.items = items;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMobileSavedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mobile_saved_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so that bind also works on an existing view tree.
    return bind(root);
  }

  @NonNull
  public static LayoutMobileSavedPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built as soon as the empty view is found, before the two lists are
      // checked.
      LayoutMobileSavedEmptyBinding binding_empty = LayoutMobileSavedEmptyBinding.bind(empty);

      id = R.id.history_items;
      RecyclerView historyItems = ViewBindings.findChildViewById(rootView, id);
      if (historyItems == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so bind throws ClassCastException when given a view of
      // another type.
      return new LayoutMobileSavedPageBinding((FrameLayout) rootView, binding_empty, historyItems,
          items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
