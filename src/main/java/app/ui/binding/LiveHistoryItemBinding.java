/*
 * Inflates one live history item and binds its delete and logo frames, logo image, title text and
 * rounded content image. inflate checks five child ids in order and throws naming the first one
 * missing. Otherwise it builds the binding, which stores the top ConstraintLayout in both rootView
 * and root.
 */
package app.ui.binding;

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

public final class LiveHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; both come from the constructor's first argument.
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
  public final TextView tvTitle;

  @NonNull
  public final RoundImageView viewContent;

  /**
   * Assigns the given views without checks; the non-null guarantee comes only from inflate's
   * lookups.
   */
  public LiveHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flLiveLogo, @NonNull CustomImageView ivLogo, @NonNull TextView tvTitle,
      @NonNull RoundImageView viewContent) {
    this.rootView = rootView;
    this.root = rootView;
    this.flDelete = flDelete;
    this.flLiveLogo = flLiveLogo;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only when requested; attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_live_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Every step sets id before its lookup, so a break leaves the failing id for the message. For
    // example, if fl_delete and fl_live_logo are found but iv_logo is absent, the message names
    // iv_logo.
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

      // The cast needs a ConstraintLayout at the top of the layout; any other type fails with
      // ClassCastException.
      return new LiveHistoryItemBinding((ConstraintLayout) root, flDelete, flLiveLogo, ivLogo,
          tvTitle, viewContent);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
