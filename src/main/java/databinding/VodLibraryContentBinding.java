/*
 * Inflates or wraps the vod_library_content layout and finds nine child views: a TvRecyclerView,
 * an AutoRefreshLayout and seven views typed as plain View. inflate creates the tree and passes
 * its root to bind, which looks up each ID in field order and builds the binding only when all
 * nine are found. A missing ID ends binding with a NullPointerException naming the first one that
 * found no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of vod_library_content that the callers use.
 */
public final class VodLibraryContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Cast to TvRecyclerView when it is assigned in bind; a view of another class under video_list
   * fails with a ClassCastException there.
   */
  @NonNull
  public final TvRecyclerView videoList;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  /**
   * The five filter fields, emptyView and sortFilter are typed as plain View, so a caller that
   * needs a more specific class must cast them.
   */
  @NonNull
  public final View regionFilter;

  @NonNull
  public final View networkFilter;

  @NonNull
  public final View categoryFilter;

  @NonNull
  public final View languageFilter;

  @NonNull
  public final View yearFilter;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View sortFilter;

  /**
   * The constructor only stores its arguments; it does not check them against the layout, so bind
   * is where the nine IDs are checked.
   */
  public VodLibraryContentBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView videoList, @NonNull AutoRefreshLayout refreshLayout, @NonNull View regionFilter, @NonNull View networkFilter, @NonNull View categoryFilter, @NonNull View languageFilter, @NonNull View yearFilter, @NonNull View emptyView, @NonNull View sortFilter) {
    this.rootView = rootView;
    this.videoList = videoList;
    this.refreshLayout = refreshLayout;
    this.regionFilter = regionFilter;
    this.networkFilter = networkFilter;
    this.categoryFilter = categoryFilter;
    this.languageFilter = languageFilter;
    this.yearFilter = yearFilter;
    this.emptyView = emptyView;
    this.sortFilter = sortFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodLibraryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodLibraryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root that bind expects; the addView
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vod_library_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodLibraryContentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID being looked up. For example, if video_list and
    // refresh_layout are found but region_filter is not, the throw names region_filter and the six
    // later IDs are not looked up.
    missingId: {
      id = R.id.video_list;
      TvRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.region_filter;
      View regionFilter = ViewBindings.findChildViewById(rootView, id);
      if (regionFilter == null) {
        break missingId;
      }

      id = R.id.network_filter;
      View networkFilter = ViewBindings.findChildViewById(rootView, id);
      if (networkFilter == null) {
        break missingId;
      }

      id = R.id.category_filter;
      View categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }

      id = R.id.language_filter;
      View languageFilter = ViewBindings.findChildViewById(rootView, id);
      if (languageFilter == null) {
        break missingId;
      }

      id = R.id.year_filter;
      View yearFilter = ViewBindings.findChildViewById(rootView, id);
      if (yearFilter == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.sort_filter;
      View sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }

      // Reached only after all nine lookups have found a view, so no field of the binding is left
      // unset.
      return new VodLibraryContentBinding((LinearLayout) rootView, videoList, refreshLayout, regionFilter, networkFilter, categoryFilter, languageFilter, yearFilter, emptyView, sortFilter);
    }
    // getResourceName gives the package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
