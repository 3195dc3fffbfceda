/*
 * Binds the item_mobile_wide_video layout to thirteen typed fields. These are a FrameLayout root
 * plus cover, play and status icons, a circular progress bar, status, title and subtitle text, and
 * a delete button. inflate creates the tree, optionally attaches it, then resolves twelve ids in a
 * fixed order. It stops at the first absent id and throws a NullPointerException that names it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

import xyz.dortavo.view.CircleProgressBar;
import xyz.dortavo.view.CustomImageView;

public final class ItemMobileWideVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final LinearLayout content;

  /**
   * Filled from iv_cover; several fields drop the id prefix (play from iv_play, statusText from
   * tv_status), so search the layout by id, not by field name.
   */
  @NonNull
  public final CustomImageView cover;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView progressCenter;

  @NonNull
  public final ImageView status;

  @NonNull
  public final FrameLayout pending;

  /**
   * A CircleProgressBar from the view library, found under id progress.
   */
  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in the same order as the lookups in inflate. Swapping two same-typed
   * arguments, such as the three ImageViews, would compile yet bind the wrong views.
   */
  public ItemMobileWideVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnDelete,
      @NonNull LinearLayout content, @NonNull CustomImageView cover, @NonNull ImageView play,
      @NonNull ImageView progressCenter, @NonNull ImageView status,
      @NonNull FrameLayout pending, @NonNull CircleProgressBar progress,
      @NonNull FrameLayout statusContainer, @NonNull TextView statusText,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.content = content;
    this.cover = cover;
    this.play = play;
    this.progressCenter = progressCenter;
    this.status = status;
    this.pending = pending;
    this.progress = progress;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ItemMobileWideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attaching is done only by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mobile_wide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaving the block early means the view with this id was not found.
    int id;
    // Each step sets id before its lookup, so after a break id names the failed view. For
    // instance, a missing iv_play leaves id equal to R.id.iv_play after three successful finds.
    missingId: {
      id = R.id.btn_delete;
      FrameLayout btnDelete = ViewBindings.findChildViewById(root, id);
      if (btnDelete == null) {
        break missingId;
      }

      // content comes from the view library's R class, not the app's.
      id = xyz.dortavo.view.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CustomImageView cover = ViewBindings.findChildViewById(root, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView play = ViewBindings.findChildViewById(root, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.iv_progress_center;
      ImageView progressCenter = ViewBindings.findChildViewById(root, id);
      if (progressCenter == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView status = ViewBindings.findChildViewById(root, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.pending;
      FrameLayout pending = ViewBindings.findChildViewById(root, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById casts to the declared type without checking. A view of another class
      // under this id therefore throws ClassCastException at this assignment and does not return
      // null.
      CircleProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = ViewBindings.findChildViewById(root, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; a different top element would throw
      // ClassCastException.
      return new ItemMobileWideVideoBinding((FrameLayout) root, btnDelete, content, cover, play,
          progressCenter, status, pending, progress, statusContainer, statusText, subtitle, title);
    }
    // The message carries a name of the form package:id/entry, taken from the root view's
    // resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
