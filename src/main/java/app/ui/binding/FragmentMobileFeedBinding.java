/*
 * Gives typed access to a feed screen layout whose FrameLayout root holds a refresh container and
 * a RecyclerView. inflate builds the layout without attaching it, adds it to the parent if asked,
 * then hands the root to bind. bind finds each child by id in a fixed order, refresh container
 * first, and throws as soon as one is absent. bind can also be called directly on a view that is
 * already inflated.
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

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class FragmentMobileFeedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView feedList;

  public FragmentMobileFeedBinding(@NonNull FrameLayout rootView,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent.
    // Attaching is left to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileFeedBinding bind(@NonNull View rootView) {
    // On a break, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_feed;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMobileFeedBinding((FrameLayout) rootView, refreshLayout, feedList);
    }
    // id still holds the last id assigned before the break, so the message names the first child
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
