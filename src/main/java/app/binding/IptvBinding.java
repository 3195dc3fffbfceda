/*
 * Binds the iptv screen layout, which holds two TvRecyclerView lists for channels and categories,
 * an AutoRefreshLayout, a back button and an empty view. Instances come from inflate or bind. bind
 * walks the five IDs in a fixed order and throws NullPointerException naming the first one the
 * layout lacks, so the fields are never null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of iptv that the callers use.
 */
public final class IptvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * channelList and categoryList share one type, so a layout with their IDs swapped would still
   * bind; only the ID decides which list is which.
   */
  @NonNull
  public final TvRecyclerView channelList;

  @NonNull
  public final TvRecyclerView categoryList;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TextView backButton;

  /**
   * Plain View, so any widget under empty_view satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  /**
   * Keeps the given references; no check ties them to one layout.
   */
  public IptvBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView channelList, @NonNull TvRecyclerView categoryList, @NonNull AutoRefreshLayout refreshLayout, @NonNull TextView backButton, @NonNull View emptyView) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.categoryList = categoryList;
    this.refreshLayout = refreshLayout;
    this.backButton = backButton;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout parameters but without attaching, then attaches only if
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.iptv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvBinding bind(@NonNull View rootView) {
    // Lookups run channel, category, refresh, back, empty; the ID left here after a break is the
    // first one missing in that order.
    int id;
    missingId: {
      id = R.id.channel_list;
      TvRecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.category_list;
      TvRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Assignment casts the lookup to AutoRefreshLayout, so a view of another class under this ID
      // throws ClassCastException rather than the missing-view error.
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; a root that is not a LinearLayout
      // fails this cast.
      return new IptvBinding((LinearLayout) rootView, channelList, categoryList, refreshLayout, backButton, emptyView);
    }
    // Resource name of the missing ID, used to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
