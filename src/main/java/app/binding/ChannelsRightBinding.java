/*
 * Binds the layout_channels_right layout, giving typed access to a search field, two
 * TvRecyclerView lists and three text labels under a ConstraintLayout root. inflate creates the
 * tree, optionally adds it to the parent, then looks up each required child in a fixed order. The
 * first child not found stops the search with a NullPointerException that names its resource. On
 * success every field is set once and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class ChannelsRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TvRecyclerView rvLiveChannels;

  @NonNull
  public final TvRecyclerView rvSearchHistory;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final TextView searchResultCount;

  @NonNull
  public final TextView searchResultTitle;

  
  /**
   * Two parameters are TvRecyclerView and three are TextView, so swapping arguments of the same
   * type compiles but binds the wrong view; inflate passes them in field order.
   */
  public ChannelsRightBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull TvRecyclerView rvLiveChannels, @NonNull TvRecyclerView rvSearchHistory,
      @NonNull TextView searchHistoryTitle, @NonNull TextView searchResultCount,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvLiveChannels = rvLiveChannels;
    this.rvSearchHistory = rvSearchHistory;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchResultCount = searchResultCount;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_channels_right, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(rootView);
    }

    int id;
    // Each step writes its resource into id before searching, so a break leaves id on the view
    // that was missing and the code after the block can name it; lookups after the missing one are
    // skipped.
    missingId: {
      id = R.id.et_search;
      // findChildViewById searches below the root and returns a generic type, so a view with this
      // id but another class fails with ClassCastException at this assignment, not with the
      // missing-view message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_live_channels;
      TvRecyclerView rvLiveChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveChannels == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      TvRecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_result_count;
      TextView searchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCount == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ChannelsRightBinding((ConstraintLayout) rootView, etSearch, rvLiveChannels,
          rvSearchHistory, searchHistoryTitle, searchResultCount, searchResultTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
