/*
 * Gives typed access to the views of fragment_home, a ConstraintLayout-rooted screen. It includes
 * a content frame, an animated download image, update and remaining-time panels, a progress bar, a
 * TV-style category list and two triangle views. inflate inflates the layout, optionally attaches
 * it, then checks thirteen ids in order. It stops at the first missing id with a
 * NullPointerException carrying that id's resource name. Eleven of the found children are kept
 * alongside the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.TriangleView;
import xyz.dortavo.view.coil.CoilGifImageView;
import xyz.dortavo.view.tvrecyclerview.TvRecyclerView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CoilGifImageView downloadGif;

  @NonNull
  public final ConstraintLayout remainTimeLayout;

  @NonNull
  public final ConstraintLayout updateLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TvRecyclerView categoryList;

  /**
   * Bound from the view library's triangle id, not from the app's tv_triangle id.
   */
  @NonNull
  public final TriangleView triangleView;

  /**
   * Filled from tv_remain_time; the pre_remain_time label is checked during inflate but not kept.
   */
  @NonNull
  public final TextView remainTimeText;

  /**
   * Bound from the app's tv_triangle id, and typed as a TriangleView.
   */
  @NonNull
  public final TriangleView triangleTag;

  @NonNull
  public final TextView updateTopText;

  /**
   * Plain View under v_shadow; no narrower type is required of it.
   */
  @NonNull
  public final View shadowView;

  /**
   * Parameter order must match the positional call in inflate. Several parameters share a type, so
   * swapping two TriangleView or TextView arguments would still compile but bind the wrong views.
   */
  public HomeBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout contentFrame,
      @NonNull CoilGifImageView downloadGif, @NonNull ConstraintLayout remainTimeLayout,
      @NonNull ConstraintLayout updateLayout, @NonNull ProgressBar progressBar,
      @NonNull TvRecyclerView categoryList, @NonNull TriangleView triangleView,
      @NonNull TextView remainTimeText, @NonNull TriangleView triangleTag,
      @NonNull TextView updateTopText, @NonNull View shadowView) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.downloadGif = downloadGif;
    this.remainTimeLayout = remainTimeLayout;
    this.updateLayout = updateLayout;
    this.progressBar = progressBar;
    this.categoryList = categoryList;
    this.triangleView = triangleView;
    this.remainTimeText = remainTimeText;
    this.triangleTag = triangleTag;
    this.updateTopText = updateTopText;
    this.shadowView = shadowView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params only; it must be non-null when attachToParent is true
    // because addView is then called on it.
    View rootView = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Returns from inside the block once every required view is found;
    // the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_download;
      CoilGifImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ll_remain_time;
      ConstraintLayout llRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemainTime == null) {
        break missingId;
      }

      id = R.id.ll_update;
      ConstraintLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // pre_remain_time must exist for inflate to succeed, but the binding drops the reference
      // after this check.
      id = R.id.pre_remain_time;
      TextView preRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (preRemainTime == null) {
        break missingId;
      }

      id = R.id.rv_category;
      TvRecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // This id comes from the xyz.dortavo.view library's R class, so the view in the layout must
      // use that library's triangle id.
      id = xyz.dortavo.view.R.id.triangle;
      TriangleView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_triangle;
      TriangleView tvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriangle == null) {
        break missingId;
      }

      // tv_update_title is likewise required yet not stored; updateTopText comes from
      // tv_update_top instead.
      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_top;
      TextView tvUpdateTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTop == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. triangle goes to triangleView and tvTriangle to
      // triangleTag, following the constructor's parameter order.
      return new HomeBinding((ConstraintLayout) rootView, flContent, ivDownload, llRemainTime,
          llUpdate, pbProgress, rvCategory, triangle, tvRemainTime, tvTriangle, tvUpdateTop,
          vShadow);
    }
    // id still holds the id that failed, so the message names exactly the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
