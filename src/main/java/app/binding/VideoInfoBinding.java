/*
 * Inflates or wraps the video_info layout and resolves four required descendants by ID into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which checks each ID in a fixed order and throws on the first one that is absent. Once built, an
 * instance only holds references into the view tree it was bound to and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of video_info that the callers use.
 */
public final class VideoInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final ImageView emptyImage;

  public VideoInfoBinding(@NonNull LinearLayout rootView, @NonNull AutoRefreshLayout refreshLayout, @NonNull View emptyView, @NonNull TvRecyclerView recyclerView, @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs. When
    // attachToParent is true the root is added by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup. A break therefore leaves id naming the
    // view that was missing, and the code after the block reports it.
    missingId: {
      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      return new VideoInfoBinding((LinearLayout) rootView, refreshLayout, emptyView, recyclerView, emptyImage);
    }
    // If empty_view is absent, id still holds R.id.empty_view, and the message ends with the full
    // resource name in package:id/empty_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
