/*
 * Gives typed access to the iptv_select resource: channel and category lists of type
 * TvRecyclerView, a back ImageView, an empty-state view and an AutoRefreshLayout. bind resolves
 * these five children in order and builds the binding only when all are present. Otherwise it
 * throws, naming the first missing ID.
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
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of iptv_select that the callers use.
 */
public final class IptvSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * rvChannels and rvCategories share the type TvRecyclerView, so the constructor cannot catch
   * them passed in swapped order; bind passes channels first.
   */
  @NonNull
  public final TvRecyclerView rvChannels;

  @NonNull
  public final TvRecyclerView rvCategories;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound as a plain View, so a widget of any type with the empty_view ID satisfies bind.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public IptvSelectBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView rvChannels, @NonNull TvRecyclerView rvCategories, @NonNull ImageView ivBack, @NonNull View emptyView, @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rvChannels = rvChannels;
    this.rvCategories = rvCategories;
    this.ivBack = ivBack;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IptvSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IptvSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the addView below is what
    // actually attaches the root.
    View root = inflater.inflate(R.layout.iptv_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IptvSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_channels;
      TvRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      TvRecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new IptvSelectBinding((LinearLayout) rootView, rvChannels, rvCategories, ivBack, emptyView, refreshLayout);
    }
    // For a tree holding rv_channels and rv_categories but no iv_back, this reports iv_back, and
    // the later empty_view and refresh_layout lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
