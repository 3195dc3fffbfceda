/*
 * Binds the live_tv layout: a root LinearLayout with an empty-state view and icon, a
 * TvRecyclerView found by tag_recycler and a view found by live_all_channel. bind checks these
 * four children in order and throws on the first missing one, naming it. Both inflate overloads
 * route through bind, so callers never receive a binding with an unset field.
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
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of live_tv that the callers use.
 */
public final class LiveTvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by empty_view as a plain View; the separate emptyIcon field holds an ImageView found by
   * empty_icon.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TvRecyclerView tagRecycler;

  @NonNull
  public final View liveAllChannel;

  @NonNull
  public final ImageView emptyIcon;

  public LiveTvBinding(@NonNull LinearLayout rootView, @NonNull View emptyView, @NonNull TvRecyclerView tagRecycler, @NonNull View liveAllChannel, @NonNull ImageView emptyIcon) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tagRecycler = tagRecycler;
    this.liveAllChannel = liveAllChannel;
    this.emptyIcon = emptyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only, then attaches by addView when asked; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go empty_view, tag_recycler, live_all_channel, empty_icon. If tag_recycler is
      // absent, id remains R.id.tag_recycler, the error names it, and the later two are not
      // searched.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tag_recycler;
      // A view under tag_recycler that is not a TvRecyclerView throws ClassCastException at this
      // assignment instead of producing null.
      TvRecyclerView tagRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagRecycler == null) {
        break missingId;
      }

      id = R.id.live_all_channel;
      View liveAllChannel = ViewBindings.findChildViewById(rootView, id);
      if (liveAllChannel == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must also be a LinearLayout for the
      // cast.
      return new LiveTvBinding((LinearLayout) rootView, emptyView, tagRecycler, liveAllChannel, emptyIcon);
    }
    // id holds the ID of the lookup that broke the block, resolved here to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
