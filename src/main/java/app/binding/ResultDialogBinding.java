/*
 * Wraps an inflated result_dialog layout, keeping its LinearLayout root, one ImageView and one
 * TextView. inflate creates and optionally attaches the tree before calling bind, which looks up
 * both children and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

/**
 * Holds the views of result_dialog that the callers use.
 */
public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  public ResultDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the dialog layout itself; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break the code below reports whichever of the two
    // views was missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when both iv_icon and tv_message exist; the root of result_dialog must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ResultDialogBinding((LinearLayout) rootView, ivIcon, tvMessage);
    }
    // With iv_icon missing, for example, the message ends in <package>:id/iv_icon; tv_message is
    // then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
