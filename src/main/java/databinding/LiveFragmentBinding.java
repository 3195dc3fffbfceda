/*
 * Gives typed access to the live_fragment resource: a TvRecyclerView, an empty-state View and an
 * ImageView. Inflation feeds bind, which finds the three children in order and throws with the
 * name of the first missing ID.
 */
package databinding;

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
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of live_fragment that the callers use.
 */
public final class LiveFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView recyclerView;

  /**
   * emptyView and emptyImage are each looked up from rootView, so bind does not require the image
   * to sit inside the empty view.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView emptyImage;

  public LiveFragmentBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView recyclerView, @NonNull View emptyView, @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same recycler_view ID as the league sort layout. IDs are resolved only within
      // this rootView, so the two do not clash.
      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // Reached only when recycler_view, empty_view and empty_image all resolved; a tree missing
      // only empty_image reports empty_image.
      return new LiveFragmentBinding((LinearLayout) rootView, recyclerView, emptyView, emptyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
