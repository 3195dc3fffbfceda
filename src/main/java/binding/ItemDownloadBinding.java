/*
 * Inflates or wraps the binding_item_download layout and looks up eight required children: the
 * action, downloaded and state icons, the progress layout and bar, the cover image, and the title
 * and info texts. Both inflate overloads end in bind, which checks them one by one in that order
 * and stops at the first one missing. The failure is a NullPointerException carrying that child's
 * full resource name, so only one missing child is reported per call even when several are absent.
 * The root must be a LinearLayout because bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;
import xyz.dortavo.view.CustomImageView;

/**
 * Holds the views of binding_item_download that the callers use.
 */
public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView downloadedIcon;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView info;

  /**
   * Stores the views as passed without checking them; bind is what guarantees each one was found.
   */
  public ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon, @NonNull ImageView downloadedIcon, @NonNull LinearLayout progressLayout, @NonNull ImageView stateIcon, @NonNull ProgressBar progressBar, @NonNull CustomImageView cover, @NonNull TextView title, @NonNull TextView info) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.downloadedIcon = downloadedIcon;
    this.progressLayout = progressLayout;
    this.stateIcon = stateIcon;
    this.progressBar = progressBar;
    this.cover = cover;
    this.title = title;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the item root; with it on the call would return the
    // parent.
    View root = inflater.inflate(R.layout.binding_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break skips the return and falls through to the error with id
    // set to the child not found.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.downloaded_icon;
      ImageView downloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadedIcon == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      // The lookup is generic, so a child of another type with this id fails with
      // ClassCastException at this assignment rather than giving null.
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cover;
      CustomImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new ItemDownloadBinding((LinearLayout) rootView, actionIcon, downloadedIcon, progressLayout, stateIcon, progressBar, cover, title, info);
    }
    // Reached only after a break; getResourceName gives the full name, ending in id/cover when the
    // cover was the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
