/*
 * Inflates the activity_main_tv layout and keeps the views it needs in final fields, so callers
 * reach them without their own id lookups. The static inflate builds the view tree and optionally
 * attaches it. It then walks a fixed list of ids inside a labeled block. Every id must resolve, or
 * the block is left and a NullPointerException naming that id is thrown. Only when all lookups
 * succeed does it call the constructor, which just stores the views. getRoot hands back the same
 * ConstraintLayout that both rootView and root hold.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import org.drive_hunter.R;

public final class ActivityMainTvBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts the layout's root to ConstraintLayout, so a different
   * root type in the XML fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bgGradient;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iv18plus;

  @NonNull
  public final ImageView ivDashboard;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivIptv;

  @NonNull
  public final ImageView ivKids;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMovie;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final ImageView ivSports;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineTv1;

  @NonNull
  public final View lineTv2;

  @NonNull
  public final TextView tv18plus;

  public ActivityMainTvBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGradient,
      @NonNull FrameLayout container, @NonNull ImageView iv18plus, @NonNull ImageView ivDashboard,
      @NonNull ImageView ivHelp, @NonNull ImageView ivIptv, @NonNull ImageView ivKids,
      @NonNull ImageView ivLive, @NonNull ImageView ivMovie, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSeries, @NonNull ImageView ivSports,
      @NonNull ConstraintLayout layoutMenu, @NonNull View line1, @NonNull View line2,
      @NonNull View lineTv1, @NonNull View lineTv2, @NonNull TextView tv18plus) {
    this.rootView = rootView;
    this.root = rootView;
    this.bgGradient = bgGradient;
    this.container = container;
    this.iv18plus = iv18plus;
    this.ivDashboard = ivDashboard;
    this.ivHelp = ivHelp;
    this.ivIptv = ivIptv;
    this.ivKids = ivKids;
    this.ivLive = ivLive;
    this.ivMovie = ivMovie;
    this.ivSearch = ivSearch;
    this.ivSeries = ivSeries;
    this.ivSports = ivSports;
    this.layoutMenu = layoutMenu;
    this.line1 = line1;
    this.line2 = line2;
    this.lineTv1 = lineTv1;
    this.lineTv2 = lineTv2;
    this.tv18plus = tv18plus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. When attachToParent is false, parent may be null; LayoutInflater then only uses it
   * to build the root's layout params.
   */
  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned View as the layout root.
    // Inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.activity_main_tv, parent, false);
    // Attachment happens before the child lookups. If a required id is missing, the exception is
    // thrown after root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break exits this block to the error path below, and the block itself can only end in
    // the return. Lookups run in the listed order, so if both iv_help and tv_sports are missing,
    // the message names iv_help. ViewBindings.findChildViewById searches root's descendants, and
    // its generic result is cast to the variable's type. A view with the right id but the wrong
    // class therefore throws a ClassCastException instead of the missing-id message.
    missingId: {
      id = R.id.bg_gradient;
      View bgGradient = ViewBindings.findChildViewById(root, id);
      if (bgGradient == null) {
        break missingId;
      }

      // container resolves through the xyz.dortavo.view R class. Every other id here comes from the
      // app's R.
      id = xyz.dortavo.view.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_18plus;
      ImageView iv18plus = ViewBindings.findChildViewById(root, id);
      if (iv18plus == null) {
        break missingId;
      }

      id = R.id.iv_dashboard;
      ImageView ivDashboard = ViewBindings.findChildViewById(root, id);
      if (ivDashboard == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(root, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_iptv;
      ImageView ivIptv = ViewBindings.findChildViewById(root, id);
      if (ivIptv == null) {
        break missingId;
      }

      id = R.id.iv_kids;
      ImageView ivKids = ViewBindings.findChildViewById(root, id);
      if (ivKids == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(root, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_movie;
      ImageView ivMovie = ViewBindings.findChildViewById(root, id);
      if (ivMovie == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(root, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = ViewBindings.findChildViewById(root, id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.iv_sports;
      ImageView ivSports = ViewBindings.findChildViewById(root, id);
      if (ivSports == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(root, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(root, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(root, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_tv_1;
      View lineTv1 = ViewBindings.findChildViewById(root, id);
      if (lineTv1 == null) {
        break missingId;
      }

      id = R.id.line_tv_2;
      View lineTv2 = ViewBindings.findChildViewById(root, id);
      if (lineTv2 == null) {
        break missingId;
      }

      id = R.id.tv_18plus;
      TextView tv18plus = ViewBindings.findChildViewById(root, id);
      if (tv18plus == null) {
        break missingId;
      }

      // The text views from tv_dashboard through tv_sports must be present for inflate to succeed,
      // even though the binding stores only tv18plus.
      id = R.id.tv_dashboard;
      TextView tvDashboard = ViewBindings.findChildViewById(root, id);
      if (tvDashboard == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(root, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_iptv;
      TextView tvIptv = ViewBindings.findChildViewById(root, id);
      if (tvIptv == null) {
        break missingId;
      }

      id = R.id.tv_kids;
      TextView tvKids = ViewBindings.findChildViewById(root, id);
      if (tvKids == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(root, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_movie;
      TextView tvMovie = ViewBindings.findChildViewById(root, id);
      if (tvMovie == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(root, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(root, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_sports;
      TextView tvSports = ViewBindings.findChildViewById(root, id);
      if (tvSports == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view.
      return new ActivityMainTvBinding((ConstraintLayout) root, bgGradient, container, iv18plus,
          ivDashboard, ivHelp, ivIptv, ivKids, ivLive, ivMovie, ivSearch, ivSeries, ivSports,
          layoutMenu, line1, line2, lineTv1, lineTv2, tv18plus);
    }
    // id still holds the value assigned just before the break, which is the missing view's id.
    // getResourceName turns it into the package:id/name form that follows the message prefix.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
