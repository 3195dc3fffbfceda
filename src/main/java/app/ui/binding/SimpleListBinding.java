/*
 * Inflates the mobile simple list activity layout: a LinearLayout root with a header, a title,
 * back and action buttons, a RecyclerView of items and empty-state views. inflate checks twelve
 * ids in order and throws at the first one it cannot find. Nine of the found views and the root
 * become fields, while the tab bar and its two tabs are only checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class SimpleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * root is set to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  public SimpleListBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull ImageView backButton, @NonNull LinearLayout emptyState,
      @NonNull FrameLayout header, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvItems, @NonNull View tabDivider,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.emptyState = emptyState;
    this.header = header;
    this.ivEmpty = ivEmpty;
    this.rvItems = rvItems;
    this.tabDivider = tabDivider;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached in the next step when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mobile_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Fields are named for their role, not their ids: actionButton comes from btn_action and
      // backButton from btn_back.
      id = R.id.btn_action;
      TextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(root, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(root, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The root is cast once, partway through the sequence, so a root that is not a LinearLayout
      // throws ClassCastException only after the first five lookups have passed.
      LinearLayout rootLayout = (LinearLayout) root;

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(root, id);
      if (rvItems == null) {
        break missingId;
      }

      // tab_bar, tab_left and tab_right must all be present, yet none of them is passed on, so the
      // binding gives no field for them.
      id = R.id.tab_bar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(root, id);
      if (llTabBar == null) {
        break missingId;
      }

      // tabDivider is typed as View, so any view class under tab_divider passes.
      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(root, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_left;
      TextView tabLeft = ViewBindings.findChildViewById(root, id);
      if (tabLeft == null) {
        break missingId;
      }

      id = R.id.tab_right;
      TextView tabRight = ViewBindings.findChildViewById(root, id);
      if (tabRight == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout is the root cast earlier, so rootView and root both refer to the inflated root.
      return new SimpleListBinding(rootLayout, actionButton, backButton, emptyState,
          header, ivEmpty, rvItems, tabDivider, tvEmpty, tvTitle);
    }
    // id keeps the last id tried; if only tv_title is absent, all eleven earlier checks pass and
    // the message names tv_title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
