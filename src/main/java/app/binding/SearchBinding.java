/*
 * Inflates the search fragment layout and collects its input view, history list, result lists,
 * empty-state views and placeholder into final fields. inflate performs fourteen id lookups in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find. Otherwise it
 * casts the root and passes the kept views to the constructor.
 */
package app.binding;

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

import xyz.dortavo.view.input.InputView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;
import android.widget.LinearLayout;

/**
 * Binding for fragment_search. It exposes thirteen child views, and tv_no_tip must also exist
 * although it is not kept. The root must be a ConstraintLayout.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final ImageView ivSearchEmpty;

  @NonNull
  public final ConstraintLayout llSearchHistory;

  @NonNull
  public final TvRecyclerView rvSearchChannelResult;

  @NonNull
  public final TvRecyclerView rvSearchHistory;

  @NonNull
  public final TvRecyclerView rvSearchPersonResult;

  @NonNull
  public final TvRecyclerView rvSearchResultTitle;

  @NonNull
  public final TvRecyclerView rvSearchVideoResult;

  @NonNull
  public final TextView tvSearchEmptyContent;

  /**
   * Looked up last, after tv_search_empty_content, so a layout missing both reports
   * tv_search_empty_content.
   */
  @NonNull
  public final LinearLayout llPlaceholder;

  /**
   * Stores each argument without checking. Five consecutive TvRecyclerView parameters and several
   * TextView ones share types, so a reordered call in inflate would still compile but bind the
   * wrong views.
   */
  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClearHistory,
      @NonNull ConstraintLayout emptyView, @NonNull TextView historyTitle,
      @NonNull InputView inputView, @NonNull ImageView ivSearchEmpty,
      @NonNull ConstraintLayout llSearchHistory, @NonNull TvRecyclerView rvSearchChannelResult,
      @NonNull TvRecyclerView rvSearchHistory, @NonNull TvRecyclerView rvSearchPersonResult,
      @NonNull TvRecyclerView rvSearchResultTitle, @NonNull TvRecyclerView rvSearchVideoResult,
      @NonNull TextView tvSearchEmptyContent, @NonNull LinearLayout llPlaceholder) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.emptyView = emptyView;
    this.historyTitle = historyTitle;
    this.inputView = inputView;
    this.ivSearchEmpty = ivSearchEmpty;
    this.llSearchHistory = llSearchHistory;
    this.rvSearchChannelResult = rvSearchChannelResult;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchPersonResult = rvSearchPersonResult;
    this.rvSearchResultTitle = rvSearchResultTitle;
    this.rvSearchVideoResult = rvSearchVideoResult;
    this.tvSearchEmptyContent = tvSearchEmptyContent;
    this.llPlaceholder = llPlaceholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params; the root is added by
    // hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out to the throw with id still naming it; only when all fourteen
    // lookups succeed does the block return.
    missingId: {
      id = R.id.btn_clear_history;
      TextView btnClearHistory = ViewBindings.findChildViewById(root, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(root, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.input_view;
      // The generic lookup casts to the declared type, so a view of another class under input_view
      // throws ClassCastException here instead of breaking to the missing-id error.
      InputView inputView = ViewBindings.findChildViewById(root, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_search_empty;
      ImageView ivSearchEmpty = ViewBindings.findChildViewById(root, id);
      if (ivSearchEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      ConstraintLayout llSearchHistory = ViewBindings.findChildViewById(root, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      // The four result lists and the history list are looked up one by one in id order, and the
      // first null among them decides which name the error reports.
      id = R.id.rv_search_channel_result;
      TvRecyclerView rvSearchChannelResult = ViewBindings.findChildViewById(root, id);
      if (rvSearchChannelResult == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      TvRecyclerView rvSearchHistory = ViewBindings.findChildViewById(root, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_person_result;
      TvRecyclerView rvSearchPersonResult = ViewBindings.findChildViewById(root, id);
      if (rvSearchPersonResult == null) {
        break missingId;
      }

      id = R.id.rv_search_result_title;
      TvRecyclerView rvSearchResultTitle = ViewBindings.findChildViewById(root, id);
      if (rvSearchResultTitle == null) {
        break missingId;
      }

      id = R.id.rv_search_video_result;
      TvRecyclerView rvSearchVideoResult = ViewBindings.findChildViewById(root, id);
      if (rvSearchVideoResult == null) {
        break missingId;
      }

      id = R.id.tv_no_tip;
      TextView tvNoTip = ViewBindings.findChildViewById(root, id);
      if (tvNoTip == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_content;
      TextView tvSearchEmptyContent = ViewBindings.findChildViewById(root, id);
      if (tvSearchEmptyContent == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(root, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; the arguments mirror the constructor's parameter
      // order, with llPlaceholder last.
      return new SearchBinding((ConstraintLayout) root, btnClearHistory, emptyView, historyTitle,
          inputView, ivSearchEmpty, llSearchHistory, rvSearchChannelResult, rvSearchHistory,
          rvSearchPersonResult, rvSearchResultTitle, rvSearchVideoResult, tvSearchEmptyContent, llPlaceholder);
    }
    // For example, a layout with every view but ll_placeholder leaves id at R.id.ll_placeholder,
    // so the message ends in that id's entry name, ll_placeholder.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
