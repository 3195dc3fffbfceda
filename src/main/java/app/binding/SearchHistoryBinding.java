/*
 * Finds the two TextViews of the search_history layout, held in the fields text and tvHistory,
 * under a LinearLayout root. inflate builds the tree and hands it to bind, which checks text first
 * and then tv_history, and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of search_history that the callers use.
 */
public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvHistory;

  public SearchHistoryBinding(@NonNull LinearLayout root, @NonNull TextView text, @NonNull TextView tvHistory) {
    this.root = root;
    this.text = text;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens through addView, so a
    // null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new SearchHistoryBinding((LinearLayout) rootView, text, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
