/*
 * Inflates item_live_history and binds five required child views to final fields, checking each id
 * in turn. The first absent id aborts with a NullPointerException carrying that id's resource
 * name; otherwise the method returns a binding over the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.RoundImageView;

public final class ItemLiveHistoryBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FrameLayout deleteContainer;

  public final FrameLayout liveLogoContainer;

  public final CustomImageView logo;

  public final TextView titleText;

  /**
   * Filled from view_content as a RoundImageView. logo comes from iv_logo, deleteContainer from
   * fl_delete and liveLogoContainer from fl_live_logo.
   */
  public final RoundImageView contentView;

  public ItemLiveHistoryBinding(ConstraintLayout root, FrameLayout deleteContainer,
      FrameLayout liveLogoContainer, CustomImageView logo, TextView titleText,
      RoundImageView contentView) {
    this.root = root;
    this.deleteContainer = deleteContainer;
    this.liveLogoContainer = liveLogoContainer;
    this.logo = logo;
    this.titleText = titleText;
    this.contentView = contentView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attachment happens on the next
    // lines only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; reaching the
    // return means all five lookups found a view.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(root, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_live_logo;
      FrameLayout flLiveLogo = ViewBindings.findChildViewById(root, id);
      if (flLiveLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CustomImageView ivLogo = ViewBindings.findChildViewById(root, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      RoundImageView viewContent = ViewBindings.findChildViewById(root, id);
      if (viewContent == null) {
        break missingId;
      }

      // The inflated root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ItemLiveHistoryBinding((ConstraintLayout) root, flDelete, flLiveLogo, ivLogo,
          tvTitle, viewContent);
    }
    // Reachable only through a break; the message carries the package:id/entry name of the first
    // missing id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
