/*
 * Inflates the kids fragment layout, whose root view is an AutoRefreshLayout, and binds that root
 * together with the RecyclerView with ID rv_kids. That RecyclerView is the only child checked. If
 * it is missing, inflate throws an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class FragmentKidBinding implements ViewBinding {
  @NonNull
  public final AutoRefreshLayout rootView;

  @NonNull
  public final AutoRefreshLayout root;

  /**
   * The same object as rootView and root, so all three fields name one view.
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvKids;

  public FragmentKidBinding(@NonNull AutoRefreshLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView rvKids) {
    this.rootView = rootView;
    this.root = rootView;
    this.refreshLayout = refreshLayout;
    this.rvKids = rvKids;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_kid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw.
      parent.addView(rootView);
    }
    // The root view is itself the refresh layout.
    AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_kids;
      RecyclerView rvKids = ViewBindings.findChildViewById(rootView, id);
      if (rvKids == null) {
        break missingId;
      }

      // The refresh layout fills both the rootView and refreshLayout arguments, and the
      // constructor also copies it into root.
      return new FragmentKidBinding(refreshLayout, refreshLayout, rvKids);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
