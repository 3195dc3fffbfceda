/*
 * Inflates the adult fragment layout and exposes its refreshing root and the TV recycler list as
 * typed fields. Unlike most bindings here, it has no separate bind method: the lookup runs inside
 * inflate, so this layout can only be bound through a fresh inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class AdultFragmentBinding implements ViewBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView recyclerList;

  public AdultFragmentBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull TvRecyclerView recyclerList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // The root itself is the refresh layout, so the cast happens before any lookup. A root of
      // another type fails with ClassCastException before rv_adult is checked.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) root;

      id = R.id.rv_adult;
      TvRecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and refreshLayout refer to the same view.
      return new AdultFragmentBinding(refreshLayout, refreshLayout, recyclerList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
