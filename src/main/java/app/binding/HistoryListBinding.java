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

/**
 * Holds the views of history_list that the callers use.
 */
public final class HistoryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View firstHeader;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final View secondHeader;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  public HistoryListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomList, @NonNull View emptyView, @NonNull RecyclerView topList, @NonNull TextView topTitle, @NonNull TextView bottomTitle, @NonNull View scrollView, @NonNull View firstHeader, @NonNull RecyclerView firstList, @NonNull View secondHeader, @NonNull RecyclerView secondList, @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.bottomList = bottomList;
    this.emptyView = emptyView;
    this.topList = topList;
    this.topTitle = topTitle;
    this.bottomTitle = bottomTitle;
    this.scrollView = scrollView;
    this.firstHeader = firstHeader;
    this.firstList = firstList;
    this.secondHeader = secondHeader;
    this.secondList = secondList;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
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
    missingId: {
      id = R.id.bottom_list;
      LinearLayout bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.top_list;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.first_header;
      View firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_header;
      View secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      return new HistoryListBinding((LinearLayout) rootView, bottomList, emptyView, topList, topTitle, bottomTitle, scrollView, firstHeader, firstList, secondHeader, secondList, primaryList, secondaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
