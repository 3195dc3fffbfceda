/*
 * Inflates or wraps the history_list layout and exposes its LinearLayout root plus seven children:
 * a NestedScrollView, a top and a bottom title, a top and a bottom TvRecyclerView, an empty view
 * and an empty image. bind resolves them one after another in that order, so each field is
 * non-null in any instance it returns. A missing child stops the search at once and raises a
 * NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of history_list that the callers use.
 */
public final class HistoryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView topTitle;

  /**
   * topList and bottomList must be TvRecyclerView instances; the generic lookup casts on
   * assignment, so another class under those IDs throws ClassCastException.
   */
  @NonNull
  public final TvRecyclerView topList;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TvRecyclerView bottomList;

  /**
   * emptyView is a plain View, so any view class under empty_view is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView emptyImage;

  public HistoryListBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TextView topTitle, @NonNull TvRecyclerView topList, @NonNull TextView bottomTitle, @NonNull TvRecyclerView bottomList, @NonNull View emptyView, @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topTitle = topTitle;
    this.topList = topList;
    this.bottomTitle = bottomTitle;
    this.bottomList = bottomList;
    this.emptyView = emptyView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    int id;
    // With seven sequential lookups, the reported ID is the earliest missing one: if top_list and
    // empty_image were both absent, the message names top_list and the remaining four lookups
    // never run.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_list;
      TvRecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.bottom_list;
      TvRecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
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

      return new HistoryListBinding((LinearLayout) rootView, scrollView, topTitle, topList, bottomTitle, bottomList, emptyView, emptyImage);
    }
    // The label and this local share the name missingId; Java keeps labels and variables apart, so
    // there is no conflict.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
