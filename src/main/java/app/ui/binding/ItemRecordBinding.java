/*
 * Binds the item_record layout: a ConstraintLayout root with delete and live-logo frames, two
 * CustomImageView images, a ProgressBar, a title and a RoundImageView. inflate builds the tree,
 * attaches it if asked, then looks up seven ids in order. Every one is required and passed to the
 * constructor. The first missing id stops the lookups and is thrown by resource name as a
 * NullPointerException.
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

import xyz.dortavo.view.CustomImageView;
import xyz.dortavo.view.widget.RoundImageView;

public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView; both fields reference the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flLiveLogo;

  @NonNull
  public final CustomImageView ivLogo;

  @NonNull
  public final CustomImageView ivVideo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final RoundImageView viewContent;

  /**
   * Positional arguments must match inflate's call order exactly. The two FrameLayout parameters
   * and the two CustomImageView parameters (ivLogo then ivVideo) would still compile if swapped,
   * so keep each pair in sequence.
   */
  public ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flLiveLogo, @NonNull CustomImageView ivLogo,
      @NonNull CustomImageView ivVideo, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvVideoTitle, @NonNull RoundImageView viewContent) {
    this.rootView = rootView;
    this.root = rootView;
    this.flDelete = flDelete;
    this.flLiveLogo = flLiveLogo;
    this.ivLogo = ivLogo;
    this.ivVideo = ivVideo;
    this.pbProgress = pbProgress;
    this.tvVideoTitle = tvVideoTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_record, parent, false);
    // A true attachToParent with a null parent fails on addView, so that pairing needs a parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before each search, so when a search returns null and the block is left, id names
    // exactly that view.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_live_logo;
      FrameLayout flLiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (flLiveLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CustomImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      CustomImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      RoundImageView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException.
      return new ItemRecordBinding((ConstraintLayout) rootView, flDelete, flLiveLogo, ivLogo,
          ivVideo, pbProgress, tvVideoTitle, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
