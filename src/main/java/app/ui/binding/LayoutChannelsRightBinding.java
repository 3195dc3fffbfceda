/*
 * Inflates the right-hand channel panel and exposes its views as typed fields. The root is a
 * ConstraintLayout holding a search input, an empty-state label, lists for live channels and
 * search history, and labels for the history title, result count and result title. inflate looks
 * up seven ids in order, starting with et_search, and passes the views to the constructor. The
 * constructor's parameter order matches that lookup order rather than the field order. The first
 * missing id stops the lookup with a NullPointerException that names it.
 */
package app.ui.binding;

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

public final class LayoutChannelsRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView liveEmpty;

  @NonNull
  public final TvRecyclerView liveChannels;

  @NonNull
  public final TvRecyclerView searchHistory;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final TextView searchResultCount;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final EditText searchInput;

  /**
   * There are two TvRecyclerView parameters and four TextView parameters. Swapping liveChannels
   * with searchHistory, or any two of the labels, compiles but wires the wrong view.
   */
  public LayoutChannelsRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchInput, @NonNull TextView liveEmpty,
      @NonNull TvRecyclerView liveChannels, @NonNull TvRecyclerView searchHistory,
      @NonNull TextView searchHistoryTitle, @NonNull TextView searchResultCount,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    // root is the same object as rootView.
    this.root = rootView;
    this.liveEmpty = liveEmpty;
    this.liveChannels = liveChannels;
    this.searchHistory = searchHistory;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchResultCount = searchResultCount;
    this.searchResultTitle = searchResultTitle;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelsRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the panel's own root. Attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.layout_channels_right, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the id under lookup, so breaking out of the block leaves the failing id in place
    // for the error message.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.live_empty;
      TextView liveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (liveEmpty == null) {
        break missingId;
      }

      id = R.id.rv_live_channels;
      TvRecyclerView liveChannels = ViewBindings.findChildViewById(rootView, id);
      if (liveChannels == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      TvRecyclerView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutChannelsRightBinding((ConstraintLayout) rootView, searchInput, liveEmpty,
          liveChannels, searchHistory, searchHistoryTitle, searchResultCount, searchResultTitle);
    }
    // For example, a layout without a result count label produces a message ending in
    // :id/search_result_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
