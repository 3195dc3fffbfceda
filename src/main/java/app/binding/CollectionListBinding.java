/*
 * Inflates collection_list and binds its two required children, an AutoRefreshLayout and a
 * RecyclerView, to final fields under a LinearLayout root. bind checks refresh_layout before
 * recycler_view and throws on the first one missing. Both inflate overloads therefore either
 * return a fully populated binding or throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of collection_list that the callers use.
 */
public final class CollectionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public CollectionListBinding(@NonNull LinearLayout rootView, @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached and has no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. Any other root type passes the child checks and then fails on
   * the cast in the return.
   */
  @NonNull
  public static CollectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The recycler_view ID is also looked up by ChannelListBinding. It resolves separately here
      // because the search covers only this root's descendants.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CollectionListBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
