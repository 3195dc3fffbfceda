/*
 * Inflates fragment_notification and checks that its empty-state views, list and title block
 * exist. It keeps the empty container, the TvRecyclerView and a nested LayoutTitleBinding. The
 * title view found here is handed to LayoutTitleBinding.bind, which runs its own lookups under it.
 * A missing child of the title block therefore fails with an exception raised inside that bind
 * call.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TvRecyclerView rvNotificationList;

  /**
   * Built from the included title view rather than inflated separately. Its root is that view,
   * which sits inside this binding's own tree.
   */
  @NonNull
  public final LayoutTitleBinding titleBinding;

  public FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull TvRecyclerView rvNotificationList,
      @NonNull LayoutTitleBinding titleBinding) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvNotificationList = rvNotificationList;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(root, id);
      if (emptyView == null) {
        break missingId;
      }

      // iv_empty_message and the tv_empty_message text views must exist for inflate to succeed,
      // yet the binding keeps none of them.
      id = R.id.iv_empty_message;
      ImageView ivEmptyMessage = ViewBindings.findChildViewById(root, id);
      if (ivEmptyMessage == null) {
        break missingId;
      }

      id = R.id.rv_notification_list;
      TvRecyclerView rvNotificationList = ViewBindings.findChildViewById(root, id);
      if (rvNotificationList == null) {
        break missingId;
      }

      id = xyz.dortavo.view.R.id.title;
      View title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }
      // bind casts title to ConstraintLayout and looks up ll_remain_time, tv_page_title,
      // tv_remain_time and tv_triangle under it. The first one absent throws before
      // tv_empty_message_description is checked.
      LayoutTitleBinding titleBinding = LayoutTitleBinding.bind(title);

      id = R.id.tv_empty_message_description;
      TextView tvEmptyMessageDescription = ViewBindings.findChildViewById(root, id);
      if (tvEmptyMessageDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_message_title;
      TextView tvEmptyMessageTitle = ViewBindings.findChildViewById(root, id);
      if (tvEmptyMessageTitle == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((ConstraintLayout) root, emptyView,
          rvNotificationList, titleBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
