/*
 * Binds the live menu feedback layout and exposes only the QR image besides the root. inflate
 * still requires two text views, the feedback tip and tv_tg, to exist. Each missing one stops
 * inflation with a NullPointerException carrying its resource name, even though neither view is
 * kept afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.drive_hunter.R;

public final class LayoutLiveMenuFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivQrTg;

  public LayoutLiveMenuFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrTg) {
    this.rootView = rootView;
    // root and rootView are the same ConstraintLayout.
    this.root = rootView;
    this.ivQrTg = ivQrTg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMenuFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_menu_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_qr_tg;
      ImageView ivQrTg = ViewBindings.findChildViewById(root, id);
      if (ivQrTg == null) {
        break missingId;
      }

      // This view is looked up only to confirm it exists; the local is dropped after the null
      // check, as is tvTg below.
      id = R.id.tv_live_feedback_tip;
      TextView tvLiveFeedbackTip = ViewBindings.findChildViewById(root, id);
      if (tvLiveFeedbackTip == null) {
        break missingId;
      }

      id = R.id.tv_tg;
      TextView tvTg = ViewBindings.findChildViewById(root, id);
      if (tvTg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutLiveMenuFeedbackBinding((ConstraintLayout) root, ivQrTg);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
