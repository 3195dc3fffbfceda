/*
 * Wraps the list layout and keeps eight typed references: the root LinearLayout, two scrolling
 * lists of different classes, a title, placeholder, loading and more views, and a more button.
 * bind resolves the seven children in a fixed order and throws on the first one absent. Both
 * inflate overloads funnel into bind, so a built instance always has every field set.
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
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

/**
 * Holds the views of list that the callers use.
 */
public final class ListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found by recycler_view and held as a TvRecyclerView; it is a different view from itemList,
   * which is found by item_list.
   */
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView moreButton;

  /**
   * A plain RecyclerView looked up by item_list, separate from recyclerView above.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View moreView;

  public ListBinding(@NonNull LinearLayout rootLayout, @NonNull TvRecyclerView recyclerView, @NonNull TextView titleView, @NonNull View placeholderView, @NonNull View loadingView, @NonNull TextView moreButton, @NonNull RecyclerView itemList, @NonNull View moreView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.placeholderView = placeholderView;
    this.loadingView = loadingView;
    this.moreButton = moreButton;
    this.itemList = itemList;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: recycler_view, title_view, placeholder_view, loading_view,
      // more_button, item_list, more_view. If loading_view is missing, id stays at
      // R.id.loading_view, the message names it, and the last three are never searched.
      id = R.id.recycler_view;
      // ViewBindings.findChildViewById is generic, so the result is cast to the declared type at
      // this assignment; a view of another class under this ID throws ClassCastException here
      // rather than returning null.
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.more_view;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root itself must be a LinearLayout for
      // this cast to pass.
      return new ListBinding((LinearLayout) rootView, recyclerView, titleView, placeholderView, loadingView, moreButton, itemList, moreView);
    }
    // Only reached through a break; id names the single lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
