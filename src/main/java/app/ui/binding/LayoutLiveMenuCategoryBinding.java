/*
 * Inflates the live-menu category layout and binds its ConstraintLayout root, a view called line
 * and a TvRecyclerView. The line ID comes from the xyz.dortavo.view R class, while
 * rv_menu_category comes from this app's R class. inflate looks them up in that order and throws
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class LayoutLiveMenuCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final TvRecyclerView rvMenuCategory;

  public LayoutLiveMenuCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TvRecyclerView rvMenuCategory) {
    this.rootView = rootView;
    // root repeats rootView, so both fields hold the same ConstraintLayout.
    this.root = rootView;
    this.line = line;
    this.rvMenuCategory = rvMenuCategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params here. Attaching happens below, and only if requested.
    View rootView = inflater.inflate(R.layout.layout_live_menu_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(rootView);
    }
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // This ID comes from the xyz.dortavo.view R class, not this app's, so the layout must use
      // that library's id.
      id = xyz.dortavo.view.R.id.line;
      // Declared as a plain View, so any view class carrying this ID is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_menu_category;
      // Must be a TvRecyclerView, or the assignment throws ClassCastException.
      TvRecyclerView rvMenuCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuCategory == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutLiveMenuCategoryBinding((ConstraintLayout) rootView, line, rvMenuCategory);
    }
    // If line is missing, id still holds the library's line ID, so the message names that resource
    // and rv_menu_category is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
