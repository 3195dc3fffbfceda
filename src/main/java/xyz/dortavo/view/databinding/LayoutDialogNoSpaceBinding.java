/*
 * Gives typed access to four text views in the layout_dialog_no_space layout, under a
 * ConstraintLayout root. Inflation always ends in bind, which looks up tv_cancel, tv_confirm,
 * tv_space_tip and tv_space_title in that order and throws on the first one missing. A binding
 * therefore exists only when all four views are present beneath the root.
 */
package xyz.dortavo.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.dortavo.view.R;

public final class LayoutDialogNoSpaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSpaceTip;

  @NonNull
  public final TextView tvSpaceTitle;

  /**
   * The four text views are stored as passed, in the order bind finds them.
   */
  public LayoutDialogNoSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSpaceTip,
      @NonNull TextView tvSpaceTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSpaceTip = tvSpaceTip;
    this.tvSpaceTitle = tvSpaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNoSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNoSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to keep its layout params but attached only by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_no_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNoSpaceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so if tv_space_tip is missing after tv_cancel and
    // tv_confirm were found, the message names tv_space_tip and tv_space_title is never checked.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // A view with this ID that is not a TextView throws ClassCastException at this assignment
      // instead of the missing-view error.
      id = R.id.tv_space_tip;
      TextView tvSpaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceTip == null) {
        break missingId;
      }

      id = R.id.tv_space_title;
      TextView tvSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceTitle == null) {
        break missingId;
      }

      // Construction needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutDialogNoSpaceBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvSpaceTip, tvSpaceTitle);
    }
    // The resource name of the failed ID goes into the message, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
