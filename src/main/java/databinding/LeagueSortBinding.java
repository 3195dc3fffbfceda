/*
 * Gives typed access to the databinding_league_sort resource: one TvRecyclerView and one TextView
 * serving as the action button. bind needs both IDs present and the root to be a LinearLayout.
 * Both inflate forms end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of databinding_league_sort that the callers use.
 */
public final class LeagueSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TvRecyclerView recyclerView;

  /**
   * A TextView rather than a Button; clicks are handled through the View listener API it inherits.
   */
  @NonNull
  public final TextView actionButton;

  public LeagueSortBinding(@NonNull LinearLayout root, @NonNull TvRecyclerView recyclerView, @NonNull TextView actionButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeagueSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.databinding_league_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler_view is looked up first, so when both IDs are missing the error names
      // recycler_view.
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Only two children are checked; other views in the layout are not verified and have no
      // field here.
      return new LeagueSortBinding((LinearLayout) rootView, recyclerView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
