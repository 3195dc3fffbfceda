/*
 * Inflates fragment_videos, whose root is itself the AutoRefreshLayout, and exposes that root
 * together with the RecyclerView found at rv_videos. There is a single lookup: it either finds the
 * list or makes inflate throw with the resource name of the missing ID.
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

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  public final AutoRefreshLayout root;

  /**
   * Rootview
   */
  @NonNull
  public final AutoRefreshLayout refreshLayout;

  /**
   * Videos List
   */
  @NonNull
  public final RecyclerView videos;

  public FragmentVideosBinding(@NonNull AutoRefreshLayout root,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull RecyclerView videos) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.videos = videos;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not an AutoRefreshLayout
      // throws ClassCastException before the ID is checked. The same object later fills both root
      // and refreshLayout.
      AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

      id = R.id.rv_videos;
      // findChildViewById searches below the root and not the root itself, so rv_videos must be a
      // descendant.
      RecyclerView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      return new FragmentVideosBinding((AutoRefreshLayout) rootView, refreshLayout, videos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
