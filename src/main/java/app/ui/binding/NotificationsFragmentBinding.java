/*
 * Inflates the mobile notifications fragment layout, requires nine child views, and keeps five of
 * them: the empty-state container, header, item list, progress frame and refresh layout. Lookups
 * run in a fixed order and stop at the first id with no view, whose resource name goes into a
 * thrown NullPointerException. Otherwise the LinearLayout root and the five views are passed to
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.drive_hunter.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.refresh.layout.AutoRefreshLayout;

public final class NotificationsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the empty-state container. The empty_body, empty_icon and empty_title views are checked
   * by inflate but not kept as fields.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final AutoRefreshLayout refreshLayout;

  public NotificationsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull FrameLayout header, @NonNull RecyclerView items, @NonNull FrameLayout progress,
      @NonNull AutoRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.header = header;
    this.items = items;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only when attachToParent is true, which then needs a
    // non-null parent.
    View rootView = inflater.inflate(R.layout.fragment_mobile_notifications, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // empty_body, empty_icon and empty_title are required only for the presence check; none of
      // them reaches the constructor.
      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.items;
      // Typed as RecyclerView, so a view of another class under the items id fails with
      // ClassCastException at this assignment rather than with a missing-id error.
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // title comes from xyz.dortavo.view's resource class, is required, and is not stored.
      id = xyz.dortavo.view.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new NotificationsFragmentBinding((LinearLayout) rootView, empty, header, items,
          progress, refreshLayout);
    }
    // getResourceName gives the package:type/entry form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
