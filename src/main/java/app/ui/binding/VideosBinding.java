/*
 * Binds the videos screen: a ConstraintLayout holding six filter rows (audio, category, network,
 * region, sort, year), each with a container, an image and a text, plus an empty-state view, a
 * refresh layout and a TvRecyclerView. inflate creates and optionally attaches the tree, then bind
 * resolves twenty-two child ids in name order and passes all but iv_empty to the constructor. bind
 * returns a binding only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class VideosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Container for the empty state; its image iv_empty is checked by bind but is not kept in a
   * field.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivYear;

  /**
   * Each ll field is a ConstraintLayout; a layout that declares another class for these ids makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAudio;

  @NonNull
  public final ConstraintLayout llCategory;

  @NonNull
  public final ConstraintLayout llNetwork;

  @NonNull
  public final ConstraintLayout llRegion;

  @NonNull
  public final ConstraintLayout llSort;

  @NonNull
  public final ConstraintLayout llYear;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  @NonNull
  public final TvRecyclerView rv;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvYear;

  /**
   * Most of the twenty-two parameters share one of three types (ConstraintLayout, ImageView,
   * TextView); swapping two of the same type still compiles, so the order must match the call in
   * bind.
   */
  public VideosBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivCategory, @NonNull ImageView ivNetwork,
      @NonNull ImageView ivRegion, @NonNull ImageView ivSort, @NonNull ImageView ivYear,
      @NonNull ConstraintLayout llAudio, @NonNull ConstraintLayout llCategory,
      @NonNull ConstraintLayout llNetwork, @NonNull ConstraintLayout llRegion,
      @NonNull ConstraintLayout llSort, @NonNull ConstraintLayout llYear,
      @NonNull AutoRefreshLayout refreshLayout, @NonNull TvRecyclerView rv,
      @NonNull TextView tvAudio, @NonNull TextView tvCategory, @NonNull TextView tvNetwork,
      @NonNull TextView tvRegion, @NonNull TextView tvSort, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivAudio = ivAudio;
    this.ivCategory = ivCategory;
    this.ivNetwork = ivNetwork;
    this.ivRegion = ivRegion;
    this.ivSort = ivSort;
    this.ivYear = ivYear;
    this.llAudio = llAudio;
    this.llCategory = llCategory;
    this.llNetwork = llNetwork;
    this.llRegion = llRegion;
    this.llSort = llSort;
    this.llYear = llYear;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvAudio = tvAudio;
    this.tvCategory = tvCategory;
    this.tvNetwork = tvNetwork;
    this.tvRegion = tvRegion;
    this.tvSort = tvSort;
    this.tvYear = tvYear;
  }

  /**
   * Returns the ConstraintLayout passed as root, the view that callers attach or set as content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The detached inflate returns the layout root for bind; parent must be non-null when
    // attachToParent is true, and because the view is attached before bind runs, a bind failure
    // leaves it in parent.
    View root = inflater.inflate(R.layout.layout_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all twenty-two ids; inflate
   * uses it, and it can also wrap a view inflated elsewhere.
   */
  @NonNull
  public static VideosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      // Lookups follow the order of the id names, so with iv_empty and tv_year both missing, the
      // exception names iv_empty and the later ids are never searched.
      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      // iv_empty is required: a layout that lacks it fails here, though no field or constructor
      // argument holds this view.
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_network;
      ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivNetwork == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_year;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      ConstraintLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_category;
      ConstraintLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_network;
      ConstraintLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      id = R.id.ll_region;
      ConstraintLayout llRegion = ViewBindings.findChildViewById(rootView, id);
      if (llRegion == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      ConstraintLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_year;
      ConstraintLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // AutoRefreshLayout and TvRecyclerView come from the xyz.dortavo.view library; the layout
      // must use those exact classes.
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      // The view with id rv must be a TvRecyclerView or a subclass; any other class fails with
      // ClassCastException on assignment.
      TvRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast needs the root element itself to be a ConstraintLayout; the arguments follow the
      // constructor's order, root first.
      return new VideosBinding((ConstraintLayout) rootView, emptyView, ivAudio, ivCategory,
          ivNetwork, ivRegion, ivSort, ivYear, llAudio, llCategory, llNetwork, llRegion, llSort,
          llYear, refreshLayout, rv, tvAudio, tvCategory, tvNetwork, tvRegion, tvSort, tvYear);
    }
    // Reached only by a break; id holds the last value assigned, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
